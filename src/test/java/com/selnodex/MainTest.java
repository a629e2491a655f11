/*
 * Drives the main screen against the local OA server that OaTestBase starts for each test. Each
 * test seeds or reads the server's store, signs in through the login form, then drives views by
 * running Robolectric's main looper. It checks both what the screens show and what the server
 * recorded. The tests cover the Home tab's content and navigation, each tab's toolbar, switching
 * company from a popup, the QR web sign-in round trip through ScanActivity and ScanOkActivity, and
 * the update dialog driven by a saved release note. The two helpers at the end link the scan icon
 * to the capture request it starts, and find a scan row by its uuid.
 */
package com.selnodex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.client.android.Intents;
import com.pgyersdk.update.PgyUpdateManager;
import com.selnodex.control.activity.MainActivity;
import com.selnodex.control.activity.ScanActivity;
import com.selnodex.control.activity.ScanOkActivity;
import com.selnodex.control.fragment.MineFragment;
import com.selnodex.databinding.ActivityMainBinding;
import com.selnodex.utils.AccountUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.LocalDate;
import java.time.ZoneId;

import oaserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 3 (main screen, company switch, update check), 4 (web sign-in by QR code) and 5 (home tab). */
public class MainTest extends OaTestBase {

    /** The user allowed what the main screen asks for (location, camera, storage). */

    @Test
    public void signedInTheMainScreenShowsTheHomeTabWithTheServersData() {
        // The approval is stored before sign-in, so the Home tab's first fetch already includes
        // it. Its authorlist holds uid 3, the id the other tests read back as the signed-in
        // user's, which is why it shows as waiting on that user.
        JsonObject approval = new JsonObject();
        approval.addProperty("userid", 2);
        approval.addProperty("username", "李四");
        approval.addProperty("approvename", "请假");
        approval.addProperty("status", 1);
        approval.addProperty("step", 0);
        approval.addProperty("createtime", System.currentTimeMillis());
        JsonArray authors = new JsonArray();
        JsonObject me = new JsonObject();
        me.addProperty("uid", 3);
        authors.add(me);
        approval.add("authorlist", authors);
        server.store().insert("approvals", approval);
        // a late start punch today on zhangsan's 09:00-18:00 shift
        JsonObject punch = new JsonObject();
        punch.addProperty("userId", 3);
        punch.addProperty("clocktimeId", 101);
        punch.addProperty("date", LocalDate.now().toString());
        // The punch time is today at 09:12 in the device time zone, as epoch milliseconds. Against
        // the 09:00 shift start this gives the 09:12 punch and the late mark that the assertion
        // below expects.
        punch.addProperty("time", LocalDate.now().atTime(9, 12).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        punch.addProperty("status", 1);
        punch.addProperty("results", 1);
        server.store().insert("punches", punch);

        // signIn returns once MainActivity is built, but the server's replies arrive later on
        // network threads, hence the waitFor calls.
        MainActivity main = signIn("zhangsan");
        FragmentTabHost tabs = ((ActivityMainBinding) main.getBinding()).tabhost;
        // tab selects Home and idles the looper, so the fragment's view exists before it is read.
        View home = tab(main, 0).getView();
        waitFor("the news", () -> texts(home).contains("公司年度团建活动回顾"));
        // The left toolbar text shows the current company name only after the organization data
        // has arrived.
        waitFor("the company name", () -> "星河科技有限公司".equals(main.getLeftTv().getText().toString()));
        String shown = texts(home);
        assertTrue(shown, shown.contains("李四的请假申请待您审批"));
        // texts joins each visible TextView's text with a newline in tree order, so this exact
        // string fixes the order: start punch, shift start, late mark, an empty end punch, then
        // shift end.
        assertTrue(shown, shown.contains("打卡时间：09:12\n上班时间09:00\n迟到\n打卡时间：暂无\n下班时间18:00\n"));
        assertTrue(shown, shown.contains("新员工入职培训安排"));
        // Banner pages are added only after their data loads, so an empty banner means it has not
        // arrived yet.
        waitFor("the banner", () -> ((ViewGroup) home.findViewById(R.id.bannar)).getChildCount() > 0);

        // the tiles open the screens their names give; the to-do row opens the to-do list
        for (String[] tile : new String[][]{{"签到打卡", "SignActivity"}, {"审批", "ShengPiActivity"}, {"客户", "CustomerActivity"},
                {"资料", "OALookActivity"}, {"今日考勤  >", "CalenderActivity"}, {"待办事项", "NeedDealActivity"}}) {
            // labelled returns the first view in tree order whose text, hint or content
            // description matches, and fails if none does.
            View v = labelled(home, tile[0]);
            (tile[0].equals("待办事项") ? (View) v.getParent().getParent() : v).performClick();
            // getNextStartedActivity removes the intent from the shadow's queue, so each pass
            // reads only what its own tile started.
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(tile[0], "com.selnodex.control.activity." + tile[1], started.getComponent().getClassName());
        }
        // a news row opens its article
        ((View) labelled(home, "公司年度团建活动回顾").getParent()).performClick();
        Intent article = shadowOf(main).getNextStartedActivity();
        // The article's id travels as a long extra named data; the default of 0 would show that
        // the extra was missing.
        assertEquals(102L, article.getLongExtra("data", 0));

        // each tab sets its toolbar: Mine its title and the settings icon, Pay the month button, Home the company
        TextView title = main.findViewById(R.id.title_tv);
        // Tab indices follow the R.array.main_title order that tab relies on: 0 Home, 1 messages,
        // 2 pay, 3 Mine, as the titles asserted here show.
        tabs.setCurrentTab(3);
        assertEquals("我的", title.getText().toString());
        // the bar keeps its own height above the tab, its icon at the right edge
        shadowOf(Looper.getMainLooper()).idle();
        // The toolbar's bottom equals the content root's top, so the tab content starts below the
        // bar instead of under it.
        assertEquals(main.getBinding().getRoot().getTop(), main.getToolBar().getBottom());
        // The icon's right edge equals its parent's width, meaning it sits flush against the right
        // edge.
        assertEquals(((View) main.findViewById(R.id.right_iv).getParent()).getWidth(), main.findViewById(R.id.right_iv).getRight());
        assertEquals(View.GONE, main.getLeftTv().getVisibility());
        // On Mine the right icon opens settings; on Home the same icon starts the scan.
        main.findViewById(R.id.right_iv).performClick();
        assertEquals("com.selnodex.control.activity.SettingActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tabs.setCurrentTab(2);
        assertEquals("工资", title.getText().toString());
        assertEquals("切换月份", ((TextView) main.findViewById(R.id.right_tv)).getText().toString());
        tabs.setCurrentTab(1);
        assertEquals("消息", title.getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.right_tv).getVisibility());
        tabs.setCurrentTab(0);
        // Home clears the title and shows the company in the left text instead.
        assertEquals("", title.getText().toString());
        assertEquals(View.VISIBLE, main.getLeftTv().getVisibility());
        // Back on Home, scan asserts that the right icon now starts ScanActivity.
        scan(main);
        // no update note set: no update dialog
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void choosingAnotherCompanySwitchesToIt() throws Exception {
        MainActivity main = signIn("zhangsan");
        View home = tab(main, 0).getView();
        FragmentTabHost tabs = ((ActivityMainBinding) main.getBinding()).tabhost;
        // Mine's root is reached through its view model's binding. tab switches to Mine here, so
        // Home is selected again below before the popup opens.
        View mine = ((MineFragment) tab(main, 3)).getViewModel().getViewDataBinding().getRoot();
        waitFor("the Mine tab's company", () -> texts(mine).contains("星河科技有限公司"));
        tabs.setCurrentTab(0);
        // The popup lists companies from the server, so the test waits for the company data before
        // tapping.
        waitFor("the company list", () -> "星河科技有限公司".equals(main.getLeftTv().getText().toString()));
        main.getLeftTv().performClick();
        // The popup that the left text's tap shows is kept in a private field, read here by
        // reflection.
        PopupWindow popup = (PopupWindow) fieldValue(main, "moreDialog");
        assertTrue(popup.isShowing());
        RadioGroup group = popup.getContentView().findViewById(R.id.radio_group);
        // Two companies are listed, and the first, checked one is the current company.
        assertEquals(2, group.getChildCount());
        assertTrue(((RadioButton) group.getChildAt(0)).isChecked());
        labelled(group, "星河商贸有限公司").performClick();

        // The switch completes only after the server replies. The cached user's organization
        // becomes 2, the user stays signed in, and the server's row for user 3 stores the new
        // organization.
        waitFor("the switch", () -> AccountUtils.getUserInfo().getOrganizationId() == 2);
        assertTrue(AccountUtils.isLogin());
        assertEquals(2, Store.l(server.store().byId("users", 3), "organizationId"));
        assertEquals("星河商贸有限公司", main.getLeftTv().getText().toString());
        assertFalse(popup.isShowing());
        // the Home and Mine tabs reload for the new company
        waitFor("the new company's news", () -> texts(home).contains("星河商贸新门店开业"));
        assertFalse(texts(home).contains("公司年度团建活动回顾"));
        tabs.setCurrentTab(3);
        waitFor("the Mine tab's new company", () -> texts(mine).contains("星河商贸有限公司"));
    }

    @Test
    public void aScannedWebCodeIsConfirmedOnTheServerAfterOk() {
        MainActivity main = signIn("zhangsan");
        // The capture request is consumed from main's queue; the tests answer it with
        // receiveResult, the way the capture screen returns a code.
        Intent scan = scan(main);
        // the capture screen opens on zxing's view; reading the code is the camera's part
        ScanActivity capture = Robolectric.buildActivity(ScanActivity.class, scan).setup().get();
        assertTrue(capture.getBinding().getRoot().findViewById(R.id.zxing_barcode_scanner).isShown());
        assertFalse(capture.isFinishing());
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent(Intents.Scan.ACTION).putExtra(Intents.Scan.RESULT, "web-login-7f3a9c"));
        // main starts ScanOkActivity only after the server accepts the code, hence the wait.
        ScanOkActivity ok = awaitNext(main, ScanOkActivity.class);
        assertEquals("web-login-7f3a9c", ok.getIntent().getStringExtra("data"));
        // Status 1 marks the code as scanned but not yet confirmed; confirming sets it to 2 and
        // records userid 3.
        assertEquals(1, Store.l(code("web-login-7f3a9c"), "status"));
        labelled(ok.getBinding().getRoot(), "确认登录").performClick();
        // The confirm screen finishes once the server has answered.
        waitFor("the confirmation", ok::isFinishing);
        assertEquals("网页登录成功", lastToast());
        JsonObject row = code("web-login-7f3a9c");
        assertEquals(2, Store.l(row, "status"));
        assertEquals(3, Store.l(row, "userid"));
    }

    @Test
    public void unknownOrCancelledScansOpenNothing() {
        MainActivity main = signIn("zhangsan");
        // cancelled on the capture screen: nothing is sent
        shadowOf(main).receiveResult(scan(main), Activity.RESULT_CANCELED, new Intent());
        // A cancelled result sends nothing and starts no screen.
        assertNull(shadowOf(main).getNextStartedActivity());
        // a code no web page shows
        shadowOf(main).receiveResult(scan(main), Activity.RESULT_OK, new Intent(Intents.Scan.ACTION).putExtra(Intents.Scan.RESULT, "not-a-login-code"));
        // An unknown code gets a refusal toast and starts no screen.
        waitFor("the refusal", () -> "无效的二维码".equals(lastToast()));
        assertNull(shadowOf(main).getNextStartedActivity());
        // a code that was scanned, then Cancel on the confirm screen: the web page stays signed out
        shadowOf(main).receiveResult(scan(main), Activity.RESULT_OK, new Intent(Intents.Scan.ACTION).putExtra(Intents.Scan.RESULT, "web-login-2b8e41"));
        ScanOkActivity ok = awaitNext(main, ScanOkActivity.class);
        labelled(ok.getBinding().getRoot(), "取消登录").performClick();
        // Cancel finishes the screen right away without a server call, so the status stays at 1.
        assertTrue(ok.isFinishing());
        assertEquals(1, Store.l(code("web-login-2b8e41"), "status"));
    }

    @Test
    public void anUpdateNoteShowsTheUpdateDialog() {
        // The release note is saved in the update manager's preferences before sign-in, so the
        // main screen shows it as the dialog's message.
        RuntimeEnvironment.getApplication().getSharedPreferences(PgyUpdateManager.PREFS, Context.MODE_PRIVATE).edit()
                .putString(PgyUpdateManager.KEY_RELEASE_NOTE, "2.1.0：修复打卡定位问题").apply();
        signIn("zhangsan");
        waitFor("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("2.1.0：修复打卡定位问题", shadowOf(dialog).getMessage().toString());
    }

    /** Taps the scan icon; returns the request it starts, for zxing's capture screen ScanActivity. */
    private static Intent scan(MainActivity main) {
        // right_iv acts as the scan icon only while Home is the current tab.
        main.findViewById(R.id.right_iv).performClick();
        // started removes the intent from main's queue and asserts that it targets ScanActivity.
        return started(main, ScanActivity.class);
    }

    private JsonObject code(String uuid) {
        // Returns the first row of the scans table whose uuid field equals the given code.
        return server.store().first("scans", o -> uuid.equals(Store.s(o, "uuid")));
    }
}
