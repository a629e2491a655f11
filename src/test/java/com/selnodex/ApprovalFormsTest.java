package com.selnodex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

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
import com.selnodex.control.activity.ShengPiActivity;
import com.selnodex.control.activity.StartMineApprovalActivity;
import com.selnodex.control.activity.WaitApprovalActivity;
import com.selnodex.databinding.ActivityContactBinding;
import com.selnodex.databinding.ActivityShengPiBinding;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.LinkedHashMap;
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
        ShengPiActivity hub = hub("lisi");
        ActivityShengPiBinding b = (ActivityShengPiBinding) hub.getBinding();
        // seed: lisi is the current approver of zhangsan's overtime request and has asked for nothing
        waitFor("the counts", () -> "1".contentEquals(b.tvApproveNum.getText()));
        assertEquals("0", b.tvApplyNum.getText().toString());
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
            click(hub.getWindow().getDecorView(), t.getKey());
            Intent started = shadowOf(hub).getNextStartedActivity();
            assertNotNull(t.getKey(), started);
            assertEquals(t.getKey(), t.getValue().getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void aLeaveRequestGoesToTheServerWithItsApproverCcAndPicture() throws Exception {
        FaQiQingjiaActivity form = form(hub("zhangsan"), "请假", FaQiQingjiaActivity.class);
        waitFor("the approver chain", () -> texts(form.findViewById(R.id.gv_shenpi)).contains("李四"));
        form.findViewById(R.id.item_qingjia).findViewById(R.id.ll_item).performClick();
        pick(1);
        pickTimes(form.findViewById(R.id.item_start_time), 9);
        pickTimes(form.findViewById(R.id.item_end_time), 18);
        setText(form, R.id.item_qingjiatianshu, "1");
        setText(form, R.id.item_qingjialiyou, "家中有事");
        // CC 王五 through the colleague picker
        plusOf(form.findViewById(R.id.gv_chaosong)).performClick();
        ContactActivity contacts = next(form, ContactActivity.class);
        ActivityContactBinding cb = (ActivityContactBinding) contacts.getBinding();
        waitFor("the colleagues", () -> texts(cb.recyclerView).contains("王五"));
        click(cb.recyclerView, "王五");
        assertTrue(contacts.isFinishing());
        waitFor("the CC", () -> texts(form.findViewById(R.id.gv_chaosong)).contains("王五"));
        // a picture from the device's pictures
        File picture = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "note.png");
        picture.getParentFile().mkdirs();
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        AdapterView<?> images = form.findViewById(R.id.gv_pic);
        images.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
        shadowOf(form).getNextStartedActivity();
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, asked.intent).setup().get();
        ((AdapterView<?>) picker.findViewById(R.id.picker_grid)).performItemClick(null, 0, 0);
        assertTrue(picker.isFinishing());
        shadowOf(form).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        waitFor("the compressed picture", () -> images.getAdapter().getCount() == 2);

        JsonObject a = submit(form);
        assertEquals(1, Store.l(a, "approvetype"));
        assertEquals(3, Store.l(a, "userid"));
        assertEquals("[{\"uid\":\"2\",\"uname\":\"李四\"}]", a.get("authorlist").toString());
        assertEquals("[{\"uid\":\"4\",\"uname\":\"王五\"}]", a.get("copyuserlist").toString());
        JsonObject d = a.getAsJsonObject("datalist");
        assertEquals("2", Store.s(d, "type"));
        assertEquals("家中有事", Store.s(d, "reason"));
        assertTrue(Store.l(d, "starttime") < Store.l(d, "endtime"));
        JsonObject file = d.getAsJsonArray("pathlist").get(0).getAsJsonObject();
        assertEquals(1, Store.l(file, "type"));
        assertTrue(Files.exists(server.filesDir().resolve(Store.s(file, "path").replace("files/", ""))));
    }

    // --- helpers ---

    /** Signs in and opens the approval hub from the home tab's tile. */
    private static ShengPiActivity hub(String user) {
        MainActivity main = signIn(user);
        View tile = withText(main.getWindow().getDecorView(), "审批");
        waitFor("the home tab", tile::isShown);
        tile.performClick();
        return next(main, ShengPiActivity.class);
    }

    private static <T extends Activity> T form(ShengPiActivity hub, String tile, Class<T> type) {
        click(hub.getWindow().getDecorView(), tile);
        return next(hub, type);
    }

    /** Submits and waits for the success screen; the form ends with result 10. Returns the stored request. */
    private JsonObject submit(Activity form) {
        int before = server.store().list("approvals").size();
        form.findViewById(R.id.tv_tijiao).performClick();
        awaitNext(form, ApprovalSuccessActivity.class);
        assertTrue(form.isFinishing());
        assertEquals(10, shadowOf(form).getResultCode());
        assertEquals(before + 1, server.store().list("approvals").size());
        return server.store().list("approvals").get(before);
    }

    /** Sets the wheels of the dialog shown last (a value below 0 keeps a wheel) and confirms. */
    private static void pick(int... values) {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        ViewGroup wheels = d.findViewById(R.id.wheel_columns);
        for (int i = 0; i < values.length; i++) {
            if (values[i] >= 0) {
                ((NumberPicker) wheels.getChildAt(i)).setValue(values[i]);
            }
        }
        d.findViewById(R.id.wheel_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A day-and-time row: today, at the hour given. */
    private static void pickTimes(View row, int hour) {
        row.findViewById(R.id.ll_left).performClick();
        pick();
        row.findViewById(R.id.ll_right).performClick();
        pick(hour, 0);
    }

    /** Types into the first text field of a form row. */
    private static void setText(Activity form, int row, String text) {
        editOf(form.findViewById(row)).setText(text);
    }

    private static EditText editOf(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = editOf(((ViewGroup) v).getChildAt(i));
            if (e != null) {
                return e;
            }
        }
        return null;
    }

    /** The "+" tile of an approver or CC grid. */
    private static View plusOf(View grid) {
        waitFor("the grid", () -> ((ViewGroup) grid).getChildCount() > 0);
        ViewGroup g = (ViewGroup) grid;
        return g.getChildAt(g.getChildCount() - 1).findViewById(R.id.iv_add_image);
    }

    /** Taps the nearest clickable view holding the text. */
    private static void click(View root, String text) {
        View v = withText(root, text);
        assertNotNull("no view shows " + text, v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View withText(View root, String text) {
        if (root instanceof TextView && (text.contentEquals(((TextView) root).getText()) || text.contentEquals(((TextView) root).getHint() == null ? "" : ((TextView) root).getHint()))) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
