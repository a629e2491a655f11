/*
 * Connects a contact-entry screen to a CrmContactAddViewModel. Six EditTexts, two sex
 * RadioButtons, an ID-card image and several layouts are driven from the view model's
 * mLinkManBean, isSave and mFrontPath observable fields and its sexAction and idCardFrontAction.
 * Changes arrive through setVm, invalidateAll or onFieldChange, and each records a bit in
 * mDirtyFlags under the object lock. executeBindings later takes and clears those bits and
 * refreshes only the view groups whose mask they hit. Text the user types flows the other way,
 * through one InverseBindingListener per EditText that writes into the current LinkManBean.
 */
package com.selnodex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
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
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnodex.R;
import com.selnodex.control.activity.CrmContactAddViewModel;
import com.selnodex.control.adapter.base.BindingAdapters;
import com.selnodex.model.LinkManBean;

import io.reactivex.functions.Action;

/**
 * Holds the bound view references, the current view model and the dirty-bit state. Bits 0x1, 0x2
 * and 0x4 mark changes to mLinkManBean, isSave and mFrontPath. Bit 0x8 marks a new view model and
 * 0x10 marks a full rebind. Each refresh block in executeBindings tests a mask built from these,
 * for example 0x19 = 0x10|0x8|0x1 for the bean-driven views and 0x1c = 0x10|0x8|0x4 for the image.
 */
public class ActivityCrmcontactAddBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Lists views that mapBindings locates by id rather than by binding tag. Only tv_card is
        // listed, at slot 13, which is why the constructor never clears its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_card, 13);
    }

    @NonNull
    private final EditText emailEdit;
    @NonNull
    private final EditText memoEdit;
    @NonNull
    private final EditText mobileEdit;
    @NonNull
    private final EditText nameEdit;
    /**
     * Pushes mobileEdit's text back into the bean's lkmMobile whenever the text changes, once
     * executeBindings has attached it as a text watcher.
     */
    private InverseBindingListener mobileEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The adapter reads the EditText's current content as a String.
            String mobileEditText = TextViewBindingAdapter.getTextString(mobileEdit);
            // mVm is read at change time rather than captured, so after setVm the typed text goes
            // to the new view model's bean.
            CrmContactAddViewModel vm = mVm;
            // vm?.mLinkManBean?.get()?.lkmMobile = mobileEditText
            boolean vmJavaLangObjectNull = false;
            boolean vmMLinkManBeanJavaLangObjectNull = false;
            boolean vmMLinkManBeanGetJavaLangObjectNull = false;
            android.databinding.ObservableField<com.selnodex.model.LinkManBean> vmMLinkManBean = null;
            com.selnodex.model.LinkManBean vmMLinkManBeanGet = null;

            // Each link of vm, vm.mLinkManBean and its current value is checked in turn. If any is
            // null the edit is dropped without error and the view keeps the text.
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vmMLinkManBean = vm.mLinkManBean;

                vmMLinkManBeanJavaLangObjectNull = (vmMLinkManBean) != (null);
                if (vmMLinkManBeanJavaLangObjectNull) {

                    vmMLinkManBeanGet = vmMLinkManBean.get();

                    vmMLinkManBeanGetJavaLangObjectNull = (vmMLinkManBeanGet) != (null);
                    if (vmMLinkManBeanGetJavaLangObjectNull) {

                        // Writes into the bean object in place and never calls set on the
                        // ObservableField, so this listener sets no dirty bit itself.
                        vmMLinkManBeanGet.setLkmMobile(mobileEditText);
                    }
                }
            }
        }
    };
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Same null-checked chain as the mobile listener, copying nameEdit's text into lkmName.
     */
    private InverseBindingListener nameEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String nameEditText = TextViewBindingAdapter.getTextString(nameEdit);
            CrmContactAddViewModel vm = mVm;
            // vm?.mLinkManBean?.get()?.lkmName = nameEditText
            boolean vmJavaLangObjectNull = false;
            boolean vmMLinkManBeanJavaLangObjectNull = false;
            boolean vmMLinkManBeanGetJavaLangObjectNull = false;
            android.databinding.ObservableField<com.selnodex.model.LinkManBean> vmMLinkManBean = null;
            com.selnodex.model.LinkManBean vmMLinkManBeanGet = null;

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vmMLinkManBean = vm.mLinkManBean;

                vmMLinkManBeanJavaLangObjectNull = (vmMLinkManBean) != (null);
                if (vmMLinkManBeanJavaLangObjectNull) {

                    vmMLinkManBeanGet = vmMLinkManBean.get();

                    vmMLinkManBeanGetJavaLangObjectNull = (vmMLinkManBeanGet) != (null);
                    if (vmMLinkManBeanGetJavaLangObjectNull) {

                        vmMLinkManBeanGet.setLkmName(nameEditText);
                    }
                }
            }
        }
    };
    @NonNull
    private final LinearLayout saveLayout;
    /**
     * Same null-checked chain as the mobile listener, copying positionEdit's text into lkmPostion.
     */
    private InverseBindingListener positionEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String positionEditText = TextViewBindingAdapter.getTextString(positionEdit);
            CrmContactAddViewModel vm = mVm;
            // vm?.mLinkManBean?.get()?.lkmPostion = positionEditText
            boolean vmJavaLangObjectNull = false;
            boolean vmMLinkManBeanJavaLangObjectNull = false;
            boolean vmMLinkManBeanGetJavaLangObjectNull = false;
            android.databinding.ObservableField<com.selnodex.model.LinkManBean> vmMLinkManBean = null;
            com.selnodex.model.LinkManBean vmMLinkManBeanGet = null;

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vmMLinkManBean = vm.mLinkManBean;

                vmMLinkManBeanJavaLangObjectNull = (vmMLinkManBean) != (null);
                if (vmMLinkManBeanJavaLangObjectNull) {

                    vmMLinkManBeanGet = vmMLinkManBean.get();

                    vmMLinkManBeanGetJavaLangObjectNull = (vmMLinkManBeanGet) != (null);
                    if (vmMLinkManBeanGetJavaLangObjectNull) {

                        vmMLinkManBeanGet.setLkmPostion(positionEditText);
                    }
                }
            }
        }
    };
    @NonNull
    private final EditText telEdit;
    /**
     * Same null-checked chain as the mobile listener, copying telEdit's text into lkmTel.
     */
    private InverseBindingListener telEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String telEditText = TextViewBindingAdapter.getTextString(telEdit);
            CrmContactAddViewModel vm = mVm;
            // vm?.mLinkManBean?.get()?.lkmTel = telEditText
            boolean vmJavaLangObjectNull = false;
            boolean vmMLinkManBeanJavaLangObjectNull = false;
            boolean vmMLinkManBeanGetJavaLangObjectNull = false;
            android.databinding.ObservableField<com.selnodex.model.LinkManBean> vmMLinkManBean = null;
            com.selnodex.model.LinkManBean vmMLinkManBeanGet = null;

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vmMLinkManBean = vm.mLinkManBean;

                vmMLinkManBeanJavaLangObjectNull = (vmMLinkManBean) != (null);
                if (vmMLinkManBeanJavaLangObjectNull) {

                    vmMLinkManBeanGet = vmMLinkManBean.get();

                    vmMLinkManBeanGetJavaLangObjectNull = (vmMLinkManBeanGet) != (null);
                    if (vmMLinkManBeanGetJavaLangObjectNull) {

                        vmMLinkManBeanGet.setLkmTel(telEditText);
                    }
                }
            }
        }
    };
    @NonNull
    private final EditText positionEdit;
    @NonNull
    public final RadioButton cbSex;
    @NonNull
    public final ImageView ivIdCardFront;
    @NonNull
    public final TextView tvCard;
    /**
     * Same null-checked chain as the mobile listener, copying emailEdit's text into lkmEmail.
     */
    private InverseBindingListener emailEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String emailEditText = TextViewBindingAdapter.getTextString(emailEdit);
            CrmContactAddViewModel vm = mVm;
            // vm?.mLinkManBean?.get()?.lkmEmail = emailEditText
            boolean vmJavaLangObjectNull = false;
            boolean vmMLinkManBeanJavaLangObjectNull = false;
            boolean vmMLinkManBeanGetJavaLangObjectNull = false;
            android.databinding.ObservableField<com.selnodex.model.LinkManBean> vmMLinkManBean = null;
            com.selnodex.model.LinkManBean vmMLinkManBeanGet = null;

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vmMLinkManBean = vm.mLinkManBean;

                vmMLinkManBeanJavaLangObjectNull = (vmMLinkManBean) != (null);
                if (vmMLinkManBeanJavaLangObjectNull) {

                    vmMLinkManBeanGet = vmMLinkManBean.get();

                    vmMLinkManBeanGetJavaLangObjectNull = (vmMLinkManBeanGet) != (null);
                    if (vmMLinkManBeanGetJavaLangObjectNull) {

                        vmMLinkManBeanGet.setLkmEmail(emailEditText);
                    }
                }
            }
        }
    };
    /**
     * Same null-checked chain as the mobile listener, copying memoEdit's text into lkmMemo.
     */
    private InverseBindingListener memoEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String memoEditText = TextViewBindingAdapter.getTextString(memoEdit);
            CrmContactAddViewModel vm = mVm;
            // vm?.mLinkManBean?.get()?.lkmMemo = memoEditText
            boolean vmJavaLangObjectNull = false;
            boolean vmMLinkManBeanJavaLangObjectNull = false;
            boolean vmMLinkManBeanGetJavaLangObjectNull = false;
            android.databinding.ObservableField<com.selnodex.model.LinkManBean> vmMLinkManBean = null;
            com.selnodex.model.LinkManBean vmMLinkManBeanGet = null;

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vmMLinkManBean = vm.mLinkManBean;

                vmMLinkManBeanJavaLangObjectNull = (vmMLinkManBean) != (null);
                if (vmMLinkManBeanJavaLangObjectNull) {

                    vmMLinkManBeanGet = vmMLinkManBean.get();

                    vmMLinkManBeanGetJavaLangObjectNull = (vmMLinkManBeanGet) != (null);
                    if (vmMLinkManBeanGetJavaLangObjectNull) {

                        vmMLinkManBeanGet.setLkmMemo(memoEditText);
                    }
                }
            }
        }
    };
    @NonNull
    private final LinearLayout idCardLayout;
    @NonNull
    private final RelativeLayout linkManLayout;
    @NonNull
    private final RadioButton cbSexOther;
    /**
     * May be null. Every read of it in the listeners and in executeBindings is guarded, and a null
     * model leaves text empty, fields disabled and the layouts gone.
     */
    @Nullable
    private CrmContactAddViewModel mVm;
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows the value to 0x10.
     */
    private long mDirtyFlags = -1L;

    public ActivityCrmcontactAddBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the count of observable fields this binding watches, matching local ids 0 to 2
        // in onFieldChange and updateRegistration.
        super(bindingComponent, root, 3);
        // Collects 14 views into an array. Slots 0 to 12 come from binding tags in the layout, and
        // slot 13 comes from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.cbSex = (RadioButton) bindings[6];
        // Clears the binding tag once the view has been captured, so the tag slot is free for
        // other use.
        this.cbSex.setTag(null);
        this.ivIdCardFront = (ImageView) bindings[4];
        this.ivIdCardFront.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.linkManLayout = (RelativeLayout) bindings[1];
        this.linkManLayout.setTag(null);
        this.mobileEdit = (EditText) bindings[10];
        this.mobileEdit.setTag(null);
        this.emailEdit = (EditText) bindings[11];
        this.emailEdit.setTag(null);
        this.memoEdit = (EditText) bindings[12];
        this.memoEdit.setTag(null);
        this.saveLayout = (LinearLayout) bindings[2];
        this.saveLayout.setTag(null);
        this.idCardLayout = (LinearLayout) bindings[3];
        this.idCardLayout.setTag(null);
        this.nameEdit = (EditText) bindings[5];
        this.nameEdit.setTag(null);
        this.cbSexOther = (RadioButton) bindings[7];
        this.cbSexOther.setTag(null);
        this.positionEdit = (EditText) bindings[8];
        this.positionEdit.setTag(null);
        this.telEdit = (EditText) bindings[9];
        this.telEdit.setTag(null);
        this.tvCard = (TextView) bindings[13];
        // Marks the root so that later lookups can find this binding from the view.
        setRootTag(root);
        // Schedules the first full bind. Until it runs, the views show no model data and have no
        // text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs. Bit 0x10 falls inside every mask tested in
                // executeBindings, so any earlier bits would change nothing.
                mDirtyFlags = 0x10L;
        }
        // Asks for executeBindings to run; the lock is released first so the rebind does not hold
        // it.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, from a field change, a new model or a full invalidate, means work is
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the vm variable, the same id setVm passes to notifyPropertyChanged.
        if (2 == variableId) {
            setVm((CrmContactAddViewModel) variable);
        }
        else {
            // Unknown variable ids are left alone and reported as not set, so the caller can tell
            // nothing was bound.
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable CrmContactAddViewModel Vm) {
        // The field is assigned before the lock is taken, so executeBindings reads whichever model
        // was set last.
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x8 hits masks 0x19, 0x1a, 0x18 and 0x1c but not 0x10. A new model therefore
            // refreshes all data and handlers but does not reattach the text watchers. Those read
            // mVm live anyway.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id that executeBindings passed to updateRegistration: 0 for
        // mLinkManBean, 1 for isSave and 2 for mFrontPath. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmMLinkManBean((ObservableField<LinkManBean>) object, fieldId);
            case 1 :
                return onChangeVmIsSave((ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onChangeVmMFrontPath((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmMLinkManBean(ObservableField<LinkManBean> VmMLinkManBean, int fieldId) {
        // Only a whole-value change (fieldId 0), such as a set call on the field, marks the bean
        // dirty. Other property ids return false so no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsSave(ObservableField<Boolean> VmIsSave, int fieldId) {
        // isSave changes set bit 0x2, which reaches only mask 0x1a and so refreshes just the
        // enabled state, hints and visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMFrontPath(ObservableField<String> VmMFrontPath, int fieldId) {
        // mFrontPath changes set bit 0x4, which reaches only mask 0x1c and so reloads just the
        // ID-card image.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and clears the flags in one locked step. Any change that arrives while
        // the views are updated sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selnodex.model.LinkManBean vmMLinkManBeanGetValue = null;
        int vmIsSaveViewVISIBLEViewGONE = 0;
        java.lang.String vmMFrontPathGet = null;
        java.lang.String vmMLinkManBeanGetValueLkmMobile = null;
        java.lang.String vmMLinkManBeanGetValueLkmEmail = null;
        java.lang.String vmMLinkManBeanGetValueLkmMemo = null;
        java.lang.String vmMLinkManBeanGetValueLkmName = null;
        boolean vmMLinkManBeanGetValueLkmSex2ToInt2JavaLangObjectNullBoolean = false;
        java.lang.String vmMLinkManBeanGetValueLkmPostion = null;
        boolean vmMLinkManBeanGetValueLkmSexToInt1JavaLangObjectNullBoolean = false;
        int vmMLinkManBeanGetValueLkmSex = 0;
        java.lang.String vmMLinkManBeanGetValueLkmTel = null;
        java.lang.Boolean vmIsSaveGet = null;
        android.databinding.ObservableField<com.selnodex.model.LinkManBean> vmMLinkManBean = null;
        android.databinding.ObservableField<java.lang.Boolean> vmIsSave = null;
        boolean vmIsSaveGetBoolean = false;
        java.lang.String mobileEditHint = null;
        java.lang.String emailEditHint = null;
        java.lang.String memoEditHint = null;
        java.lang.String nameEditHint = null;
        java.lang.String positionEditHint = null;
        java.lang.String telEditHint = null;
        android.databinding.ObservableField<java.lang.String> vmMFrontPath = null;
        // The model is read once into a local, so every block in this pass uses the same instance
        // even if setVm runs concurrently.
        CrmContactAddViewModel vm = mVm;
        Action vmSexAction = null;
        Action vmIdCardFrontAction = null;

        // Mask 0x1f covers bits 0x1 to 0x10, every source of change that needs a value read from
        // the model.
        if ((dirtyFlags & 0x1fL) != 0) {

            // Mask 0x19 covers a bean change, a new model or a full rebind.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (vm != null) {
                        // read vm.mLinkManBean
                        vmMLinkManBean = vm.mLinkManBean;
                    }
                    // Re-registers observer id 0 on the current field instance, so a replaced or
                    // newly set view model is the one watched. With no model the argument is null.
                    updateRegistration(0, vmMLinkManBean);


                    if (vmMLinkManBean != null) {
                        // read vm.mLinkManBean.get()
                        vmMLinkManBeanGetValue = vmMLinkManBean.get();
                    }


                    // With a null bean every string stays null and lkmSex stays 0, so the texts
                    // are cleared and neither sex button ends up checked.
                    if (vmMLinkManBeanGetValue != null) {
                        // read vm.mLinkManBean.get().lkmMobile
                        vmMLinkManBeanGetValueLkmMobile = vmMLinkManBeanGetValue.getLkmMobile();
                        // read vm.mLinkManBean.get().lkmEmail
                        vmMLinkManBeanGetValueLkmEmail = vmMLinkManBeanGetValue.getLkmEmail();
                        // read vm.mLinkManBean.get().lkmMemo
                        vmMLinkManBeanGetValueLkmMemo = vmMLinkManBeanGetValue.getLkmMemo();
                        // read vm.mLinkManBean.get().lkmName
                        vmMLinkManBeanGetValueLkmName = vmMLinkManBeanGetValue.getLkmName();
                        // read vm.mLinkManBean.get().lkmPostion
                        vmMLinkManBeanGetValueLkmPostion = vmMLinkManBeanGetValue.getLkmPostion();
                        // read vm.mLinkManBean.get().lkmSex
                        vmMLinkManBeanGetValueLkmSex = vmMLinkManBeanGetValue.getLkmSex();
                        // read vm.mLinkManBean.get().lkmTel
                        vmMLinkManBeanGetValueLkmTel = vmMLinkManBeanGetValue.getLkmTel();
                    }



                // read vm.mLinkManBean.get().lkmSex == 2
                vmMLinkManBeanGetValueLkmSex2ToInt2JavaLangObjectNullBoolean = (((vmMLinkManBeanGetValueLkmSex)) == (((2))));


                // read vm.mLinkManBean.get().lkmSex == 1
                vmMLinkManBeanGetValueLkmSexToInt1JavaLangObjectNullBoolean = (((vmMLinkManBeanGetValueLkmSex)) == (((1))));
            }

            // Mask 0x1a covers an isSave change, a new model or a full rebind.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (vm != null) {
                        // read vm.isSave
                        vmIsSave = vm.isSave;
                    }
                    // Observer id 1 watches isSave, so a set call on it reaches onFieldChange case
                    // 1.
                    updateRegistration(1, vmIsSave);


                    // A null field leaves the Boolean null. safeUnbox then turns it into false, so
                    // a missing isSave behaves like read-only mode.
                    if (vmIsSave != null) {
                        // read vm.isSave.get()
                        vmIsSaveGet = vmIsSave.get();
                    }


                    // read safeUnbox(vm.isSave.get())
                    vmIsSaveGetBoolean = DynamicUtil.safeUnbox(vmIsSaveGet);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(vmIsSaveGetBoolean) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                    } else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                    }
                }


                // read safeUnbox(vm.isSave.get()) ? View.VISIBLE : View.GONE
                vmIsSaveViewVISIBLEViewGONE = ((vmIsSaveGetBoolean? android.view.View.VISIBLE : android.view.View.GONE));

                // editable fields show the input hint, read-only ones a blank hint
                mobileEditHint = vmIsSaveGetBoolean ? mobileEdit.getResources().getString(R.string.please_hint) : mobileEdit.getResources().getString(R.string.blank);
                nameEditHint = vmIsSaveGetBoolean ? nameEdit.getResources().getString(R.string.please_hint) : nameEdit.getResources().getString(R.string.blank);
                emailEditHint = vmIsSaveGetBoolean ? emailEdit.getResources().getString(R.string.please_hint) : emailEdit.getResources().getString(R.string.blank);
                positionEditHint = vmIsSaveGetBoolean ? positionEdit.getResources().getString(R.string.please_hint) : positionEdit.getResources().getString(R.string.blank);
                telEditHint = vmIsSaveGetBoolean ? telEdit.getResources().getString(R.string.please_hint) : telEdit.getResources().getString(R.string.blank);
                memoEditHint = vmIsSaveGetBoolean ? memoEdit.getResources().getString(R.string.please_hint) : memoEdit.getResources().getString(R.string.blank);
            }

            // Mask 0x18 fires only for a new model or a full rebind. The actions are plain fields
            // with no observer, so replacing vm.sexAction later takes effect only after setVm or
            // invalidateAll.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (vm != null) {
                        // read vm.sexAction
                        vmSexAction = vm.sexAction;
                        // read vm.idCardFrontAction
                        vmIdCardFrontAction = vm.idCardFrontAction;
                    }
            }

            // Mask 0x1c covers an mFrontPath change, a new model or a full rebind.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (vm != null) {
                        // read vm.mFrontPath
                        vmMFrontPath = vm.mFrontPath;
                    }
                    // Observer id 2 watches mFrontPath, so a set call on it reaches onFieldChange
                    // case 2 and reloads the image.
                    updateRegistration(2, vmMFrontPath);


                    // A null field leaves the path null, which is still passed on to loadImage
                    // below.
                    if (vmMFrontPath != null) {
                        // read vm.mFrontPath.get()
                        vmMFrontPathGet = vmMFrontPath.get();
                    }
            }
        }
        // Applies the save mode. When isSave is true, every input and both radio buttons are
        // enabled, linkManLayout and saveLayout become VISIBLE and the hints read please_hint.
        // When it is false or null, everything is disabled, both layouts become GONE and the hints
        // use the blank string.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.cbSex.setEnabled(vmIsSaveGetBoolean);
            this.linkManLayout.setVisibility(vmIsSaveViewVISIBLEViewGONE);
            this.mobileEdit.setEnabled(vmIsSaveGetBoolean);
            this.mobileEdit.setHint(mobileEditHint);
            this.emailEdit.setEnabled(vmIsSaveGetBoolean);
            this.emailEdit.setHint(emailEditHint);
            this.memoEdit.setEnabled(vmIsSaveGetBoolean);
            this.memoEdit.setHint(memoEditHint);
            this.saveLayout.setVisibility(vmIsSaveViewVISIBLEViewGONE);
            this.nameEdit.setEnabled(vmIsSaveGetBoolean);
            this.nameEdit.setHint(nameEditHint);
            this.cbSexOther.setEnabled(vmIsSaveGetBoolean);
            this.positionEdit.setEnabled(vmIsSaveGetBoolean);
            this.positionEdit.setHint(positionEditHint);
            this.telEdit.setEnabled(vmIsSaveGetBoolean);
            this.telEdit.setHint(telEditHint);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Wraps each view model Action in a click listener. Both are replaced together
            // whenever the model changes.
            this.cbSex.setOnClickListener(BindingAdapters.toOnClickListener(vmSexAction));
            this.idCardLayout.setOnClickListener(BindingAdapters.toOnClickListener(vmIdCardFrontAction));
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // cbSex is checked only when lkmSex is 1 and cbSexOther only when it is 2. With lkmSex
            // 0 or any other value, including the 0 left by a null bean, both buttons end up
            // unchecked.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbSex, vmMLinkManBeanGetValueLkmSexToInt1JavaLangObjectNullBoolean);
            // Copies the bean's strings into the EditTexts. Typing then calls the matching inverse
            // listener, which writes the text back into the same bean.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mobileEdit, vmMLinkManBeanGetValueLkmMobile);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.emailEdit, vmMLinkManBeanGetValueLkmEmail);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.memoEdit, vmMLinkManBeanGetValueLkmMemo);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameEdit, vmMLinkManBeanGetValueLkmName);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbSexOther, vmMLinkManBeanGetValueLkmSex2ToInt2JavaLangObjectNullBoolean);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.positionEdit, vmMLinkManBeanGetValueLkmPostion);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.telEdit, vmMLinkManBeanGetValueLkmTel);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Loads the image at mFrontPath into the ID-card view, passing two drawables from
            // resources to the shared adapter along with the path.
            com.selnodex.control.adapter.base.ImageViewAttrAdapter.loadImage(this.ivIdCardFront, vmMFrontPathGet, getDrawableFromResource(this.ivIdCardFront, R.drawable.ic_photo_loading), getDrawableFromResource(this.ivIdCardFront, R.drawable.mp_z));
        }
        // Only a full rebind (bit 0x10) attaches the watchers. The constructor's invalidateAll
        // makes this happen on the first pass, and setVm alone does not reattach them.
        if ((dirtyFlags & 0x10L) != 0) {

            // Only the final inverse-binding argument is non-null, so each watcher's only job is
            // to call that field's listener.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mobileEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mobileEditandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailEditandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.memoEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, memoEditandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameEditandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.positionEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, positionEditandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.telEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, telEditandroidTextAttrChanged);
        }
    }

    @NonNull
    public static ActivityCrmcontactAddBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view's tag must equal this layout's binding tag. Any other view, or one with no
        // tag, makes bind throw a RuntimeException that names the tag found.
        if (!"layout/activity_crmcontact_add_0".equals(view.getTag()))
        { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
        return new ActivityCrmcontactAddBinding(bindingComponent, view);
    }
}
