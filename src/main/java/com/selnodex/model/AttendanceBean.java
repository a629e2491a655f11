/*
 * Pairs clock time and attendance data taken from SignBean's nested types.
 */
package com.selnodex.model;

import lombok.Data;

@Data
public class AttendanceBean {
    private SignBean.Clocktime clocktime;
    private SignBean.GenAttendance attendance;
}
