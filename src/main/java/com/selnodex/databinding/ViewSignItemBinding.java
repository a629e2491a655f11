/*
 * Binds one sign-in row of the view_sign_item layout to a SignItemModelView. The constructor looks
 * up fifteen views from the root, setVm or setVariable stores the model and marks it dirty, and
 * executeBindings later copies the model's values into those views. The mask mDirtyFlags records
 * what must be refreshed: bit 0x1 for a change of the model's goTips field, 0x2 for a new model
 * and 0x4 for a full refresh. Higher bits are set only inside executeBindings, in a local copy, to
 * note which way each condition went, so later values are read only when needed. Changes to goTips
 * reach onFieldChange through the registration made while binding.
 */
package com.selnodex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnodex.R;
import com.selnodex.control.adapter.SignItemModelView;
import com.selnodex.control.adapter.base.BindingAdapters;
import com.selnodex.model.SignBean;
import com.selnodex.view.DashedLine;

import io.reactivex.functions.Action;

import java.util.List;

public class ViewSignItemBinding extends ViewDataBinding {

    /**
     * No included layouts are used, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Places the chronometer in slot 14 of the bindings array by its id, while slots 0 to 13
        // hold the views whose tags the constructor clears.
        sViewsWithIds.put(R.id.chronometer, 14);
    }

    // views
    @NonNull
    public final Chronometer chronometer;

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * This dashed line is made INVISIBLE, so it keeps its space, on the first clock entry (sort 1)
     * and is visible otherwise.
     */
    @NonNull
    private final DashedLine mboundView1;

    /**
     * Serves both as the goTips text and as the repair button: it gets repairAction as click
     * listener and is shown only for a missing card or a fi status of 2.
     */
    @NonNull
    private final TextView mboundView10;

    /**
     * Clicking runs onSignAction; it shares offWorkVisibility with mboundView13.
     */
    @NonNull
    private final LinearLayout mboundView11;

    @NonNull
    private final TextView mboundView12;

    @NonNull
    private final TextView mboundView13;

    @NonNull
    private final ImageView mboundView2;

    /**
     * Hidden together with mboundView5 and mboundView7 when the sign was in time.
     */
    @NonNull
    private final DashedLine mboundView3;

    @NonNull
    private final TextView mboundView4;

    @NonNull
    private final LinearLayout mboundView5;

    /**
     * Shows the date text and is hidden when the entry's sign time is 0.
     */
    @NonNull
    private final TextView mboundView6;

    @NonNull
    private final TextView mboundView7;

    /**
     * Shows the address and is hidden only when the address is the empty string.
     */
    @NonNull
    private final TextView mboundView8;

    /**
     * The update-clock button, which also runs onSignAction.
     */
    @NonNull
    private final TextView mboundView9;
    // variables

    @Nullable
    private SignItemModelView mVm;

    /**
     * Starts with every bit set; invalidateAll in the constructor replaces it with 0x4 before the
     * first binding.
     */
    private long mDirtyFlags = -1L;

    public ViewSignItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
      // The 1 is the number of observable fields this binding may listen to; goTips uses local id
      // 0.
      super(bindingComponent, root, 1);
        // The casts below assume the layout puts these view types in these slots; any other type
        // in a slot throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.chronometer = (Chronometer) bindings[14];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (DashedLine) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (DashedLine) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // Runs last, once every view field is assigned, because the scheduled binding writes to
        // all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags; since every first-level test in
                // executeBindings checks 0x6 or 0x7, bit 0x4 alone refreshes every view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit waits for executeBindings, which clears them.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the id of the "vm" variable
        if (2 == variableId) {
            // The cast throws ClassCastException if the value is not a SignItemModelView; null is
            // accepted.
            setVm((SignItemModelView) variable);
        }
        else {
            // Any other id is ignored and false is returned, so the caller can tell this layout
            // has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable SignItemModelView Vm) {
        // The model is only stored and marked with bit 0x2; the views are written later by
        // executeBindings, which reads mVm then, so the last setVm before the rebind wins.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies with id 2, the same id setVariable uses for vm.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0 is the slot updateRegistration uses for vm.goTips in executeBindings;
        // any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmGoTips((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (fieldId 0) sets bit 0x1 and returns true; any other fieldId
     * leaves the flags unchanged and returns false.
     */
    private boolean onChangeVmGoTips(ObservableField<String> VmGoTips, int fieldId) {
        // 0 means every property changed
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
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change arriving while views
            // are written sets new bits and is picked up by the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mVm is read once, and every value below comes from this snapshot.
        SignItemModelView vm = mVm;
        String address = null;
        String location = null;
        Action onSignAction = null;
        boolean isMissingCard = false;
        boolean isShowSign = false;
        String time = null;
        int clocktimeSort1Visibility = 0;
        SignBean.Clocktime clocktime = null;
        String offWorkTimeText = null;
        String type = null;
        String date = null;
        Drawable statusDrawable = null;
        String goTipsGet = null;
        int addressVisibility = 0;
        long signTime = 0L;
        ObservableField<String> vmGoTips = null;
        String dateText = null;
        int fiStatus = 0;
        String titleText = null;
        int timeVisibility = 0;
        int repairVisibility = 0;
        boolean showOffWork = false;
        boolean notMissingCard = false;
        SignBean.Fi fi = null;
        Action repairAction = null;
        SignBean signEntity = null;
        SignBean.GenAttendance genAttendance = null;
        boolean addressIsEmpty = false;
        boolean showUpdateClock = false;
        Boolean isInTime = null;
        int offWorkVisibility = 0;
        String onWorkTimeText = null;
        List<SignBean.GenAttendance> genAttendances = null;
        boolean showSignInTime = false;
        String timeText = null;
        int statusVisibility = 0;
        int updateClockVisibility = 0;
        boolean isFiStatus2 = false;
        int clocktimeSort = 0;
        boolean isOddSort = false;

        // A goTips-only change (0x1) skips the inner 0x6 block and ends up updating only
        // mboundView10's text at the end.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {
                // With a null vm all these keep their defaults: no type, no clocktime, a null
                // isInTime and no actions.
                if (vm != null) {
                    location = vm.location;
                    onSignAction = vm.onSignAction;
                    isShowSign = vm.isShowSign;
                    clocktime = vm.clocktime;
                    type = vm.type;
                    repairAction = vm.repairAction;
                    signEntity = vm.signEntity;
                    showUpdateClock = vm.showUpdateClock;
                    isInTime = vm.isInTime;
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    // Bits such as 0x400 and 0x200 are set only in the local copy and record which
                    // way the condition went.
                    if (isShowSign) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if (showUpdateClock) {
                        dirtyFlags |= 0x10L;
                    } else {
                        dirtyFlags |= 0x8L;
                    }
                }
                // With no clocktime, clocktimeSort stays 0, giving sortIndex -1, so no attendance
                // entry is read, and an even parity, so the off-work texts are chosen.
                if (clocktime != null) {
                    clocktimeSort = clocktime.getSort();
                }
                if (type != null) {
                    // isMissingCard is true only when type equals this escaped literal; a null
                    // type leaves it false.
                    isMissingCard = type.equals("\u7f3a\u5361");
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if (isMissingCard) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                if (signEntity != null) {
                    genAttendances = signEntity.getTmpGenAttdance();
                }
                // safeUnbox turns a null isInTime into false, so such a model shows the grey dot
                // and the status views.
                boolean inTime = DynamicUtil.safeUnbox(isInTime);
                if ((dirtyFlags & 0x6L) != 0) {
                    if (inTime) {
                        dirtyFlags = dirtyFlags | 0x100L | 0x10000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x80L | 0x8000000L;
                    }
                }
                // For clocktimeSort 2: sortIndex is 1, isFirstSort false and parity 0, so entry 1
                // is read and the off-work title and time text are used.
                int sortIndex = clocktimeSort - 1;
                boolean isFirstSort = clocktimeSort == 1;
                // Java's % keeps the sign, so a sort of -1 gives parity -1 and counts as even
                // below.
                int parity = clocktimeSort % 2;
                // green dot when signed in time, grey otherwise
                if (inTime) {
                    statusDrawable = getDrawableFromResource(mboundView2, R.drawable.circlesmallgreen);
                } else {
                    statusDrawable = getDrawableFromResource(mboundView2, R.drawable.circlesmallgrey);
                }
                // An in-time sign hides mboundView3, mboundView5 and mboundView7.
                statusVisibility = inTime ? View.GONE : View.VISIBLE;
                if ((dirtyFlags & 0x6L) != 0) {
                    if (isFirstSort) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                if (genAttendances != null) {
                    // The clock entry's sort is 1-based, so sort 1 reads index 0 and sort 3 reads
                    // index 2; an entry is read only when sort - 1 lies within the list.
                    if (sortIndex >= 0 && sortIndex < genAttendances.size()) {
                        genAttendance = genAttendances.get(sortIndex);
                    }
                }
                // INVISIBLE rather than GONE keeps the dashed line's space on the first entry.
                clocktimeSort1Visibility = isFirstSort ? View.INVISIBLE : View.VISIBLE;
                isOddSort = parity == 1;
                if ((dirtyFlags & 0x6L) != 0) {
                    if (isOddSort) {
                        dirtyFlags = dirtyFlags | 0x10000L | 0x4000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x8000L | 0x2000000L;
                    }
                }
                // Without a matching entry, address and date stay null and signTime stays 0, so
                // the time line is hidden below.
                if (genAttendance != null) {
                    address = genAttendance.getAddress();
                    date = genAttendance.getDate();
                    signTime = genAttendance.getTime();
                }
                // odd sort numbers are the on-work sign, even ones the off-work sign
                titleText = isOddSort ? "\u4e0a\u73ed\u6253\u5361" : "\u4e0b\u73ed\u6253\u5361";
                if (address != null) {
                    // A null address leaves addressIsEmpty false, so mboundView8 stays visible
                    // with no text.
                    addressIsEmpty = address.equals("");
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if (addressIsEmpty) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                // String concatenation writes a null date as the text null after the prefix.
                dateText = "\u6253\u5361\u65f6\u95f4" + date;
                boolean timeIsZero = signTime == 0L;
                if ((dirtyFlags & 0x6L) != 0) {
                    if (timeIsZero) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                addressVisibility = addressIsEmpty ? View.GONE : View.VISIBLE;
                timeVisibility = timeIsZero ? View.GONE : View.VISIBLE;
            }
            if (vm != null) {
                vmGoTips = vm.goTips;
            }
            // The registration is renewed on each pass that reaches here, so only the goTips field
            // of the current vm reports changes through onFieldChange at slot 0.
            updateRegistration(0, vmGoTips);
            if (vmGoTips != null) {
                goTipsGet = vmGoTips.get();
            }
        }
        // Bits 0x4000000 and 0x2000000 were set from isOddSort, so vm.time is read and only the
        // text for the chosen parity is built; the other stays null.
        if ((dirtyFlags & 0x6000000L) != 0) {
            if (vm != null) {
                time = vm.time;
            }
            if ((dirtyFlags & 0x2000000L) != 0) {
                offWorkTimeText = "\u4e0b\u73ed\u65f6\u95f4" + time;
            }
            if ((dirtyFlags & 0x4000000L) != 0) {
                onWorkTimeText = "\u4e0a\u73ed\u65f6\u95f4" + time;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // isInTime is read only when isShowSign is true, and through safeUnbox, so a null
            // isInTime counts as false.
            showSignInTime = DynamicUtil.safeUnbox(Boolean.valueOf(isShowSign ? DynamicUtil.safeUnbox(isInTime) : false));
            if ((dirtyFlags & 0x6L) != 0) {
                if (showSignInTime) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
        }
        // Bit 0x10 means showUpdateClock was true; otherwise notMissingCard is not needed, since
        // the update-clock condition below short-circuits on showUpdateClock.
        if ((dirtyFlags & 0x10L) != 0) {
            notMissingCard = !isMissingCard;
        }
        // Bit 0x200000 means the card was not missing; only then does the fi status decide the
        // repair button, because a missing card already shows it.
        if ((dirtyFlags & 0x200000L) != 0) {
            if (genAttendance != null) {
                fi = genAttendance.getFi();
            }
            if (fi != null) {
                fiStatus = fi.getStatus();
            }
            isFiStatus2 = fiStatus == 2;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // For example, showUpdateClock true with a type other than the missing-card literal
            // shows the update button, while a fi status of 2 shows repair even when the card is
            // not missing.
            boolean showUpdateNotMissing = showUpdateClock ? notMissingCard : false;
            boolean repairShown = isMissingCard ? true : isFiStatus2;
            timeText = isOddSort ? onWorkTimeText : offWorkTimeText;
            if ((dirtyFlags & 0x6L) != 0) {
                if (showUpdateNotMissing) {
                    dirtyFlags |= 0x40000000L;
                } else {
                    dirtyFlags |= 0x20000000L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (repairShown) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
            updateClockVisibility = showUpdateNotMissing ? View.VISIBLE : View.GONE;
            repairVisibility = repairShown ? View.VISIBLE : View.GONE;
        }
        // Bit 0x2000 means showSignInTime was false; only then is vm.isShowOffWork read, because a
        // true showSignInTime already makes the result true.
        if ((dirtyFlags & 0x2000L) != 0 && vm != null) {
            showOffWork = vm.isShowOffWork;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            boolean showSignOrOffWork = showSignInTime ? true : showOffWork;
            if ((dirtyFlags & 0x6L) != 0) {
                if (showSignOrOffWork) {
                    dirtyFlags |= 0x1000000L;
                } else {
                    dirtyFlags |= 0x800000L;
                }
            }
            // The same value drives both mboundView11 and mboundView13.
            offWorkVisibility = showSignOrOffWork ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Listener, text and visibility writes run only for a new model or a full refresh;
            // mboundView9 and mboundView11 share onSignAction.
            this.mboundView1.setVisibility(clocktimeSort1Visibility);
            this.mboundView10.setOnClickListener(BindingAdapters.toOnClickListener(repairAction));
            this.mboundView10.setVisibility(repairVisibility);
            this.mboundView11.setOnClickListener(BindingAdapters.toOnClickListener(onSignAction));
            this.mboundView11.setVisibility(offWorkVisibility);
            TextViewBindingAdapter.setText(this.mboundView12, titleText);
            TextViewBindingAdapter.setText(this.mboundView13, location);
            this.mboundView13.setVisibility(offWorkVisibility);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView2, statusDrawable);
            this.mboundView3.setVisibility(statusVisibility);
            TextViewBindingAdapter.setText(this.mboundView4, timeText);
            this.mboundView5.setVisibility(statusVisibility);
            TextViewBindingAdapter.setText(this.mboundView6, dateText);
            this.mboundView6.setVisibility(timeVisibility);
            TextViewBindingAdapter.setText(this.mboundView7, type);
            this.mboundView7.setVisibility(statusVisibility);
            TextViewBindingAdapter.setText(this.mboundView8, address);
            this.mboundView8.setVisibility(addressVisibility);
            this.mboundView9.setOnClickListener(BindingAdapters.toOnClickListener(onSignAction));
            this.mboundView9.setVisibility(updateClockVisibility);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Written for every dirty cause, including a lone goTips change, and after the repair
            // settings on the same view.
            TextViewBindingAdapter.setText(this.mboundView10, goTipsGet);
        }
    }
    @NonNull
    public static ViewSignItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must carry this layout tag; a view with another tag or none makes this throw
        // instead of binding.
        if (!"layout/view_sign_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
            // Passing the view as root looks up all child views and schedules the first binding.
            return new ViewSignItemBinding(bindingComponent, view);
    }
}
