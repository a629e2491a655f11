/*
 * Binds one row of a list of approval items. The constructor takes nine views out of the inflated
 * root by index. executeBindings then copies fields from the view model's approval entity into
 * those views. setVm and invalidateAll only set dirty bits and request a rebind; the views are
 * written later, in executeBindings, which reads and clears those bits under the instance lock.
 * The entity's type decides which one of five reason lines is shown, and each line starts with its
 * own string resource. bind checks the root's layout tag before it builds the binding.
 */
package com.selnodex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.selnodex.R;
import com.selnodex.control.adapter.NeedDealItemViewModel;
import com.selnodex.control.adapter.base.BindingAdapters;
import com.selnodex.utils.DateUtils;

public class ViewNeedDealItemBinding extends ViewDataBinding {

    @Nullable
    private final static ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private final static SparseIntArray viewsWithIds;
    static {
        includes = null;
        viewsWithIds = null;
    }
    /**
     * Bit 0x1 means the view model was replaced and bit 0x2 means a full refresh was requested;
     * executeBindings writes views only when one of these two bits is set. Starting at -1 marks
     * every bit dirty until the constructor's invalidateAll sets it to exactly 0x2.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final android.widget.LinearLayout itemLayout;
    @NonNull
    private final android.widget.TextView timeText;
    @NonNull
    private final android.widget.TextView titleText;
    @NonNull
    private final android.widget.TextView approvalReasonText;
    @NonNull
    private final android.widget.TextView fillTimeReasonText;
    @NonNull
    private final android.widget.TextView applyReasonText;
    @NonNull
    private final android.widget.TextView borrowReasonText;
    @NonNull
    private final android.widget.TextView leaveReasonText;
    @NonNull
    private final android.widget.TextView statusText;
    /**
     * This is the row's only data source; executeBindings reads it once into a local, so one pass
     * works on a single view model even if setVm runs meanwhile.
     */
    @Nullable
    private NeedDealItemViewModel mVm;

    public ViewNeedDealItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are nine slots: index 0 is the row container and indexes 1 to 8 are the text
        // views, in the order assigned below. The casts rely on the layout producing that order.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, includes, viewsWithIds);
        this.itemLayout = (android.widget.LinearLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.timeText = (android.widget.TextView) bindings[1];
        this.timeText.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        this.approvalReasonText = (android.widget.TextView) bindings[3];
        this.approvalReasonText.setTag(null);
        this.fillTimeReasonText = (android.widget.TextView) bindings[4];
        this.fillTimeReasonText.setTag(null);
        this.applyReasonText = (android.widget.TextView) bindings[5];
        this.applyReasonText.setTag(null);
        this.borrowReasonText = (android.widget.TextView) bindings[6];
        this.borrowReasonText.setTag(null);
        this.leaveReasonText = (android.widget.TextView) bindings[7];
        this.leaveReasonText.setTag(null);
        this.statusText = (android.widget.TextView) bindings[8];
        this.statusText.setTag(null);
        setRootTag(root);
        // Schedules a first pass so the views get filled even if setVm is never called. With no
        // view model, that pass hides all five reason lines.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The assignment replaces any pending 0x1 bit rather than OR-ing into it; 0x2 alone still
        // satisfies the 0x3 test in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while either trigger bit is set, until executeBindings clears the
        // flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            // Id 2 is the vm variable, the same id that setVm passes to notifyPropertyChanged. Any
            // other id returns false so the caller can tell nothing was bound.
            case 2 :
                setVm((NeedDealItemViewModel) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is accepted. On the next pass the entity reads as null and the type as 0, so all five
     * reason lines are GONE and the status colour is 0.
     */
    public void setVm(@Nullable NeedDealItemViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // The bit is ORed in under the lock, so a request made while executeBindings is
            // running is kept for the following pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes inside the view model or its entity
        // never cause a rebind by themselves. Call setVm again or invalidateAll to refresh the
        // row.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and reset together under the lock, so a setVm that arrives after
            // this point marks the next pass dirty instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmLeaveReasonAndroidStringLeaveReasonVmEntityDescription = null;
        java.lang.String vmEntityTitle = null;
        java.lang.String vmApprovalReasonAndroidStringApprovalReasonVmEntityDescription = null;
        com.selnodex.control.adapter.NeedDealItemViewModel vm = mVm;
        java.lang.String vmEntityModifytime = null;
        io.reactivex.functions.Action vmOnClickItemAction = null;
        java.lang.String vmEntityStatusValue = null;
        boolean vmEntityTypeInt5 = false;
        int vmEntityTypeInt2ViewGONEViewVISIBLE = 0;
        java.lang.String vmFillTimeReasonAndroidStringFillTimeReasonVmEntityDescription = null;
        int vmEntityTypeInt3ViewGONEViewVISIBLE = 0;
        java.lang.String vmApplyReasonAndroidStringApplyReasonVmEntityDescription = null;
        java.lang.String vmEntityDescription = null;
        int vmEntityType = 0;
        com.selnodex.model.ApprovalListBean.ApprovalEntity vmEntity = null;
        int vmEntityTypeInt5ViewGONEViewVISIBLE = 0;
        boolean vmEntityTypeInt1 = false;
        boolean vmEntityTypeInt2 = false;
        int vmEntityStatusColor = 0;
        java.lang.String vmBorrowReasonAndroidStringBorrowReasonVmEntityDescription = null;
        boolean vmEntityTypeInt4 = false;
        int vmEntityTypeInt4ViewGONEViewVISIBLE = 0;
        java.lang.String dateUtilsConvertTimeToFormatVmEntityModifytime = null;
        boolean vmEntityTypeInt3 = false;
        int vmEntityTypeInt1ViewGONEViewVISIBLE = 0;

        // Either trigger, a new view model (0x1) or a full refresh (0x2), recomputes every value;
        // no path updates a single field.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model, both the click action and the entity stay null, and
                // everything below takes the entity-null defaults.
                if (vm != null) {
                    // read vm.onClickItemAction
                    vmOnClickItemAction = vm.onClickItemAction;
                    // read vm.approvalEntity
                    vmEntity = vm.approvalEntity;
                }


            // If the entity is missing, the title, status text, time and description stay null,
            // the type stays 0 and the status colour stays 0.
            if (vmEntity != null) {
                // read vm.approvalEntity.statusColor
                vmEntityStatusColor = vmEntity.getStatusColor();
                // read vm.approvalEntity.title
                vmEntityTitle = vmEntity.getTitle();
                // read vm.approvalEntity.statusValue
                vmEntityStatusValue = vmEntity.getStatusValue();
                // read vm.approvalEntity.modifytime
                vmEntityModifytime = vmEntity.getModifytime();
                // read vm.approvalEntity.type
                vmEntityType = vmEntity.getType();
                // read vm.approvalEntity.description
                vmEntityDescription = vmEntity.getDescription();
            }


                // read DateUtils.convertTimeToFormat(vm.approvalEntity.modifytime)
                dateUtilsConvertTimeToFormatVmEntityModifytime = DateUtils.convertTimeToFormat(vmEntityModifytime);
                // read vm.approvalEntity.type == 5
                vmEntityTypeInt5 = (vmEntityType) == (5);
                // read vm.approvalEntity.type == 2
                vmEntityTypeInt2 = (vmEntityType) == (2);
                // read vm.approvalEntity.type == 3
                vmEntityTypeInt3 = (vmEntityType) == (3);
                // read vm.approvalEntity.type == 1
                vmEntityTypeInt1 = (vmEntityType) == (1);
                // read vm.approvalEntity.type == 4
                vmEntityTypeInt4 = (vmEntityType) == (4);
                // read @string/leave_reason + vm.approvalEntity.description
                vmLeaveReasonAndroidStringLeaveReasonVmEntityDescription = leaveReasonText.getResources().getString(R.string.leave_reason) + vmEntityDescription;
                // read @string/approval_reason + vm.approvalEntity.description
                vmApprovalReasonAndroidStringApprovalReasonVmEntityDescription = approvalReasonText.getResources().getString(R.string.approval_reason) + vmEntityDescription;
                // read @string/apply_reason + vm.approvalEntity.description
                vmApplyReasonAndroidStringApplyReasonVmEntityDescription = applyReasonText.getResources().getString(R.string.apply_reason) + vmEntityDescription;
                // read @string/borrow_reason + vm.approvalEntity.description
                vmBorrowReasonAndroidStringBorrowReasonVmEntityDescription = borrowReasonText.getResources().getString(R.string.borrow_reason) + vmEntityDescription;
                // read @string/filltime_reason + vm.approvalEntity.description
                vmFillTimeReasonAndroidStringFillTimeReasonVmEntityDescription = fillTimeReasonText.getResources().getString(R.string.filltime_reason) + vmEntityDescription;
            // These extra bits record, on the local copy only, which side of each type test was
            // taken. They are never written back to mDirtyFlags, so every pass starts from just
            // 0x1 and 0x2.
            if((dirtyFlags & 0x3L) != 0) {
                if(vmEntityTypeInt5) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(vmEntityTypeInt2) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(vmEntityTypeInt3) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(vmEntityTypeInt1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(vmEntityTypeInt4) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


                // read vm.approvalEntity.type == 5 ? View.VISIBLE : View.GONE
                vmEntityTypeInt5ViewGONEViewVISIBLE = ((vmEntityTypeInt5) ? (View.VISIBLE) : (View.GONE));
                // read vm.approvalEntity.type == 2 ? View.VISIBLE : View.GONE
                vmEntityTypeInt2ViewGONEViewVISIBLE = ((vmEntityTypeInt2) ? (View.VISIBLE) : (View.GONE));
                // read vm.approvalEntity.type == 3 ? View.VISIBLE : View.GONE
                vmEntityTypeInt3ViewGONEViewVISIBLE = ((vmEntityTypeInt3) ? (View.VISIBLE) : (View.GONE));
                // read vm.approvalEntity.type == 1 ? View.VISIBLE : View.GONE
                vmEntityTypeInt1ViewGONEViewVISIBLE = ((vmEntityTypeInt1) ? (View.VISIBLE) : (View.GONE));
                // read vm.approvalEntity.type == 4 ? View.VISIBLE : View.GONE
                vmEntityTypeInt4ViewGONEViewVISIBLE = ((vmEntityTypeInt4) ? (View.VISIBLE) : (View.GONE));
        }
        // The same 0x3 test guards the view writes, so every view is rewritten together on each
        // triggered pass.
        if ((dirtyFlags & 0x3L) != 0) {

            // The listener is rebuilt from the current action on every pass, so a replaced view
            // model also replaces the click behaviour.
            this.itemLayout.setOnClickListener(BindingAdapters.toOnClickListener(vmOnClickItemAction));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, dateUtilsConvertTimeToFormatVmEntityModifytime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, vmEntityTitle);
            // Each reason string is its resource prefix followed by the description. A null
            // description adds the four characters null, because Java string concatenation turns
            // null into that text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.approvalReasonText, vmApprovalReasonAndroidStringApprovalReasonVmEntityDescription);
            // Type 2 shows the approval line. The five tests use the distinct values 1 to 5, so at
            // most one reason line is VISIBLE and any other type hides them all.
            this.approvalReasonText.setVisibility(vmEntityTypeInt2ViewGONEViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.fillTimeReasonText, vmFillTimeReasonAndroidStringFillTimeReasonVmEntityDescription);
            this.fillTimeReasonText.setVisibility(vmEntityTypeInt5ViewGONEViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.applyReasonText, vmApplyReasonAndroidStringApplyReasonVmEntityDescription);
            // Example: with type 3, only applyReasonText is VISIBLE, showing the apply_reason text
            // followed by the description. The leave, approval, borrow and fill-time lines are
            // GONE.
            this.applyReasonText.setVisibility(vmEntityTypeInt3ViewGONEViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.borrowReasonText, vmBorrowReasonAndroidStringBorrowReasonVmEntityDescription);
            this.borrowReasonText.setVisibility(vmEntityTypeInt4ViewGONEViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.leaveReasonText, vmLeaveReasonAndroidStringLeaveReasonVmEntityDescription);
            this.leaveReasonText.setVisibility(vmEntityTypeInt1ViewGONEViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, vmEntityStatusValue);
            // The colour is an ARGB int from the entity. When the entity is missing it is 0, which
            // is fully transparent.
            this.statusText.setTextColor(vmEntityStatusColor);
        }
    }

    @NonNull
    public static ViewNeedDealItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag that this layout puts on it; a view inflated from another
        // layout is rejected before any cast is tried.
        if (!"layout/view_need_deal_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewNeedDealItemBinding(bindingComponent, view);
    }

}
