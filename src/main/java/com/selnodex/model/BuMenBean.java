/*
 * Wraps the department list; each entry is an int id and a name, read through Lombok getters.
 */
package com.selnodex.model;

import java.util.List;

import lombok.Getter;

/**
 * 部门列表。
 */
@Getter
public class BuMenBean {
    private List<DeptcollectionBean> deptcollection;

    @Getter
    public static class DeptcollectionBean {
        private int deptid;
        private String deptname;
    }
}
