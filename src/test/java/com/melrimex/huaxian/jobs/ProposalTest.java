package com.melrimex.huaxian.jobs;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.melrimex.huaxian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import static android.app.AlertDialog.BUTTON_NEGATIVE;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J29-J32: write a proposal, keep it as a draft, submit it, co-signed or not. */
@RunWith(RobolectricTestRunner.class)
public class ProposalTest extends DutyRunner {

    /** J29 + J31: an empty form is refused; content and the photo left in the grid go on under an automatic title and are submitted. */
    @Test
    public void proposalWithPhotoIsSubmitted() throws Exception {
        Activity editor = openDutyEntry(0);
        click(editor, R.id.Tv_Right);
        assertEquals("主题不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).peekNextStartedActivity());
        type(editor, R.id.edit_content, "建议增设社区养老服务站。");
        File photo = pickPhoto(editor);
        pickPhoto(editor);
        tap(editor, "删除"); // a photo removed from the grid is not sent
        click(editor, R.id.Tv_Right);
        Activity submit = next(editor);
        click(submit, R.id.Tv_Right);
        waitForToast("提交成功");
        assertTrue(submit.isFinishing() && editor.isFinishing());
        JSONObject r = recordWith("content", "建议增设社区养老服务站。");
        assertEquals("1/1", r.getString("resume_type") + "/" + r.getString("status"));
        assertEquals("提案" + new SimpleDateFormat("yyyy/MM/dd").format(new Date()), r.getString("title"));
        assertEquals("本届会议", r.getString("jie_ci"));
        assertEquals(1, r.getJSONArray("photos").size());
        String url = r.getJSONArray("photos").getString(0);
        assertArrayEquals(Files.readAllBytes(photo.toPath()), server.file(url.substring(url.lastIndexOf('/') + 1)));
    }

    /** J32 + J31: with none ticked the picker refuses; two ticked members come back and are sent as co-signers. */
    @Test
    public void twoCoSignersArePickedAndSent() {
        Activity submit = openSubmit(0, "关于完善农村公路养护的提案", "建议落实县乡村三级养护责任。");
        click(submit, R.id.layout_lianming);
        Activity chosen = next(submit);
        click(chosen, R.id.layout_lianmingadd);
        Activity members = next(chosen);
        RecyclerView list = members.findViewById(R.id.main_recycler);
        waitFor(() -> list.getChildCount() > 2);
        click(members, R.id.Tv_Right);
        assertEquals("您尚未选择委员", ShadowToast.getTextOfLatestToast());
        String names = name(list, 1) + "," + name(list, 2);
        list.getChildAt(1).performClick();
        list.getChildAt(2).performClick();
        click(members, R.id.Tv_Right);
        returnTo(chosen, members);
        assertEquals(2, ((RecyclerView) chosen.findViewById(R.id.rc_lmaddlist)).getAdapter().getItemCount());
        click(chosen, R.id.Tv_Right);
        returnTo(submit, chosen);
        assertEquals("已选择2人", text(submit, R.id.tv_lianming));
        click(submit, R.id.Tv_Right);
        waitForToast("提交成功");
        JSONObject r = recordWith("title", "关于完善农村公路养护的提案");
        assertEquals("1/3", r.getString("status") + "/" + r.getString("join_type"));
        assertEquals(names, r.getString("join_name"));
    }

    /** J32: co-signers picked and then all removed again are not sent; the proposal goes in alone. */
    @Test
    public void removedCoSignersAreNotSent() {
        Activity submit = openSubmit(0, "关于增设公交站点的提案", "建议在城东新区增设公交站点。");
        pickTwoCoSigners(submit);
        assertEquals("已选择2人", text(submit, R.id.tv_lianming));
        removeAllCoSigners(submit);
        assertEquals("独立提交不用选择", text(submit, R.id.tv_lianming));
        click(submit, R.id.Tv_Right);
        waitForToast("提交成功");
        JSONObject r = recordWith("title", "关于增设公交站点的提案");
        assertEquals("1/1/", r.getString("status") + "/" + r.getString("join_type") + "/" + r.getString("join_name"));
    }

    /** J31: a submit the server refuses (the member has since logged in on another phone) shows its message; the screen stays. */
    @Test
    public void refusedSubmitShowsTheServersMessage() throws Exception {
        Activity editor = openDutyEntry(0);
        type(editor, R.id.edit_content, "建议加强河道巡查。");
        click(editor, R.id.Tv_Right);
        Activity submit = next(editor);
        loginOnAnotherPhone();
        click(submit, R.id.Tv_Right);
        waitForToast("登录已失效,请重新登录");
        assertFalse(submit.isFinishing());
    }

    private static String name(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_name)).getText().toString();
    }

    /** J30: back with text asks; 保存至我的草稿 leaves a proposal draft on the server, 放弃编辑 just closes. */
    @Test
    public void backSavesTheProposalAsDraftOrDiscardsIt() {
        Activity editor = openDutyEntry(0);
        type(editor, R.id.edit_title, "关于规范校外培训的提案");
        editor.onBackPressed();
        assertEquals("您确定要放弃当前正在编辑的内容吗?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        tapDialog(BUTTON_POSITIVE);
        waitForToast("已保存至草稿箱");
        assertTrue(editor.isFinishing());
        JSONObject draft = recordWith("title", "关于规范校外培训的提案");
        assertEquals("1/0", draft.getString("resume_type") + "/" + draft.getString("status"));

        int records = server.records(server.memberId(PHONE)).size();
        Activity again = start(editor.getIntent());
        type(again, R.id.edit_content, "暂不提交。");
        again.onBackPressed();
        tapDialog(BUTTON_NEGATIVE);
        assertTrue(again.isFinishing());
        assertEquals(records, server.records(server.memberId(PHONE)).size());
    }
}
