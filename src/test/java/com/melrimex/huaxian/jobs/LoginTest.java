package com.melrimex.huaxian.jobs;

import android.app.Activity;

import com.melrimex.huaxian.AppRunner;
import com.melrimex.huaxian.R;
import com.melrimex.huaxian.nex.ui.activity.LoginActivity;
import com.melrimex.huaxian.nex.ui.activity.MainActivity;
import com.melrimex.huaxian.sdk.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J01-J03: the splash, the SMS code and the login. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppRunner {

    @Test
    public void loginBySmsCodeStoresTheMemberAndOpensMain() {
        Activity main = login(PHONE);
        assertTrue(main instanceof MainActivity);
        assertEquals(String.valueOf(server.memberId(PHONE)), SpUtils.getString(app, "userid", ""));
        assertEquals(server.token(server.memberId(PHONE)), SpUtils.getString(app, "tokencode", ""));
    }

    @Test
    public void wrongCodeIsRefused() {
        Activity login = launch();
        assertTrue(login instanceof LoginActivity);
        type(login, R.id.edit_phone, PHONE);
        click(login, R.id.btn_code);
        waitFor(() -> server.smsCode(PHONE) != null);
        type(login, R.id.edit_code, "000000".equals(server.smsCode(PHONE)) ? "111111" : "000000");
        click(login, R.id.btn_login);
        waitForToast("验证码错误");
        assertTrue(SpUtils.getString(app, "tokencode", "").isEmpty());
    }
}
