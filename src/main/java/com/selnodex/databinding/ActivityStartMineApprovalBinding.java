/*
 * Maps the approval-host layout into a binding whose only view is the root LinearLayout, and holds
 * an ApprovalListViewModel passed in through setVariable or setVm. The constructor builds a
 * one-slot array, tags the root and calls invalidateAll, which sets flag 0x1 and requests a pass.
 * executeBindings only clears the flags under the instance lock, so hasPendingBindings is false
 * from the first pass on unless invalidateAll runs again.
 */
package com.selnodex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Binds activity_start_mine_approval, the host of an ApprovalListFragment (id fragment). The
 * layout has no expressions, so the view model is held but nothing reads it.
 */
public class ActivityStartMineApprovalBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    @Nullable
    private com.selnodex.control.activity.ApprovalListViewModel mVm;

    public ActivityStartMineApprovalBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag links this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Moves the flags from all ones to 0x1 and schedules the one pass that clears them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Id 2 goes to setVm; any other id returns false.
        if (2 == variableId) {
            setVm((com.selnodex.control.activity.ApprovalListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * No expression reads vm, so setting it schedules no rebind.
     */
    public void setVm(@Nullable com.selnodex.control.activity.ApprovalListViewModel Vm) {
        this.mVm = Vm;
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
            // Clearing the flags under the lock is the whole pass, and nothing else changes.
            mDirtyFlags = 0;
        }
        // batch finished
    }

    @NonNull
    public static ActivityStartMineApprovalBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag or any other value fails the equals check and throws RuntimeException.
        if (!"layout/activity_start_mine_approval_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityStartMineApprovalBinding(bindingComponent, view);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
}
