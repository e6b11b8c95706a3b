/*
 * Robolectric tests of the main screen that a login opens. One test checks that each
 * bottom-navigation tab leaves exactly one visible root fragment, and that it is the expected one.
 * The other turns notifications off through the NotificationManager shadow, then checks the prompt
 * shown on entry: confirming opens the app's notification settings, and declining only shows a
 * warning toast. shownRoot gathers the visible fragments from the support fragment manager and
 * fails unless exactly one is visible.
 */
package com.melrimex.huaxian.jobs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.melrimex.huaxian.AppRunner;
import com.melrimex.huaxian.R;
import com.melrimex.huaxian.nex.ui.activity.MainActivity;
import com.melrimex.huaxian.nex.ui.fragment.DtRootFragment;
import com.melrimex.huaxian.nex.ui.fragment.LookAndReadRootFragment;
import com.melrimex.huaxian.nex.ui.fragment.LvzhiRootFragment;
import com.melrimex.huaxian.nex.ui.fragment.PersonalRootFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J06-J07: the four bottom tabs of the main screen, and the prompt when notifications are off. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest extends AppRunner {

    @Test
    public void bottomTabsSwitchTheShownRoot() {
        Activity main = login(PHONE);
        AlertDialog last = ShadowAlertDialog.getLatestAlertDialog(); // the login's progress, closed
        assertTrue(last == null || !last.isShowing()); // notifications on: no prompt
        // Before any tab is touched, the dynamics root is the one shown.
        assertEquals(DtRootFragment.class, shownRoot(main));
        BottomNavigationView bar = main.findViewById(R.id.bviv_bar);
        // Tabs and expected roots are paired by index; the last tab returns to the first root, so
        // switching back is checked as well.
        int[] tabs = {R.id.menu_item_tongxunlu, R.id.menu_item_lvzhi, R.id.menu_item_geren, R.id.menu_item_dongtai};
        Class<?>[] roots = {LookAndReadRootFragment.class, LvzhiRootFragment.class, PersonalRootFragment.class,
                DtRootFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            bar.setSelectedItemId(tabs[i]);
            // setSelectedItemId triggers the bar's listener; idle() lets the fragment change
            // commit before the visible fragment is read.
            idle();
            assertEquals(roots[i], shownRoot(main));
        }
    }

    @Test
    public void notificationsOffPromptToOpenTheSettingsOrWarn() {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifications are disabled before login, so the main screen raises its prompt when it
        // opens.
        shadowOf(nm).setNotificationsEnabled(false);
        Activity main = login(PHONE);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("提醒", shadowOf(dialog).getTitle().toString());
        assertEquals("您没有打开通知权限，是否去打开", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Confirming starts the system's per-app notification settings, with the package name in
        // EXTRA_APP_PACKAGE.
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(app.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));

        // the next start asks again; declining only warns
        main = launch();
        // The session from the earlier login makes launch() land on MainActivity again, which
        // raises the prompt again.
        assertEquals(MainActivity.class, main.getClass());
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("如果关闭此应用的通知,您可能会错过重要提醒。", ShadowToast.getTextOfLatestToast());
        // Declining starts no activity at all; it only shows the toast.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** The one root fragment the user sees. */
    private static Class<?> shownRoot(Activity main) {
        // Collects the classes of every visible fragment; the size check below fails on zero
        // visible fragments as well as on several.
        List<Class<?>> shown = new ArrayList<>();
        for (Fragment f : ((AppCompatActivity) main).getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) shown.add(f.getClass());
        }
        assertEquals(1, shown.size());
        return shown.get(0);
    }
}
