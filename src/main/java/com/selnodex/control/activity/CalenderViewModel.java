/*
 * Drives a month calendar of clock-in records. When the visible month changes it requests that
 * month's summary, marks each day that has records, and flags days that failed verification.
 * Picking a marked day requests that day's detail; detailObserver pairs each record with its clock
 * time and pushes the result into itemsSource, which itemVms maps to one item view model per
 * record. A FillTimeEvent on the bus or a result code of 10 reloads the data. The year, month and
 * day fields are shared by all these callbacks and hold the last chosen date.
 */
package com.selnodex.control.activity;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import cn.aigestudio.datepicker.bizs.calendars.DPCManager;
import cn.aigestudio.datepicker.bizs.decors.DPDecor;
import cn.aigestudio.datepicker.cons.DPMode;
import cn.aigestudio.datepicker.views.DatePicker;

import com.selnodex.base.BaseObserver;
import com.selnodex.control.adapter.CalenderItemViewModel;
import com.selnodex.databinding.ActivityCalenderBinding;
import com.selnodex.inteface.CViewModel;
import com.selnodex.inteface.MessageHelper;
import com.selnodex.inteface.Navigator;
import com.selnodex.model.CalenderBean;
import com.selnodex.model.ClockBean;
import com.selnodex.model.HttpResponse;
import com.selnodex.model.RefreshResult;
import com.selnodex.model.event.FillTimeEvent;
import com.selnodex.service.RetrofitFactory;
import com.selnodex.utils.RxUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CalenderViewModel extends CViewModel {
    /**
     * Last date chosen through the month listener or a day pick. The month is 1-based, matching
     * the server calls and the title.
     */
    private int year;
    private int month;
    private int day;

    /**
     * Date strings of the current month whose item failed verification. The decor reads this set
     * to choose the dot colour.
     */
    private Set<String> mErrorData = new HashSet<>();
    /**
     * Date strings for every day in the current month's response. A day pick requests detail only
     * when its string is in this list.
     */
    private List<String> tmpTR = new ArrayList<>();
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Starts with an empty ClockBean, so itemVms emits an empty list before any data arrives. Each
     * onNext replaces the whole list.
     */
    public final BehaviorSubject<RefreshResult<ClockBean>> itemsSource =
            BehaviorSubject.createDefault(new RefreshResult<>(1,new ClockBean()));

    public final Observable<RefreshResult<List<CViewModel>>> itemVms = itemsSource.map(refreshEntity -> {
        ClockBean signEntity = refreshEntity.getObject();
        List<CViewModel> vms = new ArrayList<>();
        if(signEntity.getRecordlist() != null) {
            for (int i = 0; i < signEntity.getRecordlist().size(); i++) {
                ClockBean.Record record = signEntity.getRecordlist().get(i);
                // Each item gets a click callback, and the switch below decides whether that
                // record can be filled in.
                vms.add(new CalenderItemViewModel(record,getNavigator(), getMessageHelper(), attendanceBean -> {
                    switch (attendanceBean.getFilist().getStatus()) {
                        // Only statuses 0 and 3 open the fill-time screen; clicks on any other
                        // status do nothing.
                        case 0:
                        case 3:
                            Intent intent = new Intent(getViewDataBinding().getRoot().getContext(), FillTimeActivity.class);
                            // Packs five values into one semicolon-joined string in a fixed order:
                            // sort, attendance id, clock time, details id and clock time id. The
                            // receiving screen has to split the string in the same order.
                            intent.putExtra("data",attendanceBean.getClocktime().getSort()+";" + signEntity.getAttendanceId() + ";"+attendanceBean.getClocktime().getTime()+";"+signEntity.getDetailsid()+";"+record.getClocktimeId());
                            // Uses request code 101. onActivityResult reloads the month only when
                            // the result code is 10.
                            getNavigator().navigateWithResult(intent,101);
                            break;
                        default:
                            break;
                    }
                }));
            }
        }
        return new RefreshResult<>(refreshEntity.getType(),vms);
    });

    protected CalenderViewModel(ViewDataBinding viewDataBinding, Navigator navigator, MessageHelper messageHelper) {
        super(viewDataBinding, navigator, messageHelper);

        // Reloads the detail for the stored date, so the list reflects the event's change without
        // another pick.
        registerRxBus(FillTimeEvent.class, new Consumer<FillTimeEvent>() {
            @Override
            public void accept(FillTimeEvent fillTimeEvent) throws Exception {
                RetrofitFactory.getInstance().getYearMonthDayV2(year,month,day)
                        .compose(RxUtils.applySchedulers(getViewDataBinding()))
                        .subscribe(detailObserver);
            }
        });

        DatePicker picker = ((ActivityCalenderBinding)getViewDataBinding()).dpCalender;
        // Hides the title, festival, today, holiday and deferred marks, turns off vertical
        // dragging and allows a single selection.
        picker.setTitileVisiable(View.GONE);
        picker.setFestivalDisplay(false); //是否显示节日
        picker.setTodayDisplay(false); //是否显示今天
        picker.setHolidayDisplay(false);
        picker.setDeferredDisplay(false);
        picker.setVerDrager(false);
        picker.setMode(DPMode.SINGLE);
        picker.setOnDatePickedListener(new DatePicker.OnDatePickedListener() {
            @Override
            public void onDatePicked(String date) {
                try {
                    Calendar calendar = Calendar.getInstance();
                    // The pattern is yyyy-MM-dd. If parsing fails, the fields keep the previous
                    // date, and the request below still uses them.
                    calendar.setTime(simpleDateFormat.parse(date));
                    year = calendar.get(Calendar.YEAR);
                    // Calendar months are 0-based, so 1 is added to match the server and the month
                    // listener.
                    month = calendar.get(Calendar.MONTH)+1;
                    day = calendar.get(Calendar.DAY_OF_MONTH);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Only dates listed in the last monthly response go to the server. Any other day
                // clears the list locally.
                if(tmpTR.contains(date)) {
                    getMessageHelper().showLoadDialog(true,"加载中...");
                    RetrofitFactory.getInstance().getYearMonthDayV2(year, month, day)
                            .compose(RxUtils.applySchedulers(getViewDataBinding()))
                            .subscribe(detailObserver);
                } else {
                    itemsSource.onNext(new RefreshResult<>(1,new ClockBean()));
                }
            }
        });
        picker.setDPDecor(new DPDecor() {
            @Override
            public void drawDecorBT(Canvas canvas, Rect rect, Paint paint, String data) {
                super.drawDecorBT(canvas, rect, paint, data);
                // Draws a dot of radius 5 at the cell centre. Dates in mErrorData get one colour
                // and all other dates get the other.
                if(mErrorData.contains(data)) {
                    paint.setColor(Color.parseColor("#eb5e54"));
                    canvas.drawCircle(rect.centerX(), rect.centerY(), 5, paint);
                } else {
                    paint.setColor(Color.parseColor("#37c2c2"));
                    canvas.drawCircle(rect.centerX(), rect.centerY(), 5, paint);
                }
            }
        });
    }

    @Override
    public void onCreate() {
        DatePicker picker = ((ActivityCalenderBinding)getViewDataBinding()).dpCalender;
        picker.setOnDateChangeListener(new DatePicker.OnDateChangeListener() {
            @Override
            public void onChange(int year, int month) {
                getMessageHelper().showLoadDialog(true,"加载中....");
                ((BaseActivity) getViewDataBinding().getRoot().getContext()).setTitle("打卡日历(" + year + "." + month + ")");
                CalenderViewModel.this.year = year;
                CalenderViewModel.this.month = month;
                Calendar c = Calendar.getInstance();
                // For the current month the day becomes today; for any other month it becomes the
                // 1st. drawCurrent later highlights this day once the month has loaded.
                if(c.get(Calendar.YEAR) == year && c.get(Calendar.MONTH)+1 == month) {
                    CalenderViewModel.this.day = c.get(Calendar.DAY_OF_MONTH);
                } else {
                    CalenderViewModel.this.day = 1;
                }
                // 请求当月数据
                RetrofitFactory.getInstance().getMonthlycalendarV2(year, month)
                        .compose(RxUtils.applySchedulers(getViewDataBinding()))
                        .subscribe(calenderObserver);
            }
        });

        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        ((ActivityCalenderBinding)getViewDataBinding()).dpCalender.setDate(year,month);
    }

    /**
     * Rebuilds both date collections from scratch on each monthly response, so marks from the
     * previous month do not remain.
     */
    private final Observer calenderObserver = new BaseObserver<CalenderBean>(getViewDataBinding().getRoot().getContext()) {
        @Override
        protected void onHandleSuccess(HttpResponse<CalenderBean> resp) {
            tmpTR.clear();
            mErrorData.clear();
            for(CalenderBean.Item bean : resp.getData().getDetalist()) {
                // The fields are joined with no zero padding, so a single-digit month or day stays
                // one digit. The picker's date strings are compared against these values.
                String date = bean.getYear()+"-"+bean.getMonth()+"-"+bean.getDay();
                tmpTR.add(date);
                if(!bean.getVerification()) {
                    mErrorData.add(date);
                }
            }
            // Hands every date with records to the picker as the set to decorate.
            DPCManager.getInstance().setDecorBT(tmpTR);
            // Clears the detail list, because no day of the new month has been loaded yet.
            itemsSource.onNext(new RefreshResult<>(1,new ClockBean()));
            ((ActivityCalenderBinding)getViewDataBinding()).dpCalender.refreshView();
            getMessageHelper().dismissDialog();
            ((BaseActivity)getViewDataBinding().getRoot().getContext()).runOnUiThread(() -> ((ActivityCalenderBinding)getViewDataBinding()).dpCalender.drawCurrent(year+"-"+month+"-"+day));
        }

        @Override
        protected void onHandleError(int code, String msg) {
            super.onHandleError(code, msg);
            getMessageHelper().dismissDialog();
            // On failure an empty decoration list is passed, so no days show dots. The tmpTR and
            // mErrorData fields are left as they were.
            List<String> tmpTR = new ArrayList<>();
            DPCManager.getInstance().setDecorBT(tmpTR);
        }
    };

    private final Observer detailObserver = new BaseObserver<ClockBean>(getViewDataBinding().getRoot().getContext()) {
        @Override
        protected void onHandleSuccess(HttpResponse<ClockBean> resp) {
            if(resp.getData().getRecordlist() != null) {
                // sort alternates only across records with no matching clock time. The first such
                // record gets 1%2=1, the second 2%2=0 and the third 3%2=1.
                int sort = 1;
                for (ClockBean.Record record : resp.getData().getRecordlist()) {
                    if (resp.getData().getClocktime() != null && !resp.getData().getClocktime().isEmpty()) {
                        for (ClockBean.Clocktime clocktime : resp.getData().getClocktime()) {
                            // Links the record to the first clock time whose id equals its
                            // clocktimeId.
                            if (record.getClocktimeId() == clocktime.getId()) {
                                record.setClocktime(clocktime);
                                break;
                            }
                        }
                    }
                    // Records still unmatched get a new Clocktime with only the sort set, so items
                    // that read getClocktime receive an object rather than null.
                    if (record.getClocktime() == null) {
                        ClockBean.Clocktime clocktime = new ClockBean.Clocktime();
                        clocktime.setSort(sort % 2);
                        sort += 1;
                        record.setClocktime(clocktime);
                    }
                }
            }
            // Publishes the response even when its record list is null; itemVms then yields an
            // empty list.
            itemsSource.onNext(new RefreshResult<>(1,resp.getData()));
            getMessageHelper().dismissDialog();
        }

        @Override
        protected void onHandleError(int code, String msg) {
            super.onHandleError(code, msg);
            getMessageHelper().dismissDialog();
        }
    };

    /**
     * Only result code 10 triggers a reload. It refreshes the whole month, and the monthly
     * response then clears the detail list.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(detailObserver != null && resultCode == 10) {
            getMessageHelper().showLoadDialog(true,"加载中...");
            // 请求当月数据
            RetrofitFactory.getInstance().getMonthlycalendarV2(year, month)
                    .compose(RxUtils.applySchedulers(getViewDataBinding()))
                    .subscribe(calenderObserver);
        }
    }
}
