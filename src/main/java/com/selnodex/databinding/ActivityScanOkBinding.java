/*
 * Connects the scan-result layout to a ScanOkViewModel, whose onOkListener and onCancelListener
 * actions become click handlers on two text views. setVm stores the model, ORs in bit 0x1 and
 * requests a rebind, while invalidateAll sets bit 0x2. executeBindings takes and clears
 * mDirtyFlags under the instance lock. If either bit was set, it reads both actions from the
 * current vm and installs both listeners together. Because sViewsWithIds is null, every view here
 * is found by mapBindings without an id table.
 */
package com.selnodex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnodex.control.activity.ScanOkViewModel;
import com.selnodex.control.adapter.base.BindingAdapters;

/**
 * Binds activity_scan_ok to a ScanOkViewModel: the button at index 1 runs vm.onOkListener and the
 * one at index 2 runs vm.onCancelListener.
 */
public class ActivityScanOkBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    // variables
    @Nullable
    private ScanOkViewModel mVm;

    public ActivityScanOkBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2 and schedules the first pass, so both listeners are installed even
        // before setVm is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 2 is the one setVm announces through notifyPropertyChanged; other ids return false.
        if (2 == variableId) {
            setVm((ScanOkViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable ScanOkViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Example: flags of 0x2 after construction become 0x3 here, and a later setVm after a
            // pass gives 0x1, which still passes the 0x3 mask.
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
        io.reactivex.functions.Action vmOnOkListener = null;
        io.reactivex.functions.Action vmOnCancelListener = null;
        ScanOkViewModel vm = mVm;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null vm both actions stay null, and those nulls are handed to
            // toOnClickListener.
            if (vm != null) {
                // read vm.onOkListener
                vmOnOkListener = vm.onOkListener;
                // read vm.onCancelListener
                vmOnCancelListener = vm.onCancelListener;
            }
        }
        // Both listeners are replaced on every pass, never just one, since a single bit covers the
        // whole vm.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setOnClickListener(BindingAdapters.toOnClickListener(vmOnOkListener));
            this.mboundView2.setOnClickListener(BindingAdapters.toOnClickListener(vmOnCancelListener));
        }
    }

    @NonNull
    public static ActivityScanOkBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A missing or different root tag throws RuntimeException instead of binding the wrong
        // layout.
        if (!"layout/activity_scan_ok_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityScanOkBinding(bindingComponent, view);
    }
    /**
     * Overwritten with 0x2 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
