/*
 * Maps the settings layout into a binding that exposes two text views, tvResetPassword and
 * tvVersion, by id and binds no data to them. The constructor builds a three-slot array from
 * sViewsWithIds, tags the root and calls invalidateAll, which sets flag 0x1 and requests a pass.
 * executeBindings only takes and clears the flags under the instance lock, so any text or click on
 * these views is set by code that holds the public fields.
 */
package com.selnodex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.selnodex.R;

/**
 * Binds activity_setting. The layout declares no variable: the screen sets the version text and
 * the change-password click itself.
 */
public class ActivitySettingBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These are slots 1 and 2 of the three-slot array; slot 0 is the root LinearLayout.
        sViewsWithIds.put(R.id.tv_reset_password, 1);
        sViewsWithIds.put(R.id.tv_version, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView tvResetPassword;
    @NonNull
    public final android.widget.TextView tvVersion;

    public ActivitySettingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root's tag is cleared; the two id-mapped text views keep theirs.
        this.mboundView0.setTag(null);
        this.tvResetPassword = (android.widget.TextView) bindings[1];
        this.tvVersion = (android.widget.TextView) bindings[2];
        setRootTag(root);
        // Brings the flags from all ones to 0x1 and schedules one pass, which merely clears them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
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
            // After this pass the flags stay 0, because nothing here sets them again except
            // invalidateAll.
            mDirtyFlags = 0;
        }
        // batch finished
    }

    @NonNull
    public static ActivitySettingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag or any other value fails the equals check and throws.
        if (!"layout/activity_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySettingBinding(bindingComponent, view);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
}
