/*
 * Binds the emergency contact screen's root view to an EmergencyContactViewModel. The constructor
 * pulls three tagged views out of the layout, and setVm stores the model, marks it dirty and asks
 * for a rebind. executeBindings later reads the model's item stream and add action: the stream
 * goes to the RecyclerView's adapter binder and the action becomes the RelativeLayout's click
 * handler. A dirtyFlags bitmask, guarded by synchronized(this), records what needs rebinding
 * between those calls.
 */
package com.selnodex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.selnodex.R;
import com.selnodex.control.activity.EmergencyContactViewModel;

public class ActivityEmergencyContactBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    @NonNull
    private final LinearLayout linearLayout;
    @NonNull
    private final RelativeLayout relativeLayout;
    @NonNull
    public final RecyclerView recyclerView;

    @Nullable
    private EmergencyContactViewModel viewModel;

    // 0x1: vm, 0x2: one-time bindings
    private long dirtyFlags = -1;

    /**
     * The third argument 0 means no observable fields are watched, so onFieldChange never has work
     * to do. mapBindings fills a 3-slot array from the tagged views, each view's tag is cleared
     * once it is captured, and invalidateAll queues the first pass.
     */
    public ActivityEmergencyContactBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds);
        this.linearLayout = (LinearLayout) bindings[0];
        this.linearLayout.setTag(null);
        this.relativeLayout = (RelativeLayout) bindings[1];
        this.relativeLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This replaces the flags rather than OR-ing into them, leaving only the one-time bit 0x2.
        // The 0x3 masks in executeBindings still match that bit, so the model is read on the first
        // pass too.
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is the only one this layout accepts; any other id returns false and
        // changes nothing.
        if (2 == variableId) {
            setVm((EmergencyContactViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable EmergencyContactViewModel vm) {
        this.viewModel = vm;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock. A setVm arriving mid-pass therefore sets
        // fresh bits and triggers another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        io.reactivex.Observable<com.selnodex.model.RefreshResult<java.util.List<com.selnodex.inteface.CViewModel>>> vmItemVms = null;
        io.reactivex.functions.Action vmAddEmergencyAction = null;
        com.selnodex.control.activity.EmergencyContactViewModel vm = viewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model both locals stay null and are still passed on below as null.
                if (vm != null) {
                    // read vm.itemVms
                    vmItemVms = vm.itemVms;
                    // read vm.addEmergencyAction
                    vmAddEmergencyAction = vm.addEmergencyAction;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.relativeLayout.setOnClickListener(com.selnodex.control.adapter.base.BindingAdapters.toOnClickListener(vmAddEmergencyAction));
            com.selnodex.utils.BindingUtils.bindAdapterWithDefaultBinder(this.recyclerView, vmItemVms, com.selnodex.utils.BindingUtils.getViewProviderForStaticLayout(R.layout.view_emergency_item));
        }
        // Bit 0x2 is set only by invalidateAll, so the layout manager is applied on the first pass
        // and after full invalidations, not on every setVm.
        if ((dirtyFlags & 0x2L) != 0) {

            com.selnodex.utils.BindingUtils.bindLayoutManager(this.recyclerView, true);
        }
    }

    @NonNull
    public static ActivityEmergencyContactBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_emergency_contact_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityEmergencyContactBinding(bindingComponent, view);
    }
}
