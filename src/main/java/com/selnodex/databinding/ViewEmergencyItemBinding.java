/*
 * Binds one emergency contact row to an EmergencyItemModelView. The name, relationship and phone
 * texts, plus the whole row's click action, come from the model's contact and action. The phone
 * text joins a resource prefix with the contact's mobile number. Only setVm and invalidateAll
 * dirty the binding, since it watches no observable fields. Each rebind rewrites the listener and
 * all three texts together.
 */
package com.selnodex.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.selnodex.R;
import com.selnodex.control.adapter.base.BindingAdapters;

public class ViewEmergencyItemBinding extends android.databinding.ViewDataBinding
    {

        @Nullable
        private static final android.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;
        @Nullable
        private static final android.util.SparseIntArray VIEWS_WITH_IDS = new android.util.SparseIntArray();

            static {
        // The arrow is looked up by resource id into slot 4, because it has no expression and
        // therefore no binding tag.
        VIEWS_WITH_IDS.put(R.id.iv_arrow, 4);
    }
    // views
        @NonNull
        public final android.widget.ImageView ivArrow;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    @NonNull
    private final android.widget.TextView tvName;
    @NonNull
    private final android.widget.TextView tvPhone;
    @NonNull
    private final android.widget.TextView tvRelationship;
        // variables
        @Nullable
        private com.selnodex.control.adapter.EmergencyItemModelView vm;

        @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and resets the bits under the lock, so bits set during this pass are kept for
            // the following one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selnodex.control.adapter.EmergencyItemModelView vm0 = vm;
        java.lang.String vmContactEntityName = null;
        java.lang.String tvPhoneAndroidStringContactPhoneVmContactEntityMobile = null;
        java.lang.String vmContactEntityRelationship = null;
        com.selnodex.model.EmergencyBean.Contact vmContactEntity = null;
        java.lang.String vmContactEntityMobile = null;
        io.reactivex.functions.Action vmOnClickAction = null;

        // Either bit, 0x1 from setVm or 0x2 from invalidateAll, gives the same full refresh.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model, the contact and action stay null and the listener is set from
                // null.
                if (vm0 != null) {
                    // read vm.contactEntity
                    vmContactEntity = vm0.contactEntity;
                    // read vm.onClickAction
                    vmOnClickAction = vm0.onClickAction;
                }


                // Name, relationship and mobile each stay null when there is no contact. The phone
                // text is still assembled below, where concatenation appends the characters null
                // to the resource prefix.
                if (vmContactEntity != null) {
                    // read vm.contactEntity.name
                    vmContactEntityName = vmContactEntity.getName();
                    // read vm.contactEntity.relationship
                    vmContactEntityRelationship = vmContactEntity.getRelationship();
                    // read vm.contactEntity.mobile
                    vmContactEntityMobile = vmContactEntity.getMobile();
                }


                // read @string/contact_phone
                tvPhoneAndroidStringContactPhoneVmContactEntityMobile = this.tvPhone.getResources().getString(R.string.contact_phone)
                        + vmContactEntityMobile;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The views are updated in one batch each pass; no view is skipped on its own.
            this.rootLayout.setOnClickListener(BindingAdapters.toOnClickListener(vmOnClickAction));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, vmContactEntityName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPhone, tvPhoneAndroidStringContactPhoneVmContactEntityMobile);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvRelationship, vmContactEntityRelationship);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ViewEmergencyItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means the base class tracks no observable slots for this row.
        super(bindingComponent, root, 0);
        // Five slots: 0 is the root, 1 to 3 are the name, relationship and phone texts, and 4 is
        // the arrow.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS_WITH_IDS);
        this.ivArrow = (android.widget.ImageView) bindings[4];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clearing the tags after mapping removes the binding markers the views carried.
        this.rootLayout.setTag(null);
        this.tvName = (android.widget.TextView) bindings[1];
        this.tvName.setTag(null);
        this.tvPhone = (android.widget.TextView) bindings[3];
        this.tvPhone.setTag(null);
        this.tvRelationship = (android.widget.TextView) bindings[2];
        this.tvRelationship.setTag(null);
        setRootTag(root);
        // Sets only 0x2 in place of the all-ones initial value and schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
            // Only variable id 2 is accepted. Other ids return false, and a mismatched type throws
            // ClassCastException.
            if (2 == variableId) {
                setVm((com.selnodex.control.adapter.EmergencyItemModelView) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

        public void setVm(@Nullable com.selnodex.control.adapter.EmergencyItemModelView vm) {
            this.vm = vm;
            synchronized(this) {
                // OR'd so that a pending invalidation bit is kept until the next pass.
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(2);
            super.requestRebind();
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            // There are no observable registrations, so every field event returns false and causes
            // no rebind.
            return false;
        }

        @NonNull
        public static com.selnodex.databinding.ViewEmergencyItemBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
            // A view without this layout's tag string causes a RuntimeException instead of a
            // binding.
            if (!"layout/view_emergency_item_0".equals(view.getTag())) {
                throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
            }
            return new ViewEmergencyItemBinding(bindingComponent, view);
        }
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end
    */
}
