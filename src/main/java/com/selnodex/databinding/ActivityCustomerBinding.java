/*
 * Binds the customer screen to a CustomerViewModel. Clicks on the search icon and on the
 * new-customer layout run vm.onSearchAction and vm.newCustomerAction. The recycler view shows
 * vm.itemVms using view_customer_item rows, and three text views show counts from the CustomerBean
 * held in vm.mCustomerBean. The dirty bits are 0x1 when the mCustomerBean field changes, 0x2 when
 * the vm is replaced and 0x4 on a full invalidation. Only mCustomerBean is observed, through slot
 * 0, so putting a new bean into that field refreshes the counters. The actions and itemVms are
 * reread only when the vm is replaced or the binding is invalidated.
 */
package com.selnodex.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.selnodex.R;

public class ActivityCustomerBinding extends android.databinding.ViewDataBinding {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Five views are found by id only, at binding slots 7 to 11. They are exposed for other
        // code and are not bound to the vm here.
        sViewsWithIds.put(R.id.rl_search, 7);
        sViewsWithIds.put(R.id.et_value, 8);
        sViewsWithIds.put(R.id.empty_layout, 9);
        sViewsWithIds.put(R.id.refresh_layout, 10);
        sViewsWithIds.put(R.id.ll_bottom, 11);
    }
    @NonNull
    public final com.selnodex.view.EmptyRelativeLayout emptyLayout;
    @NonNull
    public final android.widget.EditText etValue;
    @NonNull
    public final android.widget.ImageView ivSearch;
    @NonNull
    public final android.widget.LinearLayout llBottom;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.TextView totalNumText;
    @NonNull
    private final android.widget.LinearLayout newCustomerLayout;
    @NonNull
    private final android.widget.TextView monthCustNumText;
    @NonNull
    private final android.widget.TextView monthContactNumText;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final com.selnodex.view.refresh.TwinklingRefreshLayout refreshLayout;
    @NonNull
    public final android.widget.RelativeLayout rlSearch;
    // variables
    @Nullable
    private com.selnodex.control.activity.CustomerViewModel mVm;

    private long mDirtyFlags = -1L;

    public ActivityCustomerBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One local observable slot, slot 0, which executeBindings fills with vm.mCustomerBean.
        super(bindingComponent, root, 1);
        // Twelve slots in all: 0 to 6 are tagged views whose tags are cleared below, and 7 to 11
        // are the views found by id listed above.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.emptyLayout = (com.selnodex.view.EmptyRelativeLayout) bindings[9];
        this.etValue = (android.widget.EditText) bindings[8];
        this.ivSearch = (android.widget.ImageView) bindings[1];
        this.ivSearch.setTag(null);
        this.llBottom = (android.widget.LinearLayout) bindings[11];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.totalNumText = (android.widget.TextView) bindings[3];
        this.totalNumText.setTag(null);
        this.newCustomerLayout = (android.widget.LinearLayout) bindings[4];
        this.newCustomerLayout.setTag(null);
        this.monthCustNumText = (android.widget.TextView) bindings[5];
        this.monthCustNumText.setTag(null);
        this.monthContactNumText = (android.widget.TextView) bindings[6];
        this.monthContactNumText.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        this.refreshLayout = (com.selnodex.view.refresh.TwinklingRefreshLayout) bindings[10];
        this.rlSearch = (android.widget.RelativeLayout) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside every mask tested in executeBindings (0x7, 0x6 and 0x4), so one
                // full pass refreshes the listeners, the adapter, the counters and the layout
                // manager.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (2 == variableId) {
                setVm((com.selnodex.control.activity.CustomerViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setVm(@Nullable com.selnodex.control.activity.CustomerViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x2 lies in masks 0x7 and 0x6 but not in 0x4, so a new vm rebinds the listeners, the
            // adapter and the counters while the layout manager stays as first set.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only one registered; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmMCustomerBean((android.databinding.ObservableField<com.selnodex.model.CustomerBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmMCustomerBean(android.databinding.ObservableField<com.selnodex.model.CustomerBean> VmMCustomerBean, int fieldId) {
        // A fieldId of 0 marks bit 0x1, which only the counter branch (mask 0x7) reacts to.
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
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock, so changes that arrive mid-pass set new
        // bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmMCustomerBeanTotalNumJavaLangString = null;
        java.lang.String vmMCustomerBeanMonthCustNumJavaLangString = null;
        java.lang.String vmMCustomerBeanMonthContactNumJavaLangString = null;
        // Counts default to 0, so with no vm, no mCustomerBean field or a null bean, each counter
        // shows "0". For example, a null vm leaves vmMCustomerBeanGet null, the getters are
        // skipped, and String.valueOf(0) gives "0".
        int vmMCustomerBeanTotalNum = 0;
        int vmMCustomerBeanMonthCustNum = 0;
        int vmMCustomerBeanMonthContactNum = 0;
        // vm.mCustomerBean
        android.databinding.ObservableField<com.selnodex.model.CustomerBean> vmMCustomerBean = null;
        // vm.itemVms
        io.reactivex.Observable<com.selnodex.model.RefreshResult<java.util.List<com.selnodex.inteface.CViewModel>>> vmItemVms = null;
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        com.selnodex.control.activity.CustomerViewModel vm = mVm;
        // vm.onSearchAction
        io.reactivex.functions.Action vmOnSearchAction = null;
        // vm.mCustomerBean.get()
        com.selnodex.model.CustomerBean vmMCustomerBeanGet = null;
        // vm.newCustomerAction
        io.reactivex.functions.Action vmNewCustomerAction = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // 0x6 leaves out 0x1, so a bean change on its own does not reread the actions or
                // itemVms.
                if ((dirtyFlags & 0x6L) != 0) {
                        // vm != null
                        vmJavaLangObjectNull = (vm) != (null);
                    if (vmJavaLangObjectNull) {




                        // read vm.onSearchAction
                        vmOnSearchAction = vm.onSearchAction;
                        // read vm.itemVms
                        vmItemVms = vm.itemVms;
                        // read vm.newCustomerAction
                        vmNewCustomerAction = vm.newCustomerAction;
                    }
                }


                    // Unlike the branch above, this part runs for any bit in 0x7, because the
                    // counters depend on the bean field as well as on the vm.
                    if (vm != null) {
                        // vm.mCustomerBean
                        vmMCustomerBean = vm.mCustomerBean;
                    }
                    // Registered even when vmMCustomerBean is null, so slot 0 follows the field of
                    // the current vm, and a bean later set on that field marks bit 0x1.
                    updateRegistration(0, vmMCustomerBean);




                        if (vmMCustomerBean != null) {
                            // read vm.mCustomerBean.get()
                            vmMCustomerBeanGet = vmMCustomerBean.get();
                        }


                        if (vmMCustomerBeanGet != null) {
                            // read vm.mCustomerBean.get().totalNum
                            vmMCustomerBeanTotalNum = vmMCustomerBeanGet.getTotalNum();
                            // read vm.mCustomerBean.get().monthCustNum
                            vmMCustomerBeanMonthCustNum = vmMCustomerBeanGet.getMonthCustNum();
                            // read vm.mCustomerBean.get().monthContactNum
                            vmMCustomerBeanMonthContactNum = vmMCustomerBeanGet.getMonthContactNum();
                        }


                        // read String.valueOf(vm.mCustomerBean.get().totalNum)
                        vmMCustomerBeanTotalNumJavaLangString = java.lang.String.valueOf(vmMCustomerBeanTotalNum);
                        // read String.valueOf(vm.mCustomerBean.get().monthCustNum)
                        vmMCustomerBeanMonthCustNumJavaLangString = java.lang.String.valueOf(vmMCustomerBeanMonthCustNum);
                        // read String.valueOf(vm.mCustomerBean.get().monthContactNum)
                        vmMCustomerBeanMonthContactNumJavaLangString = java.lang.String.valueOf(vmMCustomerBeanMonthContactNum);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Both click listeners are rebuilt from the vm's actions, which are null when there is
            // no vm.
            this.ivSearch.setOnClickListener(com.selnodex.control.adapter.base.BindingAdapters.toOnClickListener(vmOnSearchAction));
            this.newCustomerLayout.setOnClickListener(com.selnodex.control.adapter.base.BindingAdapters.toOnClickListener(vmNewCustomerAction));
            // A null vmItemVms, which happens when there is no vm, is passed on unchanged to
            // bindAdapterWithDefaultBinder.
            com.selnodex.utils.BindingUtils.bindAdapterWithDefaultBinder(this.recyclerView, vmItemVms, com.selnodex.utils.BindingUtils.getViewProviderForStaticLayout(com.selnodex.R.layout.view_customer_item));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs on any bit and sets all three counters together, even when only the bean
            // changed.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.totalNumText, vmMCustomerBeanTotalNumJavaLangString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.monthCustNumText, vmMCustomerBeanMonthCustNumJavaLangString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.monthContactNumText, vmMCustomerBeanMonthContactNumJavaLangString);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The layout manager is set only on a full invalidation (0x4), such as the one the
            // constructor requests.
            com.selnodex.utils.BindingUtils.bindLayoutManager(this.recyclerView, true);
        }
    }

    @NonNull
    public static ActivityCustomerBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        final Object viewTag = view.getTag();
        // The root view must carry exactly this layout tag; any other tag, or none, fails with a
        // RuntimeException that names the tag found.
        if (!"layout/activity_customer_0".equals(viewTag)) {
            throw new RuntimeException("view tag isn't correct on view:" + viewTag);
        }
        return new ActivityCustomerBinding(bindingComponent, view);
    }

}
