/*
 * Binds the approval form's views to a CommonApprovalViewModel and keeps them in step with it.
 * Three things request a rebind: setting the view model, a change to its content or detail field,
 * or a full invalidation. Each sets a bit in mDirtyFlags, and executeBindings then reads the bits
 * once and refreshes only the views they affect. Text typed into the two edit boxes flows back
 * into the same two fields through the inverse listeners, so boxes and fields are bound both ways.
 * Four recycler lists are fed from the view model's streams, and the submit view runs its submit
 * action.
 */
package com.selnodex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selnodex.R;
import com.selnodex.control.adapter.base.BindingAdapters;
import com.selnodex.control.fragment.CommonApprovalViewModel;
import com.selnodex.inteface.CViewModel;
import com.selnodex.model.RefreshResult;
import com.selnodex.utils.BindingUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Action;

import java.util.List;

public class FragmentCommonApprovalBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views that have ids but no binding expressions take slots 8 to 13 of the bindings array,
        // after the tagged views in slots 0 to 7, and the constructor reads them back by these
        // indexes.
        sViewsWithIds.put(R.id.tv_contant, 8);
        sViewsWithIds.put(R.id.tv_days, 9);
        sViewsWithIds.put(R.id.image, 10);
        sViewsWithIds.put(R.id.file, 11);
        sViewsWithIds.put(R.id.approval_name, 12);
        sViewsWithIds.put(R.id.copy_name, 13);
    }

    /**
     * Copies the content box's text into vm.content after each edit by the user; while no view
     * model or no content field is set, the text is not stored anywhere.
     */
    private InverseBindingListener contentTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(contentEdit);
            CommonApprovalViewModel vm = mVm;
            if (vm != null) {
                ObservableField<String> vmContent = vm.content;
                if (vmContent != null) {
                    vmContent.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Copies the detail box's text into vm.detail, following the same rules about a null view
     * model or field as the content listener.
     */
    private InverseBindingListener detailTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(detailEdit);
            CommonApprovalViewModel vm = mVm;
            if (vm != null) {
                ObservableField<String> vmDetail = vm.detail;
                if (vmDetail != null) {
                    vmDetail.set(callbackArg_0);
                }
            }
        }
    };
    @NonNull
    public final TextView approvalName;
    @NonNull
    public final RecyclerView approvalRv;
    @NonNull
    public final TextView copyName;
    @NonNull
    public final RecyclerView copyRv;
    @NonNull
    public final TextView file;
    @NonNull
    public final RecyclerView fileRv;
    @NonNull
    public final TextView image;
    @NonNull
    public final RecyclerView imageRv;
    /**
     * Bit 0x1 means the content field changed, 0x2 that the detail field changed, 0x4 that the
     * view model was replaced and 0x8 that everything was invalidated; the constructor's call to
     * invalidateAll overwrites this starting value.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ScrollView scrollView;
    @NonNull
    private final EditText contentEdit;
    @NonNull
    private final EditText detailEdit;
    @NonNull
    private final TextView submitView;
    @NonNull
    public final TextView tvContant;
    @NonNull
    public final TextView tvDays;
    @Nullable
    private CommonApprovalViewModel mVm;

    public FragmentCommonApprovalBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observable fields this binding can watch, matching registration
        // slots 0 (content) and 1 (detail).
        super(bindingComponent, root, 2);
        // Fourteen slots hold the eight tagged views at 0 to 7 and the six id-only views at 8 to
        // 13.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.approvalName = (TextView) bindings[12];
        this.approvalRv = (RecyclerView) bindings[5];
        // Only views that carry bindings have their tag cleared after mapping; the id-only views
        // keep theirs.
        this.approvalRv.setTag(null);
        this.copyName = (TextView) bindings[13];
        this.copyRv = (RecyclerView) bindings[6];
        this.copyRv.setTag(null);
        this.file = (TextView) bindings[11];
        this.fileRv = (RecyclerView) bindings[4];
        this.fileRv.setTag(null);
        this.image = (TextView) bindings[10];
        this.imageRv = (RecyclerView) bindings[3];
        this.imageRv.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.contentEdit = (EditText) bindings[1];
        this.contentEdit.setTag(null);
        this.detailEdit = (EditText) bindings[2];
        this.detailEdit.setTag(null);
        this.submitView = (TextView) bindings[7];
        this.submitView.setTag(null);
        this.tvContant = (TextView) bindings[8];
        this.tvDays = (TextView) bindings[9];
        setRootTag(root);
        // Marks everything dirty so the first pass sets up layout managers, watchers, adapters and
        // text together.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. 0x8 alone passes every mask tested in executeBindings
            // (0xf, 0xc, 0xd, 0xe and 0x8), so any pending bits are covered anyway.
            mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable_) {
        boolean variableSet = true;
        // Only variable id 2 is accepted; any other id returns false to say this layout has no
        // such variable. A value of another type fails the cast with a ClassCastException.
        if (2 == variableId) {
            setVm((CommonApprovalViewModel) variable_);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable CommonApprovalViewModel Vm) {
        this.mVm = Vm;
        synchronized (this) {
            // Bit 0x4 makes the next pass reread every view model member and re-register both
            // observed fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, 0 for content and 1 for detail;
        // returning true tells the base class that a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeVmContent((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeVmDetail((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVmContent(ObservableField<String> VmContent, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks content dirty; any other id returns false and causes no
            // rebind.
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeVmDetail(ObservableField<String> VmDetail, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets the detail bit 0x2, exactly as onChangeVmContent does for
            // content.
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change that arrives during the
            // bind sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Observable<RefreshResult<List<CViewModel>>> vmCopyVmsGetVmCopyVms = null;
        CommonApprovalViewModel vmGet = mVm;
        String vmContentGet = null;
        Action vmSubmitAction = null;
        ObservableField<String> vmContent = null;
        ObservableField<String> vmDetail = null;
        Observable<RefreshResult<List<CViewModel>>> vmImageVmsGetVmImageVms = null;
        String vmDetailGet = null;
        Observable<RefreshResult<List<CViewModel>>> vmItemVmsGetVmItemVms = null;
        Observable<RefreshResult<List<CViewModel>>> vmFileVmsGetVmFileVms = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // For example, after setVm alone the flags are 0x4. That passes 0xc, 0xd and 0xe but
            // not 0x8, so lists, submit and both texts refresh while layout managers and watchers
            // are left as they are.
            if ((dirtyFlags & 0xcL) != 0) {
                // With a null view model, the streams and the action stay null and are passed on
                // as null to the adapters and the click listener.
                if (vmGet != null) {
                    // read vm.copyVms
                    vmCopyVmsGetVmCopyVms = vmGet.getCopyVms();
                    // read vm.imageVms
                    vmImageVmsGetVmImageVms = vmGet.getImageVms();
                    // read vm.itemVms
                    vmItemVmsGetVmItemVms = vmGet.getItemVms();
                    // read vm.submitAction
                    vmSubmitAction = vmGet.submitAction;
                    // read vm.fileVms
                    vmFileVmsGetVmFileVms = vmGet.getFileVms();
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {


                if (vmGet != null) {
                    // read vm.content
                    vmContent = vmGet.content;
                }
                // Watches vm.content in slot 0, replacing any field watched there before, so the
                // current view model's field is observed; a null field leaves the slot unwatched.
                updateRegistration(0, vmContent);


                if (vmContent != null) {
                    // read vm.content.get()
                    vmContentGet = vmContent.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {


                if (vmGet != null) {
                    // read vm.detail
                    vmDetail = vmGet.detail;
                }
                // Watches vm.detail in slot 1 in the same way as content in slot 0.
                updateRegistration(1, vmDetail);


                if (vmDetail != null) {
                    // read vm.detail.get()
                    vmDetailGet = vmDetail.get();
                }
            }
        }
        // Only a full invalidation rebinds the layout managers and text watchers, so they are set
        // up once and not again on every field or view model change.
        if ((dirtyFlags & 0x8L) != 0) {

            BindingUtils.bindLayoutManager(this.approvalRv, 3);
            BindingUtils.bindLayoutManager(this.copyRv, 3);
            BindingUtils.bindLayoutManager(this.fileRv, 1);
            BindingUtils.bindLayoutManager(this.imageRv, 5);
            TextViewBindingAdapter.setTextWatcher(this.contentEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, contentTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.detailEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, detailTextAttrChanged);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            BindingUtils.bindAdapterWithDefaultBinder(this.approvalRv, vmItemVmsGetVmItemVms, BindingUtils.getViewProviderForStaticLayout(R.layout.view_choice_contact_item));
            BindingUtils.bindAdapterWithDefaultBinder(this.copyRv, vmCopyVmsGetVmCopyVms, BindingUtils.getViewProviderForStaticLayout(R.layout.view_choice_contact_item));
            BindingUtils.bindAdapterWithDefaultBinder(this.fileRv, vmFileVmsGetVmFileVms, BindingUtils.getViewProviderForStaticLayout(R.layout.view_choice_file_item));
            BindingUtils.bindAdapterWithDefaultBinder(this.imageRv, vmImageVmsGetVmImageVms, BindingUtils.getViewProviderForStaticLayout(R.layout.view_choice_image_item));
            this.submitView.setOnClickListener(BindingAdapters.toOnClickListener(vmSubmitAction));
        }
        // For example, a content-only change leaves the flags at 0x1. That passes 0xd but not 0xc
        // or 0xe, so only the content box's text is reset.
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.contentEdit, vmContentGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.detailEdit, vmDetailGet);
        }
    }

    @NonNull
    public static FragmentCommonApprovalBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Refuses a root view whose tag is not this layout's marker, so the binding is never built
        // over another layout's views.
        if (!"layout/fragment_common_approval_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCommonApprovalBinding(bindingComponent, view);
    }
}
