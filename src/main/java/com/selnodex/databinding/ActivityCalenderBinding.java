/*
 * Binds the calendar screen's RecyclerView to the view model's itemVms stream and exposes a
 * DatePicker found by id. setVm sets bit 0x1 and invalidateAll sets 0x2. executeBindings takes a
 * snapshot of both bits and clears them, sets the layout manager only on a full invalidation, and
 * rebinds the adapter when either bit is set.
 */
package com.selnodex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.selnodex.R;

public class ActivityCalenderBinding extends ViewDataBinding {
    

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // dp_calender fills slot 2 by id; slot 0, the ScrollView root, and slot 1, the
        // RecyclerView, are found by layout tag.
        sViewsWithIds.put(R.id.dp_calender, 2);
    }
    // views
    @NonNull
    public final android.support.v7.widget.RecyclerView calenderRv;
    @NonNull
    public final cn.aigestudio.datepicker.views.DatePicker dpCalender;
    // variables
    @Nullable
    private com.selnodex.control.activity.CalenderViewModel mVm;

    /**
     * Every bit starts set; invalidateAll then narrows it to 0x2.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final android.widget.ScrollView svRoot;

    public ActivityCalenderBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero watched observable fields, so onFieldChange below always reports no change.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.calenderRv = (android.support.v7.widget.RecyclerView) bindings[1];
        this.calenderRv.setTag(null);
        this.dpCalender = (cn.aigestudio.datepicker.views.DatePicker) bindings[2];
        this.svRoot = (android.widget.ScrollView) bindings[0];
        this.svRoot.setTag(null);
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is vm; any other id returns false.
        if (2 == variableId) {
            setVm((com.selnodex.control.activity.CalenderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.selnodex.control.activity.CalenderViewModel vm) {
        this.mVm = vm;
        synchronized(this) {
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
        com.selnodex.control.activity.CalenderViewModel vm = mVm;
        // itemVms is read as a plain field with no listener, so only setVm or a full invalidation
        // picks up a replaced stream.
        io.reactivex.Observable<com.selnodex.model.RefreshResult<java.util.List<com.selnodex.inteface.CViewModel>>> vmItemVms = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (vm != null) {
                    // read vm.itemVms
                    vmItemVms = vm.itemVms;
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // The layout manager is set only when bit 0x2 is present, that is on the first bind or
            // after invalidateAll.
            com.selnodex.utils.BindingUtils.bindLayoutManager(this.calenderRv, true);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: setVm alone gives 0x1; 0x1 & 0x3 is nonzero, so the adapter is rebound with
            // each item inflated from view_calender_item. 0x1 & 0x2 is zero, so the layout manager
            // is left as it was.
            com.selnodex.utils.BindingUtils.bindAdapterWithDefaultBinder(this.calenderRv, vmItemVms, com.selnodex.utils.BindingUtils.getViewProviderForStaticLayout(R.layout.view_calender_item));
        }
    }

    @NonNull
    public static ActivityCalenderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_calender_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCalenderBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
