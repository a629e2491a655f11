/*
 * Drives a pull-to-refresh list of pending approvals. Refresh and load-more requests share one
 * observer, which feeds results into a subject. The subject is mapped into item view models that
 * open a detail screen when clicked. The field page is shared by the refresh listener and that
 * observer: refresh resets it to 1, load-more raises it, and a failed load lowers it again. The
 * list reloads on startup, on a "refreshList" bus event, and when a result comes back with code
 * 100.
 */
package com.selnodex.control.activity;

import android.content.Intent;
import android.databinding.ViewDataBinding;

import com.selnodex.R;
import com.selnodex.base.BaseObserver;
import com.selnodex.control.adapter.NeedDealItemViewModel;
import com.selnodex.databinding.ActivityNeedDealBinding;
import com.selnodex.inteface.CViewModel;
import com.selnodex.inteface.MessageHelper;
import com.selnodex.inteface.Navigator;
import com.selnodex.model.ApprovalListBean;
import com.selnodex.model.HttpResponse;
import com.selnodex.model.RefreshResult;
import com.selnodex.service.RetrofitFactory;
import com.selnodex.utils.FloatViewUtils;
import com.selnodex.utils.RxUtils;
import com.selnodex.view.refresh.RefreshListenerAdapter;
import com.selnodex.view.refresh.TwinklingRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;

public class NeedDealViewModel extends CViewModel<ActivityNeedDealBinding> {
    private int page = 1;
    /**
     * Field initializers run after super(...) returns, so getViewDataBinding() is usable here.
     * Both refresh and load-more subscribe this same instance.
     */
    Observer observer = new BaseObserver<ApprovalListBean>(getViewDataBinding().getRoot().getContext()) {
        @Override
        protected void onHandleSuccess(HttpResponse<ApprovalListBean> t) {
            getViewDataBinding().refreshLayout.finishRefreshing();
            getViewDataBinding().refreshLayout.finishLoadmore();
            // A response is used only if it is for page 1 or for the page currently wanted. For
            // example, if load-more asked for page 3 and a refresh then reset page to 1, the late
            // page-3 response matches neither and is dropped.
            if (t.getData().getCurrentPage() == 1) {
                itemsSource.onNext(new RefreshResult<>(1, t.getData()));
            } else if (t.getData().getCurrentPage() == page) {
                itemsSource.onNext(new RefreshResult<>(3, t.getData()));
            }
        }

        @Override
        protected void onHandleError(int code, String msg) {
            super.onHandleError(code, msg);
            getViewDataBinding().refreshLayout.finishLoadmore();
            getViewDataBinding().refreshLayout.finishRefreshing();
            // The first argument tells the helper whether the failure hit the first page.
            FloatViewUtils.showErrorView(page == 1, getViewDataBinding().recyclerView, null, getViewDataBinding().emptyLayout, "服务器错误", R.drawable.icon_examine);
            // Keeps page at 1 or above; a failed first-page refresh leaves it at 1.
            if (page > 1) {
                page--;
            }
        }
    };
    /**
     * The seed value means a subscriber to itemVms gets an emission at once, before any request
     * finishes.
     */
    private BehaviorSubject<RefreshResult<ApprovalListBean>> itemsSource = BehaviorSubject.createDefault(new RefreshResult<>(3, new ApprovalListBean()));
    public Observable<RefreshResult<List<CViewModel>>> itemVms;


    protected NeedDealViewModel(ViewDataBinding viewDataBinding, Navigator navigator, MessageHelper messageHelper) {
        super(viewDataBinding, navigator, messageHelper);
        // Each emission is rebuilt into fresh item view models, so a load-more emission carries
        // only that page's items along with its type and position.
        itemVms = itemsSource
                .map(refreshEntity -> {
                    List<ApprovalListBean.ApprovalEntity> approvalEntity = refreshEntity.getObject().getApprovelist();
                    List<CViewModel> vms = new ArrayList<>();
                    // A bean without an approval list gives an empty list rather than an error.
                    if (approvalEntity != null) {
                        for (ApprovalListBean.ApprovalEntity approveEntiy : approvalEntity) {
                            vms.add(new NeedDealItemViewModel(approveEntiy, () -> {
                                Intent intent = new Intent(getViewDataBinding().getRoot().getContext(), ShenPiDetailActivity.class);
                                // The document id is passed as a string extra; request code 10
                                // lets the result come back through onActivityResult.
                                intent.putExtra("id", "" + approveEntiy.getDocid());
                                navigator.navigateWithResult(intent, 10);
                            }, navigator, messageHelper));
                        }
                    }

                    return new RefreshResult<>(refreshEntity.getType(), vms, refreshEntity.getPosition());
                });
        getViewDataBinding().refreshLayout.setOverScrollRefreshShow(true);
        getViewDataBinding().refreshLayout.setEnableLoadmore(true);
        getViewDataBinding().refreshLayout.showRefreshingWhenOverScroll(true);
        // The listener is set before startRefresh below, so it is already in place when the first
        // refresh starts.
        getViewDataBinding().refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 1;
                // The second argument is sent as an empty string on both refresh and load-more.
                RetrofitFactory.getInstance().getMyApproveList(page, "").compose(RxUtils.applySchedulers(getViewDataBinding())).subscribe(observer);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The page is raised before the request is made; a failed load-more lowers it
                // again so the retry asks for the same page.
                page++;
                RetrofitFactory.getInstance().getMyApproveList(page, "").compose(RxUtils.applySchedulers(getViewDataBinding())).subscribe(observer);

            }
        });

        getViewDataBinding().refreshLayout.startRefresh();
    }

    @Override
    public void onCreate() {
        // Any other String posted on the bus is ignored.
        registerRxBus(String.class, event -> {
            if ("refreshList".equals(event)) {
                getViewDataBinding().refreshLayout.startRefresh();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, so a result of 100 from any request code triggers a reload.
        if(resultCode==100){
            getViewDataBinding().refreshLayout.startRefresh();
        }
    }
}
