/*
 * Binds a news list row (a clickable layout with a title and a date text) to a NewsItemViewModel.
 * setVm and invalidateAll set dirty bits and request a rebind. executeBindings later takes those
 * bits, reads the view model's messageBean and detailAction, and writes the consulting title, the
 * formatted add time and the row's click listener. The static bind method checks the root's tag
 * first.
 */
package com.selnodex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnodex.control.adapter.NewsItemViewModel;
import com.selnodex.control.adapter.base.BindingAdapters;
import com.selnodex.model.NewsBean;
import com.selnodex.utils.DateUtils;

import io.reactivex.functions.Action;

public class LayoutNewsItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout itemLayout;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView dateText;
    /**
     * Starts with every bit set. The constructor's invalidateAll then sets it to 2, and setVm ORs
     * in 1; any nonzero value means a pass is pending.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private NewsItemViewModel mVm;

    /**
     * Looks up the three views, clears their tags and tags the root with this binding, then
     * schedules the first pass.
     */
    public LayoutNewsItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.itemLayout = (LinearLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.dateText = (TextView) bindings[2];
        this.dateText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Id 2 is the only variable this row accepts; other ids return false and leave state
        // unchanged.
        if (2 == variableId) {
            setVm((NewsItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable NewsItemViewModel Vm) {
        // The new view model is stored before bit 1 is set, so the requested pass binds it; null
        // clears the title and the action.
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
        long addtimevm = 0;
        NewsBean vmmessageBean = null;
        Action vmdetailAction = null;
        String addTimeText = null;
        String consultingtitlevm = null;
        // The snapshot and clear happen under one lock, so a change made during the pass sets new
        // bits and triggers another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NewsItemViewModel vm = mVm;

        if ((dirtyFlags & 0x3L) != 0) {

            if (vm != null) {
                vmmessageBean = vm.messageBean;
                vmdetailAction = vm.detailAction;
            }

            // With no view model or no bean, the title stays null and the formatter receives an
            // add time of 0.
            if (vmmessageBean != null) {
                consultingtitlevm = vmmessageBean.getConsultingtitle();
                addtimevm = vmmessageBean.getAddtime();
            }

            addTimeText = DateUtils.convertTimeToFormat(addtimevm);
        }
        // The click listener is replaced on every pass, so a new view model also swaps the row's
        // action.
        if ((dirtyFlags & 0x3L) != 0) {
            this.itemLayout.setOnClickListener(BindingAdapters.toOnClickListener(vmdetailAction));

            TextViewBindingAdapter.setText(this.titleText, consultingtitlevm);

            TextViewBindingAdapter.setText(this.dateText, addTimeText);

        }
    }

    @NonNull
    public static LayoutNewsItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; anything else throws a RuntimeException
        // naming the tag found.
        if (!"layout/layout_news_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutNewsItemBinding(bindingComponent, view);
    }
}
