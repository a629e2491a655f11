/*
 * Prepares one pending approval entry for a list row. The constructor keeps the entry and click
 * action, loads the approval_status array from application resources as a list, and formats the
 * apply time once as a yyyy-MM-dd startDate. onBindViewHolder only calls the superclass.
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

public class NeedDealItemViewModel extends CViewModel {
    public Action onClickItemAction;
    public ApprovalListBean.ApprovalEntity approvalEntity;
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public List<String> approvalStatus;
    public String  startDate;

    public NeedDealItemViewModel(ApprovalListBean.ApprovalEntity approveEntity, Action onClickItemAction,
                                  Navigator navigator,MessageHelper messageHelper) {
        super(null , navigator,messageHelper);
        this.onClickItemAction = onClickItemAction;
        // Arrays.asList returns a fixed-size list backed by the resource array, so adding or
        // removing entries throws.
        approvalStatus = Arrays.asList(HrApplication.getInstance().getResources().getStringArray(R.array.approval_status));
                approvalEntity = approveEntity;
        // The apply time must parse as a long of epoch milliseconds. A null or non-numeric string
        // makes Long.parseLong throw inside the constructor.
        startDate = simpleDateFormat.format(Long.parseLong(approveEntity.getApplytime()));
    }

    @Override
    public void onBindViewHolder(int position) {
        super.onBindViewHolder(position);
    }

    @Override
    public void onCreate() {


    }
}
