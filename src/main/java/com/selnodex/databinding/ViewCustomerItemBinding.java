/*
 * Binds one customer row to a CustomerItemViewModel. The row's text shows the customer name, read
 * through the model's observable customer field, and a click on the whole row runs the model's
 * detail action. Three events each set a bit in mDirtyFlags and request a rebind: setting the
 * model, an update to that observable field, or a full invalidation. executeBindings then
 * refreshes only the views those bits cover. Each pass registers the current observable again, so
 * later updates to it return through onFieldChange.
 */
package com.selnodex.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.selnodex.R;
import com.selnodex.control.adapter.base.BindingAdapters;

public class ViewCustomerItemBinding extends android.databinding.ViewDataBinding
    {

        @Nullable
        private static final android.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;
        @Nullable
        private static final android.util.SparseIntArray VIEWS_WITH_IDS = new android.util.SparseIntArray();

            static {
        // The image has no bound expression, so it is found by its resource id and placed in
        // binding slot 2. Slots 0 and 1 come from the layout's binding tags.
        VIEWS_WITH_IDS.put(R.id.iv_image, 2);
    }
    // views
        @NonNull
        public final android.widget.ImageView ivImage;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    @NonNull
    private final android.widget.TextView tvCustName;
        // variables
        @Nullable
        private com.selnodex.control.adapter.CustomerItemViewModel vm;

        @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the dirty bits and clears them under the same lock the setters use. A change that
        // arrives while this pass runs then sets fresh bits for the next pass instead of being
        // lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selnodex.control.adapter.CustomerItemViewModel vm0 = vm;
        com.selnodex.model.CustomerBean.Customer vmCustomerGet = null;
        java.lang.String vmCustomerGetCustName = null;
        io.reactivex.functions.Action vmDetailAction = null;
        android.databinding.ObservableField<com.selnodex.model.CustomerBean.Customer> vmCustomer1 = null;

        // Mask 0x7 covers every bit. A customer-only update gives 0x1, so the name is read again
        // but the click action is skipped, because 0x1 & 0x6 is 0.
        if ((dirtyFlags & 0x7L) != 0) {



                if ((dirtyFlags & 0x6L) != 0) {
                        if (vm0 != null) {
                            // read vm.mDetailAction
                            vmDetailAction = vm0.mDetailAction;
                        }
                }
                if (vm0 != null) {
                    // read vm.mCustomer
                    vmCustomer1 = vm0.mCustomer;
                }
            // Listens to the current observable as local field 0. If the model is null,
            // vmCustomer1 is null here and any earlier registration is dropped.
            updateRegistration(0, vmCustomer1);


                if (vmCustomer1 != null) {
                    // read vm.mCustomer.get()
                    vmCustomerGet = vmCustomer1.get();
                }


                if (vmCustomerGet != null) {
                    // read vm.mCustomer.get().custName
                    vmCustomerGetCustName = vmCustomerGet.getCustName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // The listener is replaced only when the model was set or everything was invalidated.
            // With a null model the action passed in is null.
            this.rootLayout.setOnClickListener(BindingAdapters.toOnClickListener(vmDetailAction));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The name stays null if the model, its customer field or the customer inside it is
            // null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCustName, vmCustomerGetCustName);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ViewCustomerItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable slot, the local field 0 used by updateRegistration.
        super(bindingComponent, root, 1);
        // Collects the three views of the layout, indexed by slot, from the root downward.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS);
        this.ivImage = (android.widget.ImageView) bindings[2];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvCustName = (android.widget.TextView) bindings[1];
        this.tvCustName.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value with 0x4 and queues the first pass, so every view
        // is filled once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The bit is assigned, not OR'd, and 0x4 lies inside both the 0x7 and 0x6 masks,
                // so the next pass rebinds everything.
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
            // Only variable id 2 is accepted. Any other id returns false and changes nothing, and
            // a value of another type fails the cast with ClassCastException.
            if (2 == variableId) {
                setVm((com.selnodex.control.adapter.CustomerItemViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

        public void setVm(@Nullable com.selnodex.control.adapter.CustomerItemViewModel vm) {
            this.vm = vm;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(2);
            super.requestRebind();
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            switch (localFieldId) {
                case 0 :
                    return onChangeVmCustomer((android.databinding.ObservableField<com.selnodex.model.CustomerBean.Customer>) object, fieldId);
            }
            return false;
        }
        private boolean onChangeVmCustomer(android.databinding.ObservableField<com.selnodex.model.CustomerBean.Customer> VmCustomer, int fieldId) {
            // Only field id 0 marks the customer bit. A true result makes the base class request a
            // rebind, and false ignores the change.
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            return false;
        }

        @NonNull
        public static com.selnodex.databinding.ViewCustomerItemBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
            // The root must carry this layout's tag string. Any other tag, or none, throws before
            // a binding is built.
            if (!"layout/view_customer_item_0".equals(view.getTag())) {
                throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
            }
            return new ViewCustomerItemBinding(bindingComponent, view);
        }
    /* flag mapping
        flag 0 (0x1L): vm.mCustomer
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end
    */
}
