/*
 * Keeps six view slots from mapBindings and a two-bit dirty mask that decides what executeBindings
 * writes. setVm raises bit 0x1 and invalidateAll raises 0x2. The constructor calls invalidateAll,
 * so the first pass does both jobs, while a later setVm only refreshes the click listener.
 * executeBindings copies and clears the mask under the instance lock, reads the action from the
 * current view model, and writes a view only when its bit is set. bind checks the root's layout
 * tag before constructing.
 */
package com.selnodex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnodex.R;
import com.selnodex.control.adapter.base.BindingAdapters;
import com.selnodex.control.fragment.ApprovalListViewModel;
import com.selnodex.view.EmptyRelativeLayout;
import com.selnodex.view.refresh.TwinklingRefreshLayout;

/**
 * Binds fragment_approval_list to the fragment ApprovalListViewModel: the search button at index 1
 * runs vm.onSearchAction. The RecyclerView at index 2 gets only its layout manager here; the view
 * model binds its items itself.
 */
public class FragmentApprovalListBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 3 to 5 are id-carrying views with no expressions; the casts in the constructor
        // depend on these numbers.
        sViewsWithIds.put(R.id.et_value, 3);
        sViewsWithIds.put(R.id.empty_layout, 4);
        sViewsWithIds.put(R.id.refresh_layout, 5);
    }
    // views
    @NonNull
    public final EmptyRelativeLayout emptyLayout;
    @NonNull
    public final EditText etValue;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TwinklingRefreshLayout refreshLayout;
    // variables
    @Nullable
    private ApprovalListViewModel mVm;

    public FragmentApprovalListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.emptyLayout = (EmptyRelativeLayout) bindings[4];
        this.etValue = (EditText) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Views 0, 1 and 2 carry bindings, so their marker tags are cleared once they are mapped;
        // views 3 to 5 are left untouched.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        this.refreshLayout = (TwinklingRefreshLayout) bindings[5];
        setRootTag(root);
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
        // Only variable id 2 reaches setVm; any other id returns false.
        if (2 == variableId) {
            setVm((ApprovalListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model and raises bit 0x1, reports property 2 as changed, then schedules a rebind;
     * the new model's action is read on the next executeBindings pass, not here.
     */
    public void setVm(@Nullable ApprovalListViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the mask under the lock means a setVm that arrives during this pass
        // sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Stays null when no view model is set, and is still passed to the listener below.
        io.reactivex.functions.Action vmOnSearchAction = null;
        ApprovalListViewModel vm = mVm;

        // Mask 0x3 covers both bits, so a full invalidation re-reads the action too. Example:
        // after the constructor the mask is 0x2, and 0x2 & 0x3 = 0x2 is non-zero.
        if ((dirtyFlags & 0x3L) != 0) {
            if (vm != null) {
                // read vm.onSearchAction
                vmOnSearchAction = vm.onSearchAction;
            }
        }
        // Only a full invalidation sets the layout manager. Example: after setVm alone the mask is
        // 0x1, and 0x1 & 0x2 = 0, so the RecyclerView keeps its manager.
        if ((dirtyFlags & 0x2L) != 0) {
            com.selnodex.utils.BindingUtils.bindLayoutManager(this.recyclerView, true);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The listener is rebuilt on every pass that saw either bit, so it always wraps the
            // action of the model current at that pass.
            this.mboundView1.setOnClickListener(BindingAdapters.toOnClickListener(vmOnSearchAction));
        }
    }

    @NonNull
    public static FragmentApprovalListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's marker, or that has no tag, raises a
        // RuntimeException.
        if (!"layout/fragment_approval_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentApprovalListBinding(bindingComponent, view);
    }
    /**
     * All bits set at first; the constructor's invalidateAll replaces this with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
