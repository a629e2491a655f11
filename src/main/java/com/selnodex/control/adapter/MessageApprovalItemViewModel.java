/*
 * Prepares one approval entry for a list row. The constructor keeps the entry and the click
 * action, and loads the approval_status string array from application resources into a list. It
 * also formats the entry's apply time once as yyyy-MM-dd into startDate, so the binding reads a
 * ready string.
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

public class MessageApprovalItemViewModel extends CViewModel {
    public Action onClickItemAction;
    public ApprovalListBean.ApprovalEntity approvalEntity;
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public List<String> approvalStatus;
    public String  startDate;

    public MessageApprovalItemViewModel(ApprovalListBean.ApprovalEntity approveEntity, Action onClickItemAction,
                                  Navigator navigator,MessageHelper messageHelper) {
        super(null , navigator,messageHelper);
        this.onClickItemAction = onClickItemAction;
        // Arrays.asList gives a fixed-size list backed by the resource array, so adding to or
        // removing from it throws.
        approvalStatus = Arrays.asList(HrApplication.getInstance().getResources().getStringArray(R.array.approval_status));
                approvalEntity = approveEntity;
        // getApplytime() must be a decimal string of epoch milliseconds. A null or non-numeric
        // value makes Long.parseLong throw, so the constructor fails.
        startDate = simpleDateFormat.format(Long.parseLong(approveEntity.getApplytime()));
    }

    @Override
    public void onCreate() {


    }
}
