/*
 * Binds one ChoiceImageModelView to a row made of a RelativeLayout root and three image views,
 * showing the image or a placeholder and making the whole row clickable. setVm, or setVariable
 * with id 2, stores the model and sets bit 0 of mDirtyFlags; invalidateAll sets bit 1; each then
 * requests a rebind. executeBindings takes and clears the flags under the object lock and, if bit
 * 0 or 1 was set, reads the image and action from the model and writes them to the views.
 */
package com.selnodex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selnodex.control.adapter.ChoiceImageModelView;
import com.selnodex.control.adapter.base.BindingAdapters;
import com.selnodex.control.adapter.base.ImageViewAttrAdapter;

import io.reactivex.functions.Action;

public class ViewChoiceImageItemBinding extends ViewDataBinding {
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
    @Nullable
    private ChoiceImageModelView mVm;
    private long mDirtyFlags = -1L;

    public ViewChoiceImageItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings returns the four bound views by binding index, root first; the casts that
        // follow rely on that order.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivImg = (ImageView) bindings[1];
        this.ivImg.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Bit 1 forces a first full bind even with no model, so the row starts with ivImg and
        // mboundView3 invisible and mboundView2 visible.
        invalidateAll();
    }

    @NonNull
    public static ViewChoiceImageItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any root whose tag differs from this layout's tag, including a null tag, is rejected
        // with a RuntimeException.
        if ("layout/view_choice_image_item_0".equals(view.getTag())) {
            return new ViewChoiceImageItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR drops other pending bits, which is harmless because bits 0
            // and 1 are handled alike.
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
        // Ids other than 2 are refused with false; passing a non-ChoiceImageModelView for id 2
        // throws on the cast.
        if (2 != variableId) {
            return false;
        }
        setVm((ChoiceImageModelView) variable);
        return true;
    }

    public void setVm(@Nullable ChoiceImageModelView Vm) {
        this.mVm = Vm;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        int placeholderVisibility = 0;
        long dirtyFlags;
        boolean boolImageNull;
        Action onImageAction;
        String modelViewImage;
        boolean boolImageNotNull;
        int imageVisibility = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Reading and clearing inside one lock lets a concurrent setVm re-mark the binding
            // instead of having its bit wiped.
            this.mDirtyFlags = 0;
        }
        ChoiceImageModelView modelView = this.mVm;
        modelViewImage = null;

        // bit 0: vm changed, bit 1: full invalidation
        if ((3 & dirtyFlags) != 0) {
            if (modelView != null) {
                // getImage is called once and the result reused for both null checks and the image
                // load.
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
            // Example: image present gives imageVisibility 0 and placeholderVisibility 8 (GONE);
            // image null gives 4 (INVISIBLE) and 0, keeping the slot's space while the placeholder
            // shows.
            imageVisibility = boolImageNotNull ? 0 : 4;
            placeholderVisibility = boolImageNull ? 0 : 8;
        } else {
            // If neither bit 0 nor 1 was set, the write block below is skipped as well.
            onImageAction = null;
        }
        if ((3 & dirtyFlags) != 0) {
            ImageViewAttrAdapter.loadImage(this.ivImg, modelViewImage);
            this.ivImg.setVisibility(imageVisibility);
            // The listener goes on the row root, so a tap anywhere in the row runs onImageAction;
            // a null model passes a null action.
            this.mboundView0.setOnClickListener(BindingAdapters.toOnClickListener(onImageAction));
            this.mboundView2.setVisibility(placeholderVisibility);
            this.mboundView3.setVisibility(imageVisibility);
        }
    }

    static {
        // Both tables are null because the layout has no included layouts and no views bound by id
        // alone.
        sIncludes = null;
        sViewsWithIds = null;
    }
}
