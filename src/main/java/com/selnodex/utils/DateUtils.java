/*
 * Formats millisecond timestamps in the device's default time zone, either as fixed "HH:mm" or
 * "MM-dd HH:mm" strings or as relative labels. The relative labels are today, yesterday and the
 * day before, with a year shown only for timestamps from another year. isSameDay compares two
 * dates by calendar day.
 */
package com.selnodex.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {



    /**
     * 判断两个日期是否为同一天
     */
    public static boolean isSameDay(Date date1, Date date2){

        // Only year, month and day of month are compared, so two times on the same date match
        // whatever their hours.
        Calendar calDateA = Calendar.getInstance();
        calDateA.setTime(date1);

        Calendar calDateB = Calendar.getInstance();
        calDateB.setTime(date2);

        return calDateA.get(Calendar.YEAR) == calDateB.get(Calendar.YEAR)
                && calDateA.get(Calendar.MONTH) == calDateB.get(Calendar.MONTH)
                && calDateA.get(Calendar.DAY_OF_MONTH) == calDateB.get(Calendar.DAY_OF_MONTH);

    }


    public static String formatMin(long timeStamp){
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        String date = sdf.format(timeStamp);
        return date;
    }

    public static String formatMonthToMin(long timeStamp){
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        String date = sdf.format(timeStamp);
        return date;
    }


    /**
     * Accepts a numeric string; any parse failure is swallowed and the result is "".
     */
    public static String convertTimeToFormat(String timeStamp) {
        String s = "";
        try {
            s = convertTimeToFormat(Long.parseLong(timeStamp));
        } catch (Exception e) {

        }
        return s;
    }

    public static String convertTimeToFormat(long timeStamp) {

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        String s = "";
        //今日的开始
        long todayStart;
        // 24 × 60 × 60 × 1000 = 86,400,000 ms.
        long oneDayMillis = 24 * 60 * 60 * 1000;// 一天的毫秒数

        long curTimeMillis = System.currentTimeMillis();
        Date curDate = new Date(curTimeMillis);
        // Today's start is the current time minus the elapsed hours, minutes and seconds. At
        // 14:30:15, todayMillis = (50,400 + 1,800 + 15) × 1000 = 52,215,000, which gives midnight
        // plus only the current sub-second milliseconds.
        int todayHoursSeconds = 60 * 60 * curDate.getHours();
        int todayMinutesSeconds = 60 * curDate.getMinutes();
        int todaySeconds = 1 * curDate.getSeconds();
        int todayMillis = (todayHoursSeconds + todayMinutesSeconds + todaySeconds) * 1000;
        todayStart = curTimeMillis - todayMillis;
        // Any timestamp at or after today's start, including future ones, is labelled "today".
        if (timeStamp >= todayStart) {
            s = "今天 " + sdf.format(new Date(timeStamp));
        } else if (timeStamp >= (todayStart - oneDayMillis)) {
            s = "昨天 " + sdf.format(new Date(timeStamp));
        } else if (timeStamp >= (todayStart - 2 * oneDayMillis)) {
            s = "前天 " + sdf.format(new Date(timeStamp));
        } else {

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(timeStamp));
            Calendar curCalendar = Calendar.getInstance();
            curCalendar.setTime(curDate);
            // Anything older than two days omits the year when it falls in the current calendar
            // year.
            if (calendar.get(Calendar.YEAR) == curCalendar.get(Calendar.YEAR)) {
                SimpleDateFormat sdf1 = new SimpleDateFormat("MM-dd HH:mm");
                s = sdf1.format(new Date(timeStamp));
            } else {
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                s = sdf1.format(new Date(timeStamp));
            }
        }
        return s;
    }


}
