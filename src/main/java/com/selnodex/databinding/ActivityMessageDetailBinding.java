/*
 * Shows one MessageBean from a MessageDetailViewModel: its title, its release time formatted by
 * DateUtils, and image and file sections that are hidden when their lists are empty. setVm stores
 * the model and sets dirty bit 0x2. executeBindings reads vm.messageBean and registers it as
 * observed field 0, so a later set on that field comes back through onFieldChange as bit 0x1 and
 * schedules another pass. Bit 0x4 is the full-rebind bit from invalidateAll. All three bits lead
 * to the same pass over every view, and all access to the flags holds the lock on this.
 */
package com.selnodex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selnodex.R;
import com.selnodex.control.activity.MessageDetailViewModel;
import com.selnodex.model.MessageBean;
import com.selnodex.view.FlowViewGroup;

public class ActivityMessageDetailBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_image, 5);
        sViewsWithIds.put(R.id.ll_file, 6);
        sViewsWithIds.put(R.id.tv_desc, 7);
    }
    // views
    @NonNull
    public final LinearLayout llFile;
    @NonNull
    public final FlowViewGroup llImage;
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final LinearLayout mboundView3;
    @NonNull
    private final LinearLayout mboundView4;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvTime;
    // variables
    @Nullable
    private MessageDetailViewModel mVm;

    public ActivityMessageDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 1 reserves local field id 0, which executeBindings uses for the observable
        // messageBean.
        super(bindingComponent, root, 1);
        // The 8 slots match indices 0 to 7 used in the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.llFile = (LinearLayout) bindings[6];
        this.llImage = (FlowViewGroup) bindings[5];
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.tvDesc = (TextView) bindings[7];
        this.tvTime = (TextView) bindings[1];
        this.tvTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside the 0x7 mask, so a full rebind recomputes the title, time and
                // both visibilities even with no model.
                mDirtyFlags = 0x4L;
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
        // Only id 2 is handled; any other id returns false without touching state.
        if (2 == variableId) {
            setVm((MessageDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable MessageDetailViewModel Vm) {
        // The observable field is not registered here; that happens in the next executeBindings
        // pass, after the new model has been read.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the messageBean field, is ever registered, so every other id is
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeVmMessageBean((ObservableField<MessageBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmMessageBean(ObservableField<MessageBean> VmMessageBean, int fieldId) {
        // Only fieldId 0, a change of the whole field such as setting a new MessageBean, marks bit
        // 0x1 and returns true to request a rebind. Any other fieldId returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot-and-clear under the lock lets a messageBean change during this pass set a
        // new bit rather than vanish.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean vmMessageBeanFilesIsEmpty = false;
        int vmMessageBeanFilesIsEmptyViewGONEViewVISIBLE = 0;
        com.selnodex.model.MessageBean vmMessageBeanGet = null;
        java.util.List<com.selnodex.model.UploadFileBean> vmMessageBeanFiles = null;
        java.lang.String dateUtilsConvertTimeToFormatVmMessageBeanReleasetime = null;
        java.util.List<com.selnodex.model.UploadFileBean> vmMessageBeanImages = null;
        android.databinding.ObservableField<com.selnodex.model.MessageBean> vmMessageBean = null;
        boolean vmMessageBeanImagesIsEmpty = false;
        int vmMessageBeanImagesIsEmptyViewGONEViewVISIBLE = 0;
        com.selnodex.control.activity.MessageDetailViewModel vm = mVm;
        long vmMessageBeanReleasetime = 0;
        java.lang.String vmMessageBeanTitle = null;

        // Any of bits 0x1, 0x2 or 0x4 rereads the whole chain. Each null step leaves the defaults:
        // title null, release time 0, and both lists null.
        if ((dirtyFlags & 0x7L) != 0) {
            if (vm != null) {
                // read vm.messageBean
                vmMessageBean = vm.messageBean;
            }
            // This re-points the observer at whatever field object the current model holds, or
            // drops it when that is null, so a swapped model or field is still watched.
            updateRegistration(0, vmMessageBean);


            if (vmMessageBean != null) {
                // read vm.messageBean.get()
                vmMessageBeanGet = vmMessageBean.get();
            }


            if (vmMessageBeanGet != null) {
                // read vm.messageBean.get().files
                vmMessageBeanFiles = vmMessageBeanGet.getFiles();
                // read vm.messageBean.get().images
                vmMessageBeanImages = vmMessageBeanGet.getImages();
                // read vm.messageBean.get().title
                vmMessageBeanTitle = vmMessageBeanGet.getTitle();
                // read vm.messageBean.get().releasetime
                vmMessageBeanReleasetime = vmMessageBeanGet.getReleasetime();
            }


            // A null files list leaves the empty flag false, so the section shows. For example,
            // null files gives VISIBLE, an empty list gives GONE, and one file gives VISIBLE.
            if (vmMessageBeanFiles != null) {
                // read vm.messageBean.get().files.empty
                vmMessageBeanFilesIsEmpty = vmMessageBeanFiles.isEmpty();
            }
            // These bits mark the chosen branch in the local copy only; mDirtyFlags is not changed
            // by them.
            if((dirtyFlags & 0x7L) != 0) {
                if(vmMessageBeanFilesIsEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


            if (vmMessageBeanImages != null) {
                // read vm.messageBean.get().images.empty
                vmMessageBeanImagesIsEmpty = vmMessageBeanImages.isEmpty();
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(vmMessageBeanImagesIsEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // An empty list hides its section with GONE rather than INVISIBLE, so it takes no
                // layout space.
                if (vmMessageBeanFilesIsEmpty) {
                    vmMessageBeanFilesIsEmptyViewGONEViewVISIBLE = android.view.View.GONE;
                } else {
                    vmMessageBeanFilesIsEmptyViewGONEViewVISIBLE = android.view.View.VISIBLE;
                }
                if (vmMessageBeanImagesIsEmpty) {
                    vmMessageBeanImagesIsEmptyViewGONEViewVISIBLE = android.view.View.GONE;
                } else {
                    vmMessageBeanImagesIsEmptyViewGONEViewVISIBLE = android.view.View.VISIBLE;
                }

                // This runs even when there is no bean, in which case it formats a release time of
                // 0.
                dateUtilsConvertTimeToFormatVmMessageBeanReleasetime = com.selnodex.utils.DateUtils.convertTimeToFormat(vmMessageBeanReleasetime);
        }
        // Views are written only here, and all four get their values together from the values
        // computed above.
        if ((dirtyFlags & 0x7L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vmMessageBeanTitle);
            // mboundView3 follows the images list and mboundView4 follows the files list.
            this.mboundView3.setVisibility(vmMessageBeanImagesIsEmptyViewGONEViewVISIBLE);
            this.mboundView4.setVisibility(vmMessageBeanFilesIsEmptyViewGONEViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, dateUtilsConvertTimeToFormatVmMessageBeanReleasetime);
        }
    }
    @NonNull
    public static ActivityMessageDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root whose tag does not match this layout is rejected with a RuntimeException.
        if (!"layout/activity_message_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMessageDetailBinding(bindingComponent, view);
    }
    /**
     * All bits start set, so bindings count as pending until invalidateAll in the constructor
     * resets the mask to 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
