package com.melrimex.huaxian;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.support.design.widget.BottomNavigationView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: a fresh backend stand-in per test, and the app driven from its start as a
 * user drives it (launcher, splash, login by SMS code), through the real screens.
 */
public abstract class AppRunner {

    /** A seeded member (see stubs/server/backend/members.json). */
    protected static final String PHONE = "13900000001";

    protected BackendServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start(BackendServer.PORT);
        // RxJava hands an answer callback's crash to the thread's handler: fail the test, as the app ends on a phone
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> {
            throw new AssertionError("the app crashed", e);
        });
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE);
        // the phone's own id, which a device has and Robolectric leaves empty
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Starts the manifest's launcher intent and lets the splash pass; returns the screen shown next. */
    protected Activity launch() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = start(launch);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        return next(splash);
    }

    /** From the start: splash, then the login screen with the phone and the code the server texted. */
    protected Activity login(String phone) {
        Activity login = launch();
        type(login, R.id.edit_phone, phone);
        click(login, R.id.btn_code);
        waitFor(() -> server.smsCode(phone) != null);
        type(login, R.id.edit_code, server.smsCode(phone));
        click(login, R.id.btn_login);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Activity main = next(login);
        assertEquals("com.melrimex.huaxian.nex.ui.activity.MainActivity", main.getClass().getName());
        return main;
    }

    /** Creates, starts and resumes the activity an intent names, as the system does. */
    protected static <T extends Activity> T start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(cls, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The activity the given one started last (started for real). */
    protected static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        return start(intent);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (answers from the server arrive on it). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + id, view);
        assertTrue(view.performClick());
        idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Waits for a toast with exactly that text. */
    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The texts of the TextViews with that id under root, in layout order (e.g. one per list row shown). */
    protected static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        if (root.getId() == id && root instanceof TextView) out.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(texts(((ViewGroup) root).getChildAt(i), id));
        }
        return out;
    }
    /** The texts of the shown TextViews under a view, in layout order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) return out;
        if (root instanceof TextView) out.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(texts(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }

    /** Taps the view under root whose text or content description is exactly that text. */
    protected static void tap(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        for (View v : found) {
            CharSequence t = v instanceof TextView ? ((TextView) v).getText() : null;
            if (text.equals(String.valueOf(t)) || text.equals(String.valueOf(v.getContentDescription()))) {
                assertTrue(v.performClick());
                idle();
                return;
            }
        }
        throw new AssertionError("nothing shows " + text);
    }

    /** A finger drag on the view: from its middle, dy pixels down (up if negative), then lifted. */
    protected static void swipe(View view, int dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, y + dy, 0));
        idle();
    }

    /** Hands the result a finished screen set back to the screen that started it for a result. */
    protected static void returnTo(Activity caller, Activity screen) {
        assertTrue("the screen did not finish", screen.isFinishing());
        shadowOf(caller).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
    }

    /** The texts a list row shows (scrolled into view first). */
    protected static List<String> row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        return texts(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** A finger's drag on a SmartRefreshLayout: down (pull to refresh) or up (pull to load more). */
    protected static void drag(View refreshLayout, boolean down) {
        swipe(refreshLayout, down ? 400 : -400);
    }

    /** Taps a bottom tab of the main screen. */
    protected static void tab(Activity main, int itemId) {
        ((BottomNavigationView) main.findViewById(R.id.bviv_bar)).setSelectedItemId(itemId);
        idle();
    }

    /** The text of the TextView with that id under an Activity or a View. */
    protected static String text(Object root, int id) {
        View v = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    /** Lets a frame pass, so changed lists are laid out. */
    protected static void frame() {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }
}
