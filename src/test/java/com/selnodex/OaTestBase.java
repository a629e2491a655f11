package com.selnodex;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.selnodex.control.activity.LoginActivity;
import com.selnodex.control.activity.MainActivity;
import com.selnodex.service.RetrofitFactory;
import com.selnodex.utils.AccountUtils;
import com.selnodex.utils.ActivityUtils;
import com.selnodex.utils.RxBus;
import com.selnodex.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewGroup;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;
import java.util.function.BooleanSupplier;

import oaserver.OaServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test gets its own OA server stand-in on a free loopback port, with the app's server address
 * setting pointed at it, and a signed-out app.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class OaTestBase {
    /** Robolectric's own TabHost shadow keeps the tabs to itself and puts no tab views in the TabWidget
     *  (getChildTabViewAt gives null): these empty shadows replace it and its TabSpec's, so the real TabHost runs
     *  (robolectric.properties names them for every test). */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    protected OaServer server;

    @Before
    public void startServer() throws Exception {
        server = new OaServer(0);
        server.start();
        // Static state of the app outlives one test in Robolectric's sandbox: start from a fresh process's.
        Field user = AccountUtils.class.getDeclaredField("userInfo");
        user.setAccessible(true);
        user.set(null, null);
        ActivityUtils.getListActivity().clear();
        Field subscriptions = RxBus.class.getDeclaredField("subscriptions");
        subscriptions.setAccessible(true);
        for (Object screen : new ArrayList<>(((Map<?, ?>) subscriptions.get(RxBus.getIntanceBus())).keySet())) {
            RxBus.getIntanceBus().unSubscribe(screen);
        }
        // The permissions the main screen asks for are granted, as on a device that allowed them once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SPUtils.getInstance().put("BASE_URL", server.baseUrl());
        RetrofitFactory.reset();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    /** Runs the main looper until the condition holds: replies arrive from network threads. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Builds and shows the activity that `from` started last, which must be of the given class. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits until `from` starts an activity of the given class, then builds and shows it. */
    protected static <T extends Activity> T awaitNext(Activity from, Class<T> type) {
        Intent[] started = new Intent[1];
        waitFor(type.getSimpleName(), () -> (started[0] = shadowOf(from).peekNextStartedActivity()) != null);
        return next(from, type);
    }

    protected static LoginActivity launch() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Signs in through the launcher's form, as a person does, and returns the main screen. */
    protected static MainActivity signIn(String user, String password) {
        LoginActivity login = launch();
        View root = login.getBinding().getRoot();
        TextView userName = labelled(root, "请输入账号");
        userName.setText(user);
        TextView passwordEdit = labelled(root, "请输入密码");
        passwordEdit.setText(password);
        labelled(root, "登录").performClick();
        return awaitNext(login, MainActivity.class);
    }

    protected static MainActivity signIn(String user) {
        return signIn(user, "123456");
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The first view under root whose text, hint or content description is the given one, as a person finds it. */
    @SuppressWarnings("unchecked")
    protected static <T extends View> T labelled(View root, String label) {
        T found = findOrNull(root, label);
        assertNotNull("no view labelled " + label, found);
        return found;
    }

    @SuppressWarnings("unchecked")
    protected static <T extends View> T findOrNull(View view, String label) {
        if (label.contentEquals(String.valueOf(view.getContentDescription()))
                || view instanceof TextView && (label.contentEquals(((TextView) view).getText())
                || label.contentEquals(String.valueOf(((TextView) view).getHint())))) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = findOrNull(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** All texts shown under a view, for checks on what a screen shows. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            TextView text = (TextView) view;
            out.append(text.length() > 0 || text.getHint() == null ? text.getText() : "[" + text.getHint() + "]").append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
