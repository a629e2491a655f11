/*
 * Connects the customer follow-up layout's twelve views to a CustomerFollowUpViewModel. Setting
 * the view model, or changing its cttDesc or fileUrl observable fields, sets bits in mDirtyFlags
 * and requests a rebind. executeBindings then reads and clears those bits and updates only the
 * views whose inputs changed. Click actions and the item list go to the buttons, radio buttons and
 * RecyclerView, cttDesc fills the text box, and fileUrl sets the delete icon's visibility. Text
 * typed into the box flows back into cttDesc through an inverse listener, which closes a two-way
 * loop.
 */
package com.selnodex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.selnodex.R;
import com.selnodex.control.adapter.base.BindingAdapters;
import com.selnodex.control.fragment.CustomerFollowUpViewModel;
import com.selnodex.inteface.CViewModel;
import com.selnodex.model.RefreshResult;
import com.selnodex.utils.BindingUtils;
import com.selnodex.view.EmptyRelativeLayout;
import com.selnodex.view.refresh.TwinklingRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.functions.Action;

import java.util.List;

public class FragmentCustomerFollowupBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final TextView btnSure;

    @NonNull
    public final EmptyRelativeLayout emptyLayout;

    @NonNull
    public final EditText etValue;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final LinearLayout llBottom;

    /**
     * Private root view at slot 0, which the constructor stores and untags.
     */
    @NonNull
    private final LinearLayout layoutRoot;

    @NonNull
    public final RadioButton rbIntention;

    @NonNull
    public final RadioButton rbPotential;

    @NonNull
    public final RadioButton rbSign;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TwinklingRefreshLayout refreshLayout;

    @NonNull
    public final TextView tvImage;
    /**
     * Built in the constructor. executeBindings attaches it to etValue only when bit 8 is set.
     */
    private InverseBindingListener etValueTextAttrChangedListener;
    /**
     * Bit flags, read and written under synchronized(this): 1 means cttDesc changed, 2 means
     * fileUrl changed, 4 means the view model was replaced, and 8 means a full rebind.
     */
    private long mDirtyFlags;

    @Nullable
    private CustomerFollowUpViewModel mVm;

    public FragmentCustomerFollowupBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observable fields watched, matching local ids 0 and 1 in
        // onFieldChange and updateRegistration.
        super(bindingComponent, root, 2);
        this.etValueTextAttrChangedListener = new InverseBindingListener() {
            public void onChange() {
                String etValueTextString = TextViewBindingAdapter.getTextString(FragmentCustomerFollowupBinding.this.etValue);
                CustomerFollowUpViewModel vm = FragmentCustomerFollowupBinding.this.mVm;
                // When vm or its cttDesc is null, the typed text is dropped and nothing is written
                // back.
                boolean vmJavaLangObjectNull = vm != null;
                if (vmJavaLangObjectNull) {
                    boolean vmCttDescJavaLangObjectNull = vm.cttDesc != null;
                    if (vmCttDescJavaLangObjectNull) {
                        // This set fires onChangeCttDesc, which sets bit 1 and schedules a rebind
                        // that writes the text back into etValue.
                        vm.cttDesc.set(etValueTextString);
                    }
                }
            }
        };
        this.mDirtyFlags = -1;
        // Gathers the layout's 12 views into an array indexed by slot. The casts below must match
        // the view type at each slot, and setTag(null) clears the tags used for this lookup.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.btnSure = (TextView) bindings[8];
        this.btnSure.setTag(null);
        this.emptyLayout = (EmptyRelativeLayout) bindings[9];
        this.etValue = (EditText) bindings[7];
        this.etValue.setTag(null);
        this.ivDelete = (ImageView) bindings[6];
        this.ivDelete.setTag(null);
        this.llBottom = (LinearLayout) bindings[11];
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.rbIntention = (RadioButton) bindings[3];
        this.rbIntention.setTag(null);
        this.rbPotential = (RadioButton) bindings[2];
        this.rbPotential.setTag(null);
        this.rbSign = (RadioButton) bindings[4];
        this.rbSign.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        this.refreshLayout = (TwinklingRefreshLayout) bindings[10];
        this.tvImage = (TextView) bindings[5];
        this.tvImage.setTag(null);
        setRootTag(root);
        // Runs last, so the first executeBindings sees bit 8 and refreshes every view.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 8 alone passes the masks 12, 13, 14 and 8, so
            // every branch runs.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 2 is the only one accepted. Any other id returns false, so the caller knows
        // it was not applied.
        if (2 == variableId) {
            setVm((CustomerFollowUpViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable CustomerFollowUpViewModel Vm) {
        // Bit 4 passes masks 12, 13 and 14, so listeners, the list, the text and the delete
        // visibility are all re-read from the new model.
        this.mVm = Vm;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local id 0 is cttDesc and id 1 is fileUrl, the slots given to updateRegistration
                // in executeBindings.
                return onChangeCttDesc((ObservableField) object, fieldId);
            case 1:
                return onChangeFileUrl((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeCttDesc(ObservableField<String> CttDesc, int fieldId) {
        // Only field id 0, which ObservableField sends on set, marks the field dirty. Other ids
        // return false and leave the flags as they are.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeFileUrl(ObservableField<String> FileUrl, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    protected void executeBindings() {
        int fileUrlVmFileUrlGetJavaLangStringEmpty;
        Observable<RefreshResult<List<CViewModel>>> vmItemVms;
        Action vmDeleteImageAction;
        Action vmStepAction;
        Action vmImageAction;
        Action vmSubmitAction;
        ObservableField<String> vmCttDesc;
        String vmCttDescGet;
        boolean fileUrlVmFileUrlGetJavaLangStringEmpty2;
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a change made while binding runs sets
        // fresh bits and triggers another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CustomerFollowUpViewModel vm = this.mVm;
        // 15 covers all four bits. With none set, every local stays null and no view is touched
        // below.
        if ((15 & dirtyFlags) != 0) {
            // 12 is bits 4 and 8: a new view model or a full rebind.
            if ((12 & dirtyFlags) != 0) {
                if (vm != null) {
                    vmDeleteImageAction = vm.deleteImageAction;
                    vmStepAction = vm.stepAction;
                    vmImageAction = vm.imageAction;
                    vmItemVms = vm.itemVms;
                    vmSubmitAction = vm.submitAction;
                } else {
                    vmDeleteImageAction = null;
                    vmStepAction = null;
                    vmImageAction = null;
                    vmItemVms = null;
                    vmSubmitAction = null;
                }
            } else {
                vmDeleteImageAction = null;
                vmStepAction = null;
                vmImageAction = null;
                vmItemVms = null;
                vmSubmitAction = null;
            }
            // 13 is bits 1, 4 and 8. For example, a cttDesc edit alone leaves dirtyFlags at 1, so
            // 13 & 1 re-reads the text while 12 & 1 is 0 and the listeners stay as they are.
            if ((13 & dirtyFlags) != 0) {
                if (vm != null) {
                    vmCttDesc = vm.cttDesc;
                } else {
                    vmCttDesc = null;
                }
                // Moves watch slot 0 to the current view model's field, so a replaced model's old
                // field no longer triggers rebinds. A null field just clears the slot.
                updateRegistration(0, vmCttDesc);
                if (vmCttDesc != null) {
                    vmCttDescGet = vmCttDesc.get();
                } else {
                    vmCttDescGet = null;
                }
            } else {
                vmCttDescGet = null;
            }
            if ((14 & dirtyFlags) != 0) {
                ObservableField<String> vmFileUrl;
                if (vm != null) {
                    vmFileUrl = vm.fileUrl;
                } else {
                    vmFileUrl = null;
                }
                updateRegistration(1, vmFileUrl);
                // A null field gives a null value, which is treated as not empty.
                String vmFileUrlGet = vmFileUrl != null ? (String) vmFileUrl.get() : null;
                if (vmFileUrlGet != null) {
                    // The check needs an exact empty string: "" gives true and then 8 (View.GONE),
                    // while "a.jpg" or null gives false and then 0 (View.VISIBLE).
                    fileUrlVmFileUrlGetJavaLangStringEmpty2 = vmFileUrlGet.equals("");
                } else {
                    fileUrlVmFileUrlGetJavaLangStringEmpty2 = false;
                }
                if ((14 & dirtyFlags) != 0) {
                    if (fileUrlVmFileUrlGetJavaLangStringEmpty2) {
                        dirtyFlags |= 32;
                    } else {
                        dirtyFlags |= 16;
                    }
                }
                // Hide the delete button while no file is attached
                if (fileUrlVmFileUrlGetJavaLangStringEmpty2) {
                    fileUrlVmFileUrlGetJavaLangStringEmpty = 8;
                } else {
                    fileUrlVmFileUrlGetJavaLangStringEmpty = 0;
                }
            } else {
                fileUrlVmFileUrlGetJavaLangStringEmpty = 0;
            }
        } else {
            vmCttDescGet = null;
            fileUrlVmFileUrlGetJavaLangStringEmpty = 0;
            vmDeleteImageAction = null;
            vmStepAction = null;
            vmImageAction = null;
            vmItemVms = null;
            vmSubmitAction = null;
            vmCttDesc = null;
        }
        if ((12 & dirtyFlags) != 0) {
            // Listeners are rebuilt only for bits 4 or 8. A null action from a missing view model
            // still goes through toOnClickListener.
            this.btnSure.setOnClickListener(BindingAdapters.toOnClickListener(vmSubmitAction));
            this.ivDelete.setOnClickListener(BindingAdapters.toOnClickListener(vmDeleteImageAction));
            // All three radio buttons share stepAction.
            this.rbIntention.setOnClickListener(BindingAdapters.toOnClickListener(vmStepAction));
            this.rbPotential.setOnClickListener(BindingAdapters.toOnClickListener(vmStepAction));
            this.rbSign.setOnClickListener(BindingAdapters.toOnClickListener(vmStepAction));
            // Binds the item stream to the list, with each row inflated from
            // view_customer_followup_item.
            BindingUtils.bindAdapterWithDefaultBinder(this.recyclerView, vmItemVms, BindingUtils.getViewProviderForStaticLayout((int) R.layout.view_customer_followup_item));
            this.tvImage.setOnClickListener(BindingAdapters.toOnClickListener(vmImageAction));
        }
        if ((13 & dirtyFlags) != 0) {
            // Runs for bits 1, 4 or 8, so typing, which sets bit 1 through the inverse listener,
            // also reaches this line.
            TextViewBindingAdapter.setText(this.etValue, vmCttDescGet);
        }
        if ((8 & dirtyFlags) != 0) {
            // Runs only on bit 8, so the watcher and layout manager are attached on a full rebind
            // and not on each text or model change.
            TextViewBindingAdapter.setTextWatcher(this.etValue, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.etValueTextAttrChangedListener);
            BindingUtils.bindLayoutManager(this.recyclerView, true);
        }
        if ((14 & dirtyFlags) != 0) {
            // The value computed above is 0 whenever mask 14 missed, but this line runs only when
            // 14 matched.
            this.ivDelete.setVisibility(fileUrlVmFileUrlGetJavaLangStringEmpty);
        }
    }

    static {
        // Filled once when the class loads, before any constructor calls mapBindings.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.empty_layout, 9);
        sViewsWithIds.put(R.id.refresh_layout, 10);
        sViewsWithIds.put(R.id.ll_bottom, 11);
    }

    @NonNull
    public static FragmentCustomerFollowupBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A missing tag fails the equals check too, so the exception message then ends with
        // "null".
        if ("layout/fragment_customer_followup_0".equals(view.getTag())) {
            return new FragmentCustomerFollowupBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
