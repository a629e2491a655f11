/*
 * Fills the news detail screen from a NewsDetailViewModel and the NewsBean it holds. A change to
 * messageBean sets bit 0x1 through onFieldChange, replacing vm sets 0x2, and invalidateAll sets
 * 0x4. executeBindings takes and clears these bits and refreshes only the groups whose masks they
 * meet. The comment list uses the layout_comment_item layout, and the comment box, web view and
 * refresh layout are exposed by id for other code to drive.
 */
package com.selnodex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnodex.R;
import com.selnodex.control.activity.NewsDetailViewModel;
import com.selnodex.control.adapter.base.BindingAdapters;
import com.selnodex.model.NewsBean;
import com.selnodex.utils.DateUtils;
import com.selnodex.view.refresh.TwinklingRefreshLayout;

/**
 * Binds activity_news_detail to a NewsDetailViewModel. It observes vm.messageBean for the title
 * and time, lists vm.itemVms as comments and sends with vm.submitAction.
 */
public class ActivityNewsDetailBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with no expression, located by id at indexes 5 to 7.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.refresh_layout, 5);
        sViewsWithIds.put(R.id.webview, 6);
        sViewsWithIds.put(R.id.et_comment, 7);
    }
    // views
    @NonNull
    public final EditText etComment;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final RecyclerView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    public final TwinklingRefreshLayout refreshLayout;
    @NonNull
    public final WebView webview;
    // variables
    @Nullable
    private NewsDetailViewModel mVm;

    /**
     * Gathers the eight views into the bindings array, keeps them, and schedules the first full
     * pass through invalidateAll.
     */
    public ActivityNewsDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed field: slot 0 is vm.messageBean.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.etComment = (EditText) bindings[7];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (RecyclerView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.refreshLayout = (TwinklingRefreshLayout) bindings[5];
        this.webview = (WebView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x4 alone meets the 0x7, 0x6 and 0x4 masks, so every group is rebuilt, including the layout
     * manager, which only 0x4 sets.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits: 0x1 messageBean changed, 0x2 vm replaced, 0x4 full rebind.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Only variable id 2 is accepted and goes to setVm; a value of another type fails the cast,
     * and other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setVm((NewsDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks 0x2, which is inside 0x7 and 0x6 but not 0x4. The title, time, list source and send
     * action are re-read and messageBean is re-registered, while the layout manager is left as it
     * is.
     */
    public void setVm(@Nullable NewsDetailViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Only slot 0 is observed; reports from any other slot return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmMessageBean((ObservableField<NewsBean>) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 means the whole value of messageBean was replaced; only then is 0x1 set and true
     * returned. Example: the view model stores a loaded NewsBean, 0x1 is set, and the next pass
     * rewrites just the title and the time.
     */
    private boolean onChangeVmMessageBean(ObservableField<NewsBean> VmMessageBean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits under the lock, so a change arriving during the pass sets
        // fresh bits and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<NewsBean> vmMessageBean = null;
        NewsBean vmMessageBeanGet = null;
        java.lang.String vmMessageBeanConsultingtitle = null;
        long vmMessageBeanAddtime = 0;
        java.lang.String dateUtilsConvertTimeToFormatVmMessageBeanAddtime = null;
        io.reactivex.Observable<com.selnodex.model.RefreshResult<java.util.List<com.selnodex.inteface.CViewModel>>> vmItemVms = null;
        io.reactivex.functions.Action vmSubmitAction = null;
        NewsDetailViewModel vm = mVm;

        // Mask 0x7: messageBean changed, vm was replaced, or a full rebind is pending.
        if ((dirtyFlags & 0x7L) != 0) {
            if (vm != null) {
                // read vm.messageBean
                vmMessageBean = vm.messageBean;
            }
            // Passing null when vm is absent drops the listener on a previous view model's field.
            updateRegistration(0, vmMessageBean);

            if (vmMessageBean != null) {
                // read vm.messageBean.get()
                vmMessageBeanGet = vmMessageBean.get();
            }
            if (vmMessageBeanGet != null) {
                // read vm.messageBean.get().consultingtitle
                vmMessageBeanConsultingtitle = vmMessageBeanGet.getConsultingtitle();
                // read vm.messageBean.get().addtime
                vmMessageBeanAddtime = vmMessageBeanGet.getAddtime();
            }
            // Before the article loads the bean is null; the time is left empty then.
            if (vmMessageBeanGet != null) {
                dateUtilsConvertTimeToFormatVmMessageBeanAddtime = DateUtils.convertTimeToFormat(vmMessageBeanAddtime);
            }
            // itemVms and submitAction are plain fields set in the view model's onCreate; they are
            // read when the first pass runs after it.
            if ((dirtyFlags & 0x6L) != 0) {
                if (vm != null) {
                    // read vm.itemVms
                    vmItemVms = vm.itemVms;
                    // read vm.submitAction
                    vmSubmitAction = vm.submitAction;
                }
            }
        }
        // Both texts are written whenever this group runs; with no bean they are set to null,
        // which leaves them empty.
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, vmMessageBeanConsultingtitle);
            TextViewBindingAdapter.setText(this.mboundView2, dateUtilsConvertTimeToFormatVmMessageBeanAddtime);
        }
        // Only a full rebind sets the layout manager, because it does not depend on vm.
        if ((dirtyFlags & 0x4L) != 0) {
            com.selnodex.utils.BindingUtils.bindLayoutManager(this.mboundView3, true);
        }
        // Uses 0x6 only, so a messageBean change by itself leaves the list adapter and the click
        // listener untouched.
        if ((dirtyFlags & 0x6L) != 0) {
            com.selnodex.utils.BindingUtils.bindAdapterWithDefaultBinder(this.mboundView3, vmItemVms, com.selnodex.utils.BindingUtils.getViewProviderForStaticLayout(R.layout.layout_comment_item));
            this.mboundView4.setOnClickListener(BindingAdapters.toOnClickListener(vmSubmitAction));
        }
    }

    /**
     * Accepts only a root tagged as the root of activity_news_detail; any other tag throws a
     * RuntimeException.
     */
    @NonNull
    public static ActivityNewsDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_news_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityNewsDetailBinding(bindingComponent, view);
    }
    /**
     * Narrowed to 0x4 by the constructor's invalidateAll, which runs after this initializer.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
