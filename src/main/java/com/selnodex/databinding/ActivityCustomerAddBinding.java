/*
 * Connects the customer-add screen's views to a CustomerAddViewModel held in mVm, in both
 * directions. Model to view: setVm, invalidateAll and the four observables of the view model
 * (isShow, mLinkManBean, mFrontPath, mCustomer) set bits in mDirtyFlags and request a rebind, and
 * executeBindings then reads the values and updates only the views whose bits are set. View to
 * model: when the full-pass bit is set, each of the fourteen EditTexts gets a text watcher whose
 * InverseBindingListener copies the typed text into the Customer or LinkManBean the view model
 * holds at that moment. Instances come from bind, which checks the root view's tag, then the
 * constructor, which picks the views out of the mapped array and queues a full pass.
 */
package com.selnodex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.selnodex.R;

/**
 * Dirty bits used throughout: 0x1 isShow changed, 0x2 mLinkManBean changed, 0x4 mFrontPath
 * changed, 0x8 mCustomer changed, 0x10 a new view model was set, 0x20 invalidateAll. Every mask in
 * executeBindings includes 0x20, so a full invalidation refreshes every view. Each mask for
 * observable data also includes 0x10, so swapping the view model refreshes all data views but does
 * not reinstall the text watchers.
 */
public class ActivityCustomerAddBinding extends ViewDataBinding {
    /**
     * Null because this layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that mapBindings finds by resource id rather than by binding tag. Only tv_card is
     * listed.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 22 is the last of the 23 slots the constructor asks mapBindings for, which is why
        // tvCard is later read from bindings[22].
        sViewsWithIds.put(R.id.tv_card, 22);
    }

    /**
     * Checked when the link man's lkmSex is 1. Its clicks run vm.sexAction through
     * BindingAdapters.toOnClickListener.
     */
    @NonNull
    public final android.widget.RadioButton cbSex;
    /**
     * Shows the image whose path is held in vm.mFrontPath, loaded in the 0x34 block of
     * executeBindings.
     */
    @NonNull
    public final android.widget.ImageView ivIdCardFront;
    /**
     * Its visibility follows vm.isShow: VISIBLE when true, GONE when false or when isShow cannot
     * be read.
     */
    @NonNull
    public final android.widget.LinearLayout llContact;
    /**
     * Reverse binding for etIndustry: when the text changes, the current text is read and written
     * into the industry of the Customer held by vm.mCustomer. It is installed by setTextWatcher in
     * the 0x20 block of executeBindings, so it does nothing before the first full pass.
     */
    private android.databinding.InverseBindingListener etIndustryTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.mCustomer.industry
            //         is vm.mCustomer.setIndustry((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etIndustry);
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            com.selnodex.control.activity.CustomerAddViewModel vm = mVm;
            // vm.mCustomer
            android.databinding.ObservableField<com.selnodex.model.CustomerBean.Customer> vmMCustomer = null;
            // vm.mCustomer != null
            boolean vmMCustomerJavaLangObjectNull = false;
            // vm.mCustomer.get() != null
            boolean vmMCustomerIndustryJavaLangObjectNull = false;
            // vm.mCustomer.get()
            com.selnodex.model.CustomerBean.Customer vmMCustomer1 = null;


            // The chain vm, vm.mCustomer, mCustomer.get() is checked one link at a time. If the
            // view model is not set, has no mCustomer field, or that field holds null, the typed
            // text is dropped without an exception, and no Customer is created to receive it.
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                // The field is read fresh on every change, not cached, so the text always goes to
                // whichever Customer the observable holds when the user types.
                vmMCustomer = vm.mCustomer;

                vmMCustomerJavaLangObjectNull = (vmMCustomer) != (null);
                if (vmMCustomerJavaLangObjectNull) {




                    // get() returns the Customer currently held. A Customer replaced earlier by
                    // set() on the field no longer receives edits.
                    vmMCustomer1 = vmMCustomer.get();

                    vmMCustomerIndustryJavaLangObjectNull = (vmMCustomer1) != (null);
                    if (vmMCustomerIndustryJavaLangObjectNull) {




                        // The text goes into the Customer object itself. vmMCustomer.set is not
                        // called, so the ObservableField keeps the same reference and
                        // onChangeVmMCustomer is not reached through this write.
                        vmMCustomer1.setIndustry(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Reverse binding for etIntroducer. It follows the same null-checked chain as the industry
     * listener and writes through setIntroducer on the held Customer. The text is lost when any
     * link is null.
     */
    private android.databinding.InverseBindingListener etIntroducerTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.mCustomer.introducer
            //         is vm.mCustomer.setIntroducer((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etIntroducer);
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            com.selnodex.control.activity.CustomerAddViewModel vm = mVm;
            // vm.mCustomer
            android.databinding.ObservableField<com.selnodex.model.CustomerBean.Customer> vmMCustomer = null;
            // vm.mCustomer != null
            boolean vmMCustomerJavaLangObjectNull = false;
            // vm.mCustomer.get() != null
            boolean vmMCustomerIntroducerJavaLangObjectNull = false;
            // vm.mCustomer.get()
            com.selnodex.model.CustomerBean.Customer vmMCustomer1 = null;


            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmMCustomer = vm.mCustomer;

                vmMCustomerJavaLangObjectNull = (vmMCustomer) != (null);
                if (vmMCustomerJavaLangObjectNull) {




                    vmMCustomer1 = vmMCustomer.get();

                    vmMCustomerIntroducerJavaLangObjectNull = (vmMCustomer1) != (null);
                    if (vmMCustomerIntroducerJavaLangObjectNull) {




                        vmMCustomer1.setIntroducer(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Reverse binding for etMemo into Customer.setMemo. The locals are declared in a different
     * order from the other listeners, but the checks run in the same order: vm first, then
     * mCustomer, then the held Customer.
     */
    private android.databinding.InverseBindingListener etMemoTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.mCustomer.memo
            //         is vm.mCustomer.setMemo((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etMemo);
            // vm.mCustomer != null
            boolean vmMCustomerJavaLangObjectNull = false;
            // vm
            com.selnodex.control.activity.CustomerAddViewModel vm = mVm;
            // vm.mCustomer
            android.databinding.ObservableField<com.selnodex.model.CustomerBean.Customer> vmMCustomer = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.mCustomer.get()
            com.selnodex.model.CustomerBean.Customer vmMCustomer1 = null;
            // vm.mCustomer.get() != null
            boolean vmMCustomerMemoJavaLangObjectNull = false;


            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmMCustomer = vm.mCustomer;

                vmMCustomerJavaLangObjectNull = (vmMCustomer) != (null);
                if (vmMCustomerJavaLangObjectNull) {




                    vmMCustomer1 = vmMCustomer.get();

                    vmMCustomerMemoJavaLangObjectNull = (vmMCustomer1) != (null);
                    if (vmMCustomerMemoJavaLangObjectNull) {




                        vmMCustomer1.setMemo(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Found by resource id (see sViewsWithIds). It is the only mapped view whose tag is not
     * cleared, and executeBindings never writes to it.
     */
    @NonNull
    public final android.widget.TextView tvCard;
    /**
     * The root ScrollView from slot 0. Only its tag is cleared; no binding expression updates it.
     */
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * Nullable view model, written only by setVm in this class. executeBindings and every reverse
     * listener read it on each run, so a null value makes text fields show null text and makes
     * typed text go nowhere.
     */
    @Nullable
    private com.selnodex.control.activity.CustomerAddViewModel mVm;
    /**
     * RelativeLayout from slot 1. Its visibility follows vm.isShow together with llContact and
     * llShowGroup.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    /**
     * Customer fields industry, introducer and memo. Text is pushed in the 0x38 block and pulled
     * back by the matching reverse listeners.
     */
    @NonNull
    private final android.widget.EditText etIndustry;
    @NonNull
    private final android.widget.EditText etIntroducer;
    @NonNull
    private final android.widget.EditText etMemo;
    /**
     * Reverse binding for etLkmName into the LinkManBean held by vm.mLinkManBean. The chain is vm,
     * then vm.mLinkManBean, then its get(). A null at any step drops the text.
     */
    private android.databinding.InverseBindingListener etLkmNameTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.mLinkManBean.lkmName
            //         is vm.mLinkManBean.setLkmName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etLkmName);
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            com.selnodex.control.activity.CustomerAddViewModel vm = mVm;
            // vm.mLinkManBean
            android.databinding.ObservableField<com.selnodex.model.LinkManBean> vmMLinkManBean = null;
            // vm.mLinkManBean != null
            boolean vmMLinkManBeanJavaLangObjectNull1 = false;
            // vm.mLinkManBean.get()
            com.selnodex.model.LinkManBean vmMLinkManBean1 = null;
            // vm.mLinkManBean.get() != null
            boolean vmMLinkManBeanLkmNameJavaLangObjectNull = false;


            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                // Read on every change, so edits follow whichever LinkManBean the observable holds
                // at that moment.
                vmMLinkManBean = vm.mLinkManBean;

                vmMLinkManBeanJavaLangObjectNull1 = (vmMLinkManBean) != (null);
                if (vmMLinkManBeanJavaLangObjectNull1) {




                    vmMLinkManBean1 = vmMLinkManBean.get();

                    vmMLinkManBeanLkmNameJavaLangObjectNull = (vmMLinkManBean1) != (null);
                    if (vmMLinkManBeanLkmNameJavaLangObjectNull) {




                        // Writes into the bean object only. vm.mLinkManBean.set is not called, so
                        // onChangeVmMLinkManBean does not fire from this path.
                        vmMLinkManBean1.setLkmName(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Reverse binding for etLkmPosition. The setter name setLkmPostion matches the getLkmPostion
     * read in executeBindings, so the field round-trips through the same bean property.
     */
    private android.databinding.InverseBindingListener etLkmPositionTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.mLinkManBean.lkmPostion
            //         is vm.mLinkManBean.setLkmPostion((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etLkmPosition);
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            com.selnodex.control.activity.CustomerAddViewModel vm = mVm;
            // vm.mLinkManBean
            android.databinding.ObservableField<com.selnodex.model.LinkManBean> vmMLinkManBean = null;
            // vm.mLinkManBean != null
            boolean vmMLinkManBeanJavaLangObjectNull1 = false;
            // vm.mLinkManBean.get()
            com.selnodex.model.LinkManBean vmMLinkManBean1 = null;
            // vm.mLinkManBean.get() != null
            boolean vmMLinkManBeanLkmPostionJavaLangObjectNull = false;


            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmMLinkManBean = vm.mLinkManBean;

                vmMLinkManBeanJavaLangObjectNull1 = (vmMLinkManBean) != (null);
                if (vmMLinkManBeanJavaLangObjectNull1) {




                    vmMLinkManBean1 = vmMLinkManBean.get();

                    vmMLinkManBeanLkmPostionJavaLangObjectNull = (vmMLinkManBean1) != (null);
                    if (vmMLinkManBeanLkmPostionJavaLangObjectNull) {




                        vmMLinkManBean1.setLkmPostion(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Reverse binding for etLkmTel into LinkManBean.setLkmTel, with the same three null checks as
     * the other link-man listeners.
     */
    private android.databinding.InverseBindingListener etLkmTelTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.mLinkManBean.lkmTel
            //         is vm.mLinkManBean.setLkmTel((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etLkmTel);
            // vm.mLinkManBean.get() != null
            boolean vmMLinkManBeanLkmTelJavaLangObjectNull = false;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            com.selnodex.control.activity.CustomerAddViewModel vm = mVm;
            // vm.mLinkManBean
            android.databinding.ObservableField<com.selnodex.model.LinkManBean> vmMLinkManBean = null;
            // vm.mLinkManBean != null
            boolean vmMLinkManBeanJavaLangObjectNull1 = false;
            // vm.mLinkManBean.get()
            com.selnodex.model.LinkManBean vmMLinkManBean1 = null;


            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmMLinkManBean = vm.mLinkManBean;

                vmMLinkManBeanJavaLangObjectNull1 = (vmMLinkManBean) != (null);
                if (vmMLinkManBeanJavaLangObjectNull1) {




                    vmMLinkManBean1 = vmMLinkManBean.get();

                    vmMLinkManBeanLkmTelJavaLangObjectNull = (vmMLinkManBean1) != (null);
                    if (vmMLinkManBeanLkmTelJavaLangObjectNull) {




                        vmMLinkManBean1.setLkmTel(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Reverse binding for etLkmMobile into LinkManBean.setLkmMobile. Text typed while the view
     * model or its bean is null is discarded.
     */
    private android.databinding.InverseBindingListener etLkmMobileTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.mLinkManBean.lkmMobile
            //         is vm.mLinkManBean.setLkmMobile((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etLkmMobile);
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            com.selnodex.control.activity.CustomerAddViewModel vm = mVm;
            // vm.mLinkManBean
            android.databinding.ObservableField<com.selnodex.model.LinkManBean> vmMLinkManBean = null;
            // vm.mLinkManBean != null
            boolean vmMLinkManBeanJavaLangObjectNull = false;
            // vm.mLinkManBean.get() != null
            boolean vmMLinkManBeanLkmMobileJavaLangObjectNull = false;
            // vm.mLinkManBean.get()
            com.selnodex.model.LinkManBean vmMLinkManBean1 = null;


            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmMLinkManBean = vm.mLinkManBean;

                vmMLinkManBeanJavaLangObjectNull = (vmMLinkManBean) != (null);
                if (vmMLinkManBeanJavaLangObjectNull) {




                    vmMLinkManBean1 = vmMLinkManBean.get();

                    vmMLinkManBeanLkmMobileJavaLangObjectNull = (vmMLinkManBean1) != (null);
                    if (vmMLinkManBeanLkmMobileJavaLangObjectNull) {




                        vmMLinkManBean1.setLkmMobile(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Reverse binding for etLkmEmail into LinkManBean.setLkmEmail. No format check is made here;
     * the raw text is stored.
     */
    private android.databinding.InverseBindingListener etLkmEmailTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.mLinkManBean.lkmEmail
            //         is vm.mLinkManBean.setLkmEmail((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etLkmEmail);
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            com.selnodex.control.activity.CustomerAddViewModel vm = mVm;
            // vm.mLinkManBean
            android.databinding.ObservableField<com.selnodex.model.LinkManBean> vmMLinkManBean = null;
            // vm.mLinkManBean != null
            boolean vmMLinkManBeanJavaLangObjectNull = false;
            // vm.mLinkManBean.get() != null
            boolean vmMLinkManBeanLkmEmailJavaLangObjectNull = false;
            // vm.mLinkManBean.get()
            com.selnodex.model.LinkManBean vmMLinkManBean1 = null;


            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmMLinkManBean = vm.mLinkManBean;

                vmMLinkManBeanJavaLangObjectNull = (vmMLinkManBean) != (null);
                if (vmMLinkManBeanJavaLangObjectNull) {




                    vmMLinkManBean1 = vmMLinkManBean.get();

                    vmMLinkManBeanLkmEmailJavaLangObjectNull = (vmMLinkManBean1) != (null);
                    if (vmMLinkManBeanLkmEmailJavaLangObjectNull) {




                        vmMLinkManBean1.setLkmEmail(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Reverse binding for etLkmMemo into LinkManBean.setLkmMemo, null-checked link by link like
     * the rest.
     */
    private android.databinding.InverseBindingListener etLkmMemoTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.mLinkManBean.lkmMemo
            //         is vm.mLinkManBean.setLkmMemo((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etLkmMemo);
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            com.selnodex.control.activity.CustomerAddViewModel vm = mVm;
            // vm.mLinkManBean
            android.databinding.ObservableField<com.selnodex.model.LinkManBean> vmMLinkManBean = null;
            // vm.mLinkManBean != null
            boolean vmMLinkManBeanJavaLangObjectNull = false;
            // vm.mLinkManBean.get() != null
            boolean vmMLinkManBeanLkmMemoJavaLangObjectNull = false;
            // vm.mLinkManBean.get()
            com.selnodex.model.LinkManBean vmMLinkManBean1 = null;


            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmMLinkManBean = vm.mLinkManBean;

                vmMLinkManBeanJavaLangObjectNull = (vmMLinkManBean) != (null);
                if (vmMLinkManBeanJavaLangObjectNull) {




                    vmMLinkManBean1 = vmMLinkManBean.get();

                    vmMLinkManBeanLkmMemoJavaLangObjectNull = (vmMLinkManBean1) != (null);
                    if (vmMLinkManBeanLkmMemoJavaLangObjectNull) {




                        vmMLinkManBean1.setLkmMemo(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Link-man text fields, slots 14 and 17 to 21. All six are filled in the 0x32 block of
     * executeBindings and pulled back by their reverse listeners.
     */
    @NonNull
    private final android.widget.EditText etLkmName;
    @NonNull
    private final android.widget.EditText etLkmPosition;
    @NonNull
    private final android.widget.EditText etLkmTel;
    @NonNull
    private final android.widget.EditText etLkmMobile;
    @NonNull
    private final android.widget.EditText etLkmEmail;
    @NonNull
    private final android.widget.EditText etLkmMemo;
    /**
     * Clickable container for the ID card image. Its click runs vm.idCardFrontAction, rebound
     * whenever the view model changes.
     */
    @NonNull
    private final android.widget.LinearLayout layoutIdCardFront;
    /**
     * Reverse binding for etCustName into Customer.setCustName. Here vmMCustomer holds the
     * Customer and vmMCustomer1 the ObservableField, the reverse of the industry listener's
     * naming, but the null checks run in the same order.
     */
    private android.databinding.InverseBindingListener etCustNameTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.mCustomer.custName
            //         is vm.mCustomer.setCustName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etCustName);
            // vm
            com.selnodex.control.activity.CustomerAddViewModel vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.mCustomer.get() != null
            boolean vmMCustomerCustNameJavaLangObjectNull = false;
            // vm.mCustomer != null
            boolean vmMCustomerJavaLangObjectNull = false;
            // vm.mCustomer.get()
            com.selnodex.model.CustomerBean.Customer vmMCustomer = null;
            // vm.mCustomer
            android.databinding.ObservableField<com.selnodex.model.CustomerBean.Customer> vmMCustomer1 = null;


            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmMCustomer1 = vm.mCustomer;

                vmMCustomerJavaLangObjectNull = (vmMCustomer1) != (null);
                if (vmMCustomerJavaLangObjectNull) {




                    vmMCustomer = vmMCustomer1.get();

                    vmMCustomerCustNameJavaLangObjectNull = (vmMCustomer) != (null);
                    if (vmMCustomerCustNameJavaLangObjectNull) {




                        vmMCustomer.setCustName(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Reverse binding for etCustTel into Customer.setCustTel. A missing view model or Customer
     * silently discards the text.
     */
    private android.databinding.InverseBindingListener etCustTelTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.mCustomer.custTel
            //         is vm.mCustomer.setCustTel((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etCustTel);
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.mCustomer != null
            boolean vmMCustomerJavaLangObjectNull = false;
            // vm.mCustomer
            android.databinding.ObservableField<com.selnodex.model.CustomerBean.Customer> vmMCustomer = null;
            // vm
            com.selnodex.control.activity.CustomerAddViewModel vm = mVm;
            // vm.mCustomer.get() != null
            boolean vmMCustomerCustTelJavaLangObjectNull = false;
            // vm.mCustomer.get()
            com.selnodex.model.CustomerBean.Customer vmMCustomer1 = null;


            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmMCustomer = vm.mCustomer;

                vmMCustomerJavaLangObjectNull = (vmMCustomer) != (null);
                if (vmMCustomerJavaLangObjectNull) {




                    vmMCustomer1 = vmMCustomer.get();

                    vmMCustomerCustTelJavaLangObjectNull = (vmMCustomer1) != (null);
                    if (vmMCustomerCustTelJavaLangObjectNull) {




                        vmMCustomer1.setCustTel(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Reverse binding for etCustWebsite into Customer.setCustWebsite. The naming is swapped as in
     * the customer-name listener: vmMCustomer1 is the field, vmMCustomer the held Customer.
     */
    private android.databinding.InverseBindingListener etCustWebsiteTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.mCustomer.custWebsite
            //         is vm.mCustomer.setCustWebsite((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etCustWebsite);
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.mCustomer.get()
            com.selnodex.model.CustomerBean.Customer vmMCustomer = null;
            // vm
            com.selnodex.control.activity.CustomerAddViewModel vm = mVm;
            // vm.mCustomer.get() != null
            boolean vmMCustomerCustWebsiteJavaLangObjectNull = false;
            // vm.mCustomer != null
            boolean vmMCustomerJavaLangObjectNull = false;
            // vm.mCustomer
            android.databinding.ObservableField<com.selnodex.model.CustomerBean.Customer> vmMCustomer1 = null;


            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmMCustomer1 = vm.mCustomer;

                vmMCustomerJavaLangObjectNull = (vmMCustomer1) != (null);
                if (vmMCustomerJavaLangObjectNull) {




                    vmMCustomer = vmMCustomer1.get();

                    vmMCustomerCustWebsiteJavaLangObjectNull = (vmMCustomer) != (null);
                    if (vmMCustomerCustWebsiteJavaLangObjectNull) {




                        vmMCustomer.setCustWebsite(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Reverse binding for etCustAddress into Customer.setCustAddress. The vm local is declared
     * last, but it is assigned from mVm before any check uses it.
     */
    private android.databinding.InverseBindingListener etCustAddressTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.mCustomer.custAddress
            //         is vm.mCustomer.setCustAddress((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etCustAddress);
            // vm.mCustomer != null
            boolean vmMCustomerJavaLangObjectNull = false;
            // vm.mCustomer
            android.databinding.ObservableField<com.selnodex.model.CustomerBean.Customer> vmMCustomer = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.mCustomer.get() != null
            boolean vmMCustomerCustAddressJavaLangObjectNull = false;
            // vm.mCustomer.get()
            com.selnodex.model.CustomerBean.Customer vmMCustomer1 = null;
            // vm
            com.selnodex.control.activity.CustomerAddViewModel vm = mVm;


            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmMCustomer = vm.mCustomer;

                vmMCustomerJavaLangObjectNull = (vmMCustomer) != (null);
                if (vmMCustomerJavaLangObjectNull) {




                    vmMCustomer1 = vmMCustomer.get();

                    vmMCustomerCustAddressJavaLangObjectNull = (vmMCustomer1) != (null);
                    if (vmMCustomerCustAddressJavaLangObjectNull) {




                        vmMCustomer1.setCustAddress(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Customer text fields, slots 5 to 9. They are filled from the held Customer when bit 0x8 or
     * 0x10 is set, and on a full pass.
     */
    @NonNull
    private final android.widget.EditText etCustName;
    @NonNull
    private final android.widget.EditText etCustTel;
    @NonNull
    private final android.widget.EditText etCustWebsite;
    @NonNull
    private final android.widget.EditText etCustAddress;
    @NonNull
    private final android.widget.EditText etCustZip;
    /**
     * Reverse binding for etCustZip into Customer.setCustZip. The zip text is stored as the raw
     * String typed, with no parsing.
     */
    private android.databinding.InverseBindingListener etCustZipTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.mCustomer.custZip
            //         is vm.mCustomer.setCustZip((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etCustZip);
            // vm.mCustomer != null
            boolean vmMCustomerJavaLangObjectNull = false;
            // vm.mCustomer.get() != null
            boolean vmMCustomerCustZipJavaLangObjectNull = false;
            // vm.mCustomer.get()
            com.selnodex.model.CustomerBean.Customer vmMCustomer1 = null;
            // vm
            com.selnodex.control.activity.CustomerAddViewModel vm = mVm;
            // vm.mCustomer
            android.databinding.ObservableField<com.selnodex.model.CustomerBean.Customer> vmMCustomer = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;


            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmMCustomer = vm.mCustomer;

                vmMCustomerJavaLangObjectNull = (vmMCustomer) != (null);
                if (vmMCustomerJavaLangObjectNull) {




                    vmMCustomer1 = vmMCustomer.get();

                    vmMCustomerCustZipJavaLangObjectNull = (vmMCustomer1) != (null);
                    if (vmMCustomerCustZipJavaLangObjectNull) {




                        vmMCustomer1.setCustZip(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Checked when lkmSex is 2. Unlike cbSex, it gets no click listener in this class.
     */
    @NonNull
    private final android.widget.RadioButton rbLkmSex2;
    /**
     * Visibility follows vm.isShow, set together with llContact and mboundView1.
     */
    @NonNull
    private final android.widget.LinearLayout llShowGroup;
    /**
     * Pending-change bits, read and cleared under the lock in executeBindings. The initial -1 is
     * replaced by 0x20 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    /**
     * Takes views from the array built by mapBindings and stores them in typed final fields. The
     * slot indices must match the layout's binding tags; a wrong index would fail the cast or wire
     * the wrong view.
     */
    public ActivityCustomerAddBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the number of observable slots; it matches localFieldId 0 to 3 in onFieldChange
        // and the updateRegistration calls in executeBindings.
        super(bindingComponent, root, 4);
        // 23 slots: indices 0 to 21 come from binding tags in the layout, and 22 from
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        this.cbSex = (android.widget.RadioButton) bindings[15];
        // Each bound view's tag is cleared once it has been located, leaving tags free for other
        // uses. tvCard, found by id, is the only view left as is.
        this.cbSex.setTag(null);
        this.ivIdCardFront = (android.widget.ImageView) bindings[4];
        this.ivIdCardFront.setTag(null);
        this.llContact = (android.widget.LinearLayout) bindings[13];
        this.llContact.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.etIndustry = (android.widget.EditText) bindings[10];
        this.etIndustry.setTag(null);
        this.etIntroducer = (android.widget.EditText) bindings[11];
        this.etIntroducer.setTag(null);
        this.etMemo = (android.widget.EditText) bindings[12];
        this.etMemo.setTag(null);
        this.etLkmName = (android.widget.EditText) bindings[14];
        this.etLkmName.setTag(null);
        this.rbLkmSex2 = (android.widget.RadioButton) bindings[16];
        this.rbLkmSex2.setTag(null);
        this.etLkmPosition = (android.widget.EditText) bindings[17];
        this.etLkmPosition.setTag(null);
        this.etLkmTel = (android.widget.EditText) bindings[18];
        this.etLkmTel.setTag(null);
        this.etLkmMobile = (android.widget.EditText) bindings[19];
        this.etLkmMobile.setTag(null);
        this.llShowGroup = (android.widget.LinearLayout) bindings[2];
        this.llShowGroup.setTag(null);
        this.etLkmEmail = (android.widget.EditText) bindings[20];
        this.etLkmEmail.setTag(null);
        this.etLkmMemo = (android.widget.EditText) bindings[21];
        this.etLkmMemo.setTag(null);
        this.layoutIdCardFront = (android.widget.LinearLayout) bindings[3];
        this.layoutIdCardFront.setTag(null);
        this.etCustName = (android.widget.EditText) bindings[5];
        this.etCustName.setTag(null);
        this.etCustTel = (android.widget.EditText) bindings[6];
        this.etCustTel.setTag(null);
        this.etCustWebsite = (android.widget.EditText) bindings[7];
        this.etCustWebsite.setTag(null);
        this.etCustAddress = (android.widget.EditText) bindings[8];
        this.etCustAddress.setTag(null);
        this.etCustZip = (android.widget.EditText) bindings[9];
        this.etCustZip.setTag(null);
        this.tvCard = (android.widget.TextView) bindings[22];
        // Marks the root view with this binding so the binding can later be found from the view.
        setRootTag(root);
        // Queues the first full pass with bit 0x20, so hints, text watchers and all values are
        // applied on the first executeBindings.
        invalidateAll();
    }

    /**
     * Requests that every binding be re-evaluated and the text watchers reinstalled.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR is enough because 0x20 is part of every mask in
            // executeBindings, so all blocks run whatever other bits were pending.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit remains, from the constructor until executeBindings clears
     * the snapshot, and again after each change callback.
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
     * Lets generic callers set the view model by variable id. Only id 2 is accepted and routed to
     * setVm; any other id returns false so the caller knows this binding has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // A value of the wrong type under id 2 makes the cast throw ClassCastException; null is
        // accepted.
        if (2 == variableId) {
            setVm((com.selnodex.control.activity.CustomerAddViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the view model without a null check and marks bit 0x10. That refreshes visibility,
     * link-man fields, click listeners, image and customer fields on the next pass. The hints and
     * text watchers, which need 0x20, are not reinstalled.
     */
    public void setVm(@Nullable com.selnodex.control.activity.CustomerAddViewModel Vm) {
        this.mVm = Vm;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        // Notifies listeners of this binding that the variable with id 2 changed, the same id
        // setVariable accepts.
        notifyPropertyChanged(2);
        // Schedules executeBindings; the dirty bit must be set before this so the pass sees it.
        super.requestRebind();
    }

    /**
     * Called when a registered observable changes. localFieldId is the slot passed to
     * updateRegistration in executeBindings: 0 isShow, 1 mLinkManBean, 2 mFrontPath, 3 mCustomer.
     * A true result means a bit was set and a rebind is needed; unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // The casts rely on slot numbers matching the registrations; registering a
                // different observable type under one of these slots would throw
                // ClassCastException here.
                return onChangeVmIsShow((android.databinding.ObservableBoolean) object, fieldId);
            case 1:
                return onChangeVmMLinkManBean((android.databinding.ObservableField<com.selnodex.model.LinkManBean>) object, fieldId);
            case 2:
                return onChangeVmMFrontPath((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3:
                return onChangeVmMCustomer((android.databinding.ObservableField<com.selnodex.model.CustomerBean.Customer>) object, fieldId);
        }
        return false;
    }

    /**
     * An ObservableBoolean reports a new value with field id 0. Any other id leaves the flags
     * alone and returns false, so no rebind is requested.
     */
    private boolean onChangeVmIsShow(android.databinding.ObservableBoolean VmIsShow, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x2 when the whole LinkManBean held by the field is replaced through set(). Edits
     * made inside the bean by the reverse listeners do not come through here.
     */
    private boolean onChangeVmMLinkManBean(android.databinding.ObservableField<com.selnodex.model.LinkManBean> VmMLinkManBean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x4 when a new front-image path is set, so only the image load in executeBindings
     * reruns along with any other pending work.
     */
    private boolean onChangeVmMFrontPath(android.databinding.ObservableField<java.lang.String> VmMFrontPath, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x8 when the held Customer is replaced, refreshing the eight customer text fields.
     */
    private boolean onChangeVmMCustomer(android.databinding.ObservableField<com.selnodex.model.CustomerBean.Customer> VmMCustomer, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes to the views. It takes a snapshot of the dirty bits, reads from the
     * view model only the values those bits need, re-registers observables it reads, then writes
     * each group of views under the same mask. Reading and writing are split so every value is
     * computed before any view is touched.
     */
    @Override
    protected void executeBindings() {
        // The snapshot and clear happen together under the lock. A change arriving during this
        // pass sets a fresh bit in mDirtyFlags and is handled by the next pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmMCustomerCustName = null;
        java.lang.String vmLinkManBeanLkmMobile = null;
        java.lang.String vmLinkManBeanLkmEmail = null;
        java.lang.String vmLinkManBeanLkmMemo = null;
        android.databinding.ObservableField<java.lang.String> vmMFrontPath = null;
        java.lang.String vmMCustomerCustWebsite = null;
        // mVm is read once, so one pass uses one view model even if setVm runs on another thread
        // meanwhile.
        com.selnodex.control.activity.CustomerAddViewModel vm = mVm;
        java.lang.String vmLinkManBeanLkmPostion = null;
        java.lang.String vmMCustomerCustZip = null;
        android.databinding.ObservableField<com.selnodex.model.LinkManBean> vmMLinkManBean = null;
        boolean isLkmSex2 = false;
        java.lang.String vmMCustomerIntroducer = null;
        java.lang.String vmMCustomerIndustry = null;
        java.lang.String vmLinkManBeanLkmTel = null;
        java.lang.String vmMCustomerMemo = null;
        boolean isLkmSex1 = false;
        io.reactivex.functions.Action vmSexAction = null;
        java.lang.String vmFrontPath = null;
        io.reactivex.functions.Action vmIdCardFrontAction = null;
        android.databinding.ObservableField<com.selnodex.model.CustomerBean.Customer> vmMCustomer = null;
        int lkmSex = 0;
        java.lang.String vmMCustomerCustTel = null;
        android.databinding.ObservableBoolean vmIsShow = null;
        java.lang.String vmLinkManBeanLkmName = null;
        int vmIsShowViewVISIBLEViewGONE = 0;
        com.selnodex.model.LinkManBean vmLinkManBean = null;
        java.lang.String vmMCustomerCustAddress = null;
        com.selnodex.model.CustomerBean.Customer vmCustomer = null;

        boolean vmIsShowBoolean = false;

        // 0x3f covers all six defined bits. Because any call that reaches here has set at least
        // one, this outer block skips only an empty pass.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Visibility is recomputed when isShow changed (0x1), a new view model was set (0x10)
            // or on a full pass (0x20).
            if ((dirtyFlags & 0x31L) != 0) {

                if (vm != null) {
                    // read vm.isShow
                    vmIsShow = vm.isShow;
                }
                // Registers slot 0 against the current isShow object. After a view model swap,
                // later changes of the new observable reach onChangeVmIsShow.
                updateRegistration(0, vmIsShow);


                if (vmIsShow != null) {
                    // read vm.isShow.get()
                    vmIsShowBoolean = vmIsShow.get();
                }
                // Records the chosen branch in the local snapshot only; mDirtyFlags is not touched
                // here.
                if ((dirtyFlags & 0x31L) != 0) {
                    if (vmIsShowBoolean) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }


                // read vm.isShow.get() ? View.VISIBLE : View.GONE
                vmIsShowViewVISIBLEViewGONE = ((vmIsShowBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Link-man block for bits 0x2, 0x10 or 0x20. If the bean is null, every string stays
            // null and lkmSex stays 0.
            if ((dirtyFlags & 0x32L) != 0) {

                // read vm.mLinkManBean
                vmMLinkManBean = (vm != null) ? vm.mLinkManBean : null;
                updateRegistration(1, vmMLinkManBean);


                if (vmMLinkManBean != null) {
                    // read vm.mLinkManBean.get()
                    vmLinkManBean = vmMLinkManBean.get();
                }


                if (vmLinkManBean != null) {
                    // read vm.mLinkManBean.get().lkmMobile
                    vmLinkManBeanLkmMobile = vmLinkManBean.getLkmMobile();
                    // read vm.mLinkManBean.get().lkmEmail
                    vmLinkManBeanLkmEmail = vmLinkManBean.getLkmEmail();
                    // read vm.mLinkManBean.get().lkmMemo
                    vmLinkManBeanLkmMemo = vmLinkManBean.getLkmMemo();
                    // read vm.mLinkManBean.get().lkmPostion
                    vmLinkManBeanLkmPostion = vmLinkManBean.getLkmPostion();
                    // read vm.mLinkManBean.get().lkmSex
                    lkmSex = vmLinkManBean.getLkmSex();
                    // read vm.mLinkManBean.get().lkmTel
                    vmLinkManBeanLkmTel = vmLinkManBean.getLkmTel();
                    // read vm.mLinkManBean.get().lkmName
                    vmLinkManBeanLkmName = vmLinkManBean.getLkmName();
                }


                // read (vm.mLinkManBean.get().lkmSex) == (2)
                isLkmSex2 = (lkmSex) == (2);


                // read (vm.mLinkManBean.get().lkmSex) == (1)
                isLkmSex1 = (lkmSex) == (1);
            }
            // Click actions depend only on which view model is set (0x10) or a full pass (0x20),
            // since sexAction and idCardFrontAction are plain fields with no registration.
            if ((dirtyFlags & 0x30L) != 0) {

                // read vm.sexAction
                vmSexAction = ((vm) != (null)) ? (vm.sexAction) : (null);

                // read vm.idCardFrontAction
                vmIdCardFrontAction = ((vm) != (null)) ? (vm.idCardFrontAction) : (null);
            }
            // Image path block for bits 0x4, 0x10 or 0x20. It registers slot 2 and leaves
            // vmFrontPath null when the field or view model is missing.
            if ((dirtyFlags & 0x34L) != 0) {

                // read vm.mFrontPath
                vmMFrontPath = (vm != null) ? vm.mFrontPath : null;
                updateRegistration(2, vmMFrontPath);


                if (vmMFrontPath != null) {
                    // read vm.mFrontPath.get()
                    vmFrontPath = vmMFrontPath.get();
                }
            }
            // Customer block for bits 0x8, 0x10 or 0x20. It registers slot 3, and with no Customer
            // all eight strings stay null, so the text fields are cleared.
            if ((dirtyFlags & 0x38L) != 0) {

                // read vm.mCustomer
                vmMCustomer = (vm != null) ? vm.mCustomer : null;
                updateRegistration(3, vmMCustomer);


                if (vmMCustomer != null) {
                    // read vm.mCustomer.get()
                    vmCustomer = vmMCustomer.get();
                }


                if (vmCustomer != null) {
                    // read vm.mCustomer.get().custName
                    vmMCustomerCustName = vmCustomer.getCustName();
                    // read vm.mCustomer.get().custWebsite
                    vmMCustomerCustWebsite = vmCustomer.getCustWebsite();
                    // read vm.mCustomer.get().custZip
                    vmMCustomerCustZip = vmCustomer.getCustZip();
                    // read vm.mCustomer.get().introducer
                    vmMCustomerIntroducer = vmCustomer.getIntroducer();
                    // read vm.mCustomer.get().industry
                    vmMCustomerIndustry = vmCustomer.getIndustry();
                    // read vm.mCustomer.get().memo
                    vmMCustomerMemo = vmCustomer.getMemo();
                    // read vm.mCustomer.get().custTel
                    vmMCustomerCustTel = vmCustomer.getCustTel();
                    // read vm.mCustomer.get().custAddress
                    vmMCustomerCustAddress = vmCustomer.getCustAddress();
                }
            }
        }
        // Writes the link-man values. TextViewBindingAdapter.setText skips the update when the
        // text is unchanged, which keeps a push from here from retriggering the reverse listener
        // in a loop.
        if ((dirtyFlags & 0x32L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbSex, isLkmSex1);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etLkmName, vmLinkManBeanLkmName);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rbLkmSex2, isLkmSex2);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etLkmPosition, vmLinkManBeanLkmPostion);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etLkmTel, vmLinkManBeanLkmTel);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etLkmMobile, vmLinkManBeanLkmMobile);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etLkmEmail, vmLinkManBeanLkmEmail);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etLkmMemo, vmLinkManBeanLkmMemo);
        }
        // A null action is passed through to BindingAdapters.toOnClickListener as is, for both
        // cbSex and layoutIdCardFront.
        if ((dirtyFlags & 0x30L) != 0) {

            this.cbSex.setOnClickListener(com.selnodex.control.adapter.base.BindingAdapters.toOnClickListener(vmSexAction));
            this.layoutIdCardFront.setOnClickListener(com.selnodex.control.adapter.base.BindingAdapters.toOnClickListener(vmIdCardFrontAction));
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // Loads the image at vmFrontPath into ivIdCardFront. The ic_photo_loading and mp_z
            // drawables are passed as the two extra arguments of ImageViewAttrAdapter.loadImage.
            com.selnodex.control.adapter.base.ImageViewAttrAdapter.loadImage(this.ivIdCardFront, vmFrontPath, getDrawableFromResource(this.ivIdCardFront, R.drawable.ic_photo_loading), getDrawableFromResource(this.ivIdCardFront, R.drawable.mp_z));
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // All three containers share one visibility value, so they always appear or collapse
            // together.
            this.llContact.setVisibility(vmIsShowViewVISIBLEViewGONE);
            this.mboundView1.setVisibility(vmIsShowViewVISIBLEViewGONE);
            this.llShowGroup.setVisibility(vmIsShowViewVISIBLEViewGONE);
        }
        // Hints and text watchers are installed only on a full pass (0x20). setVm alone does not
        // reinstall them; because the listeners read mVm at each change, they still write into the
        // new view model.
        if ((dirtyFlags & 0x20L) != 0) {

            this.etIndustry.setHint(this.etIndustry.getResources().getString(R.string.please_hint));
            // Only the InverseBindingListener is supplied; the before, on and after callbacks are
            // null, so the watcher only feeds text back to the model.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etIndustry, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etIndustryTextAttrChanged);
            this.etIntroducer.setHint(this.etIntroducer.getResources().getString(R.string.please_hint));
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etIntroducer, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etIntroducerTextAttrChanged);
            this.etMemo.setHint(this.etMemo.getResources().getString(R.string.please_hint));
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etMemo, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etMemoTextAttrChanged);
            this.etLkmName.setHint(this.etLkmName.getResources().getString(R.string.please_hint));
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etLkmName, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etLkmNameTextAttrChanged);
            this.etLkmPosition.setHint(this.etLkmPosition.getResources().getString(R.string.please_hint));
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etLkmPosition, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etLkmPositionTextAttrChanged);
            this.etLkmTel.setHint(this.etLkmTel.getResources().getString(R.string.please_hint));
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etLkmTel, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etLkmTelTextAttrChanged);
            this.etLkmMobile.setHint(this.etLkmMobile.getResources().getString(R.string.please_hint));
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etLkmMobile, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etLkmMobileTextAttrChanged);
            this.etLkmEmail.setHint(this.etLkmEmail.getResources().getString(R.string.please_hint));
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etLkmEmail, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etLkmEmailTextAttrChanged);
            this.etLkmMemo.setHint(this.etLkmMemo.getResources().getString(R.string.please_hint));
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etLkmMemo, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etLkmMemoTextAttrChanged);
            this.etCustName.setHint(this.etCustName.getResources().getString(R.string.please_hint));
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCustName, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etCustNameTextAttrChanged);
            this.etCustTel.setHint(this.etCustTel.getResources().getString(R.string.please_hint));
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCustTel, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etCustTelTextAttrChanged);
            this.etCustWebsite.setHint(this.etCustWebsite.getResources().getString(R.string.please_hint));
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCustWebsite, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etCustWebsiteTextAttrChanged);
            this.etCustAddress.setHint(this.etCustAddress.getResources().getString(R.string.please_hint));
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCustAddress, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etCustAddressTextAttrChanged);
            this.etCustZip.setHint(this.etCustZip.getResources().getString(R.string.please_hint));
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCustZip, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etCustZipTextAttrChanged);
        }
        // Writes the eight customer strings after the watchers are in place. Pushing text into a
        // field can call its listener, which writes the same value back into the same Customer.
        if ((dirtyFlags & 0x38L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etIndustry, vmMCustomerIndustry);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etIntroducer, vmMCustomerIntroducer);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etMemo, vmMCustomerMemo);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etCustName, vmMCustomerCustName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etCustTel, vmMCustomerCustTel);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etCustWebsite, vmMCustomerCustWebsite);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etCustAddress, vmMCustomerCustAddress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etCustZip, vmMCustomerCustZip);
        }
    }

    /**
     * Builds the binding for an inflated root view, checking first that the view carries this
     * layout's tag.
     */
    @NonNull
    public static ActivityCustomerAddBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from another layout, or one with no tag, is rejected with a
        // RuntimeException that names the tag it found, instead of failing later in the casts of
        // the constructor.
        if (!"layout/activity_customer_add_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCustomerAddBinding(bindingComponent, view);
    }
}
