/*
 * Binds a customer detail screen to a CustomerDetailViewModel. The name, address and mobile text
 * views show fields of the model's observable customer, and the name and sign views run the
 * model's actions when clicked. setVm and changes to the observed customer field set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock and refreshes only the views that those bits affect. The constructor maps the layout's
 * views into fields and calls invalidateAll, so the first pass binds everything.
 */
package com.selnodex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.selnodex.R;
import com.selnodex.control.activity.CustomerDetailViewModel;
import com.selnodex.model.CustomerBean;

public class ActivityCustomerDetailBinding extends android.databinding.ViewDataBinding  {

    /**
     * Views at slots 5 and 6 are mapped through sViewsWithIds by resource id, while slots 0 to 4
     * come from binding tags in the layout.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sliding_tabs, 5);
        sViewsWithIds.put(R.id.view_pager, 6);
    }
    @NonNull
    private final android.widget.LinearLayout llContainer;
    @Nullable
    private CustomerDetailViewModel mVm;

    @NonNull
    public final android.support.design.widget.TabLayout slidingTabs;
    @NonNull
    public final android.support.v4.view.ViewPager viewPager;
    @NonNull
    private final android.widget.TextView tvName;
    @NonNull
    private final android.widget.TextView tvAddress;
    @NonNull
    private final android.widget.TextView tvMobile;
    @NonNull
    private final android.widget.TextView tvSign;

    public ActivityCustomerDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The third argument reserves one local observable slot, slot 0, which
        // updateRegistration(0, ...) later fills with vm.mCustomer.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.llContainer = (android.widget.LinearLayout) bindings[0];
        this.llContainer.setTag(null);
        this.tvName = (android.widget.TextView) bindings[1];
        this.tvName.setTag(null);
        this.tvAddress = (android.widget.TextView) bindings[2];
        this.tvAddress.setTag(null);
        this.tvMobile = (android.widget.TextView) bindings[3];
        this.tvMobile.setTag(null);
        this.tvSign = (android.widget.TextView) bindings[4];
        this.tvSign.setTag(null);
        // The tab layout and pager are located through sViewsWithIds, and their tags are left as
        // they are.
        this.slidingTabs = (android.support.design.widget.TabLayout) bindings[5];
        this.viewPager = (android.support.v4.view.ViewPager) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    // bit 0: vm.mCustomer changed, bit 1: vm changed, bit 2: full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // This assigns rather than ORs, so a full rebind is marked by bit 2 alone; since
                // both masks executeBindings tests (0x7 and 0x6) contain bit 2, texts and
                // listeners are all redone.
                mDirtyFlags = 0x4L;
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
            // Only variable id 2 is handled, and it is routed to setVm. Any other id returns false
            // so the caller learns the binding ignored it. A value that is not a
            // CustomerDetailViewModel fails the cast.
            if (2 == variableId) {
                setVm((CustomerDetailViewModel) variable);
            }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable CustomerDetailViewModel Vm) {
        // executeBindings copies mVm into a local once, so a single pass uses one model throughout
        // even if setVm runs meanwhile.
        this.mVm = Vm;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot, so any other local id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeCustomer((ObservableField<CustomerBean.Customer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCustomer(ObservableField<CustomerBean.Customer> Customer, int fieldId) {
        // Only field id 0 marks the customer dirty; any other field id returns false and sets no
        // bit.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are read and cleared in one locked step, so a change arriving during this
            // pass sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmCustomerCustName = null;
        com.selnodex.control.activity.CustomerDetailViewModel vm = mVm;
        com.selnodex.model.CustomerBean.Customer vmCustomerGetValue = null;
        io.reactivex.functions.Action vmDetailAction = null;
        java.lang.String addressText = null;
        android.databinding.ObservableField<com.selnodex.model.CustomerBean.Customer> vmCustomer = null;
        java.lang.String vmCustomerCustTel = null;
        java.lang.String vmCustomerCustAddress = null;
        io.reactivex.functions.Action vmSignAction = null;
        java.lang.String mobileText = null;

        if ((dirtyFlags & 0x7L) != 0) {
                // Actions are re-read only when the model was replaced or a full rebind was asked
                // (bit 1 or 2). A customer-only change (dirty 0x1) skips this and leaves the
                // current click listeners in place.
                if ((dirtyFlags & 0x6L) != 0) {
                    if (vm != null) {
                        // read vm.detailAction
                        vmDetailAction = vm.detailAction;
                        // read vm.signAction
                        vmSignAction = vm.signAction;
                    }
                }

                    if (vm != null) {
                        // read vm.customer
                        vmCustomer = vm.mCustomer;
                    }
                    // The slot is re-registered on every pass, so after setVm the new model's
                    // customer field drives rebinds instead of the old one's.
                    updateRegistration(0, vmCustomer);

                    if(vmCustomer != null) {
                        // read vm.customer.get()
                        vmCustomerGetValue = vmCustomer.get();
                    }

                    if(vmCustomerGetValue != null) {
                        // read vm.customer.get().CustName
                        vmCustomerCustName = vmCustomerGetValue.getCustName();
                        // read vm.customer.get().CustTel
                        vmCustomerCustTel = vmCustomerGetValue.getCustTel();
                        // read vm.customer.get().CustAddress
                        vmCustomerCustAddress = vmCustomerGetValue.getCustAddress();
                    }

                    // With no customer, the telephone and address stay null, and Java string
                    // concatenation then appends the text "null" after each resource label.
                    mobileText = tvMobile.getResources().getString(R.string.company_mobile) + vmCustomerCustTel;
                    addressText = tvAddress.getResources().getString(R.string.company_address) + vmCustomerCustAddress;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // tvSign only gets a click listener here; no text is bound to it.
            this.tvName.setOnClickListener(com.selnodex.control.adapter.base.BindingAdapters.toOnClickListener(vmDetailAction));
            this.tvSign.setOnClickListener(com.selnodex.control.adapter.base.BindingAdapters.toOnClickListener(vmSignAction));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // These texts depend on vm.mCustomer, which any of the three bits may have changed, so
            // they are rewritten on every pass that has a dirty bit.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, vmCustomerCustName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, addressText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMobile, mobileText);
        }
    }

    @NonNull
    public static ActivityCustomerDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the activity_customer_detail layout tag. Any other tag, or none,
        // throws before any view is mapped.
        if (!"layout/activity_customer_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCustomerDetailBinding(bindingComponent, view);
    }
}
