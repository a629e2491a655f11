/*
 * Binds the contact list screen to a ContactViewModel. The recycler view gets a layout manager and
 * an adapter fed by vm.itemVms, with each item laid out from view_contact_item. Two dirty bits
 * drive the updates: 0x1 for a new vm and 0x2 for a full invalidation. No observable fields are
 * registered, so vm.itemVms is read again only when setVm or invalidateAll marks the binding
 * dirty.
 */
package com.selnodex.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.selnodex.R;

public class ActivityContactBinding extends android.databinding.ViewDataBinding {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These three views are found by id rather than by binding tag and take binding slots 2, 3
        // and 4. They are exposed as public fields, but nothing here binds them to the vm.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.filter_edit, 2);
        sViewsWithIds.put(R.id.dialog, 3);
        sViewsWithIds.put(R.id.side_bar, 4);
    }
    @NonNull
    public final android.widget.TextView dialog;
    @NonNull
    public final com.selnodex.view.sortrecyclerview.ClearEditText filterEdit;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final com.selnodex.view.sortrecyclerview.SideBar sideBar;
    // variables
    @Nullable
    private com.selnodex.control.activity.ContactViewModel mVm;

    private long mDirtyFlags = -1L;

    public ActivityContactBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero local observable slots, which is why onFieldChange below has nothing to handle.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.dialog = (android.widget.TextView) bindings[3];
        this.filterEdit = (com.selnodex.view.sortrecyclerview.ClearEditText) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[1];
        // Only the tagged views, the root and the recycler view, have their tags cleared; the
        // views found by id keep theirs.
        this.recyclerView.setTag(null);
        this.sideBar = (com.selnodex.view.sortrecyclerview.SideBar) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside both masks tested in executeBindings (0x2 and 0x3), so a full
                // invalidation redoes both the layout manager and the adapter.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (2 == variableId) {
                setVm((com.selnodex.control.activity.ContactViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setVm(@Nullable com.selnodex.control.activity.ContactViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x1 lies in mask 0x3 but not in 0x2, so a new vm rebinds the adapter while the
            // layout manager set earlier stays in place.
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
            mDirtyFlags = 0;
        }
        // vm
        com.selnodex.control.activity.ContactViewModel vm = mVm;
        // vm.itemVms
        io.reactivex.Observable<com.selnodex.model.RefreshResult<java.util.List<com.selnodex.inteface.CViewModel>>> vmItemVms = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // vm != null
                boolean vmJavaLangObjectNull = false;


                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    // read vm.itemVms
                    vmItemVms = vm.itemVms;
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {

            com.selnodex.utils.BindingUtils.bindLayoutManager(this.recyclerView, true);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs for either bit. With no vm, vmItemVms is null and that null is passed to
            // bindAdapterWithDefaultBinder.
            com.selnodex.utils.BindingUtils.bindAdapterWithDefaultBinder(this.recyclerView, vmItemVms, com.selnodex.utils.BindingUtils.getViewProviderForStaticLayout(com.selnodex.R.layout.view_contact_item));
        }
    }

    @NonNull
    public static ActivityContactBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        final Object viewTag = view.getTag();
        // Fails with a RuntimeException unless the root view carries this layout's tag.
        if (!"layout/activity_contact_0".equals(viewTag)) {
            throw new RuntimeException("view tag isn't correct on view:" + viewTag);
        }
        return new ActivityContactBinding(bindingComponent, view);
    }
}
