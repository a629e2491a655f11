/*
 * Binds the "mine" fragment layout to a MineViewModel: it shows the user's avatar, name, position,
 * company, approval status and three counters, and wires nine clickable views to the view model's
 * Action fields. The constructor maps the view tree, and invalidateAll schedules the first pass.
 * After that, setVm or a change in the view model's observable user entity sets bits in
 * mDirtyFlags and asks for a rebind. executeBindings then reads and clears those bits and
 * refreshes only the views those bits cover. Bit 1 marks an entity change, bit 2 a new view model
 * and bit 4 a full refresh.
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
import com.selnodex.control.adapter.base.BindingAdapters;
import com.selnodex.control.adapter.base.ImageViewAttrAdapter;
import com.selnodex.control.fragment.MineViewModel;
import com.selnodex.model.UserInfoDetailBean;
import com.selnodex.view.refresh.TwinklingRefreshLayout;

import io.reactivex.functions.Action;

public class FragmentMineBinding extends ViewDataBinding {

    /**
     * Stays null because this layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of the two views that have ids but no expressions to their slots in the
     * bindings array, 17 and 18.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout header;
    @NonNull
    public final ImageView ivArrow;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final RelativeLayout mboundView11;
    @NonNull
    private final TextView mboundView12;
    @NonNull
    private final RelativeLayout mboundView13;
    @NonNull
    private final RelativeLayout mboundView14;
    @NonNull
    private final RelativeLayout mboundView15;
    @NonNull
    private final RelativeLayout mboundView16;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final LinearLayout mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final LinearLayout mboundView7;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final LinearLayout mboundView9;
    @NonNull
    public final TwinklingRefreshLayout refreshLayout;
    /**
     * Starts with every bit set so the object counts as dirty before invalidateAll narrows it to
     * 4; executeBindings later adds branch bits on its local copy.
     */
    private long mDirtyFlags = -1L;
    /**
     * Read only inside executeBindings; null leaves the counters at zero and the text and click
     * fields null.
     */
    @Nullable
    private MineViewModel mVm;

    public FragmentMineBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // The count 1 reserves one observable slot, local id 0, which executeBindings fills with
        // the view model's userDetailEntity.
        super(bindingComponent, view, 1);
        // Walks the view tree into 19 slots: 0 to 16 are the views carrying binding tags, and 17
        // and 18 are found through sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, view, 19, sIncludes, sViewsWithIds);
        this.header = (LinearLayout) bindings[17];
        this.ivArrow = (ImageView) bindings[18];
        this.mboundView1 = (ImageView) bindings[1];
        // Each bound view's mapping tag is cleared once it has been found, leaving the tag null on
        // the view.
        this.mboundView1.setTag((Object) null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag((Object) null);
        this.mboundView11 = (RelativeLayout) bindings[11];
        this.mboundView11.setTag((Object) null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag((Object) null);
        this.mboundView13 = (RelativeLayout) bindings[13];
        this.mboundView13.setTag((Object) null);
        this.mboundView14 = (RelativeLayout) bindings[14];
        this.mboundView14.setTag((Object) null);
        this.mboundView15 = (RelativeLayout) bindings[15];
        this.mboundView15.setTag((Object) null);
        this.mboundView16 = (RelativeLayout) bindings[16];
        this.mboundView16.setTag((Object) null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag((Object) null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag((Object) null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag((Object) null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag((Object) null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag((Object) null);
        this.mboundView7 = (LinearLayout) bindings[7];
        this.mboundView7.setTag((Object) null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag((Object) null);
        this.mboundView9 = (LinearLayout) bindings[9];
        this.mboundView9.setTag((Object) null);
        // Slot 0 is the layout root, so the refresh layout is the view passed in.
        this.refreshLayout = (TwinklingRefreshLayout) bindings[0];
        this.refreshLayout.setTag((Object) null);
        setRootTag(view);
        // Marks everything dirty so the first executeBindings sets texts, listeners, the image and
        // the one-time text color.
        invalidateAll();
    }

    static {
        sIncludes = null;
        // Views that have ids but no binding expressions
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 17);
        sViewsWithIds.put(R.id.iv_arrow, 18);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone is enough because executeBindings checks masks 7 and 6, both of which
            // include it.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any leftover bit, including a branch bit, reports work still pending.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 2 is the only one this layout accepts; any other id returns false and leaves
        // the binding untouched.
        if (2 == variableId) {
            setVm((MineViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable MineViewModel Vm) {
        // The field is written before the lock, and executeBindings reads it outside the lock
        // after taking the flags.
        this.mVm = Vm;
        synchronized (this) {
            // Bit 2 selects the click listener pass and also the text pass, because mask 7 covers
            // it.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(2);
        // Only schedules the rebind; the views change when executeBindings runs.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the userDetailEntity registration; no other slot exists, so every other id
        // returns false.
        switch (localFieldId) {
            case 0:
                return onChangeUserDetailEntity((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeUserDetailEntity(ObservableField<UserInfoDetailBean> userInfoDetailBeanObservableField, int fieldId) {
        // Only field id 0, meaning the whole value was replaced, marks the binding dirty; other
        // property ids are ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 1 refreshes the texts and image but not the click listeners, which need bit 2 or
            // 4.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String approveNumString = null;
        boolean applyNumOver99 = false;
        String unreadNumText = null;
        Action startMineApprovalAction = null;
        String position = null;
        Action waitApprovalAction = null;
        Action baiscInfoAction = null;
        boolean unreadNumOver99 = false;
        Action emergencyAction = null;
        String companyName = null;
        String approveNumText = null;
        String username = null;
        Action copyMineApprovalAction = null;
        Action uploadImageAction = null;
        Action accountInfoAction = null;
        boolean approveNumOver99 = false;
        String applyNumText = null;
        String applyNumString = null;
        String unreadNumString = null;
        Action docInfoAction = null;
        Action attendanceAction = null;
        String headportrait = null;
        String approvaling = null;
        int applyNum = 0;
        int approveNum = 0;
        int unreadNum = 0;
        boolean examineStatusApproving = false;
        UserInfoDetailBean userInfoDetailBean = null;
        int examineStatus = 0;
        // Flags are copied and cleared under the lock, so a change that arrives during binding
        // sets fresh bits and triggers another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MineViewModel vm = this.mVm;
        ObservableField<UserInfoDetailBean> userDetailEntity = null;
        if ((7 & dirtyFlags) != 0) {
            // The Action fields are copied only when the view model itself changed or everything
            // is invalidated, because plain entity changes never touch the listeners.
            if (!((6 & dirtyFlags) == 0 || vm == null)) {
                startMineApprovalAction = vm.onStartMineApprovalAction;
                waitApprovalAction = vm.onWaitApproval;
                baiscInfoAction = vm.onBaiscInfoAction;
                emergencyAction = vm.emergencyAction;
                uploadImageAction = vm.uploadImageAction;
                accountInfoAction = vm.accountInfoAction;
                copyMineApprovalAction = vm.onCopyMineApprovalAction;
                docInfoAction = vm.onDocInfoAction;
                attendanceAction = vm.attendanceAction;
            }
            if (vm != null) {
                userDetailEntity = vm.userDetailEntity;
            }
            // Re-registers slot 0 on the current observable; when it is null, the earlier one is
            // dropped, so later changes are no longer heard.
            updateRegistration(0, userDetailEntity);
            if (userDetailEntity != null) {
                userInfoDetailBean = userDetailEntity.get();
            }
            // With no view model or no entity value, every count stays 0 and the strings stay
            // null, so the counters show "0".
            if (userInfoDetailBean != null) {
                applyNum = userInfoDetailBean.getApplyNum();
                approveNum = userInfoDetailBean.getApproveNum();
                unreadNum = userInfoDetailBean.getUnreadNum();
                examineStatus = userInfoDetailBean.getExamineStatus();
                headportrait = userInfoDetailBean.getHeadportrait();
                username = userInfoDetailBean.getUsername();
                companyName = userInfoDetailBean.getCompanyName();
                position = userInfoDetailBean.getPosition();
            }
            // Any count above 99 is replaced by a fixed string: 150 shows R.string.nunb99, while
            // 99 shows "99".
            applyNumOver99 = applyNum > 99;
            approveNumOver99 = approveNum > 99;
            unreadNumOver99 = unreadNum > 99;
            // Status 2 is the only value treated as approving; every other status, including the
            // default 0, gets the blank string.
            if (examineStatus == 2) {
                examineStatusApproving = true;
            }
            // Each pair of branch bits records which side of a condition holds: 8 means the apply
            // count is shown as a number, and 16 means it is capped.
            if ((7 & dirtyFlags) != 0) {
                if (applyNumOver99) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            if ((7 & dirtyFlags) != 0) {
                if (approveNumOver99) {
                    dirtyFlags |= 256;
                } else {
                    dirtyFlags |= 128;
                }
            }
            if ((7 & dirtyFlags) != 0) {
                if (unreadNumOver99) {
                    dirtyFlags |= 1024;
                } else {
                    dirtyFlags |= 512;
                }
            }
            if ((7 & dirtyFlags) != 0) {
                if (examineStatusApproving) {
                    dirtyFlags |= 64;
                } else {
                    dirtyFlags |= 32;
                }
            }
            if (examineStatusApproving) {
                approvaling = this.mboundView12.getResources().getString(R.string.approvaling);
            } else {
                approvaling = this.mboundView12.getResources().getString(R.string.blank);
            }
        }
        // Digits are formatted only when the matching "not over 99" bit was set, so a capped count
        // never formats its number; for applyNum 5, bit 8 is set and the text becomes "5".
        if ((8 & dirtyFlags) != 0) {
            applyNumString = String.valueOf(applyNum);
        }
        if ((512 & dirtyFlags) != 0) {
            unreadNumString = String.valueOf(unreadNum);
        }
        if ((128 & dirtyFlags) != 0) {
            approveNumString = String.valueOf(approveNum);
        }
        // The capped counters replace their still-null number strings with the same resource
        // string, each taken from its own TextView's resources.
        if ((7 & dirtyFlags) != 0) {
            if (applyNumOver99) {
                applyNumString = this.mboundView8.getResources().getString(R.string.nunb99);
            }
            applyNumText = applyNumString;
            if (approveNumOver99) {
                approveNumString = this.mboundView6.getResources().getString(R.string.nunb99);
            }
            approveNumText = approveNumString;
            if (unreadNumOver99) {
                unreadNumString = this.mboundView10.getResources().getString(R.string.nunb99);
            }
            unreadNumText = unreadNumString;
        }
        // Nine views get listeners built from the copied Actions; a null Action is passed through
        // to BindingAdapters.toOnClickListener as it is.
        if ((6 & dirtyFlags) != 0) {
            this.mboundView1.setOnClickListener(BindingAdapters.toOnClickListener(uploadImageAction));
            this.mboundView11.setOnClickListener(BindingAdapters.toOnClickListener(baiscInfoAction));
            this.mboundView13.setOnClickListener(BindingAdapters.toOnClickListener(docInfoAction));
            this.mboundView14.setOnClickListener(BindingAdapters.toOnClickListener(emergencyAction));
            this.mboundView15.setOnClickListener(BindingAdapters.toOnClickListener(accountInfoAction));
            this.mboundView16.setOnClickListener(BindingAdapters.toOnClickListener(attendanceAction));
            this.mboundView5.setOnClickListener(BindingAdapters.toOnClickListener(waitApprovalAction));
            this.mboundView7.setOnClickListener(BindingAdapters.toOnClickListener(startMineApprovalAction));
            this.mboundView9.setOnClickListener(BindingAdapters.toOnClickListener(copyMineApprovalAction));
        }
        if ((7 & dirtyFlags) != 0) {
            // Uses R.drawable.head_default both as the placeholder and as the error image when the
            // avatar address is null or fails.
            ImageViewAttrAdapter.loadImage(this.mboundView1, headportrait, getDrawableFromResource(this.mboundView1, R.drawable.head_default), getDrawableFromResource(this.mboundView1, R.drawable.head_default), true);
            TextViewBindingAdapter.setText(this.mboundView10, unreadNumText);
            TextViewBindingAdapter.setText(this.mboundView12, approvaling);
            TextViewBindingAdapter.setText(this.mboundView2, username);
            TextViewBindingAdapter.setText(this.mboundView3, position);
            TextViewBindingAdapter.setText(this.mboundView4, companyName);
            TextViewBindingAdapter.setText(this.mboundView6, approveNumText);
            TextViewBindingAdapter.setText(this.mboundView8, applyNumText);
        }
        // The red color for the status text is set only on a full invalidate, which the
        // constructor always triggers, and not on later entity or view model changes.
        if ((4 & dirtyFlags) != 0) {
            this.mboundView12.setTextColor(getColorFromResource(this.mboundView12, R.color.color_red));
        }
    }

    @NonNull
    public static FragmentMineBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged as this layout's first variant is accepted; any other tag, including
        // null, throws with the tag in the message.
        if ("layout/fragment_mine_0".equals(view.getTag())) {
            return new FragmentMineBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
