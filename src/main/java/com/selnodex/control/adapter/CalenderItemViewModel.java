/*
 * Turns one attendance clock record into row data. The constructor sets the make-up request tip
 * from the record's fill-in status and formats the clock time as HH:mm. It also picks one status
 * label (type) by fixed priority, or hides it via showType. repairAction forwards a tap to the
 * listener given to the constructor, and onBindViewHolder publishes the row index through the
 * observable position field.
 */
package com.selnodex.control.adapter;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.support.annotation.NonNull;

import com.selnodex.inteface.CViewModel;
import com.selnodex.inteface.MessageHelper;
import com.selnodex.inteface.Navigator;
import com.selnodex.model.ClockBean;
import com.selnodex.service.RetrofitFactory;

import io.reactivex.functions.Action;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CalenderItemViewModel extends CViewModel {
    public ClockBean.Record record;
    public String type;
    public boolean showType;
    public Action repairAction;
    public SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm");
    public ObservableInt position = new ObservableInt();
    public ObservableField<String> goTips = new ObservableField<>("");
    @NonNull
    public final String time;

    public CalenderItemViewModel(ClockBean.Record record, Navigator navigator, MessageHelper messageHelper, OnClickListener onClickListener) {
        super(null, navigator, messageHelper);
        this.record = record;
        // Checks the listener for null, so a row built without one ignores taps.
        repairAction = () -> {
            if (onClickListener != null) {
                onClickListener.onClick(record);
            }
        };

        // Status values 0 to 3 each pick a tip. Any other value leaves goTips at its initial empty
        // string.
        switch (record.getFilist().getStatus()){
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
        // Clocktime's millisecond value is shown as hours and minutes in the default time zone,
        // for example 09:05.
        time = sdf1.format(new Date(record.getClocktime().getTime()));
        showType = true;
        // An odd sort (1, 3 and so on) is treated as clock-in and an even one as clock-out. In
        // both branches the first matching check wins: leave, then an abnormal result, then a
        // missing fill-in, then status 4. So a record that is both on leave and late is labelled
        // leave.
        if (record.getClocktime().getSort() % 2 == 1) {//上班打卡
            if (record.getLeavelist().getType() > 0) {//有假--请假
                type = "请假";
            } else
            if (record.getResults() > 0) {//打卡异常--迟到
                type = "迟到";
            } else if (record.getFilist().getFillstatus() == 1) {//缺卡
                type = "缺卡";
            } else if (record.getStatus() == 4) {//外勤
                type = "外勤";
            } else if (record.getTime() < RetrofitFactory.getCurrentTime()) {
                // 已过去且无异常 -- 不显示类型
                showType = false;
            } else {
                type = "正常";
            }
        } else {//下班打卡
            if (record.getLeavelist().getType() > 0) {//有假--请假
                type = "请假";
            } else if (record.getResults() > 0) {//打卡异常--早退
                type = "早退";
            } else if (record.getFilist().getFillstatus() == 1) {//缺卡
                type = "缺卡";
            } else if (record.getStatus() == 4) {//外勤
                type = "外勤";
            } else if (record.getTime() < RetrofitFactory.getCurrentTime()) {
                // 已过去且无异常 -- 不显示类型
                showType = false;
            } else {
                type = "正常";
            }
        }

    }

    @Override
    public void onBindViewHolder(int position) {
        super.onBindViewHolder(position);
        this.position.set(position);
    }

    public interface OnClickListener {
        void onClick(ClockBean.Record record);
    }
}
