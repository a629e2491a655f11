/*
 * Runs a paged, searchable approval list inside a pull-to-refresh RecyclerView. A refresh or
 * load-more asks the server for one page, filtered by the signed-in user, the search text, type,
 * status and handling status. A shared observer pushes each answer into itemsSource.
 * setTypeAndStatus stores the filter, starts a refresh and rebuilds itemVms, which turns each
 * answer into one of two kinds of item view model and feeds the bound adapter. Search key presses,
 * an RxBus "refreshList" message and setTypeAndStatus all reload the list by starting a refresh on
 * the layout.
 */
package com.selnodex.control.fragment;

import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import com.selnodex.R;
import com.selnodex.base.BaseObserver;
import com.selnodex.control.activity.CopyMineApprovalActivity;
import com.selnodex.control.activity.ShenPiDetailActivity;
import com.selnodex.control.adapter.MessageApprovalItemViewModel;
import com.selnodex.control.adapter.WaitApprovalItemViewModel;
import com.selnodex.databinding.FragmentApprovalListBinding;
import com.selnodex.inteface.CViewModel;
import com.selnodex.inteface.MessageHelper;
import com.selnodex.inteface.Navigator;
import com.selnodex.model.ApprovalListBean;
import com.selnodex.model.HttpResponse;
import com.selnodex.model.RefreshResult;
import com.selnodex.service.RetrofitFactory;
import com.selnodex.utils.AccountUtils;
import com.selnodex.utils.BindingUtils;
import com.selnodex.utils.FloatViewUtils;
import com.selnodex.utils.RxUtils;
import com.selnodex.view.RecycleviewDivider.HorizontalDividerItemDecoration;
import com.selnodex.view.refresh.RefreshListenerAdapter;
import com.selnodex.view.refresh.TwinklingRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.functions.Action;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;

public class ApprovalListViewModel extends CViewModel<FragmentApprovalListBinding> {
    /**
     * Page counter shared by both listeners and the observer: a refresh sets it to 1, load-more
     * raises it before asking, and an error lowers it again.
     */
    private int page = 1;
    /**
     * Search trigger that starts the same pull-to-refresh as the keyboard search key.
     */
    public Action onSearchAction = () -> getViewDataBinding().refreshLayout.startRefresh();
    /**
     * Set by setTypeAndStatus; true picks message-style items instead of waiting-approval items.
     */
    public ObservableBoolean otherView = new ObservableBoolean(false);
    private String status;
    private String handleStatus;
    private int type;

    protected ApprovalListViewModel(ViewDataBinding viewDataBinding, Navigator navigator, MessageHelper messageHelper) {
        super(viewDataBinding, navigator, messageHelper);
        Paint paint = new Paint();
        paint.setStrokeWidth(1);
        paint.setColor(ContextCompat.getColor(getViewDataBinding().getRoot().getContext(), R.color.separation_new));
        // Draws a 1 px divider in the separation colour under every row, including the last one.
        getViewDataBinding().recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getViewDataBinding().getRoot().getContext()).paint(paint).showLastDivider().build());
        getViewDataBinding().refreshLayout.setOverScrollRefreshShow(true);
        getViewDataBinding().refreshLayout.setEnableLoadmore(true);
        getViewDataBinding().refreshLayout.showRefreshingWhenOverScroll(true);
        getViewDataBinding().refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Restarts at page 1; the search box text is read again on every request.
                page = 1;
                RetrofitFactory.getInstance()
                        .getApproveList(AccountUtils.getUserInfo().getId(),
                                AccountUtils.getUserInfo().getName(),
                                getViewDataBinding().etValue.getText().toString().trim(),
                                type,
                                "", status, handleStatus,
                                page)
                        .compose(RxUtils.applySchedulers(getViewDataBinding()))
                        .subscribe(observer);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Raised before the request; if the request fails, onHandleError lowers it again.
                // So going from page 2 to page 3 and failing leaves page at 2 for the next try.
                page++;
                RetrofitFactory.getInstance()
                        .getApproveList(AccountUtils.getUserInfo().getId(),
                                AccountUtils.getUserInfo().getName(),
                                getViewDataBinding().etValue.getText().toString().trim(),

                                type,
                                "", status, handleStatus,
                                page)
                        .compose(RxUtils.applySchedulers(getViewDataBinding()))
                        .subscribe(observer);
            }
        });
        // Only the search action hides the keyboard and refreshes; returning false reports the
        // event as not consumed.
        getViewDataBinding().etValue.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                InputMethodManager imm = (InputMethodManager) getViewDataBinding().getRoot().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null)
                    imm.hideSoftInputFromWindow(getViewDataBinding().getRoot().getWindowToken(), 0);
                getViewDataBinding().refreshLayout.startRefresh();
            }
            return false;
        });
    }

    @Override
    public void onCreate() {
        registerRxBus(String.class, rxBusMessage -> {
//            刷新列表
            if ("refreshList".equals(rxBusMessage)) {
                getViewDataBinding().refreshLayout.startRefresh();
            }
        });
    }

    public void setTypeAndStatus(int type, String handleStatus, String status) {
        setTypeAndStatus(type, handleStatus, status, false);
    }

    /**
     * The fields are written before startRefresh so that the request it triggers uses the new
     * filter.
     */
    public void setTypeAndStatus(int type, String handleStatus, String status, boolean otherView) {
        this.type = type;
        this.handleStatus = handleStatus;
        this.status = status;
        this.otherView.set(otherView);
        getViewDataBinding().refreshLayout.startRefresh();

        // itemVms is rebuilt on each call from itemsSource; because that is a BehaviorSubject, the
        // new chain first receives the latest answer.
        itemVms = itemsSource.map(refreshEntity -> {
            List<ApprovalListBean.ApprovalEntity> approvalEntity = refreshEntity.getObject().getApprovelist();
            List<CViewModel> vms = new ArrayList<>();
            if (approvalEntity != null) {
                for (int i = 0; i < approvalEntity.size(); i++) {
                    ApprovalListBean.ApprovalEntity approveEntiy = approvalEntity.get(i);
                    // otherView here is the parameter captured at this call, not the observable
                    // field.
                    if (otherView) {
                        vms.add(new MessageApprovalItemViewModel(approveEntiy, () -> {
                            Intent intent = new Intent(getViewDataBinding().getRoot().getContext(), ShenPiDetailActivity.class);
                            // Both item kinds open the same detail page with the document id. The
                            // type extra is added only when the host is CopyMineApprovalActivity,
                            // and the navigation uses request code 10.
                            intent.putExtra("id", "" + approveEntiy.getDocid());
                            if (getViewDataBinding().getRoot().getContext() instanceof CopyMineApprovalActivity) {
                                intent.putExtra("type", "" + approveEntiy.getType());
                            }
                            navigator.navigateWithResult(intent, 10);
                        }, navigator, messageHelper));
                    } else {
                        vms.add(new WaitApprovalItemViewModel(approveEntiy, () -> {
                            Intent intent = new Intent(getViewDataBinding().getRoot().getContext(), ShenPiDetailActivity.class);
                            intent.putExtra("id", "" + approveEntiy.getDocid());
                            if (getViewDataBinding().getRoot().getContext() instanceof CopyMineApprovalActivity) {
                                intent.putExtra("type", "" + approveEntiy.getType());
                            }
                            navigator.navigateWithResult(intent, 10);
                        }, navigator, messageHelper));
                    }
                }
            }
            // The answer's type and position pass through unchanged, so the binder still sees 1
            // for a first page and 3 for a later page.
            return new RefreshResult<>(refreshEntity.getType(), vms, refreshEntity.getPosition());
        });
        // The item layout must match the view model kind chosen above.
        if (otherView) {
            BindingUtils.bindAdapterWithDefaultBinder(getViewDataBinding().recyclerView, itemVms, BindingUtils.getViewProviderForStaticLayout(R.layout.view_message_approval_item));
        } else {
            BindingUtils.bindAdapterWithDefaultBinder(getViewDataBinding().recyclerView, itemVms, BindingUtils.getViewProviderForStaticLayout(R.layout.view_wait_approval_item));

        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public Observable<RefreshResult<List<CViewModel>>> itemVms;
    /**
     * Field initializers run before the constructor body, so this shared observer already exists
     * when the refresh listeners subscribe it.
     */
    Observer observer = new BaseObserver<ApprovalListBean>(getViewDataBinding().getRoot().getContext()) {
        @Override
        protected void onHandleSuccess(HttpResponse<ApprovalListBean> t) {
            getViewDataBinding().refreshLayout.finishRefreshing();
            getViewDataBinding().refreshLayout.finishLoadmore();
            // Page 1 is sent as type 1. A later page is sent as type 3 only if it still equals
            // page, so a late answer for page 2 after page has moved to 3 is dropped.
            if (t.getData().getCurrentPage() == 1) {
                itemsSource.onNext(new RefreshResult<>(1, t.getData()));
            } else if (t.getData().getCurrentPage() == page) {
                itemsSource.onNext(new RefreshResult<>(3, t.getData()));
            }
            // The empty-view check is told whether this answer was the first page.
            FloatViewUtils.showEmptyView(t.getData().getCurrentPage() == 1, getViewDataBinding().recyclerView, t.getData().getApprovelist(), getViewDataBinding().emptyLayout, "没有数据", R.drawable.icon_examine);
        }

        @Override
        protected void onHandleError(int code, String msg) {
            super.onHandleError(code, msg);
            getViewDataBinding().refreshLayout.finishLoadmore();
            getViewDataBinding().refreshLayout.finishRefreshing();
            // The error view is treated as the first page only when page is 1, and this is checked
            // before the counter is lowered.
            FloatViewUtils.showErrorView(page == 1, getViewDataBinding().recyclerView, null, getViewDataBinding().emptyLayout, "服务器错误",R.drawable.icon_examine);
            if (page > 1) {
                page--;
            }
        }
    };

    /**
     * Seeded with an empty bean so that new subscribers get a value at once. The observer reads it
     * only in callbacks, after construction has finished.
     */
    private BehaviorSubject<RefreshResult<ApprovalListBean>> itemsSource = BehaviorSubject.createDefault(new RefreshResult<>(3, new ApprovalListBean()));
}
