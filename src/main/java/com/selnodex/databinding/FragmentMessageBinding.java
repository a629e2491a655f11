/*
 * Binds a message list screen to a MessageViewModel, feeding vm.itemVms into a RecyclerView. It
 * observes no model fields, so onFieldChange always returns false; updates come from setVm and
 * invalidateAll only. Both set bits in mDirtyFlags and request a rebind, and executeBindings reads
 * and clears those bits and rebinds the list.
 */
package com.selnodex.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.selnodex.R;

public class FragmentMessageBinding extends android.databinding.ViewDataBinding {


    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;


    /**
     * emptyLayout and refreshLayout are found by id only and take slots 2 and 3; slots 0 and 1 are
     * the tagged root and list.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.empty_layout, 2);
        sViewsWithIds.put(R.id.refresh_layout, 3);
    }
    @NonNull
    public final com.selnodex.view.EmptyRelativeLayout emptyLayout;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final com.selnodex.view.refresh.TwinklingRefreshLayout refreshLayout;
    @Nullable
    private com.selnodex.control.fragment.MessageViewModel mVm;
    private long mDirtyFlags = -1L;

    public FragmentMessageBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable slots, which is why onFieldChange never has a field to handle.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.emptyLayout = ((com.selnodex.view.EmptyRelativeLayout) bindings[2]);
        this.rootLayout = ((android.widget.LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.recyclerView = ((android.support.v7.widget.RecyclerView) bindings[1]);
        this.recyclerView.setTag(null);
        this.refreshLayout = ((com.selnodex.view.refresh.TwinklingRefreshLayout) bindings[3]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 0x2 is the full rebind; bit 0x1, set in setVm, marks a new vm.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setVm((com.selnodex.control.fragment.MessageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.selnodex.control.fragment.MessageViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x1 is inside the 0x3 mask, so a new vm re-reads itemVms and rebinds the adapter
            // without redoing the layout manager setup.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is registered through updateRegistration, so there is never a change to map to
        // a dirty bit.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field com.selnodex.control.fragment.MessageViewModel.itemVms
        io.reactivex.Observable<com.selnodex.model.RefreshResult<java.util.List<com.selnodex.inteface.CViewModel>>> vmItemVms = null;
        // vm
        com.selnodex.control.fragment.MessageViewModel vm = mVm;

        // A null vm leaves vmItemVms null, and that null is handed to the adapter binding below.
        if ((dirtyFlags & 0x3L) != 0) {
                if (vm != null) {
                    // read vm.itemVms
                    vmItemVms = vm.itemVms;
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // The layout manager is set only on the 0x2 full pass, so setVm alone does not replace
            // it; true is passed as is.
            com.selnodex.utils.BindingUtils.bindLayoutManager(this.recyclerView, true);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.selnodex.utils.BindingUtils.bindAdapterWithDefaultBinder(this.recyclerView, vmItemVms, com.selnodex.utils.BindingUtils.getViewProviderForStaticLayout(com.selnodex.R.layout.layout_message_item));
        }
    }
    @NonNull
    public static FragmentMessageBinding bind(@NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any root whose tag is not this layout's tag, including null, with a
        // RuntimeException carrying the tag found.
        if (!"layout/fragment_message_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMessageBinding(bindingComponent, view);
    }

}
