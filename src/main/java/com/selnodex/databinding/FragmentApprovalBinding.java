/*
 * Wraps an inflated fragment_approval view tree so the fragment can reach the tab strip and the
 * pager as fields. The constructor asks mapBindings for three slots. Slot 0 is the root
 * LinearLayout, and slots 1 and 2 are the views whose ids sViewsWithIds maps. It then tags the
 * root and invalidates. invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags
 * under the instance lock: invalidation sets a bit, a bind pass clears it, and no view is written.
 * bind is the entry for a view that is already inflated, and it checks the view's layout tag
 * before building the binding.
 */
package com.selnodex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.selnodex.R;

/**
 * Binds fragment_approval: the tab strip and the pager of the approval forms. The layout has no
 * expressions.
 */
public class FragmentApprovalBinding extends ViewDataBinding {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; these numbers must match the casts in
     * the constructor, or the cast throws ClassCastException.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.sliding_tabs, 1);
        sViewsWithIds.put(R.id.view_pager, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final android.support.design.widget.TabLayout slidingTabs;
    @NonNull
    public final android.support.v4.view.ViewPager viewPager;
    // variables
    @Nullable
    private com.selnodex.control.fragment.ApprovalViewModel mVm;

    public FragmentApprovalBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout's marker tag on the root; setRootTag below then ties this binding to
        // the root view.
        this.mboundView0.setTag(null);
        this.slidingTabs = (android.support.design.widget.TabLayout) bindings[1];
        this.viewPager = (android.support.v4.view.ViewPager) bindings[2];
        setRootTag(root);
        // Sets the dirty bit and schedules the first bind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses; any non-zero value keeps
                // hasPendingBindings true until executeBindings clears it.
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
        // Only variable id 2 is routed to setVm; any other id returns false, telling the caller
        // this layout does not declare it.
        if (2 == variableId) {
            setVm((com.selnodex.control.fragment.ApprovalViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * No expression reads vm, so setting it schedules no rebind.
     */
    public void setVm(@Nullable com.selnodex.control.fragment.ApprovalViewModel Vm) {
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the super call passes 0), so there is never a
        // change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags in one locked step; with no expressions, nothing else
        // follows.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    @NonNull
    public static FragmentApprovalBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view whose tag is not this layout's marker, including a view with no tag, raises a
        // RuntimeException that carries the tag it found.
        if (!"layout/fragment_approval_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentApprovalBinding(bindingComponent, view);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll overwrites it with 0x1 before any
     * pass runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
