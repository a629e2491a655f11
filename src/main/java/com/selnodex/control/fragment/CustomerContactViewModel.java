/*
 * Loads the contacts of one customer page by page into a pull-to-refresh list and turns each page
 * into item view models. The constructor sets up the divider and the refresh layout, then installs
 * refresh and load-more listeners that request a page for mCustomer. It starts a refresh at once
 * and runs it again whenever a RefreshCustomerContactEvent arrives. Every response goes to one
 * shared observer, which records the total page count and pushes the data into itemsSource;
 * itemVms maps each pushed result into a list of CustomerContactItemViewModel. page and totalPage
 * are shared by the listeners and the observer.
 */
package com.selnodex.control.fragment;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;

import com.selnodex.R;
import com.selnodex.base.BaseObserver;
import com.selnodex.control.activity.CRMContactAddActivity;
import com.selnodex.control.adapter.CustomerContactItemViewModel;
import com.selnodex.databinding.FragmentCustomerContactBinding;
import com.selnodex.inteface.CViewModel;
import com.selnodex.inteface.MessageHelper;
import com.selnodex.inteface.Navigator;
import com.selnodex.model.CustomerBean;
import com.selnodex.model.CustomerContactBean;
import com.selnodex.model.HttpResponse;
import com.selnodex.model.LinkManBean;
import com.selnodex.model.RefreshResult;
import com.selnodex.model.event.RefreshCustomerContactEvent;
import com.selnodex.service.RetrofitFactory;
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

public class CustomerContactViewModel extends CViewModel<FragmentCustomerContactBinding> {
    /**
     * page is the last page requested, starting at 1; totalPage comes from the latest successful
     * response and stays 0 until one arrives.
     */
    private int page = 1;
    private int totalPage = 0;

    protected CustomerContactViewModel(ViewDataBinding viewDataBinding, Navigator navigator, MessageHelper messageHelper) {
        super(viewDataBinding, navigator, messageHelper);
        Paint paint = new Paint();
        paint.setStrokeWidth(1);
        // A divider with stroke width 1 in the separation color is drawn between rows, and
        // showLastDivider adds one after the last row too.
        paint.setColor(ContextCompat.getColor(getViewDataBinding().getRoot().getContext(), R.color.separation_new));
        ((FragmentCustomerContactBinding) getViewDataBinding()).recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getViewDataBinding().getRoot().getContext()).paint(paint).showLastDivider().build());
        ((FragmentCustomerContactBinding) getViewDataBinding()).refreshLayout.setOverScrollRefreshShow(true);
        ((FragmentCustomerContactBinding) getViewDataBinding()).refreshLayout.setEnableLoadmore(true);
        ((FragmentCustomerContactBinding) getViewDataBinding()).refreshLayout.showRefreshingWhenOverScroll(true);

        ((FragmentCustomerContactBinding) getViewDataBinding()).refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A refresh always restarts from page 1.
                page = 1;
                RetrofitFactory
                        .getInstance()
                        .showCrmLinkmanList(mCustomer.getId(), page)
                        .compose(RxUtils.applySchedulers(getViewDataBinding()))
                        .subscribe(observer);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // page is incremented before the comparison. With totalPage 3 and page 3 the check
                // sees 4, so the load-more animation just ends and no request is made.
                if (totalPage < ++page) {
                    ((FragmentCustomerContactBinding) getViewDataBinding()).refreshLayout.finishLoadmore();
                } else {
                    RetrofitFactory
                            .getInstance()
                            .showCrmLinkmanList(mCustomer.getId(), page)
                            .compose(RxUtils.applySchedulers(getViewDataBinding()))
                            .subscribe(observer);
                }
            }

        });
        ((FragmentCustomerContactBinding) getViewDataBinding()).refreshLayout.startRefresh();
        // Posting a RefreshCustomerContactEvent reloads the list from page 1 through the same
        // refresh path.
        registerRxBus(RefreshCustomerContactEvent.class, refreshCustomerContactEvent -> {
            ((FragmentCustomerContactBinding) getViewDataBinding()).refreshLayout.startRefresh();
        });
    }

    /**
     * Field initializers run after super returns and before the rest of the constructor body, so
     * this observer and itemsSource already exist when the listeners are installed and the first
     * refresh starts. Refresh and load-more both subscribe this one instance.
     */
    Observer observer = new BaseObserver<CustomerContactBean>(getViewDataBinding().getRoot().getContext()) {
        @Override
        protected void onHandleSuccess(HttpResponse<CustomerContactBean> t) {
            ((FragmentCustomerContactBinding) getViewDataBinding()).refreshLayout.finishRefreshing();
            ((FragmentCustomerContactBinding) getViewDataBinding()).refreshLayout.finishLoadmore();
            totalPage = t.getData().getTotalPage();
            // A response for page 1 is emitted as type 1 and one for the current page as type 3;
            // any other page is dropped. For example, if a refresh resets page to 1 while a page-3
            // request is in flight, the late page-3 answer never reaches the list.
            if (t.getData().getCurrentPage() == 1) {
                itemsSource.onNext(new RefreshResult(1, t.getData()));
            } else if (t.getData().getCurrentPage() == page) {
                itemsSource.onNext(new RefreshResult(3, t.getData()));
            }
            // Whether to show the empty view is decided only on the first page, judged from this
            // response's list.
            FloatViewUtils.showEmptyView(t.getData().getCurrentPage() == 1, ((FragmentCustomerContactBinding) getViewDataBinding()).recyclerView, t.getData().getList(), ((FragmentCustomerContactBinding) getViewDataBinding()).emptyLayout, "没有数据", R.drawable.icon_examine);
        }

        @Override
        protected void onHandleError(int code, String msg) {
            super.onHandleError(code, msg);
            ((FragmentCustomerContactBinding) getViewDataBinding()).refreshLayout.finishLoadmore();
            ((FragmentCustomerContactBinding) getViewDataBinding()).refreshLayout.finishRefreshing();
            // The error view likewise applies only when page is 1.
            FloatViewUtils.showErrorView(page == 1, ((FragmentCustomerContactBinding) getViewDataBinding()).recyclerView, null, ((FragmentCustomerContactBinding) getViewDataBinding()).emptyLayout, "服务器错误", R.drawable.icon_examine);
            if (page > 1) {
                // On failure page steps back, so the next load-more asks for the same page again:
                // a failed page 3 leaves page at 2 and the following load-more requests 3. Page 1
                // is never decremented.
                page--;
            }
        }
    };
    private CustomerBean.Customer mCustomer;

    @Override
    public void onCreate() {
        // The customer comes from the intent extra "data"; the page requests call
        // mCustomer.getId(), so they rely on this assignment having happened.
        mCustomer = (CustomerBean.Customer) getIntent().getSerializableExtra("data");
    }


    public Action onAddAction = new Action() {
        @Override
        public void run() throws Exception {
            // Opens CRMContactAddActivity with only the customer, while a row's action also passes
            // that row's linkman.
            Intent intent = new Intent(getViewDataBinding().getRoot().getContext(), CRMContactAddActivity.class);
            intent.putExtra("data", mCustomer);
            getNavigator().navigate(intent);
        }
    };
    /**
     * Starts with a type 3 result over an empty CustomerContactBean, so a subscriber to itemVms
     * receives an emission right away, before any page loads.
     */
    private BehaviorSubject<RefreshResult<CustomerContactBean>> itemsSource = BehaviorSubject.createDefault(new RefreshResult<CustomerContactBean>(3, new CustomerContactBean()));
    public Observable<RefreshResult<List<CViewModel>>> itemVms = itemsSource.map(customerBeanRefreshResult -> {
        // A null list yields an empty view-model list; the type and position of the incoming
        // result are carried over unchanged.
        List<LinkManBean> approvalEntity = customerBeanRefreshResult.getObject().getList();
        List<CViewModel> vms = new ArrayList<>();
        if (approvalEntity != null) {
            for (LinkManBean linkMan : approvalEntity) {
                // Each row's action opens CRMContactAddActivity with the customer and that row's
                // linkman.
                vms.add(new CustomerContactItemViewModel(linkMan, new Action() {
                    @Override
                    public void run() throws Exception {
                        Intent intent = new Intent(getViewDataBinding().getRoot().getContext(), CRMContactAddActivity.class);
                        intent.putExtra("data", mCustomer);
                        intent.putExtra("linkman", linkMan);
                        getNavigator().navigate(intent);
                    }
                }, getNavigator(), getMessageHelper()));
            }
        }
        return new RefreshResult<List<CViewModel>>(customerBeanRefreshResult.getType(), vms, customerBeanRefreshResult.getPosition());
    });
}
