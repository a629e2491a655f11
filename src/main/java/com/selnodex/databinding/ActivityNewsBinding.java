/*
 * Binds the news layout to a NewsViewModel so that tapping the unnamed RelativeLayout runs the
 * model's detailAction. The constructor maps views and sets the full-rebind bit 0x2. setVm records
 * the new model with bit 0x1, and executeBindings turns the current action into a click listener
 * whenever either bit is set. The dirty mask is shared and is accessed only under
 * synchronized(this).
 */
package com.selnodex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnodex.R;
import com.selnodex.control.activity.NewsViewModel;

public class ActivityNewsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.iv_image, 3);
    }
    // views
    @NonNull
    public final ImageView ivImage;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final RelativeLayout mboundView1;
    @NonNull
    public final TextView tvTitle;
    // variables
    @Nullable
    private NewsViewModel mVm;

    public ActivityNewsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 4 slots match indices 0 to 3, and each cast assumes the layout's view type in that
        // slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivImage = (ImageView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvTitle = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment discards other pending bits; 0x2 passes the 0x3 test, so the listener
                // is installed even with no model.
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
        // Variable id 2 is the only one handled. A wrong object type under that id throws
        // ClassCastException, and other ids return false.
        if (2 == variableId) {
            setVm((NewsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null model is accepted and leads to a null action being wrapped on the next pass.
     */
    public void setVm(@Nullable NewsViewModel Vm) {
        this.mVm = Vm;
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
        // Clearing under the lock lets a setVm that races this pass leave bit 0x1 set, which
        // forces a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        io.reactivex.functions.Action vmDetailActionJavaRxBindingActionNull = null;
        com.selnodex.control.activity.NewsViewModel vm = mVm;

        // The action is read only when bit 0x1 or 0x2 is set. For example, a mask of 0x1 from
        // setVm reads vm.detailAction, or null if vm is null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (vm != null) {
                vmDetailActionJavaRxBindingActionNull = vm.detailAction;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The listener is replaced on each qualifying pass, so the RelativeLayout always
            // reflects the model's current action.
            this.mboundView1.setOnClickListener(com.selnodex.control.adapter.base.BindingAdapters.toOnClickListener(vmDetailActionJavaRxBindingActionNull));
        }
    }
    @NonNull
    public static ActivityNewsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binding is refused with a RuntimeException if the root's tag is not this layout's tag.
        if (!"layout/activity_news_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityNewsBinding(bindingComponent, view);
    }
    /**
     * All bits start set, so hasPendingBindings is true until the constructor's invalidateAll
     * narrows the mask to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
