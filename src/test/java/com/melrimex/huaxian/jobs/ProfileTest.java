/*
 * Robolectric tests of the member's own profile. openProfile goes from the main header to the
 * profile screen and waits until the shown name matches the server's. The tests check that three
 * tabbed sections show one at a time, that edits made in text fields and in list dialogs reach the
 * server, and that leaving the screen before the server answers does not stop a later open from
 * loading. profile() reads the server again on each call, so it reflects saves.
 */
package com.melrimex.huaxian.jobs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.melrimex.huaxian.AppRunner;
import com.melrimex.huaxian.R;
import com.melrimex.huaxian.nex.ui.activity.UserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J20-J21: my profile, shown and edited. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AppRunner {

    /** The home header's profile button; waits for the server's profile. */
    private Activity openProfile() {
        Activity main = login(PHONE);
        click(main, R.id.main_userInfo);
        Activity info = next(main);
        // The name field fills in only after the server answers, so the wait ends only once it
        // equals the server's name.
        waitFor(() -> profile().getString("name").equals(text(info, R.id.tv_name)));
        return info;
    }

    private JSONObject profile() {
        // Reads the server record again on each call, so later assertions see the saved edits.
        return server.profile(server.memberId(PHONE));
    }

    @Test
    public void profileShowsTheServersDataInThreeSections() {
        Activity info = openProfile();
        assertEquals(profile().getString("nation_cn"), text(info, R.id.tv_nation));
        assertEquals(profile().getString("units"), text(info, R.id.tv_danwei));
        // The tab buttons sit inside the first child of user_tabs.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) info.findViewById(R.id.user_tabs)).getChildAt(0);
        int[] sections = {R.id.layout_gerenxinxi, R.id.layout_shenfen, R.id.layout_danwei};
        // Tabs are clicked in the order 2, 1, 0; after each click only section t may be visible,
        // e.g. t = 1 shows only layout_shenfen.
        for (int t : new int[]{2, 1, 0}) {
            tabs.getChildAt(t).performClick();
            for (int s = 0; s < 3; s++) {
                assertEquals(s == t, info.findViewById(sections[s]).getVisibility() == View.VISIBLE);
            }
        }
    }

    @Test
    public void editedProfileIsSavedOnTheServer() {
        Activity info = openProfile();
        click(info, R.id.btnRight);
        Activity edit = next(info);
        assertEquals(profile().getString("job_title"), text(edit, R.id.edit_title));
        type(edit, R.id.edit_title, "副主任");
        click(edit, R.id.tv_sex);
        // Item 1 of the sex dialog is saved as 女; item 2 of the nation dialog shows and saves 回族.
        pick(1);
        click(edit, R.id.tv_nation);
        pick(2);
        assertEquals("回族", text(edit, R.id.tv_nation));
        click(edit, R.id.btnRight);
        waitForToast("修改成功");
        assertEquals("副主任", profile().getString("job_title"));
        assertEquals("女", profile().getString("sex"));
        assertEquals("回族", profile().getString("nation_cn"));
        // A successful save closes both the edit screen and the profile screen.
        assertTrue(edit.isFinishing() && info.isFinishing());
    }

    /** J20: the member leaves the profile before the server answers, then opens it again. */
    @Test
    public void profileLeftBeforeTheAnswerOpensAgain() {
        Activity main = login(PHONE);
        click(main, R.id.main_userInfo);
        // The screen is only created, never started or resumed; it is backed out of and destroyed
        // while its profile request may still be running.
        ActivityController<UserInfoActivity> left = Robolectric.buildActivity(UserInfoActivity.class,
                shadowOf(main).getNextStartedActivity()).create();
        left.get().onBackPressed();
        left.destroy();
        click(main, R.id.main_userInfo);
        Activity info = next(main);
        // Opening the profile again must still load the server's name.
        waitFor(() -> profile().getString("name").equals(text(info, R.id.tv_name)));
    }

    /**
     * Selects the item by index in the latest dialog, confirms it, then idles so the chosen value
     * reaches the screen.
     */
    private static void pick(int item) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(item);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }
}
