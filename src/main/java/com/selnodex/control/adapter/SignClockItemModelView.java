/*
 * Builds the view model for one clock slot row. The constructor derives a repair tip text from the
 * record's filist status and a status label from the slot's sort parity and the record fields, and
 * wraps the repair listener in an Action. onCreate starts the binding's Chronometer, whose tick
 * handler replaces its text with the current time from RetrofitFactory as HH:mm:ss. onDestroy
 * stops it, and onBindViewHolder mirrors the adapter position into an observable.
 */
package com.selnodex.control.adapter;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Chronometer;

import com.selnodex.databinding.ViewClockItemBinding;
import com.selnodex.inteface.CViewModel;
import com.selnodex.inteface.MessageHelper;
import com.selnodex.inteface.Navigator;
import com.selnodex.model.ClockBean;
import com.selnodex.service.RetrofitFactory;

import io.reactivex.functions.Action;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SignClockItemModelView extends CViewModel<ViewClockItemBinding> {


    public final ClockBean.Clocktime clocktime;
    /**
     * Final and set exactly once by whichever branch of the parity check below matches.
     */
    public final String type;
    public final String location;
    public final boolean isInRange;
    public final ClockBean.Record record;
    @Nullable
    public final Action onSignAction;
    /**
     * Stays empty when filist status is outside 0–3, since the switch has no default case.
     */
    public ObservableField<String> goTips = new ObservableField<>("");
    public ObservableInt position = new ObservableInt();
    public Action repairAction;
    public SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm");

    public SignClockItemModelView(ClockBean.Clocktime clocktime, ClockBean.Record record,
                                  String location, boolean isInRange, Action onSignAction,
                                  final OnClickListener repairListener,
                                  @NonNull MessageHelper messageHelper, @NonNull Navigator navigator) {
        super(null, navigator, messageHelper);

        this.location = location;
        this.isInRange = isInRange;
        this.clocktime = clocktime;
        this.record = record;
        this.onSignAction = onSignAction;
        // Binding can always call this action; a null listener makes it a no-op instead of a
        // crash.
        this.repairAction = () -> {
            if (repairListener != null) {
                repairListener.onClick(clocktime, record);
            }
        };


        // record, its filist and its leavelist must be non-null, or the constructor throws before
        // type is set.
        switch (record.getFilist().getStatus()) {
            case 0:
                goTips.set("申请补卡");
                break;
            case 1:
                goTips.set("申请补卡中");
                break;
            case 2:
                goTips.set("已补卡");
                break;
            case 3:
                goTips.set("补卡申请拒绝，重新申请");
                break;
        }
        // Odd sort values are clock-in slots, even ones clock-out slots
        if (clocktime.getSort() % 2 == 1) {
            // The first match wins, in this order: leave, results, fillstatus 1, status 4, normal.
            // For example, leavelist type 1 with results 5 gets the leave label, not the lateness
            // one.
            if (record.getLeavelist().getType() > 0) {
                type = "请假";
            } else if (record.getResults() > 0) {
                type = "迟到";
            } else if (record.getFilist().getFillstatus() == 1) {
                type = "缺卡";
            } else if (record.getStatus() == 4) {
                type = "外勤";
            } else {
                type = "正常";
            }
        } else {
            // Same precedence as the odd branch; only the label used when results is above 0
            // differs.
            if (record.getLeavelist().getType() > 0) {
                type = "请假";
            } else if (record.getResults() > 0) {
                type = "早退";
            } else if (record.getFilist().getFillstatus() == 1) {
                type = "缺卡";
            } else if (record.getStatus() == 4) {
                type = "外勤";
            } else {
                type = "正常";
            }
        }

    }

    @Override
    public void onCreate() {
        // Needs the view binding attached before onCreate runs.
        Chronometer chronometer = this.getViewDataBinding().chronometer;
        chronometer.setOnChronometerTickListener(tickView -> {
            // The displayed time follows RetrofitFactory's clock, not the device's own, and the
            // Chronometer ticks about once a second.
            long time = RetrofitFactory.getCurrentTime();
            Date date = new Date(time);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int M = calendar.get(Calendar.MINUTE);
            int S = calendar.get(Calendar.SECOND);
            int H = calendar.get(Calendar.HOUR_OF_DAY);
            // Splitting each field into tens and units pads it to two digits, so 9:05:03 renders
            // "09:05:03".
            int HS = H / 10;
            int HG = H % 10;
            int MS = M / 10;
            int MG = M % 10;
            int SS = S / 10;
            int SG = S % 10;
            tickView.setText("" + HS + HG + ":" + MS + MG + ":" + SS + SG);
        });
        chronometer.start();
    }

    @Override
    public void onDestroy() {
        Chronometer chronometer = this.getViewDataBinding().chronometer;
        // Stops the ticks before the base teardown so the handler stops updating a view that is
        // going away.
        chronometer.stop();
        super.onDestroy();
    }


    @Override
    public void onBindViewHolder(int position) {
        super.onBindViewHolder(position);
        // Lets bound views update when the same view model is rebound at another index.
        this.position.set(position);
    }


    /**
     * Receives the slot and record of the row whose repair action fired.
     */
    public interface OnClickListener {
        void onClick(ClockBean.Clocktime clocktime, ClockBean.Record record);
    }
}
