package com.melrimex.huaxian.jobs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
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

    /** The member's record whose key holds that value. */
    protected JSONObject recordWith(String key, String value) {
        for (JSONObject r : server.records(server.memberId(PHONE))) {
            if (value.equals(r.getString(key))) return r;
        }
        throw new AssertionError("no record with " + key + " " + value);
    }
}
