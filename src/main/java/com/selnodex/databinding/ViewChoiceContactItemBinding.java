/*
 * Binds one contact row of a choice list to a ChoiceContactModelView. setVm stores the model and
 * raises a dirty bit, and a later executeBindings pass reads the model's ContactBean and pushes
 * the name, initials, avatar image and placeholder, badge visibilities and a click listener onto
 * six views. mDirtyFlags is the state shared between setters and the binding pass, and it is read
 * and updated under the object's lock. The low bits 0x1 (model changed) and 0x2 (full refresh)
 * gate all the work; higher bits only record, within one pass, which branch each condition took.
 */
package com.selnodex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnodex.R;
import com.selnodex.control.adapter.ChoiceContactModelView;
import com.selnodex.control.adapter.base.BindingAdapters;
import com.selnodex.control.adapter.base.ImageViewAttrAdapter;
import com.selnodex.model.ContactBean;
import com.selnodex.utils.StringUtils;

import io.reactivex.functions.Action;

public class ViewChoiceContactItemBinding extends ViewDataBinding {

    /**
     * There are no included layouts and no id-only views, so mapBindings resolves only the six
     * tagged views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * A TextView, not an image, at binding index 1; it shows the initials when there is no head
     * portrait.
     */
    @NonNull
    public final TextView ivImg;

    /**
     * Stores the model first, then marks bit 0x1 so the next pass recomputes every view;
     * notifyPropertyChanged(2) uses the same id that setVariable maps to this setter.
     */
    public void setVm(@Nullable ChoiceContactModelView vm) {
        this.mVm = vm;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    private ChoiceContactModelView mVm;
    @NonNull
    private final RelativeLayout container;
    @NonNull
    private final ImageView avatar;
    @NonNull
    private final ImageView mustImage;
    @NonNull
    private final ImageView userIdImage;
    @NonNull
    public final TextView name;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2 before
     * any pass runs.
     */
    private long mDirtyFlags = -1;

    @NonNull
    public static ViewChoiceContactItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root view carrying this layout's tag; any other view, including one with
        // a null tag, fails with a RuntimeException.
        if (!"layout/view_choice_contact_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewChoiceContactItemBinding(bindingComponent, view);
    }

    public ViewChoiceContactItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Registers zero observable fields, which is why onFieldChange never has anything to react
        // to.
        super(bindingComponent, root, 0);
        // Collects the six tagged views into an array indexed 0 to 5; the casts below depend on
        // that order, and each tag is cleared once its view is taken.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivImg = (TextView) bindings[1];
        this.ivImg.setTag(null);
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.avatar = (ImageView) bindings[2];
        this.avatar.setTag(null);
        this.mustImage = (ImageView) bindings[3];
        this.mustImage.setTag(null);
        this.userIdImage = (ImageView) bindings[5];
        this.userIdImage.setTag(null);
        this.name = (TextView) bindings[4];
        this.name.setTag(null);
        setRootTag(root);
        // Forces a first complete pass before any model is set; a null model takes the
        // user-id-zero branches, showing the add placeholder and hiding both badges.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, because the 0x2 bit alone triggers every step guarded by
            // 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from any setVm or invalidateAll until the next binding pass clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever requests a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // Only variable id 2 is known; any other id is reported as not set and its value is
            // ignored.
            if (2 == variableId) {
                setVm((ChoiceContactModelView) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the flags under the lock, so a setVm arriving during this pass sets
        // fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChoiceContactModelView vm = mVm;
        long vmContactEntityUserid = 0;
        Action vmOnContactAction = null;
        boolean vmContactEntityHeadportraitNotEmpty = false;
        boolean initialsIsNull = false;
        String initials = null;
        boolean hasHeadportrait = false;
        boolean vmContactEntityHeadportraitEmpty = false;
        boolean noHeadportrait = false;
        boolean vmContactEntityUseridNotZero = false;
        int userIdImageVisibility = 0;
        int mustImageVisibility = 0;
        ContactBean vmContactEntity = null;
        boolean vmContactEntityHeadportraitNotNull = false;
        String vmContactEntityHeadportrait = null;
        Drawable avatarPlaceholder = null;
        boolean vmContactEntityMustZero = false;
        int vmContactEntityMust = 0;
        String vmContactEntityUsername = null;
        boolean vmContactEntityHeadportraitNull = false;
        int initialsVisibility = 0;
        int avatarVisibility = 0;
        boolean initialsNotNull = false;
            if ((dirtyFlags & 0x3L) != 0) {
                // A null model or null contact keeps the defaults: user id 0 and a null portrait
                // and username.
                if (vm != null) {
                    vmOnContactAction = vm.onContactAction;
                    vmContactEntity = vm.getContactEntity();
                }
                if (vmContactEntity != null) {
                    vmContactEntityUserid = vmContactEntity.getUserid();
                    vmContactEntityHeadportrait = vmContactEntity.getHeadportrait();
                    vmContactEntityUsername = vmContactEntity.getUsername();
                }
                vmContactEntityUseridNotZero = (vmContactEntityUserid) != (0L);
                vmContactEntityHeadportraitNotNull = (vmContactEntityHeadportrait) != (null);
                vmContactEntityHeadportraitNull = (vmContactEntityHeadportrait) == (null);
                // initials shown in place of a missing avatar
                initials = StringUtils.splitFirst(vmContactEntityUsername);
                if ((dirtyFlags & 0x3L) != 0) {
                    // These bits record the user-id branch; only 0x200000 later allows must to be
                    // read, so must is fetched only for a non-zero user id.
                    if (vmContactEntityUseridNotZero) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x100000L;
                    }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (vmContactEntityHeadportraitNotNull) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (vmContactEntityHeadportraitNull) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                // 0 is View.VISIBLE and 4 is View.INVISIBLE, so the user-id badge keeps its space
                // when hidden.
                userIdImageVisibility = ((vmContactEntityUseridNotZero) ? (0) : (4));
                // This drawable fills both drawable arguments of loadImage below: head_default for
                // a contact with a user id, the add drawable when the id is 0.
                avatarPlaceholder = ((vmContactEntityUseridNotZero) ? (getDrawableFromResource(avatar, R.drawable.head_default))
                        : (getDrawableFromResource(avatar, R.drawable.add)));
            }
            // Bits 0x8 and 0x10 both mean the portrait is non-null, the only case where equals("")
            // can be called; a null portrait leaves Empty false.
            if ((dirtyFlags & 0x18L) != 0) {
                if (vmContactEntityHeadportrait != null) {
                    vmContactEntityHeadportraitEmpty = vmContactEntityHeadportrait.equals("");
                }
                if ((dirtyFlags & 0x8L) != 0) {
                    vmContactEntityHeadportraitNotEmpty = !vmContactEntityHeadportraitEmpty;
                }
            }
            // Example: user id 7 with must 0 gives mustZero true; with user id 0 this block is
            // skipped and mustZero stays false.
            if ((dirtyFlags & 0x200000L) != 0) {
                if (vmContactEntity != null) {
                    vmContactEntityMust = vmContactEntity.getMust();
                }
                vmContactEntityMustZero = (vmContactEntityMust) == (0);
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // hasHeadportrait is true only for a non-null, non-empty portrait, and
                // noHeadportrait is its exact complement, true for null or "".
                hasHeadportrait = ((vmContactEntityHeadportraitNotNull) ? (vmContactEntityHeadportraitNotEmpty) : (false));
                noHeadportrait = ((vmContactEntityHeadportraitNull) ? (true) : (vmContactEntityHeadportraitEmpty));
                // The must badge shows only when the user id is non-zero and must equals 0; user
                // id 7 with must 1 hides it.
                boolean showMust = ((vmContactEntityUseridNotZero) ? (vmContactEntityMustZero) : (false));
                if ((dirtyFlags & 0x3L) != 0) {
                    if (hasHeadportrait) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (noHeadportrait) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (showMust) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                mustImageVisibility = ((showMust) ? (0) : (4));
            }
            // Bit 0x1000 marks hasHeadportrait false, the only case where showAvatar needs to know
            // whether initials are null.
            if ((dirtyFlags & 0x1000L) != 0) {
                initialsIsNull = (initials) == (null);
            }
            // Bit 0x8000 marks noHeadportrait true, the only case where showInitials looks at the
            // initials.
            if ((dirtyFlags & 0x8000L) != 0) {
                initialsNotNull = (initials) != (null);
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // Exactly one of avatar and initials is shown: the avatar when a portrait exists
                // or no initials could be made, otherwise the initials. Example: portrait "" with
                // non-null initials gives showAvatar false and showInitials true.
                boolean showAvatar = ((hasHeadportrait) ? (true) : (initialsIsNull));
                boolean showInitials = ((noHeadportrait) ? (initialsNotNull) : (false));
                if ((dirtyFlags & 0x3L) != 0) {
                    if (showAvatar) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (showInitials) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                // A hidden avatar is GONE (8) and frees its space, while hidden initials are
                // INVISIBLE (4) and keep theirs.
                avatarVisibility = ((showAvatar) ? (0) : (8));
                initialsVisibility = ((showInitials) ? (0) : (4));
            }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.ivImg, initials);
            this.ivImg.setVisibility(initialsVisibility);
            // The model's Action becomes the click listener for the whole row; with a null model
            // the action passed is null.
            this.container.setOnClickListener(BindingAdapters.toOnClickListener(vmOnContactAction));
            this.avatar.setVisibility(avatarVisibility);
            // The portrait may be null or empty here; in both cases the row also shows the
            // initials or the placeholder chosen above.
            ImageViewAttrAdapter.loadImage(this.avatar, vmContactEntityHeadportrait, avatarPlaceholder, avatarPlaceholder, true);
            this.mustImage.setVisibility(mustImageVisibility);
            this.userIdImage.setVisibility(userIdImageVisibility);
            TextViewBindingAdapter.setText(this.name, vmContactEntityUsername);
        }
    }
}
