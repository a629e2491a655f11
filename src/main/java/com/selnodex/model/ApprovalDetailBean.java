/*
 * Holds one approval's full detail: applicant, amounts, times, reason, attachments and the copy
 * and flow lists. It maps its state to a localized label and color through the application's
 * resources. Lombok generates accessors for the fields.
 */
package com.selnodex.model;

import com.selnodex.HrApplication;
import com.selnodex.R;

import java.util.List;

import lombok.Data;

/**
 *
 * 审批详情的实体
 *
 */

@Data
public class ApprovalDetailBean {

    /**
     * Checks passstatus first, so 3 gives the waiting text even when status is "4". Otherwise
     * status is parsed as an integer: 4 gives the returned text and anything else the finished
     * text. In that branch status must be numeric, because Integer.valueOf throws on null or other
     * text.
     */
    public String getStatusValue(){
        if(passstatus == 3){
            return HrApplication.getInstance().getResources().getString(R.string.wait_approval);
        }else if(Integer.valueOf(status) == 4){
            return HrApplication.getInstance().getResources().getString(R.string.back_approval);
        }
        return HrApplication.getInstance().getResources().getString(R.string.finish_approval);
    }

    /**
     * Same branching as getStatusValue, returning the matching color instead of text.
     */
    public int getStatusColor(){
        if(passstatus == 3){
            return HrApplication.getInstance().getResources().getColor(R.color.wait_approval_color);
        }else if(Integer.valueOf(status) == 4){
            return HrApplication.getInstance().getResources().getColor(R.color.color_red);
        }
        return HrApplication.getInstance().getResources().getColor(R.color.colorPrimary);
    }


    private String number;

    /**
     * Defaults to 1 when not set.
     */
    private int unit = 1;

    private String headportrait;

    private List<Wanderlist> copylist;

    private List<UploadFileBean> pathlist;

    private double leaveday;

    private String reason;

    private String remark;

    private String content;

    private long returntime;

    private long borrowingtime;

    private String money;

    private long filltime;

    private long starttime;

    private long endtime;

    private String description;

    private List<Wanderlist> wanderlist;

    private int type;

    private String title;

    private long applytime;

    private String status;

    private int passstatus;

    private String userid;

    private String username;


}
