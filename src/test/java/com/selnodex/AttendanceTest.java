/*
 * Drives the attendance screens under Robolectric against the test server's store. In each test a
 * user signs in, opens a home tile and gets a simulated location, then taps. Each test then polls
 * with waitFor until the asynchronous answer shows in a dialog, a list or the stored records.
 * Assertions check both what the screen shows and what the server kept, so a test passes only when
 * the request went all the way through. The calendar tests work on the previous month, so every
 * day in it is already past.
 */
package com.selnodex;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;

import com.google.gson.JsonObject;
import com.selnodex.control.activity.CalenderActivity;
import com.selnodex.control.activity.FillTimeActivity;
import com.selnodex.control.activity.MainActivity;
import com.selnodex.control.activity.SignActivity;
import com.selnodex.databinding.ActivityCalenderBinding;
import com.selnodex.databinding.ActivityFillTimeBinding;
import com.selnodex.databinding.ActivitySignBinding;
import com.selnodex.utils.DateUtils;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import cn.aigestudio.datepicker.bizs.calendars.DPCManager;
import oaserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 6 and 7: clocking in and out, the attendance calendar, the missed-punch request. */
public class AttendanceTest extends OaTestBase {
    /** zhangsan's rule (seed-attendance.json): every day, 09:00-18:00, within 300 m of the office, no field work. */
    private static final double OFFICE_LAT = 31.2304, OFFICE_LON = 121.4737;

    @Test
    public void clockingInStoresThePunchAndTheDayShowsIt() {
        // 0.0005 degrees of latitude is about 55 m north of the office, inside the rule's 300 m.
        locateAt(OFFICE_LAT + 0.0005, OFFICE_LON);
        SignActivity sign = openSign(signIn("zhangsan"));
        punchButton(sign).performClick();
        waitFor("the punch", () -> punches().size() == 1);
        JsonObject punch = punches().get(0);
        // 3 is the signed-in user's id, and the stored latitude must match the located one to
        // within 1e-9.
        assertEquals(3, Store.l(punch, "userId"));
        assertEquals(1, Store.l(punch, "status"));
        assertEquals(OFFICE_LAT + 0.0005, punch.get("lat").getAsDouble(), 1e-9);
        waitFor("the success dialog", () -> dialogText().contains("打卡成功"));

        // The dialog is closed before the list is checked.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        // The expected row is built from the stored punch's time, so the check does not depend on
        // when the test runs.
        String shown = "打卡时间" + DateUtils.formatMin(Store.l(punch, "time"));
        waitFor("the punch in the day's list", () -> texts(((ActivitySignBinding) sign.getBinding()).recyclerView).contains(shown));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the clock ticks and the header slides in a shown window
    public void aPunchWithoutLocationOrOutsideTheRangeIsNotStored() {
        SignActivity sign = openSign(signIn("zhangsan"));
        // the refresh header is gone once the day is in, and the button's clock runs
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(texts(sign.getBinding().getRoot()).contains("刷新"));
        // The pattern checks only the shape of the clock's text: two digits, three times.
        assertTrue(((Chronometer) punchButton(sign).findViewById(R.id.chronometer)).getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));
        // No location has been set in this test, so the screen reports the failure before any tap.
        assertTrue(texts(sign.getBinding().getRoot()).contains("定位失败"));
        punchButton(sign).performClick();
        waitFor("the location error", () -> dialogText().contains("打卡失败") && dialogText().contains("定位失败"));

        // This point is several degrees from the office and far outside the 300 m range. The punch
        // is therefore refused by the server.
        locateAt(39.9042, 116.4074);
        punchButton(sign).performClick();
        waitFor("the server's refusal", () -> dialogText().contains("不在考勤范围内，不能外勤打卡"));
        // Neither attempt left a punch in the store.
        assertTrue(punches().isEmpty());
    }

    @Test
    public void theCalendarMarksTheScheduledDaysOfTheMonth() {
        // lisi works Monday to Friday; the previous month is wholly past
        CalenderActivity calender = openTile(signIn("lisi"), "今日考勤  >", CalenderActivity.class);
        // Lets the first month and day finish loading before the month is changed.
        awaitLoads();
        Calendar month = Calendar.getInstance();
        month.add(Calendar.MONTH, -1);
        // Calendar.MONTH counts from 0, hence the +1: MONTH 0 gives m 1.
        int y = month.get(Calendar.YEAR), m = month.get(Calendar.MONTH) + 1;
        ((ActivityCalenderBinding) calender.getBinding()).dpCalender.setDate(y, m);
        // Keys are "y-m-d" without zero padding, so month 3, day 4 ends in "-3-4". The first
        // workday's mark shows the month has been decorated.
        waitFor("the month's marks", () -> DPCManager.getInstance().hasDecorBT(y + "-" + m + "-" + firstWorkday(y, m)));
        for (int d = 1; d <= month.getActualMaximum(Calendar.DAY_OF_MONTH); d++) {
            month.set(Calendar.DAY_OF_MONTH, d);
            int weekday = month.get(Calendar.DAY_OF_WEEK);
            // Every day of the month must be marked exactly when it is a weekday, and the key is
            // used as the failure message.
            assertEquals(y + "-" + m + "-" + d, weekday != Calendar.SATURDAY && weekday != Calendar.SUNDAY,
                    DPCManager.getInstance().hasDecorBT(y + "-" + m + "-" + d));
        }
        // picking a day loads its four slots, all missed
        ((ActivityCalenderBinding) calender.getBinding()).dpCalender.drawCurrent(y + "-" + m + "-" + firstWorkday(y, m));
        // Picking the day loads its record list, which must reach four rows.
        waitFor("the day's records", () -> ((ActivityCalenderBinding) calender.getBinding()).calenderRv.getAdapter().getItemCount() == 4);
        assertTrue(texts(((ActivityCalenderBinding) calender.getBinding()).calenderRv).contains("缺卡"));
    }

    @Test
    public void aMissedPunchRequestIsSavedAsATypeFiveApproval() {
        // zhangsan works every day: the first day of the previous month has two missed slots
        CalenderActivity calender = openTile(signIn("zhangsan"), "今日考勤  >", CalenderActivity.class);
        awaitLoads();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.MONTH, -1);
        day.set(Calendar.DAY_OF_MONTH, 1);
        ActivityCalenderBinding cb = (ActivityCalenderBinding) calender.getBinding();
        cb.dpCalender.setDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1);
        awaitLoads();
        waitFor("the first day's records", () -> cb.calenderRv.getAdapter().getItemCount() == 2 && texts(cb.calenderRv).contains("申请补卡"));
        labelled(cb.calenderRv, "申请补卡").performClick();
        FillTimeActivity fill = next(calender, FillTimeActivity.class);
        ActivityFillTimeBinding fb = (ActivityFillTimeBinding) fill.getBinding();
        // The approver list for request type 5 must reach two rows, and the second row holds the
        // add control checked next.
        waitFor("the approver of type 5", () -> fb.approvalRv.getAdapter().getItemCount() == 2);
        assertTrue(labelled(fb.approvalRv.getChildAt(1), "添加").isShown());
        // The reason goes in through the view model's field rather than through a text view.
        fill.getViewModel().reason.set("忘记打卡");
        labelled(fb.getRoot(), "提交").performClick();
        waitFor("the saved request", () -> server.store().first("approvals", a -> Store.l(a, "approvetype") == 5) != null);

        JsonObject approval = server.store().first("approvals", a -> Store.l(a, "approvetype") == 5);
        JsonObject data = approval.getAsJsonObject("datalist");
        // The expected content is 09:00:00.000 local time on the first day of the previous month,
        // in epoch milliseconds. Every smaller field is zeroed so the value is exact.
        day.set(Calendar.HOUR_OF_DAY, 9);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        // The request must be saved for user 3, the signed-in user, with the typed reason as its
        // remark.
        assertEquals(3, Store.l(approval, "userid"));
        assertEquals("补卡", Store.s(approval, "approvename"));
        assertEquals(101, Store.l(data, "clocktimeid"));
        assertEquals(day.getTimeInMillis(), Store.l(data, "content"));
        assertEquals("忘记打卡", Store.s(data, "remark"));
        // the calendar hears of it and shows the slot's request as waiting
        waitFor("the request in the day's list", () -> texts(cb.calenderRv).contains("申请补卡中"));
    }

    /** The calendar loads the month, then the day it picks, behind its loading dialog: waits until both are in,
     *  so that an earlier day's records can't stand in for the ones a test asks for. */
    private static void awaitLoads() {
        // Only the latest dialog is checked: the wait ends when no dialog has been shown or the
        // latest one is hidden.
        waitFor("the calendar's loads", () -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    private static int firstWorkday(int y, int m) {
        Calendar c = Calendar.getInstance();
        // clear() drops the current time of day and every other field, so only the date set next
        // counts; months are set from 0.
        c.clear();
        c.set(y, m - 1, 1);
        // Skips Saturday and Sunday: for a month starting on a Saturday, this returns 3.
        while (c.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return c.get(Calendar.DAY_OF_MONTH);
    }

    /** The home tab's 签到打卡 tile, then today's slots. */
    private static SignActivity openSign(MainActivity main) {
        SignActivity sign = openTile(main, "签到打卡", SignActivity.class);
        // The list is taken as loaded once it has two rows.
        waitFor("today's slots", () -> ((ActivitySignBinding) sign.getBinding()).recyclerView.getChildCount() == 2);
        return sign;
    }

    /** The round punch button of the slot to punch now: the one whose clock is shown. */
    private static View punchButton(SignActivity sign) {
        ViewGroup list = ((ActivitySignBinding) sign.getBinding()).recyclerView;
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row must contain a chronometer. The first row whose clock's parent is visible
            // is the one to punch, and that parent is the button.
            Chronometer clock = list.getChildAt(i).findViewById(R.id.chronometer);
            if (((View) clock.getParent()).getVisibility() == View.VISIBLE) {
                return (View) clock.getParent();
            }
        }
        throw new AssertionError("no slot to punch: " + texts(list));
    }

    private List<JsonObject> punches() {
        return server.store().list("punches");
    }
}
