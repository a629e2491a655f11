/*
 * Keeps the fill-time form in two-way sync with a FillTimeViewModel. Going forward,
 * executeBindings copies the model's startDate and reason text into their views, hands the two
 * item streams to the approval and copy RecyclerViews, and wraps the start-time and submit actions
 * as click handlers. Going back, two InverseBindingListeners copy edited text into the model's
 * observable fields. updateRegistration watches startDate and reason in slots 0 and 1, so their
 * changes arrive through onFieldChange, set a dirty bit and cause a rebind. setVm, the change
 * callbacks and executeBindings share one dirtyFlags long under synchronized(this).
 */
package com.selnodex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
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
import com.selnodex.control.activity.FillTimeViewModel;

public class ActivityFillTimeBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tv_reason, 7);
        viewsWithIds.put(R.id.approval_name, 8);
        viewsWithIds.put(R.id.copy_name, 9);
    }
    @NonNull
    private final ScrollView scrollView;
    @NonNull
    private final RelativeLayout startTimeLayout;
    @NonNull
    private final TextView startDateView;
    @NonNull
    private final EditText reasonEdit;
    @NonNull
    private final TextView submitView;
    @NonNull
    public final TextView approvalName;
    @NonNull
    public final RecyclerView approvalRv;
    @NonNull
    public final TextView copyName;
    @NonNull
    public final RecyclerView copyRv;
    @NonNull
    public final TextView tvReason;

    @Nullable
    private FillTimeViewModel viewModel;
    /**
     * Runs when startDateView's text changes after its watcher is installed in executeBindings. It
     * reads the view's current text and stores it in vm.startDate; if the model or its startDate
     * field is null, the edit is dropped. The model is read into a local once, so the null check
     * and the write use the same object.
     */
    private  android.databinding.InverseBindingListener startDateListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.startDate.get()
            //         is viewModel.startDate.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(startDateView);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.startDate
            android.databinding.ObservableField<java.lang.String> viewModelStartDate = null;
            // viewModel
            com.selnodex.control.activity.FillTimeViewModel viewModel = ActivityFillTimeBinding.this.viewModel;
            // viewModel.startDate != null
            boolean viewModelStartDateJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelStartDate = viewModel.startDate;

                viewModelStartDateJavaLangObjectNull = (viewModelStartDate) != (null);
                if (viewModelStartDateJavaLangObjectNull) {




                    viewModelStartDate.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern as startDateListener: it writes reasonEdit's text into vm.reason and does
     * nothing when either the model or the field is null.
     */
    private  android.databinding.InverseBindingListener reasonListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.reason.get()
            //         is viewModel.reason.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(reasonEdit);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.reason
            android.databinding.ObservableField<java.lang.String> viewModelReason = null;
            // viewModel
            com.selnodex.control.activity.FillTimeViewModel viewModel = ActivityFillTimeBinding.this.viewModel;
            // viewModel.reason != null
            boolean viewModelReasonJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelReason = viewModel.reason;

                viewModelReasonJavaLangObjectNull = (viewModelReason) != (null);
                if (viewModelReasonJavaLangObjectNull) {




                    viewModelReason.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // 0x1: vm.startDate, 0x2: vm.reason, 0x4: vm, 0x8: one-time bindings
    private long dirtyFlags = -1;

    public ActivityFillTimeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the number of watched observable slots: slot 0 for vm.startDate and slot 1 for
        // vm.reason, matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        // The array has 10 slots: 0 to 6 come from binding tags and 7 to 9 from viewsWithIds. The
        // ID-only views keep their tags, while the tagged views have theirs cleared after capture.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 10, includedLayouts, viewsWithIds);
        this.approvalName = (TextView) bindings[8];
        this.approvalRv = (RecyclerView) bindings[4];
        this.approvalRv.setTag(null);
        this.copyName = (TextView) bindings[9];
        this.copyRv = (RecyclerView) bindings[5];
        this.copyRv.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.startTimeLayout = (RelativeLayout) bindings[1];
        this.startTimeLayout.setTag(null);
        this.startDateView = (TextView) bindings[2];
        this.startDateView.setTag(null);
        this.reasonEdit = (EditText) bindings[3];
        this.reasonEdit.setTag(null);
        this.submitView = (TextView) bindings[6];
        this.submitView.setTag(null);
        this.tvReason = (TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the one-time bit 0x8 is set. Every mask in executeBindings (0xc, 0xd, 0xe)
                // contains it, so a full invalidation re-reads everything and also reinstalls the
                // watchers and layout managers.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the only accepted variable; other ids return false.
        if (2 == variableId) {
            setVm((FillTimeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable FillTimeViewModel vm) {
        this.viewModel = vm;
        synchronized(this) {
            // Bit 0x4 marks the model itself as replaced, which reaches every branch keyed on 0xc,
            // 0xd or 0xe.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers are those passed to updateRegistration. An unknown slot returns false, so
        // no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeStartDate((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeReason((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStartDate(android.databinding.ObservableField<java.lang.String> vmStartDate, int fieldId) {
        // Only a change reported with field id 0 sets bit 0x1 and returns true; other ids are
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReason(android.databinding.ObservableField<java.lang.String> vmReason, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags inside the lock means changes that land during this pass
        // set new bits and schedule another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        io.reactivex.Observable<com.selnodex.model.RefreshResult<java.util.List<com.selnodex.inteface.CViewModel>>> vmCopyVms = null;
        java.lang.String vmStartDateGet = null;
        android.databinding.ObservableField<java.lang.String> vmReason = null;
        io.reactivex.Observable<com.selnodex.model.RefreshResult<java.util.List<com.selnodex.inteface.CViewModel>>> vmItemVms = null;
        io.reactivex.functions.Action vmSubmitAction = null;
        io.reactivex.functions.Action vmStartTimeAction = null;
        android.databinding.ObservableField<java.lang.String> vmStartDate = null;
        java.lang.String vmReasonGet = null;
        com.selnodex.control.activity.FillTimeViewModel vm = viewModel;

        // Worked example: typing in reasonEdit sets vm.reason and its callback sets bit 0x2, so
        // flags here are 0x2. Since 0x2 & 0xe is nonzero, reason is re-read and reasonEdit's text
        // is set. Since 0x2 & 0xc and 0x2 & 0xd are zero, the lists, click handlers and start date
        // are left alone.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xcL) != 0) {

                    if (vm != null) {
                        // read vm.copyVms
                        vmCopyVms = vm.getCopyVms();
                        // read vm.itemVms
                        vmItemVms = vm.getItemVms();
                        // read vm.submitAction
                        vmSubmitAction = vm.submitAction;
                        // read vm.startTimeAction
                        vmStartTimeAction = vm.startTimeAction;
                    }
            }
            if ((dirtyFlags & 0xdL) != 0) {



                    if (vm != null) {
                        // read vm.startDate
                        vmStartDate = vm.startDate;
                    }
                    // This runs even when vmStartDate is null, so after a model swap slot 0 is
                    // re-pointed at the current field, or at nothing.
                    updateRegistration(0, vmStartDate);


                    if (vmStartDate != null) {
                        // read vm.startDate.get()
                        vmStartDateGet = vmStartDate.get();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {



                    if (vm != null) {
                        // read vm.reason
                        vmReason = vm.reason;
                    }
                    updateRegistration(1, vmReason);


                    if (vmReason != null) {
                        // read vm.reason.get()
                        vmReasonGet = vmReason.get();
                    }
            }
        }
        // One-time setup: the two layout managers, and the text watchers that carry edits back
        // through startDateListener and reasonListener, are installed only when bit 0x8 is set.
        if ((dirtyFlags & 0x8L) != 0) {

            com.selnodex.utils.BindingUtils.bindLayoutManager(this.approvalRv, 3);
            com.selnodex.utils.BindingUtils.bindLayoutManager(this.copyRv, 3);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.startDateView, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, startDateListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.reasonEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, reasonListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Both lists use the same item layout. With a null model, the streams and actions
            // passed here are null.
            com.selnodex.utils.BindingUtils.bindAdapterWithDefaultBinder(this.approvalRv, vmItemVms, com.selnodex.utils.BindingUtils.getViewProviderForStaticLayout(R.layout.view_choice_contact_item));
            com.selnodex.utils.BindingUtils.bindAdapterWithDefaultBinder(this.copyRv, vmCopyVms, com.selnodex.utils.BindingUtils.getViewProviderForStaticLayout(R.layout.view_choice_contact_item));
            this.startTimeLayout.setOnClickListener(com.selnodex.control.adapter.base.BindingAdapters.toOnClickListener(vmStartTimeAction));
            this.submitView.setOnClickListener(com.selnodex.control.adapter.base.BindingAdapters.toOnClickListener(vmSubmitAction));
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // vmStartDateGet stays null when the model or its field is null, and that null is
            // passed to setText.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.startDateView, vmStartDateGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.reasonEdit, vmReasonGet);
        }
    }

    @NonNull
    public static ActivityFillTimeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws a RuntimeException if the view's tag is not this layout's marker string.
        if (!"layout/activity_fill_time_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFillTimeBinding(bindingComponent, view);
    }
}
