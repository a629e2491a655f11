/*
 * Binds the customer contact screen to a CustomerContactViewModel. The add row runs the view
 * model's add action, and the recycler list shows its item stream with the contact item layout. No
 * observable fields are watched, so only setVm (bit 0x1) and invalidateAll (bit 0x2) mark work.
 * executeBindings refreshes the views from those two bits.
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
import android.widget.RelativeLayout;

import com.selnodex.R;
import com.selnodex.control.adapter.base.BindingAdapters;
import com.selnodex.control.fragment.CustomerContactViewModel;
import com.selnodex.inteface.CViewModel;
import com.selnodex.model.RefreshResult;
import com.selnodex.utils.BindingUtils;
import com.selnodex.view.EmptyRelativeLayout;
import com.selnodex.view.refresh.TwinklingRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.functions.Action;

import java.util.List;

public class FragmentCustomerContactBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The id-only views take slots 3 and 4, after the three tagged views in slots 0 to 2.
        sViewsWithIds.put(R.id.empty_layout, 3);
        sViewsWithIds.put(R.id.refresh_layout, 4);
    }

    @NonNull
    public final EmptyRelativeLayout emptyLayout;
    /**
     * Bit 0x1 means the view model was replaced and 0x2 means a full invalidation; invalidateAll
     * in the constructor overwrites this starting value.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final RelativeLayout addLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TwinklingRefreshLayout refreshLayout;
    @Nullable
    private CustomerContactViewModel mVm;

    public FragmentCustomerContactBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable fields are watched, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.emptyLayout = (EmptyRelativeLayout) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.addLayout = (RelativeLayout) bindings[1];
        this.addLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        this.refreshLayout = (TwinklingRefreshLayout) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 passes both the 0x3 and the 0x2 masks, so the first pass binds every view.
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
    public boolean setVariable(int variableId, @Nullable Object variable_) {
        boolean variableSet = true;
        // Only variable id 2 sets the view model; any other id returns false.
        if (2 == variableId) {
            setVm((CustomerContactViewModel) variable_);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable CustomerContactViewModel Vm) {
        this.mVm = Vm;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is ever registered, so no field change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing the flags under the lock keeps a setVm that arrives during the
            // bind for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Action vmOnAddAction = null;
        CustomerContactViewModel vmGet = mVm;
        Observable<RefreshResult<List<CViewModel>>> vmItemVms = null;

        // Either bit leads to rereading the add action and item stream, and both stay null when no
        // view model is set.
        if ((dirtyFlags & 0x3L) != 0) {


            if (vmGet != null) {
                // read vm.onAddAction
                vmOnAddAction = vmGet.onAddAction;
                // read vm.itemVms
                vmItemVms = vmGet.itemVms;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.addLayout.setOnClickListener(BindingAdapters.toOnClickListener(vmOnAddAction));
            BindingUtils.bindAdapterWithDefaultBinder(this.recyclerView, vmItemVms, BindingUtils.getViewProviderForStaticLayout(R.layout.view_customer_contact_item));
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // The layout manager is set only on a full invalidation, not when the view model is
            // replaced.
            BindingUtils.bindLayoutManager(this.recyclerView, true);
        }
    }

    @NonNull
    public static FragmentCustomerContactBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Refuses a root view whose tag is not this layout's marker, so the binding is never built
        // over another layout's views.
        if (!"layout/fragment_customer_contact_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCustomerContactBinding(bindingComponent, view);
    }
}
