/*
 * Binds one follow-up row to a CustomerFollowItemViewModel. setVm, or a change inside the view
 * model's observable FollowUpBean field, sets bits in mDirtyFlags and asks for a rebind.
 * executeBindings then updates the row in two groups. Values that depend only on the view model
 * (its position, which chooses the first-row look, and its image action) change only when a new
 * view model is set or on a full refresh. The date, location, author, type, description and
 * imageView visibility also follow bean changes, using the view model's SimpleDateFormat and its
 * typeValue list.
 */
package com.selnodex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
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
import android.widget.TextView;

import com.selnodex.R;
import com.selnodex.control.adapter.CustomerFollowItemViewModel;
import com.selnodex.control.adapter.base.BindingAdapters;
import com.selnodex.model.FollowUpBean;
import com.selnodex.view.DashedLine;

import io.reactivex.functions.Action;

import java.text.SimpleDateFormat;
import java.util.List;

public class ViewCustomerFollowupItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * No views are looked up by id alone; all ten bound views carry binding tags.
     */
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = null;
    /**
     * Pending-work bits: 1 means a change inside the FollowUpBean field, 2 a new view model, 4 a
     * full refresh. The constructor's invalidateAll replaces the starting -1 with 4.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout contentLayout;

    @NonNull
    private final TextView dateView;

    @NonNull
    private final DashedLine dashedLine;

    @NonNull
    private final TextView descView;

    @NonNull
    private final ImageView circleView;

    @NonNull
    private final TextView imageView;

    @NonNull
    private final TextView locationView;

    @NonNull
    private final TextView nameView;

    @NonNull
    private final View topLine;

    @NonNull
    private final TextView typeView;

    @Nullable
    private CustomerFollowItemViewModel mVm;

    public ViewCustomerFollowupItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves one observer slot, local field 0, for the view model's FollowUpBean field.
        super(bindingComponent, root, 1);
        // mapBindings returns the ten layout views in binding order, so the casts that follow
        // depend on the view types at indices 0 to 9.
        Object[] bindings = mapBindings(bindingComponent, root, 10, INCLUDES, VIEWS_WITH_IDS);
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.topLine = (View) bindings[1];
        this.topLine.setTag(null);
        this.dateView = (TextView) bindings[2];
        this.dateView.setTag(null);
        this.dashedLine = (DashedLine) bindings[3];
        this.dashedLine.setTag(null);
        this.circleView = (ImageView) bindings[4];
        this.circleView.setTag(null);
        this.locationView = (TextView) bindings[5];
        this.locationView.setTag(null);
        this.nameView = (TextView) bindings[6];
        this.nameView.setTag(null);
        this.imageView = (TextView) bindings[7];
        this.imageView.setTag(null);
        this.typeView = (TextView) bindings[8];
        this.typeView.setTag(null);
        this.descView = (TextView) bindings[9];
        this.descView.setTag(null);
        setRootTag(root);
        // Queues the first full bind, so the row shows data as soon as a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone reaches every branch of executeBindings, which tests only masks 6 and 7.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2 sets the view model; other ids return false.
        if (2 == variableId) {
            setVm((CustomerFollowItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * A null view model leaves position at 0 in executeBindings, so the row gets the first-row
     * look and no bean data.
     */
    public void setVm(@Nullable CustomerFollowItemViewModel Vm) {
        this.mVm = Vm;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        // Notifies listeners of property 2, then asks for executeBindings to run.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the FollowUpBean field registered by updateRegistration.
                // Returning true tells the base class to rebind.
                return onChangeVmMFollowUpBean((ObservableField<FollowUpBean>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeVmMFollowUpBean(ObservableField<FollowUpBean> MfollowUpBean, int fieldId) {
        // Only fieldId 0 sets bit 1; any other id is ignored.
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
        synchronized (this) {
            // Snapshots and clears the flags under the lock, so a change made during binding
            // leaves its bits for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String cttPlace = null;
        CustomerFollowItemViewModel Vm = this.mVm;
        long cttDate = 0L;
        List<String> TypeValue = null;
        Drawable iconViewAndroidDrawableCirclesmallgreenIconViewAndroidDrawableCirclesmallgrey = null;
        Action mImageAction = null;
        ObservableField<FollowUpBean> MfollowUpBean = null;
        FollowUpBean mFollowUpBean = null;
        int position = 0;
        int visibilityVDashedLine = 0;
        int visibilityVTopLine = 0;
        int imageVisibility = 0;
        int custType = 0;
        String custTypeTvS = null;
        SimpleDateFormat sdf = null;
        String locationTvS = null;
        String descTvS = null;
        String personName = null;
        String typeTvS = null;
        String image = null;
        String dateTv = null;
        // Mask 6 (a new view model or a full refresh) recomputes the position-based look and the
        // image action; a bean change alone cannot alter them.
        if ((6L & dirtyFlags) != 0L) {
            if (Vm != null) {
                position = Vm.position;
                mImageAction = Vm.mImageAction;
            }
            // Position 0 selects the first-row look for the items below.
            boolean first = position == 0;
            if ((6L & dirtyFlags) != 0L) {
                if (first) {
                    dirtyFlags = dirtyFlags | 16L | 256L | 1024L;
                } else {
                    dirtyFlags = dirtyFlags | 8L | 128L | 512L;
                }
            }
            // Example: position 0 gives the small green circle, a dashed line visibility of 4
            // (View.INVISIBLE) and a visible top line. Position 3 gives the grey circle, a visible
            // dashed line (0 is View.VISIBLE) and a top line set to GONE.
            iconViewAndroidDrawableCirclesmallgreenIconViewAndroidDrawableCirclesmallgrey = getDrawableFromResource(this.circleView, first ? R.drawable.circlesmallgreen : R.drawable.circlesmallgrey);
            visibilityVDashedLine = first ? 4 : 0;
            visibilityVTopLine = first ? View.VISIBLE : View.GONE;
        }
        // Mask 7 includes bit 1, so the bean-derived texts also follow changes inside the
        // FollowUpBean field.
        if ((7L & dirtyFlags) != 0L) {
            if (Vm != null) {
                MfollowUpBean = Vm.mFollowUpBean;
            }
            // Moves the slot 0 observer to the view model's current FollowUpBean field, so later
            // changes to that field reach onFieldChange.
            updateRegistration(0, MfollowUpBean);
            if (MfollowUpBean != null) {
                mFollowUpBean = MfollowUpBean.get();
            }
            if (Vm != null) {
                sdf = Vm.simpleDateFormat;
            }
            if (Vm != null) {
                TypeValue = Vm.typeValue;
            }
            // With no bean, the strings stay null and cttDate and custType stay 0.
            if (mFollowUpBean != null) {
                image = mFollowUpBean.getImage();
                cttDate = mFollowUpBean.getCttDate();
                custType = mFollowUpBean.getCustType();
                descTvS = mFollowUpBean.getCttDesc();
                personName = mFollowUpBean.getUserName();
                cttPlace = mFollowUpBean.getCttPlace();
            }
            // Only an empty string hides imageView. A null image leaves imageIEE false, so the
            // view stays visible.
            boolean imageIEE = image != null ? image.equals("") : false;
            if ((7L & dirtyFlags) != 0L) {
                if (imageIEE) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }
            // DateFormat.format accepts a Number as milliseconds since the epoch. If the bean is
            // absent, cttDate is still 0 and is formatted whenever sdf is present.
            dateTv = sdf != null ? sdf.format(Long.valueOf(cttDate)) : null;
            // custType is used as an index into typeValue, so it must lie within the list's
            // bounds, or get throws IndexOutOfBoundsException.
            custTypeTvS = TypeValue != null ? TypeValue.get(custType) : null;
            // personName is overwritten with the follow_name label followed by the user name.
            personName = this.nameView.getResources().getString(R.string.follow_name) + personName;
            locationTvS = this.locationView.getResources().getString(R.string.location) + cttPlace;
            imageVisibility = imageIEE ? View.GONE : View.VISIBLE;
            // Example: custType 1 with a typeValue list of three labels shows the second label
            // followed by the follow_step string.
            typeTvS = custTypeTvS + this.typeView.getResources().getString(R.string.follow_step);
        }
        if ((6L & dirtyFlags) != 0L) {
            this.topLine.setVisibility(visibilityVTopLine);
            this.dashedLine.setVisibility(visibilityVDashedLine);
            ImageViewBindingAdapter.setImageDrawable(this.circleView, iconViewAndroidDrawableCirclesmallgreenIconViewAndroidDrawableCirclesmallgrey);
            // imageView's click listener wraps the view model's image action through
            // BindingAdapters.toOnClickListener.
            this.imageView.setOnClickListener(BindingAdapters.toOnClickListener(mImageAction));
        }
        if ((7L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.dateView, dateTv);
            TextViewBindingAdapter.setText(this.locationView, locationTvS);
            TextViewBindingAdapter.setText(this.nameView, personName);
            // imageView's visibility is the GONE or VISIBLE value chosen from imageIEE.
            this.imageView.setVisibility(imageVisibility);
            TextViewBindingAdapter.setText(this.typeView, typeTvS);
            TextViewBindingAdapter.setText(this.descView, descTvS);
        }
    }

    @NonNull
    public static ViewCustomerFollowupItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws when the view's tag does not name this layout, because such a view did not come
        // from it.
        if (!"layout/view_customer_followup_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewCustomerFollowupItemBinding(bindingComponent, view);
    }

}
