/*
 * Binds one message list row's nine views to a MessageItemViewModel. setVm and invalidateAll only
 * set dirty bits and request a rebind. executeBindings later takes those bits, reads the view
 * model's messageBean and detailAction, and writes the image, title, detail, status and formatted
 * release time into the views. It also sets the red marker's visibility, the status text's
 * visibility and color, and the detail layout's click listener. A null view model or bean leaves
 * every value at its default. The static bind method checks the root's tag before building the
 * binding.
 */
package com.selnodex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnodex.control.adapter.MessageItemViewModel;
import com.selnodex.control.adapter.base.BindingAdapters;
import com.selnodex.model.MessageNewListBean;
import com.selnodex.utils.DateUtils;

import io.reactivex.functions.Action;

public class LayoutMessageItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final ImageView image;
    @NonNull
    public final ImageView ivRed;
    @NonNull
    private final RelativeLayout contentLayout;
    @NonNull
    private final LinearLayout detailLayout;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView detailText;
    @NonNull
    private final TextView statusText;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTitle;
    /**
     * Pending-work bits: 1 means the view model changed and 2 means everything must be rebound.
     * Starting at -1 marks every bit pending until the constructor's invalidateAll replaces it
     * with 2.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private MessageItemViewModel mVm;

    /**
     * mapBindings finds the nine views of the inflated row, and each view's tag is cleared after
     * lookup. The root is then tagged with this binding, and invalidateAll schedules the first
     * pass, which sees a null view model unless setVm is called before it runs.
     */
    public LayoutMessageItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.image = (ImageView) bindings[2];
        this.image.setTag(null);
        this.ivRed = (ImageView) bindings[4];
        this.ivRed.setTag(null);
        this.contentLayout = (RelativeLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.detailLayout = (LinearLayout) bindings[5];
        this.detailLayout.setTag(null);
        this.titleText = (TextView) bindings[6];
        this.titleText.setTag(null);
        this.detailText = (TextView) bindings[7];
        this.detailText.setTag(null);
        this.statusText = (TextView) bindings[8];
        this.statusText.setTag(null);
        this.tvTime = (TextView) bindings[1];
        this.tvTime.setTag(null);
        this.tvTitle = (TextView) bindings[3];
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so any pending bits collapse into the single
            // full-rebind bit; executeBindings treats bits 1 and 2 alike.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is accepted. Any other id returns false so the caller knows this
        // layout lacks that variable, and the value is ignored.
        if (2 == variableId) {
            setVm((MessageItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The view model is stored before bit 1 is marked, so the pass that requestRebind schedules
     * reads the new value. Null is allowed and blanks the row on that pass.
     */
    public void setVm(@Nullable MessageItemViewModel Vm) {
        this.mVm = Vm;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String value = null;
        MessageNewListBean.MessageItemBean vmmessageBean = null;
        int statusColorvm = 0;
        long releasetimevm = 0;
        Integer readornotvm = null;
        Action vmdetailAction = null;
        Integer btypevm = null;
        String statusValuevm = null;
        String titlevm = null;
        String detailvm = null;
        String releaseTimeText = null;
        boolean isReadornotOne = false;
        boolean isBtypeThree = false;
        int readornotVisibility = 0;
        int btypeVisibility = 0;
        Drawable imagevm = null;
        // Copying and clearing the flags in one locked step means a setVm arriving while views are
        // written sets fresh bits and gets its own pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MessageItemViewModel vm = mVm;

        // Either dirty bit recomputes every value; there is no per-field update.
        if ((dirtyFlags & 0x3L) != 0) {

            if (vm != null) {
                vmmessageBean = vm.messageBean;
                vmdetailAction = vm.detailAction;
            }

            if (vmmessageBean != null) {
                value = vmmessageBean.getValue();
                statusColorvm = vmmessageBean.getStatusColor();
                readornotvm = vmmessageBean.getReadornot();
                statusValuevm = vmmessageBean.getStatusValue();
                titlevm = vmmessageBean.getTitle();
                releasetimevm = vmmessageBean.getReleasetime();
                detailvm = vmmessageBean.getDetail();
                btypevm = vmmessageBean.getBtype();
                imagevm = vmmessageBean.getImage();
            }

            // safeUnbox turns a null Integer into 0, so a bean lacking readornot or btype acts
            // like 0, with both the marker and the status text hidden.
            int readornotValue = DynamicUtil.safeUnbox(readornotvm);
            releaseTimeText = DateUtils.convertTimeToFormat(releasetimevm);
            int btypeValue = DynamicUtil.safeUnbox(btypevm);

            isReadornotOne = readornotValue == 1;
            isBtypeThree = btypeValue == 3;

            // Records in the local copy which visibility branch was taken: 0x8 for readornot 1,
            // 0x4 otherwise, and likewise 0x20 or 0x10 for btype below.
            if ((dirtyFlags & 0x3L) != 0) {
                if (isReadornotOne) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            if ((dirtyFlags & 0x3L) != 0) {
                if (isBtypeThree) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // the red marker shows when readornot is 1, the status text when btype is 3
            readornotVisibility = isReadornotOne ? View.VISIBLE : View.GONE;
            btypeVisibility = isBtypeThree ? View.VISIBLE : View.GONE;
        }
        // With a null view model or bean, the views get null text and drawable, color 0, and GONE
        // for both the marker and the status, because the locals keep their defaults.
        if ((dirtyFlags & 0x3L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.image, imagevm);

            this.ivRed.setVisibility(readornotVisibility);

            this.detailLayout.setOnClickListener(BindingAdapters.toOnClickListener(vmdetailAction));

            TextViewBindingAdapter.setText(this.titleText, titlevm);

            TextViewBindingAdapter.setText(this.detailText, detailvm);

            // Example: btype 2 makes the status GONE, yet its text and color are still written
            // below, so they are current if a later bean has btype 3.
            this.statusText.setVisibility(btypeVisibility);

            TextViewBindingAdapter.setText(this.statusText, statusValuevm);

            this.statusText.setTextColor(statusColorvm);

            TextViewBindingAdapter.setText(this.tvTime, releaseTimeText);

            TextViewBindingAdapter.setText(this.tvTitle, value);

        }
    }

    @NonNull
    public static LayoutMessageItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other view, including one with a null tag,
        // throws with that tag in the message.
        if (!"layout/layout_message_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutMessageItemBinding(bindingComponent, view);
    }
}
