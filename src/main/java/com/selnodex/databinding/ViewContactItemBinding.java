/*
 * Binds one contact row to a ContactItemModelView. The vm's contact drives the avatar image, its
 * initial, the name and the click action, while the vm's observable letters and isShowLetters
 * drive a separate tag label. Setters and observable-field callbacks only set bits in mDirtyFlags
 * and request a rebind. executeBindings later snapshots those bits and updates only the views
 * whose inputs changed. Bits 0x1 and 0x2 come from the two observable fields, 0x4 from setVm and
 * 0x8 from invalidateAll, so a new vm or a full invalidation refreshes every view.
 */
package com.selnodex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnodex.R;
import com.selnodex.control.adapter.ContactItemModelView;
import com.selnodex.control.adapter.base.BindingAdapters;
import com.selnodex.control.adapter.base.ImageViewAttrAdapter;
import com.selnodex.model.ContactBean;
import com.selnodex.utils.StringUtils;

import io.reactivex.functions.Action;

/**
 * Public views are exposed to callers; the private ones are only touched here, by executeBindings.
 */
public class ViewContactItemBinding extends ViewDataBinding {

    /**
     * Both are null, so mapBindings finds the views only by their binding tags, with no included
     * layouts and no id lookups.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final TextView ivImg;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final RelativeLayout mboundView2;
    /**
     * Avatar image: its background is either the default head or the add drawable, and the
     * portrait is loaded on top of it.
     */
    @NonNull
    private final ImageView mboundView4;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView tag;
    // variables
    @Nullable
    private ContactItemModelView mVm;
    // status bit map
    private long mDirtyFlags = -1L;

    /**
     * The root must come from the view_contact_item layout so that mapBindings can find each view
     * by its tag.
     */
    public ViewContactItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the number of observable fields this binding can listen to, matching local ids 0
        // and 1 in onFieldChange.
        super(bindingComponent, root, 2);
        // Walks the view tree and puts each tagged view at its index, giving 6 slots for indices 0
        // to 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivImg = (TextView) bindings[3];
        // Each view's binding tag is cleared once the view is captured; setRootTag then marks the
        // root as owned by this binding.
        this.ivImg.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.name = (TextView) bindings[5];
        this.name.setTag(null);
        this.tag = (TextView) bindings[1];
        this.tag.setTag(null);
        setRootTag(root);
        // Forces a first full bind, so every view gets a value even before a vm is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x8 alone already selects every block in
            // executeBindings: it lies in masks 0xc, 0xd and 0xe.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any unprocessed bit counts as pending, including one set by a field change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 2 is known; any other id leaves the binding unchanged and is reported
        // as false.
        boolean variableSet = true;
        // 2 is the id of the "vm" variable
        if (2 == variableId) {
            setVm((ContactItemModelView) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Accepts null. executeBindings then treats every vm value as null: name and tag texts are
     * cleared, the userid reads as 0 so the add drawable is used, and the tag is hidden.
     */
    public void setVm(@Nullable ContactItemModelView Vm) {
        this.mVm = Vm;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies listeners of this binding that property 2 changed, then schedules
        // executeBindings.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local ids are the ones passed to updateRegistration in executeBindings: 0 for
        // isShowLetters and 1 for letters.
        switch (localFieldId) {
            case 0:
                return onChangeVmIsShowLetters((ObservableField<Boolean>) object, fieldId);
            case 1:
                return onChangeVmLetters((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVmIsShowLetters(ObservableField<Boolean> VmIsShowLetters, int fieldId) {
        // 0 means the whole field changed
        if (fieldId == 0) {
            // Bit 0x1 selects, among the update blocks, only mask 0xd, so toggling isShowLetters
            // reruns just the tag visibility.
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmLetters(ObservableField<String> VmLetters, int fieldId) {
        if (fieldId == 0) {
            // Bit 0x2 selects, among the update blocks, only mask 0xe, so a change to letters
            // reruns just the tag text.
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * For example, if only letters changed, dirtyFlags is 0x2. The 0xc and 0xd blocks are skipped,
     * the 0xe block reads letters.get(), and only the tag text is set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshots and clears the bits under the lock, so a change that arrives during
            // binding sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads mVm once, so the whole pass works from a single vm reference.
        ContactItemModelView vm = mVm;
        String vmLettersGet = null;
        long vmContactEntityUserid = 0;
        Action vmOnContactAction = null;
        boolean usernameInitialNull = false;
        int ivImgVisibility = 0;
        String stringUtilsSplitFirstVmContactEntityUsername = null;
        Boolean vmIsShowLettersGet = null;
        ContactBean vmContactEntity = null;
        boolean vmContactEntityHeadportraitNotNull = false;
        int mboundView4Visibility = 0;
        String vmContactEntityHeadportrait = null;
        ObservableField<Boolean> vmIsShowLetters = null;
        String vmContactEntityUsername = null;
        boolean vmContactEntityHeadportraitNull = false;
        int vmIsShowLettersViewVISIBLEViewGONE = 0;
        Drawable vmContactEntityUseridDrawable = null;
        boolean usernameInitialNotNull = false;
        ObservableField<String> vmLetters = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // Contact-derived values depend only on the vm reference, so they are recomputed only
            // for a new vm (0x4) or a full invalidation (0x8).
            if ((dirtyFlags & 0xcL) != 0) {
                // read vm.onContactAction
                vmOnContactAction = (vm != null) ? vm.onContactAction : null;
                // read vm.contactEntity
                vmContactEntity = (vm != null) ? vm.contactEntity : null;

                // With no contact, the userid stays 0 and the portrait and username stay null.
                if (vmContactEntity != null) {
                    // read vm.contactEntity.userid
                    vmContactEntityUserid = vmContactEntity.getUserid();
                    // read vm.contactEntity.headportrait
                    vmContactEntityHeadportrait = vmContactEntity.getHeadportrait();
                    // read vm.contactEntity.username
                    vmContactEntityUsername = vmContactEntity.getUsername();
                }

                // read vm.contactEntity.userid != 0
                boolean vmContactEntityUseridNotZero = vmContactEntityUserid != 0;
                // read vm.contactEntity.headportrait != null
                vmContactEntityHeadportraitNotNull = vmContactEntityHeadportrait != null;
                // read vm.contactEntity.headportrait == null
                vmContactEntityHeadportraitNull = vmContactEntityHeadportrait == null;
                // read StringUtils.splitFirst(vm.contactEntity.username)
                stringUtilsSplitFirstVmContactEntityUsername = StringUtils.splitFirst(vmContactEntityUsername);

                // These branches record which side of each condition was taken. 0x10 and 0x800
                // both mean the portrait is null, and they gate the two initial checks further
                // down.
                if ((dirtyFlags & 0xcL) != 0) {
                    if (vmContactEntityUseridNotZero) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                if ((dirtyFlags & 0xcL) != 0) {
                    if (vmContactEntityHeadportraitNotNull) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
                if ((dirtyFlags & 0xcL) != 0) {
                    if (vmContactEntityHeadportraitNull) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }

                // read vm.contactEntity.userid != 0 ? @drawable/head_default : @drawable/add
                vmContactEntityUseridDrawable = (vmContactEntityUseridNotZero) ? (getDrawableFromResource(mboundView4, R.drawable.head_default)) : (getDrawableFromResource(mboundView4, R.drawable.add));
            }
            // Runs for a new vm, a full invalidation or a change inside isShowLetters itself.
            if ((dirtyFlags & 0xdL) != 0) {
                // read vm.isShowLetters
                vmIsShowLetters = (vm != null) ? vm.isShowLetters : null;

                // Ties local id 0 to the current vm's field, so a later set() on it reaches
                // onFieldChange. With a new vm, the listener follows the new field.
                updateRegistration(0, vmIsShowLetters);

                // read vm.isShowLetters.get()
                vmIsShowLettersGet = ((vmIsShowLetters != null) ? (vmIsShowLetters.get()) : (null));

                // safeUnbox turns a null Boolean into false, so a missing vm or field hides the
                // tag.
                boolean showLetters = DynamicUtil.safeUnbox(vmIsShowLettersGet);
                if ((dirtyFlags & 0xdL) != 0) {
                    if (showLetters) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }

                // read vm.isShowLetters.get() ? View.VISIBLE : View.GONE
                vmIsShowLettersViewVISIBLEViewGONE = ((showLetters) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0xeL) != 0) {
                // read vm.letters
                vmLetters = (vm != null) ? vm.letters : null;

                // Same as local id 0, but for letters, whose changes come back as local id 1.
                updateRegistration(1, vmLetters);

                // read vm.letters.get()
                vmLettersGet = ((vmLetters != null) ? (vmLetters.get()) : (null));
            }
        }

        // Evaluated only when the portrait is null, the one case where the showImage ternary reads
        // it; otherwise it stays false.
        if ((dirtyFlags & 0x10L) != 0) {
            usernameInitialNull = stringUtilsSplitFirstVmContactEntityUsername == null;
        }
        // Likewise evaluated only when the portrait is null, the one case where showInitial reads
        // it.
        if ((dirtyFlags & 0x800L) != 0) {
            usernameInitialNotNull = stringUtilsSplitFirstVmContactEntityUsername != null;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // the image is shown when there is a portrait or no initial to show instead
            boolean showImage = (vmContactEntityHeadportraitNotNull) ? (true) : (usernameInitialNull);
            // the initial is shown only when there is no portrait
            boolean showInitial = (vmContactEntityHeadportraitNull) ? (usernameInitialNotNull) : (false);
            if ((dirtyFlags & 0xcL) != 0) {
                if (showImage) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (showInitial) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }

            // Example: no portrait and a non-null initial give showImage false and showInitial
            // true, so the image is GONE and the initial VISIBLE. With a portrait, the image is
            // VISIBLE and the initial INVISIBLE.
            mboundView4Visibility = ((showImage) ? (View.VISIBLE) : (View.GONE));
            // INVISIBLE rather than GONE keeps the initial's space in the layout while it is
            // hidden.
            ivImgVisibility = ((showInitial) ? (View.VISIBLE) : (View.INVISIBLE));
        }

        if ((dirtyFlags & 0xcL) != 0) {
            // The initial text is set whatever its visibility, so it is already current if the
            // portrait later goes away.
            TextViewBindingAdapter.setText(this.ivImg, stringUtilsSplitFirstVmContactEntityUsername);
            this.ivImg.setVisibility(ivImgVisibility);
            // Clicks on the RelativeLayout run vm.onContactAction through the converted listener.
            this.mboundView2.setOnClickListener(BindingAdapters.toOnClickListener(vmOnContactAction));
            // The background is head_default when the userid is non-zero, and the add drawable
            // when it is 0, as it is for a null contact.
            ViewBindingAdapter.setBackground(this.mboundView4, vmContactEntityUseridDrawable);
            this.mboundView4.setVisibility(mboundView4Visibility);
            // Loads the portrait over that background, passing head_default as both fallback
            // drawables.
            ImageViewAttrAdapter.loadImage(this.mboundView4, vmContactEntityHeadportrait,
                    getDrawableFromResource(mboundView4, R.drawable.head_default),
                    getDrawableFromResource(mboundView4, R.drawable.head_default), true);
            TextViewBindingAdapter.setText(this.name, vmContactEntityUsername);
        }
        // The tag's text and its visibility sit under different masks, so each one updates without
        // the other.
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.tag, vmLettersGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.tag.setVisibility(vmIsShowLettersViewVISIBLEViewGONE);
        }
    }

    @NonNull
    public static ViewContactItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view not inflated as the root of view_contact_item, since mapBindings relies
        // on the tags that layout sets.
        if (!"layout/view_contact_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewContactItemBinding(bindingComponent, view);
    }

}
