/*
 * Drives a paged customer list screen. Pulling the refresh layout, the search key or the search
 * action asks showCrmCustomerList for page 1 with the trimmed search text and the month filter.
 * Pulling to load more asks for the next page until totalPage is passed. One shared observer takes
 * every page, records totalPage and pushes the page into itemsSource, a BehaviorSubject that
 * itemVms maps into CustomerItemViewModel rows. Tapping a row opens CustomerDetailActivity with
 * that customer and remembers it, so a later Customer event on the Rx bus can copy its type back
 * onto that same object.
 */
package com.selnodex.control.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import com.selnodex.R;
import com.selnodex.base.BaseObserver;
import com.selnodex.control.adapter.CustomerItemViewModel;
import com.selnodex.databinding.ActivityCustomerBinding;
import com.selnodex.inteface.CViewModel;
import com.selnodex.inteface.MessageHelper;
import com.selnodex.inteface.Navigator;
import com.selnodex.model.CustomerBean;
import com.selnodex.model.HttpResponse;
import com.selnodex.model.RefreshResult;
import com.selnodex.model.event.CustomerRefreshEvent;
import com.selnodex.service.RetrofitFactory;
import com.selnodex.utils.FloatViewUtils;
import com.selnodex.utils.RxUtils;
import com.selnodex.view.RecycleviewDivider.HorizontalDividerItemDecoration;
import com.selnodex.view.refresh.RefreshListenerAdapter;
import com.selnodex.view.refresh.TwinklingRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;

public class CustomerViewModel extends CViewModel<ActivityCustomerBinding> {
    /**
     * Holds the latest page result. Its default of an empty CustomerBean with type 3 means itemVms
     * gives a subscriber an empty list before any response arrives.
     */
    private BehaviorSubject<RefreshResult<CustomerBean>> itemsSource;
    public Observable<RefreshResult<List<CViewModel>>> itemVms;
    /**
     * The whole last successful response, set on every success, for bindings that read fields
     * beyond its list.
     */
    public ObservableField<CustomerBean> mCustomerBean = new ObservableField<>();
    /**
     * Customer whose detail screen was opened last. It is null until a row is tapped, and the bus
     * handler in onCreate does nothing while it is null.
     */
    private CustomerBean.Customer mDealCustomer = null;

    /**
     * Page most recently asked for, starting at 1. A refresh resets it to 1, load-more raises it
     * before asking, and a failed load-more lowers it again so the same page is asked for next
     * time.
     */
    private int page = 1;
    /**
     * Total page count from the latest successful response. It is 0 until one arrives, so a
     * load-more before then stops at once, since 0 < 2.
     */
    private int totalPage = 0;

    /**
     * Month filter sent with every request; each search path clears it before refreshing.
     */
    private String month = "";

    /**
     * Starting the refresh animation triggers onRefresh below, which makes the actual request for
     * page 1.
     */
    public Action onSearchAction = ()->{
        month = "";
        getViewDataBinding().refreshLayout.startRefresh();
    };

    public Action newCustomerAction = ()->{

    };

    protected CustomerViewModel(ViewDataBinding viewDataBinding, Navigator navigator, MessageHelper messageHelper){
        super(viewDataBinding, navigator, messageHelper);

        // Another screen posting a CustomerRefreshEvent reloads the list from page 1 through the
        // same refresh path.
        registerRxBus(CustomerRefreshEvent.class, customerRefreshEvent -> {
            getViewDataBinding().refreshLayout.startRefresh();
        });

        itemsSource = BehaviorSubject.createDefault(new RefreshResult<>(3,new CustomerBean()));
        // Each emission is rebuilt into fresh item view models. A null list gives an empty list,
        // and type and position are carried over unchanged.
        itemVms = itemsSource.map(customerBeanRefreshResult -> {
            List<CustomerBean.Customer> approvalEntity =customerBeanRefreshResult.getObject().getList();
            List<CViewModel> vms = new ArrayList<>();
            if (approvalEntity != null) {
                for (final CustomerBean.Customer approveEntiy: approvalEntity) {
                    // The click callback captures this loop's customer, so each row opens the
                    // detail screen for its own customer.
                    vms.add(new CustomerItemViewModel(approveEntiy, () -> {
                        Intent intent = new Intent(getViewDataBinding().getRoot().getContext(), CustomerDetailActivity.class);
                        intent.putExtra("data", approveEntiy);
                        // Kept so that the Customer event handled in onCreate can update this very
                        // object after the detail screen changes it.
                        mDealCustomer = approveEntiy;

                        getNavigator().navigate(intent);
                    }, getNavigator(), getMessageHelper()));
                }
            }
            return new RefreshResult<>(customerBeanRefreshResult.getType(),vms,customerBeanRefreshResult.getPosition());
        });

        // Builds a divider of stroke width 1 in the separation colour between rows, and also after
        // the last row.
        Paint paint = new Paint();
        paint.setStrokeWidth(1);
        paint.setColor(ContextCompat.getColor(getViewDataBinding().getRoot().getContext(), R.color.separation_new));
        getViewDataBinding().recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(
                getViewDataBinding().getRoot().getContext()).paint(paint).showLastDivider().build());

        getViewDataBinding().refreshLayout.setOverScrollRefreshShow(true);
        getViewDataBinding().refreshLayout.setEnableLoadmore(true);
        getViewDataBinding().refreshLayout.showRefreshingWhenOverScroll(true);
        getViewDataBinding().refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A refresh always restarts from page 1 with whatever is in the search box at that
                // moment.
                page = 1;
                RetrofitFactory.getInstance().showCrmCustomerList(page,getViewDataBinding().etValue.getText().toString().trim(),month)
                        .compose(RxUtils.applySchedulers(getViewDataBinding()))
                        .subscribe(observer);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Example: with totalPage 3 and page 3, page becomes 4, 3 < 4 holds, and loading
                // stops with no request. With page 2 it becomes 3 and page 3 is fetched.
                page++;
                if(totalPage < page){
                    getViewDataBinding().refreshLayout.finishLoadmore();
                }else{
                    RetrofitFactory.getInstance().showCrmCustomerList(page,getViewDataBinding().etValue.getText().toString().trim(),month)
                            .compose(RxUtils.applySchedulers(getViewDataBinding()))
                            .subscribe(observer);
                }
            }
        });

        // Only the keyboard's search key acts: it hides the keyboard, clears month and starts a
        // refresh. Returning false leaves the editor's default handling in place.
        getViewDataBinding().etValue.setOnEditorActionListener((v,actionId,event)->{
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                InputMethodManager imm = (InputMethodManager)getViewDataBinding().getRoot().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getViewDataBinding().getRoot().getWindowToken(), 0);
                }
                month = "";
                getViewDataBinding().refreshLayout.startRefresh();
            }
            return false;
        });

        // Loads page 1 as soon as the view model is built. observer is already set here because
        // field initializers run before the rest of the constructor body.
        getViewDataBinding().refreshLayout.startRefresh();
    }

    @Override
    public void onCreate() {
        // Registered here rather than in the constructor. A posted customer copies only its type
        // onto the customer last opened from this list.
        registerRxBus(CustomerBean.Customer.class, new Consumer<CustomerBean.Customer>() {
            @Override
            public void accept(CustomerBean.Customer customer) throws Exception {
                if(mDealCustomer != null){
                    mDealCustomer.setType(customer.getType());
                }
            }
        });
    }

    /**
     * One observer serves both refresh and load-more, so results are told apart by the page number
     * in the response rather than by which call made the request.
     */
    Observer observer = new BaseObserver<CustomerBean>(getViewDataBinding().getRoot().getContext()) {

        @Override
        protected void onHandleSuccess(HttpResponse<CustomerBean> t) {
            getViewDataBinding().refreshLayout.finishRefreshing();
            getViewDataBinding().refreshLayout.finishLoadmore();
            totalPage = t.getData().getTotalPage();

            mCustomerBean.set(t.getData());

            // Page 1 is emitted with type 1. Any other page is emitted with type 3 only when it
            // equals page, so a load-more reply that arrives after a refresh has reset page to 1
            // does not reach the list.
            if(t.getData().getCurrentPage() == 1){
                itemsSource.onNext(new RefreshResult<>(1,t.getData()));
            } else if(t.getData().getCurrentPage() == page){
                itemsSource.onNext(new RefreshResult<>(3,t.getData()));
            }

            // Passes whether this is the first page, together with the list, so the helper can
            // decide whether the empty layout replaces the list.
            FloatViewUtils.showEmptyView(t.getData().getCurrentPage() == 1,getViewDataBinding().recyclerView,t.getData().getList(),
                    getViewDataBinding().emptyLayout,"没有数据",R.drawable.icon_examine);
        }

        @Override
        protected void onHandleError(int code, String msg) {
            super.onHandleError(code, msg);
            getViewDataBinding().refreshLayout.finishLoadmore();
            getViewDataBinding().refreshLayout.finishRefreshing();
            // The month filter is cleared on any failure, so the next request goes out without it.
            month = "";

            // The error view gets page == 1 before page is rolled back. Example: a failed page 3
            // sets page back to 2, and the next load-more asks for page 3 again.
            FloatViewUtils.showErrorView(page == 1,getViewDataBinding().recyclerView,null,
                    getViewDataBinding().emptyLayout,"服务器错误",R.drawable.icon_examine);
            if (page > 1) {
                page--;
            }
        }
    };
}
