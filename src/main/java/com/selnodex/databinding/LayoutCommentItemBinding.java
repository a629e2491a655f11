/*
 * Fills one comment row from a CommentItemViewModel by reading vm.commentBean and writing its
 * uname, formatted comment_date and content into three text views. No ObservableField is
 * registered and onFieldChange always returns false, so the row changes only through setVm or
 * invalidateAll. mDirtyFlags uses 0x1 for a new view model and 0x2 for invalidateAll, and
 * executeBindings takes and clears them under the lock.
 */
package com.selnodex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnodex.control.adapter.CommentItemViewModel;
import com.selnodex.model.CommentBean;
import com.selnodex.utils.DateUtils;

public class LayoutCommentItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because all four views are located by binding tag, so nothing is looked up by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView dateView;
    @NonNull
    private final TextView contentView;
    @NonNull
    public final TextView tvName;
    @Nullable
    private CommentItemViewModel mVm;
    private long mDirtyFlags = -1L;

    public LayoutCommentItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observed-field slots, because this row never calls updateRegistration.
        super(bindingComponent, root, 0);
        // Four slots: 0 the root layout, 1 tvName, 2 the date view, 3 the content view.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = ((LinearLayout) (bindings[0]));
        this.rootLayout.setTag(null);
        this.dateView = ((TextView) (bindings[2]));
        this.dateView.setTag(null);
        this.contentView = ((TextView) (bindings[3]));
        this.contentView.setTag(null);
        this.tvName = ((TextView) (bindings[1]));
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static LayoutCommentItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/layout_comment_item_0".equals(view.getTag())) {
            throw new RuntimeException(("view tag isn't correct on view:" + (view.getTag())));
        }
        return new LayoutCommentItemBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone passes the 0x3 mask in executeBindings, so the first pass loads the row
            // even before a model is set.
            mDirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if ((mDirtyFlags) != (0)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 2 is the view model; any other id returns false.
        if (2 == variableId) {
            setVm(((CommentItemViewModel) (variable)));
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable CommentItemViewModel Vm) {
        this.mVm = Vm;
        synchronized (this) {
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because no field is registered, so changes inside the model or bean never
        // trigger a rebind by themselves.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step, so a setVm during the pass sets a
        // fresh bit and causes another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String commentBeanContent = null;
        java.lang.String vmCommentBeanCommentDate = null;
        CommentItemViewModel vm = mVm;
        java.lang.String dateUtilsConvertTimeToFormatVmCommentBeanCommentDate = null;
        java.lang.String vmCommentBeanUname = null;
        CommentBean vmCommentBean = null;

        // Either bit (new model or invalidate) makes the row re-read everything; there is no finer
        // split.
        if (((dirtyFlags & 0x3L) != 0)) {


            if ((vm) != (null)) {
                // read Vm.commentBean
                vmCommentBean = vm.commentBean;
            }


            // With a null model or bean the three strings stay null, and
            // DateUtils.convertTimeToFormat is still called with that null date.
            if ((vmCommentBean) != (null)) {
                // read Vm.commentBean.content
                commentBeanContent = vmCommentBean.getContent();
                // read Vm.commentBean.comment_date
                vmCommentBeanCommentDate = vmCommentBean.getComment_date();
                // read Vm.commentBean.uname
                vmCommentBeanUname = vmCommentBean.getUname();
            }


            // read DateUtils.convertTimeToFormat(vmCommentBean.comment_date)
            dateUtilsConvertTimeToFormatVmCommentBeanCommentDate = DateUtils.convertTimeToFormat(vmCommentBeanCommentDate);
        }
        // Uses the same mask as the read block, so the three texts are written only in a pass that
        // computed them; a null value is passed straight to setText.
        if (((dirtyFlags & 0x3L) != 0)) {

            TextViewBindingAdapter.setText(this.dateView, dateUtilsConvertTimeToFormatVmCommentBeanCommentDate);
            TextViewBindingAdapter.setText(this.contentView, commentBeanContent);
            TextViewBindingAdapter.setText(this.tvName, vmCommentBeanUname);
        }
    }

}
