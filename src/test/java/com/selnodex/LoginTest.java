/*
 * Drives the sign-in screens under Robolectric against the in-process test server. It covers
 * password and SMS-code sign-in, the form's own checks, and switching to another server through a
 * hidden entry. Success is judged by the main screen starting and by the stored user's name.
 * Failure is judged by a toast and by no next screen having been started.
 */
package com.selnodex;

import android.view.View;
import android.widget.TextView;

import com.selnodex.control.activity.ChangeUrlActivity;
import com.selnodex.control.activity.LoginActivity;
import com.selnodex.control.activity.LoginWithCodeActivity;
import com.selnodex.control.activity.MainActivity;
import com.selnodex.databinding.ActivityLoginWithCodeBinding;
import com.selnodex.utils.AccountUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import oaserver.OaServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1 (password and code sign-in) and job 2 (pointing the app at another server). */
public class LoginTest extends OaTestBase {

    @Test
    public void rightPasswordOpensTheMainScreenAndStoresTheUser() {
        MainActivity main = signIn("zhangsan");
        // AccountUtils must hold the signed-in user's name.
        assertEquals("张三", AccountUtils.getUserInfo().getName());
        assertFalse(main.isFinishing());
    }

    @Test
    public void wrongPasswordStaysWithTheServersMessage() {
        LoginActivity login = launch();
        View root = login.getBinding().getRoot();
        this.<TextView>labelled(root, "请输入账号").setText("zhangsan");
        this.<TextView>labelled(root, "请输入密码").setText("654321");
        labelled(root, "登录").performClick();
        // The toast carries the server's own message; no screen is started and no login is stored.
        waitFor("the server's answer", () -> "账号或密码错误".equals(lastToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(AccountUtils.isLogin());
    }

    @Test
    public void emptyFieldsAreRefusedByTheForm() {
        LoginActivity login = launch();
        View root = login.getBinding().getRoot();
        labelled(root, "登录").performClick();
        // The form checks the account first, then the password, one toast per tap, with no wait
        // for the server.
        assertEquals("请输入账号", lastToast());
        this.<TextView>labelled(root, "请输入账号").setText("zhangsan");
        labelled(root, "登录").performClick();
        assertEquals("请输入密码", lastToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void codeSignInTakesOnlyTheCodeTheServerSent() throws Exception {
        LoginActivity login = launch();
        labelled(login.getBinding().getRoot(), "验证码登录").performClick();
        LoginWithCodeActivity codeLogin = next(login, LoginWithCodeActivity.class);
        ActivityLoginWithCodeBinding b = (ActivityLoginWithCodeBinding) codeLogin.getBinding();
        b.etPhone.setText("13800000001");
        b.tvValidateCode.performClick();
        // The code the server sent is read back from it by phone number.
        waitFor("the code", () -> server.smsCode("13800000001") != null);
        String code = server.smsCode("13800000001");
        // This enters any code but the one sent: "000000", or "111111" if "000000" was the one
        // sent.
        b.etCode.setText(code.equals("000000") ? "111111" : "000000");
        labelled(b.getRoot(), "登录").performClick();
        // Waits for a toast other than the code-sent notice, which means the answer to the wrong
        // code has come.
        waitFor("the refusal", () -> !"验证码已发送".equals(lastToast()) && lastToast() != null);
        assertNull(shadowOf(codeLogin).getNextStartedActivity());

        b.etCode.setText(code);
        labelled(b.getRoot(), "登录").performClick();
        awaitNext(codeLogin, MainActivity.class);
        assertEquals("张三", AccountUtils.getUserInfo().getName());
    }

    @Test
    public void fiveQuickLogoTapsAsTestChangeTheServerForTheNextRequest() throws Exception {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        LoginActivity login = launch();
        View root = login.getBinding().getRoot();
        // The account field holds "test" before the taps, as the test's name requires.
        this.<TextView>labelled(root, "请输入账号").setText("test");
        for (int i = 0; i < 4; i++) {
            labelled(root, "logo").performClick();
        }
        // Four taps start no screen; the fifth opens the server form.
        assertNull("four taps are not enough", shadowOf(login).getNextStartedActivity());
        labelled(root, "logo").performClick();
        ChangeUrlActivity change = next(login, ChangeUrlActivity.class);

        // A second server for the app to be pointed at; its base URL is typed into the form.
        OaServer other = new OaServer(0);
        other.start();
        try {
            View c = change.getBinding().getRoot();
            this.<TextView>labelled(c, "例如 http://127.0.0.1:8080/").setText(other.baseUrl());
            labelled(c, "确定").performClick();
            assertTrue(change.isFinishing());
            // The first server is stopped, so the sign-in below can only succeed through the new
            // one.
            server.stop();

            this.<TextView>labelled(root, "请输入密码").setText("123456");
            labelled(root, "登录").performClick();
            awaitNext(login, MainActivity.class);
            // The name comes from the second server's data, which shows the new address took
            // effect for the next request.
            assertEquals("测试", AccountUtils.getUserInfo().getName());
        } finally {
            // Stops the second server even when an assertion fails.
            other.stop();
        }
    }
}
