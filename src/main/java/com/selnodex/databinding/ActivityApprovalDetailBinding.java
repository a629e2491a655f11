/*
 * Turns an ApprovalDetailViewModel into the approval detail screen: a header with avatar, name,
 * title and colored status, labeled detail rows, the approval step and copy lists, and the agree,
 * reject and withdraw buttons. The view model arrives through setVm or setVariable, and each
 * change of vm or of its two observed fields sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits under the lock and refreshes only the view
 * groups whose mask meets them. Within a pass, every value is computed first and the views are
 * written afterwards.
 */
package com.selnodex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnodex.R;
import com.selnodex.control.activity.ApprovalDetailViewModel;
import com.selnodex.control.adapter.base.BindingAdapters;
import com.selnodex.control.adapter.base.ImageViewAttrAdapter;
import com.selnodex.model.ApprovalDetailBean;
import com.selnodex.utils.AccountUtils;
import com.selnodex.view.FlowViewGroup;
import com.selnodex.view.refresh.TwinklingRefreshLayout;

import java.util.Date;

/**
 * Binds activity_approval_detail to an ApprovalDetailViewModel. It observes
 * vm.approvalDetailEntity (slot 0) for the header and the detail rows, each row hidden while its
 * value is absent, and vm.isShowApproval (slot 1) for the agree and reject buttons. The step and
 * copy lists show vm.itemVms and vm.copyVms.
 */
public class ActivityApprovalDetailBinding extends ViewDataBinding {

    /**
     * This layout includes no other layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with no binding expression are located by id instead of by tag; each id maps to its
     * index in the bindings array, after indexes 0 to 25 used by the bound views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.refresh_layout, 26);
        sViewsWithIds.put(R.id.tv_jiabanliang, 27);
        sViewsWithIds.put(R.id.ll_image, 28);
        sViewsWithIds.put(R.id.ll_file, 29);
    }
    // views
    @NonNull
    public final LinearLayout llFile;
    @NonNull
    public final FlowViewGroup llImage;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    /**
     * Container of the overtime row; its visibility follows whether the bean has a number, while
     * the unit text inside it is mboundView11.
     */
    @NonNull
    private final LinearLayout mboundView10;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final TextView mboundView9;
    @NonNull
    private final TextView mboundView11;
    @NonNull
    private final TextView mboundView12;
    @NonNull
    private final TextView mboundView13;
    @NonNull
    private final TextView mboundView14;
    @NonNull
    private final TextView mboundView15;
    @NonNull
    private final TextView mboundView16;
    @NonNull
    private final TextView mboundView17;
    @NonNull
    private final TextView mboundView18;
    @NonNull
    private final TextView mboundView19;
    /**
     * Shows vm.itemVms; mboundView22 shows vm.copyVms, and both use the same item layout.
     */
    @NonNull
    private final RecyclerView mboundView20;
    @NonNull
    private final TextView mboundView21;
    @NonNull
    private final RecyclerView mboundView22;
    /**
     * mboundView23 and mboundView24 are the agree and reject buttons, shown only while
     * vm.isShowApproval holds true; mboundView25 is the withdraw button.
     */
    @NonNull
    private final TextView mboundView23;
    @NonNull
    private final TextView mboundView24;
    @NonNull
    private final TextView mboundView25;
    @NonNull
    public final TwinklingRefreshLayout refreshLayout;
    @NonNull
    public final TextView tvJiabanliang;
    // variables
    @Nullable
    private ApprovalDetailViewModel mVm;

    /**
     * Collects the inflated views into the bindings array by index, keeps the ones this class
     * uses, and schedules the first full pass through invalidateAll.
     */
    public ActivityApprovalDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observed fields: slot 0 vm.approvalDetailEntity, slot 1 vm.isShowApproval.
        super(bindingComponent, root, 2);
        // 30 is one past the highest index in use, 29 for llFile.
        final Object[] bindings = mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds);
        this.llFile = (LinearLayout) bindings[29];
        this.llImage = (FlowViewGroup) bindings[28];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Bound views are found through their tags; once found, the tag is cleared so it is free
        // for other use.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView10 = (LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView20 = (RecyclerView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (RecyclerView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (TextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (TextView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (TextView) bindings[25];
        this.mboundView25.setTag(null);
        this.refreshLayout = (TwinklingRefreshLayout) bindings[26];
        this.tvJiabanliang = (TextView) bindings[27];
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Comes last because the pass it schedules touches every view field, so all of them must
        // already be assigned.
        invalidateAll();
    }

    /**
     * Replaces any pending bits with 0x8 alone. Since 0x8 lies inside the 0xd, 0xe and 0xc masks,
     * the next pass rebuilds every view group, and 0x8 is also the only bit that sets the layout
     * managers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits: 0x1 approvalDetailEntity changed, 0x2 isShowApproval changed, 0x4 vm
                // replaced, 0x8 full rebind.
                mDirtyFlags = 0x8L;
        }
        // Schedules executeBindings rather than running it here, so several changes made together
        // lead to a single pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the writers use, so a bit set on another thread is seen.
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Generic entry for callers that work by variable id. Id 2 is the only one this layout accepts
     * and goes to setVm; any other id returns false and changes nothing. A value of another type
     * fails the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setVm((ApprovalDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks 0x4, which lies in the 0xd, 0xe and 0xc masks but not in 0x8. The next pass therefore
     * re-reads both observed fields, the lists and the actions, and moves the listeners to the new
     * fields, yet leaves the layout managers alone. Null is accepted: the texts are then cleared
     * and the detail rows and buttons hidden.
     */
    public void setVm(@Nullable ApprovalDetailViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Tells listeners on this binding that variable 2 changed, before the rebind is requested.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Receives change reports from the fields registered through updateRegistration and returns
     * true only when it recorded one. Other slots or field ids leave the flags untouched. Example:
     * a new bean set on vm.approvalDetailEntity arrives as slot 0 with field 0, sets 0x1, and the
     * next pass refreshes only the header and detail rows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field id 0 means the whole observable value changed; slot 0 sets 0x1, slot 1 sets 0x2.
        if ((localFieldId == 0 || localFieldId == 1) && fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= (localFieldId == 0) ? 0x1L : 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one pass over the pending bits. Mask 0xd (entity, vm or full) guards the header and
     * rows, 0xe (flag, vm or full) the buttons' visibility, 0xc (vm or full) the lists and click
     * actions, and 0x8 alone the layout managers. Example: if only isShowApproval changed, the
     * bits are 0x2 and just the agree and reject visibility is rewritten.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits under the lock, so a change arriving during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ApprovalDetailViewModel vm = mVm;
        ObservableField<ApprovalDetailBean> vmApprovalDetailEntity = null;
        ApprovalDetailBean e = null;
        ObservableField<Boolean> vmIsShowApproval = null;
        // Default used when the view model or its flag is missing: the agree and reject buttons
        // stay hidden.
        int vmIsShowApprovalViewVISIBLEViewGONE = View.GONE;
        // Texts of the bound TextViews by index; a null detail row is hidden.
        java.lang.String[] texts = new java.lang.String[20];
        java.lang.String vmHeadportrait = null;
        int statusColor = 0;
        // The overtime container, the copy list and the withdraw button start hidden and are shown
        // only when the bean shows they apply.
        int overtimeVisibility = View.GONE;
        int copyVisibility = View.GONE;
        int withdrawVisibility = View.GONE;
        io.reactivex.Observable<com.selnodex.model.RefreshResult<java.util.List<com.selnodex.inteface.CViewModel>>> vmItemVms = null;
        io.reactivex.Observable<com.selnodex.model.RefreshResult<java.util.List<com.selnodex.inteface.CViewModel>>> vmCopyVms = null;
        io.reactivex.functions.Action vmOnAgreeAction = null;
        io.reactivex.functions.Action vmOnDisAgreeAction = null;
        io.reactivex.functions.Action vmOnBackAction = null;

        if ((dirtyFlags & 0xdL) != 0) {
            if (vm != null) {
                // read vm.approvalDetailEntity
                vmApprovalDetailEntity = vm.approvalDetailEntity;
            }
            // Called even when the field is null, so the listener on a replaced view model's field
            // is dropped and one on the new field is added.
            updateRegistration(0, vmApprovalDetailEntity);
            if (vmApprovalDetailEntity != null) {
                // read vm.approvalDetailEntity.get()
                e = vmApprovalDetailEntity.get();
            }
            // Until the detail loads the bean is null and every row stays hidden.
            if (e != null) {
                vmHeadportrait = e.getHeadportrait();
                texts[2] = e.getUsername();
                texts[3] = e.getTitle();
                texts[4] = e.getStatusValue();
                statusColor = e.getStatusColor();
                // The times are milliseconds since the epoch, as new Date expects; zero or a
                // negative value counts as unset and leaves the row hidden.
                if (e.getApplytime() > 0) texts[5] = "申请时间：" + vm.timeFormat.format(new Date(e.getApplytime()));
                // The leave type is 1-based into vm.typeArray, as the leave form sends it.
                if (e.getLeaveday() > 0) {
                    // Example: type 2 with a three-entry typeArray shows typeArray.get(1). Type 0
                    // or 4 leaves texts[6] null, so the type row is hidden while the days row
                    // still shows.
                    if (e.getType() >= 1 && e.getType() <= vm.typeArray.size()) texts[6] = "请假类型：" + vm.typeArray.get(e.getType() - 1);
                    texts[7] = "请假天数：" + e.getLeaveday() + "天";
                }
                if (e.getStarttime() > 0) texts[8] = "开始时间：" + vm.timeFormat.format(new Date(e.getStarttime()));
                if (e.getEndtime() > 0) texts[9] = "结束时间：" + vm.timeFormat.format(new Date(e.getEndtime()));
                // The amount itself is put into tvJiabanliang by the view model; the unit is
                // 1-based into vm.units.
                if (!android.text.TextUtils.isEmpty(e.getNumber())) {
                    overtimeVisibility = View.VISIBLE;
                    // Example: unit 1 reads vm.units.get(0); a unit outside the list gives an
                    // empty string, so the container still shows, without a unit.
                    texts[11] = (e.getUnit() >= 1 && e.getUnit() <= vm.units.size()) ? vm.units.get(e.getUnit() - 1) : "";
                }
                if (!android.text.TextUtils.isEmpty(e.getMoney())) texts[12] = "金额：" + e.getMoney() + "元";
                // Borrowing and return dates use vm.simpleDateFormat; every other time uses
                // vm.timeFormat.
                if (e.getBorrowingtime() > 0) texts[13] = "借款日期：" + vm.simpleDateFormat.format(new Date(e.getBorrowingtime()));
                if (e.getReturntime() > 0) texts[14] = "归还日期：" + vm.simpleDateFormat.format(new Date(e.getReturntime()));
                if (e.getFilltime() > 0) texts[15] = "补卡时间：" + vm.timeFormat.format(new Date(e.getFilltime()));
                if (!android.text.TextUtils.isEmpty(e.getContent())) texts[16] = "内容：" + e.getContent();
                if (!android.text.TextUtils.isEmpty(e.getReason())) texts[17] = "事由：" + e.getReason();
                if (!android.text.TextUtils.isEmpty(e.getRemark())) texts[18] = "备注：" + e.getRemark();
                if (!android.text.TextUtils.isEmpty(e.getDescription())) texts[19] = "说明：" + e.getDescription();
                // A null or empty copy list keeps both the copy label and its list hidden.
                if (e.getCopylist() != null && !e.getCopylist().isEmpty()) copyVisibility = View.VISIBLE;
                // Withdraw is offered to the applicant while the approval still waits (passstatus 3).
                if (e.getPassstatus() == 3 && String.valueOf(AccountUtils.getUserInfo().getId()).equals(e.getUserid())) {
                    withdrawVisibility = View.VISIBLE;
                }
            }
        }
        // Mask 0xe: the approval flag changed, vm was replaced, or a full rebind is pending.
        if ((dirtyFlags & 0xeL) != 0) {
            if (vm != null) {
                // read vm.isShowApproval
                vmIsShowApproval = vm.isShowApproval;
            }
            updateRegistration(1, vmIsShowApproval);
            // read safeUnbox(vm.isShowApproval.get()) ? View.VISIBLE : View.GONE
            if (vmIsShowApproval != null && DynamicUtil.safeUnbox(vmIsShowApproval.get())) {
                vmIsShowApprovalViewVISIBLEViewGONE = View.VISIBLE;
            }
        }
        // The lists and actions are plain fields set in the view model's onCreate; they are read
        // when the first pass runs after it.
        if ((dirtyFlags & 0xcL) != 0) {
            if (vm != null) {
                vmItemVms = vm.itemVms;
                vmCopyVms = vm.copyVms;
                vmOnAgreeAction = vm.onAgreeAction;
                vmOnDisAgreeAction = vm.onDisAgreeAction;
                vmOnBackAction = vm.onBackAction;
            }
        }
        // Writes start only after every value is computed. With no bean, rows 2 to 4 and 11 are
        // emptied while the rows below them are hidden.
        if ((dirtyFlags & 0xdL) != 0) {
            ImageViewAttrAdapter.loadImage(this.mboundView1, vmHeadportrait);
            TextViewBindingAdapter.setText(this.mboundView2, texts[2]);
            TextViewBindingAdapter.setText(this.mboundView3, texts[3]);
            TextViewBindingAdapter.setText(this.mboundView4, texts[4]);
            TextViewBindingAdapter.setText(this.mboundView5, texts[5]);
            TextViewBindingAdapter.setText(this.mboundView6, texts[6]);
            TextViewBindingAdapter.setText(this.mboundView7, texts[7]);
            TextViewBindingAdapter.setText(this.mboundView8, texts[8]);
            TextViewBindingAdapter.setText(this.mboundView9, texts[9]);
            TextViewBindingAdapter.setText(this.mboundView11, texts[11]);
            TextViewBindingAdapter.setText(this.mboundView12, texts[12]);
            TextViewBindingAdapter.setText(this.mboundView13, texts[13]);
            TextViewBindingAdapter.setText(this.mboundView14, texts[14]);
            TextViewBindingAdapter.setText(this.mboundView15, texts[15]);
            TextViewBindingAdapter.setText(this.mboundView16, texts[16]);
            TextViewBindingAdapter.setText(this.mboundView17, texts[17]);
            TextViewBindingAdapter.setText(this.mboundView18, texts[18]);
            TextViewBindingAdapter.setText(this.mboundView19, texts[19]);
            // A row is shown exactly when the bean produced text for it above.
            this.mboundView5.setVisibility(texts[5] == null ? View.GONE : View.VISIBLE);
            this.mboundView6.setVisibility(texts[6] == null ? View.GONE : View.VISIBLE);
            this.mboundView7.setVisibility(texts[7] == null ? View.GONE : View.VISIBLE);
            this.mboundView8.setVisibility(texts[8] == null ? View.GONE : View.VISIBLE);
            this.mboundView9.setVisibility(texts[9] == null ? View.GONE : View.VISIBLE);
            this.mboundView12.setVisibility(texts[12] == null ? View.GONE : View.VISIBLE);
            this.mboundView13.setVisibility(texts[13] == null ? View.GONE : View.VISIBLE);
            this.mboundView14.setVisibility(texts[14] == null ? View.GONE : View.VISIBLE);
            this.mboundView15.setVisibility(texts[15] == null ? View.GONE : View.VISIBLE);
            this.mboundView16.setVisibility(texts[16] == null ? View.GONE : View.VISIBLE);
            this.mboundView17.setVisibility(texts[17] == null ? View.GONE : View.VISIBLE);
            this.mboundView18.setVisibility(texts[18] == null ? View.GONE : View.VISIBLE);
            this.mboundView19.setVisibility(texts[19] == null ? View.GONE : View.VISIBLE);
            this.mboundView4.setTextColor(statusColor);
            this.mboundView10.setVisibility(overtimeVisibility);
            // The copy label and its list share one visibility.
            this.mboundView21.setVisibility(copyVisibility);
            this.mboundView22.setVisibility(copyVisibility);
            this.mboundView25.setVisibility(withdrawVisibility);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.mboundView23.setVisibility(vmIsShowApprovalViewVISIBLEViewGONE);
            this.mboundView24.setVisibility(vmIsShowApprovalViewVISIBLEViewGONE);
        }
        // The layout managers do not depend on the view model, so they are set only on a full
        // rebind and not when vm changes.
        if ((dirtyFlags & 0x8L) != 0) {
            com.selnodex.utils.BindingUtils.bindLayoutManager(this.mboundView20, true);
            com.selnodex.utils.BindingUtils.bindLayoutManager(this.mboundView22, true);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Both lists render their items with the view_approval_item layout.
            com.selnodex.utils.BindingUtils.bindAdapterWithDefaultBinder(this.mboundView20, vmItemVms, com.selnodex.utils.BindingUtils.getViewProviderForStaticLayout(R.layout.view_approval_item));
            com.selnodex.utils.BindingUtils.bindAdapterWithDefaultBinder(this.mboundView22, vmCopyVms, com.selnodex.utils.BindingUtils.getViewProviderForStaticLayout(R.layout.view_approval_item));
            // The listeners are rebuilt from the current actions each time this group runs; a null
            // action is passed to toOnClickListener as it is.
            this.mboundView23.setOnClickListener(BindingAdapters.toOnClickListener(vmOnAgreeAction));
            this.mboundView24.setOnClickListener(BindingAdapters.toOnClickListener(vmOnDisAgreeAction));
            this.mboundView25.setOnClickListener(BindingAdapters.toOnClickListener(vmOnBackAction));
        }
    }

    /**
     * Wraps an already inflated root. The root must carry the tag data binding gives the root of
     * activity_approval_detail; any other tag means the view came from another layout, and a
     * RuntimeException is thrown.
     */
    @NonNull
    public static ActivityApprovalDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_approval_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityApprovalDetailBinding(bindingComponent, view);
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll runs after this initializer
     * and narrows it to 0x8.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
