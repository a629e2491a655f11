/*
 * Binds a WaitApprovalItemViewModel to one list-item layout: an image, a title, a type-dependent
 * label, a description, a status text with its colour, a start date and a click handler on the
 * root. setVm and invalidateAll mark bits in a shared dirty-flag word under a lock and ask the
 * base class for a rebind. executeBindings later takes and clears those bits, reads the view
 * model's fields and the entity's getters, and pushes the values into the views. The label shown
 * by mboundView4 comes from a chain of equality tests on the entity's type, each tracked by
 * temporary flag bits, and is then folded back into one string resource. A binding is built either
 * by the constructor around an already inflated root or by bind, which first checks the root's
 * tag.
 */
package com.selnodex.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.selnodex.R;
import com.selnodex.control.adapter.WaitApprovalItemViewModel;
import com.selnodex.control.adapter.base.BindingAdapters;
import com.selnodex.control.adapter.base.ImageViewAttrAdapter;
import com.selnodex.model.ApprovalListBean;

/**
 * Exposes ivImg, time and tvDesc to callers; the other bound views are private and only
 * executeBindings writes to them.
 */
public class ViewWaitApprovalItemBinding extends android.databinding.ViewDataBinding  {

        /**
         * Both tables are null, so mapBindings gets no included layouts and no id table, and every
         * view here is reached through its slot in the bindings array.
         */
        @Nullable
        private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
        @Nullable
        private static final android.util.SparseIntArray sViewsWithIds;
        static {
            sIncludes = null;
            sViewsWithIds = null;
        }
    
        /**
         * Slot 1 of the bindings array; executeBindings loads the entity's headportrait into it.
         */
        @NonNull
        public final android.widget.ImageView ivImg;
        /**
         * Slot 2; shows vm.startDate.
         */
        @NonNull
        public final android.widget.TextView time;
        /**
         * Slot 5; shows a resource prefix followed by the entity's description.
         */
        @NonNull
        public final android.widget.TextView tvDesc;
        /**
         * Slot 0, the row's root; it carries the click listener.
         */
        @NonNull
        private final android.widget.RelativeLayout mboundView0;
        /**
         * Slot 3; shows the entity's title.
         */
        @NonNull
        private final android.widget.TextView mboundView3;
        /**
         * Slot 4; shows the label chosen from the entity's type.
         */
        @NonNull
        private final android.widget.TextView mboundView4;
        /**
         * Slot 6; shows the status value and takes the status colour as its text colour.
         */
        @NonNull
        private final android.widget.TextView mboundView6;
        // variables
        @Nullable
        private WaitApprovalItemViewModel mVm;

        /**
         * Bit 0x1 marks a new vm and bit 0x2 a full invalidation; executeBindings acts on either
         * through the 0x3 mask. Starting at -1L sets every bit, so hasPendingBindings is true even
         * before the constructor's invalidateAll narrows the word to 0x2. After construction every
         * read and write happens inside synchronized(this).
         */
        private long mDirtyFlags = -1L;
    
        public ViewWaitApprovalItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
            // The final 0 tells the base class there are no observable fields to watch, which
            // matches onFieldChange always returning false.
            super(bindingComponent, root, 0);
            // Walks the inflated tree and returns 7 views indexed by their binding tags; the casts
            // below depend on the layout having a RelativeLayout in slot 0, an ImageView in slot 1
            // and TextViews in slots 2 to 6, or a ClassCastException is thrown.
            final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
            this.ivImg = (android.widget.ImageView) bindings[1];
            // The binding tags are only needed by mapBindings, so each captured view has its tag
            // set back to null.
            this.ivImg.setTag(null);
            this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
            this.mboundView0.setTag(null);
            this.mboundView3 = (android.widget.TextView) bindings[3];
            this.mboundView3.setTag(null);
            this.mboundView4 = (android.widget.TextView) bindings[4];
            this.mboundView4.setTag(null);
            this.mboundView6 = (android.widget.TextView) bindings[6];
            this.mboundView6.setTag(null);
            this.time = (android.widget.TextView) bindings[2];
            this.time.setTag(null);
            this.tvDesc = (android.widget.TextView) bindings[5];
            this.tvDesc.setTag(null);
            // Stores this binding on the root so the root view can later be mapped back to it.
            setRootTag(root);
            // Must come after every view field is assigned, because the rebind it schedules reads
            // all of them.
            invalidateAll();
        }
    
        @Override
        public void invalidateAll() {
            // Replaces rather than ORs the flags; a pending 0x1 is dropped, which changes nothing
            // because 0x2 alone already passes the 0x3 test in executeBindings.
            synchronized(this) {
                    mDirtyFlags = 0x2L;
            }
            // Schedules executeBindings through the base class instead of running it here.
            requestRebind();
        }
    
        @Override
        public boolean hasPendingBindings() {
            // Reads under the same lock the writers use, so a bit set on another thread is seen.
            synchronized(this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
            }
            return false;
        }
    
        @Override
        public boolean setVariable(int variableId, @Nullable Object variable)  {
            boolean variableSet = true;
            // Only id 2 is handled, the same id setVm announces through notifyPropertyChanged; the
            // cast throws ClassCastException for any other non-null type, while null passes
            // through to setVm.
            if (2 == variableId) {
                setVm((WaitApprovalItemViewModel) variable);
            }
            else {
                // Any other id leaves the binding untouched and is reported back as not set.
                variableSet = false;
            }
            return variableSet;
        }

        /**
         * Accepts null; the next pass then shows the default label, null texts and colour 0,
         * because every entity read is skipped.
         */
        public void setVm(@Nullable WaitApprovalItemViewModel Vm) {
            this.mVm = Vm;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            // Tells observers of this binding that id 2 changed, before the rebind is requested.
            notifyPropertyChanged(2);
            super.requestRebind();
        }
    
        /**
         * No observable fields are registered, so there is never a field change to react to.
         */
        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
        }
    
        /**
         * Runs on the rebind the base class schedules; views are only written when bit 0x1 or 0x2
         * was pending, so a pass with neither pending changes nothing.
         */
        @Override
        protected void executeBindings() {
            long dirtyFlags = 0;
            // Copies and clears the shared flags in one locked step; a setVm that lands after this
            // point sets 0x1 again and requests another pass, so that change is not lost.
            synchronized(this) {
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
            // Read once into a local, so every block in this pass works from the same model even
            // if setVm runs meanwhile.
            WaitApprovalItemViewModel vm = mVm;
            // These defaults are what the views receive when vm or its entity is null: null for
            // references and 0 for the colour and the type.
            io.reactivex.functions.Action vmOnClickItemAction = null;
            String vmStartDate = null;
            ApprovalListBean.ApprovalEntity vmApprovalEntity = null;
            int vmApprovalEntityStatusColor = 0;
            String vmApprovalEntityTitle = null;
            String vmApprovalEntityStatusValue = null;
            String vmApprovalEntityHeadportrait = null;
            int vmApprovalEntityType = 0;
            String vmApprovalEntityDescription = null;
            String javaLangStringTvDesc = null;
            // One result per tested type value; a value that is never tested, such as the 0 left
            // when the entity is null, fails every test and ends on the default label.
            boolean vmApprovalEntityTypeEquals1 = false;
            boolean vmApprovalEntityTypeEquals2 = false;
            boolean vmApprovalEntityTypeEquals3 = false;
            boolean vmApprovalEntityTypeEquals4 = false;
            boolean vmApprovalEntityTypeEquals5 = false;
            boolean vmApprovalEntityTypeEquals6 = false;
            boolean vmApprovalEntityTypeEquals7 = false;
            boolean vmApprovalEntityTypeEquals8 = false;
            boolean vmApprovalEntityTypeEquals9 = false;
            boolean vmApprovalEntityTypeEquals10 = false;
            boolean vmApprovalEntityTypeEquals11 = false;
            boolean vmApprovalEntityTypeEquals13 = false;
            boolean vmApprovalEntityTypeEquals14 = false;
            boolean vmApprovalEntityTypeEquals15 = false;
            boolean vmApprovalEntityTypeEquals16 = false;
            boolean vmApprovalEntityTypeEquals17 = false;
            boolean vmApprovalEntityTypeEquals18 = false;
            boolean vmApprovalEntityTypeEquals19 = false;
            // label text for mboundView4, resolved from the given type check onwards
            String javaLangStringMboundView4FromType1 = null;
            String javaLangStringMboundView4FromType2 = null;
            String javaLangStringMboundView4FromType3 = null;
            String javaLangStringMboundView4FromType4 = null;
            String javaLangStringMboundView4FromType5 = null;
            String javaLangStringMboundView4FromType6 = null;
            String javaLangStringMboundView4FromType7 = null;
            String javaLangStringMboundView4FromType8 = null;
            String javaLangStringMboundView4FromType9 = null;
            String javaLangStringMboundView4FromType10 = null;
            String javaLangStringMboundView4FromType11 = null;
            String javaLangStringMboundView4FromType13 = null;
            String javaLangStringMboundView4FromType14 = null;
            String javaLangStringMboundView4FromType15 = null;
            String javaLangStringMboundView4FromType16 = null;
            String javaLangStringMboundView4FromType17 = null;
            String javaLangStringMboundView4FromType18 = null;
            String javaLangStringMboundView4FromType19 = null;

            // From here on dirtyFlags also gains bits above 0x2 that exist only inside this call;
            // they record which type tests failed and so decide which later tests and label
            // lookups run.
            if ((dirtyFlags & 0x3L) != 0) {
                        // With no vm, approvalEntity stays null and every value keeps its default.
                        if (vm != null) {
                            vmOnClickItemAction = vm.onClickItemAction;
                            vmStartDate = vm.startDate;
                            vmApprovalEntity = vm.approvalEntity;
                        }
                        if (vmApprovalEntity != null) {
                            // Each getter is read only when the entity exists, so a null entity
                            // leaves null texts, colour 0 and type 0.
                            vmApprovalEntityStatusColor = vmApprovalEntity.getStatusColor();
                            vmApprovalEntityTitle = vmApprovalEntity.getTitle();
                            vmApprovalEntityStatusValue = vmApprovalEntity.getStatusValue();
                            vmApprovalEntityHeadportrait = vmApprovalEntity.getHeadportrait();
                            vmApprovalEntityType = vmApprovalEntity.getType();
                            vmApprovalEntityDescription = vmApprovalEntity.getDescription();
                        }

                        // First test of the type chain; its outcome decides which of two local
                        // bits is added below.
                        vmApprovalEntityTypeEquals1 = (vmApprovalEntityType) == (1);
                // read @android:string/title_shenpi_maohao + vm.approvalEntity.getDescription()
                javaLangStringTvDesc = tvDesc.getResources().getString(R.string.title_shenpi_maohao)
                    + vmApprovalEntityDescription;
                    // Only the not-equal bit 0x10000000 is tested later; it opens the type 2
                    // check, and each later check likewise adds a bit that opens the next one.
                    if((dirtyFlags & 0x3L) != 0) {
                        if(vmApprovalEntityTypeEquals1) {
                                dirtyFlags |= 0x20000000L;
                        }
                        else {
                                dirtyFlags |= 0x10000000L;
                        }
                    }
            }
            // each type check only runs when all previous checks failed
            if ((dirtyFlags & 0x10000000L) != 0) {
                        // Re-reads vm.approvalEntity and its type from the same local vm, so the
                        // values match those read in the first block.
                        if (vm != null) {
                            vmApprovalEntity = vm.approvalEntity;
                        }
                        if (vmApprovalEntity != null) {
                            vmApprovalEntityType = vmApprovalEntity.getType();
                        }
                        vmApprovalEntityTypeEquals2 = (vmApprovalEntityType) == (2);
                    if((dirtyFlags & 0x10000000L) != 0) {
                        if(vmApprovalEntityTypeEquals2) {
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                        }
                    }
            }
            // Worked case for type 3: the first block adds 0x10000000, the type 2 test fails and
            // adds 0x40000, this test succeeds and adds 0x2000, so 0x1000 stays clear and no test
            // from type 4 onwards runs.
            if ((dirtyFlags & 0x40000L) != 0) {
                        if (vm != null) {
                            vmApprovalEntity = vm.approvalEntity;
                        }
                        if (vmApprovalEntity != null) {
                            vmApprovalEntityType = vmApprovalEntity.getType();
                        }
                        vmApprovalEntityTypeEquals3 = (vmApprovalEntityType) == (3);
                    if((dirtyFlags & 0x40000L) != 0) {
                        if(vmApprovalEntityTypeEquals3) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }
            }
            // Reached only when types 1, 2 and 3 all failed; a match here adds 0x200 and ends the
            // chain.
            if ((dirtyFlags & 0x1000L) != 0) {
                        if (vm != null) {
                            vmApprovalEntity = vm.approvalEntity;
                        }
                        if (vmApprovalEntity != null) {
                            vmApprovalEntityType = vmApprovalEntity.getType();
                        }
                        vmApprovalEntityTypeEquals4 = (vmApprovalEntityType) == (4);
                    if((dirtyFlags & 0x1000L) != 0) {
                        if(vmApprovalEntityTypeEquals4) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
            }
            if ((dirtyFlags & 0x100L) != 0) {
                        if (vm != null) {
                            vmApprovalEntity = vm.approvalEntity;
                        }
                        if (vmApprovalEntity != null) {
                            vmApprovalEntityType = vmApprovalEntity.getType();
                        }
                        vmApprovalEntityTypeEquals5 = (vmApprovalEntityType) == (5);
                    if((dirtyFlags & 0x100L) != 0) {
                        if(vmApprovalEntityTypeEquals5) {
                                dirtyFlags |= 0x200000000L;
                        }
                        else {
                                dirtyFlags |= 0x100000000L;
                        }
                    }
            }
            // The bit values do not rise with the type number; only the pairing matters, so a
            // failed type 5 test adds 0x100000000, which is the bit this block tests.
            if ((dirtyFlags & 0x100000000L) != 0) {
                        if (vm != null) {
                            vmApprovalEntity = vm.approvalEntity;
                        }
                        if (vmApprovalEntity != null) {
                            vmApprovalEntityType = vmApprovalEntity.getType();
                        }
                        vmApprovalEntityTypeEquals6 = (vmApprovalEntityType) == (6);
                    if((dirtyFlags & 0x100000000L) != 0) {
                        if(vmApprovalEntityTypeEquals6) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }
            }
            if ((dirtyFlags & 0x10L) != 0) {
                        if (vm != null) {
                            vmApprovalEntity = vm.approvalEntity;
                        }
                        if (vmApprovalEntity != null) {
                            vmApprovalEntityType = vmApprovalEntity.getType();
                        }
                        vmApprovalEntityTypeEquals7 = (vmApprovalEntityType) == (7);
                    if((dirtyFlags & 0x10L) != 0) {
                        if(vmApprovalEntityTypeEquals7) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }
            }
            if ((dirtyFlags & 0x10000L) != 0) {
                        if (vm != null) {
                            vmApprovalEntity = vm.approvalEntity;
                        }
                        if (vmApprovalEntity != null) {
                            vmApprovalEntityType = vmApprovalEntity.getType();
                        }
                        vmApprovalEntityTypeEquals8 = (vmApprovalEntityType) == (8);
                    if((dirtyFlags & 0x10000L) != 0) {
                        if(vmApprovalEntityTypeEquals8) {
                                dirtyFlags |= 0x80000000L;
                        }
                        else {
                                dirtyFlags |= 0x40000000L;
                        }
                    }
            }
            // Opened only by a failed type 8 test; the bits chosen here gate the type 10 test.
            if ((dirtyFlags & 0x40000000L) != 0) {
                        if (vm != null) {
                            vmApprovalEntity = vm.approvalEntity;
                        }
                        if (vmApprovalEntity != null) {
                            vmApprovalEntityType = vmApprovalEntity.getType();
                        }
                        vmApprovalEntityTypeEquals9 = (vmApprovalEntityType) == (9);
                    if((dirtyFlags & 0x40000000L) != 0) {
                        if(vmApprovalEntityTypeEquals9) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }
            }
            if ((dirtyFlags & 0x40L) != 0) {
                        if (vm != null) {
                            vmApprovalEntity = vm.approvalEntity;
                        }
                        if (vmApprovalEntity != null) {
                            vmApprovalEntityType = vmApprovalEntity.getType();
                        }
                        vmApprovalEntityTypeEquals10 = (vmApprovalEntityType) == (10);
                    if((dirtyFlags & 0x40L) != 0) {
                        if(vmApprovalEntityTypeEquals10) {
                                dirtyFlags |= 0x800000000L;
                        }
                        else {
                                dirtyFlags |= 0x400000000L;
                        }
                    }
            }
            if ((dirtyFlags & 0x400000000L) != 0) {
                        if (vm != null) {
                            vmApprovalEntity = vm.approvalEntity;
                        }
                        if (vmApprovalEntity != null) {
                            vmApprovalEntityType = vmApprovalEntity.getType();
                        }
                        vmApprovalEntityTypeEquals11 = (vmApprovalEntityType) == (11);
                    if((dirtyFlags & 0x400000000L) != 0) {
                        if(vmApprovalEntityTypeEquals11) {
                                dirtyFlags |= 0x8000000L;
                        }
                        else {
                                dirtyFlags |= 0x4000000L;
                        }
                    }
            }
            // The value tested after 11 is 13; a failure here adds 0x4000000, which feeds the type
            // 14 test.
            if ((dirtyFlags & 0x4000000L) != 0) {
                        if (vm != null) {
                            vmApprovalEntity = vm.approvalEntity;
                        }
                        if (vmApprovalEntity != null) {
                            vmApprovalEntityType = vmApprovalEntity.getType();
                        }
                        vmApprovalEntityTypeEquals13 = (vmApprovalEntityType) == (13);
                    if((dirtyFlags & 0x4000000L) != 0) {
                        if(vmApprovalEntityTypeEquals13) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }
            }
            if ((dirtyFlags & 0x4000L) != 0) {
                        if (vm != null) {
                            vmApprovalEntity = vm.approvalEntity;
                        }
                        if (vmApprovalEntity != null) {
                            vmApprovalEntityType = vmApprovalEntity.getType();
                        }
                        vmApprovalEntityTypeEquals14 = (vmApprovalEntityType) == (14);
                    if((dirtyFlags & 0x4000L) != 0) {
                        if(vmApprovalEntityTypeEquals14) {
                                dirtyFlags |= 0x800000L;
                        }
                        else {
                                dirtyFlags |= 0x400000L;
                        }
                    }
            }
            if ((dirtyFlags & 0x400000L) != 0) {
                        if (vm != null) {
                            vmApprovalEntity = vm.approvalEntity;
                        }
                        if (vmApprovalEntity != null) {
                            vmApprovalEntityType = vmApprovalEntity.getType();
                        }
                        vmApprovalEntityTypeEquals15 = (vmApprovalEntityType) == (15);
                    if((dirtyFlags & 0x400000L) != 0) {
                        if(vmApprovalEntityTypeEquals15) {
                                dirtyFlags |= 0x2000000000L;
                        }
                        else {
                                dirtyFlags |= 0x1000000000L;
                        }
                    }
            }
            if ((dirtyFlags & 0x1000000000L) != 0) {
                        if (vm != null) {
                            vmApprovalEntity = vm.approvalEntity;
                        }
                        if (vmApprovalEntity != null) {
                            vmApprovalEntityType = vmApprovalEntity.getType();
                        }
                        vmApprovalEntityTypeEquals16 = (vmApprovalEntityType) == (16);
                    if((dirtyFlags & 0x1000000000L) != 0) {
                        if(vmApprovalEntityTypeEquals16) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }
            }
            if ((dirtyFlags & 0x400L) != 0) {
                        if (vm != null) {
                            vmApprovalEntity = vm.approvalEntity;
                        }
                        if (vmApprovalEntity != null) {
                            vmApprovalEntityType = vmApprovalEntity.getType();
                        }
                        vmApprovalEntityTypeEquals17 = (vmApprovalEntityType) == (17);
                    if((dirtyFlags & 0x400L) != 0) {
                        if(vmApprovalEntityTypeEquals17) {
                                dirtyFlags |= 0x8L;
                        }
                        else {
                                dirtyFlags |= 0x4L;
                        }
                    }
            }
            // Sets up the last two tests: a type other than 18 adds 0x100000, which opens the type
            // 19 block.
            if ((dirtyFlags & 0x4L) != 0) {
                        if (vm != null) {
                            vmApprovalEntity = vm.approvalEntity;
                        }
                        if (vmApprovalEntity != null) {
                            vmApprovalEntityType = vmApprovalEntity.getType();
                        }
                        vmApprovalEntityTypeEquals18 = (vmApprovalEntityType) == (18);
                    if((dirtyFlags & 0x4L) != 0) {
                        if(vmApprovalEntityTypeEquals18) {
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x100000L;
                        }
                    }
            }
            // No re-read is needed here: within this pass 0x100000 is only added by the type 18
            // block, which has just loaded vmApprovalEntityType.
            if ((dirtyFlags & 0x100000L) != 0) {
                        vmApprovalEntityTypeEquals19 = (vmApprovalEntityType) == (19);
                    if((dirtyFlags & 0x100000L) != 0) {
                        if(vmApprovalEntityTypeEquals19) {
                                dirtyFlags |= 0x2000000L;
                        }
                        else {
                                dirtyFlags |= 0x1000000L;
                        }
                    }
                // End of the chain: type 19 gets its own label, and a type that failed every
                // earlier test gets title_shenpi_default, which then flows back through each else
                // branch up to FromType1.
                if(vmApprovalEntityTypeEquals19) {
                        javaLangStringMboundView4FromType19 = mboundView4.getResources().getString(R.string.title_shenpi_rewudachengliang_19);
                }
                else {
                        javaLangStringMboundView4FromType19 = mboundView4.getResources().getString(R.string.title_shenpi_default);
                }
            }
            // labels are resolved from the last type check back to the first
            if ((dirtyFlags & 0x4L) != 0) {
                    // Each block runs only if its test ran; on a failed test it copies the label
                    // that the block for the next tested type has already resolved, so the string
                    // found at the matching type travels back unchanged.
                    if(vmApprovalEntityTypeEquals18) {
                            javaLangStringMboundView4FromType18 = mboundView4.getResources().getString(R.string.title_shenpi_renwudachengfenshu_18);
                    }
                    else {
                            javaLangStringMboundView4FromType18 = javaLangStringMboundView4FromType19;
                    }
            }
            if ((dirtyFlags & 0x400L) != 0) {
                    if(vmApprovalEntityTypeEquals17) {
                            javaLangStringMboundView4FromType17 = mboundView4.getResources().getString(R.string.title_shenpi_hetongbianhao_17);
                    }
                    else {
                            javaLangStringMboundView4FromType17 = javaLangStringMboundView4FromType18;
                    }
            }
            // For example, a type of 16 stops the forward chain here, so the blocks for 17, 18 and
            // 19 never run and this block sets the resource for 16 directly.
            if ((dirtyFlags & 0x1000000000L) != 0) {
                    if(vmApprovalEntityTypeEquals16) {
                            javaLangStringMboundView4FromType16 = mboundView4.getResources().getString(R.string.title_shenpi_wupinyongtu_16);
                    }
                    else {
                            javaLangStringMboundView4FromType16 = javaLangStringMboundView4FromType17;
                    }
            }
            if ((dirtyFlags & 0x400000L) != 0) {
                    if(vmApprovalEntityTypeEquals15) {
                            javaLangStringMboundView4FromType15 = mboundView4.getResources().getString(R.string.title_shenpi_jingbanren_15);
                    }
                    else {
                            javaLangStringMboundView4FromType15 = javaLangStringMboundView4FromType16;
                    }
            }
            if ((dirtyFlags & 0x4000L) != 0) {
                    if(vmApprovalEntityTypeEquals14) {
                            javaLangStringMboundView4FromType14 = mboundView4.getResources().getString(R.string.title_shenpi_caigouleixing_14);
                    }
                    else {
                            javaLangStringMboundView4FromType14 = javaLangStringMboundView4FromType15;
                    }
            }
            if ((dirtyFlags & 0x4000000L) != 0) {
                    if(vmApprovalEntityTypeEquals13) {
                            javaLangStringMboundView4FromType13 = mboundView4.getResources().getString(R.string.title_shenpi_fukuanjine_13);
                    }
                    else {
                            javaLangStringMboundView4FromType13 = javaLangStringMboundView4FromType14;
                    }
            }
            if ((dirtyFlags & 0x400000000L) != 0) {
                    if(vmApprovalEntityTypeEquals11) {
                            javaLangStringMboundView4FromType11 = mboundView4.getResources().getString(R.string.title_shenpi_baoxiaojine_11);
                    }
                    else {
                            javaLangStringMboundView4FromType11 = javaLangStringMboundView4FromType13;
                    }
            }
            if ((dirtyFlags & 0x40L) != 0) {
                    if(vmApprovalEntityTypeEquals10) {
                            javaLangStringMboundView4FromType10 = mboundView4.getResources().getString(R.string.title_shenpi_shijishenqingren2_10);
                    }
                    else {
                            javaLangStringMboundView4FromType10 = javaLangStringMboundView4FromType11;
                    }
            }
            if ((dirtyFlags & 0x40000000L) != 0) {
                    if(vmApprovalEntityTypeEquals9) {
                            javaLangStringMboundView4FromType9 = mboundView4.getResources().getString(R.string.title_shenpi_shijishenqingren1_9);
                    }
                    else {
                            javaLangStringMboundView4FromType9 = javaLangStringMboundView4FromType10;
                    }
            }
            // A matching type 8 stops the copy chain here; the later FromType9 is never set in
            // that case and so is never read.
            if ((dirtyFlags & 0x10000L) != 0) {
                    if(vmApprovalEntityTypeEquals8) {
                            javaLangStringMboundView4FromType8 = mboundView4.getResources().getString(R.string.title_shenpi_xuqiugangwei_8);
                    }
                    else {
                            javaLangStringMboundView4FromType8 = javaLangStringMboundView4FromType9;
                    }
            }
            if ((dirtyFlags & 0x10L) != 0) {
                    if(vmApprovalEntityTypeEquals7) {
                            javaLangStringMboundView4FromType7 = mboundView4.getResources().getString(R.string.title_shenpi_shijishenqingren_7);
                    }
                    else {
                            javaLangStringMboundView4FromType7 = javaLangStringMboundView4FromType8;
                    }
            }
            if ((dirtyFlags & 0x100000000L) != 0) {
                    if(vmApprovalEntityTypeEquals6) {
                            javaLangStringMboundView4FromType6 = mboundView4.getResources().getString(R.string.title_shenpi_chuchaishiyou_6);
                    }
                    else {
                            javaLangStringMboundView4FromType6 = javaLangStringMboundView4FromType7;
                    }
            }
            if ((dirtyFlags & 0x100L) != 0) {
                    if(vmApprovalEntityTypeEquals5) {
                            javaLangStringMboundView4FromType5 = mboundView4.getResources().getString(R.string.title_shenpi_wangjidaka_5);
                    }
                    else {
                            javaLangStringMboundView4FromType5 = javaLangStringMboundView4FromType6;
                    }
            }
            if ((dirtyFlags & 0x1000L) != 0) {
                    if(vmApprovalEntityTypeEquals4) {
                            javaLangStringMboundView4FromType4 = mboundView4.getResources().getString(R.string.title_shenpi_shenqingjine_4);
                    }
                    else {
                            javaLangStringMboundView4FromType4 = javaLangStringMboundView4FromType5;
                    }
            }
            if ((dirtyFlags & 0x40000L) != 0) {
                    if(vmApprovalEntityTypeEquals3) {
                            javaLangStringMboundView4FromType3 = mboundView4.getResources().getString(R.string.title_shenpi_shenpignt_content_3);
                    }
                    else {
                            javaLangStringMboundView4FromType3 = javaLangStringMboundView4FromType4;
                    }
            }
            // Worked case for type 3 continued: this test failed, so FromType2 copies FromType3,
            // which the 0x40000 block set to title_shenpi_shenpignt_content_3.
            if ((dirtyFlags & 0x10000000L) != 0) {
                    if(vmApprovalEntityTypeEquals2) {
                            javaLangStringMboundView4FromType2 = mboundView4.getResources().getString(R.string.title_shenpi_jiaban_2);
                    }
                    else {
                            javaLangStringMboundView4FromType2 = javaLangStringMboundView4FromType3;
                    }
            }
            // Uses the same mask as the final update block, so the label is always resolved before
            // it is written to mboundView4; for type 1 no other test ran and the label comes
            // straight from title_shenpi_qingjialeixing_1.
            if ((dirtyFlags & 0x3L) != 0) {
                    if(vmApprovalEntityTypeEquals1) {
                            javaLangStringMboundView4FromType1 = mboundView4.getResources().getString(R.string.title_shenpi_qingjialeixing_1);
                    }
                    else {
                            // For every other type this picks up whatever label the backward pass
                            // resolved, default included.
                            javaLangStringMboundView4FromType1 = javaLangStringMboundView4FromType2;
                    }
            }
            // All views are written together, and only when 0x1 or 0x2 was pending.
            if ((dirtyFlags & 0x3L) != 0) {
                // Passes the head_default drawable in both drawable arguments and true as the last
                // argument; ImageViewAttrAdapter decides how they are used, including for a null
                // headportrait.
                ImageViewAttrAdapter.loadImage(this.ivImg, vmApprovalEntityHeadportrait,
                        getDrawableFromResource(this.ivImg, R.drawable.head_default),
                        getDrawableFromResource(this.ivImg, R.drawable.head_default), true);
                // The whole row is the click target; the action is wrapped again on each pass, so
                // a new vm with a different action replaces the listener.
                this.mboundView0.setOnClickListener(BindingAdapters.toOnClickListener(vmOnClickItemAction));
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, vmApprovalEntityTitle);
                // Receives the label folded back from the type chain, never one of the
                // intermediate FromType values.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, javaLangStringMboundView4FromType1);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, vmApprovalEntityStatusValue);
                // With a null entity the colour is 0, which as an ARGB int is fully transparent.
                this.mboundView6.setTextColor(vmApprovalEntityStatusColor);
                // The start date comes from the view model itself, not from the entity, so it is
                // shown even when the entity is null.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.time, vmStartDate);
                // Shows the title_shenpi_maohao resource text followed by the description, joined
                // by plain string concatenation.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDesc, javaLangStringTvDesc);
            }
        }

        @NonNull
        public static ViewWaitApprovalItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
            // Accepts only a root tagged with this layout's marker string; any other tag, null
            // included, raises RuntimeException with the found tag in the message.
            if (!"layout/view_wait_approval_item_0".equals(view.getTag())) {
                throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
            }
            // Builds the binding around the existing view; the constructor maps its children and
            // schedules the first pass.
            return new ViewWaitApprovalItemBinding(bindingComponent, view);
        }
}
