/*
 * Backs the overtime approval form: four Actions built in onCreate open a start-time wheel dialog,
 * a type picker and a unit picker that write into the bound ObservableFields, plus a submit action
 * that reads those fields back. Submit checks start time, amount and the approver list in that
 * order, stopping with a toast at the first gap. It then serializes the form data, approvers and
 * copy recipients to JSON and sends them with the user's id and name through saveApprove. The
 * approver and copy lists come from the two RecyclerViews handed to the base class through the
 * getter overrides, and a successful save navigates to the success screen and finishes this one.
 */
package com.selnodex.control.fragment;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;

import com.selnodex.base.BaseObserver;
import com.selnodex.control.activity.ApprovalSuccessActivity;
import com.selnodex.control.adapter.base.RecyclerViewAdapter;
import com.selnodex.databinding.FragmentOvertimeBinding;
import com.selnodex.inteface.MessageHelper;
import com.selnodex.inteface.Navigator;
import com.selnodex.model.ContactBean;
import com.selnodex.model.HttpResponse;
import com.selnodex.model.UserInfoBean;
import com.selnodex.model.event.ChangeSendApprovalEvent;
import com.selnodex.service.RetrofitFactory;
import com.selnodex.utils.AccountUtils;
import com.selnodex.utils.GsonUtils;
import com.selnodex.utils.RxBus;
import com.selnodex.utils.RxUtils;
import com.selnodex.utils.ToastUtils;
import com.selnodex.view.DateChooseWheelViewDialog;
import com.selnodex.view.PickerDialog.StringsPickerDialog;

import io.reactivex.Observer;
import io.reactivex.functions.Action;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OverTimeViewModel extends IBaseApprovalViewModel<FragmentOvertimeBinding> {
    /**
     * The form fields start as empty strings rather than null, which submit relies on when it
     * calls equals("") on startDate, amount and type.
     */
    public ObservableField<String> startDate = new ObservableField<>("");
    public ObservableField<String> amount = new ObservableField<>("");
    public ObservableField<String> reason = new ObservableField<>("");
    public ObservableField<String> unit = new ObservableField<>("");
    public ObservableField<String> type = new ObservableField<>("");

    /**
     * This pattern must match the text the date dialog hands back, because submit parses startDate
     * with it into epoch milliseconds in the device time zone; text in any other shape makes parse
     * throw ParseException out of the submit action.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * Order matters: submit sends a unit as its index here plus one, and PayViewModel maps codes
     * back through the same list, so reordering changes what both sides mean.
     */
    private String[] units = new String[]{"吨", "件", "小时", "业绩"};
    private String[] types = new String[]{"正常", "加班"};

    public boolean isShowType;

    public Action typeAction;
    public Action unitAction;
    public Action startTimeAction;
    public Action submitAction;

    /**
     * The ChangeSendApprovalEvent(0) is posted on the RxBus as soon as the model is constructed.
     */
    protected OverTimeViewModel(ViewDataBinding viewDataBinding, Navigator navigator, MessageHelper messageHelper) {
        super(viewDataBinding, navigator, messageHelper);
        RxBus.getIntanceBus().post(new ChangeSendApprovalEvent(0));
    }

    @Override
    protected RecyclerView getCopyRecyclerView() {
        return ((FragmentOvertimeBinding) getViewDataBinding()).copyRv;
    }

    @Override
    protected RecyclerView getApprovalRecyclerView() {
        return ((FragmentOvertimeBinding) getViewDataBinding()).approvalRv;
    }

    @Override
    protected RecyclerView getImageRecyclerView() {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The actions are only assigned here, so each stays null until onCreate has run.
        startTimeAction = new Action() {

            @Override
            public void run() throws Exception {
                DateChooseWheelViewDialog startDateChooseDialog = new DateChooseWheelViewDialog(getViewDataBinding().getRoot().getContext(),
                        new DateChooseWheelViewDialog.DateChooseInterface() {

                            @Override
                            public void getDateTime(String time, boolean longTimeChecked) {
                                // The dialog's text is stored as is; it is parsed only at submit
                                // time.
                                startDate.set(time);
                            }
                        });
                startDateChooseDialog.setDateDialogTitle("开始时间");
                startDateChooseDialog.showDateChooseDialog();
            }
        };

        // isShowType stays false unless the pay list exists, is non-empty and its first entry has
        // a status other than 1.
        if (AccountUtils.getUserInfo().getPaylist() != null && !AccountUtils.getUserInfo().getPaylist().isEmpty())
            isShowType = AccountUtils.getUserInfo().getPaylist().get(0).getStatus() != 1;

        typeAction = new Action() {

            @Override
            public void run() throws Exception {
                StringsPickerDialog stringsPickerDialog = new StringsPickerDialog(getViewDataBinding().getRoot().getContext(), "加班类型");

                // The picker preselects 正常, but type itself changes only through onDataSelected.
                stringsPickerDialog.setData(Arrays.asList(types), "正常");
                stringsPickerDialog.setDateClickListener(new StringsPickerDialog.OnDataSelectClickListener() {

                    @Override
                    public void onDataSelected(String text) {
                        type.set(text);
                    }
                });
                stringsPickerDialog.show();
            }
        };
        unitAction = new Action() {

            @Override
            public void run() throws Exception {
                StringsPickerDialog stringsPickerDialog = new StringsPickerDialog(getViewDataBinding().getRoot().getContext(), "单位");

                stringsPickerDialog.setData(Arrays.asList(units), "吨");
                stringsPickerDialog.setDateClickListener(new StringsPickerDialog.OnDataSelectClickListener() {

                    @Override
                    public void onDataSelected(String text) {
                        unit.set(text);
                    }
                });
                stringsPickerDialog.show();
            }
        };
        submitAction = new Action() {

            @Override
            public void run() throws Exception {
                Observer<HttpResponse<Object>> rs = new BaseObserver<Object>(getViewDataBinding().getRoot().getContext()) {

                    @Override
                    protected void onHandleSuccess(HttpResponse<Object> t) {
                        // navigateWithFinish closes this screen before the loading dialog is
                        // dismissed.
                        getNavigator().navigateWithFinish(ApprovalSuccessActivity.class);
                        getMessageHelper().dismissDialog();
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        // The base error handling runs first, then the loading dialog opened
                        // before the request is closed.
                        super.onHandleError(code, msg);
                        getMessageHelper().dismissDialog();
                    }
                };
                // Unit is sent as its 1-based position, the first unit when none is chosen
                String uploadUnit = "1";
                // Example: 件 matches at i = 1 and gives "2"; a value not in the list, including
                // the initial empty unit, keeps "1".
                for (int i = 0; i < units.length; i++) {
                    if (units[i].equals(unit.get())) {
                        uploadUnit = String.valueOf(i + 1);
                    }
                }
                // The checks run in a fixed order (start time, amount, then approvers), and only
                // the first failing one shows its toast.
                if (startDate.get().equals("")) {
                    ToastUtils.showShort("请选择开始时间");
                } else if (amount.get().equals("")) {
                    ToastUtils.showShort("请填写加班量");
                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("starttime", String.valueOf(simpleDateFormat.parse(String.valueOf(startDate.get())).getTime()));
                    map.put("number", String.valueOf(amount.get()));
                    map.put("unit", uploadUnit);
                    // Any type other than 正常, including an unset empty type, is sent as "2".
                    map.put("type", type.get().equals("正常") ? "1" : "2");
                    map.put("overtimereason", reason.get());
                    final UserInfoBean userInfo = AccountUtils.getUserInfo();
                    // Approvers are read from approvalRv's adapter through the base getData, and
                    // each becomes a map of uid and uname.
                    List<ContactBean> arrayList = getData((RecyclerViewAdapter) ((FragmentOvertimeBinding) getViewDataBinding()).approvalRv.getAdapter());
                    final List<Map<String, Object>> author = new ArrayList<>();
                    for (ContactBean contactEntity : arrayList) {
                        Map<String, Object> map1 = new HashMap<>();
                        map1.put("uid", contactEntity.getUserid());
                        map1.put("uname", contactEntity.getUsername());
                        author.add(map1);
                    }
                    // The approver check runs after the maps are built, so an empty list costs
                    // only the toast; the copy list may be empty and then serializes as [].
                    if (arrayList.isEmpty()) {
                        ToastUtils.showShort("请选择审批人");
                        return;
                    } else {
                        List<ContactBean> copyUserList = getData((RecyclerViewAdapter) ((FragmentOvertimeBinding) getViewDataBinding()).copyRv.getAdapter());
                        final List<Map<String, Object>> copyUser = new ArrayList<>();
                        for (ContactBean contactEntity : copyUserList) {
                            Map<String, Object> map1 = new HashMap<>();
                            map1.put("uid", contactEntity.getUserid());
                            map1.put("uname", contactEntity.getUsername());
                            copyUser.add(map1);
                        }
                        // The loading dialog is shown only once every check has passed, and both
                        // observer callbacks dismiss it.
                        getMessageHelper().showLoadDialog(true, "保存中...");
                        // Three JSON strings go out (approvers, copy recipients and the form map)
                        // along with getApprovalType() as a string.
                        RetrofitFactory.getInstance().saveApprove(userInfo.getId(), userInfo.getName(), String.valueOf(getApprovalType()), "加班", GsonUtils.getGson().toJson(author),
                                GsonUtils.getGson().toJson(copyUser), GsonUtils.getGson().toJson(map)).compose(RxUtils.applySchedulers(getViewDataBinding())).subscribe((Observer) rs);
                    }
                }
            }
        };
    }

    /**
     * This value reaches saveApprove through String.valueOf, so this form sends "2".
     */
    @Override
    protected int getApprovalType() {
        return 2;
    }
}
