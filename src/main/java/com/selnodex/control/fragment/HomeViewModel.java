/*
 * Drives the home screen's bound fields. Six Actions open feature screens through the Navigator.
 * Each pull-to-refresh, started on creation and again on ChangeCompanyEvent, fires four
 * independent requests: banner images, unread messages, today's attendance and the first news
 * page. Attendance goes through showClock, which picks the first start shift and the last end
 * shift and fills the start/end fields. News goes into newsSource, whose latest value itemVms
 * turns into NewsItemViewModels. Only the news request, on success or error, ends the refresh
 * animation.
 */
package com.selnodex.control.fragment;

import android.content.Intent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;

import com.selnodex.base.BaseObserver;
import com.selnodex.control.activity.CalenderActivity;
import com.selnodex.control.activity.CustomerActivity;
import com.selnodex.control.activity.NeedDealActivity;
import com.selnodex.control.activity.NewsDetailActivity;
import com.selnodex.control.activity.OALookActivity;
import com.selnodex.control.activity.ShengPiActivity;
import com.selnodex.control.activity.SignActivity;
import com.selnodex.control.adapter.NewsItemViewModel;
import com.selnodex.databinding.FragmentHomeBinding;
import com.selnodex.inteface.CViewModel;
import com.selnodex.inteface.MessageHelper;
import com.selnodex.inteface.Navigator;
import com.selnodex.model.ClockBean;
import com.selnodex.model.HomeMessageBean;
import com.selnodex.model.HttpResponse;
import com.selnodex.model.ImageBean;
import com.selnodex.model.NewsBean;
import com.selnodex.model.NewsListBean;
import com.selnodex.model.RefreshResult;
import com.selnodex.model.event.ChangeCompanyEvent;
import com.selnodex.model.event.HomeRefreshEvent;
import com.selnodex.net.BaseMap;
import com.selnodex.net.BaseNetUtis;
import com.selnodex.net.DateCallBack;
import com.selnodex.net.Url;
import com.selnodex.service.RetrofitFactory;
import com.selnodex.utils.AccountUtils;
import com.selnodex.utils.RxBus;
import com.selnodex.utils.RxUtils;
import com.selnodex.view.refresh.RefreshListenerAdapter;
import com.selnodex.view.refresh.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.subjects.BehaviorSubject;

/**
 * 首页：轮播图、功能入口、今日考勤（第一次上班和最后一次下班）、待办提示和新闻资讯，下拉刷新全部重新加载。
 */
public class HomeViewModel extends CViewModel<FragmentHomeBinding> {
    /**
     * When run, each Action opens one fixed screen through the Navigator.
     */
    public final Action signAction = () -> getNavigator().navigate(SignActivity.class);
    public final Action approvalAction = () -> getNavigator().navigate(ShengPiActivity.class);
    public final Action customAction = () -> getNavigator().navigate(CustomerActivity.class);
    public final Action infoAction = () -> getNavigator().navigate(OALookActivity.class);
    public final Action attendanceAction = () -> getNavigator().navigate(CalenderActivity.class);
    public final Action needAction = () -> getNavigator().navigate(NeedDealActivity.class);

    /** 排班提示（如“上班时间09:00”），无排班时为 null，不显示。 */
    public final ObservableField<String> startClock = new ObservableField<>();
    /**
     * Hint for the last end shift, null when today has no even-sorted shift.
     */
    public final ObservableField<String> endClock = new ObservableField<>();
    /** 考勤结果（正常、迟到、早退、缺卡、外勤、请假），没有记录时为 null，不显示。 */
    public final ObservableField<String> startType = new ObservableField<>();
    /**
     * Result text for the end record, null when there is none.
     */
    public final ObservableField<String> endType = new ObservableField<>();
    /**
     * Today's chosen start and end records, null when absent or when the record's time is 0.
     */
    public final ObservableField<ClockBean.Record> startAttendance = new ObservableField<>();
    public final ObservableField<ClockBean.Record> endAttendance = new ObservableField<>();
    /**
     * Latest unread-message data; a null body also clears it.
     */
    public final ObservableField<HomeMessageBean> homeMessageBean = new ObservableField<>();

    /**
     * Seeded with an empty full-replace result, so a new subscriber gets an empty list at once.
     * BehaviorSubject replays the latest news to each subscriber.
     */
    private final BehaviorSubject<RefreshResult<List<NewsBean>>> newsSource =
            BehaviorSubject.createDefault(new RefreshResult<>(1, new ArrayList<>()));
    /**
     * Each emission builds fresh item view models. The click lambda captures its own news, so each
     * row opens NewsDetailActivity with that item's id as the "data" extra. The result type passes
     * through unchanged.
     */
    public final Observable<RefreshResult<List<CViewModel>>> itemVms = newsSource.map(result -> {
        List<CViewModel> vms = new ArrayList<>();
        for (NewsBean news : result.getObject()) {
            vms.add(new NewsItemViewModel(news, () -> {
                Intent intent = new Intent(getViewDataBinding().getRoot().getContext(), NewsDetailActivity.class);
                intent.putExtra("data", news.getId());
                getNavigator().navigate(intent);
            }, getNavigator(), getMessageHelper()));
        }
        return new RefreshResult<>(result.getType(), vms);
    });

    /**
     * Load-more is turned off, and every pull-to-refresh reruns load(). The listener is already in
     * place before onCreate starts the first refresh.
     */
    public HomeViewModel(ViewDataBinding viewDataBinding, Navigator navigator, MessageHelper messageHelper) {
        super(viewDataBinding, navigator, messageHelper);
        getViewDataBinding().refreshLayout.setEnableLoadmore(false);
        getViewDataBinding().refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                load();
            }
        });
    }

    @Override
    public void onCreate() {
        // 切换公司后首页的数据属于新公司，重新加载
        registerRxBus(ChangeCompanyEvent.class, event -> getViewDataBinding().refreshLayout.startRefresh());
        // Starts the first refresh; data is fetched only in load(), which the refresh listener
        // calls.
        getViewDataBinding().refreshLayout.startRefresh();
    }

    /**
     * The four requests are sent together, with no ordering between them. Each updates only its
     * own part of the screen, so a failed request leaves the other parts showing what they last
     * received.
     */
    private void load() {
        // 主页面据此重新取公司列表，更新左上角的公司名
        RxBus.getIntanceBus().post(new HomeRefreshEvent());
        BaseNetUtis.getInstance().post(Url.getAPPOABannerList,
                new BaseMap<>().setShowProgress(false).setPathSegments("getAPPOABannerList"),
                new DateCallBack<List<ImageBean>>() {
                    @Override
                    public void onSuccess(int flag, List<ImageBean> data) {
                        // 空列表不能交给轮播控件（按条数取模）
                        if (flag == 2) {
                            // Data is applied only when the callback flag is 2, and an empty list
                            // is passed on as null.
                            getViewDataBinding().bannar.setDate(data == null || data.isEmpty() ? null : data);
                        }
                    }
                });
        // A non-null result is also posted on RxBus to any subscriber of HomeMessageBean.
        RetrofitFactory.getInstance().getMessageUnread(AccountUtils.getUserInfo().getId())
                .compose(RxUtils.applySchedulers(getViewDataBinding()))
                .subscribe(new BaseObserver<HomeMessageBean>(getViewDataBinding().getRoot().getContext()) {
                    @Override
                    protected void onHandleSuccess(HttpResponse<HomeMessageBean> t) {
                        homeMessageBean.set(t.getData());
                        if (t.getData() != null) {
                            RxBus.getIntanceBus().post(t.getData());
                        }
                    }
                });
        // The date comes from the device clock. Calendar months are 0-based, so March (2) is sent
        // as 3.
        Calendar today = Calendar.getInstance();
        RetrofitFactory.getInstance().getYearMonthDayV2(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH))
                .compose(RxUtils.applySchedulers(getViewDataBinding()))
                .subscribe(new BaseObserver<ClockBean>(getViewDataBinding().getRoot().getContext()) {
                    @Override
                    protected void onHandleSuccess(HttpResponse<ClockBean> t) {
                        // A null body becomes an empty ClockBean, which sets every attendance
                        // field to null.
                        showClock(t.getData() == null ? new ClockBean() : t.getData());
                    }
                });
        // Fetches only page 1, and the result replaces the whole news list (type 1). Both success
        // and error end the refresh animation.
        RetrofitFactory.getInstance().getNewsList(1)
                .compose(RxUtils.applySchedulers(getViewDataBinding()))
                .subscribe(new BaseObserver<NewsListBean>(getViewDataBinding().getRoot().getContext()) {
                    @Override
                    protected void onHandleSuccess(HttpResponse<NewsListBean> t) {
                        getViewDataBinding().refreshLayout.finishRefreshing();
                        // A null body or null list shows an empty news list.
                        List<NewsBean> list = t.getData() == null ? null : t.getData().getList();
                        newsSource.onNext(new RefreshResult<>(1, list == null ? new ArrayList<>() : list));
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        super.onHandleError(code, msg);
                        getViewDataBinding().refreshLayout.finishRefreshing();
                    }
                });
    }

    /**
     * 上班取第一个单数序号的班次，下班取最后一个双数序号的班次；记录按 clocktimeId 对上班次，
     * 对不上的（自由打卡）按出现顺序轮流记作上班、下班，与打卡日历的做法相同。
     */
    private void showClock(ClockBean bean) {
        // start is the odd sort with the lowest value, and end is the even sort with the highest.
        // For example, sorts 1, 2, 3 and 4 give start 1 and end 4.
        ClockBean.Clocktime start = null;
        ClockBean.Clocktime end = null;
        List<ClockBean.Clocktime> times = bean.getClocktime() == null ? new ArrayList<>() : bean.getClocktime();
        for (ClockBean.Clocktime c : times) {
            // A negative odd sort gives -1 here, so it matches neither branch and is ignored.
            if (c.getSort() % 2 == 1 && (start == null || c.getSort() < start.getSort())) {
                start = c;
            } else if (c.getSort() % 2 == 0 && (end == null || c.getSort() > end.getSort())) {
                end = c;
            }
        }
        ClockBean.Record startRecord = null;
        ClockBean.Record endRecord = null;
        // sort counts the records that match no shift. Because sort++ % 2 yields 1, 0, 1, 0…, the
        // first unmatched record counts as a start and the next as an end.
        int sort = 1;
        if (bean.getRecordlist() != null) {
            for (ClockBean.Record record : bean.getRecordlist()) {
                for (ClockBean.Clocktime c : times) {
                    // There is no break, so when several shifts share an id, the last one matches.
                    // The record is changed in place.
                    if (record.getClocktimeId() == c.getId()) {
                        record.setClocktime(c);
                    }
                }
                if (record.getClocktime() == null) {
                    ClockBean.Clocktime c = new ClockBean.Clocktime();
                    c.setSort(sort++ % 2);
                    record.setClocktime(c);
                }
                // startRecord keeps the first odd record seen and endRecord the last even one. For
                // example, records with sorts 1, 2, 1, 2 give the first and fourth records.
                if (record.getClocktime().getSort() % 2 == 1) {
                    startRecord = startRecord == null ? record : startRecord;
                } else {
                    endRecord = record;
                }
            }
        }
        startClock.set(start == null ? null : start.getShowHint());
        endClock.set(end == null ? null : end.getShowHint());
        // 缺卡的记录没有打卡时间，按没有记录显示
        startAttendance.set(startRecord == null || startRecord.getTime() == 0 ? null : startRecord);
        endAttendance.set(endRecord == null || endRecord.getTime() == 0 ? null : endRecord);
        // The type is worked out even for a record whose time is 0, so a missed punch still shows
        // a result such as 缺卡 while its attendance field is null.
        startType.set(typeOf(startRecord, true));
        endType.set(typeOf(endRecord, false));
    }

    /** 与打卡页 SignClockItemModelView 同样的先后顺序；状态 9 是还没打卡的记录，没有结果。 */
    private static String typeOf(ClockBean.Record r, boolean start) {
        // The checks run in order: leave beats lateness or early leave, which beats a fill status
        // of 1. For example, a start record with results 2 and no leave gives 迟到.
        if (r == null) {
            return null;
        } else if (r.getLeavelist() != null && r.getLeavelist().getType() > 0) {
            return "请假";
        } else if (r.getResults() > 0) {
            return start ? "迟到" : "早退";
        } else if (r.getFilist() != null && r.getFilist().getFillstatus() == 1) {
            return "缺卡";
        } else if (r.getStatus() == 9) {
            return null;
        }
        return r.getStatus() == 4 ? "外勤" : "正常";
    }
}
