/*
 * Binds an account-info screen layout to an AccountInfoViewModel, filling four edit fields, an
 * upload-status label and a photo from the view model's observable AccountInfoBean.Basic. Edits
 * typed into the four fields are written back into that same Basic object through inverse
 * listeners. Setters and observable callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object lock and refreshes only the
 * views whose bits are set. The bits are 0x1 for the observed bean field, 0x2 for the view model,
 * 0x4 for a full invalidate, plus two local branch bits.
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
import com.selnodex.control.activity.AccountInfoViewModel;
import com.selnodex.control.adapter.base.BindingAdapters;
import com.selnodex.control.adapter.base.ImageViewAttrAdapter;
import com.selnodex.model.AccountInfoBean;
import com.selnodex.utils.StringUtils;

import io.reactivex.functions.Action;

public class ActivityAccountInfoBinding extends ViewDataBinding {

    /**
     * Both are null because the layout has no included layouts and no extra id-only views, so
     * mapBindings finds views only by their binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final ImageView ivPhoto;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final EditText bankNameEdit;
    @NonNull
    private final EditText bankCardNoEdit;
    @NonNull
    private final RelativeLayout photoLayout;
    @NonNull
    private final TextView uploadStatusText;
    @NonNull
    private final EditText securityNoEdit;
    @NonNull
    private final EditText accumulationNoEdit;
    /**
     * Read again on each inverse-listener callback rather than captured, so swapping the view
     * model needs no new listeners.
     */
    @Nullable
    private AccountInfoViewModel mVm;
    /**
     * Copies the bank-name field's text into the current Basic object; every link from mVm to the
     * bean is null-checked, and the edit is dropped if any link is null.
     */
    private InverseBindingListener bankNameChangedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The text is read before the null checks, so it reflects the field at the moment of
            // the change even when no bean is attached.
            String vmAccountInfoBeanSetBankname = TextViewBindingAdapter.getTextString(bankNameEdit);
            ObservableField<AccountInfoBean.Basic> vmAccountInfoBean = null;
            AccountInfoViewModel vm = mVm;
            boolean vmJavaLangObjectNull = false;
            boolean vmAccountInfoBeanJavaLangObjectNull = false;

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmAccountInfoBean = vm.mAccountInfoBean;

                vmAccountInfoBeanJavaLangObjectNull = (vmAccountInfoBean) != (null);
                if (vmAccountInfoBeanJavaLangObjectNull) {


                    AccountInfoBean.Basic accountInfoBeanGet = vmAccountInfoBean.get();
                    boolean accountInfoBeanGetJavaLangObjectNull = false;

                    accountInfoBeanGetJavaLangObjectNull = (accountInfoBeanGet) != (null);
                    if (accountInfoBeanGetJavaLangObjectNull) {


                        accountInfoBeanGet.setBankname(vmAccountInfoBeanSetBankname);
                    }
                }
            }
        }
    };
    /**
     * Same write-back as the bank-name listener, but for the card-number field via setBankcardno.
     */
    private InverseBindingListener bankCardNoChangedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String vmAccountInfoBeanSetBankcardno = TextViewBindingAdapter.getTextString(bankCardNoEdit);
            ObservableField<AccountInfoBean.Basic> vmAccountInfoBean = null;
            AccountInfoViewModel vm = mVm;
            boolean vmJavaLangObjectNull = false;
            boolean vmAccountInfoBeanJavaLangObjectNull = false;

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmAccountInfoBean = vm.mAccountInfoBean;

                vmAccountInfoBeanJavaLangObjectNull = (vmAccountInfoBean) != (null);
                if (vmAccountInfoBeanJavaLangObjectNull) {


                    AccountInfoBean.Basic accountInfoBeanGet = vmAccountInfoBean.get();
                    boolean accountInfoBeanGetJavaLangObjectNull = false;

                    accountInfoBeanGetJavaLangObjectNull = (accountInfoBeanGet) != (null);
                    if (accountInfoBeanGetJavaLangObjectNull) {


                        accountInfoBeanGet.setBankcardno(vmAccountInfoBeanSetBankcardno);
                    }
                }
            }
        }
    };
    /**
     * Same write-back pattern for the security-number field via setSecurityno.
     */
    private InverseBindingListener securityNoChangedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String vmAccountInfoBeanSetSecurityno = TextViewBindingAdapter.getTextString(securityNoEdit);
            ObservableField<AccountInfoBean.Basic> vmAccountInfoBean = null;
            AccountInfoViewModel vm = mVm;
            boolean vmJavaLangObjectNull = false;
            boolean vmAccountInfoBeanJavaLangObjectNull = false;

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmAccountInfoBean = vm.mAccountInfoBean;

                vmAccountInfoBeanJavaLangObjectNull = (vmAccountInfoBean) != (null);
                if (vmAccountInfoBeanJavaLangObjectNull) {


                    AccountInfoBean.Basic accountInfoBeanGet = vmAccountInfoBean.get();
                    boolean accountInfoBeanGetJavaLangObjectNull = false;

                    accountInfoBeanGetJavaLangObjectNull = (accountInfoBeanGet) != (null);
                    if (accountInfoBeanGetJavaLangObjectNull) {


                        accountInfoBeanGet.setSecurityno(vmAccountInfoBeanSetSecurityno);
                    }
                }
            }
        }
    };
    /**
     * Same write-back pattern for the accumulation-number field via setAccumulationno.
     */
    private InverseBindingListener accumulationNoChangedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String vmAccountInfoBeanSetAccumulationno = TextViewBindingAdapter.getTextString(accumulationNoEdit);
            ObservableField<AccountInfoBean.Basic> vmAccountInfoBean = null;
            AccountInfoViewModel vm = mVm;
            boolean vmJavaLangObjectNull = false;
            boolean vmAccountInfoBeanJavaLangObjectNull = false;

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmAccountInfoBean = vm.mAccountInfoBean;

                vmAccountInfoBeanJavaLangObjectNull = (vmAccountInfoBean) != (null);
                if (vmAccountInfoBeanJavaLangObjectNull) {


                    AccountInfoBean.Basic accountInfoBeanGet = vmAccountInfoBean.get();
                    boolean accountInfoBeanGetJavaLangObjectNull = false;

                    accountInfoBeanGetJavaLangObjectNull = (accountInfoBeanGet) != (null);
                    if (accountInfoBeanGetJavaLangObjectNull) {


                        accountInfoBeanGet.setAccumulationno(vmAccountInfoBeanSetAccumulationno);
                    }
                }
            }
        }
    };
    /**
     * Starts with every bit set, so a pending check made before the constructor's invalidateAll
     * still reports pending work.
     */
    private long mDirtyFlags = -1L;

    public ActivityAccountInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable slot, local field id 0, which executeBindings fills with
        // vm.mAccountInfoBean.
        super(bindingComponent, root, 1);
        // The array is indexed by the binding tag numbers in the layout; eight tagged views, with
        // index 0 the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.ivPhoto = (ImageView) bindings[5];
        // Each view's binding tag is cleared once it has been mapped, so it is not looked up
        // again.
        this.ivPhoto.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bankNameEdit = (EditText) bindings[1];
        this.bankNameEdit.setTag(null);
        this.bankCardNoEdit = (EditText) bindings[2];
        this.bankCardNoEdit.setTag(null);
        this.photoLayout = (RelativeLayout) bindings[3];
        this.photoLayout.setTag(null);
        this.uploadStatusText = (TextView) bindings[4];
        this.uploadStatusText.setTag(null);
        this.securityNoEdit = (EditText) bindings[6];
        this.securityNoEdit.setTag(null);
        this.accumulationNoEdit = (EditText) bindings[7];
        this.accumulationNoEdit.setTag(null);
        setRootTag(root);
        // Schedules the first full bind so that the views and text watchers are set up before any
        // variable changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x4 makes executeBindings take every branch, because the
            // 0x6 and 0x7 masks both include it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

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
     * Id 2 is the only variable this layout accepts; any other id returns false so the caller
     * knows it was not applied.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setVm((AccountInfoViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable AccountInfoViewModel Vm) {
        this.mVm = Vm;
        synchronized (this) {
            // 0x2 marks the view model as replaced, which falls within both the photo-action mask
            // 0x6 and the field mask 0x7.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeAccountInfoBean((ObservableField<AccountInfoBean.Basic>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeAccountInfoBean(ObservableField<AccountInfoBean.Basic> AccountInfoBean, int fieldId) {
        // Field id 0 signals that the whole observable value changed. For example, a new Basic set
        // into mAccountInfoBean adds 0x1, which refreshes the texts and photo but leaves the click
        // listener alone.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared in one locked step, so a change arriving mid-bind sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String vmAccountInfoBeanGetUploadtimeStringUploadStatusTextResourcesGetString = null;
        Action vmPhotoAction = null;
        String accountInfoBeanGetSecurityno = null;
        AccountInfoBean.Basic accountInfoBeanGet = null;
        String vmAccountInfoBeanGetUploadtimeString = null;
        String accountInfoBeanGetAccumulationno = null;
        ObservableField<AccountInfoBean.Basic> vmAccountInfoBean = null;
        String accountInfoBeanGetBankcardno = null;
        String accountInfoBeanGetShowBankpath = null;
        AccountInfoViewModel vm = mVm;
        String accountInfoBeanGetBankname = null;
        boolean utilsStringIsEmptyAccountInfoBeanGetBankpath = false;
        String accountInfoBeanGetBankpath = null;

        boolean dirtyFlagsVar0x6L = false;
        boolean dirtyFlagsVar0x7L = false;
        dirtyFlagsVar0x6L = (dirtyFlags & 0x6L) != 0;
        dirtyFlagsVar0x7L = (dirtyFlags & 0x7L) != 0;
        if (dirtyFlagsVar0x6L) {
            if (vm != null) {
                // read vm.photoAction
                vmPhotoAction = vm.photoAction;
            }
        }
        if (dirtyFlagsVar0x7L) {


            if (vm != null) {
                // read vm.mAccountInfoBean
                vmAccountInfoBean = vm.mAccountInfoBean;
            }
            // Moves observable slot 0 onto the current field, or drops it when vm or its field is
            // null, so a replaced view model's old field stops marking this binding dirty.
            updateRegistration(0, vmAccountInfoBean);


            if (vmAccountInfoBean != null) {
                // read vm.mAccountInfoBean.get()
                accountInfoBeanGet = vmAccountInfoBean.get();
            }

            if ((dirtyFlags & 0x7L) != 0) {
                if (accountInfoBeanGet != null) {
                    accountInfoBeanGetSecurityno = accountInfoBeanGet.getSecurityno();
                    accountInfoBeanGetBankcardno = accountInfoBeanGet.getBankcardno();
                    // Bankpath is read only to decide the upload status; the photo itself loads
                    // from getShowBankpath.
                    accountInfoBeanGetBankpath = accountInfoBeanGet.getBankpath();
                    accountInfoBeanGetAccumulationno = accountInfoBeanGet.getAccumulationno();
                    accountInfoBeanGetShowBankpath = accountInfoBeanGet.getShowBankpath();
                    accountInfoBeanGetBankname = accountInfoBeanGet.getBankname();
                }
                utilsStringIsEmptyAccountInfoBeanGetBankpath = (StringUtils.isEmpty(accountInfoBeanGetBankpath));
                if ((dirtyFlags & 0x7L) != 0) {
                    if (utilsStringIsEmptyAccountInfoBeanGetBankpath) {
                        // 0x10 and 0x8 are local branch bits that mark an empty or a present bank
                        // path; they never reach mDirtyFlags.
                        dirtyFlags |= 0x10L;
                    } else {
                        dirtyFlags |= 0x8L;
                    }
                }

                // the upload time is only read when a bank card photo exists
                if ((dirtyFlags & 0x8L) != 0) {
                    if (accountInfoBeanGet != null) {
                        vmAccountInfoBeanGetUploadtimeString = accountInfoBeanGet.getUploadtimeString();
                    }
                }

                // With an empty bank path the label shows only the not_upload string. Otherwise
                // the upload-time string is placed in front of the upload string, so a time value
                // T shows as T followed by that resource text.
                vmAccountInfoBeanGetUploadtimeStringUploadStatusTextResourcesGetString = ((utilsStringIsEmptyAccountInfoBeanGetBankpath) ? (uploadStatusText.getResources().getString(R.string.not_upload)) : ((vmAccountInfoBeanGetUploadtimeString + uploadStatusText.getResources().getString(R.string.upload))));
            }
        }
        // Under 0x7 all six value views are rewritten together. With a null view model or bean,
        // every value stays null.
        if ((dirtyFlags & 0x7L) != 0) {

            ImageViewAttrAdapter.loadImage(this.ivPhoto, accountInfoBeanGetShowBankpath);
            TextViewBindingAdapter.setText(this.bankNameEdit, accountInfoBeanGetBankname);
            TextViewBindingAdapter.setText(this.bankCardNoEdit, accountInfoBeanGetBankcardno);
            TextViewBindingAdapter.setText(this.uploadStatusText, vmAccountInfoBeanGetUploadtimeStringUploadStatusTextResourcesGetString);
            TextViewBindingAdapter.setText(this.securityNoEdit, accountInfoBeanGetSecurityno);
            TextViewBindingAdapter.setText(this.accumulationNoEdit, accountInfoBeanGetAccumulationno);
        }
        // Watchers are installed only on a full invalidate (0x4). A later setVm does not reinstall
        // them, because the listeners look up mVm each time they fire.
        if ((dirtyFlags & 0x4L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.bankNameEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, bankNameChangedListener);
            TextViewBindingAdapter.setTextWatcher(this.bankCardNoEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, bankCardNoChangedListener);
            TextViewBindingAdapter.setTextWatcher(this.securityNoEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, securityNoChangedListener);
            TextViewBindingAdapter.setTextWatcher(this.accumulationNoEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, accumulationNoChangedListener);
        }
        // The click action depends only on the view model, so a bean change (0x1) never rebuilds
        // it; a null vm passes a null action to BindingAdapters.toOnClickListener.
        if ((dirtyFlags & 0x6L) != 0) {

            if (dirtyFlagsVar0x6L) {
                this.photoLayout.setOnClickListener(BindingAdapters.toOnClickListener(vmPhotoAction));
            }
        }
    }

    @NonNull
    public static ActivityAccountInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view whose root tag does not match this layout's tag, which stops the wrong
        // binding class from being bound to an unrelated view tree.
        if (!"layout/activity_account_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAccountInfoBinding(bindingComponent, view);
    }

}
