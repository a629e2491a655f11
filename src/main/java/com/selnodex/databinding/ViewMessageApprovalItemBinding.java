/*
 * Binds one approval-list row to a MessageApprovalItemViewModel. The constructor caches six views
 * from the inflated layout. setVm stores the model and marks it dirty, and executeBindings later
 * copies the model's click action, start date and approval-entity fields into those views. A dirty
 * mask guarded by the instance lock records pending work: bit 0x1 for a new view model and 0x2 for
 * a full invalidation. executeBindings snapshots and clears the mask before reading the model, so
 * a change arriving during a pass sets a bit again and schedules another pass.
 */
package com.selnodex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnodex.R;
import com.selnodex.control.adapter.MessageApprovalItemViewModel;
import com.selnodex.control.adapter.base.BindingAdapters;
import com.selnodex.model.ApprovalListBean;

import io.reactivex.functions.Action;

public class ViewMessageApprovalItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView time;

    @NonNull
    private final TextView mboundView2;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    private final TextView mboundView3;

    @NonNull
    private final TextView mboundView5;

    @Nullable
    private com.selnodex.control.adapter.MessageApprovalItemViewModel mVm;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x2, so a
     * fresh binding always reports pending work.
     */
    private long mDirtyFlags = -1L;

    public ViewMessageApprovalItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots map the layout's views: 0 is the row root, 1 the start time, 2 the title, 3
        // the type label, 4 the description and 5 the status.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        mboundView0 = (RelativeLayout) bindings[0];
        // Each bound view's tag is cleared once the view has been located, so the tag no longer
        // holds a binding marker.
        mboundView0.setTag(null);
        mboundView2 = (TextView) bindings[2];
        mboundView2.setTag(null);
        mboundView3 = (TextView) bindings[3];
        mboundView3.setTag(null);
        mboundView5 = (TextView) bindings[5];
        mboundView5.setTag(null);
        time = (TextView) bindings[1];
        time.setTag(null);
        tvDesc = (TextView) bindings[4];
        tvDesc.setTag(null);
        // Stores this binding on the root view so later lookups from the root can find it.
        setRootTag(root);
        // Schedules the first binding pass; without it the views would stay unfilled until setVm
        // is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops a pending 0x1 bit; that is harmless because
                // executeBindings tests both bits with the same 0x3 mask and rebinds everything.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Variable id 2 is the only one this layout accepts; other ids return false so the
            // caller knows nothing was set. A value of the wrong type fails the cast with a
            // ClassCastException.
            if (2 == variableId) {
                setVm((com.selnodex.control.adapter.MessageApprovalItemViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setVm(@Nullable com.selnodex.control.adapter.MessageApprovalItemViewModel vm) {
        this.mVm = vm;
        synchronized(this) {
            // Bit 0x1 marks the view model as changed; the field itself is written before the lock
            // is taken.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that variable 2 changed, then schedules a rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registered zero observed fields, so changes made inside the view model
        // never trigger a rebind; only setVm or invalidateAll do.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the mask in one locked step means a setVm that arrives while views
        // are being written sets its bit again and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int vmApprovalEntityStatusColor = 0;
        java.lang.String vmApprovalEntityTitle = null;
        java.lang.String vmApprovalEntityStatusValue = null;
        java.lang.String vmStartDate = null;
        Action vmOnClickItemAction = null;
        com.selnodex.control.adapter.MessageApprovalItemViewModel vm = mVm;
        ApprovalListBean.ApprovalEntity vmApprovalEntity = null;
        int vmApprovalEntityType = 0;
        java.lang.String vmApprovalEntityDescription = null;
        java.lang.String tvDescText = null;
        java.lang.String mboundView3Text = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null view model every value keeps its default: null texts, a null click
                // action, colour 0 and type 0.
                if (vm != null) {
                    // read vm.onClickItemAction
                    vmOnClickItemAction = vm.onClickItemAction;
                    // read vm.startDate
                    vmStartDate = vm.startDate;
                    // read vm.approval_entity
                    vmApprovalEntity = vm.approvalEntity;
                }

                // A null entity leaves the type at 0, which selects the default label below.
                if (vmApprovalEntity != null) {
                    // read vm.approval_entity.status_color
                    vmApprovalEntityStatusColor = vmApprovalEntity.getStatusColor();
                    // read vm.approval_entity.title
                    vmApprovalEntityTitle = vmApprovalEntity.getTitle();
                    // read vm.approval_entity.status_value
                    vmApprovalEntityStatusValue = vmApprovalEntity.getStatusValue();
                    // read vm.approval_entity.type
                    vmApprovalEntityType = vmApprovalEntity.getType();
                    // read vm.approval_entity.description
                    vmApprovalEntityDescription = vmApprovalEntity.getDescription();
                }

            // StringBuilder appends the text "null" when the description is null, so the row then
            // shows the prefix string followed by "null".
            tvDescText = new StringBuilder()
            .append(tvDesc.getResources().getString(R.string.title_shenpi_maohao))
            .append(vmApprovalEntityDescription).toString();

            // label of mboundView3 depends on the approval type; unknown types use the default label
            int mboundView3TextRes;
            // Only the listed type values have their own label. For example, type 12 has no
            // branch, so it falls through to title_shenpi_default.
            if (vmApprovalEntityType == 1) {
                mboundView3TextRes = R.string.title_shenpi_qingjialeixing_1;
            }
            else if (vmApprovalEntityType == 2) {
                mboundView3TextRes = R.string.title_shenpi_jiaban_2;
            }
            else if (vmApprovalEntityType == 3) {
                mboundView3TextRes = R.string.title_shenpi_shenpignt_content_3;
            }
            else if (vmApprovalEntityType == 4) {
                mboundView3TextRes = R.string.title_shenpi_shenqingjine_4;
            }
            else if (vmApprovalEntityType == 5) {
                mboundView3TextRes = R.string.title_shenpi_wangjidaka_5;
            }
            else if (vmApprovalEntityType == 6) {
                mboundView3TextRes = R.string.title_shenpi_chuchaishiyou_6;
            }
            else if (vmApprovalEntityType == 7) {
                mboundView3TextRes = R.string.title_shenpi_shijishenqingren_7;
            }
            else if (vmApprovalEntityType == 8) {
                mboundView3TextRes = R.string.title_shenpi_xuqiugangwei_8;
            }
            else if (vmApprovalEntityType == 9) {
                mboundView3TextRes = R.string.title_shenpi_shijishenqingren1_9;
            }
            else if (vmApprovalEntityType == 10) {
                mboundView3TextRes = R.string.title_shenpi_shijishenqingren2_10;
            }
            else if (vmApprovalEntityType == 11) {
                mboundView3TextRes = R.string.title_shenpi_baoxiaojine_11;
            }
            else if (vmApprovalEntityType == 13) {
                mboundView3TextRes = R.string.title_shenpi_fukuanjine_13;
            }
            else if (vmApprovalEntityType == 14) {
                mboundView3TextRes = R.string.title_shenpi_caigouleixing_14;
            }
            else if (vmApprovalEntityType == 15) {
                mboundView3TextRes = R.string.title_shenpi_jingbanren_15;
            }
            else if (vmApprovalEntityType == 16) {
                mboundView3TextRes = R.string.title_shenpi_wupinyongtu_16;
            }
            else if (vmApprovalEntityType == 17) {
                mboundView3TextRes = R.string.title_shenpi_hetongbianhao_17;
            }
            else if (vmApprovalEntityType == 18) {
                mboundView3TextRes = R.string.title_shenpi_renwudachengfenshu_18;
            }
            else if (vmApprovalEntityType == 19) {
                mboundView3TextRes = R.string.title_shenpi_rewudachengliang_19;
            }
            else {
                mboundView3TextRes = R.string.title_shenpi_default;
            }
            // Resolves the chosen resource through the label view's own resources, so the current
            // configuration's strings are used.
            mboundView3Text = mboundView3.getResources().getString(mboundView3TextRes);
        }
        // Uses the same mask as the read block, so every view is written in the same pass as the
        // values it reads.
        if ((dirtyFlags & 0x3L) != 0) {
            // The listener is set on the whole row root, so tapping anywhere in the row runs the
            // model's action.
            this.mboundView0.setOnClickListener(BindingAdapters.toOnClickListener(vmOnClickItemAction));
            // vm.approval_entity.title
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vmApprovalEntityTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, mboundView3Text);
            // vm.approval_entity.status_value
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, vmApprovalEntityStatusValue);
            // When there is no entity the colour stays 0, which as an Android ARGB int is fully
            // transparent.
            this.mboundView5.setTextColor(vmApprovalEntityStatusColor);
            // vm.startDate
            android.databinding.adapters.TextViewBindingAdapter.setText(this.time, vmStartDate);
            // vm.approval_entity.description
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDesc, tvDescText);
        }
    }
    @NonNull
    public static ViewMessageApprovalItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // the root view must carry this layout's tag
        if (!"layout/view_message_approval_item_0".equals(view.getTag())) {
            // A view with no tag also fails this check, because equals(null) returns false.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewMessageApprovalItemBinding(bindingComponent, view);
    }

}
