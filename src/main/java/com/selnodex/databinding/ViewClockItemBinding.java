/*
 * Binds a clock list item layout to a SignClockItemModelView. The constructor locates fifteen
 * views, setVm or setVariable stores the model, and executeBindings copies the model's location,
 * clocktime, record, type, position and goTips values into text, drawables, click listeners and
 * visibility. Pending work is tracked in the shared mDirtyFlags bit set: each change source ORs a
 * bit into it under the object lock, and executeBindings takes a copy and clears it. Changes to
 * the model's position and goTips observables arrive through onFieldChange, which sets only their
 * own bit so that the next pass refreshes just the views that depend on them.
 */
package com.selnodex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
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
import com.selnodex.control.adapter.SignClockItemModelView;
import com.selnodex.control.adapter.base.BindingAdapters;
import com.selnodex.model.ClockBean;
import com.selnodex.view.DashedLine;

import io.reactivex.functions.Action;

/**
 * Holds direct references to the layout's views so that a rebind writes to them without lookups;
 * only the chronometer is public, and the rest are used only from executeBindings.
 */
public class ViewClockItemBinding extends ViewDataBinding {
    /**
     * Left null, which tells mapBindings that the layout has no included sub-layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots for views that are found by id rather than by tag; it is
     * filled in the static block.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Chronometer chronometer;
    @NonNull
    private final LinearLayout boundView0;
    @NonNull
    private final DashedLine boundView1;
    @NonNull
    private final TextView boundView10;
    @NonNull
    private final LinearLayout boundView11;
    @NonNull
    private final TextView boundView12;
    @NonNull
    private final TextView boundView13;
    @NonNull
    private final ImageView boundView2;
    @NonNull
    private final DashedLine boundView3;
    @NonNull
    private final TextView boundView4;
    @NonNull
    private final LinearLayout boundView5;
    @NonNull
    private final TextView boundView6;
    @NonNull
    private final TextView boundView7;
    @NonNull
    private final TextView boundView8;
    @NonNull
    private final TextView boundView9;
    /**
     * Bit meanings are 1 for a position change, 2 for a goTips change, 4 for a replaced vm and 8
     * for a full invalidation. executeBindings ORs higher bits only into its local copy. Access is
     * guarded by synchronized(this).
     */
    private long mDirtyFlags;
    @Nullable
    private SignClockItemModelView mVm;

    public ViewClockItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 reserves two observable registration slots, used as localFieldId 0 for position
        // and 1 for goTips.
        super(bindingComponent, root, 2);
        this.mDirtyFlags = -1L;
        // Fifteen slots: indexes 0 to 13 are tagged views, and 14 is the chronometer, found
        // through sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.chronometer = (Chronometer) bindings[14];
        this.boundView0 = (LinearLayout) bindings[0];
        // Clears the binding tag left on each mapped view once it has been located.
        this.boundView0.setTag(null);
        this.boundView1 = (DashedLine) bindings[1];
        this.boundView1.setTag(null);
        this.boundView10 = (TextView) bindings[10];
        this.boundView10.setTag(null);
        this.boundView11 = (LinearLayout) bindings[11];
        this.boundView11.setTag(null);
        this.boundView12 = (TextView) bindings[12];
        this.boundView12.setTag(null);
        this.boundView13 = (TextView) bindings[13];
        this.boundView13.setTag(null);
        this.boundView2 = (ImageView) bindings[2];
        this.boundView2.setTag(null);
        this.boundView3 = (DashedLine) bindings[3];
        this.boundView3.setTag(null);
        this.boundView4 = (TextView) bindings[4];
        this.boundView4.setTag(null);
        this.boundView5 = (LinearLayout) bindings[5];
        this.boundView5.setTag(null);
        this.boundView6 = (TextView) bindings[6];
        this.boundView6.setTag(null);
        this.boundView7 = (TextView) bindings[7];
        this.boundView7.setTag(null);
        this.boundView8 = (TextView) bindings[8];
        this.boundView8.setTag(null);
        this.boundView9 = (TextView) bindings[9];
        this.boundView9.setTag(null);
        setRootTag(root);
        // Schedules the first full pass so the views are filled even before any vm is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 8 alone matches masks 12, 13, 14 and 15, so every view
            // is refreshed, and it also reaches the boundView7 visibility step that no other bit
            // triggers.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from any change until the next executeBindings clears the flags.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 2 is handled; any other id returns false, telling the caller the variable does
        // not belong to this layout.
        switch (variableId) {
            case 2:
                setVm((SignClockItemModelView) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setVm(@Nullable SignClockItemModelView Vm) {
        // mVm is written outside the lock; only the dirty bit is guarded. Bit 4 matches masks 12,
        // 13 and 14, so all vm-derived views and both observable registrations are refreshed.
        this.mVm = Vm;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows the slot passed to updateRegistration in executeBindings: 0 for
        // position and 1 for goTips.
        switch (localFieldId) {
            case 0:
                return onChangeVmPosition((ObservableInt) object, fieldId);
            case 1:
                return onChangeVmGoTips((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeVmPosition(ObservableInt Vm, int fieldId) {
        // Only fieldId 0, the whole-value change, marks work; other ids return false and set
        // nothing.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 1 alone matches only masks 13 and 15, so the next pass touches only boundView1's
            // visibility.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeVmGoTips(ObservableField<String> Vm, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 2 alone matches only masks 14 and 15, so only boundView10's text is rewritten.
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int addressVisibility;
        boolean statusIsNine;
        boolean statusNotNine;
        Drawable statusIcon;
        boolean clocktimeTypeTwo;
        int positionVisibility;
        boolean isFilistStatusTwo;
        Drawable circleBackground;
        int filistVisibility;
        int clocktimeType2Visibility;
        int clocktimeType1InvVisibility;
        String punchTimeText;
        boolean clocktimeTypeOne;
        int filistStatus;
        int clocktimeType;
        boolean sortEven;
        String showHint;
        int clocktimeType1Visibility;
        ClockBean.Record record;
        ObservableField<String> goTips;
        String sortText;
        ObservableInt position;
        boolean isMissingCard;
        String type;
        String recordAddress;
        Action repairAction;
        int recordStatus;
        boolean showFilistFlag;
        int statusNineInvVisibility;
        boolean isAddressEmpty;
        ClockBean.Clocktime clocktime;
        String recordValueTime;
        boolean isInRange;
        Action onSignAction;
        String location;
        ClockBean.Fi filist;
        String goTipsValue;
        ClockBean.Clocktime recordClocktime;
        int statusNotNineVisibility;
        int positionValue;
        boolean positionIsZero;
        // Copying and clearing under the lock means a change that arrives during the pass sets a
        // fresh bit and gets its own pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // These are the defaults when vm or its nested beans are null. With a null clocktime,
        // clocktimeType stays 0, so neither the type 1 nor the type 2 views show. With a null
        // record, recordStatus stays 0, so the status-dependent views stay visible.
        filistVisibility = 0;
        recordStatus = 0;
        recordValueTime = null;
        circleBackground = null;
        SignClockItemModelView vm = this.mVm;
        location = null;
        punchTimeText = null;
        recordAddress = null;
        onSignAction = null;
        isMissingCard = false;
        clocktimeType = 0;
        addressVisibility = 0;
        clocktime = null;
        type = null;
        position = null;
        sortText = null;
        positionValue = 0;
        goTipsValue = null;
        isFilistStatusTwo = false;
        goTips = null;
        isAddressEmpty = false;
        positionVisibility = 0;
        clocktimeType2Visibility = 0;
        clocktimeType1InvVisibility = 0;
        statusNineInvVisibility = 0;
        repairAction = null;
        filist = null;
        recordClocktime = null;
        filistStatus = 0;
        statusNotNineVisibility = 0;
        clocktimeType1Visibility = 0;
        isInRange = false;
        // sort defaults to 0, which is even, so a missing record clocktime yields the green icon.
        int sort = 0;
        statusIcon = null;
        showHint = null;
        record = null;
        // Mask 15 matches any of the four source bits.
        if ((dirtyFlags & 15) != 0) {
            // Mask 12 means vm was replaced or everything was invalidated. This block reads plain
            // vm fields that are not observed, so only these two bits refresh them.
            if ((dirtyFlags & 12) != 0) {
                if (vm != null) {
                    location = vm.location;
                    onSignAction = vm.onSignAction;
                    clocktime = vm.clocktime;
                    type = vm.type;
                    repairAction = vm.repairAction;
                    isInRange = vm.isInRange;
                    record = vm.record;
                }
                if (clocktime != null) {
                    clocktimeType = clocktime.getType();
                    showHint = clocktime.getShowHint();
                    circleBackground = clocktime.getShowCircle(isInRange);
                    sortText = clocktime.getShowSort(isInRange);
                }
                if (type != null) {
                    // This comparison with the literal decides whether the record's filist is
                    // consulted later in the pass.
                    isMissingCard = type.equals("缺卡");
                }
                if ((dirtyFlags & 12) != 0) {
                    if (isMissingCard) {
                        // Bits 16 and up only record which branch was taken, in the local copy. Of
                        // them, only 256 is tested again, to decide whether the filist must be
                        // read.
                        dirtyFlags |= 512;
                    } else {
                        dirtyFlags |= 256;
                    }
                }
                if (record != null) {
                    recordStatus = record.getStatus();
                    recordValueTime = record.getValueTime();
                    recordAddress = record.getAddress();
                    recordClocktime = record.getClocktime();
                }
                if (clocktimeType == 2) {
                    clocktimeTypeTwo = true;
                } else {
                    clocktimeTypeTwo = false;
                }
                if (clocktimeType == 1) {
                    clocktimeTypeOne = true;
                } else {
                    clocktimeTypeOne = false;
                }
                if (recordStatus != 9) {
                    statusNotNine = true;
                } else {
                    statusNotNine = false;
                }
                if (recordStatus == 9) {
                    statusIsNine = true;
                } else {
                    statusIsNine = false;
                }
                // Joins the fixed prefix with the record's value time for boundView6.
                punchTimeText = new StringBuilder().append("打卡时间").append(recordValueTime).toString();
                if ((dirtyFlags & 12) != 0) {
                    if (clocktimeTypeTwo) {
                        dirtyFlags |= 8192;
                    } else {
                        dirtyFlags |= 4096;
                    }
                }
                if ((dirtyFlags & 12) != 0) {
                    if (clocktimeTypeOne) {
                        dirtyFlags |= 32768;
                        dirtyFlags |= 2097152;
                    } else {
                        dirtyFlags = (dirtyFlags | 16384) | 1048576;
                    }
                }
                if ((dirtyFlags & 12) != 0) {
                    if (statusNotNine) {
                        dirtyFlags |= 524288;
                    } else {
                        dirtyFlags |= 262144;
                    }
                }
                if ((dirtyFlags & 12) != 0) {
                    if (statusIsNine) {
                        dirtyFlags |= 131072;
                    } else {
                        dirtyFlags |= 65536;
                    }
                }
                if (recordAddress != null) {
                    // Only an empty string hides the address. A null address leaves isAddressEmpty
                    // false, so boundView8 stays visible with null text.
                    isAddressEmpty = recordAddress.equals("");
                }
                if ((dirtyFlags & 12) != 0) {
                    if (isAddressEmpty) {
                        dirtyFlags |= 128;
                    } else {
                        dirtyFlags |= 64;
                    }
                }
                if (recordClocktime != null) {
                    sort = recordClocktime.getSort();
                }
                // 0 is View.VISIBLE and 8 is View.GONE. Type 2 shows boundView9; type 1 shows
                // boundView11 and boundView13 and hides boundView3. For example, type 1 gives 11
                // and 13 visible and 3 and 9 gone, while type 0 gives only boundView3 visible.
                if (clocktimeTypeTwo) {
                    clocktimeType2Visibility = 0;
                } else {
                    clocktimeType2Visibility = 8;
                }
                if (clocktimeTypeOne) {
                    clocktimeType1InvVisibility = 8;
                } else {
                    clocktimeType1InvVisibility = 0;
                }
                if (clocktimeTypeOne) {
                    clocktimeType1Visibility = 0;
                } else {
                    clocktimeType1Visibility = 8;
                }
                // Status 9 hides both boundView5 and boundView6; any other status, including the
                // default 0, shows both.
                if (statusNotNine) {
                    statusNotNineVisibility = 0;
                } else {
                    statusNotNineVisibility = 8;
                }
                if (statusIsNine) {
                    statusNineInvVisibility = 8;
                } else {
                    statusNineInvVisibility = 0;
                }
                if (isAddressEmpty) {
                    addressVisibility = 8;
                } else {
                    addressVisibility = 0;
                }
                // Parity picks the icon. Sort 4 gives 0, so green; sort 3 gives 1, so grey. A
                // negative odd sort such as -3 gives -1, which is not 0, so it is grey too.
                if (sort % 2 == 0) {
                    sortEven = true;
                } else {
                    sortEven = false;
                }
                if ((dirtyFlags & 12) != 0) {
                    if (sortEven) {
                        dirtyFlags |= 8388608;
                    } else {
                        dirtyFlags |= 4194304;
                    }
                }
                if (sortEven) {
                    statusIcon = getDrawableFromResource(this.boundView2, R.drawable.circlesmallgreen);
                } else {
                    statusIcon = getDrawableFromResource(this.boundView2, R.drawable.circlesmallgrey);
                }
            }
            // Mask 13 adds the position bit to mask 12, so a position-only change enters here but
            // skips the vm block above.
            if ((dirtyFlags & 13) != 0) {
                if (vm != null) {
                    position = vm.position;
                }
                // Registers slot 0 on the current ObservableInt, so later changes to it reach
                // onFieldChange with localFieldId 0.
                updateRegistration(0, position);
                if (position != null) {
                    positionValue = position.get();
                }
                if (positionValue == 0) {
                    positionIsZero = true;
                } else {
                    positionIsZero = false;
                }
                if ((dirtyFlags & 13) != 0) {
                    if (positionIsZero) {
                        dirtyFlags |= 2048;
                    } else {
                        dirtyFlags |= 1024;
                    }
                }
                if (positionIsZero) {
                    // 4 is View.INVISIBLE. At position 0 the dashed line keeps its space but is
                    // not drawn. A null position also yields 0, while any other value, such as 3,
                    // shows the line.
                    positionVisibility = 4;
                } else {
                    positionVisibility = 0;
                }
            }
            // Mask 14 adds the goTips bit to mask 12; registering slot 1 here lets later goTips
            // changes reach onFieldChange with localFieldId 1.
            if ((dirtyFlags & 14) != 0) {
                if (vm != null) {
                    goTips = vm.goTips;
                }
                updateRegistration(1, goTips);
                if (goTips != null) {
                    goTipsValue = goTips.get();
                }
            }
        }
        // Bit 256 is set only in the mask-12 block when type is not the literal, so the filist is
        // read only for those items. For the literal type, filistStatus stays 0.
        if ((dirtyFlags & 256) != 0) {
            if (record != null) {
                filist = record.getFilist();
            }
            if (filist != null) {
                filistStatus = filist.getStatus();
            }
            if (filistStatus == 2) {
                isFilistStatusTwo = true;
            } else {
                isFilistStatusTwo = false;
            }
        }
        // boundView10 shows for the literal type regardless of the filist. Otherwise it shows only
        // when the filist status is 2; status 1, or a null filist, gives GONE.
        if ((dirtyFlags & 12) != 0) {
            if (isMissingCard) {
                showFilistFlag = true;
            } else {
                showFilistFlag = isFilistStatusTwo;
            }
            if ((dirtyFlags & 12) != 0) {
                if (showFilistFlag) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            if (showFilistFlag) {
                filistVisibility = 0;
            } else {
                filistVisibility = 8;
            }
        }
        if ((dirtyFlags & 13) != 0) {
            this.boundView1.setVisibility(positionVisibility);
        }
        if ((dirtyFlags & 12) != 0) {
            // boundView9 and boundView11 both forward clicks to the same onSignAction, each
            // wrapped by BindingAdapters.toOnClickListener, while boundView10 uses repairAction.
            this.boundView10.setOnClickListener(BindingAdapters.toOnClickListener(repairAction));
            this.boundView10.setVisibility(filistVisibility);
            ViewBindingAdapter.setBackground(this.boundView11, circleBackground);
            this.boundView11.setOnClickListener(BindingAdapters.toOnClickListener(onSignAction));
            this.boundView11.setVisibility(clocktimeType1Visibility);
            TextViewBindingAdapter.setText(this.boundView12, sortText);
            TextViewBindingAdapter.setText(this.boundView13, location);
            this.boundView13.setVisibility(clocktimeType1Visibility);
            ImageViewBindingAdapter.setImageDrawable(this.boundView2, statusIcon);
            this.boundView3.setVisibility(clocktimeType1InvVisibility);
            TextViewBindingAdapter.setText(this.boundView4, showHint);
            this.boundView5.setVisibility(statusNotNineVisibility);
            TextViewBindingAdapter.setText(this.boundView6, punchTimeText);
            this.boundView6.setVisibility(statusNineInvVisibility);
            TextViewBindingAdapter.setText(this.boundView7, type);
            TextViewBindingAdapter.setText(this.boundView8, recordAddress);
            this.boundView8.setVisibility(addressVisibility);
            this.boundView9.setOnClickListener(BindingAdapters.toOnClickListener(onSignAction));
            this.boundView9.setVisibility(clocktimeType2Visibility);
        }
        // The goTips text goes to the same boundView10 whose listener and visibility come from the
        // vm block; a goTips-only change reaches just this step.
        if ((dirtyFlags & 14) != 0) {
            TextViewBindingAdapter.setText(this.boundView10, goTipsValue);
        }
        // Bit 8 comes only from invalidateAll and is cleared in the copy, so boundView7 is forced
        // visible on full passes only.
        if ((dirtyFlags & 8) != 0) {
            this.boundView7.setVisibility(0);
        }
    }

    @NonNull
    public static ViewClockItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag check accepts only a root carrying this layout's tag. Any other tag, including
        // null, throws with the actual tag in the message.
        if ("layout/view_clock_item_0".equals(view.getTag())) {
            return new ViewClockItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The chronometer is located by its id rather than a binding tag, so it is mapped to slot
        // 14 here.
        sViewsWithIds.put(R.id.chronometer, 14);
    }
}
