/*
 * Pairs PageSizeBean's paging data with a list of LinkManBean contacts, which stays null until
 * setList is called.
 */
package com.selnodex.model;

import java.util.List;

/**
 * 客户联系人
 */

public class CustomerContactBean extends PageSizeBean{


    private List<LinkManBean> list;

    public List<LinkManBean> getList() {
        return list;
    }

    public void setList(List<LinkManBean> list) {
        this.list = list;
    }
}
