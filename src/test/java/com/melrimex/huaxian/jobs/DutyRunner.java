package com.melrimex.huaxian.jobs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSONObject;
import com.melrimex.huaxian.AppRunner;
import com.melrimex.huaxian.R;

import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps the duty-tab job tests share. */
abstract class DutyRunner extends AppRunner {

    /** From the start: login, then the 履职 tab; returns the main screen. */
    protected Activity dutyTab() {
        Activity main = login(PHONE);
        tab(main, R.id.menu_item_lvzhi);
        return main;
    }

    /** The screen the 履职 grid's entry at that position opens. */
    protected Activity openDutyEntry(int position) {
        Activity main = dutyTab();
        GridView grid = main.findViewById(R.id.lvzhi_gridview);
        grid.performItemClick(grid.getChildAt(position), position, position);
        return next(main);
    }

    /** Opens the 履职 grid's entry at that position, fills in title and content and goes on to its submit screen. */
    protected Activity openSubmit(int entry, String title, String content) {
        Activity editor = openDutyEntry(entry);
        type(editor, R.id.edit_title, title);
        type(editor, R.id.edit_content, content);
        click(editor, R.id.Tv_Right);
        return next(editor);
    }

    /** Views showing that text or described so (photo tiles are described by their path). */
    protected static ArrayList<View> views(Activity a, String text) {
        ArrayList<View> out = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(out, text,
                View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return out;
    }

    protected static void tap(Activity a, String text) {
        assertTrue("nothing shows " + text, !views(a, text).isEmpty() && views(a, text).get(0).performClick());
        idle();
    }

    /** Taps the list row that shows that text. */
    protected static void tapRow(Activity a, String text) {
        View v = views(a, text).get(0);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        assertTrue(v.performClick());
        idle();
    }

    /** Taps a button of the latest dialog (StyledDialog: first button = positive). */
    protected static void tapDialog(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        idle();
    }

    /** Picks an item of the latest single-choice picker. */
    protected static void pickItem(int index) {
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
        tapDialog(AlertDialog.BUTTON_POSITIVE);
    }

    /** The screen under a finished one comes to the front again: the system pauses and resumes it. */
    protected static void backTo(Activity a) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(a);
        instrumentation.callActivityOnResume(a);
        idle();
    }

    /** Puts a photo in the device's gallery and picks it through the screen's add tile. */
    protected static File pickPhoto(Activity screen) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File photo = new File(dir, "photo1.png");
        assertTrue(dir.isDirectory() || dir.mkdirs());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        tap(screen, "添加照片");
        Activity picker = next(screen);
        tap(picker, photo.getPath());
        tap(picker, "确定(1/");
        returnTo(screen, picker);
        return photo;
    }

    /** On a submit screen: ticks contacts 2 and 3 as co-signers and brings them back to it. */
    protected static void pickTwoCoSigners(Activity submit) {
        click(submit, R.id.layout_lianming);
        Activity chosen = next(submit);
        click(chosen, R.id.layout_lianmingadd);
        Activity members = next(chosen);
        RecyclerView list = members.findViewById(R.id.main_recycler);
        waitFor(() -> list.getChildCount() > 2);
        list.getChildAt(1).performClick();
        list.getChildAt(2).performClick();
        click(members, R.id.Tv_Right);
        returnTo(chosen, members);
        click(chosen, R.id.Tv_Right);
        returnTo(submit, chosen);
    }

    /** On a submit screen: reopens the co-signers, taps 删除 on each of them and confirms. */
    protected static void removeAllCoSigners(Activity submit) {
        click(submit, R.id.layout_lianming);
        Activity chosen = next(submit);
        RecyclerView list = chosen.findViewById(R.id.rc_lmaddlist);
        while (list.getAdapter().getItemCount() > 0) {
            frame();
            View delete = list.getChildAt(0).findViewById(R.id.lianmin_delect);
            int[] at = new int[2], origin = new int[2];
            delete.getLocationInWindow(at);
            list.getLocationInWindow(origin);
            float x = at[0] - origin[0] + delete.getWidth() / 2f, y = at[1] - origin[1] + delete.getHeight() / 2f;
            long t = SystemClock.uptimeMillis();
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
            idle();
        }
        click(chosen, R.id.Tv_Right);
        returnTo(submit, chosen);
    }

    /** The member logs in on another phone: the server gives that phone a new token, and this phone's no longer counts. */
    protected void loginOnAnotherPhone() throws IOException {
        OkHttpClient http = new OkHttpClient();
        http.newCall(new Request.Builder().url(server.baseUrl() + "/api/zxUser/upsms.json")
                .post(new FormBody.Builder().add("tel", PHONE).build()).build()).execute().close();
        http.newCall(new Request.Builder().url(server.baseUrl() + "/api/zxUser/login.json")
                .post(new FormBody.Builder().add("tel", PHONE).add("code", server.smsCode(PHONE)).build()).build()).execute().close();
    }

    /** The member's record whose key holds that value. */
    protected JSONObject recordWith(String key, String value) {
        for (JSONObject r : server.records(server.memberId(PHONE))) {
            if (value.equals(r.getString(key))) return r;
        }
        throw new AssertionError("no record with " + key + " " + value);
    }
}
