/*
 * Binds the five EditText fields of the add-emergency-contact screen both ways to the Contact held
 * in the view model's mContactBean ObservableField. Values flow out in executeBindings, which
 * reads the contact's age, mobile, name, positions and relationship and writes them into the
 * fields. Edits flow back through five InverseBindingListeners, attached as text watchers, which
 * copy each field's text into the matching setter. A bit mask of dirty flags, guarded by
 * synchronizing on the binding, records what changed: invalidateAll, setVm and a new mContactBean
 * value each set a bit, and executeBindings takes a snapshot of the mask, clears it and then
 * chooses which steps to run.
 */
package com.selnodex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.selnodex.R;

public class ActivityAddEmergencyContactBinding extends ViewDataBinding {
    

    /**
     * There are no included layouts, so null is passed to mapBindings as the include table.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array for views found by id rather than by layout
     * tag; only tv_phone_tips is listed, in slot 6.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_phone_tips, 6);
    }
    // views
    @NonNull
    public final android.widget.TextView tvPhoneTips;
    // variables
    @Nullable
    private com.selnodex.control.activity.AddEmergencyContactViewModel mVm;
    // listeners
    private android.databinding.InverseBindingListener nameAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.mContactBean.get().name
            //         is vm.mContactBean.get().setName
            java.lang.String inverseEtNameGet = android.databinding.adapters.TextViewBindingAdapter.getTextString(etName);
            // vm
            com.selnodex.control.activity.AddEmergencyContactViewModel vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.mContactBean.get()
            com.selnodex.model.EmergencyBean.Contact vmMContactBeanGet = null;
            // vm.mContactBean
            android.databinding.ObservableField<com.selnodex.model.EmergencyBean.Contact> vmMContactBean = null;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmMContactBean = vm.mContactBean;

                if (vmMContactBean != null) {
                    // read vm.mContactBean.get()
                    vmMContactBeanGet = vmMContactBean.get();

                    if (vmMContactBeanGet != null) {
                        vmMContactBeanGet.setName(((java.lang.String) inverseEtNameGet));
                    }
                }
            }
        }
    };
    /**
     * Same null-guarded walk as the name listener, writing etRelationship's text through
     * setRelationship.
     */
    private android.databinding.InverseBindingListener relationshipAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.mContactBean.get().relationship
            //         is vm.mContactBean.get().setRelationship
            java.lang.String inverseEtRelationshipGet = android.databinding.adapters.TextViewBindingAdapter.getTextString(etRelationship);
            // vm
            com.selnodex.control.activity.AddEmergencyContactViewModel vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.mContactBean.get()
            com.selnodex.model.EmergencyBean.Contact vmMContactBeanGet = null;
            // vm.mContactBean
            android.databinding.ObservableField<com.selnodex.model.EmergencyBean.Contact> vmMContactBean = null;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmMContactBean = vm.mContactBean;

                if (vmMContactBean != null) {
                    // read vm.mContactBean.get()
                    vmMContactBeanGet = vmMContactBean.get();

                    if (vmMContactBeanGet != null) {
                        vmMContactBeanGet.setRelationship(((java.lang.String) inverseEtRelationshipGet));
                    }
                }
            }
        }
    };
    /**
     * Same null-guarded walk as the name listener, writing etMobile's text through setMobile.
     */
    private android.databinding.InverseBindingListener mobileAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.mContactBean.get().mobile
            //         is vm.mContactBean.get().setMobile
            java.lang.String inverseEtMobileGet = android.databinding.adapters.TextViewBindingAdapter.getTextString(etMobile);
            // vm
            com.selnodex.control.activity.AddEmergencyContactViewModel vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.mContactBean.get()
            com.selnodex.model.EmergencyBean.Contact vmMContactBeanGet = null;
            // vm.mContactBean
            android.databinding.ObservableField<com.selnodex.model.EmergencyBean.Contact> vmMContactBean = null;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmMContactBean = vm.mContactBean;

                if (vmMContactBean != null) {
                    // read vm.mContactBean.get()
                    vmMContactBeanGet = vmMContactBean.get();

                    if (vmMContactBeanGet != null) {
                        vmMContactBeanGet.setMobile(((java.lang.String) inverseEtMobileGet));
                    }
                }
            }
        }
    };
    /**
     * Same pattern for etAge; the age is stored as the raw String from the field, with no parsing
     * into a number.
     */
    private android.databinding.InverseBindingListener ageAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.mContactBean.get().age
            //         is vm.mContactBean.get().setAge
            java.lang.String inverseEtAgeGet = android.databinding.adapters.TextViewBindingAdapter.getTextString(etAge);
            // vm
            com.selnodex.control.activity.AddEmergencyContactViewModel vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.mContactBean.get()
            com.selnodex.model.EmergencyBean.Contact vmMContactBeanGet = null;
            // vm.mContactBean
            android.databinding.ObservableField<com.selnodex.model.EmergencyBean.Contact> vmMContactBean = null;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmMContactBean = vm.mContactBean;

                if (vmMContactBean != null) {
                    // read vm.mContactBean.get()
                    vmMContactBeanGet = vmMContactBean.get();

                    if (vmMContactBeanGet != null) {
                        vmMContactBeanGet.setAge(((java.lang.String) inverseEtAgeGet));
                    }
                }
            }
        }
    };
    /**
     * Same pattern for etPositions, written through setPositions.
     */
    private android.databinding.InverseBindingListener positionsAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.mContactBean.get().positions
            //         is vm.mContactBean.get().setPositions
            java.lang.String inverseEtPositionsGet = android.databinding.adapters.TextViewBindingAdapter.getTextString(etPositions);
            // vm
            com.selnodex.control.activity.AddEmergencyContactViewModel vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.mContactBean.get()
            com.selnodex.model.EmergencyBean.Contact vmMContactBeanGet = null;
            // vm.mContactBean
            android.databinding.ObservableField<com.selnodex.model.EmergencyBean.Contact> vmMContactBean = null;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmMContactBean = vm.mContactBean;

                if (vmMContactBean != null) {
                    // read vm.mContactBean.get()
                    vmMContactBeanGet = vmMContactBean.get();

                    if (vmMContactBeanGet != null) {
                        vmMContactBeanGet.setPositions(((java.lang.String) inverseEtPositionsGet));
                    }
                }
            }
        }
    };
    /**
     * Starts with every bit set. Bit 0x1 marks a new mContactBean value, 0x2 a replaced view
     * model, and 0x4 a full invalidation. The constructor's invalidateAll overwrites this with 0x4
     * before the first bind.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final android.widget.LinearLayout llRoot;
    @NonNull
    private final android.widget.EditText etName;
    @NonNull
    private final android.widget.EditText etRelationship;
    @NonNull
    private final android.widget.EditText etMobile;
    @NonNull
    private final android.widget.EditText etAge;
    @NonNull
    private final android.widget.EditText etPositions;

    public ActivityAddEmergencyContactBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observable fields this binding can watch; mContactBean is the
        // only one, under local field id 0.
        super(bindingComponent, root, 1);
        // Walks the view tree into 7 slots: 0 llRoot, 1 name, 2 relationship, 3 mobile, 4 age, 5
        // positions, 6 tvPhoneTips.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.etAge = (android.widget.EditText) bindings[4];
        // Clears the tag that located this view so it holds no binding marker; tvPhoneTips is
        // skipped here because it was found by id.
        this.etAge.setTag(null);
        this.etMobile = (android.widget.EditText) bindings[3];
        this.etMobile.setTag(null);
        this.etName = (android.widget.EditText) bindings[1];
        this.etName.setTag(null);
        this.etPositions = (android.widget.EditText) bindings[5];
        this.etPositions.setTag(null);
        this.etRelationship = (android.widget.EditText) bindings[2];
        this.etRelationship.setTag(null);
        this.llRoot = (android.widget.LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.tvPhoneTips = (android.widget.TextView) bindings[6];
        // Links this binding to the root view so it can be found from that view later.
        setRootTag(root);
        // Sets the full-invalidation bit and schedules the first executeBindings, which also
        // attaches the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. This is enough because 0x4 alone falls inside every
                // mask that executeBindings tests, so every step still runs.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the vm variable. Any other id returns false so the caller knows it was not
        // handled. A value of the wrong type fails at the cast with a ClassCastException.
        if (2 == variableId) {
            setVm((com.selnodex.control.activity.AddEmergencyContactViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.selnodex.control.activity.AddEmergencyContactViewModel vm) {
        // A null vm is accepted; the next bind then sets all five fields to null text and drops
        // the listener on the old mContactBean.
        this.mVm = vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells listeners on this binding that property 2 changed, then schedules a rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, mContactBean, is ever registered, so any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVmMContactBean((android.databinding.ObservableField<com.selnodex.model.EmergencyBean.Contact>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmMContactBean(android.databinding.ObservableField<com.selnodex.model.EmergencyBean.Contact> vmMContactBean, int fieldId) {
        // Field id 0 is the catch-all notice an ObservableField sends when its value is set. Only
        // that notice marks bit 0x1, and returning true asks for a rebind.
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
        // The snapshot and reset happen under the same lock the setters use. A change that arrives
        // during this bind therefore sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmMContactBeanAge = null;
        com.selnodex.control.activity.AddEmergencyContactViewModel vm = mVm;
        com.selnodex.model.EmergencyBean.Contact vmMContactBeanGet = null;
        java.lang.String vmMContactBeanMobile = null;
        java.lang.String vmMContactBeanPositions = null;
        java.lang.String vmMContactBeanName = null;
        java.lang.String vmMContactBeanRelationship = null;
        android.databinding.ObservableField<com.selnodex.model.EmergencyBean.Contact> vmMContactBean = null;

        // Mask 0x7 covers all three bits, so a new contact, a new view model or a full
        // invalidation each reread the model.
        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.mContactBean
                    vmMContactBean = vm.mContactBean;
                }
            // Moves the change listener in slot 0 to the current mContactBean, or removes it when
            // vm is null, so set calls on a replaced view model's field no longer mark this
            // binding dirty. It runs before the null checks below for that reason.
            updateRegistration(0, vmMContactBean);


            if ((dirtyFlags & 0x7L) != 0) {

                    if (vmMContactBean != null) {
                        // read vm.mContactBean.get()
                        vmMContactBeanGet = vmMContactBean.get();
                    }


                    // With no contact, all five strings stay null and every field is cleared.
                    if (vmMContactBeanGet != null) {
                        // read vm.mContactBean.get().getAge()
                        vmMContactBeanAge = vmMContactBeanGet.getAge();
                        // read vm.mContactBean.get().getMobile()
                        vmMContactBeanMobile = vmMContactBeanGet.getMobile();
                        // read vm.mContactBean.get().getPositions()
                        vmMContactBeanPositions = vmMContactBeanGet.getPositions();
                        // read vm.mContactBean.get().getName()
                        vmMContactBeanName = vmMContactBeanGet.getName();
                        // read vm.mContactBean.get().getRelationship()
                        vmMContactBeanRelationship = vmMContactBeanGet.getRelationship();
                    }
            }
        }
        // Example: setVm sets 0x2, and 0x2 & 0x7 is nonzero, so all five texts are rewritten. But
        // 0x2 & 0x4 is zero, so the watchers below are not attached again.
        if ((dirtyFlags & 0x7L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etAge, vmMContactBeanAge);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etMobile, vmMContactBeanMobile);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etName, vmMContactBeanName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etPositions, vmMContactBeanPositions);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etRelationship, vmMContactBeanRelationship);
        }
        // Watchers are attached only on a full invalidation. They read mVm each time they fire, so
        // replacing the view model later needs no new watchers.
        if ((dirtyFlags & 0x4L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAge, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, ageAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etMobile, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mobileAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etName, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPositions, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, positionsAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etRelationship, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, relationshipAttrChanged);
        }
    }

    @NonNull
    public static ActivityAddEmergencyContactBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's marker is rejected with a RuntimeException that
        // shows the tag it found.
        if (!"layout/activity_add_emergency_contact_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddEmergencyContactBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): vm.mContactBean
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
