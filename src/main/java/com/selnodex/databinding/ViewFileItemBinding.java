/*
 * Binds one file row to an UploadFileBean, showing only the bean's name in a single text view.
 * Setting the bean or invalidating sets a dirty bit and requests a rebind. executeBindings then
 * writes the name, or null if there is no bean. Nothing observable is watched, so field events
 * never trigger work.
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

import com.selnodex.model.UploadFileBean;

public class ViewFileItemBinding extends ViewDataBinding
    {

        @Nullable
        private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
        @Nullable
        private static final SparseIntArray VIEWS_WITH_IDS = null;

    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView tvName;
        // variables
        @Nullable
        private UploadFileBean uploadFileBean;

        @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Takes and clears the bits under the lock, so a bean set during the pass is still
            // bound next time.
            mDirtyFlags = 0;
        }
        com.selnodex.model.UploadFileBean uploadFileBean2 = uploadFileBean;
        java.lang.String uploadFileBeanName = null;

        // 0x1 from the setter and 0x2 from invalidateAll both lead to rewriting the name.
        if ((dirtyFlags & 0x3L) != 0) {

                if (uploadFileBean2 != null) {
                    // read uploadFileBean.name
                    uploadFileBeanName = uploadFileBean2.getName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null bean this passes null, and the text is updated from that null.
            TextViewBindingAdapter.setText(this.tvName, uploadFileBeanName);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ViewFileItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root at 0 and the name text at 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, INCLUDES, VIEWS_WITH_IDS);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvName = (TextView) bindings[1];
        this.tvName.setTag(null);
        setRootTag(root);
        // Swaps the all-ones initial value for 0x2 and queues the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // This binding accepts variable id 1, unlike the other rows. Any other id returns
            // false, and a wrong type throws ClassCastException.
            if (1 == variableId) {
                setMUploadFileBean((UploadFileBean) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

        public void setMUploadFileBean(@Nullable UploadFileBean uploadFileBean) {
            this.uploadFileBean = uploadFileBean;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            // Announces variable id 1 as changed, the same id setVariable accepts.
            notifyPropertyChanged(1);
            super.requestRebind();
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
        }

        @NonNull
        public static com.selnodex.databinding.ViewFileItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
            // The root must carry this layout's tag string, otherwise a RuntimeException is
            // thrown.
            if (!"layout/view_file_item_0".equals(view.getTag())) {
                throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
            }
            return new ViewFileItemBinding(bindingComponent, view);
        }
    /* flag mapping
        flag 0 (0x1L): uploadFileBean
        flag 1 (0x2L): null
    flag mapping end
    */
}
