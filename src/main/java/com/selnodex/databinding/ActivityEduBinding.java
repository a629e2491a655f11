/*
 * Connects an education-record screen to its view model through Android data binding, copying
 * fields of the view model's current education bean into text views and image views and writing
 * edits back into that bean. The constructor locates 13 views and invalidates everything, so the
 * first rebind runs executeBindings with every group selected. setVm, changes to the observed
 * userEducations field and invalidateAll each set bits in a shared dirty mask under a lock, then
 * request a rebind. executeBindings snapshots and clears that mask, then uses its bits to choose
 * which text, image, click-listener and text-watcher updates to apply. The inverse listeners run
 * the other way, pushing typed text into the bean.
 */
package com.selnodex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnodex.R;
import com.selnodex.control.activity.EduViewModel;
import com.selnodex.control.adapter.base.BindingAdapters;
import com.selnodex.control.adapter.base.ImageViewAttrAdapter;
import com.selnodex.model.DocumentBean;
import com.selnodex.utils.StringUtils;

import io.reactivex.functions.Action;

/**
 * Holds the view references and the dirty-bit state for one inflated education layout. The bound
 * view model may be null, and each binding step checks for that before reading from it.
 */
public class ActivityEduBinding extends ViewDataBinding  {

    /**
     * Both are null, so mapBindings locates every view from its binding tag alone, with no
     * included layouts and no views found only by id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Public so the owning screen can reach the image directly; executeBindings loads the academic
     * degree image path into it.
     */
    @NonNull
    public final ImageView ivAca;
    /**
     * Public for the same reason; executeBindings loads the education image path into it.
     */
    @NonNull
    public final ImageView ivEdu;
    @NonNull
    private final LinearLayout boundView0;
    @NonNull
    private final LinearLayout boundView1;
    @NonNull
    private final RelativeLayout boundView10;
    @NonNull
    private final TextView boundView11;
    @NonNull
    private final TextView boundView2;
    @NonNull
    private final EditText boundView3;
    @NonNull
    private final EditText boundView4;
    @NonNull
    private final EditText boundView5;
    @NonNull
    private final RelativeLayout boundView6;
    @NonNull
    private final TextView boundView7;
    @NonNull
    private final EditText boundView9;

    /**
     * Runs when the user edits boundView2 and writes the text into the current bean's graduation
     * time string, reading mVm at call time rather than capturing it.
     */
    private InverseBindingListener boundView2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.userEducations.graduationtimeString
            //         is viewModel.userEducations.setGraduationtimeString((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(boundView2);
            // localize variables for thread safety
            // viewModel
            EduViewModel viewModel = mVm;
            // viewModel.userEducations != null
            boolean viewModelUserEducationsJavaLangObjectNull = false;
            // viewModel.userEducations
            ObservableField<DocumentBean.UserEducations> viewModelUserEducations = null;
            // viewModel.userEducations.get()
            DocumentBean.UserEducations viewModelUserEducationsGet = null;
            // viewModel.userEducations.get() != null
            boolean viewModelUserEducationsGetJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelUserEducations = viewModel.userEducations;

                viewModelUserEducationsJavaLangObjectNull = (viewModelUserEducations) != (null);
                if (viewModelUserEducationsJavaLangObjectNull) {

                    viewModelUserEducationsGet = viewModelUserEducations.get();

                    viewModelUserEducationsGetJavaLangObjectNull = (viewModelUserEducationsGet) != (null);
                    if (viewModelUserEducationsGetJavaLangObjectNull) {

                        // Reached only when the view model, its observable field and the bean it
                        // holds are all non-null; otherwise the edit is silently not stored.
                        viewModelUserEducationsGet.setGraduationtimeString(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Same null-guarded walk as the boundView2 listener, but stores boundView3's text as the
     * bean's university value.
     */
    private InverseBindingListener boundView3androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.userEducations.universitie
            //         is viewModel.userEducations.setUniversitie((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(boundView3);
            // localize variables for thread safety
            // viewModel.userEducations.get() != null
            boolean viewModelUserEducationsGetJavaLangObjectNull = false;
            // viewModel.userEducations.get()
            DocumentBean.UserEducations viewModelUserEducationsGet = null;
            // viewModel.userEducations
            ObservableField<DocumentBean.UserEducations> viewModelUserEducations = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            EduViewModel viewModel = mVm;
            // viewModel.userEducations != null
            boolean viewModelUserEducationsJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelUserEducations = viewModel.userEducations;

                viewModelUserEducationsJavaLangObjectNull = (viewModelUserEducations) != (null);
                if (viewModelUserEducationsJavaLangObjectNull) {

                    viewModelUserEducationsGet = viewModelUserEducations.get();

                    viewModelUserEducationsGetJavaLangObjectNull = (viewModelUserEducationsGet) != (null);
                    if (viewModelUserEducationsGetJavaLangObjectNull) {

                        viewModelUserEducationsGet.setUniversitie(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Same pattern for boundView4, storing the text through setMajor.
     */
    private InverseBindingListener boundView4androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.userEducations.major
            //         is viewModel.userEducations.setMajor((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(boundView4);
            // localize variables for thread safety
            // viewModel.userEducations
            ObservableField<DocumentBean.UserEducations> viewModelUserEducations = null;
            // viewModel.userEducations.get() != null
            boolean viewModelUserEducationsGetJavaLangObjectNull = false;
            // viewModel.userEducations != null
            boolean viewModelUserEducationsJavaLangObjectNull = false;
            // viewModel.userEducations.get()
            DocumentBean.UserEducations viewModelUserEducationsGet = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            EduViewModel viewModel = mVm;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelUserEducations = viewModel.userEducations;

                viewModelUserEducationsJavaLangObjectNull = (viewModelUserEducations) != (null);
                if (viewModelUserEducationsJavaLangObjectNull) {

                    viewModelUserEducationsGet = viewModelUserEducations.get();

                    viewModelUserEducationsGetJavaLangObjectNull = (viewModelUserEducationsGet) != (null);
                    if (viewModelUserEducationsGetJavaLangObjectNull) {

                        viewModelUserEducationsGet.setMajor(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Same pattern for boundView5, storing the text as the education number.
     */
    private InverseBindingListener boundView5androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.userEducations.educationNum
            //         is viewModel.userEducations.setEducationNum((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(boundView5);
            // localize variables for thread safety
            // viewModel.userEducations.get() != null
            boolean viewModelUserEducationsGetJavaLangObjectNull = false;
            // viewModel.userEducations
            ObservableField<DocumentBean.UserEducations> viewModelUserEducations = null;
            // viewModel
            EduViewModel viewModel = mVm;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.userEducations.get()
            DocumentBean.UserEducations viewModelUserEducationsGet = null;
            // viewModel.userEducations != null
            boolean viewModelUserEducationsJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelUserEducations = viewModel.userEducations;

                viewModelUserEducationsJavaLangObjectNull = (viewModelUserEducations) != (null);
                if (viewModelUserEducationsJavaLangObjectNull) {

                    viewModelUserEducationsGet = viewModelUserEducations.get();

                    viewModelUserEducationsGetJavaLangObjectNull = (viewModelUserEducationsGet) != (null);
                    if (viewModelUserEducationsGetJavaLangObjectNull) {

                        viewModelUserEducationsGet.setEducationNum(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Same pattern for boundView9, storing the text as the academic degree number.
     */
    private InverseBindingListener boundView9androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.userEducations.academicdegreeNum
            //         is viewModel.userEducations.setAcademicdegreeNum((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(boundView9);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            EduViewModel viewModel = mVm;
            // viewModel.userEducations.get()
            DocumentBean.UserEducations viewModelUserEducationsGet = null;
            // viewModel.userEducations.get() != null
            boolean viewModelUserEducationsGetJavaLangObjectNull = false;
            // viewModel.userEducations != null
            boolean viewModelUserEducationsJavaLangObjectNull = false;
            // viewModel.userEducations
            ObservableField<DocumentBean.UserEducations> viewModelUserEducations = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelUserEducations = viewModel.userEducations;

                viewModelUserEducationsJavaLangObjectNull = (viewModelUserEducations) != (null);
                if (viewModelUserEducationsJavaLangObjectNull) {

                    viewModelUserEducationsGet = viewModelUserEducations.get();

                    viewModelUserEducationsGetJavaLangObjectNull = (viewModelUserEducationsGet) != (null);
                    if (viewModelUserEducationsGetJavaLangObjectNull) {

                        viewModelUserEducationsGet.setAcademicdegreeNum(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };

    /**
     * May be null; every reader checks it before use, and setVm replaces it without clearing the
     * dirty bits already pending.
     */
    private EduViewModel mVm;
    /**
     * Bit 0x1 marks a userEducations change, 0x2 a new view model and 0x4 a full invalidation;
     * executeBindings adds 0x8 to 0x40 to its local copy. The -1 start value is overwritten by the
     * invalidateAll call at the end of the constructor.
     */
    private long mDirtyFlags = -1;

    /**
     * The 1 passed to super is the number of observable slots this binding tracks, matching the
     * single slot 0 used by updateRegistration in executeBindings.
     */
    public ActivityEduBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Returns 13 slots indexed by the tag numbers in the layout; each cast below must match
        // the widget type at that index, or construction fails with a ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.ivAca = (ImageView) bindings[12];
        // Clearing each binding tag frees the view's tag for other uses once its reference has
        // been captured.
        this.ivAca.setTag(null);
        this.ivEdu = (ImageView) bindings[8];
        this.ivEdu.setTag(null);
        this.boundView0 = (LinearLayout) bindings[0];
        this.boundView0.setTag(null);
        this.boundView1 = (LinearLayout) bindings[1];
        this.boundView1.setTag(null);
        this.boundView10 = (RelativeLayout) bindings[10];
        this.boundView10.setTag(null);
        this.boundView11 = (TextView) bindings[11];
        this.boundView11.setTag(null);
        this.boundView2 = (TextView) bindings[2];
        this.boundView2.setTag(null);
        this.boundView3 = (EditText) bindings[3];
        this.boundView3.setTag(null);
        this.boundView4 = (EditText) bindings[4];
        this.boundView4.setTag(null);
        this.boundView5 = (EditText) bindings[5];
        this.boundView5.setTag(null);
        this.boundView6 = (RelativeLayout) bindings[6];
        this.boundView6.setTag(null);
        this.boundView7 = (TextView) bindings[7];
        this.boundView7.setTag(null);
        this.boundView9 = (EditText) bindings[9];
        this.boundView9.setTag(null);
        // Marks the root so this binding can later be found from the root view.
        setRootTag(root);
        // Must come last: it sets 0x4 so the first executeBindings fills every view and also
        // installs the text watchers that exist only under that bit.
        invalidateAll();
    }

    /**
     * Assigns 0x4 instead of OR-ing it in, dropping any pending bits; 0x4 still passes every group
     * test in executeBindings, so nothing is skipped.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Any nonzero dirty bit means a rebind is still due; the flag is read inside the lock so it
     * sees writes made by other threads.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 2, the "vm" variable, is recognised; any other id leaves state untouched
     * and returns false. A non-EduViewModel value for id 2 fails with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id of "vm"
        if (2 == variableId) {
            setVm((EduViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model before setting 0x2, so a rebind triggered by that bit always reads the new
     * model. The actions and the bean fields are then re-read on the next executeBindings.
     */
    public void setVm(@Nullable EduViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners of this binding that property 2 changed, so anything observing the vm
        // variable also updates.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Slot 0 is the userEducations field registered in executeBindings; changes reported for any
     * other slot are ignored and return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmUserEducations((ObservableField<DocumentBean.UserEducations>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the bean group dirty, and returning true is what makes the base class
     * schedule a rebind.
     */
    private boolean onChangeVmUserEducations(ObservableField<DocumentBean.UserEducations> VmUserEducations, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Sets 0x1, which selects the text and image group but not 0x6, so click
                    // listeners stay as they were.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Runs the pending updates in a fixed order: it reads the model, derives status texts, then
     * writes views. A model or bean that is null yields null strings and actions, which are then
     * bound as such.
     */
    @Override
    protected void executeBindings() {
        // The mask is copied and zeroed under the lock, so changes arriving during this pass set
        // fresh bits and cause another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DocumentBean.UserEducations vmUserEducationsGet = null;
        EduViewModel viewModel = mVm;
        java.lang.String vmUserEducationsGraduationtimeString = null;
        java.lang.String vmUserEducationsUniversitie = null;
        boolean educationPathEmpty = false;
        java.lang.String vmUserEducationsEducationPath = null;
        java.lang.String vmUserEducationsAcademicdegreeNum = null;
        java.lang.String vmUserEducationsAcademicdegreePathShow = null;
        Action vmEduAction = null;
        java.lang.String vmUserEducationsMajor = null;
        java.lang.String educationStatusText = null;
        ObservableField<DocumentBean.UserEducations> viewModelUserEducations = null;
        boolean academicdegreePathEmpty = false;
        java.lang.String vmUserEducationsAcademicdegreePath = null;
        java.lang.String academicdegreeUploadText = null;
        java.lang.String educationUploadText = null;
        java.lang.String vmUserEducationsEducationPathShow = null;
        Action vmAcaAction = null;
        java.lang.String academicdegreeStatusText = null;
        java.lang.String vmUserEducationsEducationUploadtimeString = null;
        java.lang.String vmUserEducationsAcademicdegreetimeString = null;
        java.lang.String vmUserEducationsEducationNum = null;
        Action vmTimeAction = null;

        // Any of 0x1, 0x2 or 0x4 means the bean may differ, so every bean-derived value is
        // recomputed together.
        if ((dirtyFlags & 0x7L) != 0) {

            // Actions are re-read only for a new model (0x2) or full invalidation (0x4); a bean
            // change alone leaves them null here, which is harmless because the listener block
            // below also needs 0x6.
            if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                vmEduAction = viewModel.EduAction;
                vmAcaAction = viewModel.AcaAction;
                vmTimeAction = viewModel.timeAction;
            }
            if (viewModel != null) {
                viewModelUserEducations = viewModel.userEducations;
            }
            // Moves observation of slot 0 to the current field, or clears it when the model is
            // null, so later set calls on the field arrive through onFieldChange.
            updateRegistration(0, viewModelUserEducations);
            if (viewModelUserEducations != null) {
                vmUserEducationsGet = viewModelUserEducations.get();
            }
            // Without a bean every string stays null and both paths count as empty below, so the
            // status texts fall back to the not-uploaded resource.
            if (vmUserEducationsGet != null) {
                vmUserEducationsGraduationtimeString = vmUserEducationsGet.getGraduationtimeString();
                vmUserEducationsUniversitie = vmUserEducationsGet.getUniversitie();
                vmUserEducationsEducationPath = vmUserEducationsGet.getEducationPath();
                vmUserEducationsAcademicdegreeNum = vmUserEducationsGet.getAcademicdegreeNum();
                vmUserEducationsAcademicdegreePathShow = vmUserEducationsGet.getAcademicdegreePathShow();
                vmUserEducationsMajor = vmUserEducationsGet.getMajor();
                vmUserEducationsAcademicdegreePath = vmUserEducationsGet.getAcademicdegreePath();
                vmUserEducationsEducationPathShow = vmUserEducationsGet.getEducationPathShow();
                vmUserEducationsEducationNum = vmUserEducationsGet.getEducationNum();
            }
            // Emptiness is decided on the stored paths, while the images below load the separate
            // "Show" paths.
            educationPathEmpty = StringUtils.isEmpty(vmUserEducationsEducationPath);
            academicdegreePathEmpty = StringUtils.isEmpty(vmUserEducationsAcademicdegreePath);
            // 0x8 / 0x10: education path present / empty
            if (educationPathEmpty) {
                    // 0x10 and 0x40 live only in this local copy; the later blocks test only 0x8
                    // and 0x20.
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
            // 0x20 / 0x40: academic degree path present / empty
            if (academicdegreePathEmpty) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }
        // The upload text is built only when an education path exists; otherwise it stays null and
        // is never used.
        if ((dirtyFlags & 0x8L) != 0) {
            if (vmUserEducationsGet != null) {
                vmUserEducationsEducationUploadtimeString = vmUserEducationsGet.getEducationUploadtimeString();
            }
            // For an upload time string "T" the result is "T" followed by the upload resource text
            // with no separator; a null time string is concatenated as "null".
            educationUploadText = vmUserEducationsEducationUploadtimeString + boundView7.getResources().getString(R.string.upload);
        }
        // Mirrors the education case for the academic degree, keyed on 0x20 and shown in
        // boundView11.
        if ((dirtyFlags & 0x20L) != 0) {
            if (vmUserEducationsGet != null) {
                vmUserEducationsAcademicdegreetimeString = vmUserEducationsGet.getAcademicdegreetimeString();
            }
            academicdegreeUploadText = vmUserEducationsAcademicdegreetimeString + boundView11.getResources().getString(R.string.upload);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: an empty education path shows the not-uploaded resource in boundView7, and
            // a non-empty one shows the upload text built above.
            educationStatusText = ((educationPathEmpty) ? (boundView7.getResources().getString(R.string.not_upload)) : (educationUploadText));
            academicdegreeStatusText = ((academicdegreePathEmpty) ? (boundView11.getResources().getString(R.string.not_upload)) : (academicdegreeUploadText));
        }
        // Text and images are written for any of the three base bits, so a bean swap refreshes
        // every field at once.
        if ((dirtyFlags & 0x7L) != 0) {

            ImageViewAttrAdapter.loadImage(this.ivAca, vmUserEducationsAcademicdegreePathShow);
            ImageViewAttrAdapter.loadImage(this.ivEdu, vmUserEducationsEducationPathShow);
            TextViewBindingAdapter.setText(this.boundView11, academicdegreeStatusText);
            TextViewBindingAdapter.setText(this.boundView2, vmUserEducationsGraduationtimeString);
            TextViewBindingAdapter.setText(this.boundView3, vmUserEducationsUniversitie);
            TextViewBindingAdapter.setText(this.boundView4, vmUserEducationsMajor);
            TextViewBindingAdapter.setText(this.boundView5, vmUserEducationsEducationNum);
            TextViewBindingAdapter.setText(this.boundView7, educationStatusText);
            TextViewBindingAdapter.setText(this.boundView9, vmUserEducationsAcademicdegreeNum);
        }
        // Wraps each model action as a click listener on the three rows; with a null model the
        // actions are null and are passed through as null.
        if ((dirtyFlags & 0x6L) != 0) {

            this.boundView1.setOnClickListener(BindingAdapters.toOnClickListener(vmTimeAction));
            this.boundView10.setOnClickListener(BindingAdapters.toOnClickListener(vmAcaAction));
            this.boundView6.setOnClickListener(BindingAdapters.toOnClickListener(vmEduAction));
        }
        // Only full invalidation installs the watchers, so they are attached once after
        // construction and are not re-attached on model or bean changes.
        if ((dirtyFlags & 0x4L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.boundView2, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, boundView2androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.boundView3, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, boundView3androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.boundView4, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, boundView4androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.boundView5, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, boundView5androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.boundView9, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, boundView9androidTextAttrChanged);
        }
    }

    /**
     * Accepts only a view whose tag names this layout's first variant and throws otherwise; the
     * component may be null and is passed straight to the constructor.
     */
    @NonNull
    public static ActivityEduBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The check uses equals on the literal, so a null tag also fails and reaches the
        // exception.
        if (!"layout/activity_edu_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityEduBinding(bindingComponent, view);
    }
}
