/*
 * Builds today's clock-in list. Each refresh first fetches a location, then requests today's
 * shifts and records for the date from RetrofitFactory.getCurrentTime, links records to shifts and
 * pushes the result into itemsSource. itemVms maps each pushed ClockBean to one
 * SignClockItemModelView per record, working out the address and in-range flag from the shared
 * location field at mapping time. Punching fetches the location again and submits it. A successful
 * punch or a FillTimeEvent restarts the refresh.
 */
package com.selnodex.control.fragment;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.location.Location;

import com.amap.api.location.AMapLocation;
import com.selnodex.HrApplication;
import com.selnodex.base.BaseObserver;
import com.selnodex.control.activity.FillTimeActivity;
import com.selnodex.control.adapter.SignClockItemModelView;
import com.selnodex.databinding.ActivitySignBinding;
import com.selnodex.inteface.CViewModel;
import com.selnodex.inteface.MessageHelper;
import com.selnodex.inteface.Navigator;
import com.selnodex.model.ClockBean;
import com.selnodex.model.CommonBean;
import com.selnodex.model.HttpResponse;
import com.selnodex.model.RefreshResult;
import com.selnodex.model.event.FillTimeEvent;
import com.selnodex.service.RetrofitFactory;
import com.selnodex.utils.AccountUtils;
import com.selnodex.utils.RxUtils;
import com.selnodex.view.refresh.RefreshListenerAdapter;
import com.selnodex.view.refresh.TwinklingRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 考勤打卡：今天的打卡时段（getYearMonthDayV2），每个时段一行 SignClockItemModelView；打卡带上当前位置
 * （insertClockin），不在任何考勤范围内为外勤（status 4）；缺卡的时段可发起补卡申请。
 */
public class SignViewModel extends CViewModel<ActivitySignBinding> {
    /** 列表加载时取得的位置，决定每行显示的地址和是否在考勤范围内。 */
    private AMapLocation location;

    /**
     * Seeded with an empty ClockBean, so the list starts empty; the latest value is replayed to
     * each new subscriber.
     */
    private final BehaviorSubject<RefreshResult<ClockBean>> itemsSource =
            BehaviorSubject.createDefault(new RefreshResult<>(1, new ClockBean()));

    /**
     * Rows follow recordlist, not clocktime, so shifts without a record get no row. location is
     * read when the mapping runs, so rows use the fix fetched just before the latest request.
     */
    public Observable<RefreshResult<List<CViewModel>>> itemVms = itemsSource.map(refreshResult -> {
        ClockBean clockBean = refreshResult.getObject();
        List<CViewModel> vms = new ArrayList<>();
        if (clockBean.getRecordlist() != null) {
            boolean isInRange = isInRange(clockBean);
            // The address is empty before any fix, 定位失败 for a fix with a non-zero error code, and
            // otherwise the fix's address.
            String address = location == null ? "" : location.getErrorCode() == 0 ? location.getAddress() : "定位失败";
            for (ClockBean.Record record : clockBean.getRecordlist()) {
                ClockBean.Clocktime clocktime = record.getClocktime();
                // Each row's sign and repair callbacks capture this ClockBean and the record's
                // clocktime, which is null for a record that matched no shift.
                vms.add(new SignClockItemModelView(clocktime, record, address, isInRange,
                        () -> sign(clockBean, clocktime),
                        (c, r) -> repair(clockBean, c, r), getMessageHelper(), getNavigator()));
            }
        }
        return new RefreshResult<>(refreshResult.getType(), vms);
    });

    public SignViewModel(ViewDataBinding viewDataBinding, Navigator navigator, MessageHelper messageHelper) {
        // The FillTimeEvent subscription is registered here in the constructor, before onCreate
        // sets the refresh listener.
        super(viewDataBinding, navigator, messageHelper);
        // 补卡申请提交后刷新今天的记录
        registerRxBus(FillTimeEvent.class, fillTimeEvent -> getViewDataBinding().refreshLayout.startRefresh());
    }

    @Override
    public void onCreate() {
        getViewDataBinding().refreshLayout.setEnableLoadmore(false);
        getViewDataBinding().refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // The day request is sent only from inside the location callback, so location is
                // already set when itemVms maps the result.
                HrApplication.getCurrentLocation(aMapLocation -> {
                    location = aMapLocation;
                    Calendar c = Calendar.getInstance();
                    // The date uses RetrofitFactory.getCurrentTime rather than the device clock,
                    // and the month gets +1 because Calendar months are 0-based.
                    c.setTimeInMillis(RetrofitFactory.getCurrentTime());
                    RetrofitFactory.getInstance().getYearMonthDayV2(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH))
                            .compose(RxUtils.applySchedulers(getViewDataBinding()))
                            .subscribe(dayObserver);
                });
            }
        });
        getViewDataBinding().refreshLayout.startRefresh();
    }

    /**
     * A single observer instance is subscribed to every refresh's day request.
     */
    private final BaseObserver<ClockBean> dayObserver = new BaseObserver<ClockBean>(getViewDataBinding().getRoot().getContext()) {
        @Override
        protected void onHandleSuccess(HttpResponse<ClockBean> resp) {
            ClockBean clockBean = resp.getData() != null ? resp.getData() : new ClockBean();
            // 记录按 clocktimeId 挂到对应的打卡时段上
            if (clockBean.getRecordlist() != null && clockBean.getClocktime() != null) {
                for (ClockBean.Record record : clockBean.getRecordlist()) {
                    for (ClockBean.Clocktime clocktime : clockBean.getClocktime()) {
                        // The first shift with the record's clocktimeId wins because of the break.
                        // A record with no match keeps the clocktime it already had.
                        if (record.getClocktimeId() == clocktime.getId()) {
                            record.setClocktime(clocktime);
                            break;
                        }
                    }
                }
            }
            // Emits a full replace (type 1), so every row is rebuilt.
            itemsSource.onNext(new RefreshResult<>(1, clockBean));
            // Both success and error end the refresh animation.
            getViewDataBinding().refreshLayout.finishRefreshing();
        }

        @Override
        protected void onHandleError(int code, String msg) {
            super.onHandleError(code, msg);
            getViewDataBinding().refreshLayout.finishRefreshing();
        }
    };

    /** 在任一考勤范围（圆心经纬度，半径 attrange 米）内 */
    private boolean isInRange(ClockBean clockBean) {
        // No fix, a failed fix or no range list all count as out of range, which makes a punch
        // status 4.
        if (location == null || location.getErrorCode() != 0 || clockBean.getRangeapplist() == null) {
            return false;
        }
        float[] distance = new float[1];
        for (ClockBean.Range range : clockBean.getRangeapplist()) {
            // distanceBetween writes the distance in metres into distance[0]. For example, 120 m
            // from a centre with attrange 150 is in range, while 180 m is not.
            Location.distanceBetween(location.getLatitude(), location.getLongitude(), range.getLatitude(), range.getLongitude(), distance);
            if (distance[0] <= range.getAttrange()) {
                return true;
            }
        }
        return false;
    }

    /** 重新定位后打卡；定位失败不提交 */
    private void sign(ClockBean clockBean, ClockBean.Clocktime clocktime) {
        getMessageHelper().showLoadDialog(true, "打卡中...");
        HrApplication.getCurrentLocation(aMapLocation -> {
            // The new fix also replaces the shared location, so the next itemVms mapping shows it.
            location = aMapLocation;
            if (aMapLocation.getErrorCode() != 0) {
                getMessageHelper().showErrorDialog(true, "打卡失败", "定位失败：" + aMapLocation.getLocationDetail(), "返回", false);
                return;
            }
            // The status is 1 inside any range and 4 otherwise, and isInRange reads the location
            // just stored. The shift's sort and time come from the tapped row's clocktime.
            RetrofitFactory.getInstance().insertClockin(AccountUtils.getUserInfo().getId(), clocktime.getSort(), clocktime.getTime(),
                    clockBean.getDetailsid(), String.valueOf(clockBean.getAttendanceId()), aMapLocation.getLatitude(),
                    aMapLocation.getLongitude(), aMapLocation.getAddress(), isInRange(clockBean) ? 1 : 4)
                    .compose(RxUtils.applySchedulers(getViewDataBinding()))
                    .subscribe(new BaseObserver<CommonBean>(getViewDataBinding().getRoot().getContext()) {
                        @Override
                        protected void onHandleSuccess(HttpResponse<CommonBean> t) {
                            // Pressing the dialog's button restarts the refresh, so the row shows
                            // the new record.
                            getMessageHelper().showSuccessDialog(true, "打卡成功", aMapLocation.getAddress(), "返回",
                                    view -> getViewDataBinding().refreshLayout.startRefresh());
                        }

                        @Override
                        protected void onHandleError(int code, String msg) {
                            getMessageHelper().showErrorDialog(true, "打卡失败", msg, "返回", false);
                        }
                    });
        });
    }

    /** 补卡申请：与考勤日历相同，只有未申请（0）或被拒绝（3）的记录可以发起 */
    private void repair(ClockBean clockBean, ClockBean.Clocktime clocktime, ClockBean.Record record) {
        // Needs a non-null filist on the record. Statuses other than 0 and 3 do nothing.
        int status = record.getFilist().getStatus();
        if (status == 0 || status == 3) {
            Intent intent = new Intent(getViewDataBinding().getRoot().getContext(), FillTimeActivity.class);
            // The extra packs five values joined by ";" in the order sort, attendanceId, time,
            // detailsid and clocktimeId. For example, sort 1 with attendance 12 gives a string
            // starting "1;12;".
            intent.putExtra("data", clocktime.getSort() + ";" + clockBean.getAttendanceId() + ";" + clocktime.getTime()
                    + ";" + clockBean.getDetailsid() + ";" + record.getClocktimeId());
            // Opened for a result with request code 101.
            getNavigator().navigateWithResult(intent, 101);
        }
    }
}
