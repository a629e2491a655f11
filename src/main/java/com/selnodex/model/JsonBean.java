/*
 * One province with its cities; each city holds a name and its area names as plain strings. The
 * class has no @Getter, so its two accessors are written by hand and the name is read only through
 * getPickerViewText.
 */
package com.selnodex.model;

import java.util.List;

import lombok.Getter;

/**
 * 省市区选择数据（assets/province.json 的一个省）。
 */
public class JsonBean {
    private String name;
    private List<CityBean> city;

    /**
     * 选择器显示的文字：省名。
     */
    public String getPickerViewText() {
        return name;
    }

    /**
     * Returns the field itself, not a copy.
     */
    public List<CityBean> getCityList() {
        return city;
    }

    @Getter
    public static class CityBean {
        private String name;
        private List<String> area;
    }
}
