/*
 * Binds one customer contact row to a CustomerContactItemViewModel. The constructor collects the
 * row's views. setVm, or a change inside the view model's observable LinkManBean field, marks bits
 * in mDirtyFlags and asks for a rebind. executeBindings then reads and clears those bits to decide
 * which views to refresh. The text views get the name, a gender label, the position, a prefixed
 * phone number and a prefixed email, and the whole row gets the view model's detail action as its
 * click listener.
 */
package com.selnodex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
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
import com.selnodex.control.adapter.CustomerContactItemViewModel;
import com.selnodex.control.adapter.base.BindingAdapters;
import com.selnodex.model.LinkManBean;

import io.reactivex.functions.Action;

public class ViewCustomerContactItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Maps the two views that have ids but no binding expressions to slots 6 and 7 of the array
     * that mapBindings returns; the views with binding tags fill slots 0 to 5.
     */
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.iv_arrow, 6);
        VIEWS_WITH_IDS.put(R.id.ll_top, 7);
    }

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final LinearLayout llTop;
    /**
     * Pending-work bits: 1 means a change inside the observed LinkManBean field, 2 a new view
     * model, 4 a full refresh. The constructor's invalidateAll call replaces the starting -1 with
     * 4 before any binding runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout contentLayout;

    @NonNull
    private final TextView emailView;

    @NonNull
    private final TextView mobileView;

    @NonNull
    private final TextView nameView;

    @NonNull
    private final TextView positionView;

    @NonNull
    private final TextView sexView;

    @Nullable
    private CustomerContactItemViewModel mVm;

    public ViewCustomerContactItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observer slot, used as local field 0 for the view model's LinkManBean
        // field.
        super(bindingComponent, root, 1);
        // Collects the 8 layout views into an array indexed by binding position, so each cast
        // below depends on the view type found at that index.
        Object[] bindings = mapBindings(bindingComponent, root, 8, INCLUDES, VIEWS_WITH_IDS);
        this.ivArrow = (ImageView) bindings[6];
        this.llTop = (LinearLayout) bindings[7];
        this.contentLayout = (RelativeLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.nameView = (TextView) bindings[1];
        this.nameView.setTag(null);
        this.sexView = (TextView) bindings[2];
        this.sexView.setTag(null);
        this.positionView = (TextView) bindings[3];
        this.positionView.setTag(null);
        this.mobileView = (TextView) bindings[4];
        this.mobileView.setTag(null);
        this.emailView = (TextView) bindings[5];
        this.emailView.setTag(null);
        // Stores this binding on the root view so the binding can be looked up from that view.
        setRootTag(root);
        // Schedules the first full bind, so the views do not keep their layout defaults until a
        // variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since bit 4 alone reaches every branch of executeBindings;
            // each branch tests mask 6 or mask 7.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit, including the 4 set at construction, counts as pending.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is accepted. Any other id leaves the binding unchanged and returns
        // false, so the caller knows the value was not used.
        if (2 == variableId) {
            setVm((CustomerContactItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Null is allowed. executeBindings then finds no action and no bean, so every derived value
     * stays at its null or zero default.
     */
    public void setVm(@Nullable CustomerContactItemViewModel Vm) {
        this.mVm = Vm;
        synchronized (this) {
            // Bit 2 falls inside both mask 6 and mask 7, so it refreshes the click listener as
            // well as all the texts.
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the LinkManBean field registered in executeBindings. Returning true
        // tells the base class that a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeVmMLinkManBean((ObservableField<LinkManBean>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeVmMLinkManBean(ObservableField<LinkManBean> MlinkManBean, int fieldId) {
        // Only fieldId 0 sets bit 1; any other id returns false and triggers nothing.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags under the lock, so changes that arrive while this method
        // runs set fresh bits for the next pass and are not lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CustomerContactItemViewModel Vm = this.mVm;
        String mobile = null;
        boolean telIsNull = false;
        String lkmName = null;
        int lkmSex = 0;
        Action mDetailAction = null;
        String tel = null;
        String emailTvS = null;
        String contactMobileTvS = null;
        String sexTvS = null;
        String lkmPostion = null;
        ObservableField<LinkManBean> MlinkManBean = null;
        LinkManBean mLinkManBean = null;
        String lkmEmail = null;
        // Mask 7 covers bits 1, 2 and 4, so a bean change, a new view model or a full refresh all
        // recompute the texts.
        if ((7L & dirtyFlags) != 0L) {
            // The action is read only for bits 2 or 4, because a change inside the bean field
            // cannot change the view model's action.
            if ((6L & dirtyFlags) != 0L && Vm != null) {
                mDetailAction = Vm.mDetailAction;
            }
            if (Vm != null) {
                MlinkManBean = Vm.mLinkManBean;
            }
            // Moves the slot 0 observer onto the view model's current LinkManBean field, so later
            // changes to that field reach onFieldChange.
            updateRegistration(0, MlinkManBean);
            if (MlinkManBean != null) {
                mLinkManBean = MlinkManBean.get();
            }
            // With no bean, the strings stay null and lkmSex stays 0.
            if (mLinkManBean != null) {
                lkmEmail = mLinkManBean.getLkmEmail();
                lkmPostion = mLinkManBean.getLkmPostion();
                lkmSex = mLinkManBean.getLkmSex();
                tel = mLinkManBean.getLkmTel();
                lkmName = mLinkManBean.getLkmName();
            }
            emailTvS = this.emailView.getResources().getString(R.string.email) + lkmEmail;
            // Only a sex value of 1 picks the man label; 0, 2 or any other value gets the woman
            // label.
            boolean sexTvD = lkmSex == 1;
            telIsNull = tel == null;
            if ((7L & dirtyFlags) != 0L) {
                if (sexTvD) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }
            if ((7L & dirtyFlags) != 0L) {
                if (telIsNull) {
                    // Bit 64 marks that the mobile number must be fetched below, and bit 32 marks
                    // that the telephone number is used instead.
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }
            sexTvS = sexTvD ? this.sexView.getResources().getString(R.string.man) : this.sexView.getResources().getString(R.string.woman);
        }
        // Example: a bean with tel null and a mobile set gets bit 64 above, so its mobile is read
        // here and shown after the contact_mobile label. With tel set, the mobile is never read.
        if ((64L & dirtyFlags) != 0 && mLinkManBean != null) {
            mobile = mLinkManBean.getLkmMobile();
        }
        if ((7L & dirtyFlags) != 0L) {
            // Falls back to the mobile number when no telephone number is set
            String phone = telIsNull ? mobile : tel;
            contactMobileTvS = this.mobileView.getResources().getString(R.string.contact_mobile) + phone;
        }
        // The row's click listener is rebuilt only for bits 2 or 4, by wrapping the view model's
        // action through BindingAdapters.toOnClickListener.
        if ((6L & dirtyFlags) != 0L) {
            this.contentLayout.setOnClickListener(BindingAdapters.toOnClickListener(mDetailAction));
        }
        if ((7L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.nameView, lkmName);
            TextViewBindingAdapter.setText(this.sexView, sexTvS);
            TextViewBindingAdapter.setText(this.positionView, lkmPostion);
            TextViewBindingAdapter.setText(this.mobileView, contactMobileTvS);
            TextViewBindingAdapter.setText(this.emailView, emailTvS);
        }
    }

    @NonNull
    public static ViewCustomerContactItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag must name this layout. Otherwise the view did not come from that layout,
        // and binding stops with an exception.
        if (!"layout/view_customer_contact_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewCustomerContactItemBinding(bindingComponent, view);
    }

}
