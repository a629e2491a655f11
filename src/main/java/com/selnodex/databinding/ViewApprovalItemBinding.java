/*
 * Binds one approval-list row to an ApprovalItemViewModel, copying the approver's name, start
 * date, avatar, remark type label and reason into the row's views and choosing line visibility and
 * label colour from the model's flags. Setting a model or invalidating marks bits in mDirtyFlags
 * and requests a rebind. executeBindings then snapshots and clears those bits, derives every
 * value, and pushes them to the views in one pass. Extra bits set during that pass record which
 * side of each condition was taken, so isCopy and the type-2 check are read only when a later
 * expression needs them.
 */
package com.selnodex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnodex.R;
import com.selnodex.control.adapter.ApprovalItemViewModel;
import com.selnodex.control.adapter.base.ImageViewAttrAdapter;
import com.selnodex.model.Wanderlist;
import com.selnodex.view.DashedLine;

public class ViewApprovalItemBinding extends ViewDataBinding {

    /**
     * No included layouts, so mapBindings is given null for includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The view with R.id.left has no binding tag, so it is mapped by id into slot 8 of the
        // bindings array; the other slots come from the layout's tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.left, 8);
    }

    /**
     * Bit 0x1 means the model changed and 0x2 means a full refresh; higher bits are set only
     * inside executeBindings to record which branch each condition took.
     */
    private long mDirtyFlags = -1L;

    @Nullable
    private ApprovalItemViewModel mVm;

    @NonNull
    public final LinearLayout left;

    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    private final DashedLine topLine;

    @NonNull
    private final ImageView avatar;

    @NonNull
    private final DashedLine bottomLine;

    @NonNull
    private final TextView typeText;

    @NonNull
    private final TextView reasonText;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView time;

    public ViewApprovalItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero local field observers are registered, which is why onFieldChange never has anything
        // to handle.
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.left = (LinearLayout) bindings[8];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clearing each tag removes the binding marker the layout put on the view, leaving the tag
        // free for other uses.
        this.rootLayout.setTag(null);
        this.topLine = (DashedLine) bindings[1];
        this.topLine.setTag(null);
        this.avatar = (ImageView) bindings[2];
        this.avatar.setTag(null);
        this.bottomLine = (DashedLine) bindings[3];
        this.bottomLine.setTag(null);
        this.typeText = (TextView) bindings[5];
        this.typeText.setTag(null);
        this.reasonText = (TextView) bindings[7];
        this.reasonText.setTag(null);
        this.name = (TextView) bindings[4];
        this.name.setTag(null);
        this.time = (TextView) bindings[6];
        this.time.setTag(null);
        setRootTag(root);
        // Schedules the first bind so the row is filled even before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x2 falls inside the 0x3 mask that every update block tests, so a full refresh
                // recomputes every value.
                mDirtyFlags = 0x2L;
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
        // Id 2 is the same id passed to notifyPropertyChanged in setVm; any other id is reported
        // as not handled.
        if (2 == variableId) {
            setVm((ApprovalItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable ApprovalItemViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        // The rebind runs later, so several setVm calls before then lead to one executeBindings.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change that arrives during this
        // pass sets fresh bits and causes a new bind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmHeadportrait = null;
        int bottomLineVisibility = 0;
        ApprovalItemViewModel vm = mVm;
        boolean remarkTypeNot4 = false;
        java.lang.String vmRemark = null;
        int vmRemarkType = 0;
        java.lang.String vmStartDate = null;
        boolean remarkType1 = false;
        boolean vmIsLast = false;
        java.lang.String reasonString = null;
        boolean notCopy = false;
        boolean remarkType1Or2 = false;
        Wanderlist vmWanderlist = null;
        boolean remarkType3 = false;
        int typeTextColor = 0;
        boolean remarkType2 = false;
        int reasonVisibility = 0;
        java.lang.String vmRemarkTypeValue = null;
        java.lang.String vmUname = null;
        int topLineVisibility = 0;
        boolean vmIsCopy = false;
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model the locals keep their defaults: empty texts, remark type 0, and
            // isLast and isCopy false.
            if (vm != null) {
                vmStartDate = vm.startDate;
                vmIsLast = vm.isLast;
                vmWanderlist = vm.wanderlist;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(vmIsLast) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if (vmWanderlist != null) {
                vmHeadportrait = vmWanderlist.getHeadportrait();
                vmRemark = vmWanderlist.getRemark();
                vmRemarkType = vmWanderlist.getRemarktype();
                vmRemarkTypeValue = vmWanderlist.getRemarkTypeValue();
                vmUname = vmWanderlist.getUname();
            }
            // The localized reason prefix is joined directly to the remark text.
            reasonString = this.reasonText.getResources().getString(R.string.reason) + vmRemark;
            remarkTypeNot4 = vmRemarkType != 4;
            remarkType1 = vmRemarkType == 1;
            remarkType3 = vmRemarkType == 3;
            if ((dirtyFlags & 0x3L) != 0) {
                if(remarkTypeNot4) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(remarkType1) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(remarkType3) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }
        // 0x1400 covers "type is not 1" or "type is not 3"; if type is 1 or 3, the type-2 test
        // cannot change either OR below, so it is skipped.
        if ((dirtyFlags & 0x1400L) != 0) {
            remarkType2 = vmRemarkType == 2;
        }
        // 0x240 covers "type is not 4" or "not last", the only cases where isCopy affects topLine
        // or bottomLine.
        if ((dirtyFlags & 0x240L) != 0) {
            if (vm != null) {
                vmIsCopy = vm.isCopy;
            }
            if ((dirtyFlags & 0x200L) != 0) {
                notCopy = !vmIsCopy;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // With isLast false and isCopy false, lastOrCopy is false, so bottomLine is left
            // VISIBLE (0); the last row or a copy hides it as INVISIBLE (4), which keeps its
            // space.
            boolean lastOrCopy = vmIsLast ? true : vmIsCopy;
            // Example: type 2 and not a copy gives true, so topLine is VISIBLE; type 4 or a copy
            // makes it INVISIBLE.
            boolean remarkTypeNot4AndNotCopy = remarkTypeNot4 ? notCopy : false;
            // Types 2 and 3 take wait_approval_color and every other type takes colorPrimary.
            boolean remarkType3Or2 = remarkType3 ? true : remarkType2;
            remarkType1Or2 = remarkType1 ? true : remarkType2;
            if ((dirtyFlags & 0x3L) != 0) {
                if(lastOrCopy) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(remarkTypeNot4AndNotCopy) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(remarkType3Or2) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(remarkType1Or2) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            bottomLineVisibility = lastOrCopy ? 4 : 0;
            topLineVisibility = remarkTypeNot4AndNotCopy ? 0 : 4;
            typeTextColor = remarkType3Or2 ? getColorFromResource(this.typeText, R.color.wait_approval_color) : getColorFromResource(this.typeText, R.color.colorPrimary);
        }
        // Bit 0x8 means the type is 1 or 2; isCopy is read again here because the read above
        // happens only under 0x240, which this case may not have set.
        if ((dirtyFlags & 0x8L) != 0) {
            if (vm != null) {
                vmIsCopy = vm.isCopy;
            }
            notCopy = !vmIsCopy;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: type 1, isCopy false gives true, so reasonText is VISIBLE (0); a copy or
            // any other type makes it GONE (8), which removes its space.
            boolean remarkType1Or2AndNotCopy = remarkType1Or2 ? notCopy : false;
            if ((dirtyFlags & 0x3L) != 0) {
                if(remarkType1Or2AndNotCopy) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            reasonVisibility = remarkType1Or2AndNotCopy ? 0 : 8;
        }
        // Every view is written whenever 0x1 or 0x2 was set, even if only one value changed.
        if ((dirtyFlags & 0x3L) != 0) {
            this.topLine.setVisibility(topLineVisibility);
            // The head_default drawable is passed twice, so it shows both before the image arrives
            // and when vmHeadportrait is null or cannot be loaded.
            com.selnodex.control.adapter.base.ImageViewAttrAdapter.loadImage(this.avatar, vmHeadportrait, getDrawableFromResource(avatar, R.drawable.head_default), getDrawableFromResource(avatar, R.drawable.head_default), true);
            this.bottomLine.setVisibility(bottomLineVisibility);
            TextViewBindingAdapter.setText(this.typeText, vmRemarkTypeValue);
            this.typeText.setTextColor(typeTextColor);
            TextViewBindingAdapter.setText(this.reasonText, reasonString);
            this.reasonText.setVisibility(reasonVisibility);
            TextViewBindingAdapter.setText(this.name, vmUname);
            TextViewBindingAdapter.setText(this.time, vmStartDate);
        }
    }

    @NonNull
    public static ViewApprovalItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must carry the root tag of view_approval_item, or binding fails with a
        // RuntimeException that names the tag it found.
        if (!"layout/view_approval_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewApprovalItemBinding(bindingComponent, view);
    }
}
