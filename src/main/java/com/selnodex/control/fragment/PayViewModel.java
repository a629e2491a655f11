/*
 * Loads the user's pay report for one month and shows it through bound fields. The constructor
 * creates a single observer shared by every request and loads the previous month right away. It
 * also listens on the RxBus for a month-choice event, which opens a month picker and reloads the
 * picked month, and for a company-change event, which reloads the current month. The observer
 * turns the overtime list into a multi-line summary, stores the pay bean and clears the error; on
 * error code 2 it blanks the report and shows the message instead.
 */
package com.selnodex.control.fragment;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.Log;

import com.selnodex.R;
import com.selnodex.base.BaseObserver;
import com.selnodex.inteface.CViewModel;
import com.selnodex.inteface.MessageHelper;
import com.selnodex.inteface.Navigator;
import com.selnodex.model.HttpResponse;
import com.selnodex.model.PayBean;
import com.selnodex.model.event.ChangeCompanyEvent;
import com.selnodex.model.event.ChoiceMonthEvent;
import com.selnodex.service.RetrofitFactory;
import com.selnodex.utils.RxUtils;
import com.selnodex.view.PickerDialog.DatePickerDialog;

import io.reactivex.Observer;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class PayViewModel extends CViewModel {
    /**
     * mPayBean starts as an empty PayBean so bindings have an object before the first response
     * arrives.
     */
    public ObservableField<PayBean> mPayBean = new ObservableField<>(new PayBean());
    /**
     * errorMsg is null while a report is shown and is set only by the error code 2 branch.
     */
    public ObservableField<String> errorMsg = new ObservableField<>();
    public ObservableField<String> reportTime = new ObservableField<>();
    /**
     * The initial reportTime uses this pattern and is sent as is to getUserPayReportApp.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
    SimpleDateFormat sdf2 = new SimpleDateFormat("MM月dd日");
    /**
     * Each unit code is read as an index minus one, the reverse of the upload in
     * OverTimeViewModel: code 3 reads 小时.
     */
    private String[] units = new String[]{"吨", "件", "小时", "业绩"};
    public ObservableField<String> overTimeDetail = new ObservableField<>("");

    protected PayViewModel(ViewDataBinding viewDataBinding, Navigator navigator, MessageHelper messageHelper) {
        super(viewDataBinding, navigator, messageHelper);
        // All three loads reuse this one observer, so each response overwrites the same fields.
        Observer<HttpResponse<PayBean>> observer = new BaseObserver<PayBean>(getViewDataBinding().getRoot().getContext()) {
            @Override
            protected void onHandleSuccess(HttpResponse<PayBean> t) {
                getMessageHelper().dismissDialog();
                List<PayBean.OverTime> overtimeList = t.getData().getOvertimelist();
                String tmp = "";
                // A null or empty list still yields one placeholder line with an empty date, 0次
                // and zero money.
                if (overtimeList == null || overtimeList.isEmpty()) {
                    tmp += String.format(getViewDataBinding().getRoot().getResources().getString(R.string.overtimeFormat), "", "0次", 0f) + "\n";
                } else {
                    for (PayBean.OverTime overTime : overtimeList) {
                        // Example: number 4 with unit 3 fills the middle slot with 4小时.
                        tmp += String.format(getViewDataBinding().getRoot().getResources().getString(R.string.overtimeFormat), sdf2.format(overTime.getTime()), String.valueOf(overTime.getNumber()) + units[overTime.getUnit() - 1], overTime.getMoney()) + "\n";
                    }
                }
                // trim drops the newline appended after the last line.
                overTimeDetail.set(tmp.trim());
                mPayBean.set(t.getData());
                errorMsg.set(null);
            }

            @Override
            protected void onHandleError(int code, String msg) {
                // Only code 2 resets the report; other codes keep the last data and error text,
                // and the dialog closes in every case.
                if (code == 2) {
                    String tmp = "";
                    tmp += String.format(getViewDataBinding().getRoot().getResources().getString(R.string.overtimeFormat), "", "0次", 0f) + "\n";
                    overTimeDetail.set(tmp.trim());
                    mPayBean.set(new PayBean());
                    errorMsg.set(msg);
                }
                getMessageHelper().dismissDialog();
            }
        };
        // The report starts at the previous month
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -1);
        reportTime.set(sdf.format(calendar.getTime()));
        getMessageHelper().showLoadDialog(true, "加载中...");
        RetrofitFactory
                .getInstance()
                .getUserPayReportApp(reportTime.get())
                .compose(RxUtils.applySchedulers((ViewDataBinding) getViewDataBinding()))
                .subscribe(observer);

        // Each month-choice event opens a fresh picker, and confirming it replaces reportTime and
        // reloads with the loading dialog.
        registerRxBus(ChoiceMonthEvent.class, new Consumer<ChoiceMonthEvent>() {
            @Override
            public void accept(ChoiceMonthEvent choiceMonthEvent) throws Exception {
                Log.i("accept", "what ????");
                final DatePickerDialog datePickerDialog = new DatePickerDialog(getViewDataBinding().getRoot().getContext(), new DatePickerDialog.TimeCallBack() {
                    @Override
                    public void onConfirmClick(String time) {
                        reportTime.set(time);
                        getMessageHelper().showLoadDialog(true, "加载中...");
                        RetrofitFactory
                                .getInstance()
                                .getUserPayReportApp(reportTime.get())
                                .compose(RxUtils.applySchedulers((ViewDataBinding) getViewDataBinding()))
                                .subscribe(observer);
                    }
                }, 4);
                datePickerDialog.showDateChooseDialog();
            }
        });

        // A company change reloads the current reportTime without showing the loading dialog.
        registerRxBus(ChangeCompanyEvent.class, changeCompanyEvent ->
                RetrofitFactory
                        .getInstance()
                        .getUserPayReportApp(reportTime.get())
                        .compose(RxUtils.applySchedulers((ViewDataBinding) getViewDataBinding()))
                        .subscribe(observer));
    }

    /**
     * onCreate is empty because all setup happens in the constructor.
     */
    @Override
    public void onCreate() {

    }
}
