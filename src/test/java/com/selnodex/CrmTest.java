/*
 * Exercises the customer screens under Robolectric against the test server's store. Covered are
 * the list with search and paging, adding a customer from a photographed card, and editing. So are
 * the detail screen's contacts, follow-ups and visit sign-in. Cards are real PNG files built here,
 * and the tests expect their tEXt entries to appear in the form once the photo is picked. Each
 * test signs in, walks from the home tile to the screen under test, acts on views, waits for the
 * asynchronous result, then checks both the screen and the stored rows.
 */
package com.selnodex;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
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

        ((View) ((ActivityCustomerAddBinding) add.getBinding()).ivIdCardFront.getParent()).performClick();
        // The card carries a contact name, a mobile number and a website but no customer name,
        // which is typed by hand below.
        pickPhoto(add, card("lkmName", "王小明", "lkmMobile", "13911112222", "custWebsite", "www.xinrui.cn"));
        waitFor("the card's fields", () -> "王小明".equals(formField(add, "联系人").getText().toString()));
        assertEquals("www.xinrui.cn", formField(add, "公司网址").getText().toString());
        formField(add, "客户名称").setText("新锐科技有限公司");
        add.findViewById(R.id.right_tv).performClick();
        waitFor("the saved customer", () -> texts(lb.recyclerView).contains("新锐科技有限公司"));
        // The card's contact is saved as a linkmen row with the mobile number taken from the card.
        JsonObject k = server.store().first("linkmen", o -> "王小明".equals(Store.s(o, "lkmName")));
        assertEquals("13911112222", Store.s(k, "lkmMobile"));

        lb.etValue.setText("新锐");
        lb.ivSearch.performClick();
        waitFor("the search", () -> !texts(lb.recyclerView).contains("远航物流有限公司"));
        // After the search, the list's text is the new name alone, so every other row is gone.
        assertEquals("新锐科技有限公司\n", texts(lb.recyclerView));
    }

    @Test
    public void pullingUpAtTheEndAddsTheNextPage() {
        for (int i = 1; i <= 12; i++) {
            JsonObject c = new JsonObject();
            c.addProperty("organizationId", 1);
            c.addProperty("userId", 3);
            c.addProperty("custName", "客户" + i);
            // The day of month is i % 9 + 1, always one digit after the "0": i 8 gives 9 and i 9
            // gives 1.
            c.addProperty("createTimeString", "2024-01-0" + (i % 9 + 1) + " 09:00");
            server.store().insert("customers", c);
        }
        ActivityCustomerBinding lb = (ActivityCustomerBinding) customers(signIn("zhangsan")).getBinding();
        assertEquals(10, lb.recyclerView.getAdapter().getItemCount());
        pullUp(lb.recyclerView, lb.refreshLayout);
        // 14 counts the twelve rows inserted here together with those already in the store for
        // this user. Reaching it also shows that page 2 was appended rather than swapped in.
        waitFor("page 2 after page 1", () -> lb.recyclerView.getAdapter().getItemCount() == 14);
    }

    @Test
    public void aCardWithoutTextEntriesFillsNothing() throws Exception {
        CustomerActivity list = customers(signIn("zhangsan"));
        list.findViewById(R.id.right_tv).performClick();
        CustomerAddActivity add = next(list, CustomerAddActivity.class);
        // A value is typed first, so an emptied field proves that recognition ran on a card with
        // no entries.
        formField(add, "联系人").setText("手填");
        ((View) ((ActivityCustomerAddBinding) add.getBinding()).ivIdCardFront.getParent()).performClick();
        pickPhoto(add, card());
        waitFor("the recognition", () -> formField(add, "联系人").getText().toString().isEmpty());
        assertEquals("", formField(add, "公司网址").getText().toString());
    }

    @Test
    public void editingFromTheDetailUpdatesTheCustomer() {
        CustomerDetailActivity detail = detail("远航物流有限公司");
        // Tapping the name in the header opens the edit form.
        labelled(detail.getBinding().getRoot(), "远航物流有限公司").performClick();
        // The edit screen is built from a parcelled copy of the intent, so it works on copies of
        // the customer rather than on the detail screen's objects.
        CustomerAddActivity edit = nextParcelled(detail, CustomerAddActivity.class);
        formField(edit, "公司电话").setText("0571-12345678");
        edit.findViewById(R.id.right_tv).performClick();
        // Customer 1 in the store must carry the new phone number, and the detail header must then
        // show it.
        waitFor("the update", () -> "0571-12345678".equals(Store.s(server.store().byId("customers", 1), "custTel")));
        waitFor("the header", () -> texts(detail.getBinding().getRoot()).contains("0571-12345678"));
    }

    @Test
    public void contactAndFollowUpsWithLocationShowInTheDetail() throws Exception {
        CustomerDetailActivity detail = detail("青禾食品有限公司");
        View root = detail.getBinding().getRoot();
        ((View) labelled(root, "+ 添加联系人").getParent()).performClick();
        CRMContactAddActivity contact = next(detail, CRMContactAddActivity.class);
        formField(contact, "姓名").setText("刘一");
        formField(contact, "手机").setText("13700001111");
        contact.findViewById(R.id.right_tv).performClick();
        waitFor("the new contact", () -> texts(root).contains("刘一"));

        // A location is set before the follow-up, because saving one without a location fails.
        locateAt(30.2741, 120.1551);
        ((ActivityCustomerDetailBinding) detail.getBinding()).viewPager.setCurrentItem(1);
        FragmentCustomerFollowupBinding f = followUps(detail);
        f.rbSign.performClick();
        f.etValue.setText("签了年度合同");
        f.tvImage.performClick();
        // Any PNG serves as the photo; this one carries no text entries.
        pickPhoto(detail, card());
        f.btnSure.performClick();
        tapDialog("跟进成功");
        waitFor("the follow-up", () -> texts(f.recyclerView).contains("签了年度合同"));
        JsonObject saved = server.store().first("crmContacts", o -> "签了年度合同".equals(Store.s(o, "cttDesc")));
        // The place is stored as latitude and longitude with six decimals each, so 30.2741 becomes
        // "30.274100".
        assertEquals("30.274100,120.155100", Store.s(saved, "cttPlace"));
        assertEquals("3", Store.s(saved, "custType"));
        // The image field ends with the path of the first uploaded file, whose filetype is stored
        // as "18".
        assertTrue(Store.s(saved, "image").endsWith(Store.s(server.store().list("files").get(0), "path")));
        assertEquals("18", Store.s(server.store().list("files").get(0), "filetype"));
        // Saving the follow-up also sets customer 2's type to 3, the same value stored as
        // custType.
        assertEquals(3, Store.l(server.store().byId("customers", 2), "type"));

        // The visit sign-in takes no note. It is saved as its own follow-up row with the same
        // custType.
        labelled(root, "拜访签到").performClick();
        tapDialog("签到成功");
        waitFor("the sign-in in the list", () -> texts(f.recyclerView).contains("签到"));
        assertEquals("3", Store.s(server.store().first("crmContacts", o -> "签到".equals(Store.s(o, "cttDesc"))), "custType"));
    }

    @Test
    public void noLocationAbortsTheSaveWithTheErrorDialog() {
        FragmentCustomerFollowupBinding f = followUps(detail("青禾食品有限公司"));
        f.etValue.setText("电话回访");
        f.btnSure.performClick();
        // No location was set in this test, so saving stops with the error dialog.
        waitFor("the error dialog", () -> dialogText().contains("定位不成功"));
        assertTrue(dialogText().contains("保存失败"));
        // The store's one existing follow-up row is still the only one.
        assertEquals(1, server.store().list("crmContacts").size());
    }

    @Test
    public void anEmptyFollowUpNoteIsRefused() {
        locateAt(30.2741, 120.1551);
        FragmentCustomerFollowupBinding f = followUps(detail("青禾食品有限公司"));
        f.btnSure.performClick();
        // An empty note is refused at once by a toast, with no wait for the server, and the row
        // count is unchanged.
        assertEquals("请填写拜访记录", lastToast());
        assertEquals(1, server.store().list("crmContacts").size());
    }

    // --- the way in: Home's customers tile, the list, a row ---

    private static CustomerActivity customers(MainActivity main) {
        CustomerActivity list = openTile(main, "客户", CustomerActivity.class);
        RecyclerView rv = ((ActivityCustomerBinding) list.getBinding()).recyclerView;
        // Waits for an adapter with at least one row, since the list loads after the screen opens.
        waitFor("the customer list", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        return list;
    }

    /** Like next(), with the extras parcelled on the way as the system does (the screens get copies). */
    private static <T extends Activity> T nextParcelled(Activity from, Class<T> type) {
        Parcel p = Parcel.obtain();
        // The intent the last screen started is written to a parcel and read back from its start,
        // so its extras are rebuilt as new objects.
        shadowOf(from).getNextStartedActivity().writeToParcel(p, 0);
        p.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(p);
        assertEquals(type.getName(), copy.getComponent().getClassName());
        return Robolectric.buildActivity(type, copy).setup().get();
    }

    private CustomerDetailActivity detail(String name) {
        CustomerActivity list = customers(signIn("zhangsan"));
        ((View) labelled(((ActivityCustomerBinding) list.getBinding()).recyclerView, name).getParent()).performClick();
        CustomerDetailActivity detail = next(list, CustomerDetailActivity.class);
        // The detail is ready once the text of its contacts section has appeared.
        waitFor("the detail's lists", () -> texts(detail.getBinding().getRoot()).contains("添加联系人"));
        return detail;
    }

    private static FragmentCustomerFollowupBinding followUps(CustomerDetailActivity detail) {
        // Finds the follow-up fragment and reaches its views through its view model's binding.
        return fragment(detail.getSupportFragmentManager(), CustomerFollowUpFragment.class).getViewModel().getViewDataBinding();
    }

    // --- the device: pictures, dialogs ---

    /** A 2x2 PNG carrying the given tEXt entries (key, value, key, value...). */
    private static File card(String... kv) throws IOException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The fixed PNG signature comes first, then a header chunk.
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", new byte[]{0, 0, 0, 2, 0, 0, 0, 2, 8, 2, 0, 0, 0});
        for (int i = 0; i < kv.length; i += 2) {
            // Each tEXt chunk holds the key, a NUL byte and the value, here encoded in UTF-8.
            chunk(png, "tEXt", (kv[i] + "\0" + kv[i + 1]).getBytes(StandardCharsets.UTF_8));
        }
        Deflater d = new Deflater();
        // The pixel rows are compressed with Deflater's default zlib wrapper, the form IDAT data
        // uses.
        d.setInput(new byte[]{0, (byte) 200, 40, 40, (byte) 200, 40, 40, 0, (byte) 200, 40, 40, (byte) 200, 40, 40});
        d.finish();
        byte[] idat = new byte[64];
        // deflate returns how many bytes it wrote into the 64-byte buffer, and the chunk gets only
        // those.
        chunk(png, "IDAT", java.util.Arrays.copyOf(idat, d.deflate(idat)));
        chunk(png, "IEND", new byte[0]);
        File f = File.createTempFile("card", ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            png.writeTo(out);
        }
        return f;
    }

    /**
     * Writes one PNG chunk: the data length as 4 big-endian bytes, then the 4-letter type, the
     * data, and a CRC-32 over type and data.
     */
    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        DataOutputStream out = new DataOutputStream(png);
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.ISO_8859_1));
        crc.update(data);
        out.writeInt(data.length);
        out.writeBytes(type);
        out.write(data);
        // The cast keeps the CRC's low 32 bits, which writeInt writes big-endian.
        out.writeInt((int) crc.getValue());
    }

    /** Waits for the status dialog with this title and taps its button. */
    private static void tapDialog(String title) {
        waitFor(title, () -> dialogText().contains(title));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
    }
}
