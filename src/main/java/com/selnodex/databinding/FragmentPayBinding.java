/*
 * Binds a pay-slip layout to a PayViewModel. The view model's observable pay record, report time,
 * error message and overtime detail become text on TextViews, and three checkboxes each fold or
 * unfold a group of rows. setVm, onFieldChange and the checkbox inverse listeners each set a bit
 * in mDirtyFlags and ask for a rebind; executeBindings later takes and clears those bits and
 * updates only the views whose bits are set. Bits 1, 2, 4 and 8 track the four observable fields,
 * 16 the view model itself, 32, 64 and 128 the overtime, real-salary and debit checkboxes, and 256
 * a full rebind. bind creates the binding only for a root view whose tag matches this layout.
 */
package com.selnodex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selnodex.R;
import com.selnodex.control.fragment.PayViewModel;
import com.selnodex.model.PayBean;

/**
 * Holds the views found by mapBindings and turns dirty bits into view updates; the numbered
 * mboundView fields are addressed purely by their slot index in the mapped array.
 */
public class FragmentPayBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final CheckBox cbDebit;
    @NonNull
    public final CheckBox cbOvertimemoney;
    @NonNull
    public final CheckBox cbRealsalary;
    @NonNull
    public final LinearLayout header;
    /**
     * Installed on the debit checkbox during the first full pass; each of these three listeners
     * marks only its own checkbox's bit.
     */
    private InverseBindingListener cbDebitandroidCheckedAttrChanged;
    private InverseBindingListener cbOvertimemoneyandroidCheckedAttrChanged;
    private InverseBindingListener cbRealsalaryandroidCheckedAttrChanged;
    /**
     * Bit set of pending work, guarded by this object's monitor; executeBindings reads it and
     * resets it to zero.
     */
    private long mDirtyFlags;
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final View mboundView11;
    @NonNull
    private final RelativeLayout mboundView12;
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
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final View mboundView20;
    @NonNull
    private final LinearLayout mboundView21;
    @NonNull
    private final TextView mboundView22;
    @NonNull
    private final TextView mboundView23;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final View mboundView7;
    @NonNull
    private final RelativeLayout mboundView8;
    @NonNull
    private final TextView mboundView9;
    /**
     * May be null; every section in executeBindings then falls back to null text or zero amounts.
     */
    @Nullable
    private PayViewModel mVm;

    public FragmentPayBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the number of observable local fields, matching local ids 0 to 3 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 4);
        // Runs when the debit box's checked state changes and sets bit 128, so the next pass
        // redraws only that box's drawable and row visibility.
        this.cbDebitandroidCheckedAttrChanged = new InverseBindingListener() {
            public void onChange() {
                // The flag update is locked because executeBindings reads and clears mDirtyFlags
                // under the same monitor; requestRebind is called after the lock is released.
                synchronized (FragmentPayBinding.this) {
                    FragmentPayBinding.this.mDirtyFlags |= 128;
                }
                FragmentPayBinding.this.requestRebind();
            }
        };
        // Same scheme for the overtime box, marking bit 32.
        this.cbOvertimemoneyandroidCheckedAttrChanged = new InverseBindingListener() {
            public void onChange() {
                synchronized (FragmentPayBinding.this) {
                    FragmentPayBinding.this.mDirtyFlags |= 32;
                }
                FragmentPayBinding.this.requestRebind();
            }
        };
        // Same scheme for the real-salary box, marking bit 64.
        this.cbRealsalaryandroidCheckedAttrChanged = new InverseBindingListener() {
            public void onChange() {
                synchronized (FragmentPayBinding.this) {
                    FragmentPayBinding.this.mDirtyFlags |= 64;
                }
                FragmentPayBinding.this.requestRebind();
            }
        };
        // Every bit is set while views are mapped; invalidateAll at the end narrows this to 256.
        this.mDirtyFlags = -1;
        // Fills 28 slots: indices 0 to 23 hold the bound views kept below, and 24 to 27 come from
        // sViewsWithIds for the header and the three checkboxes.
        Object[] bindings = mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds);
        this.cbDebit = (CheckBox) bindings[27];
        this.cbOvertimemoney = (CheckBox) bindings[26];
        this.cbRealsalary = (CheckBox) bindings[25];
        this.header = (LinearLayout) bindings[24];
        this.mboundView0 = (ScrollView) bindings[0];
        // Each captured view has its tag cleared; setRootTag below then tags the root for this
        // binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (View) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (RelativeLayout) bindings[12];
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
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (View) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (LinearLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (TextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (View) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (RelativeLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // Schedules the first full pass, which also attaches the checkbox listeners.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs 256. Every section of executeBindings tests a mask that includes
     * 256, so the next pass recomputes and redraws everything.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 256;
        }
        requestRebind();
    }

    /**
     * Reports pending work whenever any bit is still set, that is, before executeBindings has
     * taken and cleared the flags.
     */
    public boolean hasPendingBindings() {
        boolean z;
        synchronized (this) {
            z = this.mDirtyFlags != 0;
        }
        return z;
    }

    /**
     * Only variable id 2 is recognised and passed to setVm; any other id returns false and changes
     * nothing. A non-null value that is not a PayViewModel throws ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 2:
                setVm((PayViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Stores the view model and sets bit 16. That bit is in the masks of all four observable
     * sections, so the next pass re-registers the new model's fields and re-reads their values.
     */
    public void setVm(@Nullable PayViewModel Vm) {
        this.mVm = Vm;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Routes a notification by the local id given to updateRegistration: 0 is the pay record, 1
     * the report time, 2 the error message and 3 the overtime detail. Unknown ids return false.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeVmMPayBean((ObservableField) object, fieldId);
            case 1:
                return onChangeVmReportTime((ObservableField) object, fieldId);
            case 2:
                return onChangeVmErrorMsg((ObservableField) object, fieldId);
            case 3:
                return onChangeVmOverTimeDetail((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only a whole-value notification (field id 0) sets bit 1 and returns true; any other field id
     * is ignored.
     */
    private boolean onChangeVmMPayBean(ObservableField<PayBean> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Same scheme as the pay-record handler, marking bit 2 for the report time.
     */
    private boolean onChangeVmReportTime(ObservableField<String> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Same scheme, marking bit 4 for the error message.
     */
    private boolean onChangeVmErrorMsg(ObservableField<String> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Same scheme, marking bit 8 for the overtime detail.
     */
    private boolean onChangeVmOverTimeDetail(ObservableField<String> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Computes all values first and writes to views afterwards. Each write is guarded by the same
     * mask that produced its value, so no write uses a local that was left null.
     */
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and resetting under the lock means a change arriving during this pass sets fresh
        // bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PayViewModel payViewModel = this.mVm;
        String payrollStr = null;
        String taxableSalaryText = null;
        String actualBaseSalaryText = null;
        String attendanceWagesText = null;
        String attendanceText = null;
        String overtimeMoneyText = null;
        String realSalaryText = null;
        String subsidyText = null;
        String socialSecurityText = null;
        String personalIncomeTaxText = null;
        String accumulationFundText = null;
        String deductionsText = null;
        String lateText = null;
        String earlyText = null;
        String reportTimeText = null;
        String errorMsg = null;
        String errorMsgText = null;
        boolean errorMsgIsNull = false;
        String overTimeDetailStr = null;
        Drawable overTimeMoneyDrawable = null;
        Drawable realSalaryDrawable = null;
        Drawable debitDrawable = null;
        int overTimeMoneyVisible = 0;
        int realSalaryVisible = 0;
        int cbDebitVisible = 0;
        // 287 is 256|16|8|4|2|1, meaning anything that affects the view model's observable fields.
        if ((dirtyFlags & 287) != 0) {
            // 273 is 256|16|1: the pay texts are rebuilt on a full rebind, a new view model or a
            // changed pay record.
            if ((dirtyFlags & 273) != 0) {
                ObservableField<PayBean> vmPayBean = payViewModel != null ? payViewModel.mPayBean : null;
                // Registers the current pay field under local id 0, so its later changes reach
                // onChangeVmMPayBean.
                updateRegistration(0, vmPayBean);
                PayBean payBean = null;
                if (vmPayBean != null) {
                    payBean = vmPayBean.get();
                }
                // With no view model or no pay record every amount stays zero, so each money row
                // shows 0.0 followed by the currency suffix.
                double taxableSalary = 0.0d;
                int ycqts = 0;
                int earlynumber = 0;
                int latetime = 0;
                double payroll = 0.0d;
                double subsidy = 0.0d;
                double overtimeMoney = 0.0d;
                double actualBaseSalary = 0.0d;
                double socialSecurity = 0.0d;
                double attendanceWages = 0.0d;
                int lateNumber = 0;
                int earlytime = 0;
                double lateDeductions = 0.0d;
                double earlyDeductions = 0.0d;
                double realSalary = 0.0d;
                int absenteeismdays = 0;
                double accumulationFund = 0.0d;
                double personalIncomeTax = 0.0d;
                if (payBean != null) {
                    taxableSalary = payBean.getTaxableSalary();
                    ycqts = payBean.getYcqts();
                    earlynumber = payBean.getEarlynumber();
                    latetime = payBean.getLatetime();
                    payroll = payBean.getPayroll();
                    subsidy = payBean.getSubsidy();
                    overtimeMoney = payBean.getOvertimemoney();
                    actualBaseSalary = payBean.getActualbasesalary();
                    socialSecurity = payBean.getSocialSecurity();
                    attendanceWages = payBean.getAttendancewages();
                    lateNumber = payBean.getLatenumber();
                    earlytime = payBean.getEarlytime();
                    lateDeductions = payBean.getLatedeductions();
                    earlyDeductions = payBean.getEarlydeductions();
                    realSalary = payBean.getRealsalary();
                    absenteeismdays = payBean.getAbsenteeismdays();
                    accumulationFund = payBean.getAccumulationFund();
                    personalIncomeTax = payBean.getPersonalIncomeTax();
                }
                // String.valueOf on a double uses Java's default formatting: 3000 gives 3000.0 and
                // 1234.5 gives 1234.5, with no rounding to two places. Values of 10,000,000 or
                // more switch to exponent form, such as 1.0E7.
                payrollStr = String.valueOf(payroll);
                // The late and early lines fill format resources with count, time and deduction,
                // in that argument order.
                lateText = this.mboundView22.getResources().getString(R.string.lateFormat,
                        Integer.valueOf(lateNumber), Integer.valueOf(latetime), Double.valueOf(lateDeductions));
                earlyText = this.mboundView23.getResources().getString(R.string.earlyFormat,
                        Integer.valueOf(earlynumber), Integer.valueOf(earlytime), Double.valueOf(earlyDeductions));
                taxableSalaryText = String.valueOf(taxableSalary) + this.mboundView4.getResources().getString(R.string.yuan);
                subsidyText = String.valueOf(subsidy) + this.mboundView15.getResources().getString(R.string.yuan);
                overtimeMoneyText = String.valueOf(overtimeMoney) + this.mboundView10.getResources().getString(R.string.yuan);
                actualBaseSalaryText = String.valueOf(actualBaseSalary) + this.mboundView5.getResources().getString(R.string.yuan);
                socialSecurityText = String.valueOf(socialSecurity) + this.mboundView16.getResources().getString(R.string.yuan);
                attendanceWagesText = String.valueOf(attendanceWages) + this.mboundView6.getResources().getString(R.string.yuan);
                realSalaryText = String.valueOf(realSalary) + this.mboundView14.getResources().getString(R.string.yuan);
                // Attended days are the required days minus the absent days
                attendanceText = this.mboundView9.getResources().getString(R.string.attendanceFormat,
                        Integer.valueOf(ycqts), Integer.valueOf(ycqts - absenteeismdays));
                accumulationFundText = String.valueOf(accumulationFund) + this.mboundView18.getResources().getString(R.string.yuan);
                personalIncomeTaxText = String.valueOf(personalIncomeTax) + this.mboundView17.getResources().getString(R.string.yuan);
                // Total deductions are the late plus the early deductions; for example, 20.0 and
                // 15.5 give 35.5 followed by the currency suffix.
                deductionsText = String.valueOf(lateDeductions + earlyDeductions) + this.mboundView19.getResources().getString(R.string.yuan);
            }
            // 274 is 256|16|2: rebuild the report-time title.
            if ((dirtyFlags & 274) != 0) {
                ObservableField<String> reportTime = payViewModel != null ? payViewModel.reportTime : null;
                updateRegistration(1, reportTime);
                String reportTimeStr = reportTime != null ? reportTime.get() : null;
                reportTimeText = reportTimeStr + this.mboundView3.getResources().getString(R.string.roll_bill);
            }
            // 276 is 256|16|4: re-read the error message.
            if ((dirtyFlags & 276) != 0) {
                ObservableField<String> errorMsg2 = payViewModel != null ? payViewModel.errorMsg : null;
                updateRegistration(2, errorMsg2);
                if (errorMsg2 != null) {
                    errorMsg = errorMsg2.get();
                }
                // A null message, including the case with no view model or no field, later selects
                // the default payroll string for the title view.
                errorMsgIsNull = errorMsg == null;
                if ((dirtyFlags & 276) != 0) {
                    if (errorMsgIsNull) {
                        dirtyFlags |= 1024;
                    } else {
                        dirtyFlags |= 512;
                    }
                }
            }
            // 280 is 256|16|8; the detail text is shown unchanged and may be null.
            if ((dirtyFlags & 280) != 0) {
                ObservableField<String> overTimeDetail = payViewModel != null ? payViewModel.overTimeDetail : null;
                updateRegistration(3, overTimeDetail);
                if (overTimeDetail != null) {
                    overTimeDetailStr = overTimeDetail.get();
                }
            }
        }
        // 288 is 256|32: the overtime box was toggled or a full rebind is due. The checked state
        // is read from the checkbox itself, not from the view model.
        if ((dirtyFlags & 288) != 0) {
            boolean cbOvertime = this.cbOvertimemoney.isChecked();
            if ((dirtyFlags & 288) != 0) {
                if (cbOvertime) {
                    dirtyFlags |= 65536;
                    dirtyFlags |= 4194304;
                } else {
                    dirtyFlags |= 32768;
                    dirtyFlags |= 2097152;
                }
            }
            // Checked means expanded. The close drawable is shown and the overtime rows are set to
            // VISIBLE (0); unchecked shows the open drawable and sets the rows to GONE (8).
            if (cbOvertime) {
                overTimeMoneyDrawable = getDrawableFromResource(this.mboundView10, R.drawable.salary_close);
            } else {
                overTimeMoneyDrawable = getDrawableFromResource(this.mboundView10, R.drawable.salary_open);
            }
            if (cbOvertime) {
                overTimeMoneyVisible = 0;
            } else {
                overTimeMoneyVisible = 8;
            }
        }
        // 320 is 256|64, the same scheme for the real-salary box. Its drawable goes on the
        // attendance-wages view, and it toggles mboundView7 and mboundView8.
        if ((dirtyFlags & 320) != 0) {
            boolean cbRealSalary = this.cbRealsalary.isChecked();
            if ((dirtyFlags & 320) != 0) {
                if (cbRealSalary) {
                    dirtyFlags |= 262144;
                    dirtyFlags |= 1048576;
                } else {
                    dirtyFlags |= 131072;
                    dirtyFlags |= 524288;
                }
            }
            if (cbRealSalary) {
                realSalaryDrawable = getDrawableFromResource(this.mboundView6, R.drawable.salary_close);
            } else {
                realSalaryDrawable = getDrawableFromResource(this.mboundView6, R.drawable.salary_open);
            }
            if (cbRealSalary) {
                realSalaryVisible = 0;
            } else {
                realSalaryVisible = 8;
            }
        }
        // 384 is 256|128, the same scheme for the debit box. Its drawable goes on the
        // deductions-total view, and it toggles mboundView20 and mboundView21.
        if ((dirtyFlags & 384) != 0) {
            boolean cbDebitChecked = this.cbDebit.isChecked();
            if ((dirtyFlags & 384) != 0) {
                if (cbDebitChecked) {
                    dirtyFlags |= 4096;
                    dirtyFlags |= 16384;
                } else {
                    dirtyFlags |= 2048;
                    dirtyFlags |= 8192;
                }
            }
            if (cbDebitChecked) {
                cbDebitVisible = 0;
            } else {
                cbDebitVisible = 8;
            }
            if (cbDebitChecked) {
                debitDrawable = getDrawableFromResource(this.mboundView19, R.drawable.salary_close);
            } else {
                debitDrawable = getDrawableFromResource(this.mboundView19, R.drawable.salary_open);
            }
        }
        // errorMsgIsNull and errorMsg are only computed inside the earlier 276 section, so this
        // choice must stay under the same mask.
        if ((dirtyFlags & 276) != 0) {
            if (errorMsgIsNull) {
                errorMsgText = this.mboundView1.getResources().getString(R.string.payroll);
            } else {
                errorMsgText = errorMsg;
            }
        }
        // Listeners are attached only on a full pass (bit 256). A null OnCheckedChangeListener is
        // passed, and the inverse listener feeds each toggle back into mDirtyFlags.
        if ((dirtyFlags & 256) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.cbDebit, (CompoundButton.OnCheckedChangeListener) null, this.cbDebitandroidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.cbOvertimemoney, (CompoundButton.OnCheckedChangeListener) null, this.cbOvertimemoneyandroidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.cbRealsalary, (CompoundButton.OnCheckedChangeListener) null, this.cbRealsalaryandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 276) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, errorMsgText);
        }
        if ((dirtyFlags & 288) != 0) {
            // mboundView10 gets its drawable here and its text in the 273 block; the two writes
            // are independent of each other.
            TextViewBindingAdapter.setDrawableRight(this.mboundView10, overTimeMoneyDrawable);
            this.mboundView11.setVisibility(overTimeMoneyVisible);
            this.mboundView12.setVisibility(overTimeMoneyVisible);
        }
        // The pay texts are written only when the 273 section ran, because the locals are still
        // null otherwise.
        if ((dirtyFlags & 273) != 0) {
            TextViewBindingAdapter.setText(this.mboundView10, overtimeMoneyText);
            TextViewBindingAdapter.setText(this.mboundView14, realSalaryText);
            TextViewBindingAdapter.setText(this.mboundView15, subsidyText);
            TextViewBindingAdapter.setText(this.mboundView16, socialSecurityText);
            TextViewBindingAdapter.setText(this.mboundView17, personalIncomeTaxText);
            TextViewBindingAdapter.setText(this.mboundView18, accumulationFundText);
            TextViewBindingAdapter.setText(this.mboundView19, deductionsText);
            TextViewBindingAdapter.setText(this.mboundView2, payrollStr);
            TextViewBindingAdapter.setText(this.mboundView22, lateText);
            TextViewBindingAdapter.setText(this.mboundView23, earlyText);
            TextViewBindingAdapter.setText(this.mboundView4, taxableSalaryText);
            TextViewBindingAdapter.setText(this.mboundView5, actualBaseSalaryText);
            TextViewBindingAdapter.setText(this.mboundView6, attendanceWagesText);
            TextViewBindingAdapter.setText(this.mboundView9, attendanceText);
        }
        if ((dirtyFlags & 280) != 0) {
            TextViewBindingAdapter.setText(this.mboundView13, overTimeDetailStr);
        }
        if ((dirtyFlags & 384) != 0) {
            // mboundView19 shows the deductions total, so it carries the debit box's open or close
            // drawable next to that amount.
            TextViewBindingAdapter.setDrawableRight(this.mboundView19, debitDrawable);
            this.mboundView20.setVisibility(cbDebitVisible);
            this.mboundView21.setVisibility(cbDebitVisible);
        }
        if ((dirtyFlags & 274) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, reportTimeText);
        }
        if ((dirtyFlags & 320) != 0) {
            // The real-salary box's drawable is placed on mboundView6, which holds the
            // attendance-wages text.
            TextViewBindingAdapter.setDrawableRight(this.mboundView6, realSalaryDrawable);
            this.mboundView7.setVisibility(realSalaryVisible);
            this.mboundView8.setVisibility(realSalaryVisible);
        }
    }

    /**
     * Accepts only a view tagged with this layout's name and variant 0. Any other tag, including
     * null, throws a RuntimeException naming the tag that was found.
     */
    @NonNull
    public static FragmentPayBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/fragment_pay_0".equals(view.getTag())) {
            return new FragmentPayBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // The layout has no included sub-layouts.
        sIncludes = null;
        // Maps the ids of the header and the three checkboxes to slots 24 to 27, which the
        // constructor reads back by index after mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 24);
        sViewsWithIds.put(R.id.cb_realsalary, 25);
        sViewsWithIds.put(R.id.cb_overtimemoney, 26);
        sViewsWithIds.put(R.id.cb_debit, 27);
    }
}
