/*
 * Keeps a form of ten text fields and two radio buttons in step with a BasicList held in the view
 * model's basicBean ObservableField, in both directions. Model-to-view updates go through setVm
 * and onFieldChange, which only set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes a snapshot of those bits and pushes the bean's values into the views. View-to-model
 * updates go through one InverseBindingListener per text field, and each calls the matching bean
 * setter with the edited text. The radio buttons are one-way: ifsend decides which one is checked,
 * and a click on rbIfsend runs the view model's ifsendAtion.
 */
package com.selnodex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.ScrollView;

import com.selnodex.control.activity.BasicInfoOtherViewModel;
import com.selnodex.control.adapter.base.BindingAdapters;
import com.selnodex.model.UserDetailBean;

import io.reactivex.functions.Action;

/**
 * Binding for the layout whose root is tagged activity_basic_info_other_0. Instances come from
 * bind or the constructor. Every view write happens inside executeBindings, which runs on the pass
 * the base class schedules after requestRebind.
 */
public class ActivityBasicInfoOtherBinding extends ViewDataBinding {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Null because no view is found by ID alone; mapBindings finds every view here through its
     * binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * The only public view field. It is checked when ifsend is 1, and it is also the view that
     * carries the ifsendAtion click listener.
     */
    @NonNull
    public final RadioButton rbIfsend;
    /**
     * The current view model, which may be null. With null, each read in executeBindings falls
     * back to null text and unchecked buttons, and each inverse listener discards the edit.
     */
    @Nullable
    private BasicInfoOtherViewModel mVm;
    /**
     * Pushes etHeight edits into the bean. It walks vm, vm.basicBean and basicBean.get() in turn
     * and calls setHeight only when all three are non-null; otherwise the typed text stays in the
     * view and never reaches the model. It writes into the held object instead of calling set on
     * the ObservableField, so the basicBean registration sees no change and this path sets no
     * dirty bit.
     */
    private InverseBindingListener etHeightTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.basicBean.height
            //         is vm.basicBean.get().setHeight(callbackArg0)
            String callbackArg0 = TextViewBindingAdapter.getTextString(etHeight);
            // vm
            BasicInfoOtherViewModel vm = mVm;
            // vm.basicBean
            ObservableField<UserDetailBean.BasicList> vmBasicBean = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.basicBean != null
            boolean vmBasicBeanJavaLangObjectNull = false;
            // vm.basicBean.get()
            UserDetailBean.BasicList vmBasicBeanJavaLangObjectnull = null;

            // Each check guards the next dereference. A null at any level ends the listener
            // quietly, with no write and no exception.
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vmBasicBean = vm.basicBean;

                vmBasicBeanJavaLangObjectNull = (vmBasicBean) != (null);
                if (vmBasicBeanJavaLangObjectNull) {

                    vmBasicBeanJavaLangObjectnull = (vmBasicBean.get());
                    // get() may return null even when basicBean itself exists, so this last check
                    // still guards the setter call.
                    if (vmBasicBeanJavaLangObjectnull != null) {
                        vmBasicBeanJavaLangObjectnull.setHeight(callbackArg0);
                    }
                }
            }
        }
    };
    /**
     * Same null chain and silent drop as the height listener, writing etSendaddress text through
     * setSendaddress.
     */
    private InverseBindingListener etSendaddressTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.basicBean.sendaddress
            //         is vm.basicBean.get().setSendaddress(callbackArg0)
            String callbackArg0 = TextViewBindingAdapter.getTextString(etSendaddress);
            // vm.basicBean.get()
            UserDetailBean.BasicList vmBasicBeanJavaLangObjectnull = null;
            // vm
            BasicInfoOtherViewModel vm = mVm;
            // vm.basicBean
            ObservableField<UserDetailBean.BasicList> vmBasicBean = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.basicBean != null
            boolean vmBasicBeanJavaLangObjectNull = false;

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vmBasicBean = vm.basicBean;

                vmBasicBeanJavaLangObjectNull = (vmBasicBean) != (null);
                if (vmBasicBeanJavaLangObjectNull) {

                    vmBasicBeanJavaLangObjectnull = (vmBasicBean.get());
                    if (vmBasicBeanJavaLangObjectnull != null) {
                        vmBasicBeanJavaLangObjectnull.setSendaddress(callbackArg0);
                    }
                }
            }
        }
    };
    /**
     * Same pattern for etWeight, writing through setWeight; the value stays a String exactly as
     * typed, with no parsing here.
     */
    private InverseBindingListener etWeightTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.basicBean.weight
            //         is vm.basicBean.get().setWeight(callbackArg0)
            String callbackArg0 = TextViewBindingAdapter.getTextString(etWeight);
            // vm.basicBean != null
            boolean vmBasicBeanJavaLangObjectNull = false;
            // vm.basicBean
            ObservableField<UserDetailBean.BasicList> vmBasicBean = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            BasicInfoOtherViewModel vm = mVm;
            // vm.basicBean.get()
            UserDetailBean.BasicList vmBasicBeanJavaLangObjectnull = null;

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vmBasicBean = vm.basicBean;

                vmBasicBeanJavaLangObjectNull = (vmBasicBean) != (null);
                if (vmBasicBeanJavaLangObjectNull) {

                    vmBasicBeanJavaLangObjectnull = (vmBasicBean.get());
                    if (vmBasicBeanJavaLangObjectnull != null) {
                        vmBasicBeanJavaLangObjectnull.setWeight(callbackArg0);
                    }
                }
            }
        }
    };
    /**
     * Same pattern for etVision, writing through setVision when vm, basicBean and its value are
     * all present.
     */
    private InverseBindingListener etVisionTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.basicBean.vision
            //         is vm.basicBean.get().setVision(callbackArg0)
            String callbackArg0 = TextViewBindingAdapter.getTextString(etVision);
            // vm
            BasicInfoOtherViewModel vm = mVm;
            // vm.basicBean != null
            boolean vmBasicBeanJavaLangObjectNull = false;
            // vm.basicBean
            ObservableField<UserDetailBean.BasicList> vmBasicBean = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.basicBean.get()
            UserDetailBean.BasicList vmBasicBeanJavaLangObjectnull = null;

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vmBasicBean = vm.basicBean;

                vmBasicBeanJavaLangObjectNull = (vmBasicBean) != (null);
                if (vmBasicBeanJavaLangObjectNull) {

                    vmBasicBeanJavaLangObjectnull = (vmBasicBean.get());
                    if (vmBasicBeanJavaLangObjectnull != null) {
                        vmBasicBeanJavaLangObjectnull.setVision(callbackArg0);
                    }
                }
            }
        }
    };
    /**
     * Same pattern for etQq, writing through setQq; an edit made while no bean is held is lost.
     */
    private InverseBindingListener etQqTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.basicBean.qq
            //         is vm.basicBean.get().setQq(callbackArg0)
            String callbackArg0 = TextViewBindingAdapter.getTextString(etQq);
            // vm.basicBean != null
            boolean vmBasicBeanJavaLangObjectNull = false;
            // vm.basicBean.get()
            UserDetailBean.BasicList vmBasicBeanJavaLangObjectnull = null;
            // vm
            BasicInfoOtherViewModel vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.basicBean
            ObservableField<UserDetailBean.BasicList> vmBasicBean = null;

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vmBasicBean = vm.basicBean;

                vmBasicBeanJavaLangObjectNull = (vmBasicBean) != (null);
                if (vmBasicBeanJavaLangObjectNull) {

                    vmBasicBeanJavaLangObjectnull = (vmBasicBean.get());
                    if (vmBasicBeanJavaLangObjectnull != null) {
                        vmBasicBeanJavaLangObjectnull.setQq(callbackArg0);
                    }
                }
            }
        }
    };
    /**
     * Same pattern for etMail, writing the raw text through setMail.
     */
    private InverseBindingListener etMailTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.basicBean.mail
            //         is vm.basicBean.get().setMail(callbackArg0)
            String callbackArg0 = TextViewBindingAdapter.getTextString(etMail);
            // vm.basicBean.get()
            UserDetailBean.BasicList vmBasicBeanJavaLangObjectnull = null;
            // vm
            BasicInfoOtherViewModel vm = mVm;
            // vm.basicBean != null
            boolean vmBasicBeanJavaLangObjectNull = false;
            // vm.basicBean
            ObservableField<UserDetailBean.BasicList> vmBasicBean = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vmBasicBean = vm.basicBean;

                vmBasicBeanJavaLangObjectNull = (vmBasicBean) != (null);
                if (vmBasicBeanJavaLangObjectNull) {

                    vmBasicBeanJavaLangObjectnull = (vmBasicBean.get());
                    if (vmBasicBeanJavaLangObjectnull != null) {
                        vmBasicBeanJavaLangObjectnull.setMail(callbackArg0);
                    }
                }
            }
        }
    };
    /**
     * Same pattern for etWeixinid, writing through setWeixinid.
     */
    private InverseBindingListener etWeixinidTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.basicBean.weixinid
            //         is vm.basicBean.get().setWeixinid(callbackArg0)
            String callbackArg0 = TextViewBindingAdapter.getTextString(etWeixinid);
            // vm.basicBean != null
            boolean vmBasicBeanJavaLangObjectNull = false;
            // vm
            BasicInfoOtherViewModel vm = mVm;
            // vm.basicBean
            ObservableField<UserDetailBean.BasicList> vmBasicBean = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.basicBean.get()
            UserDetailBean.BasicList vmBasicBeanJavaLangObjectnull = null;

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vmBasicBean = vm.basicBean;

                vmBasicBeanJavaLangObjectNull = (vmBasicBean) != (null);
                if (vmBasicBeanJavaLangObjectNull) {

                    vmBasicBeanJavaLangObjectnull = (vmBasicBean.get());
                    if (vmBasicBeanJavaLangObjectnull != null) {
                        vmBasicBeanJavaLangObjectnull.setWeixinid(callbackArg0);
                    }
                }
            }
        }
    };
    /**
     * Same pattern for etBirthplace, writing through setBirthplace.
     */
    private InverseBindingListener etBirthplaceTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.basicBean.birthplace
            //         is vm.basicBean.get().setBirthplace(callbackArg0)
            String callbackArg0 = TextViewBindingAdapter.getTextString(etBirthplace);
            // vm.basicBean != null
            boolean vmBasicBeanJavaLangObjectNull = false;
            // vm.basicBean.get()
            UserDetailBean.BasicList vmBasicBeanJavaLangObjectnull = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            BasicInfoOtherViewModel vm = mVm;
            // vm.basicBean
            ObservableField<UserDetailBean.BasicList> vmBasicBean = null;

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vmBasicBean = vm.basicBean;

                vmBasicBeanJavaLangObjectNull = (vmBasicBean) != (null);
                if (vmBasicBeanJavaLangObjectNull) {

                    vmBasicBeanJavaLangObjectnull = (vmBasicBean.get());
                    if (vmBasicBeanJavaLangObjectnull != null) {
                        vmBasicBeanJavaLangObjectnull.setBirthplace(callbackArg0);
                    }
                }
            }
        }
    };
    /**
     * Same pattern for etAddress, writing through setAddress.
     */
    private InverseBindingListener etAddressTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.basicBean.address
            //         is vm.basicBean.get().setAddress(callbackArg0)
            String callbackArg0 = TextViewBindingAdapter.getTextString(etAddress);
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.basicBean != null
            boolean vmBasicBeanJavaLangObjectNull = false;
            // vm.basicBean
            ObservableField<UserDetailBean.BasicList> vmBasicBean = null;
            // vm.basicBean.get()
            UserDetailBean.BasicList vmBasicBeanJavaLangObjectnull = null;
            // vm
            BasicInfoOtherViewModel vm = mVm;

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vmBasicBean = vm.basicBean;

                vmBasicBeanJavaLangObjectNull = (vmBasicBean) != (null);
                if (vmBasicBeanJavaLangObjectNull) {

                    vmBasicBeanJavaLangObjectnull = (vmBasicBean.get());
                    if (vmBasicBeanJavaLangObjectnull != null) {
                        vmBasicBeanJavaLangObjectnull.setAddress(callbackArg0);
                    }
                }
            }
        }
    };
    /**
     * Same pattern for etReferee, writing through setReferee. It is the last of the ten listeners
     * wired in executeBindings.
     */
    private InverseBindingListener etRefereeTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.basicBean.referee
            //         is vm.basicBean.get().setReferee(callbackArg0)
            String callbackArg0 = TextViewBindingAdapter.getTextString(etReferee);
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            BasicInfoOtherViewModel vm = mVm;
            // vm.basicBean.get()
            UserDetailBean.BasicList vmBasicBeanJavaLangObjectnull = null;
            // vm.basicBean != null
            boolean vmBasicBeanJavaLangObjectNull = false;
            // vm.basicBean
            ObservableField<UserDetailBean.BasicList> vmBasicBean = null;

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vmBasicBean = vm.basicBean;

                vmBasicBeanJavaLangObjectNull = (vmBasicBean) != (null);
                if (vmBasicBeanJavaLangObjectNull) {

                    vmBasicBeanJavaLangObjectnull = (vmBasicBean.get());
                    if (vmBasicBeanJavaLangObjectnull != null) {
                        vmBasicBeanJavaLangObjectnull.setReferee(callbackArg0);
                    }
                }
            }
        }
    };
    // views
    @NonNull
    private final ScrollView scrollView;
    /**
     * Bound two-way to the bean's height. This field and the other private EditText fields are
     * written only by executeBindings and read only by their inverse listeners.
     */
    @NonNull
    private final EditText etHeight;
    /**
     * Checked when ifsend is 2. Unlike rbIfsend it is private and has no click binding.
     */
    @NonNull
    private final RadioButton rbIfsendTwo;
    @NonNull
    private final EditText etSendaddress;
    @NonNull
    private final EditText etWeight;
    @NonNull
    private final EditText etVision;
    @NonNull
    private final EditText etQq;
    @NonNull
    private final EditText etMail;
    @NonNull
    private final EditText etWeixinid;
    @NonNull
    private final EditText etBirthplace;
    @NonNull
    private final EditText etAddress;
    @NonNull
    private final EditText etReferee;
    // dirty flags: 0x1L = vm.basicBean, 0x2L = vm, 0x4L = full rebind
    private long mDirtyFlags = -1L;

    /**
     * Wraps an already inflated root. The 1 passed to super is the number of observable fields
     * this binding watches, which matches the single local field id 0 used for basicBean.
     */
    public ActivityBasicInfoOtherBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // mapBindings fills a 13-slot array by binding tag index. The casts below need index 0 to
        // be the ScrollView, 1 to 9 and 12 to be EditTexts, and 10 and 11 to be the radio buttons,
        // so a layout whose tags disagree fails here with a ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.scrollView = (ScrollView) bindings[0];
        // Each view's binding tag is cleared once the view is mapped. setRootTag then ties this
        // binding to the root view.
        this.scrollView.setTag(null);
        this.etHeight = (EditText) bindings[1];
        this.etHeight.setTag(null);
        this.rbIfsendTwo = (RadioButton) bindings[11];
        this.rbIfsendTwo.setTag(null);
        this.etSendaddress = (EditText) bindings[12];
        this.etSendaddress.setTag(null);
        this.etWeight = (EditText) bindings[2];
        this.etWeight.setTag(null);
        this.etVision = (EditText) bindings[3];
        this.etVision.setTag(null);
        this.etQq = (EditText) bindings[4];
        this.etQq.setTag(null);
        this.etMail = (EditText) bindings[5];
        this.etMail.setTag(null);
        this.etWeixinid = (EditText) bindings[6];
        this.etWeixinid.setTag(null);
        this.etBirthplace = (EditText) bindings[7];
        this.etBirthplace.setTag(null);
        this.etAddress = (EditText) bindings[8];
        this.etAddress.setTag(null);
        this.etReferee = (EditText) bindings[9];
        this.etReferee.setTag(null);
        this.rbIfsend = (RadioButton) bindings[10];
        this.rbIfsend.setTag(null);
        setRootTag(root);
        // Replaces the initial -1L dirty value with 0x4. As a result, the first executeBindings
        // fills every view and installs every text watcher and the click listener, even before any
        // view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, because 0x4 already selects every block in
            // executeBindings: 0x4 & 0x7 and 0x4 & 0x6 are both non-zero, so earlier bits add
            // nothing.
            mDirtyFlags = 0x4L;
        }
        // Runs outside the lock. requestRebind schedules executeBindings instead of running it, so
        // several invalidations before the next pass collapse into one.
        requestRebind();
    }

    /**
     * True from the moment any change is flagged until executeBindings clears the flags at the
     * start of its pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 2, which setVm also reports. Any other id returns false and changes
     * nothing. A value of the wrong type for id 2 throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setVm((BasicInfoOtherViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the new view model and sets bit 0x2, so the next pass re-reads vm.basicBean and
     * vm.ifsendAtion. Null is allowed: the pass then drops the old basicBean registration and
     * blanks the views.
     */
    public void setVm(@Nullable BasicInfoOtherViewModel Vm) {
        this.mVm = Vm;
        // Flags are written under the same lock that executeBindings uses to take and clear them,
        // so a change flagged during a pass survives into the next one.
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that property 2, the vm variable, changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Routes change callbacks from watched observables by the local id given to
     * updateRegistration. Id 0, for vm.basicBean, is the only one used. Returning true makes the
     * base class schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBasicBean((ObservableField<UserDetailBean.BasicList>) object, fieldId);
        }
        return false;
    }

    /**
     * Reacts only to field id 0, which ObservableField reports when set replaces its value. Other
     * ids are ignored and schedule nothing. The parameter is not read, because executeBindings
     * re-reads the field through vm.
     */
    private boolean onChangeBasicBean(ObservableField<UserDetailBean.BasicList> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes to the views: it takes the flags, reads the needed model values,
     * then writes views in blocks chosen by the snapshot bits. Example: after basicBean.set(bean),
     * only 0x1 is set. 0x1 & 0x7 is non-zero, so the texts and buttons refresh. 0x1 & 0x6 and 0x1
     * & 0x4 are zero, so the watchers and click listener stay as they are.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the snapshot and resets it in one locked step, so any flag set after this point
        // belongs to the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand when any link in vm.basicBean.get() is null. Every text then
        // becomes null and ifsend stays 0, which leaves both radio buttons unchecked.
        java.lang.String vmBasicBeanHeight = null;
        java.lang.String vmBasicBeanSendaddress = null;
        java.lang.String vmBasicBeanBirthplace = null;
        java.lang.String vmBasicBeanMail = null;
        java.lang.String vmBasicBeanWeixinid = null;
        java.lang.String vmBasicBeanVision = null;
        java.lang.String vmBasicBeanQq = null;
        boolean ifsendJavaLangObjectInt2 = false;
        boolean ifsendJavaLangObjectInt1 = false;
        // vm.basicBean
        ObservableField<UserDetailBean.BasicList> vmBasicBean = null;
        // vm.ifsendAtion
        Action vmIfsendAtion = null;
        // vm
        BasicInfoOtherViewModel vm = mVm;
        // vm.basicBean.get()
        UserDetailBean.BasicList vmBasicBeanJavaLangObjectnull = null;
        // vm.basicBean.ifsend
        int vmBasicBeanIfsend = 0;
        java.lang.String vmBasicBeanAddress = null;
        java.lang.String vmBasicBeanReferee = null;
        java.lang.String vmBasicBeanWeight = null;


        // Any of the three bits reaches the bean, since a new vm, a replaced bean or a full rebind
        // can each change what basicBean holds.
        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.basicBean
                    vmBasicBean = vm.basicBean;
                }
                // Moves the change listener from the previously watched ObservableField to the
                // current one; with null it only drops the old registration. Without this, a new
                // vm's basicBean would go unwatched, and later set calls on it would not refresh
                // the views.
                updateRegistration(0, vmBasicBean);


                if (vmBasicBean != null) {
                    // read vm.basicBean.get()
                    vmBasicBeanJavaLangObjectnull = vmBasicBean.get();
                }


                // The getters run only on a present bean; otherwise the null and 0 defaults above
                // flow straight to the views.
                if (vmBasicBeanJavaLangObjectnull != null) {
                    // read vm.basicBean.height
                    vmBasicBeanHeight = vmBasicBeanJavaLangObjectnull.getHeight();
                    // read vm.basicBean.sendaddress
                    vmBasicBeanSendaddress = vmBasicBeanJavaLangObjectnull.getSendaddress();
                    // read vm.basicBean.birthplace
                    vmBasicBeanBirthplace = vmBasicBeanJavaLangObjectnull.getBirthplace();
                    // read vm.basicBean.mail
                    vmBasicBeanMail = vmBasicBeanJavaLangObjectnull.getMail();
                    // read vm.basicBean.weixinid
                    vmBasicBeanWeixinid = vmBasicBeanJavaLangObjectnull.getWeixinid();
                    // read vm.basicBean.vision
                    vmBasicBeanVision = vmBasicBeanJavaLangObjectnull.getVision();
                    // read vm.basicBean.qq
                    vmBasicBeanQq = vmBasicBeanJavaLangObjectnull.getQq();
                    // read vm.basicBean.ifsend
                    vmBasicBeanIfsend = vmBasicBeanJavaLangObjectnull.getIfsend();
                    // read vm.basicBean.address
                    vmBasicBeanAddress = vmBasicBeanJavaLangObjectnull.getAddress();
                    // read vm.basicBean.referee
                    vmBasicBeanReferee = vmBasicBeanJavaLangObjectnull.getReferee();
                    // read vm.basicBean.weight
                    vmBasicBeanWeight = vmBasicBeanJavaLangObjectnull.getWeight();
                }


            // read vm.basicBean.ifsend == 2
            ifsendJavaLangObjectInt2 = (vmBasicBeanIfsend) == (2);
            // read vm.basicBean.ifsend == 1
            ifsendJavaLangObjectInt1 = (vmBasicBeanIfsend) == (1);
        }
        // The click action depends only on vm, so a replaced basicBean (0x1 alone) does not
        // re-read it.
        if ((dirtyFlags & 0x6L) != 0) {



                if (vm != null) {
                    // read vm.ifsendAtion
                    vmIfsendAtion = vm.ifsendAtion;
                }
        }
        // Setting text can fire the watchers installed below, which route the same value into the
        // bean setters. The text adapter compares against the current text and skips unchanged
        // values, so an unchanged bean does not echo back into itself.
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.etHeight, vmBasicBeanHeight);
            // At most one button ends up checked. With ifsend 2, rbIfsendTwo is checked and
            // rbIfsend cleared; with 1, the reverse. With any other value, including the default
            // 0, both are cleared.
            CompoundButtonBindingAdapter.setChecked(this.rbIfsendTwo, ifsendJavaLangObjectInt2);
            TextViewBindingAdapter.setText(this.etSendaddress, vmBasicBeanSendaddress);
            TextViewBindingAdapter.setText(this.etWeight, vmBasicBeanWeight);
            TextViewBindingAdapter.setText(this.etVision, vmBasicBeanVision);
            TextViewBindingAdapter.setText(this.etQq, vmBasicBeanQq);
            TextViewBindingAdapter.setText(this.etMail, vmBasicBeanMail);
            TextViewBindingAdapter.setText(this.etWeixinid, vmBasicBeanWeixinid);
            TextViewBindingAdapter.setText(this.etBirthplace, vmBasicBeanBirthplace);
            TextViewBindingAdapter.setText(this.etAddress, vmBasicBeanAddress);
            TextViewBindingAdapter.setText(this.etReferee, vmBasicBeanReferee);
            CompoundButtonBindingAdapter.setChecked(this.rbIfsend, ifsendJavaLangObjectInt1);
        }
        // Watchers are attached only on a full rebind, because the listener fields never change.
        // The text adapter tracks the watcher it added per view, so a later full rebind replaces
        // that watcher instead of stacking a second one.
        if ((dirtyFlags & 0x4L) != 0) {

            // The before, on and after callbacks are passed as null, so each watcher's only job on
            // an edit is to call its inverse listener.
            TextViewBindingAdapter.setTextWatcher(this.etHeight, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etHeightTextChanged);
            TextViewBindingAdapter.setTextWatcher(this.etSendaddress, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etSendaddressTextChanged);
            TextViewBindingAdapter.setTextWatcher(this.etWeight, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etWeightTextChanged);
            TextViewBindingAdapter.setTextWatcher(this.etVision, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etVisionTextChanged);
            TextViewBindingAdapter.setTextWatcher(this.etQq, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etQqTextChanged);
            TextViewBindingAdapter.setTextWatcher(this.etMail, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etMailTextChanged);
            TextViewBindingAdapter.setTextWatcher(this.etWeixinid, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etWeixinidTextChanged);
            TextViewBindingAdapter.setTextWatcher(this.etBirthplace, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etBirthplaceTextChanged);
            TextViewBindingAdapter.setTextWatcher(this.etAddress, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etAddressTextChanged);
            TextViewBindingAdapter.setTextWatcher(this.etReferee, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etRefereeTextChanged);
        }
        // Rebuilt when vm changes or on a full rebind, so the listener always wraps the current
        // vm's ifsendAtion.
        if ((dirtyFlags & 0x6L) != 0) {

            // Only rbIfsend gets a click binding; rbIfsendTwo's checked state comes from ifsend
            // alone.
            this.rbIfsend.setOnClickListener(BindingAdapters.toOnClickListener(vmIfsendAtion));
        }
    }

    /**
     * Checks the root's layout tag before building the binding. A view from another layout fails
     * at once with a RuntimeException naming its tag, instead of failing later in the
     * constructor's casts.
     */
    @NonNull
    public static ActivityBasicInfoOtherBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_basic_info_other_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBasicInfoOtherBinding(bindingComponent, view);
    }
}
