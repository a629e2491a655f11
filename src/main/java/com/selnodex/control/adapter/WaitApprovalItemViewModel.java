/*
 * Wraps one ApprovalListBean.ApprovalEntity for a list row. It keeps the click action, loads the
 * approval_status string array, and computes startDate once at construction; onCreate adds
 * nothing.
 */
package com.selnodex.control.adapter;

import com.selnodex.HrApplication;
import com.selnodex.R;
import com.selnodex.inteface.CViewModel;
import com.selnodex.inteface.MessageHelper;
import com.selnodex.inteface.Navigator;
import com.selnodex.model.ApprovalListBean;

import io.reactivex.functions.Action;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;

public class WaitApprovalItemViewModel extends CViewModel {
    public Action onClickItemAction;
    public List<String> approvalStatus;
    public ApprovalListBean.ApprovalEntity approvalEntity;
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public String startDate;

    public WaitApprovalItemViewModel(ApprovalListBean.ApprovalEntity approveEntity, Action action, Navigator navigator, MessageHelper messageHelper) {
        super(null, navigator, messageHelper);
        this.onClickItemAction = action;
        this.approvalStatus = Arrays.asList(HrApplication.getInstance().getResources().getStringArray(R.array.approval_status));
        this.approvalEntity = approveEntity;
        // applytime is read as epoch milliseconds and cut to a day in the default time zone, e.g.
        // 86400000 gives 1970-01-02 in UTC.
        startDate = simpleDateFormat.format(Long.valueOf(approveEntity.getApplytime()));
    }

    @Override
    public void onCreate() {

    }
}
