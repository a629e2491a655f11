/*
 * Binds one education row to an EduItemModelView. The university text, the graduation text (a
 * resource prefix plus the record's graduation time) and the row's click action all come from the
 * model's education record and action. The model holds no observable fields, so only setVm and
 * invalidateAll set dirty bits and request a rebind. executeBindings then rewrites all three
 * together. onFieldChange never reports a change.
 */
package com.selnodex.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.selnodex.R;
import com.selnodex.control.adapter.base.BindingAdapters;

public class ViewEduItemBinding extends android.databinding.ViewDataBinding
    {

        @Nullable
        private static final android.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;
        @Nullable
        private static final android.util.SparseIntArray VIEWS_WITH_IDS = new android.util.SparseIntArray();

            static {
        // The arrow image has no bound expression, so it is found by its resource id and placed in
        // slot 3, after the three tagged views.
        VIEWS_WITH_IDS.put(R.id.iv_arrow, 3);
    }
    // views
        @NonNull
        public final android.widget.ImageView ivArrow;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    @NonNull
    private final android.widget.TextView tvGraduateTime;
    @NonNull
    private final android.widget.TextView tvUniversity;
        // variables
        @Nullable
        private com.selnodex.control.adapter.EduItemModelView vm;

        @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshots and clears the bits under the lock. A setVm that races with this pass
            // therefore leaves a bit set for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selnodex.control.adapter.EduItemModelView vm0 = vm;
        java.lang.String vmUserEducationGraduationtimeString = null;
        java.lang.String vmUserEducationUniversitie = null;
        com.selnodex.model.DocumentBean.UserEducations vmUserEducation = null;
        io.reactivex.functions.Action vmOnClickAction = null;
        java.lang.String tvGraduateTimeAndroidStringGraduatetimeVmUserEducationGraduationtimeString = null;

        // Mask 0x3 joins 0x1 from setVm and 0x2 from invalidateAll. Both bits lead to the same
        // full refresh, since nothing finer is tracked.
        if ((dirtyFlags & 0x3L) != 0) {



                // The record and the action are read only from a non-null model. Otherwise both
                // stay null, so the listener gets null and the texts start from null values.
                if (vm0 != null) {
                    // read vm.userEducation
                    vmUserEducation = vm0.userEducation;
                    // read vm.onClickAction
                    vmOnClickAction = vm0.onClickAction;
                }


                // When the record is missing, the graduation string below is still built. String
                // concatenation then appends the four characters null after the resource text.
                if (vmUserEducation != null) {
                    // read vm.userEducation.graduationtimeString
                    vmUserEducationGraduationtimeString = vmUserEducation.getGraduationtimeString();
                    // read vm.userEducation.universitie
                    vmUserEducationUniversitie = vmUserEducation.getUniversitie();
                }


                // read @string/graduatetime
                tvGraduateTimeAndroidStringGraduatetimeVmUserEducationGraduationtimeString = this.tvGraduateTime.getResources().getString(R.string.graduatetime)
                        + vmUserEducationGraduationtimeString;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // All three views are rewritten in every pass that runs, even when only one value
            // differs.
            this.rootLayout.setOnClickListener(BindingAdapters.toOnClickListener(vmOnClickAction));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvGraduateTime, tvGraduateTimeAndroidStringGraduatetimeVmUserEducationGraduationtimeString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvUniversity, vmUserEducationUniversitie);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ViewEduItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means no observable slots, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        // Fills four slots: 0 is the root, 1 and 2 are the tagged texts, and 3 is the arrow found
        // by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS);
        this.ivArrow = (android.widget.ImageView) bindings[3];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvGraduateTime = (android.widget.TextView) bindings[2];
        this.tvGraduateTime.setTag(null);
        this.tvUniversity = (android.widget.TextView) bindings[1];
        this.tvUniversity.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial value with 0x2 and queues the first full pass.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Accepts only variable id 2. Other ids return false, and a wrong type throws
            // ClassCastException.
            if (2 == variableId) {
                setVm((com.selnodex.control.adapter.EduItemModelView) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

        public void setVm(@Nullable com.selnodex.control.adapter.EduItemModelView vm) {
            this.vm = vm;
            synchronized(this) {
                // Bit 0x1 is OR'd in, so it survives alongside a pending 0x2 until the next pass
                // clears both.
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(2);
            super.requestRebind();
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            // No observables are registered, so any field event is ignored.
            return false;
        }

        @NonNull
        public static com.selnodex.databinding.ViewEduItemBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
            // The view's tag must match this layout's tag string, otherwise a RuntimeException is
            // thrown.
            if (!"layout/view_edu_item_0".equals(view.getTag())) {
                throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
            }
            return new ViewEduItemBinding(bindingComponent, view);
        }
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end
    */
}
