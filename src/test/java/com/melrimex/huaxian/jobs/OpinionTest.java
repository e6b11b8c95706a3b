package com.melrimex.huaxian.jobs;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.melrimex.huaxian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J33: write and submit a public-opinion report (社情民意). */
@RunWith(RobolectricTestRunner.class)
public class OpinionTest extends DutyRunner {

    /** A title without content is refused; with content the opinion goes on to its submit screen and is submitted. */
    @Test
    public void opinionIsWrittenAndSubmitted() {
        Activity editor = openDutyEntry(1);
        type(editor, R.id.edit_title, "关于农贸市场环境整治的建议");
        click(editor, R.id.Tv_Right);
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).peekNextStartedActivity());
        type(editor, R.id.edit_content, "群众反映城关农贸市场排水不畅。");
        click(editor, R.id.Tv_Right);
        Activity submit = next(editor);
        click(submit, R.id.Tv_Right);
        waitForToast("提交成功");
        assertTrue(submit.isFinishing() && editor.isFinishing());
        JSONObject r = recordWith("title", "关于农贸市场环境整治的建议");
        assertEquals("2/1", r.getString("resume_type") + "/" + r.getString("status"));
        assertEquals("群众反映城关农贸市场排水不畅。", r.getString("content"));
    }

    /** Co-signers picked and then all removed again are not sent; the opinion goes in alone. */
    @Test
    public void removedCoSignersAreNotSent() {
        Activity submit = openSubmit(1, "关于老旧小区加装电梯的建议", "居民反映上下楼不便。");
        pickTwoCoSigners(submit);
        removeAllCoSigners(submit);
        click(submit, R.id.Tv_Right);
        waitForToast("提交成功");
        JSONObject r = recordWith("title", "关于老旧小区加装电梯的建议");
        assertEquals("1/1/", r.getString("status") + "/" + r.getString("join_type") + "/" + r.getString("join_name"));
    }

    /** A submit the server refuses (the member has since logged in on another phone) shows its message; the screen stays. */
    @Test
    public void refusedSubmitShowsTheServersMessage() throws Exception {
        Activity submit = openSubmit(1, "关于规范占道经营的建议", "建议规范占道经营。");
        loginOnAnotherPhone();
        click(submit, R.id.Tv_Right);
        waitForToast("登录已失效,请重新登录");
        assertFalse(submit.isFinishing());
    }
}
