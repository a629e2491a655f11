/*
 * Binds a CalenderItemViewModel to a row of eight views: a LinearLayout root, a DashedLine, an
 * ImageView and five TextViews. Calling setVm, or a change in the model's position or goTips
 * observables, sets a bit in mDirtyFlags and asks for a rebind. executeBindings then takes and
 * clears those bits and reads only the model values the bits cover. It records the branch chosen
 * for each condition in higher bits of a local copy, and at the end writes the results into the
 * views. In mDirtyFlags, bit 1 is position, bit 2 is goTips, bit 4 is the vm variable and bit 8 is
 * a full invalidation.
 */
package com.selnodex.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.selnodex.R;
import com.selnodex.control.adapter.CalenderItemViewModel;

public class ViewCalenderItemBinding extends android.databinding.ViewDataBinding  {

    /**
     * Both lookup tables are set to null in the static block, so mapBindings finds the views only
     * by their binding tags.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.selnodex.view.DashedLine mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    /**
     * Held without copying; the binding reads its fields again on every pass that has bit 4 or bit
     * 8 set.
     */
    @Nullable
    private CalenderItemViewModel mVm;

    /**
     * Starts with every bit set, but the constructor's call to invalidateAll replaces it with 8.
     */
    private long mDirtyFlags = -1L;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ViewCalenderItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observable slots: slot 0 watches vm.position and slot 1 watches
        // vm.goTips, as onFieldChange and updateRegistration show.
        super(bindingComponent, root, 2);
        // Collects the 8 tagged views into an array by index; each cast below depends on the
        // layout placing that view type at that index.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears each view's binding tag once the view is stored in its field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.selnodex.view.DashedLine) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        // Marks the root so that bind(), which compares the tag with a fixed string, can check it.
        setRootTag(root);
        // Schedules the first full pass so that every view gets a value before vm is ever set.
        invalidateAll();
    }

    /**
     * Sets the flags to 8, the all-dirty bit, rather than OR-ing it in, so any bits that were
     * pending are replaced by one full pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 8L;
        }
        requestRebind();
    }

    /**
     * True while any bit is pending, including the branch-free invalidate bit 8.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 2 (vm) is accepted; any other id leaves the binding unchanged and returns
     * false so the caller knows the variable does not belong here.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setVm((CalenderItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null model is allowed: every value read from it then falls back to the defaults declared
     * in executeBindings.
     */
    public void setVm(@Nullable CalenderItemViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 4L;
        }
        // Notifies listeners of property id 2, the same id setVariable accepts for vm.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration in executeBindings: 0 for vm.position
     * and 1 for vm.goTips. Any other slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmPosition((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeVmGoTips((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the binding dirty and returns true. Any other field id returns false,
     * so no rebind follows.
     */
    private boolean onChangeVmPosition(android.databinding.ObservableInt VmPosition, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Works like onChangeVmPosition, but sets bit 2, which only the goTips text of mboundView6
     * depends on.
     */
    private boolean onChangeVmGoTips(android.databinding.ObservableField<java.lang.String> VmGoTips, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one rebind pass. It computes values only for the dirty groups, then applies them to the
     * views under the same masks.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. A change that arrives while the pass runs
        // sets new bits, and those lead to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmClocktimeShowHint = null;
        int vmMissingOrFilistStatus2Visibility = 0;
        long vmRecordTime = 0;
        android.graphics.drawable.Drawable vmTypeBackground = null;
        CalenderItemViewModel vm = mVm;
        java.lang.String vmRecordAddress = null;
        java.text.SimpleDateFormat vmSdf1 = null;
        boolean vmTypeMissing = false;
        int vmRecordAddressVisibility = 0;
        java.lang.String vmType = null;
        java.lang.String vmSdf1FormatVmRecordTime = null;
        android.databinding.ObservableInt vmPosition = null;
        boolean vmShowType = false;
        int vmPositionGet = 0;
        boolean vmRecordTimeNot0 = false;
        boolean vmTypeNormal = false;
        java.lang.String vmGoTipsGet = null;
        boolean vmFilistStatus2 = false;
        android.databinding.ObservableField<java.lang.String> vmGoTips = null;
        boolean vmRecordAddressEmpty = false;
        int vmPositionVisibility = 0;
        java.lang.String signTimeText = null;
        io.reactivex.functions.Action vmRepairAction = null;
        int vmShowTypeVisibility = 0;
        com.selnodex.model.ClockBean.Fi vmRecordFilist = null;
        com.selnodex.model.ClockBean.Clocktime vmClocktime = null;
        int vmFilistStatus = 0;
        java.lang.String signTimeWithRecordTime = null;
        int vmTypeTextColor = 0;
        int vmClocktimeSort = 0;
        android.graphics.drawable.Drawable vmClocktimeSortIcon = null;
        com.selnodex.model.ClockBean.Record vmRecord = null;

        // 0xf means any of position, goTips, vm or invalidate is dirty; when none is, only the
        // branch bits could remain, and they are never set at this point.
        if ((dirtyFlags & 0xfL) != 0) {

                // 0xc means vm was set or everything was invalidated. Every plain model field and
                // the record-derived values are read again only in that case.
                if ((dirtyFlags & 0xcL) != 0) {
                        if (vm != null) {
                            // read vm.type
                            vmType = vm.type;
                            // read vm.showType
                            vmShowType = vm.showType;
                            // read vm.repairAction
                            vmRepairAction = vm.repairAction;
                            // read vm.record
                            vmRecord = vm.record;
                        }

                        // The branch bits set here and below only label which side of a condition
                        // was taken. Two of them, 0x8000 and 0x400, later decide whether more
                        // values are computed.
                        if((dirtyFlags & 0xcL) != 0) {
                            if(vmShowType) {
                                    dirtyFlags |= 0x20000L;
                            }
                            else {
                                    dirtyFlags |= 0x10000L;
                            }
                        }
                        // A null type leaves both flags false, so the type label gets the red
                        // background and red text color.
                        if (vmType != null) {
                            // read vm.type.equals("缺卡")
                            vmTypeMissing = vmType.equals("缺卡");
                            // read vm.type.equals("正常")
                            vmTypeNormal = vmType.equals("正常");
                        }

                        if((dirtyFlags & 0xcL) != 0) {
                            // 0x400 is set when the type is not "缺卡". Only in that case is the
                            // record's filist status read further down.
                            if(vmTypeMissing) {
                                    dirtyFlags |= 0x800L;
                            }
                            else {
                                    dirtyFlags |= 0x400L;
                            }
                        }
                        if((dirtyFlags & 0xcL) != 0) {
                            if(vmTypeNormal) {
                                    dirtyFlags |= 0x80L;
                                    dirtyFlags |= 0x80000L;
                            }
                            else {
                                    dirtyFlags |= 0x40L;
                                    dirtyFlags |= 0x40000L;
                            }
                        }

                        // read vm.showType ? View.VISIBLE : View.GONE
                        vmShowTypeVisibility = ((vmShowType) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // A null record leaves the time at 0 and the address and clocktime null.
                        // The time of 0 then selects the "none" text for the sign time.
                        if(vmRecord != null) {
                            // read vm.record.time
                            vmRecordTime = vmRecord.getTime();
                            // read vm.record.address
                            vmRecordAddress = vmRecord.getAddress();
                            // read vm.record.clocktime
                            vmClocktime = vmRecord.getClocktime();
                        }
                        // read vm.type.equals("正常") ? @drawable/shape_bg_white_line_gray_8_corner : @drawable/shape_bg_white_line_red_8_corner
                        vmTypeBackground = ((vmTypeNormal) ? (getDrawableFromResource(mboundView5, R.drawable.shape_bg_white_line_gray_8_corner)) : (getDrawableFromResource(mboundView5, R.drawable.shape_bg_white_line_red_8_corner)));
                        // read vm.type.equals("正常") ? @color/colorPrimary : @color/color_red
                        vmTypeTextColor = ((vmTypeNormal) ? (getColorFromResource(mboundView5, R.color.colorPrimary)) : (getColorFromResource(mboundView5, R.color.color_red)));
                        // read vm.record.time != 0
                        vmRecordTimeNot0 = (vmRecordTime != 0L);

                        if((dirtyFlags & 0xcL) != 0) {
                            if(vmRecordTimeNot0) {
                                    dirtyFlags |= 0x8000L;
                            }
                            else {
                                    dirtyFlags |= 0x4000L;
                            }
                        }
                        // A null address counts as not empty, so mboundView7 stays VISIBLE and is
                        // given null text.
                        if (vmRecordAddress != null) {
                            // read vm.record.address.equals("")
                            vmRecordAddressEmpty = vmRecordAddress.equals("");
                        }

                        if((dirtyFlags & 0xcL) != 0) {
                            if(vmRecordAddressEmpty) {
                                    dirtyFlags |= 0x200L;
                            }
                            else {
                                    dirtyFlags |= 0x100L;
                            }
                        }
                        // A null clocktime leaves sort at 0, which is even, so the green icon is
                        // shown.
                        if (vmClocktime != null) {
                            // read vm.record.clocktime.showHint
                            vmClocktimeShowHint = vmClocktime.getShowHint();
                            // read vm.record.clocktime.sort
                            vmClocktimeSort = vmClocktime.getSort();
                        }
                        // read vm.record.address.equals("") ? View.GONE : View.VISIBLE
                        vmRecordAddressVisibility = ((vmRecordAddressEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                        // read vm.record.clocktime.sort % 2 == 0
                        boolean vmClocktimeSortEven = (vmClocktimeSort % 2 == 0);

                        // Example: sort 3 gives 3 % 2 = 1, so bit 0x100000 is set and the grey
                        // circle is chosen; sort 4 chooses the green one.
                        if((dirtyFlags & 0xcL) != 0) {
                            if(vmClocktimeSortEven) {
                                    dirtyFlags |= 0x200000L;
                            }
                            else {
                                    dirtyFlags |= 0x100000L;
                            }
                        }

                        // read vm.record.clocktime.sort % 2 == 0 ? @drawable/circlesmallgreen : @drawable/circlesmallgrey
                        vmClocktimeSortIcon = ((vmClocktimeSortEven) ? (getDrawableFromResource(mboundView2, R.drawable.circlesmallgreen)) : (getDrawableFromResource(mboundView2, R.drawable.circlesmallgrey)));
                    }
                // 0xd means position changed, vm was set or everything was invalidated.
                if ((dirtyFlags & 0xdL) != 0) {

                    if (vm != null) {
                        // read vm.position
                        vmPosition = vm.position;
                    }
                    // Moves the listener in slot 0 to the current position observable, so later
                    // changes to it come back through onFieldChange as localFieldId 0.
                    updateRegistration(0, vmPosition);

                    if (vmPosition != null) {
                        // read vm.position.get()
                        vmPositionGet = vmPosition.get();
                    }
                    // read vm.position == 0
                    boolean vmPositionInt0 = (vmPositionGet == 0);

                    // Position 0 gives INVISIBLE rather than GONE, so the dashed line still takes
                    // up its space in the row.
                    if((dirtyFlags & 0xdL) != 0) {
                        if(vmPositionInt0) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }

                    // read vm.position == 0 ? View.INVISIBLE : View.VISIBLE
                    vmPositionVisibility = ((vmPositionInt0) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                }
                // 0xe means goTips changed, vm was set or everything was invalidated; only
                // mboundView6's text uses this value.
                if ((dirtyFlags & 0xeL) != 0) {

                    if (vm != null) {
                        // read vm.goTips
                        vmGoTips = vm.goTips;
                    }
                    updateRegistration(1, vmGoTips);

                    if (vmGoTips != null) {
                        // read vm.goTips.get()
                        vmGoTipsGet = vmGoTips.get();
                    }
                }
        }
        // Set only in the 0xc group when the record time is non-zero. The model's date format is
        // read only then, so a time of 0 never reaches format().
        if ((dirtyFlags & 0x8000L) != 0) {

                if (vm != null) {
                    // read vm.sdf1
                    vmSdf1 = vm.sdf1;
                }
                // A null sdf1 leaves the formatted part null, and string concatenation then adds
                // the text "null" after the sign_time and blank strings.
                if(vmSdf1 != null) {
                    // read vm.sdf1.format(vm.record.time)
                    vmSdf1FormatVmRecordTime = vmSdf1.format(vmRecordTime);
                }

                // read @string/sign_time + @string/blank + vm.sdf1.format(vm.record.time)
                signTimeWithRecordTime = mboundView4.getResources().getString(R.string.sign_time) + mboundView4.getResources().getString(R.string.blank) + vmSdf1FormatVmRecordTime;
        }
        // Set only in the 0xc group when the type is not "缺卡". For the "缺卡" type the status is not
        // needed, because the condition below is already true.
        if ((dirtyFlags & 0x400L) != 0) {

                if(vmRecord != null) {
                    // read vm.record.filist
                    vmRecordFilist = vmRecord.getFilist();
                }

                // A null record or filist leaves the status at 0, so the status-2 test is false.
                if(vmRecordFilist != null) {
                    // read vm.record.filist.status
                    vmFilistStatus = vmRecordFilist.getStatus();
                }

                // read vm.record.filist.status == 2
                vmFilistStatus2 = (vmFilistStatus) == (2);
        }
        // Example: type "正常" and filist status 2 give false ? true : true, so mboundView6 is
        // VISIBLE; type "正常" and status 1 give GONE.
        if ((dirtyFlags & 0xcL) != 0) {

                // read vm.type.equals("缺卡") ? true : vm.record.filist.status == 2
                boolean vmMissingOrFilistStatus2 = ((vmTypeMissing) ? (true) : (vmFilistStatus2));
                // read vm.record.time != 0 ? (sign time with record time) : (sign time with "none")
                signTimeText = ((vmRecordTimeNot0) ? (signTimeWithRecordTime) : (mboundView4.getResources().getString(R.string.sign_time) + mboundView4.getResources().getString(R.string.blank) + mboundView4.getResources().getString(R.string.none)));

                if((dirtyFlags & 0xcL) != 0) {
                    if(vmMissingOrFilistStatus2) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                vmMissingOrFilistStatus2Visibility = ((vmMissingOrFilistStatus2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Each view is written only under the same mask that computed its value, so a
        // position-only change (bit 1) touches just the dashed line.
        if ((dirtyFlags & 0xdL) != 0) {
            this.mboundView1.setVisibility(vmPositionVisibility);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Under 0xc, all of these views get new values together, even when only one model
            // field actually differs.
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView2, vmClocktimeSortIcon);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, vmClocktimeShowHint);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, signTimeText);
            this.mboundView5.setVisibility(vmShowTypeVisibility);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView5, vmTypeBackground);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, vmType);
            this.mboundView5.setTextColor(vmTypeTextColor);
            this.mboundView6.setVisibility(vmMissingOrFilistStatus2Visibility);
            // The model's repairAction becomes the click listener each time vm changes; a null
            // model passes a null action to toOnClickListener.
            this.mboundView6.setOnClickListener(com.selnodex.control.adapter.base.BindingAdapters.toOnClickListener(vmRepairAction));
            this.mboundView7.setVisibility(vmRecordAddressVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, vmRecordAddress);
        }
        // goTips text is written separately from mboundView6's visibility, so a goTips change
        // alone does not recompute whether the view is shown.
        if ((dirtyFlags & 0xeL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, vmGoTipsGet);
        }
    }

    /**
     * Wraps an already inflated view. A view whose tag is not the expected layout string throws a
     * RuntimeException before any binding is built.
     */
    @NonNull
    public static com.selnodex.databinding.ViewCalenderItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/view_calender_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.selnodex.databinding.ViewCalenderItemBinding(bindingComponent, view);
    }
}
