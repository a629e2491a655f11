/*
 * Binds the login-with-code layout to a LoginWithCodeViewModel, so that tapping the unnamed
 * TextView runs the model's loginListner action. The constructor maps the layout's views into
 * fields and asks for a first rebind. setVm stores the model and marks it dirty, and
 * executeBindings later reads the action and installs it as a click listener. The shared state is
 * the mDirtyFlags bit mask, always read and written under synchronized(this): bit 0x1 means a new
 * model and bit 0x2 means everything must be rebound.
 */
package com.selnodex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnodex.R;
import com.selnodex.control.activity.LoginWithCodeViewModel;

public class ActivityLoginWithCodeBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.et_phone, 2);
        sViewsWithIds.put(R.id.tv_validate_code, 3);
        sViewsWithIds.put(R.id.et_code, 4);
    }
    // views
    @NonNull
    public final EditText etCode;
    @NonNull
    public final EditText etPhone;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    public final TextView tvValidateCode;
    // variables
    @Nullable
    private LoginWithCodeViewModel mVm;

    public ActivityLoginWithCodeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size of 5 covers slots 0 to 4, and the casts below rely on the layout placing views
        // of these exact types in those slots.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.etCode = (EditText) bindings[4];
        this.etPhone = (EditText) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvValidateCode = (TextView) bindings[3];
        setRootTag(root);
        // Starts the first binding pass, so the click listener is installed even before any model
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending bits with 0x2, which falls inside the 0x3
                // mask that executeBindings tests, so the listener is always reapplied.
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
            setVm((LoginWithCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable LoginWithCodeViewModel Vm) {
        this.mVm = Vm;
        // A null model is allowed; the next pass then wraps a null action with toOnClickListener.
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
        // The flags are copied and cleared under the lock, so a change that arrives during the
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        io.reactivex.functions.Action vmLoginListnerJavaRxBindingActionNull = null;
        LoginWithCodeViewModel vm = mVm;

        // Either bit triggers this block. For example, setVm alone gives 0x1 and invalidateAll
        // gives 0x2, and both pass the 0x3 test.
        if ((dirtyFlags & 0x3L) != 0) {
            if (vm != null) {
                vmLoginListnerJavaRxBindingActionNull = vm.loginListner;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setOnClickListener(com.selnodex.control.adapter.base.BindingAdapters.toOnClickListener(vmLoginListnerJavaRxBindingActionNull));
        }
    }
    @NonNull
    public static ActivityLoginWithCodeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag, otherwise a RuntimeException is thrown before any
        // view is mapped.
        if (!"layout/activity_login_with_code_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginWithCodeBinding(bindingComponent, view);
    }
    /**
     * All bits start set, so hasPendingBindings reports true until the constructor's invalidateAll
     * narrows the mask to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
