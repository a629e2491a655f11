/*
 * Drives the approval lists and the approval detail screen against the in-process server. Each
 * test seeds requests directly into the server's store with `approval` and signs in as a seeded
 * user. It then reaches a list through the mine tab, the message centre, the home to-do entry or a
 * CC list, opens the detail and acts on it. Assertions read the stored approval afterwards:
 * status, step, records, CC reads and messages. `open` waits for the detail to load, `decide`
 * confirms the comment dialog and expects result 100, and the caller passes that result back so
 * the list reloads.
 */
package com.selnodex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selnodex.control.activity.CopyMineApprovalActivity;
import com.selnodex.control.activity.ImageShowActivity;
import com.selnodex.control.activity.MainActivity;
import com.selnodex.control.activity.NeedDealActivity;
import com.selnodex.control.activity.ShenPiDetailActivity;
import com.selnodex.control.activity.StartMineApprovalActivity;
import com.selnodex.control.activity.WaitApprovalActivity;
import com.selnodex.control.fragment.ApprovalListFragment;
import com.selnodex.control.fragment.MessageMainFragment;
import com.selnodex.databinding.ActivityNeedDealBinding;
import com.selnodex.databinding.FragmentApprovalListBinding;
import com.selnodex.databinding.FragmentMainMessageBinding;
import com.selnodex.view.ItemFaqiEdiTextLayout1;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;

import oaserver.OaServer;
import oaserver.Req;
import oaserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 10 (the approval lists) and 11 (the approval detail: agree, reject, withdraw, score, attachments). */
public class ApprovalListsTest extends OaTestBase {

    /** lisi agrees to the seeded overtime request from Mine → 待我审批; it moves on to chenming and leaves his list. */
    @Test
    public void agreeFromWaitingListMovesTheChainOn() {
        // Mine is tab 3 of the main screen, where the waiting-approval entry starts the waiting
        // list.
        MainActivity main = signIn("lisi");
        tapText(tab(main, 3).getView(), "待我审批");
        WaitApprovalActivity wait = next(main, WaitApprovalActivity.class);
        RecyclerView list = list(wait);
        waitFor("the waiting list", () -> texts(list).contains("张三的加班申请"));

        ShenPiDetailActivity detail = open(wait, list, "张三的加班申请");
        String shown = texts(detail.findViewById(android.R.id.content));
        // The detail shows the request's reason, the next approver in the chain and the
        // in-progress status.
        assertTrue(shown, shown.contains("版本上线加班") && shown.contains("陈明") && shown.contains("审批中"));
        // An approver who is not the applicant gets no withdraw button.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_chehui).getVisibility());
        decide(detail, R.id.ll_agree, "同意，辛苦了");
        // Passes the finished detail's result to the list screen, which triggers the reload
        // checked next.
        returnResult(wait, detail);
        waitFor("the list to reload", () -> !texts(list).contains("张三的加班申请"));

        // Id 2 is the seeded overtime request. Status stays 1 and step moves to 1 because another
        // approver follows in the chain.
        JsonObject a = server.store().byId("approvals", 2);
        assertEquals(1, Store.l(a, "status"));
        assertEquals(1, Store.l(a, "step"));
        JsonObject rec = last(a.getAsJsonArray("records"));
        assertEquals("同意，辛苦了", Store.s(rec, "remark"));
        assertEquals(2, Store.l(rec, "userid"));
        // The applicant (user 3) gets a message that refers to approval 2 and whose title contains
        // the agree word.
        assertTrue(server.store().first("messages", m -> Store.l(m, "userid") == 3 && Store.l(m, "ref") == 2
                && Store.s(m, "title").contains("同意")) != null);
    }

    /** lisi rejects from the message centre's 待办 tab; zhangsan's 我发起的 then shows it returned. */
    @Test
    public void rejectFromToDoTabEndsItAndTheApplicantSeesIt() {
        // Type 3 general request by applicant 3, with approver 2 and user 1 on CC. The returned id
        // is used to read the record back.
        long id = approval(3, 3, "通用", "{\"content\":\"采购显示器\",\"details\":\"两台27寸\"}", 2, 1);
        MainActivity main = signIn("lisi");
        MessageMainFragment centre = tab(main, 1);
        ((FragmentMainMessageBinding) centre.getViewModel().getViewDataBinding()).tabhost.setCurrentTab(0);
        shadowOf(Looper.getMainLooper()).idle();
        // The to-do list is a child fragment of the message centre, found by its class.
        ApprovalListFragment todo = fragment(centre.getChildFragmentManager(), ApprovalListFragment.class);
        RecyclerView list = todo.getViewModel().getViewDataBinding().recyclerView;
        waitFor("the to-do tab", () -> texts(list).contains("采购显示器"));

        ShenPiDetailActivity detail = open(main, list, "张三的通用申请");
        decide(detail, R.id.ll_refuse, "预算不足");
        returnResult(main, detail);
        waitFor("the to-do tab to reload", () -> !texts(list).contains("采购显示器"));
        JsonObject a = server.store().byId("approvals", id);
        // Status 4 is the returned state, which the applicant's list later shows as returned.
        assertEquals(4, Store.l(a, "status"));
        assertEquals("预算不足", Store.s(last(a.getAsJsonArray("records")), "remark"));

        // the first main screen's permission request is still queued among the started screens
        shadowOf(main).clearNextStartedActivities();
        MainActivity applicant = signIn("zhangsan");
        tapText(tab(applicant, 3).getView(), "我发起的");
        RecyclerView mine = list(next(applicant, StartMineApprovalActivity.class));
        // The applicant's row is polled until its text shows the returned label.
        waitFor("my requests", () -> row(mine, "采购显示器").contains("已退回"));
    }

    /** Only the applicant gets 撤销; withdrawing ends the request. */
    @Test
    public void applicantWithdrawsOwnRequest() {
        MainActivity main = signIn("zhangsan");
        tapText(tab(main, 3).getView(), "我发起的");
        StartMineApprovalActivity mine = next(main, StartMineApprovalActivity.class);
        RecyclerView list = list(mine);
        waitFor("my requests", () -> row(list, "张三的加班申请").contains("审批中"));
        ShenPiDetailActivity detail = open(mine, list, "张三的加班申请");
        // The applicant's own detail hides the agree button, and only the withdraw button acts.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_agree).getVisibility());
        detail.findViewById(R.id.ll_chehui).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("the withdrawal", detail::isFinishing);
        returnResult(mine, detail);
        waitFor("the list to reload", () -> row(list, "张三的加班申请").contains("已退回"));
        JsonObject a = server.store().byId("approvals", 2);
        assertEquals(4, Store.l(a, "status"));
        // The withdrawal is appended to the records with recordtype 3.
        assertEquals(3, Store.l(last(a.getAsJsonArray("records")), "recordtype"));
    }

    /** The search box narrows the waiting list to the matching requests. */
    @Test
    public void searchNarrowsTheList() {
        // Three leave requests, one general request and the seeded request make the 5 rows waited
        // for below.
        for (int i = 0; i < 3; i++) approval(1, 3, "请假", "{\"type\":\"2\",\"leaveday\":\"1\",\"reason\":\"家中有事\"}", 2);
        approval(3, 3, "通用", "{\"content\":\"报销打印机墨盒\",\"details\":\"\"}", 2);
        WaitApprovalActivity wait = waiting(signIn("lisi"));
        RecyclerView list = list(wait);
        waitFor("the waiting list", () -> list.getAdapter().getItemCount() == 5);
        // The list loads twice on opening (the fragment's default, then the screen's type): both are in before the search.
        waitFor("both first loads", () -> server.answered("getApproveList") == 2);
        FragmentApprovalListBinding b = binding(wait);
        b.etValue.setText("墨盒");
        // The search is started from the keyboard's search action rather than a button.
        b.etValue.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the search", () -> list.getAdapter().getItemCount() == 1);
        assertTrue(texts(list).contains("报销打印机墨盒"));
    }

    /** Pulling up at the end of the list loads the next page below the first. */
    @Test
    public void pagingAppends() {
        // Twelve new requests plus the seeded one make 13. The first page shows 10, and pulling up
        // appends the remaining 3.
        for (int i = 1; i <= 12; i++) approval(1, 3, "请假", "{\"type\":\"1\",\"leaveday\":\"" + i + "\",\"reason\":\"r" + i + "\"}", 2);
        WaitApprovalActivity wait = waiting(signIn("lisi"));
        RecyclerView list = list(wait);
        waitFor("page 1", () -> list.getAdapter().getItemCount() == 10);
        pullUp(list, binding(wait).refreshLayout);
        waitFor("page 2", () -> list.getAdapter().getItemCount() == 13);
    }

    /** A business trip's detail names the vehicle of each leg by its code (1 plane, 2 train, 3 car, 4 other). */
    @Test
    public void tripDetailNamesTheVehicle() {
        // A single trip leg with vehicle code "2", shown on the detail as train.
        approval(6, 3, "出差", "{\"business\":[{\"travelstarttime\":1727740800000,\"travelendtime\":1727913600000,\"lengthtime\":\"2\","
                + "\"startcity\":\"北京市\",\"destinationcity\":\"上海市\",\"onewayroundtrip\":\"1\",\"vehicle\":\"2\",\"businesstrip\":\"拜访客户\"}]}", 2);
        WaitApprovalActivity wait = waiting(signIn("lisi"));
        RecyclerView list = list(wait);
        waitFor("the waiting list", () -> texts(list).contains("张三的出差申请"));
        String shown = texts(open(wait, list, "张三的出差申请").findViewById(R.id.ll_content));
        assertTrue(shown, shown.contains("上海市") && shown.contains("火车"));
    }

    /** Home's to-do row leads to a performance review; a score over 100 is refused, valid scores are recorded. */
    @Test
    public void reviewScoresMustBeWithin0To100() {
        // Type 18 is the performance review. Each detail row carries an examination id, a
        // proportion and the applicant's score.
        long id = approval(18, 3, "绩效", "{\"declareTime\":\"2024-09\",\"lastMonthSelfEvaluationOfWork\":\"完成迭代\","
                + "\"thisMonthWorkPlan\":\"性能优化\",\"details\":[{\"examinationId\":\"11\",\"content\":\"专业知识\",\"proportion\":\"60\",\"score\":\"80\"},"
                + "{\"examinationId\":\"12\",\"content\":\"工作态度\",\"proportion\":\"40\",\"score\":\"90\"}]}", 2);
        MainActivity main = signIn("lisi");
        // The home tab's to-do entry opens a separate to-do screen with its own list binding.
        tapText(tab(main, 0).getView(), "待办事项");
        NeedDealActivity need = next(main, NeedDealActivity.class);
        RecyclerView list = ((ActivityNeedDealBinding) need.getBinding()).recyclerView;
        waitFor("the to-do list", () -> texts(list).contains("张三的绩效申请"));
        ShenPiDetailActivity detail = open(need, list, "张三的绩效申请");
        LinearLayout rows = detail.findViewById(R.id.ll_mingxi_content);
        // Row 0's score of 150 is above 100. The refusal toast names that row's item, and no
        // record is written.
        score(rows, 0, "150");
        score(rows, 1, "90");
        detail.findViewById(R.id.ll_agree).performClick();
        assertEquals("输入正确的专业知识的分数", lastToast());
        // The refusal happens before any request is sent, so the record list stays empty.
        assertEquals(0, server.store().byId("approvals", id).getAsJsonArray("records").size());

        score(rows, 0, "85");
        // Agreeing with an empty comment is accepted. With a single approver in the chain, the
        // request ends with status 2.
        decide(detail, R.id.ll_agree, "");
        JsonObject a = server.store().byId("approvals", id);
        assertEquals(2, Store.l(a, "status"));
        // The record keeps only each item's examination id and the reviewer's score, in row order.
        assertEquals("[{\"examinationId\":\"11\",\"score\":\"85\"},{\"examinationId\":\"12\",\"score\":\"90\"}]",
                last(a.getAsJsonArray("records")).get("scores").toString());
    }

    /** wangwu, CC'd, opens the request from 抄送我的: the picture opens the viewer, the file downloads and opens. */
    @Test
    public void downloadedFileLandsWhereOpenFileUtilOpensIt() throws Exception {
        byte[] bytes = "季度报表".getBytes(StandardCharsets.UTF_8);
        // `saveFile` stores the bytes under the server's files and returns an object whose path is
        // written into the datalist.
        String file = Store.s(server.saveFile(new Req.Upload("file", "report.txt", "text/plain", bytes), 3, "2"), "path");
        String pic = Store.s(server.saveFile(new Req.Upload("file", "a.png", "image/png", new byte[]{1}), 3, "1"), "path");
        // The file's stored name is percent-encoded, and the detail shows it decoded, which is the
        // text tapped below. CC user 4 is the user who signs in next.
        long id = approval(3, 3, "通用", "{\"content\":\"季度总结\",\"details\":\"见附件\",\"pathlist\":[{\"type\":1,\"path\":\"" + pic
                + "\",\"name\":\"a.png\"},{\"type\":2,\"path\":\"" + file + "\",\"name\":\"%E6%8A%A5%E8%A1%A8.txt\"}]}", 2, 4);
        MainActivity main = signIn("wangwu");
        tapText(tab(main, 3).getView(), "抄送我的");
        CopyMineApprovalActivity copies = next(main, CopyMineApprovalActivity.class);
        RecyclerView list = list(copies);
        waitFor("the CC list", () -> texts(list).contains("季度总结"));
        ShenPiDetailActivity detail = open(copies, list, "季度总结");
        assertEquals(View.GONE, detail.findViewById(R.id.ll_agree).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_chehui).getVisibility());
        // Opening the detail as a CC user records that user's id in copyread.
        assertEquals("[4]", server.store().byId("approvals", id).getAsJsonArray("copyread").toString());

        ((ViewGroup) detail.findViewById(R.id.fv_image)).getChildAt(0).performClick();
        ImageShowActivity viewer = next(detail, ImageShowActivity.class);
        ViewPager pager = viewer.findViewById(R.id.view_pager);
        // The viewer receives only the request's single picture attachment.
        assertEquals(1, pager.getAdapter().getCount());

        tapText(detail.findViewById(R.id.ll_file), "报表.txt");
        Intent[] view = new Intent[1];
        // the queue of started screens also holds the main screen's earlier permission request
        waitFor("the file to open", () -> {
            // Drains every started intent and keeps the last ACTION_VIEW one, so the earlier
            // queued screens do not hide it.
            for (Intent i; (i = shadowOf(detail).getNextStartedActivity()) != null; ) if (Intent.ACTION_VIEW.equals(i.getAction())) view[0] = i;
            return view[0] != null;
        });
        // file_paths.xml maps "external" to the external storage root
        Uri uri = view[0].getData();
        assertEquals("com.selnodex.fileprovider", uri.getAuthority());
        assertEquals("external", uri.getPathSegments().get(0));
        // Strips the "/external/" prefix and resolves the rest against external storage, which is
        // where the download must have written the text.
        File opened = new File(Environment.getExternalStorageDirectory(), uri.getPath().substring("/external/".length()));
        assertEquals("季度报表", new String(Files.readAllBytes(opened.toPath()), StandardCharsets.UTF_8));
    }

    // ---- helpers ----

    /** Stores an approval as saveApprove does: type, applicant, datalist JSON, approver chain, optional CC. */
    private long approval(int type, long applicant, String name, String datalist, long approver, long... copies) {
        // Holds the store's monitor while reading the applicant and inserting, so other code that
        // synchronizes on the same store does not interleave.
        synchronized (server.store()) {
            JsonObject a = new JsonObject();
            JsonObject u = server.store().byId("users", applicant);
            a.addProperty("userid", applicant);
            a.addProperty("username", Store.s(u, "name"));
            a.addProperty("organizationId", 1);
            a.addProperty("approvetype", type);
            a.addProperty("approvename", name);
            a.add("authorlist", people(approver));
            a.add("copyuserlist", people(copies));
            a.add("datalist", JsonParser.parseString(datalist));
            a.addProperty("status", 1);
            a.addProperty("createtime", OaServer.now());
            // Step 0 and an empty records array make the first approver in the chain the current
            // one.
            a.addProperty("step", 0);
            a.add("records", new JsonArray());
            // `insert` returns the stored object with its assigned id, which callers use to read
            // the record back.
            return Store.l(server.store().insert("approvals", a), "id");
        }
    }

    private JsonArray people(long... ids) {
        JsonArray out = new JsonArray();
        for (long id : ids) {
            JsonObject p = new JsonObject();
            // uid is stored as a string, the same shape the newer forms send.
            p.addProperty("uid", String.valueOf(id));
            p.addProperty("uname", Store.s(server.store().byId("users", id), "name"));
            out.add(p);
        }
        return out;
    }

    private static WaitApprovalActivity waiting(MainActivity main) {
        tapText(tab(main, 3).getView(), "待我审批");
        return next(main, WaitApprovalActivity.class);
    }

    private static FragmentApprovalListBinding binding(Activity host) {
        // The list fragment sits in the host's container with id `fragment`, which is the same for
        // all three list screens.
        ApprovalListFragment f = (ApprovalListFragment) ((android.support.v4.app.FragmentActivity) host).getSupportFragmentManager().findFragmentById(R.id.fragment);
        return f.getViewModel().getViewDataBinding();
    }

    private static RecyclerView list(Activity host) {
        return binding(host).recyclerView;
    }

    /** The texts of the list row that shows `text`. */
    private static String row(RecyclerView list, String text) {
        View row = rowShowing(list, text);
        // Returns "" when no row shows the text, so polling with `contains` keeps waiting instead
        // of failing on null.
        return row == null ? "" : texts(row);
    }

    /** Taps the row showing `text` and opens the detail it starts, once the detail has loaded. */
    private static ShenPiDetailActivity open(Activity host, RecyclerView list, String text) {
        tapAround(rowShowing(list, text));
        ShenPiDetailActivity detail = next(host, ShenPiDetailActivity.class);
        // The name field fills only after the detail's request answers, and acting earlier would
        // use an empty detail.
        waitFor("the detail", () -> !((TextView) detail.findViewById(R.id.tv_name)).getText().toString().isEmpty());
        return detail;
    }

    /** Agree or reject with a comment in the dialog, then waits for the screen to close with result 100. */
    private static void decide(ShenPiDetailActivity detail, int button, String comment) {
        detail.findViewById(button).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.et_value)).setText(comment);
        // The dialog's view named negative is the one that sends the decision and comment.
        d.findViewById(R.id.view_defaulting_dialog_negativeTv).performClick();
        waitFor("the decision", detail::isFinishing);
        // Result 100 is what the list screens react to by reloading.
        assertEquals(100, shadowOf(detail).getResultCode());
    }

    private static void score(LinearLayout rows, int i, String value) {
        ((ItemFaqiEdiTextLayout1) rows.getChildAt(i).findViewById(R.id.item_zhuanyezhishi)).getEt_right().setText(value);
    }

    private static JsonObject last(JsonArray a) {
        // The newest record is the last element. An empty array makes `get(-1)` throw.
        return a.get(a.size() - 1).getAsJsonObject();
    }
}
