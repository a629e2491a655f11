/*
 * Holds one page of approval entries, adding approvelist to what PageSizeBean carries. Each entry
 * turns its int status into a localized label and color taken from the application's resources.
 */
package com.selnodex.model;

import com.selnodex.HrApplication;
import com.selnodex.R;

import java.util.List;

import lombok.Data;

/**
 *
 * 审批列表的实体
 *
 */

@Data
public class ApprovalListBean extends PageSizeBean {

    /**
     * A non-static inner class, so each instance is tied to an enclosing ApprovalListBean.
     */
    @Data
    public class ApprovalEntity{

        /**
         * Uses only the int status: 1 means waiting, 4 means returned, and any other value, such
         * as 2, gives the finished text.
         */
        public String getStatusValue(){
            if(status == 1){
                return HrApplication.getInstance().getResources().getString(R.string.wait_approval);
            }else if(status == 4){
                return HrApplication.getInstance().getResources().getString(R.string.back_approval);
            }
            return HrApplication.getInstance().getResources().getString(R.string.finish_approval);
        }

        /**
         * Mirrors getStatusValue, returning the color for the same three cases.
         */
        public int getStatusColor(){
            if(status == 1){
                return HrApplication.getInstance().getResources().getColor(R.color.wait_approval_color);
            }else if(status == 4){
                return HrApplication.getInstance().getResources().getColor(R.color.color_red);
            }
            return HrApplication.getInstance().getResources().getColor(R.color.colorPrimary);
        }

        private String headportrait;

        private String applytime;

        private String description;

        private String bussineeid;

        private String passstatus;

        private String title;

        private String modifytime;

        private int type;

        private int docid;

        private int status;



    }

    private List<ApprovalEntity> approvelist;
}
