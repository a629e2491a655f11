/*
 * Binds an overtime request form to an OverTimeViewModel and keeps the two in sync. Five string
 * ObservableFields (start date, type, amount, unit, reason) are shown in text views, and inverse
 * listeners write the user's edits back to them. The model's actions become click listeners, and
 * two observable lists fill the approval and copy RecyclerViews. Each change sets one bit in
 * mDirtyFlags: one bit per observed field, one for a new view model and one for a full invalidate.
 * executeBindings takes and clears those bits under the lock, then redoes only the reads and view
 * updates whose masks match.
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
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selnodex.R;
import com.selnodex.control.adapter.base.BindingAdapters;
import com.selnodex.control.fragment.OverTimeViewModel;
import com.selnodex.inteface.CViewModel;
import com.selnodex.model.RefreshResult;
import com.selnodex.utils.BindingUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Action;

import java.util.List;

public class FragmentOvertimeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots 12–14 for views that are found by id rather than by binding
     * tag; the constructor reads exactly these three slots for tvReason, approvalName and
     * copyName.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_reason, 12);
        sViewsWithIds.put(R.id.approval_name, 13);
        sViewsWithIds.put(R.id.copy_name, 14);
    }

    @NonNull
    public final TextView approvalName;
    @NonNull
    public final RecyclerView approvalRv;
    @NonNull
    public final TextView copyName;
    @NonNull
    public final RecyclerView copyRv;
    @NonNull
    private final ScrollView scrollRoot;
    @NonNull
    private final RelativeLayout startTimeLayout;
    @NonNull
    private final TextView submitView;
    @NonNull
    private final TextView startDateView;
    @NonNull
    private final RelativeLayout typeLayout;
    @NonNull
    private final TextView typeView;
    @NonNull
    private final EditText amountEdit;
    @NonNull
    private final RelativeLayout unitLayout;
    @NonNull
    private final TextView unitView;
    @NonNull
    private final EditText reasonEdit;
    @NonNull
    public final TextView tvReason;
    /**
     * Current view model, possibly null; when null every read in executeBindings stays null or
     * false and every watcher writes nothing.
     */
    @Nullable
    private OverTimeViewModel mVm;
    /**
     * Runs when startDateView's text changes and copies the text into vm.startDate, doing nothing
     * if there is no view model or the field is null. The set fires onChangeVmStartDate (bit 0x2),
     * so a later pass writes the same text back into the view.
     */
    private InverseBindingListener startDateWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String translatedState = TextViewBindingAdapter.getTextString(startDateView);

            // Set it to the ViewModel, using the standard two-way data binding
            OverTimeViewModel vm = FragmentOvertimeBinding.this.mVm;
            boolean vmJavaLangObjectNull = false;
            boolean vmStartDateFieldVmStartDateObservableFieldNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {



                vmStartDateFieldVmStartDateObservableFieldNull = (vm.startDate) != (null);
                if (vmStartDateFieldVmStartDateObservableFieldNull) {


                    vm.startDate.set(((java.lang.String) (translatedState)));
                }
            }
        }
    };
    /**
     * Same write-back as startDateWatcher, from typeView into vm.type, which marks bit 0x1.
     */
    private InverseBindingListener typeWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String translatedState = TextViewBindingAdapter.getTextString(typeView);

            // Set it to the ViewModel, using the standard two-way data binding
            OverTimeViewModel vm = FragmentOvertimeBinding.this.mVm;
            boolean vmJavaLangObjectNull = false;
            boolean vmTypeFieldVmTypeObservableFieldNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {



                vmTypeFieldVmTypeObservableFieldNull = (vm.type) != (null);
                if (vmTypeFieldVmTypeObservableFieldNull) {


                    vm.type.set(((java.lang.String) (translatedState)));
                }
            }

        }
    };
    /**
     * Same write-back, from amountEdit into vm.amount, which marks bit 0x4.
     */
    private InverseBindingListener amountWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String translatedState = TextViewBindingAdapter.getTextString(amountEdit);

            // Set it to the ViewModel, using the standard two-way data binding
            OverTimeViewModel vm = FragmentOvertimeBinding.this.mVm;
            boolean vmJavaLangObjectNull = false;
            boolean vmAmountFieldVmAmountObservableFieldNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {



                vmAmountFieldVmAmountObservableFieldNull = (vm.amount) != (null);
                if (vmAmountFieldVmAmountObservableFieldNull) {


                    vm.amount.set(((java.lang.String) (translatedState)));
                }
            }
        }
    };
    /**
     * Same write-back, from unitView into vm.unit, which marks bit 0x8.
     */
    private InverseBindingListener unitWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String translatedState = TextViewBindingAdapter.getTextString(unitView);

            // Set it to the ViewModel, using the standard two-way data binding
            OverTimeViewModel vm = FragmentOvertimeBinding.this.mVm;
            boolean vmJavaLangObjectNull = false;
            boolean vmUnitFieldVmUnitObservableFieldNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {



                vmUnitFieldVmUnitObservableFieldNull = (vm.unit) != (null);
                if (vmUnitFieldVmUnitObservableFieldNull) {


                    vm.unit.set(((java.lang.String) (translatedState)));
                }
            }

        }
    };
    /**
     * Same write-back, from reasonEdit into vm.reason, which marks bit 0x10.
     */
    private InverseBindingListener reasonWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String translatedState = TextViewBindingAdapter.getTextString(reasonEdit);

            // Set it to the ViewModel, using the standard two-way data binding
            OverTimeViewModel vm = FragmentOvertimeBinding.this.mVm;
            boolean vmJavaLangObjectNull = false;
            boolean vmReasonFieldVmReasonObservableFieldNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {



                vmReasonFieldVmReasonObservableFieldNull = (vm.reason) != (null);
                if (vmReasonFieldVmReasonObservableFieldNull) {


                    vm.reason.set(((java.lang.String) (translatedState)));
                }
            }

        }
    };
    /**
     * Bit layout: 0x1 type, 0x2 startDate, 0x4 amount, 0x8 unit, 0x10 reason, 0x20 new view model,
     * 0x40 invalidateAll. Starts at -1 (all bits set), but the constructor's invalidateAll
     * replaces it with 0x40 before any pass. Reads and writes happen under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public FragmentOvertimeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the number of observed-field slots, matching registration ids 0–4 used by
        // updateRegistration in executeBindings and by onFieldChange.
        super(bindingComponent, root, 5);
        // 15 slots: 0–11 are views located by binding tag and 12–14 come from sViewsWithIds, so
        // the indexes below must match the layout.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.approvalName = ((TextView) (bindings[13]));
        this.approvalRv = ((RecyclerView) (bindings[9]));
        // Views located by tag have the tag cleared after lookup; the three id-mapped views (slots
        // 12–14) are left as they are.
        this.approvalRv.setTag(null);
        this.copyName = ((TextView) (bindings[14]));
        this.copyRv = ((RecyclerView) (bindings[10]));
        this.copyRv.setTag(null);
        this.scrollRoot = ((ScrollView) (bindings[0]));
        this.scrollRoot.setTag(null);
        this.startTimeLayout = ((RelativeLayout) (bindings[1]));
        this.startTimeLayout.setTag(null);
        this.submitView = ((TextView) (bindings[11]));
        this.submitView.setTag(null);
        this.startDateView = ((TextView) (bindings[2]));
        this.startDateView.setTag(null);
        this.typeLayout = ((RelativeLayout) (bindings[3]));
        this.typeLayout.setTag(null);
        this.typeView = ((TextView) (bindings[4]));
        this.typeView.setTag(null);
        this.amountEdit = ((EditText) (bindings[5]));
        this.amountEdit.setTag(null);
        this.unitLayout = ((RelativeLayout) (bindings[6]));
        this.unitLayout.setTag(null);
        this.unitView = ((TextView) (bindings[7]));
        this.unitView.setTag(null);
        this.reasonEdit = ((EditText) (bindings[8]));
        this.reasonEdit.setTag(null);
        this.tvReason = ((TextView) (bindings[12]));
        setRootTag(root);
        // Sets the flags to 0x40 and asks for the first pass, which installs watchers and layout
        // managers and loads every value.
        invalidateAll();
    }

    @NonNull
    public static FragmentOvertimeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's root tag is accepted; a view from any other layout
        // throws before a binding is built.
        if (!"layout/fragment_overtime_0".equals(view.getTag())) {
            throw new RuntimeException(("view tag isn't correct on view:" + (view.getTag())));
        }
        return new FragmentOvertimeBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask tested in executeBindings includes 0x40, so this bit alone makes the next
            // pass re-read all values and also run the one-time setup block.
            mDirtyFlags = 0x40;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, that is, until executeBindings has cleared the flags.
            if ((mDirtyFlags) != (0)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 2 is the view model; any other id returns false so the caller knows the
        // layout has no such variable.
        if (2 == variableId) {
            setVm(((OverTimeViewModel) (variable)));
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable OverTimeViewModel Vm) {
        // The field is assigned before the 0x20 bit is set, so the pass triggered below reads the
        // new model.
        this.mVm = Vm;
        synchronized (this) {
            // 0x20 is part of masks 0x60 through 0x70. A new model therefore causes every field to
            // be re-read and re-registered, and the actions and lists to be rebound.
            mDirtyFlags |= 0x20;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 type, 1 startDate, 2 amount, 3
        // unit, 4 reason. Returning true requests a rebind, and unknown slots return false.
        switch (localFieldId) {
            case 0:
                return onChangeVmType(((ObservableField<String>) (object)), fieldId);
            case 1:
                return onChangeVmStartDate(((ObservableField<String>) (object)), fieldId);
            case 2:
                return onChangeVmAmount(((ObservableField<String>) (object)), fieldId);
            case 3:
                return onChangeVmUnit(((ObservableField<String>) (object)), fieldId);
            case 4:
                return onChangeVmReason(((ObservableField<String>) (object)), fieldId);
        }
        return false;
    }

    private boolean onChangeVmType(ObservableField<String> VmType, int fieldId) {
        // Only fieldId 0, the whole-object notification that ObservableField.set sends, marks the
        // field dirty. Example: vm.type.set("x") sets 0x1, and the next pass runs only the 0x61
        // blocks.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmStartDate(ObservableField<String> VmStartDate, int fieldId) {
        // Marks bit 0x2 so that only the start-date read and setText run on the next pass.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmAmount(ObservableField<String> VmAmount, int fieldId) {
        // Marks bit 0x4 so that only the amount read and setText run on the next pass.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmUnit(ObservableField<String> VmUnit, int fieldId) {
        // Marks bit 0x8 so that only the unit read and setText run on the next pass.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmReason(ObservableField<String> VmReason, int fieldId) {
        // Marks bit 0x10 so that only the reason read and setText run on the next pass.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step, so a change that arrives during this
        // pass sets fresh bits and gets its own pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OverTimeViewModel vm = mVm;
        android.databinding.ObservableField<java.lang.String> vmType = null;
        java.lang.String vmTypeGet = null;
        java.lang.String vmStartDateGet = null;
        android.databinding.ObservableField<java.lang.String> vmReason = null;
        java.lang.String vmReasonGet = null;
        android.databinding.ObservableField<java.lang.String> vmAmount = null;
        java.lang.String vmAmountGet = null;
        Action vmUnitAction = null;
        Observable<RefreshResult<List<CViewModel>>> vmCopyVms = null;
        Action vmSubmitAction = null;
        Action vmStartTimeAction = null;
        boolean vmIsShowType = false;
        Action vmTypeAction = null;
        java.lang.String vmUnitGet = null;
        Observable<RefreshResult<List<CViewModel>>> vmItemVms = null;
        android.databinding.ObservableField<java.lang.String> vmStartDate = null;
        android.databinding.ObservableField<java.lang.String> vmUnit = null;

        // 0x7f covers all seven bits; the reads below fill the locals used by the view updates
        // further down.
        if (((dirtyFlags & 0x7fL) != 0)) {


            // Actions, isShowType and both lists are read only when the model is replaced or after
            // invalidateAll. Reassigning vm.typeAction or the other actions later is not seen
            // until setVm or invalidateAll runs again.
            if (((dirtyFlags & 0x60L) != 0)) {

                if ((vm) != (null)) {

                    // read Vm.copyVms
                    vmCopyVms = vm.getCopyVms();
                    // read Vm.typeAction
                    vmTypeAction = vm.typeAction;
                    // read Vm.itemVms
                    vmItemVms = vm.getItemVms();
                    // read Vm.isShowType
                    vmIsShowType = vm.isShowType;
                    // read Vm.submitAction
                    vmSubmitAction = vm.submitAction;
                    // read Vm.unitAction
                    vmUnitAction = vm.unitAction;
                    // read Vm.startTimeAction
                    vmStartTimeAction = vm.startTimeAction;
                }
            }
            // Entered when type changed (0x1), the model changed (0x20) or after invalidateAll
            // (0x40).
            if (((dirtyFlags & 0x61L) != 0)) {


                if ((vm) != (null)) {
                    // read Vm.type
                    vmType = vm.type;
                }
                // Moves listener slot 0 onto the current vm.type, or drops it when that is null,
                // so edits to a newly set model's field reach onFieldChange case 0.
                updateRegistration(0, vmType);


                if ((vmType) != (null)) {
                    // read Vm.type.get()
                    vmTypeGet = vmType.get();
                }
            }
            // Same read and re-registration for startDate in slot 1, on bits 0x2, 0x20 or 0x40.
            if (((dirtyFlags & 0x62L) != 0)) {


                if ((vm) != (null)) {
                    // read Vm.startDate
                    vmStartDate = vm.startDate;
                }
                updateRegistration(1, vmStartDate);


                if ((vmStartDate) != (null)) {
                    // read Vm.startDate.get()
                    vmStartDateGet = vmStartDate.get();
                }
            }
            // Same read and re-registration for amount in slot 2, on bits 0x4, 0x20 or 0x40.
            if (((dirtyFlags & 0x64L) != 0)) {


                if ((vm) != (null)) {
                    // read Vm.amount
                    vmAmount = vm.amount;
                }
                updateRegistration(2, vmAmount);


                if ((vmAmount) != (null)) {
                    // read Vm.amount.get()
                    vmAmountGet = vmAmount.get();
                }
            }
            // Same read and re-registration for unit in slot 3, on bits 0x8, 0x20 or 0x40.
            if (((dirtyFlags & 0x68L) != 0)) {


                if ((vm) != (null)) {
                    // read Vm.unit
                    vmUnit = vm.unit;
                }
                updateRegistration(3, vmUnit);


                if ((vmUnit) != (null)) {
                    // read Vm.unit.get()
                    vmUnitGet = vmUnit.get();
                }
            }
            // Same read and re-registration for reason in slot 4, on bits 0x10, 0x20 or 0x40.
            if (((dirtyFlags & 0x70L) != 0)) {


                if ((vm) != (null)) {
                    // read Vm.reason
                    vmReason = vm.reason;
                }
                updateRegistration(4, vmReason);


                if ((vmReason) != (null)) {
                    // read Vm.reason.get()
                    vmReasonGet = vmReason.get();
                }
            }
        }
        // Only invalidateAll sets 0x40, so layout managers and text watchers are installed then
        // and are not redone by setVm.
        if (((dirtyFlags & 0x40L) != 0)) {

            BindingUtils.bindLayoutManager(this.approvalRv, 3);
            BindingUtils.bindLayoutManager(this.copyRv, 3);
            // The null arguments mean no before, on or after text callbacks; only the inverse
            // listener is attached, which keeps the view-to-model direction active.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.startDateView, null, null, null, startDateWatcher);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.typeView, null, null, null, typeWatcher);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.amountEdit, null, null, null, amountWatcher);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.unitView, null, null, null, unitWatcher);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.reasonEdit, null, null, null, reasonWatcher);
        }
        // Rebinds both lists and all click listeners when the model is replaced. Both
        // RecyclerViews use the same item layout, and typeLayout's visibility follows isShowType,
        // which is false when the model is null.
        if (((dirtyFlags & 0x60L) != 0)) {

            BindingUtils.bindAdapterWithDefaultBinder(this.approvalRv, vmItemVms, BindingUtils.getViewProviderForStaticLayout(R.layout.view_choice_contact_item));
            BindingUtils.bindAdapterWithDefaultBinder(this.copyRv, vmCopyVms, BindingUtils.getViewProviderForStaticLayout(R.layout.view_choice_contact_item));
            this.startTimeLayout.setOnClickListener(com.selnodex.control.adapter.base.BindingAdapters.toOnClickListener(vmStartTimeAction));
            this.submitView.setOnClickListener(com.selnodex.control.adapter.base.BindingAdapters.toOnClickListener(vmSubmitAction));
            this.typeLayout.setOnClickListener(com.selnodex.control.adapter.base.BindingAdapters.toOnClickListener(vmTypeAction));
            BindingAdapters.bindVisibility(this.typeLayout, vmIsShowType);
            this.unitLayout.setOnClickListener(com.selnodex.control.adapter.base.BindingAdapters.toOnClickListener(vmUnitAction));
        }
        // Each text write uses the same mask as its read above, so a view is updated only in a
        // pass that loaded its value.
        if (((dirtyFlags & 0x62L) != 0)) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.startDateView, vmStartDateGet);
        }
        if (((dirtyFlags & 0x61L) != 0)) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.typeView, vmTypeGet);
        }
        if (((dirtyFlags & 0x64L) != 0)) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.amountEdit, vmAmountGet);
        }
        if (((dirtyFlags & 0x68L) != 0)) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.unitView, vmUnitGet);
        }
        if (((dirtyFlags & 0x70L) != 0)) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.reasonEdit, vmReasonGet);
        }
    }

}
