/*
 * Pairs PageSizeBean's paging data with a list of FollowUpBean records, which stays null until
 * setList is called.
 */
package com.selnodex.model;

import java.util.List;

/**
 * 客户跟进记录
 */

public class CustomerFollowUpBean extends PageSizeBean{


    private List<FollowUpBean> list;

    public List<FollowUpBean> getList() {
        return list;
    }

    public void setList(List<FollowUpBean> list) {
        this.list = list;
    }
}
