/*
 * Exercises the personal screens reached from the main screen's Pay and Mine tabs: the pay slip by
 * month, Mine's rows and avatar, settings and the password change, the archive forms, documents,
 * emergency contacts and the bank account. Each test signs in as zhangsan, fills fields with
 * formField, pickWheels or pickPhoto, and most save with the right_tv button. Each result is then
 * checked both on screen and in the test server's Store, where the user's rows are found by userId
 * 3. Uploads are traced through fileType, which finds the stored files row by its path and returns
 * the filetype it was sent with.
 */
package com.selnodex;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selnodex.control.activity.AccountInfoActivity;
import com.selnodex.control.activity.AddEmergencyContactActivity;
import com.selnodex.control.activity.BasicInfoActivity;
import com.selnodex.control.activity.BasicInfoOtherActivity;
import com.selnodex.control.activity.CalenderActivity;
import com.selnodex.control.activity.CopyMineApprovalActivity;
import com.selnodex.control.activity.DocumentActivity;
import com.selnodex.control.activity.EduActivity;
import com.selnodex.control.activity.EmergencyContactActivity;
import com.selnodex.control.activity.LoginActivity;
import com.selnodex.control.activity.MainActivity;
import com.selnodex.control.activity.ResetPasswordActivity;
import com.selnodex.control.activity.SettingActivity;
import com.selnodex.control.activity.StartMineApprovalActivity;
import com.selnodex.control.activity.WaitApprovalActivity;
import com.selnodex.control.fragment.MineFragment;
import com.selnodex.control.fragment.PayFragment;
import com.selnodex.control.fragment.PayViewModel;
import com.selnodex.databinding.ActivityResetPasswordBinding;
import com.selnodex.databinding.ActivitySettingBinding;
import com.selnodex.utils.AccountUtils;

import org.junit.Test;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import oaserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 15-20: pay slip, Mine with settings and password, basic information, documents, emergency contacts, account. */
public class PersonalTest extends OaTestBase {

    @Test
    public void paySlipLoadsLastMonthThenThePickedMonthOrTheServersNoSlipMessage() {
        MainActivity main = signIn("zhangsan");
        PayFragment pay = tab(main, 2);
        PayViewModel vm = pay.getViewModel();
        // Either last month's slip has loaded, which makes the year nonzero, or the server has
        // sent its no-slip message, because the server may have no slip for the month before the
        // run.
        waitFor("last month's slip", () -> vm.mPayBean.get().getYear() != 0 || vm.errorMsg.get() != null);
        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, -1);
        // The expected month is the clock's month minus one, formatted yyyy-MM; Calendar.add rolls
        // a January run back to December of the year before.
        assertEquals(new SimpleDateFormat("yyyy-MM").format(last.getTime()), vm.reportTime.get());

        // one day of October missed
        server.store().byId("payslips", 2).addProperty("absenteeismdays", 1);
        pickMonth(main, 2026, 10);
        waitFor("October's slip", () -> vm.mPayBean.get().getMonth() == 10);
        assertNull(vm.errorMsg.get());
        assertTrue(texts(pay.getView()).contains("6610.2"));
        // The 22 days due minus the one absent day set above give the 21 days worked.
        assertTrue(texts(pay.getView()).contains("应出勤22天，实际出勤21天"));

        pickMonth(main, 2019, 3);
        waitFor("the no-slip message", () -> vm.errorMsg.get() != null);
        // For a month with no slip, the server's message is shown, and the bean is reset, so the
        // real salary reads 0.
        assertEquals("2019年3月的工资条尚未发放", vm.errorMsg.get());
        assertEquals(0, vm.mPayBean.get().getRealsalary(), 0);
        assertTrue(texts(pay.getView()).contains("2019年3月的工资条尚未发放"));
    }

    @Test
    public void mineShowsTheProfileOpensItsRowsAndUploadsTheAvatar() throws Exception {
        MainActivity main = signIn("zhangsan");
        MineFragment mine = tab(main, 3);
        waitFor("the profile", () -> texts(mine.getView()).contains("开发工程师"));
        assertTrue(texts(mine.getView()).contains("张三"));
        // Each Mine row label is paired with the activity its tap must start.
        Object[][] rows = {{"考勤记录", CalenderActivity.class}, {"待我审批", WaitApprovalActivity.class},
                {"我发起的", StartMineApprovalActivity.class}, {"抄送我的", CopyMineApprovalActivity.class},
                {"基本信息", BasicInfoActivity.class}, {"我的档案", DocumentActivity.class},
                {"紧急联系人", EmergencyContactActivity.class}, {"账户信息", AccountInfoActivity.class}};
        for (Object[] row : rows) {
            tapText(mine.getView(), (String) row[0]);
            // getNextStartedActivity takes the record as it reads it, so each pass sees the start
            // caused by its own tap.
            assertEquals((String) row[0], ((Class<?>) row[1]).getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        ((ViewGroup) mine.getView().findViewById(R.id.header)).getChildAt(0).performClick();
        pickPhoto(main, photo(main, "avatar.png"));
        waitFor("the avatar upload", () -> "上传成功".equals(lastToast()));
        String avatar = mine.getViewModel().userDetailEntity.get().getHeadportrait();
        assertTrue(avatar.startsWith(server.baseUrl() + "files/"));
        // The stored path is the avatar URL with the server's base URL cut off, and the upload
        // must carry filetype 19.
        assertEquals("19", fileType(avatar.substring(server.baseUrl().length())));
    }

    @Test
    public void passwordChangeWantsMatchingFieldsAndTheOldPasswordThenSignsInAgain() {
        MainActivity main = signIn("zhangsan");
        tab(main, 3);
        main.findViewById(R.id.right_iv).performClick();
        SettingActivity setting = next(main, SettingActivity.class);
        ActivitySettingBinding s = (ActivitySettingBinding) setting.getBinding();
        // The settings screen shows version 1.0.
        assertEquals("1.0", s.tvVersion.getText().toString());
        s.tvResetPassword.performClick();
        ResetPasswordActivity reset = next(setting, ResetPasswordActivity.class);
        ActivityResetPasswordBinding b = (ActivityResetPasswordBinding) reset.getBinding();

        b.etOldPassword.setText("123456");
        b.etNewPassword.setText("654321");
        b.etConfirmPassword.setText("654320");
        tapText(b.getRoot(), "确认修改");
        // Mismatched new passwords are refused with a toast at once, with no wait.
        assertEquals("两次密码不一致", lastToast());

        b.etOldPassword.setText("111111");
        b.etConfirmPassword.setText("654321");
        tapText(b.getRoot(), "确认修改");
        // Matching new passwords with a wrong old one reach the server, which refuses them, and
        // the screen stays open with the user still signed in.
        waitFor("the refusal", () -> "原密码错误".equals(lastToast()));
        assertFalse(reset.isFinishing());
        assertTrue(AccountUtils.isLogin());

        b.etOldPassword.setText("123456");
        tapText(b.getRoot(), "确认修改");
        // the started-activity record is shared: the main screen's permission request may be in it
        boolean[] login = {false};
        waitFor("the sign-in screen", () -> {
            // The loop drains every recorded start on each poll and ORs in any match, so a
            // LoginActivity start counts even when it sits behind other starts; the one-element
            // array keeps the flag between polls because a lambda can't assign a local.
            for (Intent i; (i = shadowOf(reset).getNextStartedActivity()) != null; ) {
                login[0] |= i.getComponent() != null && LoginActivity.class.getName().equals(i.getComponent().getClassName());
            }
            return login[0];
        });
        assertTrue(reset.isFinishing());
        // After a successful change the session is cleared, and the new password must sign in.
        assertFalse(AccountUtils.isLogin());
        signIn("zhangsan", "654321");
        assertEquals("张三", AccountUtils.getUserInfo().getName());
    }

    @Test
    public void basicAndOtherInformationSavedReadBack() {
        MainActivity main = signIn("zhangsan");
        MineFragment mine = tab(main, 3);
        tapText(mine.getView(), "基本信息");
        BasicInfoActivity basic = next(main, BasicInfoActivity.class);
        // The name field is filled from the loaded archive, which is why the edit below waits for
        // it.
        waitFor("the archive", () -> "张三".equals(formField(basic, "姓名").getText().toString()));
        formField(basic, "姓名").setText("张小三");
        tapText(basic.getWindow().getDecorView(), "民族");
        // The nation wheel's pick, made with the argument 2, is checked later as 回族 in the stored
        // archive.
        pickWheels(2);
        basic.findViewById(R.id.right_tv).performClick();
        waitFor("the save", () -> dialogText().contains("保存成功"));

        tapText(basic.getWindow().getDecorView(), "其他信息");
        BasicInfoOtherActivity other = next(basic, BasicInfoOtherActivity.class);
        // The other-information screen shows the height 175 from the archive.
        assertEquals("175", formField(other, "身高").getText().toString());
        formField(other, "现住址").setText("南京市鼓楼区北京西路2号");
        other.findViewById(R.id.right_tv).performClick();
        // The wait is on the server's archive, and the name and nation saved earlier from the
        // first screen are checked in the same row.
        waitFor("the save", () -> "南京市鼓楼区北京西路2号".equals(archive().get("address").getAsString()));
        assertEquals("张小三", archive().get("name").getAsString());
        assertEquals("回族", archive().get("nation").getAsString());

        // Opening the screen again proves the saved values load back.
        tapText(mine.getView(), "基本信息");
        BasicInfoActivity again = next(main, BasicInfoActivity.class);
        waitFor("the saved archive", () -> "张小三".equals(formField(again, "姓名").getText().toString()));
        assertTrue(texts(again.getWindow().getDecorView()).contains("回族"));
    }

    @Test
    public void idCardPhotoAndAnEducationRecordWithItsCertificateAreSaved() throws Exception {
        MainActivity main = signIn("zhangsan");
        tapText(tab(main, 3).getView(), "我的档案");
        DocumentActivity docs = next(main, DocumentActivity.class);
        // The education list stays null until the documents load.
        waitFor("the files", () -> docs.getViewModel().basicBean.get().getUserEducations() != null);
        assertEquals(1, docs.getViewModel().basicBean.get().getUserEducations().size());

        tapText(docs.getWindow().getDecorView(), "人像面");
        pickPhoto(docs, photo(docs, "front.png"));
        docs.findViewById(R.id.right_tv).performClick();
        waitFor("the scan", () -> dialogText().contains("保存成功"));
        JsonObject scan = server.store().list("idcards").get(0);
        // The front ID scan is stored with type 4, and its file was uploaded with filetype 4.
        assertEquals(4, Store.l(scan, "type"));
        assertEquals("4", fileType(Store.s(scan, "path")));

        tapText(docs.getWindow().getDecorView(), "+ 新增学历");
        EduActivity edu = next(docs, EduActivity.class);
        tapText(edu.getWindow().getDecorView(), "毕业时间");
        pickWheels();
        formField(edu, "毕业院校").setText("东南大学");
        formField(edu, "专业").setText("计算机科学");
        formField(edu, "学历证书编号").setText("102861201906000321");
        edu.findViewById(R.id.right_tv).performClick();
        // Saving without a certificate photo is refused with a toast, before anything reaches the
        // server.
        assertEquals("请上传毕业证书", lastToast());
        tapText(edu.getWindow().getDecorView(), "学历证书");
        pickPhoto(edu, photo(edu, "diploma.png"));
        edu.findViewById(R.id.right_tv).performClick();
        // Saving closes the form, and the documents list reloads to two records, the new one
        // stored with id 2.
        waitFor("the list to reload", () -> docs.getViewModel().basicBean.get().getUserEducations().size() == 2);
        JsonObject added = server.store().byId("educations", 2);
        assertEquals("东南大学", Store.s(added, "universitie"));
        assertEquals(new SimpleDateFormat("yyyy-MM").format(new java.util.Date()), Store.s(added, "graduationtimeString"));
        assertEquals("13", fileType(Store.s(added, "educationPath")));
    }

    @Test
    public void anEmergencyContactIsAddedThenEdited() {
        MainActivity main = signIn("zhangsan");
        tapText(tab(main, 3).getView(), "紧急联系人");
        EmergencyContactActivity list = next(main, EmergencyContactActivity.class);
        // rows lays the list out, so its row views exist before their text is read.
        waitFor("the list", () -> rows(list).contains("张建国"));

        tapText(list.getWindow().getDecorView(), "+ 添加紧急联系人");
        AddEmergencyContactActivity add = next(list, AddEmergencyContactActivity.class);
        formField(add, "姓名").setText("王芳");
        formField(add, "关系").setText("配偶");
        formField(add, "手机号码").setText("13911112222");
        add.findViewById(R.id.right_tv).performClick();
        waitFor("the new contact in the list", () -> rows(list).contains("王芳"));
        // No age was entered, and the stored contact has age 0.
        assertEquals(0, Store.l(server.store().first("emergencycontacts", o -> "王芳".equals(Store.s(o, "name"))), "age"));

        // Tapping a row opens the same form, with the edit title and the contact's data filled in.
        tapText(list.getWindow().getDecorView(), "王芳");
        AddEmergencyContactActivity edit = next(list, AddEmergencyContactActivity.class);
        assertEquals(add.getString(R.string.modifyemergency_contact_title), ((TextView) edit.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("13911112222", formField(edit, "手机号码").getText().toString());
        formField(edit, "手机号码").setText("13911113333");
        edit.findViewById(R.id.right_tv).performClick();
        waitFor("the edited contact in the list", () -> rows(list).contains("13911113333"));
        assertFalse(rows(list).contains("13911112222"));
        // The user still has two contacts, the seeded one and 王芳, so the edit updated the row
        // instead of adding one.
        assertEquals(2, server.store().where("emergencycontacts", o -> Store.l(o, "userId") == 3).size());
    }

    @Test
    public void aBankCardFailingTheCheckIsRefusedAndAGoodOneIsSavedWithItsPhoto() throws Exception {
        MainActivity main = signIn("zhangsan");
        tapText(tab(main, 3).getView(), "账户信息");
        AccountInfoActivity account = next(main, AccountInfoActivity.class);
        // The seeded card number must be shown before anything is changed.
        waitFor("the account", () -> "6217000010012345677".equals(formField(account, "银行卡号").getText().toString()));

        formField(account, "银行卡号").setText("6217000010012345678");
        account.findViewById(R.id.right_tv).performClick();
        waitFor("the refusal", () -> dialogText().contains("银行卡号不正确"));
        // The refused number is not stored, and the seeded number stays.
        assertEquals("6217000010012345677", Store.s(privates(), "bankcardno"));

        formField(account, "银行卡号").setText("6222020200112233446");
        tapText(account.getWindow().getDecorView(), "银行卡照片");
        pickPhoto(account, photo(account, "card.png"));
        account.findViewById(R.id.right_tv).performClick();
        waitFor("the save", () -> "6222020200112233446".equals(Store.s(privates(), "bankcardno")));
        // The card's photo is uploaded with filetype 15, and its path is stored as bankpath.
        assertEquals("15", fileType(Store.s(privates(), "bankpath")));
    }

    // ---- helpers ----

    /** The Pay tab's month button, then the month wheels set and confirmed. */
    private static void pickMonth(MainActivity main, int year, int month) {
        // On the Pay tab, the main screen's right_tv opens the month wheels.
        main.findViewById(R.id.right_tv).performClick();
        pickWheels(year, month);
    }

    /** A new small picture file in the screen's cache. */
    private static File photo(Activity from, String name) throws IOException {
        File photo = new File(from.getCacheDir(), name);
        // Writes seven bytes, which is enough to give the pickers and uploads a non-empty file.
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        return photo;
    }

    /** The texts of a list screen's rows, laid out as on a phone. */
    private static String rows(Activity a) {
        // Idling applies pending main-thread updates first, and an exact 1080 by 1920 measure and
        // layout then makes the RecyclerView bind rows for texts to read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = first(a.getWindow().getDecorView(), RecyclerView.class);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return texts(rv);
    }

    /** The upload type the stored file at path was sent with. */
    private String fileType(String path) {
        JsonObject f = server.store().first("files", o -> path.equals(Store.s(o, "path")));
        // Fails with the path named when no upload matches it.
        assertNotNull("no uploaded file " + path, f);
        return Store.s(f, "filetype");
    }

    private JsonObject archive() {
        // The archives row of userId 3, which the basic-information test reads back after saving.
        return server.store().first("archives", o -> Store.l(o, "userId") == 3);
    }

    private JsonObject privates() {
        // The privates row of userId 3, which holds the bank card number and its photo path.
        return server.store().first("privates", o -> Store.l(o, "userId") == 3);
    }
}
