/*
 * Robolectric tests that drive the entry flow of the app: the splash countdown, requesting an SMS
 * code, logging in with it, the two agreement dialogs, and the double back press that exits. Each
 * test starts screens through the AppRunner helpers and checks the results in two places: what the
 * screens show (text, toasts, the next started activity) and what the test server and SpUtils hold
 * afterwards. The stored "tokencode" is shared state between the flows: it decides whether the
 * splash skip leads to the main screen. A login succeeds only after a code has first been
 * requested for the same phone.
 */
package com.melrimex.huaxian.jobs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.melrimex.huaxian.AppRunner;
import com.melrimex.huaxian.R;
import com.melrimex.huaxian.nex.ui.activity.LoginActivity;
import com.melrimex.huaxian.nex.ui.activity.MainActivity;
import com.melrimex.huaxian.sdk.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J01-J05: the splash, the SMS code, the login, the agreements and the double back. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppRunner {

    /**
     * A phone the test server does not know; the tests expect the server to refuse both a code
     * request and a login for it.
     */
    private static final String UNKNOWN = "13800000000";

    /**
     * The splash counts 3, then 2 after one idled second, and starts nothing until the full three
     * seconds pass; with no stored token it then opens the login screen.
     */
    @Test
    public void splashCountsDownOrSkipsAndHandsItsExtrasOn() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = start(launcher);
        assertEquals("3", text(splash, R.id.tv_count_down));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("2", text(splash, R.id.tv_count_down));
        // peekNextStartedActivity leaves the queue untouched, so the later next(splash) still sees
        // whatever the splash starts.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(next(splash) instanceof LoginActivity);

        // logged in before: skip goes to the main screen at once, with the launch extras
        SpUtils.putString(app, "tokencode", "t0k3n");
        // The token stored just above makes skip lead to MainActivity, and the copied launcher
        // intent carries the extra "from" that the main intent must keep.
        splash = start(new Intent(launcher).putExtra("from", "test"));
        click(splash, R.id.ll_skip);
        Intent toMain = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertEquals("test", toMain.getStringExtra("from"));
    }

    @Test
    public void smsCodeRequestToastsTheServerMessageAndCountsDown() {
        Activity login = launch();
        type(login, R.id.edit_phone, PHONE);
        click(login, R.id.btn_code);
        // The button turns into the countdown label at once, before the server's toast arrives.
        assertEquals("45s", text(login, R.id.btn_code));
        // While the countdown runs, a second click is not handled, so performClick reports false.
        assertFalse(login.findViewById(R.id.btn_code).performClick());
        waitForToast("验证码已发送,请注意查收");

        // after the countdown, an unknown phone: the server's refusal is shown, and the countdown starts anyway
        ShadowLooper.idleMainLooper(45, TimeUnit.SECONDS);
        // After the 45 idled seconds the label goes back to its idle text, so the button can be
        // used again.
        assertEquals("获取验证码", text(login, R.id.btn_code));
        type(login, R.id.edit_phone, UNKNOWN);
        click(login, R.id.btn_code);
        waitForToast("该手机号未登记为委员");
        assertEquals("45s", text(login, R.id.btn_code));
        // The countdown restarted, yet no code was issued for the refused phone.
        assertNull(server.smsCode(UNKNOWN));
    }

    @Test
    public void loginBySmsCodeStoresTheMemberAndOpensMain() {
        // login(PHONE) walks the whole flow and returns the screen it ends on.
        Activity main = login(PHONE);
        assertTrue(main instanceof MainActivity);
        // The stored user id is the server's member id written as a string, and the stored token
        // is the one the server issued to that member.
        assertEquals(String.valueOf(server.memberId(PHONE)), SpUtils.getString(app, "userid", ""));
        assertEquals(server.token(server.memberId(PHONE)), SpUtils.getString(app, "tokencode", ""));
    }

    @Test
    public void wrongCodeOrUnknownPhoneIsRefused() {
        Activity login = launch();
        type(login, R.id.edit_phone, PHONE);
        click(login, R.id.btn_code);
        // The code is fetched asynchronously, so the test waits until the server holds one for
        // PHONE before reading it.
        waitFor(() -> server.smsCode(PHONE) != null);
        // Picks a code that differs from the issued one: if the server issued "000000", the test
        // types "111111", otherwise "000000".
        type(login, R.id.edit_code, "000000".equals(server.smsCode(PHONE)) ? "111111" : "000000");
        click(login, R.id.btn_login);
        waitForToast("验证码错误");

        type(login, R.id.edit_phone, UNKNOWN);
        // A valid code, but it belongs to PHONE, so this login is refused because of the account
        // rather than the code.
        type(login, R.id.edit_code, server.smsCode(PHONE));
        click(login, R.id.btn_login);
        waitForToast("账户不存在或被管理员删除");
        // Neither refused attempt may leave a token, either locally or on the server.
        assertTrue(SpUtils.getString(app, "tokencode", "").isEmpty());
        assertNull(server.token(server.memberId(PHONE)));
    }

    @Test
    public void privacyAndUserAgreementShowTheirAssetText() throws Exception {
        Activity login = launch();
        // The links and the assets are paired by index; each dialog's message must equal the whole
        // asset file, read as UTF-8.
        int[] links = {R.id.tv_privacy, R.id.user_agreement};
        String[] assets = {"privacy_agreement.txt", "user_agreement.txt"};
        for (int i = 0; i < 2; i++) {
            click(login, links[i]);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            assertEquals(asset(assets[i]), shadowOf(dialog).getMessage().toString());
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // idle() runs the posted dismissal before isShowing is checked.
            idle();
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void doubleBackWithinTwoSecondsExits() {
        Activity login = launch();
        login.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // The first press only shows the hint; the second press comes within the window, so the
        // activity finishes.
        assertFalse(login.isFinishing());
        login.onBackPressed();
        assertTrue(login.isFinishing());

        Activity main = login(PHONE);
        // The toast is reset first, so the assertion below reads only the toast from this press.
        ShadowToast.reset();
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // too slow (the app reads the wall clock): the hint again, no exit
        long first = System.currentTimeMillis();
        // Waits more than 2100 ms of wall-clock time, which is past the two-second window by a
        // margin.
        waitFor(() -> System.currentTimeMillis() - first > 2100);
        ShadowToast.reset();
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // Pressed right after the fresh hint, so it falls inside the new window and the activity
        // finishes.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /**
     * Assumes the view with this id is a TextView; any other view type fails with
     * ClassCastException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String asset(String name) throws Exception {
        // try-with-resources closes the asset stream, even when reading it fails.
        try (InputStream in = app.getAssets().open(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
