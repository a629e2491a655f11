/*
 * Binds one ChoiceFileModelView to a list row made of a RelativeLayout root, three image views and
 * a text view. setVm, or setVariable with id 2, stores the model and sets bit 0 of mDirtyFlags;
 * invalidateAll sets bit 1; both then ask the base class for a rebind. executeBindings later takes
 * and clears those flags under the object lock and, if bit 0 or 1 was set, writes the file name,
 * image, click action and visibilities into the views.
 */
package com.selnodex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnodex.control.adapter.ChoiceFileModelView;
import com.selnodex.control.adapter.base.BindingAdapters;
import com.selnodex.control.adapter.base.ImageViewAttrAdapter;

import io.reactivex.functions.Action;

public class ViewChoiceFileItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView ivImg;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final ImageView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @Nullable
    private ChoiceFileModelView mVm;
    private long mDirtyFlags = -1L;

    public ViewChoiceFileItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings collects the five bound views under root into an array by binding index,
        // with the root at index 0; the casts below depend on that order.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ivImg = (ImageView) bindings[1];
        this.ivImg.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Setting bit 1 here makes the first executeBindings fill every view before any model is
        // set: with mVm null the image is null, so ivImg and mboundView3 get 4 (INVISIBLE) and
        // mboundView2 gets 0 (VISIBLE).
        invalidateAll();
    }

    @NonNull
    public static ViewChoiceFileItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's tag is accepted; any other tag, null included,
        // makes equals return false and throws.
        if ("layout/view_choice_file_item_0".equals(view.getTag())) {
            return new ViewChoiceFileItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment replaces any pending bits with bit 1 alone, which executeBindings
            // treats the same as a model change.
            this.mDirtyFlags = 2L;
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
        // Only variable id 2 is handled; the false return tells the caller it was not accepted. A
        // value of another type fails the cast with ClassCastException.
        if (2 != variableId) {
            return false;
        }
        setVm((ChoiceFileModelView) variable);
        return true;
    }

    public void setVm(@Nullable ChoiceFileModelView Vm) {
        this.mVm = Vm;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        int placeholderVisibility = 0;
        long dirtyFlags;
        boolean boolImageNull;
        Action onImageAction;
        String modelViewImage;
        boolean boolImageNotNull = false;
        int imageVisibility = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Copying and zeroing the flags inside the lock means a setVm that runs during binding
            // sets a new bit and causes another pass instead of being lost.
            this.mDirtyFlags = 0;
        }
        String string5 = null;
        ChoiceFileModelView modelView = this.mVm;
        modelViewImage = null;

        // bit 0: vm changed, bit 1: full invalidation
        if ((3 & dirtyFlags) != 0) {
            if (modelView != null) {
                string5 = modelView.fileName;
                modelViewImage = modelView.getImage();
                onImageAction = modelView.onImageAction;
            } else {
                onImageAction = null;
            }
            boolImageNull = modelViewImage == null;
            boolImageNotNull = modelViewImage != null;
            if ((3 & dirtyFlags) != 0) {
                if (boolImageNotNull) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            if ((3 & dirtyFlags) != 0) {
                if (boolImageNull) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            // Example: a non-null image gives 0 (VISIBLE) for ivImg and mboundView3 and 8 (GONE)
            // for mboundView2; a null image gives 4 (INVISIBLE) and 0.
            imageVisibility = boolImageNotNull ? 0 : 4;
            placeholderVisibility = boolImageNull ? 0 : 8;
        } else {
            // With neither bit set, the block below is skipped and no view is touched.
            onImageAction = null;
        }
        if ((3 & dirtyFlags) != 0) {
            ImageViewAttrAdapter.loadImage(this.ivImg, modelViewImage);
            this.ivImg.setVisibility(imageVisibility);
            // The click target is the whole row root, not ivImg; a null model or null
            // onImageAction still passes through toOnClickListener.
            this.mboundView0.setOnClickListener(BindingAdapters.toOnClickListener(onImageAction));
            this.mboundView2.setVisibility(placeholderVisibility);
            this.mboundView3.setVisibility(imageVisibility);
            // Every view is written together, so a null model pushes null text and a null image
            // rather than leaving old values in a reused row.
            TextViewBindingAdapter.setText(this.mboundView4, string5);
        }
    }

    static {
        // There are no included layouts and no id-only views, so mapBindings finds only the tagged
        // views.
        sIncludes = null;
        sViewsWithIds = null;
    }
}
