/*
 * Connects a MainViewModel's toSignView action to clicks on the TextView at index 1 and exposes
 * the FragmentTabHost, found by id. setVm marks bit 0x1 and invalidateAll marks 0x2; either bit
 * makes the next pass rebuild the click listener from the action the current view model holds.
 */
package com.selnodex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTabHost;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnodex.R;
import com.selnodex.control.activity.MainViewModel;
import com.selnodex.control.adapter.base.BindingAdapters;

/**
 * Binds activity_main to a MainViewModel: the tab host is reached by id, and the sign button at
 * index 1 runs vm.toSignView.
 */
public class ActivityMainBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The tab host has no expression, so it is located by id at index 2 of the bindings array.
        sViewsWithIds.put(R.id.tabhost, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    public final FragmentTabHost tabhost;
    // variables
    @Nullable
    private MainViewModel mVm;

    /**
     * No observed fields; three indexes cover the root, the sign button and the tab host.
     */
    public ActivityMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.tabhost = (FragmentTabHost) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the "everything" flag, inside the 0x3 mask of the click listener.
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
        if (2 == variableId) {
            setVm((MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks 0x1 and requests a rebind, so a new view model's action replaces the old listener on
     * the next pass; a null view model leaves a listener built from a null action.
     */
    public void setVm(@Nullable MainViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * There are no observable fields, so every change report is declined.
     */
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
        io.reactivex.functions.Action vmToSignView = null;
        MainViewModel vm = mVm;

        // toSignView is a plain field read only when the pass runs, so assigning a new action
        // later has no effect until setVm or invalidateAll runs again.
        if ((dirtyFlags & 0x3L) != 0) {
            if (vm != null) {
                // read vm.toSignView
                vmToSignView = vm.toSignView;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setOnClickListener(BindingAdapters.toOnClickListener(vmToSignView));
        }
    }

    /**
     * Accepts only a root tagged as the root of activity_main; any other tag throws a
     * RuntimeException.
     */
    @NonNull
    public static ActivityMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }
    /**
     * Narrowed to 0x2 by the constructor's invalidateAll, which runs after this initializer.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
