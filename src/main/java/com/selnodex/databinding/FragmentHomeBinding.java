/*
 * Binds the home screen layout to a HomeViewModel by pushing its observable fields, click actions
 * and item stream into the views that mapBindings finds in the root view. Changes are tracked as
 * bits in mDirtyFlags: each of the seven ObservableFields sets one bit through onFieldChange,
 * setVm sets the vm bit, and invalidateAll sets a bit meaning rebind everything. requestRebind
 * schedules executeBindings, which takes and clears the bits under a lock, reads only the
 * view-model values whose bits are set, and writes only the views that depend on them. Call setVm
 * before expecting any view-model values to appear, because with a null vm every field reads as
 * null.
 */
package com.selnodex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnodex.R;
import com.selnodex.control.adapter.base.BindingAdapters;
import com.selnodex.control.fragment.HomeViewModel;
import com.selnodex.inteface.CViewModel;
import com.selnodex.model.ClockBean;
import com.selnodex.model.HomeMessageBean;
import com.selnodex.model.RefreshResult;
import com.selnodex.utils.BindingUtils;
import com.selnodex.utils.DateUtils;
import com.selnodex.view.ScrollSmallViewPager;
import com.selnodex.view.refresh.TwinklingRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.functions.Action;

import java.util.List;

public class FragmentHomeBinding extends ViewDataBinding {

    /**
     * No included layouts, so mapBindings receives no include information for this binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry an id but no binding expression; their array slots 16 and 17 come after the
     * bound views 0 to 15, which is why the constructor asks mapBindings for 18 slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.bannar, 16);
        sViewsWithIds.put(R.id.tv_tips, 17);
    }

    /**
     * Read once per executeBindings into a local, so a setVm during a pass only takes effect on
     * the next pass.
     */
    @Nullable
    private HomeViewModel mVm;
    /**
     * Looked up by R.id.bannar rather than by a binding tag, so its tag is not cleared in the
     * constructor.
     */
    @NonNull
    public final ScrollSmallViewPager bannar;
    /**
     * Each mboundViewN is the view at index N of the mapBindings array, kept private because it
     * has no id of its own.
     */
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final TextView mboundView11;
    @NonNull
    private final LinearLayout mboundView12;
    @NonNull
    private final TextView mboundView13;
    @NonNull
    private final TextView mboundView14;
    @NonNull
    private final TextView mboundView3;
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
    public final RecyclerView recyclerView;
    @NonNull
    public final TwinklingRefreshLayout refreshLayout;
    @NonNull
    public final TextView tvTips;
    @NonNull
    public final TextView viewJumpToIntercityPlaceOrder;
    @NonNull
    public final TextView viewJumpToIntercityPlaceOrderXinbang;
    @NonNull
    public final TextView viewJumpToPlaceOrder;
    /**
     * Bits 0x1 to 0x40 are the observable fields in registration order (startClock, startType,
     * endAttendance, homeMessageBean, endClock, endType, startAttendance), 0x80 is the vm variable
     * and 0x100 is a full invalidate. It starts at -1 so every bit is set until the constructor's
     * invalidateAll replaces it with 0x100.
     */
    private long mDirtyFlags = -1L;

    /**
     * Resolves every view once, then schedules a first full binding pass; any view model must be
     * supplied afterwards through setVm or setVariable.
     */
    public FragmentHomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 reserves one listener slot per observable field, matching the registration ids 0
        // to 6 used in executeBindings and onFieldChange.
        super(bindingComponent, root, 7);
        // Index 0 is the root view, indices 1 to 15 are views tagged for binding, and 16 and 17
        // come from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.bannar = (ScrollSmallViewPager) bindings[16];
        this.mboundView10 = (TextView) bindings[10];
        // Clearing the binding tag after lookup frees the view's tag for other uses; the same is
        // done for every tag-located view below.
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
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
        this.recyclerView = (RecyclerView) bindings[15];
        this.recyclerView.setTag(null);
        // Slot 0 is the root passed in, so refreshLayout and root are the same view.
        this.refreshLayout = (TwinklingRefreshLayout) bindings[0];
        this.refreshLayout.setTag(null);
        // Like bannar, found by id, so its tag is left as it is.
        this.tvTips = (TextView) bindings[17];
        this.viewJumpToIntercityPlaceOrder = (TextView) bindings[2];
        this.viewJumpToIntercityPlaceOrder.setTag(null);
        this.viewJumpToIntercityPlaceOrderXinbang = (TextView) bindings[4];
        this.viewJumpToIntercityPlaceOrderXinbang.setTag(null);
        this.viewJumpToPlaceOrder = (TextView) bindings[1];
        this.viewJumpToPlaceOrder.setTag(null);
        // Ties this binding object to the root so it can be retrieved from the view later.
        setRootTag(root);
        // Without this first invalidate, views would stay empty until the view model or one of its
        // fields changed.
        invalidateAll();
    }

    /**
     * Forces a rebind of every view on the next pass, including the layout manager setup that only
     * the 0x100 bit triggers.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assignment rather than OR: any field bits already pending are dropped, which is
                // harmless because 0x100 is part of every mask tested in executeBindings, so all
                // groups run anyway.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * True whenever any bit is set, whether from a field change, setVm or invalidateAll, and false
     * again once executeBindings has cleared the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 2 (the vm) is known here; any other id returns false without touching
     * state. A value that is not a HomeViewModel fails the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setVm((HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Marks the vm bit 0x80, which is part of every field mask, so a new view model rebinds every
     * value-driven view and moves every field listener to the new fields, but does not rerun the
     * 0x100-only layout manager step.
     */
    public void setVm(@Nullable HomeViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Lets anything observing this binding hear that the vm variable (id 2) changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateRegistration in executeBindings, so slot n must
     * keep pointing at the field whose bit this switch sets. A return value of true tells the base
     * class a rebind is needed; any unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmStartClock((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeVmStartType((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeVmEndAttendance((ObservableField<ClockBean.Record>) object, fieldId);
            case 3 :
                return onChangeVmHomeMessageBean((ObservableField<HomeMessageBean>) object, fieldId);
            case 4 :
                return onChangeVmEndClock((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeVmEndType((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeVmStartAttendance((ObservableField<ClockBean.Record>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the id an ObservableField reports when its value is set, marks the field
     * dirty; any other property id on the same object is ignored.
     */
    private boolean onChangeVmStartClock(ObservableField<String> VmStartClock, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // The lock matches the one in executeBindings, so a change that arrives during
                    // a pass is kept for the next pass instead of being lost by the clear.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmStartType(ObservableField<String> VmStartType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmEndAttendance(ObservableField<ClockBean.Record> VmEndAttendance, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmHomeMessageBean(ObservableField<HomeMessageBean> VmHomeMessageBean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmEndClock(ObservableField<String> VmEndClock, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmEndType(ObservableField<String> VmEndType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmStartAttendance(ObservableField<ClockBean.Record> VmStartAttendance, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Two batches run in order: the first reads values from the view model and sets local branch
     * bits above 0x100, and the second derives texts from those bits before the views are written.
     * The extra bits live only in the local dirtyFlags copy and are never written back to
     * mDirtyFlags.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags together means changes signalled after this point
            // trigger another pass rather than being cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeViewModel vm = mVm;
        ObservableField<String> vmStartClock = null;
        String vmStartClockGet = null;
        int startClockVisibility = 0;
        ObservableField<String> vmStartType = null;
        String vmStartTypeGet = null;
        int startTypeVisibility = 0;
        ObservableField<String> vmEndClock = null;
        String vmEndClockGet = null;
        int endClockVisibility = 0;
        ObservableField<String> vmEndType = null;
        String vmEndTypeGet = null;
        int endTypeVisibility = 0;
        ObservableField<ClockBean.Record> vmStartAttendance = null;
        ClockBean.Record vmStartAttendanceGet = null;
        boolean startAttendanceNotNull = false;
        int startAttendanceStatus = 0;
        boolean startAttendanceStatusNot9 = false;
        boolean startAttendanceSigned = false;
        String vmStartAttendanceGetValueTime = null;
        String startAttendanceSignTime = null;
        String startAttendanceText = null;
        ObservableField<ClockBean.Record> vmEndAttendance = null;
        ClockBean.Record vmEndAttendanceGet = null;
        boolean endAttendanceNotNull = false;
        int endAttendanceStatus = 0;
        boolean endAttendanceStatusNot9 = false;
        boolean endAttendanceSigned = false;
        String vmEndAttendanceGetValueTime = null;
        String endAttendanceSignTime = null;
        String endAttendanceText = null;
        ObservableField<HomeMessageBean> vmHomeMessageBean = null;
        HomeMessageBean vmHomeMessageBeanGet = null;
        String vmHomeMessageBeanApproveTitle = null;
        String vmHomeMessageBeanApproveTime = null;
        boolean approveTitleNull = false;
        String vmHomeMessageBeanApproveTimeFormatted = null;
        String approveTitleText = null;
        Action vmInfoAction = null;
        Action vmNeedAction = null;
        Action vmAttendanceAction = null;
        Action vmCustomAction = null;
        Action vmSignAction = null;
        Action vmApprovalAction = null;
        Observable<RefreshResult<List<CViewModel>>> vmItemVms = null;

        // 0x1ff covers the seven field bits, the vm bit and the invalidate bit, so this block is
        // skipped only when nothing except a leftover branch bit is set.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // 0x181 is startClock, vm or invalidate; the same three-bit pattern (field bit plus
            // 0x180) is used for every field group below.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (vm != null) {
                        // read vm.startClock
                        vmStartClock = vm.startClock;
                    }
                    // Moves the change listener in slot 0 to the current field; with a null vm a
                    // null field is passed, so no field is watched in that slot.
                    updateRegistration(0, vmStartClock);


                    if (vmStartClock != null) {
                        // read vm.startClock.get()
                        vmStartClockGet = vmStartClock.get();
                    }


                    // read (vm.startClock.get()) != (null)
                    boolean vmStartClockNotNull = (vmStartClockGet) != (null);
                // Records which branch the null test took, for later steps that test these bits.
                if((dirtyFlags & 0x181L) != 0) {
                    if(vmStartClockNotNull) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // For example a start clock of "08:30" shows mboundView7 with that text, while
                    // a null value hides it with GONE so it takes no layout space.
                    startClockVisibility = ((vmStartClockNotNull) ? (View.VISIBLE) : (View.GONE));
            }
            // The actions and itemVms are plain fields, not observables, so they are only reread
            // when the vm or invalidate bit is set; replacing one on the same view model has no
            // effect until setVm is called again.
            if ((dirtyFlags & 0x180L) != 0) {

                    if (vm != null) {
                        // read vm.infoAction
                        vmInfoAction = vm.infoAction;
                        // read vm.needAction
                        vmNeedAction = vm.needAction;
                        // read vm.itemVms
                        vmItemVms = vm.itemVms;
                        // read vm.attendanceAction
                        vmAttendanceAction = vm.attendanceAction;
                        // read vm.customAction
                        vmCustomAction = vm.customAction;
                        // read vm.signAction
                        vmSignAction = vm.signAction;
                        // read vm.approvalAction
                        vmApprovalAction = vm.approvalAction;
                    }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    if (vm != null) {
                        // read vm.startType
                        vmStartType = vm.startType;
                    }
                    // Slot 1 must match case 1 in onFieldChange, which sets bit 0x2.
                    updateRegistration(1, vmStartType);


                    if (vmStartType != null) {
                        // read vm.startType.get()
                        vmStartTypeGet = vmStartType.get();
                    }


                    // read (vm.startType.get()) == (null)
                    boolean vmStartTypeNull = (vmStartTypeGet) == (null);
                if((dirtyFlags & 0x182L) != 0) {
                    if(vmStartTypeNull) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // The test here is inverted against the clock groups (a null value means
                    // GONE), but the outcome is the same: a null type hides mboundView8.
                    startTypeVisibility = ((vmStartTypeNull) ? (View.GONE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    if (vm != null) {
                        // read vm.endAttendance
                        vmEndAttendance = vm.endAttendance;
                    }
                    // No visibility is derived for end attendance; its null test only chooses the
                    // branch bits that gate the status read and the sign-time text later.
                    updateRegistration(2, vmEndAttendance);


                    if (vmEndAttendance != null) {
                        // read vm.endAttendance.get()
                        vmEndAttendanceGet = vmEndAttendance.get();
                    }


                    // read (vm.endAttendance.get()) != (null)
                    endAttendanceNotNull = (vmEndAttendanceGet) != (null);
                // 0x4000 (record present) is what allows the end record's status to be read in the
                // second batch.
                if((dirtyFlags & 0x184L) != 0) {
                    if(endAttendanceNotNull) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
            }
            // Title and time are read only when the bean itself is non-null, so a null bean leaves
            // both as null.
            if ((dirtyFlags & 0x188L) != 0) {

                    if (vm != null) {
                        // read vm.homeMessageBean
                        vmHomeMessageBean = vm.homeMessageBean;
                    }
                    updateRegistration(3, vmHomeMessageBean);


                    if (vmHomeMessageBean != null) {
                        // read vm.homeMessageBean.get()
                        vmHomeMessageBeanGet = vmHomeMessageBean.get();
                    }


                    // A null bean therefore also makes approveTitleNull true, and the title view
                    // shows the none string.
                    if (vmHomeMessageBeanGet != null) {
                        // read vm.homeMessageBean.get().approveTitle
                        vmHomeMessageBeanApproveTitle = vmHomeMessageBeanGet.getApproveTitle();
                        // read vm.homeMessageBean.get().approveTime
                        vmHomeMessageBeanApproveTime = vmHomeMessageBeanGet.getApproveTime();
                    }


                    // read (vm.homeMessageBean.get().approveTitle) == (null)
                    approveTitleNull = (vmHomeMessageBeanApproveTitle) == (null);
                    // read DateUtils.convertTimeToFormat(vm.homeMessageBean.get().approveTime)
                    vmHomeMessageBeanApproveTimeFormatted = DateUtils.convertTimeToFormat(vmHomeMessageBeanApproveTime);
                // Bits 0x1000000 and 0x800000 record the title null test alongside the text
                // computed from it.
                if((dirtyFlags & 0x188L) != 0) {
                    if(approveTitleNull) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
            }
            // Same pattern as startClock, for slot 4 and bit 0x10, driving mboundView10.
            if ((dirtyFlags & 0x190L) != 0) {

                    if (vm != null) {
                        // read vm.endClock
                        vmEndClock = vm.endClock;
                    }
                    updateRegistration(4, vmEndClock);


                    if (vmEndClock != null) {
                        // read vm.endClock.get()
                        vmEndClockGet = vmEndClock.get();
                    }


                    // read (vm.endClock.get()) != (null)
                    boolean vmEndClockNotNull = (vmEndClockGet) != (null);
                if((dirtyFlags & 0x190L) != 0) {
                    if(vmEndClockNotNull) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // For example a null end clock hides mboundView10 with GONE, and "18:00" shows
                    // it with that text.
                    endClockVisibility = ((vmEndClockNotNull) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (vm != null) {
                        // read vm.endType
                        vmEndType = vm.endType;
                    }
                    updateRegistration(5, vmEndType);


                    if (vmEndType != null) {
                        // read vm.endType.get()
                        vmEndTypeGet = vmEndType.get();
                    }


                    // read (vm.endType.get()) == (null)
                    boolean vmEndTypeNull = (vmEndTypeGet) == (null);
                if((dirtyFlags & 0x1a0L) != 0) {
                    if(vmEndTypeNull) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }


                    // A null end type hides mboundView11; any non-null string, even an empty one,
                    // keeps it visible.
                    endTypeVisibility = ((vmEndTypeNull) ? (View.GONE) : (View.VISIBLE));
            }
            // Slot 6 is the last registration; case 6 in onFieldChange maps it to bit 0x40.
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (vm != null) {
                        // read vm.startAttendance
                        vmStartAttendance = vm.startAttendance;
                    }
                    updateRegistration(6, vmStartAttendance);


                    if (vmStartAttendance != null) {
                        // read vm.startAttendance.get()
                        vmStartAttendanceGet = vmStartAttendance.get();
                    }


                    // read (vm.startAttendance.get()) != (null)
                    startAttendanceNotNull = (vmStartAttendanceGet) != (null);
                // 0x40000 is set only when a start record exists, and it alone triggers the status
                // read in the second batch.
                if((dirtyFlags & 0x1c0L) != 0) {
                    if(startAttendanceNotNull) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x40000L) != 0) {

                // The status is read only when a record exists; without one the status stays 0,
                // but that 0 is never used because signed also requires a record.
                if (vmStartAttendanceGet != null) {
                    // read vm.startAttendance.get().getStatus()
                    startAttendanceStatus = vmStartAttendanceGet.getStatus();
                }


                // read (vm.startAttendance.get().getStatus()) != (9)
                startAttendanceStatusNot9 = (startAttendanceStatus) != (9);
        }
        // For example a bean with approveTitle "Leave" shows "Leave", while a null title or a null
        // bean shows the none string from resources.
        if ((dirtyFlags & 0x188L) != 0) {

                // read (approveTitle == null) ? (mboundView14.getResources().getString(R.string.none)) : (approveTitle)
                approveTitleText = ((approveTitleNull) ? (mboundView14.getResources().getString(R.string.none)) : (vmHomeMessageBeanApproveTitle));
        }
        // Mirrors the start status read: bit 0x4000 exists only when an end record was found in
        // the first batch.
        if ((dirtyFlags & 0x4000L) != 0) {

                if (vmEndAttendanceGet != null) {
                    // read vm.endAttendance.get().getStatus()
                    endAttendanceStatus = vmEndAttendanceGet.getStatus();
                }


                // read (vm.endAttendance.get().getStatus()) != (9)
                endAttendanceStatusNot9 = (endAttendanceStatus) != (9);
        }
        // This must come after the status read above, since it uses endAttendanceStatusNot9; with
        // a record whose status is 9, signed is false.
        if ((dirtyFlags & 0x184L) != 0) {

                // signed means a record exists and its status is not 9
                endAttendanceSigned = ((endAttendanceNotNull) ? (endAttendanceStatusNot9) : (false));
            if((dirtyFlags & 0x184L) != 0) {
                if(endAttendanceSigned) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
        }
        // For example a start record with status 3 gives signed true and sets 0x100000, while
        // status 9 or no record gives false and sets 0x80000.
        if ((dirtyFlags & 0x1c0L) != 0) {

                // signed means a record exists and its status is not 9
                startAttendanceSigned = ((startAttendanceNotNull) ? (startAttendanceStatusNot9) : (false));
            if((dirtyFlags & 0x1c0L) != 0) {
                if(startAttendanceSigned) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
        }
        // Bit 0x400000 is set only when the end record is signed, so the value time is read only
        // for a signed record.
        if ((dirtyFlags & 0x400000L) != 0) {

                if (vmEndAttendanceGet != null) {
                    // read vm.endAttendance.get().getValueTime()
                    vmEndAttendanceGetValueTime = vmEndAttendanceGet.getValueTime();
                }


                // read mboundView9.getResources().getString(R.string.sign_time) + vm.endAttendance.get().getValueTime()
                endAttendanceSignTime = (mboundView9.getResources().getString(R.string.sign_time)) + (vmEndAttendanceGetValueTime);
        }
        // The text becomes the sign_time string followed by the record's value time; the value is
        // concatenated as is, so a null time would print as "null".
        if ((dirtyFlags & 0x100000L) != 0) {

                if (vmStartAttendanceGet != null) {
                    // read vm.startAttendance.get().getValueTime()
                    vmStartAttendanceGetValueTime = vmStartAttendanceGet.getValueTime();
                }


                // read mboundView6.getResources().getString(R.string.sign_time) + vm.startAttendance.get().getValueTime()
                startAttendanceSignTime = (mboundView6.getResources().getString(R.string.sign_time)) + (vmStartAttendanceGetValueTime);
        }

        // This runs after the sign-time step, so the signed branch can use
        // startAttendanceSignTime; the unsigned branch joins the sign_time and none strings
        // instead.
        if ((dirtyFlags & 0x1c0L) != 0) {

                // For example a start record with status 9 gives sign_time followed by none, the
                // same as when no record exists.
                startAttendanceText = ((startAttendanceSigned) ? (startAttendanceSignTime) : ((mboundView6.getResources().getString(R.string.sign_time)) + (mboundView6.getResources().getString(R.string.none))));
        }
        // Same choice for the end record, written to mboundView9 further down.
        if ((dirtyFlags & 0x184L) != 0) {

                endAttendanceText = ((endAttendanceSigned) ? (endAttendanceSignTime) : ((mboundView9.getResources().getString(R.string.sign_time)) + (mboundView9.getResources().getString(R.string.none))));
        }
        // batch finished
        if ((dirtyFlags & 0x190L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.mboundView10, vmEndClockGet);
            // The end clock's text and visibility are updated together, so a view made visible
            // always carries the current text.
            this.mboundView10.setVisibility(endClockVisibility);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.mboundView11, vmEndTypeGet);
            this.mboundView11.setVisibility(endTypeVisibility);
        }
        // Each Action is turned into a click listener by BindingAdapters.toOnClickListener; these
        // views are rewired only on a vm change or full invalidate.
        if ((dirtyFlags & 0x180L) != 0) {
            // api target 1

            this.mboundView12.setOnClickListener(BindingAdapters.toOnClickListener(vmNeedAction));
            this.mboundView3.setOnClickListener(BindingAdapters.toOnClickListener(vmCustomAction));
            this.mboundView5.setOnClickListener(BindingAdapters.toOnClickListener(vmAttendanceAction));
            // The recycler view gets the itemVms stream with item rows inflated from
            // layout_news_item; this also reruns only on a vm change or invalidate.
            BindingUtils.bindAdapterWithDefaultBinder(this.recyclerView, vmItemVms, BindingUtils.getViewProviderForStaticLayout(R.layout.layout_news_item));
            this.viewJumpToIntercityPlaceOrder.setOnClickListener(BindingAdapters.toOnClickListener(vmApprovalAction));
            this.viewJumpToIntercityPlaceOrderXinbang.setOnClickListener(BindingAdapters.toOnClickListener(vmInfoAction));
            this.viewJumpToPlaceOrder.setOnClickListener(BindingAdapters.toOnClickListener(vmSignAction));
        }
        // The approval time view shows the formatted time, and mboundView14 shows the title or the
        // none fallback computed earlier.
        if ((dirtyFlags & 0x188L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.mboundView13, vmHomeMessageBeanApproveTimeFormatted);
            TextViewBindingAdapter.setText(this.mboundView14, approveTitleText);
        }
        // The start attendance text is rewritten whenever the start record or the vm changes.
        if ((dirtyFlags & 0x1c0L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.mboundView6, startAttendanceText);
        }
        // The start clock text and visibility are set together from values computed in the first
        // batch.
        if ((dirtyFlags & 0x181L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.mboundView7, vmStartClockGet);
            this.mboundView7.setVisibility(startClockVisibility);
        }
        // The start type's text and visibility come from the same null test, so they cannot
        // disagree.
        if ((dirtyFlags & 0x182L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.mboundView8, vmStartTypeGet);
            this.mboundView8.setVisibility(startTypeVisibility);
        }
        // The end attendance text is rewritten whenever the end record or the vm changes.
        if ((dirtyFlags & 0x184L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.mboundView9, endAttendanceText);
        }
        // Only the invalidate bit triggers this, so the layout manager is applied on the first
        // pass and on later invalidateAll calls, not on every setVm.
        if ((dirtyFlags & 0x100L) != 0) {
            // api target 1

            BindingUtils.bindLayoutManager(this.recyclerView, true);
        }
    }
    /**
     * Accepts only a root whose tag is the one this layout puts on its root view; any other tag,
     * including none, throws before any binding is created.
     */
    @NonNull
    public static FragmentHomeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_home_0".equals(view.getTag())) {
            // The message includes the tag that was found, which helps show when a view from a
            // different layout was passed in.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHomeBinding(bindingComponent, view);
    }
}
