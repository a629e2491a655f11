/*
 * Connects the reset-password layout to a ResetPasswordViewModel. The constructor maps five views
 * out of the inflated tree. setVm stores the model and marks it dirty, and executeBindings later
 * installs the model's resetAction as the click handler of a text view. The three password
 * EditTexts are exposed by id only, and nothing is bound to them. mDirtyFlags is guarded by the
 * instance lock: bit 0x1 marks a new vm and bit 0x2 a full invalidation, and executeBindings
 * clears the flags and acts only when one of those bits was set.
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
import com.selnodex.control.activity.ResetPasswordViewModel;
import com.selnodex.control.adapter.base.BindingAdapters;

/**
 * Binds activity_reset_password to a ResetPasswordViewModel: the three password fields are
 * reached by id, and the button at index 1 runs vm.resetAction.
 */
public class ActivityResetPasswordBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Views that have ids but no expressions are listed here so mapBindings can put them in
        // fixed slots 2 to 4 of the bindings array; slots 0 and 1 are found without this table.
        sViewsWithIds.put(R.id.et_old_password, 2);
        sViewsWithIds.put(R.id.et_new_password, 3);
        sViewsWithIds.put(R.id.et_confirm_password, 4);
    }
    // views
    @NonNull
    public final EditText etConfirmPassword;
    @NonNull
    public final EditText etNewPassword;
    @NonNull
    public final EditText etOldPassword;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    // variables
    @Nullable
    private ResetPasswordViewModel mVm;

    public ActivityResetPasswordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 5 is the number of slots, and the casts below rely on each index holding the view type
        // placed there by the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.etConfirmPassword = (EditText) bindings[4];
        this.etNewPassword = (EditText) bindings[3];
        this.etOldPassword = (EditText) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only views that carry expressions have their tag cleared here; the id-mapped EditTexts
        // keep theirs.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial field value with 0x2 and schedules the first
        // executeBindings, so the click listener is set even if setVm is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment rather than an OR, so any pending 0x1 is dropped; the 0x3
                // mask in executeBindings treats both bits alike.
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
        // Id 2 is the same id setVm reports through notifyPropertyChanged; any other id returns
        // false and leaves the binding unchanged.
        if (2 == variableId) {
            setVm((ResetPasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable ResetPasswordViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Example: after construction the flags are 0x2, setVm makes them 0x3, and one
            // executeBindings pass handles both bits at once.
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
            // The flags are swapped out under the same lock setVm uses, so a bit set during this
            // step is either taken now or left for the next pass.
            mDirtyFlags = 0;
        }
        io.reactivex.functions.Action vmResetAction = null;
        ResetPasswordViewModel vm = mVm;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null vm the action stays null, and that null is what reaches
            // toOnClickListener.
            if (vm != null) {
                // read vm.resetAction
                vmResetAction = vm.resetAction;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setOnClickListener(BindingAdapters.toOnClickListener(vmResetAction));
        }
    }

    @NonNull
    public static ActivityResetPasswordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag also fails this check, because equals on a String returns false for null.
        if (!"layout/activity_reset_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityResetPasswordBinding(bindingComponent, view);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
}
