/*
 * Binds the approval screen layout to a ShengPiViewModel by wiring its tappable rows to the
 * model's Action fields and showing three counts from the model's observable UserInfoDetailBean.
 * The binding is built over the inflated root view. setVm, a full invalidate, or a change to the
 * observed bean each set a bit in mDirtyFlags and request a rebind. executeBindings then reads and
 * clears those bits under the object lock and updates only the views the set bits concern. Counts
 * above 99 are swapped for a string resource instead of the number.
 */
package com.selnodex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnodex.R;
import com.selnodex.control.activity.ShengPiViewModel;
import com.selnodex.control.adapter.base.BindingAdapters;
import com.selnodex.model.UserInfoDetailBean;

import io.reactivex.functions.Action;

public class ActivityShengPiBinding extends ViewDataBinding {
    
    /**
     * No included sub-layouts, so mapBindings gets null for this argument.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that have an id but no binding expression to their slots (28 to 31) in
     * the array returned by mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The root at index 0 gets no binding; the other unnamed rows, at indexes 8 to 27, each only
     * receive a click listener in executeBindings.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView10;
    @NonNull
    private final LinearLayout mboundView11;
    @NonNull
    private final LinearLayout mboundView12;
    @NonNull
    private final LinearLayout mboundView13;
    @NonNull
    private final LinearLayout mboundView14;
    @NonNull
    private final LinearLayout mboundView15;
    @NonNull
    private final LinearLayout mboundView16;
    @NonNull
    private final LinearLayout mboundView17;
    @NonNull
    private final LinearLayout mboundView18;
    @NonNull
    private final LinearLayout mboundView19;
    @NonNull
    private final LinearLayout mboundView20;
    @NonNull
    private final LinearLayout mboundView21;
    @NonNull
    private final LinearLayout mboundView22;
    @NonNull
    private final LinearLayout mboundView23;
    @NonNull
    private final LinearLayout mboundView24;
    @NonNull
    private final LinearLayout mboundView25;
    @NonNull
    private final LinearLayout mboundView26;
    @NonNull
    private final LinearLayout mboundView27;
    @NonNull
    private final LinearLayout mboundView8;
    @NonNull
    private final LinearLayout mboundView9;
    @NonNull
    public final TextView applyNum;
    /**
     * Read once per pass in executeBindings; a null model leaves every Action null and every count
     * at 0.
     */
    @Nullable
    private ShengPiViewModel mVm;
    /**
     * Bit 0x1 means the observed bean changed, 0x2 means setVm was called and 0x4 means a full
     * invalidate. The all-ones start value is replaced with 0x4 by the constructor's invalidateAll
     * before any pass runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public final TextView approveNum;
    @NonNull
    public final LinearLayout llBukashenling;
    @NonNull
    public final LinearLayout llCopy;
    @NonNull
    public final LinearLayout llFaqi;
    @NonNull
    public final ImageView ivImage1;
    @NonNull
    public final TextView recordNum;
    @NonNull
    public final RelativeLayout rlShenpi;
    @NonNull
    public final TextView tvApplyNum;
    @NonNull
    public final TextView tvApproveNum;
    @NonNull
    public final TextView tvCopy;

    static {
        // Slots 28 to 31 follow the 28 tagged binding views (indexes 0 to 27), so the array passed
        // to mapBindings below needs 32 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_image1, 28);
        sViewsWithIds.put(R.id.approveNum, 29);
        sViewsWithIds.put(R.id.applyNum, 30);
        sViewsWithIds.put(R.id.tv_copy, 31);
    }

    public ActivityShengPiBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable listener slot, which is used as local field id 0 for
        // vm.userDetailEntity.
        super(bindingComponent, root, 1);
        // Returns an array holding each found view at its slot index, filled from binding tags and
        // from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds);
        this.applyNum = (TextView) bindings[30];
        this.approveNum = (TextView) bindings[29];
        this.ivImage1 = (ImageView) bindings[28];
        this.llBukashenling = (LinearLayout) bindings[7];
        // Clears the binding tag the layout placed on the view, so the tag is free for other use;
        // views found by id (indexes 28 to 31) are not tagged and are left alone.
        this.llBukashenling.setTag(null);
        this.llCopy = (LinearLayout) bindings[5];
        this.llCopy.setTag(null);
        this.llFaqi = (LinearLayout) bindings[3];
        this.llFaqi.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (LinearLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (LinearLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (LinearLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (LinearLayout) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (LinearLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (LinearLayout) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (LinearLayout) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (LinearLayout) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (LinearLayout) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (LinearLayout) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (LinearLayout) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView8 = (LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.recordNum = (TextView) bindings[6];
        this.recordNum.setTag(null);
        this.rlShenpi = (RelativeLayout) bindings[1];
        this.rlShenpi.setTag(null);
        this.tvApplyNum = (TextView) bindings[4];
        this.tvApplyNum.setTag(null);
        this.tvApproveNum = (TextView) bindings[2];
        this.tvApproveNum.setTag(null);
        this.tvCopy = (TextView) bindings[31];
        setRootTag(root);
        // Forces the first pass to refresh text and listeners even before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone already passes both the 0x6 listener
                // check and the 0x7 text check in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts, including 0x1 from a bean change with no new model.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the only variable this layout accepts. Any other id returns false, and the value
        // is ignored.
        if (2 == variableId) {
            setVm((ShengPiViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable ShengPiViewModel Vm) {
        // The field is written outside the lock; only the dirty bit is set under it.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Property id 2 matches the id handled by setVariable.
        notifyPropertyChanged(2);
        // Schedules executeBindings rather than running it here, so several calls before the next
        // frame collapse into one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, vm.userDetailEntity, is ever registered, by updateRegistration in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeVmUserDetailEntity((ObservableField<UserInfoDetailBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmUserDetailEntity(ObservableField<UserInfoDetailBean> VmUserDetailEntity, int fieldId) {
        // Field id 0 is the whole-value change that ObservableField.set reports. Other ids return
        // false and mark nothing dirty.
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
        synchronized(this) {
            // Snapshot and clear under the lock: a change arriving during the pass sets a fresh
            // bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean vmUserDetailEntityApproveNumInt99 = false;
        Action vmOnStartMineApprovalAction = null;
        Action vmYongyinAction = null;
        ShengPiViewModel vm = mVm;
        Action vmZhaopinAction = null;
        ObservableField<UserInfoDetailBean> vmUserDetailEntity = null;
        Action vmQingjiaAction = null;
        Action vmFuKuanAction = null;
        Action vmJixiaoaction = null;
        Action vmYongJinShenqingAction = null;
        Action vmYejiaction = null;
        String stringValueOfApplyNum = null;
        Action vmBukashenling = null;
        int vmUserDetailEntityApplyNum = 0;
        Action vmMineShenpi = null;
        String stringValueOfUnreadNum = null;
        int vmUserDetailEntityApproveNum = 0;
        Action vmTongyongshenpiAction = null;
        Action vmHetongaction = null;
        int vmUserDetailEntityUnreadNum = 0;
        boolean vmUserDetailEntityUnreadNumInt99 = false;
        Action vmOnJiaBanAction = null;
        Action vmOnCopyMineApprovalAction = null;
        UserInfoDetailBean vmUserDetailEntityGet = null;
        String approveNumText = null;
        Action vmWuPinLingYongAction = null;
        Action vmZhuanZhengAction = null;
        String applyNumText = null;
        String unreadNumText = null;
        Action vmTiaoGangAction = null;
        Action vmChaiGouAction = null;
        boolean vmUserDetailEntityApplyNumInt99 = false;
        String stringValueOfApproveNum = null;
        Action vmLiZhiAction = null;
        Action vmBaoxiaoAction = null;
        Action vmChuchaiaction = null;

        // The mask 0x7 covers a bean change, a new model and a full invalidate, and any of these
        // requires recomputing the counts.
        if ((dirtyFlags & 0x7L) != 0) {
                // Actions are copied only when the model itself may differ (0x2 or 0x4). A bean
                // change alone (0x1) leaves the listeners as they are.
                if ((dirtyFlags & 0x6L) != 0 && vm != null) {
                    vmOnStartMineApprovalAction = vm.onStartMineApprovalAction;
                    vmYongyinAction = vm.yongyinAction;
                    vmZhaopinAction = vm.zhaopinAction;
                    vmQingjiaAction = vm.qingjiaAction;
                    vmFuKuanAction = vm.FuKuanAction;
                    vmJixiaoaction = vm.jixiaoaction;
                    vmYongJinShenqingAction = vm.YongJinShenqingAction;
                    vmYejiaction = vm.yejiaction;
                    vmBukashenling = vm.bukashenling;
                    vmMineShenpi = vm.mineShenpi;
                    vmTongyongshenpiAction = vm.tongyongshenpiAction;
                    vmHetongaction = vm.hetongaction;
                    vmOnJiaBanAction = vm.onJiaBanAction;
                    vmOnCopyMineApprovalAction = vm.onCopyMineApprovalAction;
                    vmWuPinLingYongAction = vm.WuPinLingYongAction;
                    vmZhuanZhengAction = vm.ZhuanZhengAction;
                    vmTiaoGangAction = vm.TiaoGangAction;
                    vmChaiGouAction = vm.ChaiGouAction;
                    vmLiZhiAction = vm.LiZhiAction;
                    vmBaoxiaoAction = vm.baoxiaoAction;
                    vmChuchaiaction = vm.chuchaiaction;
                }

                if (vm != null) {
                    vmUserDetailEntity = vm.userDetailEntity;
                }
                // Moves listener slot 0 to the current observable, or drops it when the model or
                // its field is null, so later set calls on that field reach onFieldChange.
                updateRegistration(0, vmUserDetailEntity);

                if (vmUserDetailEntity != null) {
                    vmUserDetailEntityGet = vmUserDetailEntity.get();
                }

                // With no model, no observable or an empty observable, all three counts stay 0 and
                // later display as "0".
                if (vmUserDetailEntityGet != null) {
                    vmUserDetailEntityApplyNum = vmUserDetailEntityGet.getApplyNum();
                    vmUserDetailEntityApproveNum = vmUserDetailEntityGet.getApproveNum();
                    vmUserDetailEntityUnreadNum = vmUserDetailEntityGet.getUnreadNum();
                }

                // counts above 99 are shown with the R.string.nunb99 text
                vmUserDetailEntityApplyNumInt99 = vmUserDetailEntityApplyNum > 99;
                vmUserDetailEntityApproveNumInt99 = vmUserDetailEntityApproveNum > 99;
                vmUserDetailEntityUnreadNumInt99 = vmUserDetailEntityUnreadNum > 99;
            // These local-only bits pick the branch for each count. The flag 0x40 or 0x20 is for
            // apply, 0x10 or 0x8 is for approve, and 0x100 or 0x80 is for unread, so numbers are
            // turned into strings only when they will actually be shown.
            if((dirtyFlags & 0x7L) != 0) {
                if(vmUserDetailEntityApplyNumInt99) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(vmUserDetailEntityApproveNumInt99) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(vmUserDetailEntityUnreadNumInt99) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }
        // Example: applyNum 7 sets 0x20, giving "7"; applyNum 150 sets 0x40, so this string stays
        // null and the resource text is used.
        if ((dirtyFlags & 0x20L) != 0) {
            stringValueOfApplyNum = String.valueOf(vmUserDetailEntityApplyNum);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            stringValueOfUnreadNum = String.valueOf(vmUserDetailEntityUnreadNum);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            stringValueOfApproveNum = String.valueOf(vmUserDetailEntityApproveNum);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The resource is resolved through each target view's own Resources. A count of
            // exactly 99 is still shown as the number, because only values greater than 99 switch
            // over.
            approveNumText = ((vmUserDetailEntityApproveNumInt99) ? (tvApproveNum.getResources().getString(R.string.nunb99)) : (stringValueOfApproveNum));
            applyNumText = ((vmUserDetailEntityApplyNumInt99) ? (tvApplyNum.getResources().getString(R.string.nunb99)) : (stringValueOfApplyNum));
            unreadNumText = ((vmUserDetailEntityUnreadNumInt99) ? (recordNum.getResources().getString(R.string.nunb99)) : (stringValueOfUnreadNum));
        }
        // Each Action is wrapped by BindingAdapters.toOnClickListener. The same Action object can
        // drive more than one row: vmBukashenling goes to llBukashenling and mboundView13,
        // vmBaoxiaoAction to mboundView16 and mboundView8, and vmYongyinAction to mboundView23 and
        // mboundView9.
        if ((dirtyFlags & 0x6L) != 0) {
            this.llBukashenling.setOnClickListener(BindingAdapters.toOnClickListener(vmBukashenling));
            this.llCopy.setOnClickListener(BindingAdapters.toOnClickListener(vmOnCopyMineApprovalAction));
            this.llFaqi.setOnClickListener(BindingAdapters.toOnClickListener(vmOnStartMineApprovalAction));
            this.mboundView10.setOnClickListener(BindingAdapters.toOnClickListener(vmTongyongshenpiAction));
            this.mboundView11.setOnClickListener(BindingAdapters.toOnClickListener(vmQingjiaAction));
            this.mboundView12.setOnClickListener(BindingAdapters.toOnClickListener(vmOnJiaBanAction));
            this.mboundView13.setOnClickListener(BindingAdapters.toOnClickListener(vmBukashenling));
            this.mboundView14.setOnClickListener(BindingAdapters.toOnClickListener(vmChuchaiaction));
            this.mboundView15.setOnClickListener(BindingAdapters.toOnClickListener(vmZhuanZhengAction));
            this.mboundView16.setOnClickListener(BindingAdapters.toOnClickListener(vmBaoxiaoAction));
            this.mboundView17.setOnClickListener(BindingAdapters.toOnClickListener(vmZhaopinAction));
            this.mboundView18.setOnClickListener(BindingAdapters.toOnClickListener(vmYongJinShenqingAction));
            this.mboundView19.setOnClickListener(BindingAdapters.toOnClickListener(vmLiZhiAction));
            this.mboundView20.setOnClickListener(BindingAdapters.toOnClickListener(vmFuKuanAction));
            this.mboundView21.setOnClickListener(BindingAdapters.toOnClickListener(vmTiaoGangAction));
            this.mboundView22.setOnClickListener(BindingAdapters.toOnClickListener(vmChaiGouAction));
            this.mboundView23.setOnClickListener(BindingAdapters.toOnClickListener(vmYongyinAction));
            this.mboundView24.setOnClickListener(BindingAdapters.toOnClickListener(vmWuPinLingYongAction));
            this.mboundView25.setOnClickListener(BindingAdapters.toOnClickListener(vmHetongaction));
            this.mboundView26.setOnClickListener(BindingAdapters.toOnClickListener(vmJixiaoaction));
            this.mboundView27.setOnClickListener(BindingAdapters.toOnClickListener(vmYejiaction));
            this.mboundView8.setOnClickListener(BindingAdapters.toOnClickListener(vmBaoxiaoAction));
            this.mboundView9.setOnClickListener(BindingAdapters.toOnClickListener(vmYongyinAction));
            this.rlShenpi.setOnClickListener(BindingAdapters.toOnClickListener(vmMineShenpi));
        }
        // The unread count goes to recordNum, the apply count to tvApplyNum and the approve count
        // to tvApproveNum; applyNum, approveNum and tvCopy are never written here.
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.recordNum, unreadNumText);
            TextViewBindingAdapter.setText(this.tvApplyNum, applyNumText);
            TextViewBindingAdapter.setText(this.tvApproveNum, approveNumText);
        }
    }
    @NonNull
    public static ActivityShengPiBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag the layout set for this binding. Any other view, or one with
        // no tag, throws before a binding is built over it.
        if (!"layout/activity_sheng_pi_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityShengPiBinding(bindingComponent, view);
    }
}
