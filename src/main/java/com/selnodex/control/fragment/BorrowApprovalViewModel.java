/*
 * Backs the borrow request form. Two date pickers fill the use and return dates and reject a
 * return day that is not after the use day. submitAction validates the fields in a fixed order,
 * sends the request, and on success opens ApprovalSuccessActivity and finishes the current
 * activity. The approver and copy lists are read from the two RecyclerViews this class exposes,
 * and the form reports approval type 4. All date checks and submitted timestamps go through one
 * yyyy-MM-dd formatter.
 */
package com.selnodex.control.fragment;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;

import com.selnodex.base.BaseObserver;
import com.selnodex.control.activity.ApprovalSuccessActivity;
import com.selnodex.control.adapter.base.RecyclerViewAdapter;
import com.selnodex.databinding.FragmentBorrowApprovalBinding;
import com.selnodex.inteface.MessageHelper;
import com.selnodex.inteface.Navigator;
import com.selnodex.model.ContactBean;
import com.selnodex.model.HttpResponse;
import com.selnodex.model.UserInfoBean;
import com.selnodex.service.RetrofitFactory;
import com.selnodex.utils.AccountUtils;
import com.selnodex.utils.GsonUtils;
import com.selnodex.utils.RxUtils;
import com.selnodex.utils.ToastUtils;
import com.selnodex.view.PickerDialog.DatePickerDialog;
import com.selnodex.view.edittext.CashierInputFilter;

import io.reactivex.Observer;
import io.reactivex.functions.Action;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BorrowApprovalViewModel extends IBaseApprovalViewModel<FragmentBorrowApprovalBinding> {


    /**
     * Each field starts as an empty string, and every check below treats empty as not filled in.
     */
    public ObservableField<String> startDate = new ObservableField<>("");
    public ObservableField<String> endDate = new ObservableField<>("");
    public ObservableField<String> money = new ObservableField<>("");
    public ObservableField<String> reason = new ObservableField<>("");
    public ObservableField<String> remark = new ObservableField<>("");

    /**
     * Assigned in the constructor body, so they are null until construction finishes.
     */
    public Action startTimeAction;
    public Action endTimeAction;

    /**
     * Parses in the default time zone, so each date becomes the epoch milliseconds of that day's
     * local midnight.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    protected BorrowApprovalViewModel(ViewDataBinding viewDataBinding, Navigator navigator, MessageHelper
            messageHelper) {
        super(viewDataBinding, navigator, messageHelper);


        InputFilter[] inputFilter = new InputFilter[]{
                new CashierInputFilter()
        };
        // setFilters replaces the whole array, leaving CashierInputFilter as the only filter on
        // etMoney.
        getViewDataBinding().etMoney.setFilters(inputFilter);


        startTimeAction = new Action() {
            @Override
            public void run() throws Exception {
                DatePickerDialog datePickerDialog = new DatePickerDialog(getViewDataBinding().getRoot()
                        .getContext(), new DatePickerDialog.TimeCallBack() {
                    @Override
                    public void onConfirmClick(String time) {

                        try {
                            // While the return date is still empty, this parse throws
                            // ParseException; the catch swallows it and the chosen date is stored
                            // without comparison.
                            long endTime = simpleDateFormat.parse(String.valueOf(endDate.get())).getTime();

                            long startTime = simpleDateFormat.parse(time).getTime();

                            // Equal days are rejected too: choosing the return day itself gives
                            // endTime == startTime, so the old use date is kept.
                            if (!endDate.get().equals("") && endTime <= startTime) {
                                ToastUtils.showShort("归还时间必须大于使用时间");
                                return;
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // Reached after a passing check or a swallowed ParseException.
                        startDate.set(time);
                    }
                }, 1);

                datePickerDialog.showDateChooseDialog();
            }
        };

        endTimeAction = new Action() {
            @Override
            public void run() throws Exception {
                DatePickerDialog datePickerDialog = new DatePickerDialog(getViewDataBinding().getRoot()
                        .getContext(), new DatePickerDialog.TimeCallBack() {
                    @Override
                    public void onConfirmClick(String time) {
                        try {
                            long endTime = simpleDateFormat.parse(time).getTime();
                            // While the use date is empty, this parse throws, so the return date
                            // is stored unchecked.
                            long startTime = simpleDateFormat.parse(String.valueOf(startDate.get())).getTime();
                            // Same strict rule as the start picker: a return day equal to the use
                            // day is refused.
                            if (!startDate.get().equals("") && endTime <= startTime) {
                                ToastUtils.showShort("归还时间必须大于使用时间");
                                return;
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        endDate.set(time);
                    }
                }, 1);

                datePickerDialog.showDateChooseDialog();
            }
        };


    }

    /**
     * Assigned as a field initializer, before the constructor body runs. It reads the binding and
     * fields only when invoked.
     */
    public Action submitAction = new Action() {
        @Override
        public void run() throws Exception {
            // Both outcomes dismiss the loading dialog shown before the request; on success,
            // navigation happens first.
            Observer<HttpResponse<Object>> rs = new BaseObserver<Object>(getViewDataBinding().getRoot().getContext()) {
                @Override
                protected void onHandleSuccess(HttpResponse<Object> t) {
                    getNavigator().navigateWithFinish(ApprovalSuccessActivity.class);
                    getMessageHelper().dismissDialog();
                }

                @Override
                protected void onHandleError(int code, String msg) {
                    super.onHandleError(code, msg);
                    getMessageHelper().dismissDialog();
                }
            };

            // Checks stop at the first failure, in this order: amount, reason, use date, return
            // date, date order, approvers. The remark and copy list may stay empty.
            if (money.get().equals("")) {
                ToastUtils.showShort("请填写借资金额");
            } else if (reason.get().equals("")) {
                ToastUtils.showShort("请填写借资事由");
            } else if (startDate.get().equals("")) {
                ToastUtils.showShort("请选择使用日期");
            } else if (endDate.get().equals("")) {
                ToastUtils.showShort("请选择归还日期");
            } else {
                long endTime = simpleDateFormat.parse(String.valueOf(endDate.get())).getTime();
                long startTime = simpleDateFormat.parse(String.valueOf(startDate.get())).getTime();
                // The return day must be strictly later than the use day, as in the pickers.
                if (endTime <= startTime) {
                    ToastUtils.showShort("归还时间必须大于使用时间");
                } else {

                    Map<String, Object> dataList = new HashMap<>();
                    dataList.put("money", money.get());
                    dataList.put("remark", remark.get());
                    // Dates are sent as epoch milliseconds from the formatter, while money is sent
                    // as the entered text.
                    dataList.put("borrowingtime", simpleDateFormat.parse(startDate.get()).getTime());
                    dataList.put("returntime", simpleDateFormat.parse(endDate.get()).getTime());
                    dataList.put("reason", reason.get());

                    UserInfoBean userInfo = AccountUtils.getUserInfo();
                    List<ContactBean> authorList = getData((RecyclerViewAdapter)
                            (getViewDataBinding()).approvalRv.getAdapter());
                    // Each contact becomes a uid/uname map, and the list is later encoded as JSON
                    // with Gson.
                    List<Map<String, Object>> author = new ArrayList<>();
                    for (ContactBean contactEntity : authorList) {
                        Map<String, Object> item = new HashMap<>();
                        item.put("uid", contactEntity.getUserid());
                        item.put("uname", contactEntity.getUsername());
                        author.add(item);
                    }
                    // The approver list is built before this check, but nothing is sent when it is
                    // empty.
                    if (authorList.isEmpty()) {
                        ToastUtils.showShort("请选择审批人");
                    } else {
                        List<ContactBean> copyUserList = getData((RecyclerViewAdapter)
                                (getViewDataBinding()).copyRv.getAdapter());
                        List<Map<String, Object>> copyUser = new ArrayList<>();
                        for (ContactBean contactEntity : copyUserList) {
                            Map<String, Object> item = new HashMap<>();
                            item.put("uid", contactEntity.getUserid());
                            item.put("uname", contactEntity.getUsername());
                            copyUser.add(item);
                        }

                        // Shown only after every check has passed, just before the request.
                        getMessageHelper().showLoadDialog(true, "保存中...");

                        // The request carries the user's id and name, the approval type as a
                        // string, the label and the three JSON strings. RxUtils.applySchedulers is
                        // given the binding.
                        RetrofitFactory.getInstance().saveApprove(userInfo.getId(), userInfo.getName(), String.valueOf
                                (getApprovalType()), "借资", GsonUtils.getGson().toJson(author), GsonUtils.getGson()
                                .toJson(copyUser), GsonUtils.getGson().toJson(dataList)).compose(RxUtils
                                .applySchedulers(getViewDataBinding())).subscribe((Observer) rs);
                    }
                }
            }
        }

    };

    @Override
    protected int getApprovalType() {
        // Sent as the string "4" through String.valueOf in submitAction.
        return 4;
    }


    @Override
    protected RecyclerView getCopyRecyclerView() {
        return getViewDataBinding().copyRv;
    }

    @Override
    protected RecyclerView getApprovalRecyclerView() {
        return getViewDataBinding().approvalRv;
    }

    @Override
    protected RecyclerView getImageRecyclerView() {
        // This form has no image list, so null is returned.
        return null;
    }
}
