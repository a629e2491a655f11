/*
 * Binds a leave-request form to a LeaveViewModel, with two-way sync between EditText views and the
 * model's string fields. Changes arrive through setVm or through onFieldChange for the five
 * observed fields, and each one sets a bit in mDirtyFlags and asks for a rebind. executeBindings
 * later snapshots those bits and re-runs only the view updates whose mask overlaps them. Text
 * typed into etLeave or reasonEdit travels back through the two InverseBindingListener fields into
 * vm.leaveday and vm.reason. The order holds: the constructor maps views, then invalidateAll
 * forces one full pass.
 */
package com.selnodex.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.selnodex.R;

public class FragmentLeaveBinding extends android.databinding.ViewDataBinding {


    /**
     * No included layouts, so mapBindings gets null here and resolves every view from the root
     * hierarchy alone.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;


    /**
     * Views referenced only by id get slots 13 to 16 in the bindings array, after the tagged views
     * that expressions use, which hold slots 0 to 12.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_days, 13);
        sViewsWithIds.put(R.id.image, 14);
        sViewsWithIds.put(R.id.approval_name, 15);
        sViewsWithIds.put(R.id.copy_name, 16);
    }
    @NonNull
    public final android.widget.TextView approvalName;
    @NonNull
    public final android.support.v7.widget.RecyclerView approvalRv;
    @NonNull
    public final android.widget.TextView copyName;
    @NonNull
    public final android.support.v7.widget.RecyclerView copyRv;
    @NonNull
    public final android.widget.EditText etLeave;
    @NonNull
    public final android.widget.TextView image;
    @NonNull
    public final android.support.v7.widget.RecyclerView imageRv;
    @NonNull
    private final android.widget.ScrollView rootScrollView;
    @NonNull
    private final android.widget.RelativeLayout typeLayout;
    @NonNull
    private final android.widget.TextView submitButton;
    @NonNull
    private final android.widget.TextView typeText;
    @NonNull
    private final android.widget.RelativeLayout startTimeLayout;
    @NonNull
    private final android.widget.TextView startDateText;
    @NonNull
    private final android.widget.RelativeLayout endTimeLayout;
    @NonNull
    private final android.widget.TextView endDateText;
    @NonNull
    private final android.widget.EditText reasonEdit;
    @NonNull
    public final android.widget.TextView tvDays;
    /**
     * Pushes user edits in etLeave back into vm.leaveday and is installed as the text watcher in
     * the 0x40 pass of executeBindings; with no vm or a null leaveday field the typed text is
     * dropped.
     */
    private android.databinding.InverseBindingListener etLeaveTextListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.leaveday.get()
            //         is vm.leaveday.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etLeave);
            // vm.leaveday
            android.databinding.ObservableField<java.lang.String> vmLeaveday = null;
            // vm
            com.selnodex.control.fragment.LeaveViewModel vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.leaveday != null
            boolean vmLeavedayJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmLeaveday = vm.leaveday;

                vmLeavedayJavaLangObjectNull = (vmLeaveday) != (null);
                if (vmLeavedayJavaLangObjectNull) {


                    // set() on the observed field fires onChangeVmLeaveday, which marks 0x2 and
                    // schedules a pass that writes the value back into etLeave.
                    vmLeaveday.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same round trip as etLeaveTextListener but for reasonEdit and vm.reason; the write marks
     * 0x10 through onChangeVmReason.
     */
    private android.databinding.InverseBindingListener reasonTextListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.reason.get()
            //         is vm.reason.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(reasonEdit);
            // vm
            com.selnodex.control.fragment.LeaveViewModel vm = mVm;
            // vm.reason
            android.databinding.ObservableField<java.lang.String> vmReason = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.reason != null
            boolean vmReasonJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmReason = vm.reason;

                vmReasonJavaLangObjectNull = (vmReason) != (null);
                if (vmReasonJavaLangObjectNull) {


                    vmReason.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    @Nullable
    private com.selnodex.control.fragment.LeaveViewModel mVm;
    /**
     * Bits: 0x1 type, 0x2 leaveday, 0x4 endDate, 0x8 startDate, 0x10 reason, 0x20 vm replaced,
     * 0x40 full rebind; guarded by synchronized(this) because observers and setVm may touch it off
     * the binding pass.
     */
    private long mDirtyFlags = -1L;

    public FragmentLeaveBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the number of observable slots, matching local field ids 0 to 4 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 5);
        // 17 slots cover indices 0 to 16, so any new tagged view or id entry must stay inside this
        // size.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.approvalName = ((android.widget.TextView) bindings[15]);
        this.approvalRv = ((android.support.v7.widget.RecyclerView) bindings[10]);
        // Clearing the tag that mapBindings used to find the view leaves the tag free for other
        // code.
        this.approvalRv.setTag(null);
        this.copyName = ((android.widget.TextView) bindings[16]);
        this.copyRv = ((android.support.v7.widget.RecyclerView) bindings[11]);
        this.copyRv.setTag(null);
        this.etLeave = ((android.widget.EditText) bindings[7]);
        this.etLeave.setTag(null);
        this.image = ((android.widget.TextView) bindings[14]);
        this.imageRv = ((android.support.v7.widget.RecyclerView) bindings[9]);
        this.imageRv.setTag(null);
        this.rootScrollView = ((android.widget.ScrollView) bindings[0]);
        this.rootScrollView.setTag(null);
        this.typeLayout = ((android.widget.RelativeLayout) bindings[1]);
        this.typeLayout.setTag(null);
        this.submitButton = ((android.widget.TextView) bindings[12]);
        this.submitButton.setTag(null);
        this.typeText = ((android.widget.TextView) bindings[2]);
        this.typeText.setTag(null);
        this.startTimeLayout = ((android.widget.RelativeLayout) bindings[3]);
        this.startTimeLayout.setTag(null);
        this.startDateText = ((android.widget.TextView) bindings[4]);
        this.startDateText.setTag(null);
        this.endTimeLayout = ((android.widget.RelativeLayout) bindings[5]);
        this.endTimeLayout.setTag(null);
        this.endDateText = ((android.widget.TextView) bindings[6]);
        this.endDateText.setTag(null);
        this.reasonEdit = ((android.widget.EditText) bindings[8]);
        this.reasonEdit.setTag(null);
        this.tvDays = ((android.widget.TextView) bindings[13]);
        setRootTag(root);
        // Overwrites the initial -1L with 0x40 so the first executeBindings runs every block,
        // including the one-time layout manager and text watcher setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x40 alone triggers every block in executeBindings because every mask there
                // includes 0x40, e.g. 0x40 & 0x61 is nonzero.
                mDirtyFlags = 0x40L;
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
        // Id 2 is the only variable this layout declares; any other id returns false so the caller
        // knows it was not consumed.
        if (2 == variableId) {
            setVm((com.selnodex.control.fragment.LeaveViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.selnodex.control.fragment.LeaveViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x20 is in every field mask (0x60 to 0x70), so a new vm re-reads the actions, the
            // lists and all five observable fields, and re-registers each field on the new model.
            mDirtyFlags |= 0x20L;
        }
        // Notifies observers of this binding that the vm variable (id 2) changed, before the
        // rebind is requested.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 type, 1 leaveday, 2 endDate, 3
        // startDate, 4 reason; an unknown slot returns false and nothing is marked dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeVmType((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmLeaveday((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmEndDate((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmStartDate((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeVmReason((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmType(android.databinding.ObservableField<java.lang.String> VmType, int fieldId) {
        // Only fieldId 0, a change of the whole field value, marks the view dirty; any other
        // property id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmLeaveday(android.databinding.ObservableField<java.lang.String> VmLeaveday, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmEndDate(android.databinding.ObservableField<java.lang.String> VmEndDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmStartDate(android.databinding.ObservableField<java.lang.String> VmStartDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmReason(android.databinding.ObservableField<java.lang.String> VmReason, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a copy and zeroing under the lock means a change that arrives mid-pass sets
            // fresh bits and gets its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // vm.getCopyVms()
        io.reactivex.Observable<com.selnodex.model.RefreshResult<java.util.List<com.selnodex.inteface.CViewModel>>> vmCopyVms = null;
        // vm.type.get()
        java.lang.String vmTypeJavaLangObjectNullStringVmTypeGet = null;
        // field com.selnodex.control.fragment.LeaveViewModel.typeAction
        io.reactivex.functions.Action vmTypeAction = null;
        // field com.selnodex.control.fragment.LeaveViewModel.leaveday
        android.databinding.ObservableField<java.lang.String> vmLeaveday = null;
        // vm.getImageVms()
        io.reactivex.Observable<com.selnodex.model.RefreshResult<java.util.List<com.selnodex.inteface.CViewModel>>> vmImageVms = null;
        // field com.selnodex.control.fragment.LeaveViewModel.endDate
        android.databinding.ObservableField<java.lang.String> vmEndDate = null;
        // vm.getItemVms()
        io.reactivex.Observable<com.selnodex.model.RefreshResult<java.util.List<com.selnodex.inteface.CViewModel>>> vmItemVms = null;
        // field com.selnodex.control.fragment.LeaveViewModel.endTimeAction
        io.reactivex.functions.Action vmEndTimeAction = null;
        // field com.selnodex.control.fragment.LeaveViewModel.submitAction
        io.reactivex.functions.Action vmSubmitAction = null;
        // vmLeaveday.get()
        java.lang.String vmLeavedayJavaLangObjectNullStringVmLeavedayGet = null;
        // vm
        com.selnodex.control.fragment.LeaveViewModel vm = mVm;
        // vm.startDate.get()
        java.lang.String vmStartDateJavaLangObjectNullStringVmStartDateGet = null;
        // vmType
        android.databinding.ObservableField<java.lang.String> vmType = null;
        // vm.reason
        android.databinding.ObservableField<java.lang.String> vmReason = null;
        // vm.endDate.get()
        java.lang.String vmEndDateJavaLangObjectNullStringVmEndDateGet = null;
        // vm.startDate
        android.databinding.ObservableField<java.lang.String> vmStartDate = null;
        // field com.selnodex.control.fragment.LeaveViewModel.startTimeAction
        io.reactivex.functions.Action vmStartTimeAction = null;
        // vmReason.get()
        java.lang.String vmReasonJavaLangObjectNullStringVmReasonGet = null;

        // 0x7f is every bit, so this skips all model reads when nothing is dirty.
        if ((dirtyFlags & 0x7fL) != 0) {
            // Actions and list observables are plain reads, so they are refreshed only on a vm
            // swap (0x20) or full rebind (0x40), not when one observable field changes.
            if ((dirtyFlags & 0x60L) != 0) {
                    if (vm != null) {
                        // read vm.copyVms
                        vmCopyVms = vm.getCopyVms();
                        // read vm.typeAction
                        vmTypeAction = vm.typeAction;
                        // read vm.imageVms
                        vmImageVms = vm.getImageVms();
                        // read vm.itemVms
                        vmItemVms = vm.getItemVms();
                        // read vm.endTimeAction
                        vmEndTimeAction = vm.endTimeAction;
                        // read vm.submitAction
                        vmSubmitAction = vm.submitAction;
                        // read vm.startTimeAction
                        vmStartTimeAction = vm.startTimeAction;
                    }
            }
            if ((dirtyFlags & 0x61L) != 0) {


                    if (vm != null) {
                        // read vm.type
                        vmType = vm.type;
                    }
                    // Runs even when vm is null, so slot 0 always tracks whatever vm.type
                    // currently is; later set() calls on it arrive as onFieldChange case 0.
                    updateRegistration(0, vmType);


                    if (vmType != null) {
                        // read vm.type.get()
                        vmTypeJavaLangObjectNullStringVmTypeGet = vmType.get();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {


                    if (vm != null) {
                        // read vm.leaveday
                        vmLeaveday = vm.leaveday;
                    }
                    updateRegistration(1, vmLeaveday);


                    if (vmLeaveday != null) {
                        // read vmLeaveday.get()
                        vmLeavedayJavaLangObjectNullStringVmLeavedayGet = vmLeaveday.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {


                    if (vm != null) {
                        // read vm.endDate
                        vmEndDate = vm.endDate;
                    }
                    updateRegistration(2, vmEndDate);


                    if (vmEndDate != null) {
                        // read vm.endDate.get()
                        vmEndDateJavaLangObjectNullStringVmEndDateGet = vmEndDate.get();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {


                    if (vm != null) {
                        // read vm.startDate
                        vmStartDate = vm.startDate;
                    }
                    updateRegistration(3, vmStartDate);


                    if (vmStartDate != null) {
                        // read vm.startDate.get()
                        vmStartDateJavaLangObjectNullStringVmStartDateGet = vmStartDate.get();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {


                    if (vm != null) {
                        // read vm.reason
                        vmReason = vm.reason;
                    }
                    updateRegistration(4, vmReason);


                    if (vmReason != null) {
                        // read vm.reason.get()
                        vmReasonJavaLangObjectNullStringVmReasonGet = vmReason.get();
                    }
            }
        }
        // One-time setup done only on invalidateAll, so layout managers and text watchers are not
        // reinstalled on each field change.
        if ((dirtyFlags & 0x40L) != 0) {

            // bindLayoutManager receives 3 for both contact lists and 5 for imageRv below, passed
            // through unchanged.
            com.selnodex.utils.BindingUtils.bindLayoutManager(this.approvalRv, 3);
            com.selnodex.utils.BindingUtils.bindLayoutManager(this.copyRv, 3);
            // Only the after-change inverse listener is given; the before, on and after callbacks
            // are null.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etLeave, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etLeaveTextListener);
            com.selnodex.utils.BindingUtils.bindLayoutManager(this.imageRv, 5);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.reasonEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, reasonTextListener);
        }
        // Lists and click handlers follow 0x60; with a null vm every value here is null and is
        // passed on as null.
        if ((dirtyFlags & 0x60L) != 0) {

            // approvalRv shows vm.getItemVms(), copyRv vm.getCopyVms(), both with the contact item
            // layout, while imageRv uses the image item layout.
            com.selnodex.utils.BindingUtils.bindAdapterWithDefaultBinder(this.approvalRv, vmItemVms, com.selnodex.utils.BindingUtils.getViewProviderForStaticLayout(com.selnodex.R.layout.view_choice_contact_item));
            com.selnodex.utils.BindingUtils.bindAdapterWithDefaultBinder(this.copyRv, vmCopyVms, com.selnodex.utils.BindingUtils.getViewProviderForStaticLayout(com.selnodex.R.layout.view_choice_contact_item));
            com.selnodex.utils.BindingUtils.bindAdapterWithDefaultBinder(this.imageRv, vmImageVms, com.selnodex.utils.BindingUtils.getViewProviderForStaticLayout(com.selnodex.R.layout.view_choice_image_item));
            // Each RxJava Action from the model is wrapped as a click listener for its layout or
            // button.
            this.typeLayout.setOnClickListener(com.selnodex.control.adapter.base.BindingAdapters.toOnClickListener(vmTypeAction));
            this.submitButton.setOnClickListener(com.selnodex.control.adapter.base.BindingAdapters.toOnClickListener(vmSubmitAction));
            this.startTimeLayout.setOnClickListener(com.selnodex.control.adapter.base.BindingAdapters.toOnClickListener(vmStartTimeAction));
            this.endTimeLayout.setOnClickListener(com.selnodex.control.adapter.base.BindingAdapters.toOnClickListener(vmEndTimeAction));
        }
        // Example: typing in etLeave sets vm.leaveday, which sets 0x2; 0x62 & 0x2 is nonzero so
        // only etLeave is rewritten, while 0x61 & 0x2 is zero and typeText is skipped.
        if ((dirtyFlags & 0x62L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etLeave, vmLeavedayJavaLangObjectNullStringVmLeavedayGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.typeText, vmTypeJavaLangObjectNullStringVmTypeGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.startDateText, vmStartDateJavaLangObjectNullStringVmStartDateGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.endDateText, vmEndDateJavaLangObjectNullStringVmEndDateGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.reasonEdit, vmReasonJavaLangObjectNullStringVmReasonGet);
        }
    }
    @NonNull
    public static FragmentLeaveBinding bind(@NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the layout tag written for this layout; any other tag, including
        // null, throws before construction.
        if (!"layout/fragment_leave_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLeaveBinding(bindingComponent, view);
    }

}
