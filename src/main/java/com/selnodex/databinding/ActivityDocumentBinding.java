/*
 * Binds a document upload screen to a DocumentViewModel. An upload status text and two image views
 * follow the model's observable basicBean, three views run model actions when clicked, and a
 * RecyclerView shows the model's itemVms stream. As in the customer detail binding, basicBean
 * changes, setVm and invalidateAll set bits 0, 1 and 2, and executeBindings consumes them under
 * the lock. executeBindings also ORs bit 3 or 4 into its local copy to choose the status text. Bit
 * 2 alone installs the RecyclerView layout manager.
 */
package com.selnodex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.selnodex.R;
import com.selnodex.control.activity.DocumentViewModel;
import com.selnodex.inteface.CViewModel;
import com.selnodex.model.DocumentBean;
import com.selnodex.model.RefreshResult;

import java.util.List;

public class ActivityDocumentBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is found by id; all eight slots come from binding tags in the layout.
        sViewsWithIds = null;
    }
    @NonNull
    public final android.widget.ImageView ivIdCardBack;
    @NonNull
    public final android.widget.ImageView ivIdCardFront;
    @NonNull
    private final android.widget.LinearLayout llContainer;
    @Nullable
    private DocumentViewModel mVm;

    @NonNull
    private final android.widget.TextView tvUploadStatus;
    @NonNull
    private final android.widget.RelativeLayout rlIdCardFront;
    @NonNull
    private final android.widget.RelativeLayout rlIdCardBack;
    @NonNull
    private final android.widget.TextView tvNewEdu;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;

    public ActivityDocumentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One local observable slot is reserved, slot 0, which holds vm.basicBean.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        // Slot order follows the layout, not the field order: container 0, status text 1, front
        // frame 2 and image 3, back frame 4 and image 5, tvNewEdu 6, list 7.
        this.ivIdCardBack = (android.widget.ImageView) bindings[5];
        this.ivIdCardBack.setTag(null);
        this.ivIdCardFront = (android.widget.ImageView) bindings[3];
        this.ivIdCardFront.setTag(null);
        this.llContainer = (android.widget.LinearLayout) bindings[0];
        this.llContainer.setTag(null);
        this.tvUploadStatus = (android.widget.TextView) bindings[1];
        this.tvUploadStatus.setTag(null);
        this.rlIdCardFront = (android.widget.RelativeLayout) bindings[2];
        this.rlIdCardFront.setTag(null);
        this.rlIdCardBack = (android.widget.RelativeLayout) bindings[4];
        this.rlIdCardBack.setTag(null);
        this.tvNewEdu = (android.widget.TextView) bindings[6];
        this.tvNewEdu.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[7];
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // bit 0: vm.basicBean changed, bit 1: vm changed, bit 2: full rebind;
    // bits 3/4 are set locally for the non-empty/empty upload time branch
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Only bit 2 is left set, and bit 2 is the only bit that reaches
                // bindLayoutManager. setVm's bit 1 does not reach it, so a new model keeps the
                // existing layout manager.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Variable id 2 is the only one handled; other ids return false.
            if (2 == variableId) {
                setVm((DocumentViewModel) variable);
            }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable DocumentViewModel Vm) {
        this.mVm = Vm;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is vm.basicBean; any other local id reports no change.
                return onChangeBasicBean((ObservableField<DocumentBean.Basiclist>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBasicBean(ObservableField<DocumentBean.Basiclist> BasicBean, int fieldId) {
        // Only field id 0 sets the basicBean bit; other field ids return false.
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
            // The snapshot and the clear happen together, so changes made during the pass are kept
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmIdPath = null;
        com.selnodex.control.activity.DocumentViewModel vm = mVm;
        boolean vmBasicBeanUploadtimeEmpty = false;
        java.lang.String tvUploadStatusAndroidStringUpload = null;
        com.selnodex.model.DocumentBean.Basiclist vmBasicBeanGetValue = null;
        java.lang.String vmBasicBeanIdbackPath = null;
        java.lang.String tvUploadStatusText = null;
        android.databinding.ObservableField<com.selnodex.model.DocumentBean.Basiclist> vmBasicBean = null;
        io.reactivex.Observable<RefreshResult<List<CViewModel>>> vmItemVms = null;
        java.lang.String vmBasicBeanUploadtime = null;
        io.reactivex.functions.Action vmIdCardFrontAction = null;
        io.reactivex.functions.Action vmNewEduAction = null;
        io.reactivex.functions.Action vmIdCardBackAction = null;

        if ((dirtyFlags & 0x7L) != 0) {

                    if (vm != null) {
                        // read vm.basicBean
                        vmBasicBean = vm.basicBean;
                    }
                    // The slot-0 observation moves to the current model's basicBean on every pass,
                    // so a replaced model's field no longer triggers rebinds.
                    updateRegistration(0, vmBasicBean);

                    if(vmBasicBean != null) {
                        // read vm.basicBean.get()
                        vmBasicBeanGetValue = vmBasicBean.get();
                    }

                    if(vmBasicBeanGetValue != null) {
                        // read vm.basicBean.get().idPath
                        vmIdPath = vmBasicBeanGetValue.getIdPath();
                        // read vm.basicBean.get().idbackPath
                        vmBasicBeanIdbackPath = vmBasicBeanGetValue.getIdbackPath();
                        // read vm.basicBean.get().uploadtime
                        vmBasicBeanUploadtime = vmBasicBeanGetValue.getUploadtime();
                    }

                    // read com.selnodex.utils.StringUtils.isEmpty(vm.basicBean.get().uploadtime)
                    vmBasicBeanUploadtimeEmpty = com.selnodex.utils.StringUtils.isEmpty(vmBasicBeanUploadtime);
                // This test repeats the enclosing one, so it always holds here. When isEmpty
                // reports true, the local copy gets bit 4; otherwise it gets bit 3, and only bit 3
                // is read later.
                if((dirtyFlags & 0x7L) != 0) {
                    if(vmBasicBeanUploadtimeEmpty) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }

                // Model-level values are re-read only on bit 1 or 2. A basicBean-only change (0x1)
                // leaves the listeners and the list adapter untouched.
                if ((dirtyFlags & 0x6L) != 0) {
                    if (vm != null) {
                        // read vm.itemVms
                        vmItemVms = vm.itemVms;
                        // read vm.idCardFrontAction
                        vmIdCardFrontAction = vm.idCardFrontAction;
                        // read vm.newEduAction
                        vmNewEduAction = vm.newEduAction;
                        // read vm.idCardBackAction
                        vmIdCardBackAction = vm.idCardBackAction;
                    }
                }
        }
        // The composed text is built only on the non-empty branch: the upload time followed by the
        // upload string. When not_upload is shown, the lookup is skipped.
        if ((dirtyFlags & 0x8L) != 0) {
                // read vm.basicBean.get().uploadtime + @string/upload
                tvUploadStatusAndroidStringUpload = new java.lang.StringBuilder().append(vmBasicBeanUploadtime)
                        .append(tvUploadStatus.getResources().getString(R.string.upload)).toString();
        }
        if ((dirtyFlags & 0x7L) != 0) {

                // This uses the same flag that chose bit 3 or 4, so the text picked here matches
                // whether the composed string was built.
                if(vmBasicBeanUploadtimeEmpty) {
                        tvUploadStatusText = tvUploadStatus.getResources().getString(R.string.not_upload);
                }
                else {
                        tvUploadStatusText = tvUploadStatusAndroidStringUpload;
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Both images reload on every dirty pass, each with its stored path and two drawable
            // resources; when basicBean holds no value, the paths are null.
            com.selnodex.control.adapter.base.ImageViewAttrAdapter.loadImage(this.ivIdCardBack, vmBasicBeanIdbackPath, getDrawableFromResource(this.ivIdCardBack, R.drawable.ic_photo_loading), getDrawableFromResource(this.ivIdCardBack, R.drawable.sfz_z));
            com.selnodex.control.adapter.base.ImageViewAttrAdapter.loadImage(this.ivIdCardFront, vmIdPath, getDrawableFromResource(this.ivIdCardFront, R.drawable.ic_photo_loading), getDrawableFromResource(this.ivIdCardFront, R.drawable.sfz_z));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvUploadStatus, tvUploadStatusText);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.rlIdCardFront.setOnClickListener(com.selnodex.control.adapter.base.BindingAdapters.toOnClickListener(vmIdCardFrontAction));
            this.rlIdCardBack.setOnClickListener(com.selnodex.control.adapter.base.BindingAdapters.toOnClickListener(vmIdCardBackAction));
            this.tvNewEdu.setOnClickListener(com.selnodex.control.adapter.base.BindingAdapters.toOnClickListener(vmNewEduAction));

            // The adapter is rebound to the current model's itemVms Observable, with view_edu_item
            // as the row layout, on model replacement or a full rebind.
            com.selnodex.utils.BindingUtils.bindAdapterWithDefaultBinder(this.recyclerView, vmItemVms, com.selnodex.utils.BindingUtils.getViewProviderForStaticLayout(R.layout.view_edu_item));
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Bit 2 comes only from invalidateAll, which the constructor calls. The layout manager
            // is therefore set on the first pass and again only after a later invalidateAll.
            com.selnodex.utils.BindingUtils.bindLayoutManager(this.recyclerView, true);
        }
    }

    @NonNull
    public static ActivityDocumentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the activity_document layout tag. A mismatched or missing tag throws
        // before construction.
        if (!"layout/activity_document_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDocumentBinding(bindingComponent, view);
    }
}
