/*
 * Keeps the login screen in two-way sync with a LoginViewModel. executeBindings writes the model's
 * userName and password text into the two EditTexts and wraps its logo, mobile and login actions
 * as click handlers; two InverseBindingListeners send typed text back into userName and password.
 * The two observable fields are watched in slots 0 and 1 through updateRegistration. Their change
 * callbacks set bits in the shared dirtyFlags long, so only the matching views refresh on the next
 * pass. setVm, the callbacks and executeBindings all touch dirtyFlags under synchronized(this).
 */
package com.selnodex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnodex.control.activity.LoginViewModel;

public class ActivityLoginBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    @NonNull
    private final LinearLayout container;
    @NonNull
    private final ImageView logoView;
    @NonNull
    private final EditText userNameEdit;
    @NonNull
    private final EditText passwordEdit;
    @NonNull
    private final TextView mobileView;
    @NonNull
    private final TextView loginView;

    @Nullable
    private LoginViewModel viewModel;
    /**
     * Fires on each text change in userNameEdit once its watcher is attached, storing the text in
     * vm.userName. A null model or null field makes it a no-op. The model is read into a local
     * once, so the null check and the write see the same object.
     */
    private  android.databinding.InverseBindingListener userNameListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.userName.get()
            //         is viewModel.userName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(userNameEdit);
            // localize variables for thread safety
            // viewModel
            com.selnodex.control.activity.LoginViewModel viewModel = ActivityLoginBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.userName != null
            boolean viewModelUserNameJavaLangObjectNull = false;
            // viewModel.userName
            android.databinding.ObservableField<java.lang.String> viewModelUserName = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelUserName = viewModel.userName;

                viewModelUserNameJavaLangObjectNull = (viewModelUserName) != (null);
                if (viewModelUserNameJavaLangObjectNull) {




                    viewModelUserName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Mirror of userNameListener for passwordEdit and vm.password, with the same null handling.
     */
    private  android.databinding.InverseBindingListener passwordListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password.get()
            //         is viewModel.password.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(passwordEdit);
            // localize variables for thread safety
            // viewModel
            com.selnodex.control.activity.LoginViewModel viewModel = ActivityLoginBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.password != null
            boolean viewModelPasswordJavaLangObjectNull = false;
            // viewModel.password
            android.databinding.ObservableField<java.lang.String> viewModelPassword = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelPassword = viewModel.password;

                viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull) {




                    viewModelPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // 0x1: vm.userName, 0x2: vm.password, 0x4: vm, 0x8: one-time bindings
    private long dirtyFlags = -1;

    public ActivityLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 2 watched observable slots: 0 for vm.userName and 1 for vm.password.
        super(bindingComponent, root, 2);
        // mapBindings fills six slots from the layout's binding tags, and each captured view's tag
        // is then cleared.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.logoView = (ImageView) bindings[1];
        this.logoView.setTag(null);
        this.userNameEdit = (EditText) bindings[2];
        this.userNameEdit.setTag(null);
        this.passwordEdit = (EditText) bindings[3];
        this.passwordEdit.setTag(null);
        this.mobileView = (TextView) bindings[4];
        this.mobileView.setTag(null);
        this.loginView = (TextView) bindings[5];
        this.loginView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the one-time bit 0x8 is set. Because the masks 0xc, 0xd and 0xe all include
                // it, a full invalidation refreshes every view and reattaches the text watchers.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the sole variable; other ids return false without touching the binding.
        if (2 == variableId) {
            setVm((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable LoginViewModel vm) {
        this.viewModel = vm;
        synchronized(this) {
            // Bit 0x4 marks a model swap, which reaches every masked branch in executeBindings.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Unknown slots return false, so they never request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeUserName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangePassword((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserName(android.databinding.ObservableField<java.lang.String> vmUserName, int fieldId) {
        // Only field id 0 sets the userName bit 0x1 and reports the change as handled.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as onChangeUserName, but for password and bit 0x2.
     */
    private boolean onChangePassword(android.databinding.ObservableField<java.lang.String> vmPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and reset under the lock, so bits set during this pass start another
        // pass instead of vanishing.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        io.reactivex.functions.Action vmMobileListner = null;
        com.selnodex.control.activity.LoginViewModel vm = viewModel;
        io.reactivex.functions.Action vmLoginListner = null;
        android.databinding.ObservableField<java.lang.String> vmUserName = null;
        java.lang.String vmPasswordGet = null;
        java.lang.String vmUserNameGet = null;
        android.databinding.ObservableField<java.lang.String> vmPassword = null;
        io.reactivex.functions.Action vmLogoAction = null;

        // Worked example: setVm sets 0x4, and 0x4 & 0xd, 0x4 & 0xc and 0x4 & 0xe are all nonzero,
        // so every field is re-read. A later change to vm.password alone gives 0x2, which matches
        // only the 0xe branch and so refreshes only passwordEdit.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    if (vm != null) {
                        // read vm.userName
                        vmUserName = vm.userName;
                    }
                    // Re-pointed on each matching pass, so slot 0 watches the current model's
                    // userName, or nothing when it is null.
                    updateRegistration(0, vmUserName);


                    if (vmUserName != null) {
                        // read vm.userName.get()
                        vmUserNameGet = vmUserName.get();
                    }
            }
            if ((dirtyFlags & 0xcL) != 0) {

                    if (vm != null) {
                        // read vm.mobileListner
                        vmMobileListner = vm.mobileListner;
                        // read vm.loginListner
                        vmLoginListner = vm.loginListner;
                        // read vm.logoAction
                        vmLogoAction = vm.logoAction;
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {



                    if (vm != null) {
                        // read vm.password
                        vmPassword = vm.password;
                    }
                    updateRegistration(1, vmPassword);


                    if (vmPassword != null) {
                        // read vm.password.get()
                        vmPasswordGet = vmPassword.get();
                    }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Actions from a null model are null and are passed to toOnClickListener as they are.
            this.logoView.setOnClickListener(com.selnodex.control.adapter.base.BindingAdapters.toOnClickListener(vmLogoAction));
            this.mobileView.setOnClickListener(com.selnodex.control.adapter.base.BindingAdapters.toOnClickListener(vmMobileListner));
            this.loginView.setOnClickListener(com.selnodex.control.adapter.base.BindingAdapters.toOnClickListener(vmLoginListner));
        }
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.userNameEdit, vmUserNameGet);
        }
        // Watchers are attached only on a pass with bit 0x8; setVm alone never reattaches them.
        if ((dirtyFlags & 0x8L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userNameEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, userNameListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.passwordEdit, vmPasswordGet);
        }
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws a RuntimeException when the view's tag is not this layout's marker string.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(bindingComponent, view);
    }
}
