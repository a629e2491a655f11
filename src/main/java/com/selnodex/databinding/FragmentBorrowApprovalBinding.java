/*
 * Connects a borrow-approval layout to a BorrowApprovalViewModel and keeps its views and the model
 * in step. The constructor resolves the layout's views into fields. setVm and changes to five
 * observable string fields each set a bit in mDirtyFlags and ask for a rebind. executeBindings
 * takes those bits under a lock, clears them, and pushes only the affected values into the views.
 * Three EditTexts write user edits back into the model's money, reason and remark fields through
 * inverse listeners, so data flows both ways.
 */
package com.selnodex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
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
import com.selnodex.control.adapter.base.BindingAdapters;
import com.selnodex.control.fragment.BorrowApprovalViewModel;
import com.selnodex.inteface.CViewModel;
import com.selnodex.model.RefreshResult;
import com.selnodex.utils.BindingUtils;
import com.selnodex.utils.NumberToCN;

import java.util.List;

/**
 * Dirty bits used throughout: 0x1 endDate, 0x2 startDate, 0x4 money, 0x8 remark, 0x10 reason, 0x20
 * view model replaced, 0x40 full invalidation; 0x7f is all of them.
 */
public class FragmentBorrowApprovalBinding extends ViewDataBinding {
  /**
   * No included sub-layouts, so mapBindings gets null here.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Views with an id but no binding expression are placed in slots 12 to 16 of the bindings
    // array; slots 0 to 11 are the views that carry expressions.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_money, 12);
    sViewsWithIds.put(R.id.tv_days, 13);
    sViewsWithIds.put(R.id.tv_remark, 14);
    sViewsWithIds.put(R.id.approval_name, 15);
    sViewsWithIds.put(R.id.copy_name, 16);
  }
  // views
  @NonNull
  public final TextView approvalName;
  @NonNull
  public final RecyclerView approvalRv;
  @NonNull
  public final TextView copyName;
  @NonNull
  public final RecyclerView copyRv;
  @NonNull
  public final EditText etMoney;
  /**
   * Root view of the layout, slot 0.
   */
  @NonNull
  private final ScrollView mboundView0;
  /**
   * Shows the result of NumberToCN.number2CNMontrayUnit applied to the money text, so it changes
   * whenever the money field does.
   */
  @NonNull
  private final TextView mboundView1;
  /**
   * Clicking it runs the model's submitAction.
   */
  @NonNull
  private final TextView mboundView11;
  /**
   * Two-way bound to Vm.reason.
   */
  @NonNull
  private final EditText mboundView3;
  /**
   * Clicking it runs startTimeAction, while mboundView5 shows startDate; mboundView6 and
   * mboundView7 do the same for the end time.
   */
  @NonNull
  private final RelativeLayout mboundView4;
  @NonNull
  private final TextView mboundView5;
  @NonNull
  private final RelativeLayout mboundView6;
  @NonNull
  private final TextView mboundView7;
  /**
   * Two-way bound to Vm.remark.
   */
  @NonNull
  private final EditText mboundView8;
  @NonNull
  public final TextView tvDays;
  @NonNull
  public final TextView tvMoney;
  @NonNull
  public final TextView tvRemark;
  // variables
  @Nullable
  private BorrowApprovalViewModel mVm;
  // listeners
  private android.databinding.InverseBindingListener etMoneyandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
    // Runs on every edit of etMoney and copies the new text into Vm.money.
    @Override
    public void onChange() {
      // Inverse of Vm.money
      //         is Vm.money.set((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etMoney);
      // Vm != null
      boolean VmJavaLangObjectNull = false;
      // Vm
      com.selnodex.control.fragment.BorrowApprovalViewModel Vm = mVm;
      // Vm.money
      android.databinding.ObservableField<java.lang.String> VmMoney = null;
      // Vm.money != null
      boolean VmMoneyJavaLangObjectNull = false;



      // With no view model the typed text is dropped and nothing is stored.
      VmJavaLangObjectNull = (Vm) != (null);
      if (VmJavaLangObjectNull) {


        VmMoney = Vm.money;

        VmMoneyJavaLangObjectNull = (VmMoney) != (null);
        if (VmMoneyJavaLangObjectNull) {




          // Setting the field fires onChangeVmMoney, which marks bit 0x4 and rebinds etMoney and
          // mboundView1. The text adapter skips text that is already equal, so this does not loop
          // back into the EditText.
          VmMoney.set(((java.lang.String) (callbackArg_0)));
        }
      }
    }
  };
  private android.databinding.InverseBindingListener mboundView3androidTextAttrChanged = new android.databinding.InverseBindingListener() {
    // Same write-back as for money, from mboundView3 into Vm.reason. The edit is dropped if Vm or
    // reason is null.
    @Override
    public void onChange() {
      // Inverse of Vm.reason
      //         is Vm.reason.set((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
      // Vm
      com.selnodex.control.fragment.BorrowApprovalViewModel Vm = mVm;
      // Vm.reason
      android.databinding.ObservableField<java.lang.String> VmReason = null;
      // Vm != null
      boolean VmJavaLangObjectNull = false;
      // Vm.reason != null
      boolean VmReasonJavaLangObjectNull = false;



      VmJavaLangObjectNull = (Vm) != (null);
      if (VmJavaLangObjectNull) {


        VmReason = Vm.reason;

        VmReasonJavaLangObjectNull = (VmReason) != (null);
        if (VmReasonJavaLangObjectNull) {




          VmReason.set(((java.lang.String) (callbackArg_0)));
        }
      }
    }
  };
  private android.databinding.InverseBindingListener mboundView8androidTextAttrChanged = new android.databinding.InverseBindingListener() {
    // Same write-back, from mboundView8 into Vm.remark.
    @Override
    public void onChange() {
      // Inverse of Vm.remark
      //         is Vm.remark.set((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView8);
      // Vm
      com.selnodex.control.fragment.BorrowApprovalViewModel Vm = mVm;
      // Vm.remark != null
      boolean VmRemarkJavaLangObjectNull = false;
      // Vm != null
      boolean VmJavaLangObjectNull = false;
      // Vm.remark
      android.databinding.ObservableField<java.lang.String> VmRemark = null;



      VmJavaLangObjectNull = (Vm) != (null);
      if (VmJavaLangObjectNull) {


        VmRemark = Vm.remark;

        VmRemarkJavaLangObjectNull = (VmRemark) != (null);
        if (VmRemarkJavaLangObjectNull) {




          VmRemark.set(((java.lang.String) (callbackArg_0)));
        }
      }
    }
  };

  /**
   * Starts with every bit set until the constructor's invalidateAll replaces it with 0x40.
   */
  private long mDirtyFlags = -1L;

  public FragmentBorrowApprovalBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
      // 5 is the number of observable fields tracked, matching localFieldId 0 to 4 in
      // onFieldChange and updateRegistration.
      super(bindingComponent, root, 5);
    // 17 slots cover indices 0 to 16, both the tagged views and those listed in sViewsWithIds.
    final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
    this.approvalName = (TextView) bindings[15];
    this.approvalRv = (RecyclerView) bindings[9];
    // Views found through their binding tag have it cleared once they are mapped.
    this.approvalRv.setTag(null);
    this.copyName = (TextView) bindings[16];
    this.copyRv = (RecyclerView) bindings[10];
    this.copyRv.setTag(null);
    this.etMoney = (EditText) bindings[2];
    this.etMoney.setTag(null);
    this.mboundView0 = (ScrollView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView11 = (TextView) bindings[11];
    this.mboundView11.setTag(null);
    this.mboundView3 = (EditText) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (RelativeLayout) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (TextView) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (RelativeLayout) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView7 = (TextView) bindings[7];
    this.mboundView7.setTag(null);
    this.mboundView8 = (EditText) bindings[8];
    this.mboundView8.setTag(null);
    this.tvDays = (TextView) bindings[13];
    this.tvMoney = (TextView) bindings[12];
    this.tvRemark = (TextView) bindings[14];
    setRootTag(root);
    // Schedules the first full bind, which also installs the text watchers and layout managers.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs. 0x40 appears in every mask checked in executeBindings, so it
        // alone re-reads everything and also runs the 0x40-only setup block.
        mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit means executeBindings has not yet consumed a change.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // 2 is the id for the Vm variable. Any other id returns false, so the caller knows it was
      // not accepted.
      if (2 == variableId) {
        setVm((BorrowApprovalViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setVm(@Nullable BorrowApprovalViewModel Vm) {
    this.mVm = Vm;
    synchronized(this) {
        // Every mask except the 0x40-only one includes 0x20, so a new model re-reads all its
        // members and moves each field registration to the new instances.
        mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration: 0 endDate, 1 startDate, 2 money, 3
    // remark, 4 reason.
    switch (localFieldId) {
        case 0 :
            return onChangeVmEndDate((ObservableField<String>) object, fieldId);
        case 1 :
            return onChangeVmStartDate((ObservableField<String>) object, fieldId);
        case 2 :
            return onChangeVmMoney((ObservableField<String>) object, fieldId);
        case 3 :
            return onChangeVmRemark((ObservableField<String>) object, fieldId);
        case 4 :
            return onChangeVmReason((ObservableField<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVmEndDate(ObservableField<String> VmEndDate, int fieldId) {
    // ObservableField.set notifies with field id 0. Only then is the bit set and true returned,
    // which lets the base class request a rebind.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVmStartDate(ObservableField<String> VmStartDate, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVmMoney(ObservableField<String> VmMoney, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVmRemark(ObservableField<String> VmRemark, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVmReason(ObservableField<String> VmReason, int fieldId) {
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
    // The flags are read and cleared under the same lock the setters use. A change that arrives
    // during binding sets a fresh bit and gets its own pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Vm.endDate.get()
    java.lang.String VmEndDateGet = null;
    // Vm.startDate.get()
    java.lang.String VmStartDateGet = null;
    // Vm.money.get()
    java.lang.String VmMoneyGet = null;
    // NumberToCN.number2CNMontrayUnit(Vm.money.get())
    java.lang.String NumberToCNNumber2CNMontrayUnitVmMoney = null;
    // Vm.remark.get()
    java.lang.String VmRemarkGet = null;
    // Vm.copyVms
    io.reactivex.Observable<RefreshResult<List<CViewModel>>> VmCopyVms = null;
    // Vm.itemVms
    io.reactivex.Observable<RefreshResult<List<CViewModel>>> VmItemVms = null;
    // Vm.startDate
    android.databinding.ObservableField<java.lang.String> VmStartDate = null;
    // Vm.money
    android.databinding.ObservableField<java.lang.String> VmMoney = null;
    // Vm.remark
    android.databinding.ObservableField<java.lang.String> VmRemark = null;
    // Vm.endDate
    android.databinding.ObservableField<java.lang.String> VmEndDate = null;
    // Vm.submitAction
    io.reactivex.functions.Action VmSubmitAction = null;
    // Vm.reason
    android.databinding.ObservableField<java.lang.String> VmReason = null;
    // Vm
    com.selnodex.control.fragment.BorrowApprovalViewModel Vm = mVm;
    // Vm.reason.get()
    java.lang.String VmReasonGet = null;
    // Vm.endTimeAction
    io.reactivex.functions.Action VmEndTimeAction = null;
    // Vm.startTimeAction
    io.reactivex.functions.Action VmStartTimeAction = null;

    if ((dirtyFlags & 0x7fL) != 0) {



            // copyVms, itemVms and the three actions are not observable. They are read only when
            // the model is replaced or everything is invalidated, never on a field change.
            if ((dirtyFlags & 0x60L) != 0) {
                    if (Vm != null) {
                        // read Vm.copyVms
                        VmCopyVms = Vm.getCopyVms();
                        // read Vm.itemVms
                        VmItemVms = Vm.getItemVms();
                        // read Vm.endTimeAction
                        VmEndTimeAction = Vm.endTimeAction;
                        // read Vm.submitAction
                        VmSubmitAction = Vm.submitAction;
                        // read Vm.startTimeAction
                        VmStartTimeAction = Vm.startTimeAction;
                    }
            }
        if ((dirtyFlags & 0x61L) != 0) {


                    if (Vm != null) {
                        // read Vm.endDate
                        VmEndDate = Vm.endDate;
                    }
                    // Registering null when the model or field is absent drops the old listener.
                    // For example, after setVm(other) the flags hold 0x20, this block runs, and
                    // the listener moves to other.endDate.
                    updateRegistration(0, VmEndDate);


                    if (VmEndDate != null) {
                        // read Vm.endDate.get()
                        VmEndDateGet = VmEndDate.get();
                    }
            }
        if ((dirtyFlags & 0x62L) != 0) {


                    if (Vm != null) {
                        // read Vm.startDate
                        VmStartDate = Vm.startDate;
                    }
                    // Same registration and read for startDate under slot 1.
                    updateRegistration(1, VmStartDate);


                    if (VmStartDate != null) {
                        // read Vm.startDate.get()
                        VmStartDateGet = VmStartDate.get();
                    }
            }
        if ((dirtyFlags & 0x64L) != 0) {


                    if (Vm != null) {
                        // read Vm.money
                        VmMoney = Vm.money;
                    }
                    // Same pattern for money under slot 2; VmMoneyGet stays null when the model or
                    // field is missing.
                    updateRegistration(2, VmMoney);


                    if (VmMoney != null) {
                        // read Vm.money.get()
                        VmMoneyGet = VmMoney.get();
                    }


                // read NumberToCN.number2CNMontrayUnit(Vm.money.get())
                NumberToCNNumber2CNMontrayUnitVmMoney = NumberToCN.number2CNMontrayUnit(VmMoneyGet);
            }
        if ((dirtyFlags & 0x68L) != 0) {


                    if (Vm != null) {
                        // read Vm.remark
                        VmRemark = Vm.remark;
                    }
                    // Slot 3 tracks remark.
                    updateRegistration(3, VmRemark);


                    if (VmRemark != null) {
                        // read Vm.remark.get()
                        VmRemarkGet = VmRemark.get();
                    }
            }
        if ((dirtyFlags & 0x70L) != 0) {


                    if (Vm != null) {
                        // read Vm.reason
                        VmReason = Vm.reason;
                    }
                    // Slot 4 tracks reason.
                    updateRegistration(4, VmReason);


                    if (VmReason != null) {
                        // read Vm.reason.get()
                        VmReasonGet = VmReason.get();
                    }
            }
    }
    // One-time setup, only after invalidateAll, so watchers and layout managers are not added
    // again on each field change.
    if ((dirtyFlags & 0x40L) != 0) {

        BindingUtils.bindLayoutManager(this.approvalRv, 3);
        BindingUtils.bindLayoutManager(this.copyRv, 3);
        // Links each EditText to its inverse listener. Only the final argument is set, so the
        // listener runs after each text change.
        android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etMoney, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etMoneyandroidTextAttrChanged);
        android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
        android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView8, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView8androidTextAttrChanged);
    }
    if ((dirtyFlags & 0x60L) != 0) {

        // Both lists render their items with the same view_choice_contact_item layout, fed from
        // observables of RefreshResult lists.
        BindingUtils.bindAdapterWithDefaultBinder(this.approvalRv, VmItemVms, BindingUtils.getViewProviderForStaticLayout(R.layout.view_choice_contact_item));
        BindingUtils.bindAdapterWithDefaultBinder(this.copyRv, VmCopyVms, BindingUtils.getViewProviderForStaticLayout(R.layout.view_choice_contact_item));
        // With no model the actions are null, and the click listeners are rebuilt from those
        // nulls.
        this.mboundView11.setOnClickListener(BindingAdapters.toOnClickListener(VmSubmitAction));
        this.mboundView4.setOnClickListener(BindingAdapters.toOnClickListener(VmStartTimeAction));
        this.mboundView6.setOnClickListener(BindingAdapters.toOnClickListener(VmEndTimeAction));
    }
    // Both views depend on money, so they share the 0x64 mask and update together.
    if ((dirtyFlags & 0x64L) != 0) {

        android.databinding.adapters.TextViewBindingAdapter.setText(this.etMoney, VmMoneyGet);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, NumberToCNNumber2CNMontrayUnitVmMoney);
    }
    // The remaining setText calls each follow the dirty mask of the single field they show.
    if ((dirtyFlags & 0x70L) != 0) {

        android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, VmReasonGet);
    }
    if ((dirtyFlags & 0x62L) != 0) {

        android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, VmStartDateGet);
    }
    if ((dirtyFlags & 0x61L) != 0) {

        android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, VmEndDateGet);
    }
    if ((dirtyFlags & 0x68L) != 0) {

        android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, VmRemarkGet);
    }
  }
  @NonNull
  public static FragmentBorrowApprovalBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Only a root inflated from this layout carries this tag. Any other view fails fast with its
    // tag in the message.
    if (!"layout/fragment_borrow_approval_0".equals(view.getTag())) {
      throw new java.lang.RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentBorrowApprovalBinding(bindingComponent, view);
  }
}
