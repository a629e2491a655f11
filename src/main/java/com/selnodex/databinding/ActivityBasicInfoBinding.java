/*
 * Binds a basic-information form to a BasicInfoViewModel in both directions. Calling setVm, or
 * replacing the value of the view model's basicBean or birthday observable fields, sets bits in
 * mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits and pushes
 * into the 22 mapped views only what the set bits cover: bean values, click actions, the birthday
 * text or text watchers. The watchers run the InverseBindingListener fields, which read a view's
 * text and write it back into the current bean object or the birthday field. The constructor ends
 * with invalidateAll, and its 0x8 bit is the only one that installs those watchers.
 */
package com.selnodex.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.selnodex.control.activity.BasicInfoViewModel;
import com.selnodex.control.adapter.base.BindingAdapters;
import com.selnodex.utils.StringUtils;

/**
 * Holds each view the form reads or writes. Only the four language boxes and cbSex are public;
 * every other view is reached only through the bindings in this class.
 */
public class ActivityBasicInfoBinding extends android.databinding.ViewDataBinding  {

    /**
     * Both stay null, so mapBindings is given no included layouts and no views mapped by id alone.
     * Each view is found by its tag index in the layout.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    
    /**
     * Checked when StringUtils.contains reports "1" in the bean's language string. cbLanguage2 to
     * cbLanguage4 work the same way with "2" to "4", so several boxes can be checked at once.
     */
    @NonNull
    public final android.widget.CheckBox cbLanguage1;
    @NonNull
    public final android.widget.CheckBox cbLanguage2;
    @NonNull
    public final android.widget.CheckBox cbLanguage3;
    @NonNull
    public final android.widget.CheckBox cbLanguage4;
    /**
     * Checked only when the bean's sex value is 1. sexFemale is checked only when it is 2, and for
     * any other value both buttons are unchecked.
     */
    @NonNull
    public final android.widget.RadioButton cbSex;
    /**
     * This is index 0 of the mapped array, the root view. It is kept only so its tag can be
     * cleared.
     */
    @NonNull
    private final android.widget.ScrollView scrollView;
    @NonNull
    private final android.widget.EditText name;
    @NonNull
    private final android.widget.TextView politicalStatus;
    @NonNull
    private final android.widget.EditText speciality;
    /**
     * This TextView has both a click action (edsAction) and two-way text. Its displayed value is
     * written back into the bean by highestEducationAttrChanged.
     */
    @NonNull
    private final android.widget.TextView highestEducation;
    @NonNull
    private final android.widget.EditText professional;
    @NonNull
    private final android.widget.EditText idCard;
    /**
     * A click anywhere on this row runs maritalAction. The text beside it, maritalStatus, is
     * one-way: it has no watcher, so its label never flows back into the bean.
     */
    @NonNull
    private final android.widget.LinearLayout maritalLayout;
    @NonNull
    private final android.widget.TextView maritalStatus;
    /**
     * This row only carries otherAction; no value is bound to it.
     */
    @NonNull
    private final android.widget.LinearLayout otherLayout;
    @NonNull
    private final android.widget.RadioButton sexFemale;
    @NonNull
    private final android.widget.LinearLayout birthLayout;
    /**
     * Unlike the other text views, this one is bound to viewModel.birthday rather than to a bean
     * property. Its text is refreshed by the 0x2 dirty bit.
     */
    @NonNull
    private final android.widget.TextView birthday;
    @NonNull
    private final android.widget.EditText origin;
    @NonNull
    private final android.widget.LinearLayout nationLayout;
    @NonNull
    private final android.widget.TextView nation;
    @NonNull
    private final android.widget.LinearLayout politicsLayout;
    // variables
    @Nullable
    private BasicInfoViewModel mVm;
    // dirty bits: 0x1 basicBean, 0x2 birthday, 0x4 vm, 0x8 text watchers
    private long mDirtyFlags = -1L;
    // listeners
    private android.databinding.InverseBindingListener nameAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs on each change to the name field's text. It reads the text as a String, then walks
        // mVm, its basicBean field and that field's current value; any null link silently drops
        // the edit. The setter changes the held object in place, and set() is never called on the
        // ObservableField, so this path neither sets bit 0x1 nor schedules a rebind.
        @Override
        public void onChange() {
            // Inverse of ViewModel.basicBean.name
            //         is basicBean.setName((String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(name);
            // localize variables for thread safety
            com.selnodex.control.activity.BasicInfoViewModel viewModel = mVm;
            // mVm is null before setVm is first called, or after setVm(null). An edit made then is
            // lost, not queued.
            if (viewModel != null) {
                android.databinding.ObservableField<com.selnodex.model.UserDetailBean.BasicList> viewModelBasicBean = viewModel.basicBean;
                if (viewModelBasicBean != null) {
                    com.selnodex.model.UserDetailBean.BasicList basicBean = viewModelBasicBean.get();
                    if (basicBean != null) {
                        basicBean.setName(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * This follows the same write-back chain as the name listener, for the political status. The
     * view is a plain TextView rather than an EditText, so any text set on it is written back,
     * including text set by the binding pass itself.
     */
    private android.databinding.InverseBindingListener politicalStatusAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of ViewModel.basicBean.politicalstatus
            //         is basicBean.setPoliticalstatus((String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(politicalStatus);
            // localize variables for thread safety
            com.selnodex.control.activity.BasicInfoViewModel viewModel = mVm;
            if (viewModel != null) {
                android.databinding.ObservableField<com.selnodex.model.UserDetailBean.BasicList> viewModelBasicBean = viewModel.basicBean;
                if (viewModelBasicBean != null) {
                    com.selnodex.model.UserDetailBean.BasicList basicBean = viewModelBasicBean.get();
                    if (basicBean != null) {
                        basicBean.setPoliticalstatus(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * This is the same null-guarded chain, storing the speciality EditText's text through
     * setSpeciality.
     */
    private android.databinding.InverseBindingListener specialityAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of ViewModel.basicBean.speciality
            //         is basicBean.setSpeciality((String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(speciality);
            // localize variables for thread safety
            com.selnodex.control.activity.BasicInfoViewModel viewModel = mVm;
            if (viewModel != null) {
                android.databinding.ObservableField<com.selnodex.model.UserDetailBean.BasicList> viewModelBasicBean = viewModel.basicBean;
                if (viewModelBasicBean != null) {
                    com.selnodex.model.UserDetailBean.BasicList basicBean = viewModelBasicBean.get();
                    if (basicBean != null) {
                        basicBean.setSpeciality(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * This writes the highestEducation TextView's text back through setHighesteducation. Because
     * the view is not editable, its text arrives through setText calls, such as the pass below
     * copying the bean value in.
     */
    private android.databinding.InverseBindingListener highestEducationAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of ViewModel.basicBean.highesteducation
            //         is basicBean.setHighesteducation((String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(highestEducation);
            // localize variables for thread safety
            com.selnodex.control.activity.BasicInfoViewModel viewModel = mVm;
            if (viewModel != null) {
                android.databinding.ObservableField<com.selnodex.model.UserDetailBean.BasicList> viewModelBasicBean = viewModel.basicBean;
                if (viewModelBasicBean != null) {
                    com.selnodex.model.UserDetailBean.BasicList basicBean = viewModelBasicBean.get();
                    if (basicBean != null) {
                        basicBean.setHighesteducation(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * This is the same chain for the professional EditText, ending in setProfessional. A null view
     * model, field or bean drops the text.
     */
    private android.databinding.InverseBindingListener professionalAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of ViewModel.basicBean.professional
            //         is basicBean.setProfessional((String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(professional);
            // localize variables for thread safety
            com.selnodex.control.activity.BasicInfoViewModel viewModel = mVm;
            if (viewModel != null) {
                android.databinding.ObservableField<com.selnodex.model.UserDetailBean.BasicList> viewModelBasicBean = viewModel.basicBean;
                if (viewModelBasicBean != null) {
                    com.selnodex.model.UserDetailBean.BasicList basicBean = viewModelBasicBean.get();
                    if (basicBean != null) {
                        basicBean.setProfessional(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * This is the same chain for the ID card EditText, ending in setIdcard. No format check is
     * made here; whatever text the view holds is stored.
     */
    private android.databinding.InverseBindingListener idCardAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of ViewModel.basicBean.idcard
            //         is basicBean.setIdcard((String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(idCard);
            // localize variables for thread safety
            com.selnodex.control.activity.BasicInfoViewModel viewModel = mVm;
            if (viewModel != null) {
                android.databinding.ObservableField<com.selnodex.model.UserDetailBean.BasicList> viewModelBasicBean = viewModel.basicBean;
                if (viewModelBasicBean != null) {
                    com.selnodex.model.UserDetailBean.BasicList basicBean = viewModelBasicBean.get();
                    if (basicBean != null) {
                        basicBean.setIdcard(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * Unlike the other listeners, this one calls set on the birthday ObservableField itself. set
     * notifies the registered listener, so onChangeBirthday sets bit 0x2 and a new pass sets the
     * same text back on the view. TextViewBindingAdapter.setText skips text equal to what is
     * already shown, so that round trip does not loop.
     */
    private android.databinding.InverseBindingListener birthdayAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of ViewModel.birthday
            //         is ViewModel.birthday.set((String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(birthday);
            // localize variables for thread safety
            com.selnodex.control.activity.BasicInfoViewModel viewModel = mVm;
            if (viewModel != null) {
                android.databinding.ObservableField<java.lang.String> viewModelBirthday = viewModel.birthday;
                // If the view model has no birthday field, the edit is dropped.
                if (viewModelBirthday != null) {
                    viewModelBirthday.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * This is the same chain for the origin EditText, ending in setOrigin.
     */
    private android.databinding.InverseBindingListener originAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of ViewModel.basicBean.origin
            //         is basicBean.setOrigin((String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(origin);
            // localize variables for thread safety
            com.selnodex.control.activity.BasicInfoViewModel viewModel = mVm;
            if (viewModel != null) {
                android.databinding.ObservableField<com.selnodex.model.UserDetailBean.BasicList> viewModelBasicBean = viewModel.basicBean;
                if (viewModelBasicBean != null) {
                    com.selnodex.model.UserDetailBean.BasicList basicBean = viewModelBasicBean.get();
                    if (basicBean != null) {
                        basicBean.setOrigin(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * This is the same chain for the nation TextView, ending in setNation. As with the other
     * TextViews, text placed on it by setText flows back into the bean.
     */
    private android.databinding.InverseBindingListener nationAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of ViewModel.basicBean.nation
            //         is basicBean.setNation((String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(nation);
            // localize variables for thread safety
            com.selnodex.control.activity.BasicInfoViewModel viewModel = mVm;
            if (viewModel != null) {
                android.databinding.ObservableField<com.selnodex.model.UserDetailBean.BasicList> viewModelBasicBean = viewModel.basicBean;
                if (viewModelBasicBean != null) {
                    com.selnodex.model.UserDetailBean.BasicList basicBean = viewModelBasicBean.get();
                    if (basicBean != null) {
                        basicBean.setNation(callbackArg_0);
                    }
                }
            }
        }
    };

    /**
     * The 2 passed to super is the number of observable slots: local id 0 for basicBean and 1 for
     * birthday, matching the ids used by updateRegistration and onFieldChange. mapBindings returns
     * 22 views ordered by their layout tag index. Each index below must match the view's type, or
     * the cast throws ClassCastException.
     */
    public ActivityBasicInfoBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        this.cbLanguage1 = (android.widget.CheckBox) bindings[11];
        // Each mapped view's tag is cleared right after the view is taken from the array.
        this.cbLanguage1.setTag(null);
        this.cbLanguage2 = (android.widget.CheckBox) bindings[12];
        this.cbLanguage2.setTag(null);
        this.cbLanguage3 = (android.widget.CheckBox) bindings[13];
        this.cbLanguage3.setTag(null);
        this.cbLanguage4 = (android.widget.CheckBox) bindings[14];
        this.cbLanguage4.setTag(null);
        this.cbSex = (android.widget.RadioButton) bindings[2];
        this.cbSex.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.name = (android.widget.EditText) bindings[1];
        this.name.setTag(null);
        this.politicalStatus = (android.widget.TextView) bindings[10];
        this.politicalStatus.setTag(null);
        this.speciality = (android.widget.EditText) bindings[15];
        this.speciality.setTag(null);
        this.highestEducation = (android.widget.TextView) bindings[16];
        this.highestEducation.setTag(null);
        this.professional = (android.widget.EditText) bindings[17];
        this.professional.setTag(null);
        this.idCard = (android.widget.EditText) bindings[18];
        this.idCard.setTag(null);
        this.maritalLayout = (android.widget.LinearLayout) bindings[19];
        this.maritalLayout.setTag(null);
        this.maritalStatus = (android.widget.TextView) bindings[20];
        this.maritalStatus.setTag(null);
        this.otherLayout = (android.widget.LinearLayout) bindings[21];
        this.otherLayout.setTag(null);
        this.sexFemale = (android.widget.RadioButton) bindings[3];
        this.sexFemale.setTag(null);
        this.birthLayout = (android.widget.LinearLayout) bindings[4];
        this.birthLayout.setTag(null);
        this.birthday = (android.widget.TextView) bindings[5];
        this.birthday.setTag(null);
        this.origin = (android.widget.EditText) bindings[6];
        this.origin.setTag(null);
        this.nationLayout = (android.widget.LinearLayout) bindings[7];
        this.nationLayout.setTag(null);
        this.nation = (android.widget.TextView) bindings[8];
        this.nation.setTag(null);
        this.politicsLayout = (android.widget.LinearLayout) bindings[9];
        this.politicsLayout.setTag(null);
        // setRootTag links the root to this binding. invalidateAll comes last so that the first
        // pass runs with every view field already assigned.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * This replaces all pending bits with 0x8 alone. Because 0x8 lies inside every mask
     * executeBindings tests (0xf, 0xc, 0xd and 0xe), the next pass refreshes every value and
     * action and also installs the text watchers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is still set. executeBindings resets the flags to 0 when it
     * takes them, so this is false only until the next change.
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
     * Only variable id 2 is accepted; it is handed to setVm. Any other id returns false, telling
     * the caller this layout has no such variable. A non-null object of another type makes the
     * cast throw, while null passes through and clears mVm.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setVm((BasicInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The reference is stored outside the lock, then bit 0x4 is set. 0x4 lies in masks 0xc, 0xd
     * and 0xe, so the next pass rereads all actions, the basicBean and the birthday, and moves
     * both observable registrations to the new view model's fields. Watchers are not reinstalled,
     * because the listeners read mVm at each change.
     */
    public void setVm(@Nullable BasicInfoViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Routes change notices from registered observables by the local id given to
     * updateRegistration: 0 for basicBean and 1 for birthday. Any other id reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBasicBean((android.databinding.ObservableField<com.selnodex.model.UserDetailBean.BasicList>) object, fieldId);
            case 1 :
                return onChangeBirthday((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the id used when the whole held value is replaced, marks bit 0x1. That bit
     * falls only in mask 0xd, so the next pass reapplies bean-derived view state but not the click
     * actions or the birthday text.
     */
    private boolean onChangeBasicBean(android.databinding.ObservableField<com.selnodex.model.UserDetailBean.BasicList> ViewModelBasicBean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 falls only in mask 0xe, so a birthday change reapplies just the birthday view's text
     * and its registration.
     */
    private boolean onChangeBirthday(android.databinding.ObservableField<java.lang.String> ViewModelBirthday, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * This is one pass from dirty bits to views. It first computes local values for each group
     * whose mask matches, then applies each group to its views: 0xc for click actions, 0xd for
     * bean values, 0x8 for watchers and 0xe for the birthday.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. Any bit set by another thread during
        // the pass stays set and makes hasPendingBindings true for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelBasicBeanProfessional = null;
        // The view model is read once into a local, so every step in this pass uses the same
        // instance even if setVm runs meanwhile.
        com.selnodex.control.activity.BasicInfoViewModel viewModel = mVm;
        boolean viewModelBasicBeanLanguageContains2 = false;
        android.databinding.ObservableField<com.selnodex.model.UserDetailBean.BasicList> viewModelBasicBean = null;
        com.selnodex.model.UserDetailBean.BasicList viewModelBasicBeanGet = null;
        java.lang.String viewModelBasicBeanPoliticalstatus = null;
        io.reactivex.functions.Action viewModelSexAction = null;
        boolean viewModelBasicBeanLanguageContains3 = false;
        java.lang.String viewModelBasicBeanNation = null;
        java.lang.String viewModelBasicBeanSpeciality = null;
        boolean viewModelBasicBeanLanguageContains1 = false;
        io.reactivex.functions.Action viewModelNationsAction = null;
        android.databinding.ObservableField<java.lang.String> viewModelBirthday = null;
        java.lang.String viewModelBasicBeanLanguage = null;
        java.lang.String viewModelBasicBeanIdcard = null;
        boolean viewModelBasicBeanLanguageContains4 = false;
        io.reactivex.functions.Action viewModelMaritalAction = null;
        java.lang.String viewModelBasicBeanName = null;
        java.lang.String birthdayViewModelBirthday = null;
        java.lang.String viewModelBasicBeanOrigin = null;
        java.lang.String viewModelBasicBeanHighesteducation = null;
        java.lang.String viewModelBasicBeanMaritalstatusText = null;
        io.reactivex.functions.Action viewModelPoliticsAction = null;
        io.reactivex.functions.Action viewModelLanguageAction = null;
        io.reactivex.functions.Action viewModelEdsAction = null;
        int viewModelBasicBeanSex = 0;
        boolean viewModelBasicBeanSexInt1 = false;
        boolean viewModelBasicBeanSexInt2 = false;
        io.reactivex.functions.Action viewModelOtherAction = null;
        int viewModelBasicBeanMaritalstatus = 0;
        io.reactivex.functions.Action viewModelBirthAction = null;

        // 0xf covers all four dirty bits, so values are read only when something changed.
        if ((dirtyFlags & 0xfL) != 0) {
                // Actions are read on a view model change or a full invalidate. With a null view
                // model they stay null, and those null actions are what get passed to
                // toOnClickListener below.
                if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                    // read viewModel.birthAction
                    viewModelBirthAction = viewModel.birthAction;
                    // read viewModel.otherAction
                    viewModelOtherAction = viewModel.otherAction;
                    // read viewModel.sexAction
                    viewModelSexAction = viewModel.sexAction;
                    // read viewModel.nationsAction
                    viewModelNationsAction = viewModel.nationsAction;
                    // read viewModel.languageAction
                    viewModelLanguageAction = viewModel.languageAction;
                    // read viewModel.edsAction
                    viewModelEdsAction = viewModel.edsAction;
                    // read viewModel.politicsAction
                    viewModelPoliticsAction = viewModel.politicsAction;
                    // read viewModel.maritalAction
                    viewModelMaritalAction = viewModel.maritalAction;
                }
            // This runs for a bean replacement (0x1), a view model change (0x4) or a full
            // invalidate (0x8).
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.basicBean
                    viewModelBasicBean = viewModel.basicBean;
                }
                // Moves the slot 0 listener to the current basicBean field object. With null, the
                // old registration is dropped, so a discarded view model's field no longer
                // triggers passes.
                updateRegistration(0, viewModelBasicBean);
                if (viewModelBasicBean != null) {
                    // read viewModel.basicBean.get()
                    viewModelBasicBeanGet = viewModelBasicBean.get();
                }
                // When there is no bean, the locals keep their defaults: strings null, sex 0 and
                // marital status 0. Every text view is then cleared and every check box unchecked.
                if (viewModelBasicBeanGet != null) {
                    viewModelBasicBeanSex = viewModelBasicBeanGet.getSex();
                    viewModelBasicBeanPoliticalstatus = viewModelBasicBeanGet.getPoliticalstatus();
                    viewModelBasicBeanNation = viewModelBasicBeanGet.getNation();
                    viewModelBasicBeanHighesteducation = viewModelBasicBeanGet.getHighesteducation();
                    viewModelBasicBeanProfessional = viewModelBasicBeanGet.getProfessional();
                    viewModelBasicBeanIdcard = viewModelBasicBeanGet.getIdcard();
                    viewModelBasicBeanName = viewModelBasicBeanGet.getName();
                    viewModelBasicBeanMaritalstatus = viewModelBasicBeanGet.getMaritalstatus();
                    viewModelBasicBeanSpeciality = viewModelBasicBeanGet.getSpeciality();
                    viewModelBasicBeanOrigin = viewModelBasicBeanGet.getOrigin();
                    viewModelBasicBeanLanguage = viewModelBasicBeanGet.getLanguage();
                }
                // Worked cases: a sex value of 1 gives cbSex true and sexFemale false, 2 gives the
                // reverse, and 0 or any other value leaves both unchecked.
                viewModelBasicBeanSexInt2 = viewModelBasicBeanSex == 2;
                viewModelBasicBeanSexInt1 = viewModelBasicBeanSex == 1;
                boolean viewModelBasicBeanMaritalstatusInt1 = viewModelBasicBeanMaritalstatus == 1;
                // The four language results are computed separately, so each box reflects its own
                // digit regardless of the others.
                viewModelBasicBeanLanguageContains1 = StringUtils.contains(viewModelBasicBeanLanguage, "1");
                viewModelBasicBeanLanguageContains4 = StringUtils.contains(viewModelBasicBeanLanguage, "4");
                viewModelBasicBeanLanguageContains3 = StringUtils.contains(viewModelBasicBeanLanguage, "3");
                viewModelBasicBeanLanguageContains2 = StringUtils.contains(viewModelBasicBeanLanguage, "2");
                if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModelBasicBeanMaritalstatusInt1) {
                        dirtyFlags |= 0x20L;
                    }
                    else {
                        dirtyFlags |= 0x10L;
                    }
                }
                // A marital status of 1 picks the first fixed label. Any other value, including 0
                // from a missing bean, picks the second.
                if (viewModelBasicBeanMaritalstatusInt1) {
                    viewModelBasicBeanMaritalstatusText = "\u5df2\u5a5a";
                }
                else {
                    viewModelBasicBeanMaritalstatusText = "\u672a\u5a5a";
                }
            }
            // This runs for a birthday replacement (0x2), a view model change (0x4) or a full
            // invalidate (0x8). Slot 1 is re-registered to the current birthday field, or cleared
            // when it is null.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.birthday
                    viewModelBirthday = viewModel.birthday;
                }
                updateRegistration(1, viewModelBirthday);
                if (viewModelBirthday != null) {
                    // read viewModel.birthday.get()
                    birthdayViewModelBirthday = viewModelBirthday.get();
                }
            }
        }
        // Click listeners are replaced only on a view model change or a full invalidate, since
        // actions come from the view model and not from the bean. All four language boxes are
        // given the same languageAction.
        if ((dirtyFlags & 0xcL) != 0) {
                this.cbLanguage1.setOnClickListener(BindingAdapters.toOnClickListener(viewModelLanguageAction));
                this.cbLanguage2.setOnClickListener(BindingAdapters.toOnClickListener(viewModelLanguageAction));
                this.cbLanguage3.setOnClickListener(BindingAdapters.toOnClickListener(viewModelLanguageAction));
                this.cbLanguage4.setOnClickListener(BindingAdapters.toOnClickListener(viewModelLanguageAction));
                this.cbSex.setOnClickListener(BindingAdapters.toOnClickListener(viewModelSexAction));
                this.highestEducation.setOnClickListener(BindingAdapters.toOnClickListener(viewModelEdsAction));
                this.maritalLayout.setOnClickListener(BindingAdapters.toOnClickListener(viewModelMaritalAction));
                this.otherLayout.setOnClickListener(BindingAdapters.toOnClickListener(viewModelOtherAction));
                this.birthLayout.setOnClickListener(BindingAdapters.toOnClickListener(viewModelBirthAction));
                this.nationLayout.setOnClickListener(BindingAdapters.toOnClickListener(viewModelNationsAction));
                this.politicsLayout.setOnClickListener(BindingAdapters.toOnClickListener(viewModelPoliticsAction));
        }
        // This pushes the bean-derived locals, which are null, false or defaults when there is no
        // bean. Each setText here fires the matching watcher, which writes the same value back
        // into the bean.
        if ((dirtyFlags & 0xdL) != 0) {
                android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbLanguage1, viewModelBasicBeanLanguageContains1);
                android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbLanguage2, viewModelBasicBeanLanguageContains2);
                android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbLanguage3, viewModelBasicBeanLanguageContains3);
                android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbLanguage4, viewModelBasicBeanLanguageContains4);
                android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbSex, viewModelBasicBeanSexInt1);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.name, viewModelBasicBeanName);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.politicalStatus, viewModelBasicBeanPoliticalstatus);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.speciality, viewModelBasicBeanSpeciality);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.highestEducation, viewModelBasicBeanHighesteducation);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.professional, viewModelBasicBeanProfessional);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.idCard, viewModelBasicBeanIdcard);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.maritalStatus, viewModelBasicBeanMaritalstatusText);
                android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.sexFemale, viewModelBasicBeanSexInt2);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.origin, viewModelBasicBeanOrigin);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.nation, viewModelBasicBeanNation);
        }
        // Watchers are attached only when bit 0x8 is set, which happens only through
        // invalidateAll. Each watcher calls its InverseBindingListener; maritalStatus gets none.
        if ((dirtyFlags & 0x8L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.name, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameAttrChanged);
                android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.politicalStatus, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, politicalStatusAttrChanged);
                android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.speciality, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, specialityAttrChanged);
                android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.highestEducation, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, highestEducationAttrChanged);
                android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.professional, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, professionalAttrChanged);
                android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.idCard, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, idCardAttrChanged);
                android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.birthday, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, birthdayAttrChanged);
                android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.origin, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, originAttrChanged);
                android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nation, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nationAttrChanged);
        }
        // Birthday text is applied on its own mask, 0xe, because its bit 0x2 is outside 0xd. A
        // bean change therefore never rewrites it.
        if ((dirtyFlags & 0xeL) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.birthday, birthdayViewModelBirthday);
        }
    }
    /**
     * Accepts the view only when its tag equals the layout tag string. Any other tag, including
     * null, throws RuntimeException with the tag in the message. bindingComponent may be null and
     * is passed on as given.
     */
    @NonNull
    public static ActivityBasicInfoBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_basic_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBasicInfoBinding(bindingComponent, view);
    }
}
