/*
 * Drives the approval hub and its request forms end to end against the in-process test server.
 * Each test signs in, opens the hub, taps a tile and fills the form through its rows, wheel
 * pickers, colleague picker, city picker and file or photo picker. It then submits and reads back
 * the request the server stored. The helpers at the bottom share one rule: `dropStarted` empties
 * the application's queue of started screens, so that `next` or `awaitNext` finds the screen the
 * last tap opened. `submit` ties the pieces together: it counts the stored approvals, taps submit,
 * waits for the success screen and returns the new record.
 */
package com.selnodex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ess.filepicker.FilePickerActivity;
import com.google.gson.JsonObject;
import com.selnodex.control.activity.ApprovalSuccessActivity;
import com.selnodex.control.activity.ContactActivity;
import com.selnodex.control.activity.CopyMineApprovalActivity;
import com.selnodex.control.activity.FaQiBaoXiaoActivity;
import com.selnodex.control.activity.FaQiBeiYongJinShenqingActivity;
import com.selnodex.control.activity.FaQiChaiGouActivity;
import com.selnodex.control.activity.FaQiChuChaiActivity;
import com.selnodex.control.activity.FaQiDiaoGangActivity;
import com.selnodex.control.activity.FaQiFuKuanActivity;
import com.selnodex.control.activity.FaQiHeTongShengPiActivity;
import com.selnodex.control.activity.FaQiJIaBanActivity;
import com.selnodex.control.activity.FaQiJiXiaoZiPingActivity;
import com.selnodex.control.activity.FaQiLiZhiActivity;
import com.selnodex.control.activity.FaQiQingjiaActivity;
import com.selnodex.control.activity.FaQiTongyongShenPiActivity;
import com.selnodex.control.activity.FaQiWuPinLingYongPiActivity;
import com.selnodex.control.activity.FaQiYejiZiPingActivity;
import com.selnodex.control.activity.FaQiYongYinShenqingActivity;
import com.selnodex.control.activity.FaQiZhaoPinActivity;
import com.selnodex.control.activity.FaQiZhuanZhengActivity;
import com.selnodex.control.activity.FillTimeActivity;
import com.selnodex.control.activity.MainActivity;
import com.selnodex.control.activity.PhotoPickerActivity;
import com.selnodex.control.activity.ShenPiDetailActivity;
import com.selnodex.control.activity.ShengPiActivity;
import com.selnodex.control.activity.StartMineApprovalActivity;
import com.selnodex.control.activity.WaitApprovalActivity;
import com.selnodex.control.fragment.OverTimeFragment;
import com.selnodex.databinding.ActivityContactBinding;
import com.selnodex.databinding.ActivityShengPiBinding;
import com.selnodex.databinding.FragmentOvertimeBinding;
import com.selnodex.view.ItemFaqiSecTextArrowLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oaserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 8, 9 and 23: the approval hub, the request forms with approvers, CC and attachments, the colleague picker. */
public class ApprovalFormsTest extends OaTestBase {

    @Test
    public void theHubShowsTheCountsAndOpensEveryFormAndList() {
        // The approver of the seeded request is used, so the waiting count is 1 and the
        // own-requests count is 0.
        ShengPiActivity hub = hub("lisi");
        ActivityShengPiBinding b = (ActivityShengPiBinding) hub.getBinding();
        // seed: lisi is the current approver of zhangsan's overtime request and has asked for nothing
        waitFor("the counts", () -> "1".contentEquals(b.tvApproveNum.getText()));
        assertEquals("0", b.tvApplyNum.getText().toString());
        // A LinkedHashMap keeps insertion order, so the tiles are tapped in this order. Each tap's
        // started screen is consumed before the next tap.
        Map<String, Class<?>> tiles = new LinkedHashMap<>();
        tiles.put("待我审批", WaitApprovalActivity.class);
        tiles.put("我发起的", StartMineApprovalActivity.class);
        tiles.put("抄送我的", CopyMineApprovalActivity.class);
        tiles.put("补卡申请", FillTimeActivity.class);
        tiles.put("报销", FaQiBaoXiaoActivity.class);
        tiles.put("用印申请", FaQiYongYinShenqingActivity.class);
        tiles.put("通用审批", FaQiTongyongShenPiActivity.class);
        tiles.put("请假", FaQiQingjiaActivity.class);
        tiles.put("加班", FaQiJIaBanActivity.class);
        tiles.put("出差", FaQiChuChaiActivity.class);
        tiles.put("转正", FaQiZhuanZhengActivity.class);
        tiles.put("招聘", FaQiZhaoPinActivity.class);
        tiles.put("备用金申请", FaQiBeiYongJinShenqingActivity.class);
        tiles.put("离职", FaQiLiZhiActivity.class);
        tiles.put("付款", FaQiFuKuanActivity.class);
        tiles.put("调岗", FaQiDiaoGangActivity.class);
        tiles.put("采购", FaQiChaiGouActivity.class);
        tiles.put("物品领用", FaQiWuPinLingYongPiActivity.class);
        tiles.put("合同审批", FaQiHeTongShengPiActivity.class);
        tiles.put("绩效自评", FaQiJiXiaoZiPingActivity.class);
        tiles.put("业绩自评", FaQiYejiZiPingActivity.class);
        for (Map.Entry<String, Class<?>> t : tiles.entrySet()) {
            tapText(hub.getWindow().getDecorView(), t.getKey());
            // Each tap must start exactly the screen mapped to its label. A null here means the
            // tap found no view with that text, or the view started nothing.
            Intent started = shadowOf(hub).getNextStartedActivity();
            assertNotNull(t.getKey(), started);
            assertEquals(t.getKey(), t.getValue().getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void aLeaveRequestGoesToTheServerWithItsApproverCcAndPicture() throws Exception {
        FaQiQingjiaActivity form = form(hub("zhangsan"), "请假", FaQiQingjiaActivity.class);
        // The approver grid fills from the server, so the form is only driven once the expected
        // approver's name appears in it.
        waitFor("the approver chain", () -> texts(form.findViewById(R.id.gv_shenpi)).contains("李四"));
        form.findViewById(R.id.item_qingjia).findViewById(R.id.ll_item).performClick();
        // The leave-type row opens a wheel, and the second entry (index 1) is chosen. The stored
        // datalist type then reads "2", as asserted below.
        pickWheels(1);
        pickTimes(form.findViewById(R.id.item_start_time), 9);
        pickTimes(form.findViewById(R.id.item_end_time), 18);
        setText(form, R.id.item_qingjiatianshu, "1");
        setText(form, R.id.item_qingjialiyou, "家中有事");
        // CC: the colleague picker lists the company by pinyin, filters by initials and hands the pick back
        plusOf(form.findViewById(R.id.gv_chaosong)).performClick();
        ContactActivity contacts = next(form, ContactActivity.class);
        ActivityContactBinding cb = (ActivityContactBinding) contacts.getBinding();
        waitFor("the colleagues", () -> texts(cb.recyclerView).contains("李四"));
        // The regex checks grouping by initial. A "C" header precedes the two names filed under
        // it, and an "L" header comes later before the approver's name. `(?s)` lets `.*` span the
        // newlines `texts` puts between views.
        assertTrue(texts(cb.recyclerView).matches("(?s)C\n.*测试.*陈明.*L\n.*李四.*"));
        // Typing "w" narrows the list. The approver filed under "L" disappears, which the next
        // wait detects before tapping the remaining match.
        cb.filterEdit.setText("w");
        waitFor("the filter", () -> !texts(cb.recyclerView).contains("李四"));
        tapText(cb.recyclerView, "王五");
        assertTrue(contacts.isFinishing());
        waitFor("the CC", () -> texts(form.findViewById(R.id.gv_chaosong)).contains("王五"));
        // a picture from the device's pictures
        File picture = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "note.png");
        picture.getParentFile().mkdirs();
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        AdapterView<?> images = form.findViewById(R.id.gv_pic);
        // Item 0 of the picture grid is the add tile, and tapping it asks for a picture with
        // startActivityForResult.
        images.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
        // The requested picker screen is built from the exact intent the form sent, so its extras
        // take effect.
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, asked.intent).setup().get();
        ((AdapterView<?>) picker.findViewById(R.id.picker_grid)).performItemClick(null, 0, 0);
        assertTrue(picker.isFinishing());
        // Delivers the picker's finishing result back to the form's result handler.
        returnResult(form, picker);
        // The grid's adapter count rises to 2 once the picked picture has been processed and
        // added.
        waitFor("the compressed picture", () -> images.getAdapter().getCount() == 2);

        // a second tap while the first submit is on its way starts no second upload or request
        form.findViewById(R.id.tv_tijiao).performClick();
        JsonObject a = submit(form);
        assertEquals(1, server.answered("upload"));
        assertEquals(1, Store.l(a, "approvetype"));
        // The seeded applicant has user id 3, and status 1 is the state a fresh request is stored
        // with.
        assertEquals(3, Store.l(a, "userid"));
        assertEquals(1, Store.l(a, "status"));
        // Approver and CC entries carry uid as a string, as the form serialises them.
        assertEquals("[{\"uid\":\"2\",\"uname\":\"李四\"}]", a.get("authorlist").toString());
        assertEquals("[{\"uid\":\"4\",\"uname\":\"王五\"}]", a.get("copyuserlist").toString());
        JsonObject d = a.getAsJsonObject("datalist");
        assertEquals("2", Store.s(d, "type"));
        assertEquals("家中有事", Store.s(d, "reason"));
        // Both times fall on today, from 09:00 to 18:00, so the gap is 9 hours: 9 × 3,600,000 ms =
        // 32,400,000 ms.
        assertEquals(9 * 3600000L, Store.l(d, "endtime") - Store.l(d, "starttime"));
        JsonObject file = d.getAsJsonArray("pathlist").get(0).getAsJsonObject();
        assertEquals(1, Store.l(file, "type"));
        // The stored path carries a "files/" prefix. Stripping it resolves the name against the
        // server's upload directory, where the file must exist.
        assertTrue(Files.exists(server.filesDir().resolve(Store.s(file, "path").replace("files/", ""))));
    }

    @Test
    public void anOvertimeRequestSendsItsUnitAndAccountingAsCodes() {
        FaQiJIaBanActivity form = form(hub("zhangsan"), "加班", FaQiJIaBanActivity.class);
        // The overtime request's approver chain starts with the same approver as the leave form.
        waitFor("the approver chain", () -> texts(form.findViewById(R.id.gv_shenpi)).contains("李四"));
        pickTimes(form.findViewById(R.id.item_start_time), 18);
        pickTimes(form.findViewById(R.id.item_end_time), 21);
        setText(form, R.id.item_jiabanliang, "3");
        form.findViewById(R.id.item_jiabandanwei).findViewById(R.id.ll_item).performClick();
        pickWheels(3);
        form.findViewById(R.id.item_jiaban_hesuanfangshi).findViewById(R.id.ll_item).performClick();
        pickWheels(1);
        // The "&" checks that the reason reaches the server unescaped and unchanged.
        setText(form, R.id.item_liyou, "版本上线 & 回归测试");
        JsonObject d = submit(form).getAsJsonObject("datalist");
        assertEquals("3", Store.s(d, "number"));
        assertEquals("4", Store.s(d, "unit"));
        assertEquals("2", Store.s(d, "overtimeAccountMethod"));
        assertEquals("版本上线 & 回归测试", Store.s(d, "overtimereason"));
    }

    @Test
    public void aReimbursementSendsEachDetailRowAndAFileWithinTheLimit() throws Exception {
        FaQiBaoXiaoActivity form = form(hub("zhangsan"), "报销", FaQiBaoXiaoActivity.class);
        // The reimbursement chain shows a different approver, which the form fetches for this
        // request type.
        waitFor("the approver chain", () -> texts(form.findViewById(R.id.gv_shenpi)).contains("赵六"));
        ViewGroup rows = form.findViewById(R.id.ll_mingxi);
        fillRow(rows.getChildAt(0), "120.5", "交通费", "打车去客户处");
        // Adds an empty second detail row. Submitting right away must stop at that row's missing
        // amount.
        form.findViewById(R.id.rl_add_mingxi).performClick();
        form.findViewById(R.id.tv_tijiao).performClick();
        // The toast names the row by its 1-based number (2) and the missing field, and nothing is
        // stored.
        assertEquals("请输入报销明细(2)报销金额", lastToast());
        fillRow(rows.getChildAt(1), "80", "餐费", "加班晚餐");
        // The total is kept live from the row amounts: 120.5 + 80 = 200.5, shown with the currency
        // suffix.
        assertEquals("200.5元", ((TextView) form.findViewById(R.id.tv_pay_num)).getText().toString());
        // files: one over 2 MB is refused, a small one is kept
        attach(form, "big.pdf", 2049 * 1024);
        assertEquals("选择的图片过大，不可以上传", lastToast());
        // 1024 bytes is well within the limit, and the file tile then lists the file's name.
        attach(form, "invoice.pdf", 1024);
        waitFor("the file", () -> texts(form.findViewById(R.id.item_add_file)).contains("invoice.pdf"));
        JsonObject d = submit(form).getAsJsonObject("datalist");
        // Each detail row becomes one object in reimapps, in row order, with the amount kept as
        // the typed string.
        assertEquals("[{\"reimoney\":\"120.5\",\"reicategory\":\"交通费\",\"detailscharges\":\"打车去客户处\"},"
                + "{\"reimoney\":\"80\",\"reicategory\":\"餐费\",\"detailscharges\":\"加班晚餐\"}]", d.get("reimapps").toString());
        JsonObject file = d.getAsJsonArray("pathlist").get(0).getAsJsonObject();
        assertEquals("invoice.pdf", Store.s(file, "name"));
        assertEquals(2, Store.l(file, "type"));
        assertEquals(1024, Files.size(server.filesDir().resolve(Store.s(file, "path").replace("files/", ""))));
    }

    @Test
    public void aBusinessTripSendsItsLegWithCitiesAndTransport() throws Exception {
        FaQiChuChaiActivity form = form(hub("zhangsan"), "出差", FaQiChuChaiActivity.class);
        waitFor("the approver chain", () -> texts(form.findViewById(R.id.gv_shenpi)).contains("陈明"));
        // The city lists load in the background. Reading the form's private lists by reflection
        // waits until the third level is filled and as long as the first, so the city picker has
        // every province.
        waitFor("the cities", () -> !((List<?>) fieldValue(form, "options3Items")).isEmpty()
                && ((List<?>) fieldValue(form, "options3Items")).size() == ((List<?>) fieldValue(form, "options1Items")).size());
        View leg = ((ViewGroup) form.findViewById(R.id.ll_mingxi)).getChildAt(0);
        pickTimes(leg.findViewById(R.id.item_start_time), 8);
        pickTimes(leg.findViewById(R.id.item_end_time), 20);
        // The length field of the leg is the first EditText inside the duration row.
        first(leg.findViewById(R.id.item_select_time), EditText.class).setText("1");
        leg.findViewById(R.id.ll_start_city).performClick();
        // -1 accepts the picker's default province, the first one, and 4 picks the fifth province.
        // The stored city names below show both choices.
        pickCity(-1);
        leg.findViewById(R.id.ll_end_city).performClick();
        pickCity(4);
        ((ViewGroup) leg.findViewById(R.id.ll_jiaotonggongji)).getChildAt(2).performClick();
        first(leg.findViewById(R.id.item_chuchailiyou), EditText.class).setText("拜访客户");
        JsonObject trip = submit(form).getAsJsonObject("datalist").getAsJsonArray("business").get(0).getAsJsonObject();
        assertEquals("北京市北京市东城区", Store.s(trip, "startcity"));
        assertEquals("广东省广州市越秀区", Store.s(trip, "destinationcity"));
        assertEquals("2", Store.s(trip, "vehicle"));
        // The one-way or round-trip choice is never touched, so "1" is the form's default.
        assertEquals("1", Store.s(trip, "onewayroundtrip"));
        assertEquals("拜访客户", Store.s(trip, "businesstrip"));
    }

    @Test
    public void aProbationRequestIsPrefilledFromThePersonPickedAndGoesToThePostHolder() throws Exception {
        FaQiZhuanZhengActivity form = form(hub("zhangsan"), "转正", FaQiZhuanZhengActivity.class);
        View root = form.getWindow().getDecorView();
        // The form prefills the signed-in user's own post and entry date before anything is
        // picked.
        waitFor("zhangsan's record", () -> texts(root).contains("开发工程师") && texts(root).contains("2019-07-01"));
        // the list of posts answers after the list of departments
        waitFor("the department list", () -> server.answered("getDepartmentAcquisition") == 1 && server.answered("getPostPersonnel") == 1);
        // The private post loader is called again by reflection once both first answers are in.
        // Clearing secArr first makes the wait below see only the new answer.
        Method posts = FaQiZhuanZhengActivity.class.getDeclaredMethod("getPostPersonnel");
        posts.setAccessible(true);
        ItemFaqiSecTextArrowLayout post = form.findViewById(R.id.item_gangwei);
        post.secArr = new String[0];
        posts.invoke(form);
        waitFor("the post list", () -> post.secArr.length > 0);
        // the post slot of the chain names its only holder
        waitFor("the approver chain", () -> texts(form.findViewById(R.id.gv_shenpi)).contains("王五"));
        assertTrue(texts(form.findViewById(R.id.gv_shenpi)).contains("陈明"));
        // Picking another person replaces the prefilled record with that person's post, department
        // and entry date.
        pickColleague(form, R.id.item_shjishenqingren, "测试");
        waitFor("the record of the person picked", () -> texts(root).contains("市场专员") && texts(root).contains("2025-10-08"));
        assertTrue(texts(root).contains("市场部"));
        form.findViewById(R.id.item_zhuanzhengriqi).findViewById(R.id.ll_item).performClick();
        // The probation date wheel is accepted as shown.
        pickWheels();
        setText(form, R.id.item_duibenhangweidelijie, "负责市场推广");
        setText(form, R.id.item_shiyongqizongjie, "完成三场活动");
        JsonObject a = submit(form);
        // The approver order of the chain is kept: the post holder (uid 4) comes before the final
        // approver (uid 1).
        assertEquals("[{\"uid\":\"4\",\"uname\":\"王五\"},{\"uid\":\"1\",\"uname\":\"陈明\"}]", a.get("authorlist").toString());
        JsonObject d = a.getAsJsonObject("datalist");
        assertEquals("6", Store.s(d, "actualid"));
        assertEquals("测试", Store.s(d, "actualname"));
        // The department goes out as its id, 14, while the screen shows its name.
        assertEquals("14", Store.s(d, "department"));
        assertEquals("3", Store.s(d, "probationperiod"));
        // dateentry is epoch milliseconds. Formatting it in the local zone must give back the
        // entry date shown on screen.
        assertEquals("2025-10-08", new SimpleDateFormat("yyyy-MM-dd").format(new Date(Store.l(d, "dateentry"))));
    }

    @Test
    public void aTransferRequestSendsThePersonsJobNumberAndTheNewPost() {
        FaQiDiaoGangActivity form = form(hub("zhangsan"), "调岗", FaQiDiaoGangActivity.class);
        // The job number comes with the applicant's own record and is sent unchanged.
        waitFor("zhangsan's record", () -> texts(form.getWindow().getDecorView()).contains("RD0012"));
        waitFor("the approver chain", () -> texts(form.findViewById(R.id.gv_shenpi)).contains("陈明"));
        setText(form, R.id.item_beizhu, "支援市场");
        // The department row's options load from the server, and the wheel can only pick from a
        // filled array.
        waitFor("the departments", () -> ((ItemFaqiSecTextArrowLayout) form.findViewById(R.id.item_tiaozheng_bumen)).secArr.length > 0);
        form.findViewById(R.id.item_tiaozheng_bumen).findViewById(R.id.ll_item).performClick();
        pickWheels(4);
        // Choosing a department reloads the post options for it, so the post wheel waits for that
        // list.
        waitFor("the posts of 市场部", () -> ((ItemFaqiSecTextArrowLayout) form.findViewById(R.id.item_tiaozheng_gangwei)).secArr.length > 0);
        form.findViewById(R.id.item_tiaozheng_gangwei).findViewById(R.id.ll_item).performClick();
        pickWheels(0);
        form.findViewById(R.id.item_tiaozhengriqi).findViewById(R.id.ll_item).performClick();
        pickWheels();
        JsonObject d = submit(form).getAsJsonObject("datalist");
        assertEquals("RD0012", Store.s(d, "jobnumber"));
        // Wheel index 4 gives department id 14, and post index 0 in that department gives post id
        // 141.
        assertEquals(14, Store.l(d, "adjustedsector"));
        assertEquals(141, Store.l(d, "postadjustment"));
    }

    @Test
    public void aPettyCashRequestShowsItsDepartmentByNameOnTheDetail() {
        ShengPiActivity hub = hub("zhangsan");
        FaQiBeiYongJinShenqingActivity form = form(hub, "备用金申请", FaQiBeiYongJinShenqingActivity.class);
        waitFor("the approver chain", () -> texts(form.findViewById(R.id.gv_shenpi)).contains("李四"));
        pickColleague(form, R.id.item_shijishengqingren, "王五");
        // The department row is prefilled from the picked colleague. The check only requires the
        // department character to appear.
        waitFor("the applicant's department", () -> texts(form.findViewById(R.id.item_bumen)).contains("部"));
        waitFor("the departments", () -> ((ItemFaqiSecTextArrowLayout) form.findViewById(R.id.item_bumen)).secArr.length > 0);
        // the form sends the department by its place in the company's list: 市场部 is the fifth
        form.findViewById(R.id.item_bumen).findViewById(R.id.ll_item).performClick();
        pickWheels(4);
        setText(form, R.id.item_shenqingshiyou, "展会备用金");
        setText(form, R.id.item_shengqingjine, "3000");
        form.findViewById(R.id.item_shiyong_riqi).findViewById(R.id.ll_item).performClick();
        pickWheels();
        form.findViewById(R.id.item_guihuan_riqi).findViewById(R.id.ll_item).performClick();
        // The return-date wheel is driven with next year's value, unlike the default used for the
        // use date.
        pickWheels(Calendar.getInstance().get(Calendar.YEAR) + 1);
        pickColleague(form, R.id.item_chuna, "陈明");
        submit(form);

        // The hub is still open under the finished form, so its own-requests tile leads to the new
        // request.
        tapText(hub.getWindow().getDecorView(), "我发起的");
        StartMineApprovalActivity mine = next(hub, StartMineApprovalActivity.class);
        RecyclerView list = first(mine.getWindow().getDecorView(), RecyclerView.class);
        waitFor("the request", () -> rowShowing(list, "备用金") != null);
        // `tapAround` is used on the list row instead of a plain click.
        tapAround(rowShowing(list, "备用金"));
        ShenPiDetailActivity detail = next(mine, ShenPiDetailActivity.class);
        // The detail resolves the department code stored by the form back to its name.
        waitFor("the department", () -> texts(detail.getWindow().getDecorView()).contains("市场部"));
    }

    @Test
    public void aKpiSelfReviewSendsTheScoresAndTheMonthCannotBeReviewedTwice() {
        FaQiJiXiaoZiPingActivity form = form(hub("zhangsan"), "绩效自评", FaQiJiXiaoZiPingActivity.class);
        ViewGroup items = form.findViewById(R.id.ll_content);
        // The form builds one row per item of the review programme, and three rows must exist
        // before scores can be typed.
        waitFor("the programme", () -> items.getChildCount() == 3);
        waitFor("the approver", () -> texts(form.findViewById(R.id.gv_shenpiren)).contains("李四"));
        form.findViewById(R.id.item_riqi).findViewById(R.id.ll_item).performClick();
        pickWheels();
        // The month is computed after the date wheel is accepted with its default, which is the
        // current month as `declareTime` then shows.
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        setText(form, R.id.item_gognzuoziping, "完成登录模块");
        setText(form, R.id.item_benyuegongzuojihua, "审批模块");
        first(items.getChildAt(0), EditText.class).setText("90");
        // A score of 101 is above 100 and is refused. The toast names the item, so the second row
        // is the work-efficiency item.
        first(items.getChildAt(1), EditText.class).setText("101");
        form.findViewById(R.id.tv_tijiao).performClick();
        assertEquals("输入正确的工作效率的分数", lastToast());
        first(items.getChildAt(1), EditText.class).setText("85");
        first(items.getChildAt(2), EditText.class).setText("80");
        JsonObject a = submit(form);
        assertEquals(18, Store.l(a, "approvetype"));
        JsonObject d = a.getAsJsonObject("datalist");
        assertEquals(month, Store.s(d, "declareTime"));
        // Each detail carries its item name, the programme's examination id and the typed score as
        // a string.
        JsonObject second = d.getAsJsonArray("details").get(1).getAsJsonObject();
        assertEquals("工作效率", Store.s(second, "content"));
        assertEquals("12", Store.s(second, "examinationId"));
        assertEquals("85", Store.s(second, "score"));

        // the same month again is refused and cleared
        FaQiJiXiaoZiPingActivity again = form(hub("zhangsan"), "绩效自评", FaQiJiXiaoZiPingActivity.class);
        again.findViewById(R.id.item_riqi).findViewById(R.id.ll_item).performClick();
        pickWheels();
        waitFor("the refusal", () -> "该时间段已经有绩效方案数据".equals(lastToast()));
        assertEquals("", ((TextView) again.findViewById(R.id.item_riqi).findViewById(R.id.tv_right)).getText().toString());
    }

    @Test
    public void theOlderOvertimeFormSavesThroughRetrofit() {
        // ApprovalFragment and its form fragments have no entry point: the form is shown on the main screen
        MainActivity main = signIn("zhangsan");
        OverTimeFragment fragment = new OverTimeFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // `commitNow` attaches the fragment synchronously. The short idle lets its startup work
        // and first requests get going.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        FragmentOvertimeBinding b = (FragmentOvertimeBinding) fragment.getViewModel().getViewDataBinding();
        waitFor("the approver chain", () -> texts(b.approvalRv).contains("李四"));
        tapText(b.getRoot(), "提交");
        // Submitting with no start time is refused before any other check.
        assertEquals("请选择开始时间", lastToast());
        tapText(b.getRoot(), "开始时间");
        pickWheels();
        // The first EditText of the fragment takes the overtime amount, sent as number "2".
        first(b.getRoot(), EditText.class).setText("2");
        // Drains the started queue, so the colleague picker opened by the CC tile is the next
        // screen found.
        dropStarted();
        // The CC grid's first child may be a container, so `tap` walks down to the first view with
        // a click listener.
        tap(b.copyRv.getChildAt(0));
        ContactActivity contacts = next(main, ContactActivity.class);
        waitFor("the colleagues", () -> texts(((ActivityContactBinding) contacts.getBinding()).recyclerView).contains("王五"));
        tapText(((ActivityContactBinding) contacts.getBinding()).recyclerView, "王五");
        waitFor("the CC", () -> texts(b.copyRv).contains("王五"));
        // The new record is found by position: it is appended after the `before` records already
        // stored.
        int before = server.store().list("approvals").size();
        tapText(b.getRoot(), "提交");
        awaitNext(main, ApprovalSuccessActivity.class);
        JsonObject a = server.store().list("approvals").get(before);
        assertEquals(2, Store.l(a, "approvetype"));
        assertEquals("[{\"uid\":2,\"uname\":\"李四\"}]", a.get("authorlist").toString());
        assertEquals("[{\"uid\":4,\"uname\":\"王五\"}]", a.get("copyuserlist").toString());
        assertEquals("2", Store.s(a.getAsJsonObject("datalist"), "number"));
    }

    @Test
    public void theHubsMissedPunchRequestSendsTheTimeChosen() throws Exception {
        FillTimeActivity form = form(hub("zhangsan"), "补卡申请", FillTimeActivity.class);
        View root = form.getBinding().getRoot();
        waitFor("the approver chain", () -> texts(root).contains("李四"));
        tapText(root, "补卡时间");
        // The time wheel is set to hour 9 and minute 0, as the "09:00" suffix checked next
        // confirms.
        pickWheels(-1, -1, -1, 9, 0);
        // The chosen time is read back from the view model as "yyyy-MM-dd HH:mm" text.
        String chosen = form.getViewModel().startDate.get();
        assertTrue(chosen.endsWith(" 09:00"));
        first(root, EditText.class).setText("忘记打卡");
        int before = server.store().list("approvals").size();
        tapText(root, "提交");
        awaitNext(form, ApprovalSuccessActivity.class);
        JsonObject a = server.store().list("approvals").get(before);
        // The missed-punch request is stored with type 5.
        assertEquals(5, Store.l(a, "approvetype"));
        // filltime is the chosen local time as epoch milliseconds, so parsing the shown text must
        // give the same number.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(chosen).getTime(), Store.l(a.getAsJsonObject("datalist"), "filltime"));
    }

    @Test
    public void anEmptyFieldIsRefusedAndAFormWithoutApproverCloses() {
        FaQiQingjiaActivity leave = form(hub("zhangsan"), "请假", FaQiQingjiaActivity.class);
        int before = server.store().list("approvals").size();
        leave.findViewById(R.id.tv_tijiao).performClick();
        // The first empty required field, the leave type, is refused with a toast, and no record
        // is added.
        assertEquals("请选择假期类型", lastToast());
        assertEquals(before, server.store().list("approvals").size());
        // the general manager's KPI programme has no approver: the form says so and closes
        FaQiJiXiaoZiPingActivity kpi = form(hub("chenming"), "绩效自评", FaQiJiXiaoZiPingActivity.class);
        // The notice dialog is polled because it appears only after the programme's answer
        // arrives.
        waitFor("the notice", () -> dialogText().contains("没有设置审批人"));
        // Confirming the notice must close the form.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertTrue(kpi.isFinishing());
    }

    // --- helpers ---

    /** Signs in and opens the approval hub from the home tab's tile. */
    private static ShengPiActivity hub(String user) {
        // Clears screens left queued by earlier steps before signing in, so the hub opened from
        // the home tile is the one returned.
        dropStarted();
        return openTile(signIn(user), "审批", ShengPiActivity.class);
    }

    /**
     * Taps the hub tile with the given label and returns the form screen that tap started, typed
     * as requested.
     */
    private static <T extends Activity> T form(ShengPiActivity hub, String tile, Class<T> type) {
        tapText(hub.getWindow().getDecorView(), tile);
        return next(hub, type);
    }

    /** Forgets the screens started so far, so that the next one looked for is a new one. */
    private static void dropStarted() {
        // Each call removes one started intent. The empty loop body repeats until the queue
        // returns null.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the started list is shared by all screens
        }
    }

    /** Submits and waits for the success screen; the form ends with result 10. Returns the stored request. */
    private JsonObject submit(Activity form) {
        // The record count before submitting lets the method assert that exactly one record was
        // added and return that record.
        int before = server.store().list("approvals").size();
        dropStarted();
        form.findViewById(R.id.tv_tijiao).performClick();
        awaitNext(form, ApprovalSuccessActivity.class);
        // After success the form must be finishing with result code 10, which the hub receives.
        assertTrue(form.isFinishing());
        assertEquals(10, shadowOf(form).getResultCode());
        assertEquals(before + 1, server.store().list("approvals").size());
        return server.store().list("approvals").get(before);
    }

    /** A day-and-time row: today, at the hour given. */
    private static void pickTimes(View row, int hour) {
        // The left half opens the date wheel, accepted as shown (today). The right half opens the
        // time wheel, set to the given hour and minute 0.
        row.findViewById(R.id.ll_left).performClick();
        pickWheels();
        row.findViewById(R.id.ll_right).performClick();
        pickWheels(hour, 0);
    }

    /** Opens the colleague picker from a form row and picks the colleague named. */
    private static void pickColleague(Activity form, int row, String name) {
        // `next` returns the colleague picker started by the row. The picker returns the tapped
        // name to the form and closes.
        form.findViewById(row).findViewById(R.id.ll_item).performClick();
        ContactActivity contacts = next(form, ContactActivity.class);
        RecyclerView people = ((ActivityContactBinding) contacts.getBinding()).recyclerView;
        waitFor("the colleagues", () -> texts(people).contains(name));
        tapText(people, name);
    }

    /** Types into the first text field of a form row. */
    private static void setText(Activity form, int row, String text) {
        // Rows wrap their field, so the first EditText found under the row is the one typed into.
        first(form.findViewById(row), EditText.class).setText(text);
    }

    /** The "+" tile of an approver or CC grid. */
    private static View plusOf(View grid) {
        // The grid fills asynchronously. The "+" tile is only looked for once at least one child
        // exists.
        waitFor("the grid", () -> ((ViewGroup) grid).getChildCount() > 0);
        ViewGroup g = (ViewGroup) grid;
        // The "+" image sits in the last child of the grid.
        return g.getChildAt(g.getChildCount() - 1).findViewById(R.id.iv_add_image);
    }

    /** Fills a reimbursement detail row: amount, category, details. */
    private static void fillRow(View row, String amount, String category, String details) {
        // Each detail row holds three wrapped fields, each reached by its own row id.
        first(row.findViewById(R.id.item_baoxiao_jine), EditText.class).setText(amount);
        first(row.findViewById(R.id.item_baoxiao_leibie), EditText.class).setText(category);
        first(row.findViewById(R.id.item_feiyongmingxi), EditText.class).setText(details);
    }

    /** Picks a file of the given size through the file tile and the file picker. */
    private static void attach(Activity form, String name, int size) throws Exception {
        // The file picker lists the external storage root. A zero-filled file of the requested
        // size is written there.
        File file = new File(Environment.getExternalStorageDirectory(), name);
        Files.write(file.toPath(), new byte[size]);
        View files = form.findViewById(R.id.item_add_file);
        // The add image of the file tile appears only after the tile has been laid out.
        waitFor("the file tile", () -> files.findViewById(R.id.iv_image) != null);
        dropStarted();
        files.findViewById(R.id.iv_image).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
        FilePickerActivity picker = Robolectric.buildActivity(FilePickerActivity.class, asked.intent).setup().get();
        ListView list = first(picker.getWindow().getDecorView(), ListView.class);
        // Every list entry whose text starts with the file name is clicked. If none matches,
        // nothing is picked and the form gets the picker's empty result.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).toString().startsWith(name)) {
                list.performItemClick(null, i, i);
            }
        }
        // Delivers the picker's result to the form, which then applies the size limit and shows
        // the file.
        returnResult(form, picker);
    }

    /** Confirms the city picker shown last, with the province at the given place (below 0: the first). */
    private static void pickCity(int province) {
        // Idling first lets the picker dialog show, so `getLatestDialog` returns it rather than an
        // earlier one.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        if (province >= 0) {
            first(d.getWindow().getDecorView(), ListView.class).performItemClick(null, province, province);
        }
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A second idle runs the confirm handler's posted work before the caller continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the first view under root that reacts to taps. */
    private static void tap(View root) {
        View v = root;
        // The walk stops at the first view with a click listener, at a leaf, or at an empty group,
        // and clicks that view.
        while (!v.hasOnClickListeners() && v instanceof ViewGroup && ((ViewGroup) v).getChildCount() > 0) {
            v = ((ViewGroup) v).getChildAt(0);
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
