/*
 * Connects the scan layout's views to the binding and holds a ScanViewModel without reading it.
 * The constructor maps two views and exposes the DecoratedBarcodeView in slot 1 by id.
 * invalidateAll sets the single flag 0x1. executeBindings only takes and clears mDirtyFlags under
 * the instance lock, so after one pass hasPendingBindings reports false and nothing has been
 * pushed into the views.
 */
package com.selnodex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.selnodex.R;

/**
 * Binds activity_scan to a ScanViewModel, which drives the camera preview in zxingBarcodeScanner.
 * The layout has no expressions.
 */
public class ActivityScanBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Gives the barcode view slot 1 in the two-slot array built by mapBindings.
        sViewsWithIds.put(R.id.zxing_barcode_scanner, 1);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final com.journeyapps.barcodescanner.DecoratedBarcodeView zxingBarcodeScanner;
    // variables
    @Nullable
    private com.selnodex.control.activity.ScanViewModel mVm;

    public ActivityScanBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        // The root's tag is cleared, while the barcode view, found by id, keeps its own.
        this.mboundView0.setTag(null);
        this.zxingBarcodeScanner = (com.journeyapps.barcodescanner.DecoratedBarcodeView) bindings[1];
        setRootTag(root);
        // Replaces the all-ones initial value with 0x1 and schedules one executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses, since no vm change is tracked.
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
        // Id 2 is accepted and routed to setVm; any other id returns false.
        if (2 == variableId) {
            setVm((com.selnodex.control.activity.ScanViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * No expression reads vm, so setting it schedules no rebind.
     */
    public void setVm(@Nullable com.selnodex.control.activity.ScanViewModel Vm) {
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
            // Clearing the flags under the lock is all a pass does, and hasPendingBindings turns
            // false afterwards.
            mDirtyFlags = 0;
        }
        // batch finished
    }

    @NonNull
    public static ActivityScanBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry exactly this tag; any other value, including null, throws
        // before construction.
        if (!"layout/activity_scan_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityScanBinding(bindingComponent, view);
    }
    /**
     * This value is never observed as all ones, because the constructor's invalidateAll overwrites
     * it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
