/*
 * Connects the need-deal layout's RecyclerView to the itemVms stream of a NeedDealViewModel, with
 * each row built from the static view_need_deal_item layout. setVm sets dirty bit 0x1 and
 * invalidateAll sets bit 0x2, both under synchronized(this). executeBindings then applies the
 * layout manager only on a full rebind, but rebinds the adapter on either bit. The views change
 * only when executeBindings runs.
 */
package com.selnodex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.selnodex.R;
import com.selnodex.control.activity.NeedDealViewModel;
import com.selnodex.view.EmptyRelativeLayout;
import com.selnodex.view.refresh.TwinklingRefreshLayout;

public class ActivityNeedDealBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 2 and 3 have ids; slot 0 is the root and slot 1 is the RecyclerView, which are
        // located without ids.
        sViewsWithIds.put(R.id.empty_layout, 2);
        sViewsWithIds.put(R.id.refresh_layout, 3);
    }
    // views
    @NonNull
    public final EmptyRelativeLayout emptyLayout;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TwinklingRefreshLayout refreshLayout;
    // variables
    @Nullable
    private NeedDealViewModel mVm;

    public ActivityNeedDealBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 4 slots match indices 0 to 3; the casts depend on the layout's view types.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.emptyLayout = (EmptyRelativeLayout) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        this.refreshLayout = (TwinklingRefreshLayout) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 drives both blocks in executeBindings, the layout manager and the adapter.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted; other ids return false with no effect.
        if (2 == variableId) {
            setVm((NeedDealViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * This sets only bit 0x1, so swapping models rebinds the adapter but leaves the existing
     * layout manager in place.
     */
    public void setVm(@Nullable NeedDealViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        io.reactivex.Observable<com.selnodex.model.RefreshResult<java.util.List<com.selnodex.inteface.CViewModel>>> vmItemVms = null;
        com.selnodex.control.activity.NeedDealViewModel vm = mVm;

        // With no model, vmItemVms stays null and that null is what the adapter binder receives.
        if ((dirtyFlags & 0x3L) != 0) {
            if (vm != null) {
                // read vm.itemVms
                vmItemVms = vm.itemVms;
            }
        }
        // The layout manager is applied only on a full rebind. For example, the constructor's
        // invalidateAll gives 0x2, so both blocks run; a later setVm gives 0x1 alone, so only the
        // adapter block runs.
        if ((dirtyFlags & 0x2L) != 0) {

            com.selnodex.utils.BindingUtils.bindLayoutManager(this.recyclerView, true);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Every pass with bit 0x1 or 0x2 hands over the current stream, whether new or null,
            // together with a view provider for the item layout.
            com.selnodex.utils.BindingUtils.bindAdapterWithDefaultBinder(this.recyclerView, vmItemVms, com.selnodex.utils.BindingUtils.getViewProviderForStaticLayout(R.layout.view_need_deal_item));
        }
    }
    @NonNull
    public static ActivityNeedDealBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag must name this layout, otherwise a RuntimeException is thrown.
        if (!"layout/activity_need_deal_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityNeedDealBinding(bindingComponent, view);
    }
    /**
     * All bits start set, so work is pending until the constructor narrows the mask to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
