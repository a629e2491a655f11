/*
 * Connects the sign layout to a SignViewModel so its RecyclerView lists the model's itemVms stream
 * of refresh results. setVm stores the model, sets bit 0x1 and requests a rebind, while
 * invalidateAll sets bit 0x2. executeBindings takes and clears mDirtyFlags under the instance lock
 * and installs the layout manager only on a full invalidation. On either bit it hands vm.itemVms,
 * together with a view provider for the static view_clock_item layout, to
 * BindingUtils.bindAdapterWithDefaultBinder. The refresh layout is exposed by id with nothing
 * bound to it.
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

import com.selnodex.R;
import com.selnodex.control.fragment.SignViewModel;
import com.selnodex.view.refresh.TwinklingRefreshLayout;

/**
 * Binds activity_sign (shared by the sign screen and SignFragment) to a SignViewModel: the
 * RecyclerView shows vm.itemVms, one view_clock_item per clock slot.
 */
public class ActivitySignBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The refresh layout has an id but no expression, so it gets fixed slot 2; slots 0 and 1
        // are found without this table.
        sViewsWithIds.put(R.id.refresh_layout, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TwinklingRefreshLayout refreshLayout;
    // variables
    @Nullable
    private SignViewModel mVm;

    public ActivitySignBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        // The RecyclerView carries an expression, so its tag is cleared like the root's; the
        // id-mapped refresh layout keeps its own.
        this.recyclerView.setTag(null);
        this.refreshLayout = (TwinklingRefreshLayout) bindings[2];
        setRootTag(root);
        // The first pass runs with flags 0x2, so the layout manager and the adapter are both set
        // before any vm arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the "everything" flag; only it sets the layout manager.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 matches the id setVm reports through notifyPropertyChanged; other ids return false.
        if (2 == variableId) {
            setVm((SignViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable SignViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Sets only 0x1, so a vm change rebinds the adapter but leaves the layout manager
            // alone.
            mDirtyFlags |= 0x1L;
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Swapped under the same lock setVm uses, so a bit set meanwhile is taken now or kept
            // for the next pass.
            mDirtyFlags = 0;
        }
        io.reactivex.Observable<com.selnodex.model.RefreshResult<java.util.List<com.selnodex.inteface.CViewModel>>> vmItemVms = null;
        SignViewModel vm = mVm;

        if ((dirtyFlags & 0x3L) != 0) {
            // itemVms is a plain field, read once per vm set or full rebind.
            if (vm != null) {
                // read vm.itemVms
                vmItemVms = vm.itemVms;
            }
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Example: construction gives 0x2 and this step runs; a later setVm gives 0x1, 0x1 &
            // 0x2 is 0, and only the adapter step below runs.
            com.selnodex.utils.BindingUtils.bindLayoutManager(this.recyclerView, true);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // When vm is null, a null stream is passed here together with the item view provider.
            com.selnodex.utils.BindingUtils.bindAdapterWithDefaultBinder(this.recyclerView, vmItemVms, com.selnodex.utils.BindingUtils.getViewProviderForStaticLayout(R.layout.view_clock_item));
        }
    }

    @NonNull
    public static ActivitySignBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null or mismatched tag throws before the constructor runs.
        if (!"layout/activity_sign_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySignBinding(bindingComponent, view);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
}
