/*
 * Drives a paged, pull-to-refresh message list and turns each message into a clickable item view
 * model. The refresh layout's listener requests a page, and the shared observer finishes the
 * spinners and pushes the response into the itemsSource subject. It then broadcasts the unread
 * count and toggles the empty view. itemVms maps every emission into item view models whose click
 * handler picks a detail screen by btype and type. page, totalPage and the type filter are shared
 * between the listener, the observer and the ChangeMessageEvent handler registered in onCreate.
 */
package com.selnodex.control.fragment;

import android.content.Intent;
import android.databinding.ViewDataBinding;

import com.selnodex.R;
import com.selnodex.base.BaseObserver;
import com.selnodex.control.activity.CalenderActivity;
import com.selnodex.control.activity.MessageDetailActivity;
import com.selnodex.control.activity.NewsDetailActivity;
import com.selnodex.control.activity.ShenPiDetailActivity;
import com.selnodex.control.activity.SignActivity;
import com.selnodex.control.adapter.MessageItemViewModel;
import com.selnodex.databinding.FragmentMessageBinding;
import com.selnodex.inteface.CViewModel;
import com.selnodex.inteface.MessageHelper;
import com.selnodex.inteface.Navigator;
import com.selnodex.model.HttpResponse;
import com.selnodex.model.MessageBean;
import com.selnodex.model.MessageNewListBean;
import com.selnodex.model.RefreshResult;
import com.selnodex.model.event.ChangeMessageEvent;
import com.selnodex.model.event.MessageReadEvent;
import com.selnodex.service.RetrofitFactory;
import com.selnodex.utils.FloatViewUtils;
import com.selnodex.utils.RxBus;
import com.selnodex.utils.RxUtils;
import com.selnodex.view.refresh.RefreshListenerAdapter;
import com.selnodex.view.refresh.TwinklingRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;

public class MessageViewModel extends CViewModel<FragmentMessageBinding> {
    private int page = 1;
    private int totalPage = 0;
    private int type;

    /**
     * One observer serves both refresh and load-more, so it settles both spinners whichever
     * started the request.
     */
    Observer observer = new BaseObserver<MessageNewListBean>(getViewDataBinding().getRoot().getContext()) {
        @Override
        protected void onHandleSuccess(HttpResponse<MessageNewListBean> t) {
            getViewDataBinding().refreshLayout.finishRefreshing();
            getViewDataBinding().refreshLayout.finishLoadmore();
            // A null body is replaced by an empty bean so the reads below do not throw and the
            // list clears.
            if (t.getData() == null) {
                t.setData(new MessageNewListBean());
            }
            totalPage = t.getData().getTotalPage();
            // Page 1 is emitted as type 1; a later page is emitted as type 3 only if it equals the
            // page last requested, so a reply for any other page is dropped.
            if (t.getData().getCurrentPage() == 1) {
                itemsSource.onNext(new RefreshResult<>(1, t.getData()));
            } else if (t.getData().getCurrentPage() == page) {
                itemsSource.onNext(new RefreshResult<>(3, t.getData()));
            }
            // The unread count from every successful page is posted on the bus, not only from page
            // 1.
            MessageReadEvent messageReadEvent = new MessageReadEvent();
            messageReadEvent.setCount(t.getData().getUnreadNum());
            RxBus.getIntanceBus().post(messageReadEvent);
            FloatViewUtils.showEmptyView(t.getData().getCurrentPage() == 1,
                    getViewDataBinding().recyclerView,
                    t.getData().getList(),
                    getViewDataBinding().emptyLayout,
                    "你还没有收到任何消息通知~",
                    R.drawable.icon_news);
        }

        @Override
        protected void onHandleError(int code, String msg) {
            super.onHandleError(code, msg);
            getViewDataBinding().refreshLayout.finishLoadmore();
            getViewDataBinding().refreshLayout.finishRefreshing();
            FloatViewUtils.showErrorView(page == 1,
                    getViewDataBinding().recyclerView,
                    null,
                    getViewDataBinding().emptyLayout,
                    "服务器错误",
                    R.drawable.icon_news);
            // Rolls back the increment from onLoadMore, so the next pull asks for the same page
            // again: a failed page 3 leaves page at 2, and the next load-more requests 3.
            if (page > 1) {
                --page;
            }
        }
    };
    /**
     * Starts with an empty type-3 result, so subscribers to itemVms get an empty list before any
     * response arrives.
     */
    private BehaviorSubject<RefreshResult<MessageNewListBean>> itemsSource =
            BehaviorSubject.createDefault(new RefreshResult<MessageNewListBean>(3, new MessageNewListBean()));
    public Observable<RefreshResult<List<CViewModel>>> itemVms = itemsSource.map(messageListBeanRefreshResult -> {
        List<MessageNewListBean.MessageItemBean> approvalEntity = messageListBeanRefreshResult.getObject().getList();
        List<CViewModel> vms = new ArrayList<>();
        // A null list yields an empty item list rather than an error.
        if (approvalEntity != null) {
            for (MessageNewListBean.MessageItemBean linkMan : approvalEntity) {
                MessageItemViewModel vm = new MessageItemViewModel(linkMan, () -> {
                    if (linkMan.getBtype() == 1) {//通知
                        if (12 == linkMan.getType() || 13 == linkMan.getType()) {
                            // Types 12 and 13 open the calendar, and types 10 and 11 open sign-up.
                            // The navigation waits for updateNum, which runs it on both success
                            // and error. isUpdate is read before readornot is cleared below, so
                            // the captured flag keeps the unread state.
                            updateNum(linkMan.getId(), linkMan.getReadornot() == 1, () -> getNavigator().navigate(CalenderActivity.class));
                        } else if (10 == linkMan.getType() || 11 == linkMan.getType()) {//通知报名
                            updateNum(linkMan.getId(), linkMan.getReadornot() == 1, () -> getNavigator().navigate(SignActivity.class));
                        } else {
                            Intent intent = new Intent(getViewDataBinding().getRoot().getContext(), MessageDetailActivity.class);
                            intent.putExtra("data", linkMan.getId());
                            // The detail screen gets the unread flag under the key "isUpadte",
                            // spelled as the receiving side expects it.
                            intent.putExtra("isUpadte", linkMan.getReadornot() == 1);
                            getNavigator().navigate(intent);
                        }
                        // Marks the item read locally right away and redraws the list, without
                        // waiting for the server call.
                        linkMan.setReadornot(0);
                        getViewDataBinding().recyclerView.getAdapter().notifyDataSetChanged();
                    } else if (linkMan.getBtype() == 2) {//最新资讯
                        Intent intent = new Intent(getViewDataBinding().getRoot().getContext(), NewsDetailActivity.class);
                        intent.putExtra("data", linkMan.getId());
                        getNavigator().navigate(intent);
                    } else {//审批通知
                        Intent intent = new Intent(getViewDataBinding().getRoot().getContext(), ShenPiDetailActivity.class);
                        intent.putExtra("id", "" + linkMan.getId());
                        // Approval details start for a result with request code 10;
                        // onActivityResult refreshes the list when that screen returns 100.
                        getNavigator().navigateWithResult(intent, 10);
                    }
                }, getNavigator(), getMessageHelper());
                vms.add(vm);
            }
        }
        return new RefreshResult<>(messageListBeanRefreshResult.getType(), vms, messageListBeanRefreshResult.getPosition());
    });

    public MessageViewModel(ViewDataBinding viewDataBinding, Navigator navigator, MessageHelper messageHelper) {
        super(viewDataBinding, navigator, messageHelper);
        // The listener is attached before startRefresh, so the refresh started at the end of
        // construction is handled by it.
        getViewDataBinding().refreshLayout.setOverScrollRefreshShow(true);
        getViewDataBinding().refreshLayout.setEnableLoadmore(true);
        getViewDataBinding().refreshLayout.showRefreshingWhenOverScroll(true);
        getViewDataBinding().refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 1;
                RetrofitFactory.getInstance()
                        .getMessageList(page, "", type)
                        .compose(RxUtils.applySchedulers(getViewDataBinding()))
                        .subscribe(observer);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                ++page;
                // Stops without a request once page passes totalPage. With totalPage 2 and page 2,
                // a pull raises page to 3, and since 2 < 3 it only closes the spinner.
                if (totalPage < page) {
                    getViewDataBinding().refreshLayout.finishLoadmore();
                    return;
                }
                RetrofitFactory.getInstance()
                        .getMessageList(page, "", type)
                        .compose(RxUtils.applySchedulers(getViewDataBinding()))
                        .subscribe(observer);
            }
        });
        getViewDataBinding().refreshLayout.startRefresh();
    }

    /**
     * Calls the detail endpoint before navigating, and posts a count-less MessageReadEvent on
     * success only when the message was unread. afterListener runs on success and on error, so
     * navigation never depends on the call succeeding.
     */
    private void updateNum(long id, boolean isUpdate, AfterListener afterListener) {
        RetrofitFactory.getInstance().getMessageDetail(id, 0)
                .compose(RxUtils.applySchedulers(getViewDataBinding()))
                .subscribe(new BaseObserver<MessageBean>(getViewDataBinding().getRoot().getContext()) {
                    @Override
                    protected void onHandleSuccess(HttpResponse<MessageBean> t) {
                        if (isUpdate) {
                            RxBus.getIntanceBus().post(new MessageReadEvent());
                        }
                        afterListener.after();
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        afterListener.after();
                    }
                });
    }

    @Override
    public void onCreate() {
        // A ChangeMessageEvent switches the type filter used by later requests and reloads from
        // page 1.
        registerRxBus(ChangeMessageEvent.class, changeMessageEvent -> {
            type = changeMessageEvent.getType();
            getViewDataBinding().refreshLayout.startRefresh();
        });
    }

    public interface AfterListener {
        void after();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code 100 triggers a reload, whatever the request code.
        if (resultCode == 100)
            getViewDataBinding().refreshLayout.startRefresh();
    }
}
