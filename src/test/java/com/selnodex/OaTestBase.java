package com.selnodex;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TabHost;
import android.widget.TextView;

import com.selnodex.control.activity.LoginActivity;
import com.selnodex.control.activity.MainActivity;
import com.selnodex.control.activity.PhotoPickerActivity;
import com.selnodex.databinding.ActivityMainBinding;
import com.selnodex.service.RetrofitFactory;
import com.selnodex.utils.AccountUtils;
import com.selnodex.utils.ActivityUtils;
import com.selnodex.utils.RxBus;
import com.selnodex.utils.SPUtils;
import com.selnodex.view.refresh.TwinklingRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewGroup;

import java.io.File;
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
        // Port 0 asks the system for a free port, so tests never clash on a fixed one.
        server = new OaServer(0);
        server.start();
        // Static state of the app outlives one test in Robolectric's sandbox: start from a fresh process's.
        Field user = AccountUtils.class.getDeclaredField("userInfo");
        user.setAccessible(true);
        user.set(null, null);
        // The list of open screens that ActivityUtils holds would otherwise still carry the
        // previous test's activities.
        ActivityUtils.getListActivity().clear();
        Field subscriptions = RxBus.class.getDeclaredField("subscriptions");
        subscriptions.setAccessible(true);
        // A copy of the keys is walked so that unSubscribe may change the map while the loop runs.
        for (Object screen : new ArrayList<>(((Map<?, ?>) subscriptions.get(RxBus.getIntanceBus())).keySet())) {
            RxBus.getIntanceBus().unSubscribe(screen);
        }
        // The permissions the main screen asks for are granted, as on a device that allowed them once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The address is stored before the factory is reset, so a client built after this point
        // reads this test's server and not an earlier test's port.
        SPUtils.getInstance().put("BASE_URL", server.baseUrl());
        RetrofitFactory.reset();
    }

    @After
    public void stopServer() throws Exception {
        // Each test started its own server, so each one stops it, even when the test failed.
        server.stop();
    }

    /** Runs the main looper until the condition holds: replies arrive from network threads. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // 15 seconds is only an upper bound: the loop returns as soon as the condition holds, so
        // the full wait is spent only when a check is going to fail.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // Idling first runs whatever the network threads have posted to the main thread, so
            // the condition sees their results.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // A short sleep gives the network threads time to progress instead of spinning the
                // looper.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as an error rather than letting it retry.
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** The request `from` made last to start a screen, which must be of the given class. */
    protected static Intent started(Activity from, Class<?> type) {
        // This call removes the intent from the record, so the next call on the same screen sees
        // the request after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Waits until `from` starts a screen, which must be of the given class; returns its request without opening it. */
    protected static Intent awaitStarted(Activity from, Class<?> type) {
        // Peeking leaves the intent in place, so started() can then take it and check its class.
        waitFor(type.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        return started(from, type);
    }

    /** Builds and shows the activity that `from` started last, which must be of the given class. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        // setup() takes the screen through create, start and resume and makes it visible, as
        // launching it on a device does.
        return Robolectric.buildActivity(type, started(from, type)).setup().get();
    }

    /** Waits until `from` starts an activity of the given class, then builds and shows it. */
    protected static <T extends Activity> T awaitNext(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, awaitStarted(from, type)).setup().get();
    }

    /** Hands a finished screen's result back to the screen that opened it. */
    protected static void returnResult(Activity opener, Activity finished) {
        // The finished screen's own intent is the request it was started with, which the shadow
        // uses to find the opener's request code.
        shadowOf(opener).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    protected static LoginActivity launch() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Signs in through the launcher's form, as a person does, and returns the main screen. */
    protected static MainActivity signIn(String user, String password) {
        // The form fields are found by their hints, and the button by its text.
        LoginActivity login = launch();
        View root = login.getBinding().getRoot();
        TextView userName = labelled(root, "请输入账号");
        userName.setText(user);
        TextView passwordEdit = labelled(root, "请输入密码");
        passwordEdit.setText(password);
        labelled(root, "登录").performClick();
        // The sign-in reply comes from a network thread, so this waits for the main screen instead
        // of expecting it at once.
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
        // String.valueOf turns a missing description into "null", which matches no label except
        // that word. A view is checked before its children, so the outermost match wins.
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
        // Null means no view at or under this one carries the label.
        return null;
    }

    /** All texts shown under a view, for checks on what a screen shows. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            TextView text = (TextView) view;
            // An empty field that has a hint shows as "[hint]", so a check can tell a hint from
            // entered text. An empty account field gives "[请输入账号]".
            out.append(text.length() > 0 || text.getHint() == null ? text.getText() : "[" + text.getHint() + "]").append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** Taps the nearest view that takes taps around the view labelled `text` (it or a parent) and runs what the tap posts. */
    protected static void tapText(View root, String text) {
        tapAround(labelled(root, text));
    }

    /** Taps the nearest view that takes taps around `v` (it or a parent) and runs what the tap posts. */
    protected static void tapAround(View v) {
        assertNotNull("nothing to tap", v);
        // This climbs to the first ancestor with a click listener. It stops at the top view, which
        // is clicked even if it has none.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        // Idling runs the work the click posted, such as a dialog or a fragment change.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view of the given type under root (root included), or null. */
    protected static <V extends View> V first(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        // A view that is not a group has no children, so the loop ends at once.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            V v = first(((ViewGroup) root).getChildAt(i), type);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** The first child of a list (or any group) whose texts contain `text`, or null. */
    protected static View rowShowing(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The entry field on the form row labelled `label`. */
    protected static EditText formField(Activity a, String label) {
        // The entry field must share a parent with its label.
        ViewGroup row = (ViewGroup) labelled(a.getWindow().getDecorView(), label).getParent();
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i) instanceof EditText) {
                return (EditText) row.getChildAt(i);
            }
        }
        throw new AssertionError("no field on row " + label);
    }

    /** Selects tab i of the main screen as a tap does and returns its fragment. */
    @SuppressWarnings("unchecked")
    protected static <F extends Fragment> F tab(MainActivity main, int i) {
        ((ActivityMainBinding) main.getBinding()).tabhost.setCurrentTab(i);
        // Idling lets the fragment change from the tab switch commit before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        // Each tab's fragment is tagged with that tab's title at the same index in main_title.
        return (F) main.getSupportFragmentManager().findFragmentByTag(main.getResources().getStringArray(R.array.main_title)[i]);
    }

    /** The first fragment of the given type that a fragment manager (a screen's or a fragment's children) holds. */
    protected static <F extends Fragment> F fragment(FragmentManager fragments, Class<F> type) {
        for (Fragment f : fragments.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Taps a Home tab tile once it shows and returns the screen it starts. */
    protected static <T extends Activity> T openTile(MainActivity main, String tile, Class<T> type) {
        // The array lets the lambda keep the view it found.
        View[] found = new View[1];
        // isShown needs every ancestor to be visible as well, so a tile that is still hidden is
        // not tapped.
        waitFor("the home tile " + tile, () -> (found[0] = findOrNull(main.getWindow().getDecorView(), tile)) != null && found[0].isShown());
        found[0].performClick();
        return next(main, type);
    }

    /** Sets the wheels of the wheel dialog shown last (a value below 0 keeps a wheel) and confirms. */
    protected static void pickWheels(int... values) {
        // Idling first makes sure the dialog posted by the tap exists.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        ViewGroup wheels = d.findViewById(R.id.wheel_columns);
        // Value i goes to wheel i. Wheels past the values given keep their place, so pickWheels()
        // confirms the wheels as they open.
        for (int i = 0; i < values.length; i++) {
            if (values[i] >= 0) {
                ((NumberPicker) wheels.getChildAt(i)).setValue(values[i]);
            }
        }
        // Confirming, then idling, runs the dialog's result on the screen.
        d.findViewById(R.id.wheel_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the dialog showing now; empty when none shows. */
    protected static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // The latest dialog may have been dismissed already. That counts as no dialog.
        return d == null || !d.isShowing() ? "" : texts(d.getWindow().getDecorView());
    }

    /** Answers the photo picker that `from` opened last with the given picture, as the picker does. */
    protected static void pickPhoto(Activity from, File photo) {
        // This takes the request for a result out of the record, so a second pick needs a second
        // request.
        ShadowActivity.IntentForResult asked = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull(asked);
        assertEquals(PhotoPickerActivity.class.getName(), asked.intent.getComponent().getClassName());
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        // The result carries a list of paths under "picker_result", with one path here.
        shadowOf(from).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("picker_result", picked));
    }

    /** Sets the device's last known location, as its GPS gives it now. */
    protected static void locateAt(double lat, double lon) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setTime(System.currentTimeMillis());
        LocationManager m = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(m).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }

    /** Scrolls a list to its end and pulls it up inside its refresh layout, as a finger does, to load the next page. */
    protected static void pullUp(RecyclerView list, TwinklingRefreshLayout layout) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Scrolling settles over later layout passes, so this waits until the list can scroll down
        // no further.
        waitFor("the end of the list", () -> !list.canScrollVertically(1));
        long t = SystemClock.uptimeMillis();
        // The drag starts 10 pixels above the layout's bottom edge, in its middle.
        float x = layout.getWidth() / 2f, y = layout.getHeight() - 10;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // A small first move, then 370 pixels more, upward. With a height of 1000 the points are
        // 990, 960, 590 and 590.
        float[] ys = {y, y - 30, y - 400, y - 400};
        for (int i = 0; i < actions.length; i++) {
            // All the events share the down time t and are 10 ms apart.
            MotionEvent e = MotionEvent.obtain(t, t + i * 10, actions[i], x, ys[i], 0);
            layout.dispatchTouchEvent(e);
            // Each event goes back to the pool once it has been dispatched.
            e.recycle();
        }
    }

    /** The value of an object's own private field. */
    protected static Object fieldValue(Object o, String name) {
        try {
            // getDeclaredField sees only the object's own class, not its superclasses. A missing
            // field fails the test.
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
