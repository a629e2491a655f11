/*
 * Drives the make-up clock-in request screen. It reads the missed record from the launching
 * intent, lets the user pick a make-up time and enter a reason, and submits both with the chosen
 * approvers and copy recipients as an approval of type 5. onCreate must run first, because it
 * fills the day labels, centerTime and uploadTime that the time picker and submit depend on. Each
 * time picker writes the shown text into startDate and the epoch millis into uploadTime, and
 * submitAction sends uploadTime, not the text. Approvers and copy recipients are read from the
 * adapters of the two RecyclerViews handed to the base class.
 */
package com.selnodex.control.activity;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;

import com.selnodex.base.BaseObserver;
import com.selnodex.control.adapter.base.RecyclerViewAdapter;
import com.selnodex.control.fragment.IBaseApprovalViewModel;
import com.selnodex.databinding.ActivityFillTimeBinding;
import com.selnodex.inteface.MessageHelper;
import com.selnodex.inteface.Navigator;
import com.selnodex.model.ContactBean;
import com.selnodex.model.HttpResponse;
import com.selnodex.model.UserInfoBean;
import com.selnodex.model.event.ChangeSendApprovalEvent;
import com.selnodex.model.event.FillTimeEvent;
import com.selnodex.service.RetrofitFactory;
import com.selnodex.utils.AccountUtils;
import com.selnodex.utils.GsonUtils;
import com.selnodex.utils.RxBus;
import com.selnodex.utils.RxUtils;
import com.selnodex.utils.ToastUtils;
import com.selnodex.view.DateChooseWheelViewDialog;
import com.selnodex.view.PickerDialog.DatePickerDialog;
import com.selnodex.view.PickerDialog.StringsPickerDialog;

import io.reactivex.Observer;
import io.reactivex.functions.Action;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FillTimeViewModel extends IBaseApprovalViewModel<ActivityFillTimeBinding> {
    //时间
    public ObservableField<String> startDate = new ObservableField<>("");
    /**
     * Free-text reason bound to the form; submit refuses to send while it equals the empty string.
     */
    public ObservableField<String> reason = new ObservableField<>("");
    /**
     * Parses picked times back to millis; its day and month fields also accept single digits, so
     * the unpadded string built in startTimeAction still parses.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Formats the labels for the day before and the day after the record's day.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
    private String id;
    private String sort;
    /**
     * Epoch millis of the missed record, read from the intent; it anchors the three selectable
     * days and is also sent as content. It stays 0 when the intent carries no data.
     */
    private long centerTime;
    private long detailsid;
    private long clocktimeid;
    /**
     * Picker labels: index 0 is the day before centerTime, 1 is the fixed same-day label, and 2 is
     * the day after. All stay null without intent data, and startTimeAction then falls back to the
     * free date-time dialog.
     */
    private String[] date = new String[3];
    /**
     * Starts at centerTime; when a parse fails it keeps whatever value it held before.
     */
    private long uploadTime;//用这个时间上传

    /**
     * Posts ChangeSendApprovalEvent(4) on the bus as soon as the model is built, before onCreate
     * runs.
     */
    public FillTimeViewModel(ViewDataBinding viewDataBinding, Navigator navigator, MessageHelper messageHelper) {
        super(viewDataBinding, navigator, messageHelper);
        RxBus.getIntanceBus().post(new ChangeSendApprovalEvent(4));
    }

    @Override
    protected int getApprovalType() {
        return 5;
    }

    @Override
    protected RecyclerView getCopyRecyclerView() {
        return getViewDataBinding().copyRv;
    }

    @Override
    protected RecyclerView getApprovalRecyclerView() {
        return getViewDataBinding().approvalRv;
    }

    /**
     * Returns null, so this screen hands the base class no image list.
     */
    @Override
    protected RecyclerView getImageRecyclerView() {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The extra must be a string of at least five fields separated by ';' in the order sort,
        // attendance id, centerTime, detailsid, clocktimeid. The last three must parse as longs,
        // or parseLong throws.
        if (getIntent().getSerializableExtra("data") != null) {
            String[] data = getIntent().getStringExtra("data").split(";");
            sort = data[0];
            id = data[1];
            centerTime = Long.parseLong(data[2]);
            detailsid = Long.parseLong(data[3]);
            clocktimeid = Long.parseLong(data[4]);

            Date today = new Date(centerTime);
            Calendar calendar = Calendar.getInstance();
            date[1] = "当天";
            calendar.setTime(today);
            uploadTime = centerTime;
            // Shows the same-day label with a zero-padded hour and minute: %2d pads with a space,
            // so hour 9 becomes " 9" and then "09".
            startDate.set(date[1] + "  " + String.format("%2d", calendar.get(Calendar.HOUR_OF_DAY)).replace(" ", "0") + ":"
                    + String.format("%2d", calendar.get(Calendar.MINUTE)).replace(" ", "0"));
            // Moving back one day and then forward two from centerTime yields the previous-day and
            // next-day labels.
            calendar.add(Calendar.DATE, -1);
            date[0] = dateFormat.format(calendar.getTime());
            calendar.add(Calendar.DATE, 2);
            date[2] = dateFormat.format(calendar.getTime());
        }
    }

    public Action startTimeAction = new Action() {
        @Override
        public void run() throws Exception {
            //选择补打卡时间
            if (date[1] != null) {
                StringsPickerDialog stringsPickerDialog = new StringsPickerDialog(getViewDataBinding().getRoot().getContext(),"补卡时间点");
                stringsPickerDialog.setData(Arrays.asList(date), date[1]);//设置data和默认值
                stringsPickerDialog.setDateClickListener(text -> {
                    DatePickerDialog datePickerDialog = new DatePickerDialog(getViewDataBinding().getRoot().getContext(), time -> {
                        startDate.set(text + "  " + time);
                        String parseDate = "";
                        Calendar calendar = Calendar.getInstance();
                        // Finds which label was chosen. Its index minus 1 is the day offset from
                        // centerTime, so index 0 shifts back one day and index 2 forward one.
                        for (int i = 0; i < date.length; i++) {
                            String stringValue = date[i];
                            if (stringValue.equals(text)) {
                                //下标0为前一天，1为当天，2为后一天
                                calendar.setTime(new Date(centerTime));
                                calendar.add(Calendar.DATE, i - 1);
                                // Builds an unpadded year-month-day string plus the picked time;
                                // month 3, day 5 and time 08:30 give "<year>-3-5 08:30", which sdf
                                // still accepts.
                                parseDate = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-"
                                        + calendar.get(Calendar.DATE) + " " + time;
                                break;
                            }
                        }
                        // If no label matched, parseDate stays empty and parsing throws. The
                        // exception is only printed, so uploadTime keeps its previous value while
                        // startDate already shows the new text.
                        try {
                            uploadTime = sdf.parse(parseDate).getTime();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }, 2);
                    datePickerDialog.showDateChooseDialog();
                });
                stringsPickerDialog.show();
            } else {
                seletStartDayDate();
            }
        }
    };

    public Action submitAction = new Action() {
        @Override
        public void run() throws Exception {
            // On success it opens the success screen, posts FillTimeEvent and closes the loading
            // dialog; on error it runs the base handling and also closes the dialog.
            Observer<HttpResponse<Object>> rs = new BaseObserver<Object>(getViewDataBinding().getRoot().getContext()) {
                @Override
                protected void onHandleSuccess(HttpResponse<Object> t) {
                    getNavigator().navigateWithFinish(ApprovalSuccessActivity.class);
                    RxBus.getIntanceBus().post(new FillTimeEvent());
                    getMessageHelper().dismissDialog();
                }

                @Override
                protected void onHandleError(int code, String msg) {
                    super.onHandleError(code, msg);
                    getMessageHelper().dismissDialog();
                }
            };
            // Checks run in order, reason first and then approvers; copy recipients may be empty
            // and are then sent as an empty JSON array.
            if (reason.get().equals("")) {
                ToastUtils.showShort("请填写缺卡原因");
            } else {
                // Payload sent as JSON: filltime is the chosen time in millis and content is the
                // original record time.
                Map<String, Object> dataList = new HashMap<>();
                dataList.put("filltime", uploadTime);
                dataList.put("attendanceid", id);
                dataList.put("type", sort);
                dataList.put("detailsid", detailsid);
                dataList.put("clocktimeid", clocktimeid);
                dataList.put("content", centerTime);
                dataList.put("remark", reason.get());
                UserInfoBean userInfo = AccountUtils.getUserInfo();
                /*审批人*/
                List<ContactBean> authorList = getData((RecyclerViewAdapter) getViewDataBinding().approvalRv.getAdapter());
                List<Map<String, Object>> author = new ArrayList<>();
                for (ContactBean contactEntity : authorList) {
                    Map<String, Object> item = new HashMap<>();
                    item.put("uid", contactEntity.getUserid());
                    item.put("uname", contactEntity.getUsername());
                    author.add(item);
                }
                // The approver list is already converted at this point, but nothing is sent when
                // it is empty.
                if (authorList.isEmpty()) {
                    ToastUtils.showShort("请选择审批人");
                } else {
                    /*抄送人*/
                    List<ContactBean> copyUserList = getData((RecyclerViewAdapter) getViewDataBinding().copyRv.getAdapter());
                    List<Map<String, Object>> copyUser = new ArrayList<>();
                    for (ContactBean contactEntity : copyUserList) {
                        Map<String, Object> item = new HashMap<>();
                        item.put("uid", contactEntity.getUserid());
                        item.put("uname", contactEntity.getUsername());
                        copyUser.add(item);
                    }
                    // The loading dialog is shown only after every check passes, and both observer
                    // callbacks dismiss it.
                    getMessageHelper().showLoadDialog(true, "保存中...");
                    // Sends the current user's id and name, the approval type as the string "5", a
                    // fixed title, and the three JSON strings.
                    RetrofitFactory.getInstance().saveApprove(userInfo.getId(), userInfo.getName(), String.valueOf(getApprovalType()), "补卡"
                            , GsonUtils.getGson().toJson(author), GsonUtils.getGson().toJson(copyUser), GsonUtils.getGson().toJson(dataList))
                            .compose(RxUtils.applySchedulers(getViewDataBinding())).subscribe((Observer) rs);
                }
            }
        }
    };

    /**
     * Free date-time picker, used when no intent data set the day labels. Its callback text
     * replaces startDate as is and must match sdf's pattern; otherwise uploadTime keeps its old
     * value, which is 0 if no pick ever succeeded.
     */
    public void seletStartDayDate() {

        DateChooseWheelViewDialog endDateChooseDialog = new DateChooseWheelViewDialog(getViewDataBinding().getRoot().getContext(), new DateChooseWheelViewDialog.DateChooseInterface() {

            @Override
            public void getDateTime(String time, boolean longTimeChecked) {
                startDate.set(time);
                try {
                    uploadTime = sdf.parse(time).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
        endDateChooseDialog.setDateDialogTitle("开始时间");
        endDateChooseDialog.setTimePickerType(1);//类型
        endDateChooseDialog.showDateChooseDialog();
    }

}
