/*
 * Attendance records as GenAttendance entries, each with an address, a date string, a time as a
 * long and a nested Fi holding an int status. Clocktime holds only a sort number.
 */
package com.selnodex.model;

import java.util.List;

import lombok.Getter;

/**
 * 打卡记录。
 */
@Getter
public class SignBean {
    private List<GenAttendance> tmpGenAttdance;

    @Getter
    public static class Clocktime {
        private int sort;
    }

    @Getter
    public static class GenAttendance {
        private String address;
        private String date;
        private long time;
        private Fi fi;
    }

    @Getter
    public static class Fi {
        private int status;
    }
}
