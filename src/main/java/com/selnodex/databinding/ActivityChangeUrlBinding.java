/*
 * Keeps a screen with two text fields and a confirm view in step with a ChangeUrlViewModel, in
 * both directions. Values from vm.url and vm.path are written into the edit texts, and text the
 * user types is written back through two inverse listeners. Pending work is held in a bit mask:
 * 0x1 means the url field changed, 0x2 the path field, 0x4 a new vm, and 0x8 a full invalidation.
 * setVm and the field-change callbacks only set bits and request a rebind. executeBindings later
 * takes and clears the mask and updates only the views those bits select, including the confirm
 * view's click listener built from vm.changeListener.
 */
package com.selnodex.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityChangeUrlBinding extends android.databinding.ViewDataBinding {
    
    /**
     * Both tables stay null because there are no included layouts and no views found by id alone;
     * all four views are reached through binding tags.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.EditText urlEdit;
        /**
         * Runs when the user edits urlEdit. It reads the current text and stores it in vm.url only
         * when vm and vm.url are both non-null; otherwise the typed text is kept nowhere. mVm is
         * read at each call, so the listener follows whichever vm was set last.
         */
        private android.databinding.InverseBindingListener urlTextChanged = new android.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of vm.url.get()
                //         is vm.url.set((String) callbackArg_0)
                java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(urlEdit);
                // vm.url
                android.databinding.ObservableField<java.lang.String> vmUrl = null;
                // vm
                com.selnodex.control.activity.ChangeUrlViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm.url != null
                boolean vmUrlJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vmUrl = vm.url;

                    vmUrlJavaLangObjectNull = (vmUrl) != (null);
                    if (vmUrlJavaLangObjectNull) {




                        vmUrl.set(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        };
    @NonNull
    private final android.widget.EditText pathEdit;
        /**
         * Same inverse path as urlTextChanged, but for pathEdit and vm.path; with no vm or a null
         * vm.path the edit is dropped.
         */
        private android.databinding.InverseBindingListener pathTextChanged = new android.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of vm.path.get()
                //         is vm.path.set((String) callbackArg_0)
                java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(pathEdit);
                // vm
                com.selnodex.control.activity.ChangeUrlViewModel vm = mVm;
                // vm.path
                android.databinding.ObservableField<java.lang.String> vmPath = null;
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm.path != null
                boolean vmPathJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vmPath = vm.path;

                    vmPathJavaLangObjectNull = (vmPath) != (null);
                    if (vmPathJavaLangObjectNull) {




                        vmPath.set(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        };
    @NonNull
    private final android.widget.TextView confirmView;
    // variables
    @Nullable
    private com.selnodex.control.activity.ChangeUrlViewModel mVm;

    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces it with 0x8, so the
     * first executeBindings pass runs all of its branches.
     */
    private long mDirtyFlags = -1L;

    public ActivityChangeUrlBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of local observable slots: slot 0 holds vm.url and slot 1 holds
        // vm.path, matching the updateRegistration calls and the cases in onFieldChange.
        super(bindingComponent, root, 2);
        // Four tagged views are mapped, and the indexes used below must match: 0 is the root, 1
        // the url field, 2 the path field and 3 the confirm view.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.urlEdit = (android.widget.EditText) bindings[1];
        this.urlEdit.setTag(null);
        this.pathEdit = (android.widget.EditText) bindings[2];
        this.pathEdit.setTag(null);
        this.confirmView = (android.widget.TextView) bindings[3];
        this.confirmView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses plain assignment rather than OR because 0x8 lies inside every mask tested
                // in executeBindings (0xd, 0xe and 0xc), so it already covers any bits that were
                // pending.
                mDirtyFlags = 0x8L;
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
            // Only variable id 2, the vm, is handled here; any other id leaves the binding
            // untouched and returns false.
            if (2 == variableId) {
                setVm((com.selnodex.control.activity.ChangeUrlViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setVm(@Nullable com.selnodex.control.activity.ChangeUrlViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x4 lies in masks 0xd, 0xe and 0xc, so a new vm rereads url, path and
            // changeListener and moves both field registrations. It is not 0x8, so the text
            // watchers stay as they were first attached.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for vm.url and 1 for vm.path. An
        // unknown slot returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeVmUrl((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmPath((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmUrl(android.databinding.ObservableField<java.lang.String> VmUrl, int fieldId) {
        // Only a fieldId of 0 marks the url bit 0x1 and reports a change; any other id returns
        // false without dirtying the binding.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPath(android.databinding.ObservableField<java.lang.String> VmPath, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared under the lock, so a change that arrives while views
            // are being updated sets fresh bits for a later pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // vm.url.get()
        java.lang.String vmUrlGet = null;
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        com.selnodex.control.activity.ChangeUrlViewModel vm = mVm;
        // vm.path.get()
        java.lang.String vmPathGet = null;
        // vm.path
        android.databinding.ObservableField<java.lang.String> vmPath = null;
        // vm.path != null
        boolean vmPathJavaLangObjectNull = false;
        // vm.changeListener
        io.reactivex.functions.Action vmChangeListener = null;
        // vm.url != null
        boolean vmUrlJavaLangObjectNull = false;
        // vm.url
        android.databinding.ObservableField<java.lang.String> vmUrl = null;

        if ((dirtyFlags & 0xfL) != 0) {



                // 0xd is 0x1 | 0x4 | 0x8, so the url text is recomputed after a url change, a new
                // vm or a full invalidation, but not after a path-only change (0x2).
                if ((dirtyFlags & 0xdL) != 0) {
                        // vm != null
                        vmJavaLangObjectNull = (vm) != (null);
                    if (vmJavaLangObjectNull) {




                        vmUrl = vm.url;
                    }
                    // Called even when vmUrl is null because there is no vm, so slot 0 follows the
                    // url field of the current vm rather than that of an earlier one.
                    updateRegistration(0, vmUrl);

                        // vm.url != null
                        vmUrlJavaLangObjectNull = (vmUrl) != (null);
                    if (vmUrlJavaLangObjectNull) {
                        // read vm.url.get()
                        vmUrlGet = vmUrl.get();
                    }
                }
                if ((dirtyFlags & 0xeL) != 0) {
                        // vm != null
                        vmJavaLangObjectNull = (vm) != (null);
                    if (vmJavaLangObjectNull) {




                        vmPath = vm.path;
                    }
                    updateRegistration(1, vmPath);

                        // vm.path != null
                        vmPathJavaLangObjectNull = (vmPath) != (null);
                    if (vmPathJavaLangObjectNull) {
                        // read vm.path.get()
                        vmPathGet = vmPath.get();
                    }
                }
                // 0xc is 0x4 | 0x8 because the click action depends only on the vm itself, so
                // field changes never reread it.
                if ((dirtyFlags & 0xcL) != 0) {
                        // vm != null
                        vmJavaLangObjectNull = (vm) != (null);
                    if (vmJavaLangObjectNull) {




                        // read vm.changeListener
                        vmChangeListener = vm.changeListener;
                    }
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // With no vm or a null vm.url, vmUrlGet stays null and that null is passed on as the
            // text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.urlEdit, vmUrlGet);
        }
        // Text watchers are attached only on a full invalidation. They need no reattaching when
        // the vm changes, because the listeners read mVm when they fire.
        if ((dirtyFlags & 0x8L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.urlEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, urlTextChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.pathEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, pathTextChanged);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.pathEdit, vmPathGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // vmChangeListener is null when there is no vm; whatever toOnClickListener returns for
            // it replaces the previous click listener.
            this.confirmView.setOnClickListener(com.selnodex.control.adapter.base.BindingAdapters.toOnClickListener(vmChangeListener));
        }
    }

    @NonNull
    public static ActivityChangeUrlBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        final Object viewTag = view.getTag();
        // The root view must carry exactly this layout tag; any other tag, or none, fails with a
        // RuntimeException that names the tag found.
        if (!"layout/activity_change_url_0".equals(viewTag)) {
            throw new RuntimeException("view tag isn't correct on view:" + viewTag);
        }
        return new ActivityChangeUrlBinding(bindingComponent, view);
    }
}
