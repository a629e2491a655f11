package com.selnodex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.selnodex.control.activity.CRMContactAddActivity;
import com.selnodex.control.activity.CustomerActivity;
import com.selnodex.control.activity.CustomerAddActivity;
import com.selnodex.control.activity.CustomerDetailActivity;
import com.selnodex.control.activity.MainActivity;
import com.selnodex.control.fragment.CustomerFollowUpFragment;
import com.selnodex.databinding.ActivityCustomerAddBinding;
import com.selnodex.databinding.ActivityCustomerBinding;
import com.selnodex.databinding.ActivityCustomerDetailBinding;
import com.selnodex.databinding.FragmentCustomerFollowupBinding;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import oaserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 21 (customers, business-card recognition) and 22 (customer detail: contacts, follow-ups, visit sign-in). */
public class CrmTest extends OaTestBase {

    /** The app's event bus is static: drop what the screens of earlier tests still listen to. */

    @Test
    public void addedCustomerFromACardIsFoundBySearch() throws Exception {
        CustomerActivity list = customers(signIn("zhangsan"));
        ActivityCustomerBinding lb = (ActivityCustomerBinding) list.getBinding();
        list.findViewById(R.id.right_tv).performClick();
        CustomerAddActivity add = next(list, CustomerAddActivity.class);

        pick(add, ((View) ((ActivityCustomerAddBinding) add.getBinding()).ivIdCardFront.getParent()),
                card("lkmName", "王小明", "lkmMobile", "13911112222", "custWebsite", "www.xinrui.cn"));
        waitFor("the card's fields", () -> "王小明".equals(field(add, "联系人").getText().toString()));
        assertEquals("www.xinrui.cn", field(add, "公司网址").getText().toString());
        field(add, "客户名称").setText("新锐科技有限公司");
        add.findViewById(R.id.right_tv).performClick();
        waitFor("the saved customer", () -> texts(lb.recyclerView).contains("新锐科技有限公司"));
        JsonObject k = server.store().first("linkmen", o -> "王小明".equals(Store.s(o, "lkmName")));
        assertEquals("13911112222", Store.s(k, "lkmMobile"));

        lb.etValue.setText("新锐");
        lb.ivSearch.performClick();
        waitFor("the search", () -> !texts(lb.recyclerView).contains("远航物流有限公司"));
        assertEquals("新锐科技有限公司\n", texts(lb.recyclerView));
    }

    @Test
    public void pullingUpAtTheEndAddsTheNextPage() {
        for (int i = 1; i <= 12; i++) {
            JsonObject c = new JsonObject();
            c.addProperty("organizationId", 1);
            c.addProperty("userId", 3);
            c.addProperty("custName", "客户" + i);
            c.addProperty("createTimeString", "2024-01-0" + (i % 9 + 1) + " 09:00");
            server.store().insert("customers", c);
        }
        ActivityCustomerBinding lb = (ActivityCustomerBinding) customers(signIn("zhangsan")).getBinding();
        assertEquals(10, lb.recyclerView.getAdapter().getItemCount());
        pullUp(lb);
        waitFor("page 2 after page 1", () -> lb.recyclerView.getAdapter().getItemCount() == 14);
    }

    @Test
    public void aCardWithoutTextEntriesFillsNothing() throws Exception {
        CustomerActivity list = customers(signIn("zhangsan"));
        list.findViewById(R.id.right_tv).performClick();
        CustomerAddActivity add = next(list, CustomerAddActivity.class);
        field(add, "联系人").setText("手填");
        pick(add, ((View) ((ActivityCustomerAddBinding) add.getBinding()).ivIdCardFront.getParent()), card());
        waitFor("the recognition", () -> field(add, "联系人").getText().toString().isEmpty());
        assertEquals("", field(add, "公司网址").getText().toString());
    }

    @Test
    public void editingFromTheDetailUpdatesTheCustomer() {
        CustomerDetailActivity detail = detail("远航物流有限公司");
        withText(detail.getBinding().getRoot(), "远航物流有限公司").performClick();
        CustomerAddActivity edit = nextParcelled(detail, CustomerAddActivity.class);
        field(edit, "公司电话").setText("0571-12345678");
        edit.findViewById(R.id.right_tv).performClick();
        waitFor("the update", () -> "0571-12345678".equals(Store.s(server.store().byId("customers", 1), "custTel")));
        waitFor("the header", () -> texts(detail.getBinding().getRoot()).contains("0571-12345678"));
    }

    @Test
    public void contactAndFollowUpsWithLocationShowInTheDetail() throws Exception {
        CustomerDetailActivity detail = detail("青禾食品有限公司");
        View root = detail.getBinding().getRoot();
        ((View) withText(root, "+ 添加联系人").getParent()).performClick();
        CRMContactAddActivity contact = next(detail, CRMContactAddActivity.class);
        field(contact, "姓名").setText("刘一");
        field(contact, "手机").setText("13700001111");
        contact.findViewById(R.id.right_tv).performClick();
        waitFor("the new contact", () -> texts(root).contains("刘一"));

        locateAt(30.2741, 120.1551);
        ((ActivityCustomerDetailBinding) detail.getBinding()).viewPager.setCurrentItem(1);
        FragmentCustomerFollowupBinding f = followUps(detail);
        f.rbSign.performClick();
        f.etValue.setText("签了年度合同");
        pick(detail, f.tvImage, card());
        f.btnSure.performClick();
        tapDialog("跟进成功");
        waitFor("the follow-up", () -> texts(f.recyclerView).contains("签了年度合同"));
        JsonObject saved = server.store().first("crmContacts", o -> "签了年度合同".equals(Store.s(o, "cttDesc")));
        assertEquals("30.274100,120.155100", Store.s(saved, "cttPlace"));
        assertEquals("3", Store.s(saved, "custType"));
        assertTrue(Store.s(saved, "image").endsWith(Store.s(server.store().list("files").get(0), "path")));
        assertEquals("18", Store.s(server.store().list("files").get(0), "filetype"));
        assertEquals(3, Store.l(server.store().byId("customers", 2), "type"));

        withText(root, "拜访签到").performClick();
        tapDialog("签到成功");
        waitFor("the sign-in in the list", () -> texts(f.recyclerView).contains("签到"));
        assertEquals("3", Store.s(server.store().first("crmContacts", o -> "签到".equals(Store.s(o, "cttDesc"))), "custType"));
    }

    @Test
    public void noLocationAbortsTheSaveWithTheErrorDialog() {
        FragmentCustomerFollowupBinding f = followUps(detail("青禾食品有限公司"));
        f.etValue.setText("电话回访");
        f.btnSure.performClick();
        waitFor("the error dialog", () -> texts(dialogRoot()).contains("定位不成功"));
        assertTrue(texts(dialogRoot()).contains("保存失败"));
        assertEquals(1, server.store().list("crmContacts").size());
    }

    @Test
    public void anEmptyFollowUpNoteIsRefused() {
        locateAt(30.2741, 120.1551);
        FragmentCustomerFollowupBinding f = followUps(detail("青禾食品有限公司"));
        f.btnSure.performClick();
        assertEquals("请填写拜访记录", lastToast());
        assertEquals(1, server.store().list("crmContacts").size());
    }

    // --- the way in: Home's customers tile, the list, a row ---

    private static CustomerActivity customers(MainActivity main) {
        waitFor("the home tiles", () -> withText(main.getWindow().getDecorView(), "客户") != null);
        withText(main.getWindow().getDecorView(), "客户").performClick();
        CustomerActivity list = next(main, CustomerActivity.class);
        RecyclerView rv = ((ActivityCustomerBinding) list.getBinding()).recyclerView;
        waitFor("the customer list", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        return list;
    }

    /** Like next(), with the extras parcelled on the way as the system does (the screens get copies). */
    private static <T extends Activity> T nextParcelled(Activity from, Class<T> type) {
        Parcel p = Parcel.obtain();
        shadowOf(from).getNextStartedActivity().writeToParcel(p, 0);
        p.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(p);
        assertEquals(type.getName(), copy.getComponent().getClassName());
        return Robolectric.buildActivity(type, copy).setup().get();
    }

    /** Scrolls the list to its end and drags it up past the footer. */
    private static void pullUp(ActivityCustomerBinding lb) {
        lb.recyclerView.scrollToPosition(lb.recyclerView.getAdapter().getItemCount() - 1);
        waitFor("the end", () -> !lb.recyclerView.canScrollVertically(1));
        long t = SystemClock.uptimeMillis();
        lb.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 400, 0));
        for (int y = 380; y >= 0; y -= 20) {
            lb.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        lb.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 0, 0));
    }

    private CustomerDetailActivity detail(String name) {
        CustomerActivity list = customers(signIn("zhangsan"));
        ((View) withText(((ActivityCustomerBinding) list.getBinding()).recyclerView, name).getParent()).performClick();
        CustomerDetailActivity detail = next(list, CustomerDetailActivity.class);
        waitFor("the detail's lists", () -> texts(detail.getBinding().getRoot()).contains("添加联系人"));
        return detail;
    }

    private static FragmentCustomerFollowupBinding followUps(CustomerDetailActivity detail) {
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof CustomerFollowUpFragment) {
                return ((CustomerFollowUpFragment) f).getViewModel().getViewDataBinding();
            }
        }
        throw new AssertionError("no follow-ups tab");
    }

    // --- the device: location, photo picker, dialogs ---

    private static void locateAt(double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(System.currentTimeMillis());
        LocationManager m = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(m).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }

    /** Taps the photo control, then hands the picker's answer (the picked file) back as the picker would. */
    private static void pick(Activity host, View control, File photo) {
        control.performClick();
        Intent asked = shadowOf(host).getNextStartedActivityForResult().intent;
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getPath());
        shadowOf(host).receiveResult(asked, Activity.RESULT_OK, new Intent().putStringArrayListExtra("picker_result", paths));
    }

    /** A 2x2 PNG carrying the given tEXt entries (key, value, key, value...). */
    private static File card(String... kv) throws IOException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", new byte[]{0, 0, 0, 2, 0, 0, 0, 2, 8, 2, 0, 0, 0});
        for (int i = 0; i < kv.length; i += 2) {
            chunk(png, "tEXt", (kv[i] + "\0" + kv[i + 1]).getBytes(StandardCharsets.UTF_8));
        }
        Deflater d = new Deflater();
        d.setInput(new byte[]{0, (byte) 200, 40, 40, (byte) 200, 40, 40, 0, (byte) 200, 40, 40, (byte) 200, 40, 40});
        d.finish();
        byte[] idat = new byte[64];
        chunk(png, "IDAT", java.util.Arrays.copyOf(idat, d.deflate(idat)));
        chunk(png, "IEND", new byte[0]);
        File f = File.createTempFile("card", ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            png.writeTo(out);
        }
        return f;
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        DataOutputStream out = new DataOutputStream(png);
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.ISO_8859_1));
        crc.update(data);
        out.writeInt(data.length);
        out.writeBytes(type);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }

    /** Waits for the status dialog with this title and taps its button. */
    private static void tapDialog(String title) {
        waitFor(title, () -> texts(dialogRoot()).contains(title));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
    }

    private static View dialogRoot() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null ? new View(RuntimeEnvironment.getApplication()) : d.getWindow().getDecorView();
    }

    // --- views and rows ---

    /** The first view under root that shows the text. */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = withText(((ViewGroup) root).getChildAt(i), text);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** The input beside a form row's label. */
    private static EditText field(Activity a, String label) {
        ViewGroup row = (ViewGroup) withText(a.getWindow().getDecorView(), label).getParent();
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i) instanceof EditText) {
                return (EditText) row.getChildAt(i);
            }
        }
        throw new AssertionError("no input beside " + label);
    }
}
