package com.melrimex.huaxian.jobs;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.melrimex.huaxian.R;
import com.melrimex.huaxian.nex.ui.activity.Other_NextActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;

import static android.app.AlertDialog.BUTTON_NEGATIVE;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J34-J37: duty report with a video, other record with a type, bonus-item form, meeting record from a draft. */
@RunWith(RobolectricTestRunner.class)
public class DutyRecordTest extends DutyRunner {

    /** J34: the video picked on the device is uploaded; an empty form is refused; the report names the video. */
    @Test
    public void dutyReportWithVideoIsSubmitted() throws Exception {
        Activity duty = openDutyEntry(2);
        click(duty, R.id.select_video);
        Intent pick = shadowOf(duty).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // the device's media store holds a small video; its picker hands back the content Uri
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DISPLAY_NAME, "clip.mp4");
        Uri uri = app.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        byte[] video = "a small video".getBytes();
        File file;
        try (Cursor row = app.getContentResolver().query(uri, new String[]{MediaStore.Video.Media.DATA}, null, null, null)) {
            assertTrue(row.moveToFirst());
            file = new File(row.getString(0));
        }
        assertTrue(file.getParentFile().isDirectory() || file.getParentFile().mkdirs());
        Files.write(file.toPath(), video);
        shadowOf(duty).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(file.getName(), text(duty, R.id.select_video));
        click(duty, R.id.Tv_Right);
        assertEquals("主题不能为空", ShadowToast.getTextOfLatestToast());
        type(duty, R.id.edit_outline, "本年度参加全会及专题调研三次。");
        click(duty, R.id.Tv_Right);
        waitForToast("提交成功");
        assertTrue(duty.isFinishing());
        JSONObject r = recordWith("content", "本年度参加全会及专题调研三次。");
        assertEquals("6/1", r.getString("resume_type") + "/" + r.getString("status"));
        assertArrayEquals(video, server.file(r.getString("video")));
    }

    /** J34: a video the device no longer holds, or whose file cannot be read, is not shown as picked; the failed upload says so. */
    @Test
    public void videoThatCannotBeReadIsNotTakenAsPicked() {
        Activity duty = openDutyEntry(2);
        // the gallery hands back a video that was deleted meanwhile: its row is gone
        Uri gone = app.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        app.getContentResolver().delete(gone, null, null);
        click(duty, R.id.select_video);
        shadowOf(duty).receiveResult(shadowOf(duty).peekNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(gone));
        assertEquals("", text(duty, R.id.select_video));
        assertFalse(duty.isFinishing());

        // a video listed by the media store whose file is not there: the upload is refused
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DISPLAY_NAME, "lost.mp4");
        Uri lost = app.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        ShadowToast.reset();
        click(duty, R.id.select_video);
        shadowOf(duty).receiveResult(shadowOf(duty).peekNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(lost));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("HTTP 400"));
        assertEquals("", text(duty, R.id.select_video));
    }

    /** J34: a report the server refuses (the member signed in on another phone) keeps the screen with the server's message. */
    @Test
    public void refusedDutyReportStaysWithTheServersMessage() throws Exception {
        Activity duty = openDutyEntry(2);
        type(duty, R.id.edit_outline, "本年度参加全会及专题调研三次。");
        new URL(server.baseUrl() + "/api/zxUser/upsms.json?tel=" + PHONE).openStream().close();
        new URL(server.baseUrl() + "/api/zxUser/login.json?tel=" + PHONE + "&code=" + server.smsCode(PHONE)).openStream().close();
        click(duty, R.id.Tv_Right);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("登录已失效,请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(duty.isFinishing());
    }

    /** J35: without a type the record is refused; the type picked from the server's list is sent as add_score_id. */
    @Test
    public void otherRecordWithPickedTypeIsSubmitted() {
        Activity other = openDutyEntry(5);
        type(other, R.id.edit_title, "参加县慈善总会募捐活动");
        click(other, R.id.Tv_Right);
        assertEquals("请选择履职类型", ShadowToast.getTextOfLatestToast());
        click(other, R.id.tv_other_type);
        Activity types = next(other);
        waitFor(() -> !views(types, "收到表彰").isEmpty());
        tapRow(types, "参加公益活动");
        returnTo(other, types);
        assertEquals("参加公益活动", text(other, R.id.tv_other_type));
        click(other, R.id.Tv_Right);
        waitForToast("提交成功");
        JSONObject r = recordWith("title", "参加县慈善总会募捐活动");
        assertEquals("5/1/3", r.getString("resume_type") + "/" + r.getString("status") + "/" + r.getString("add_score_id"));
    }

    /** J36: nothing starts the bonus-item form, so it is started with the extras it reads; charity needs an amount, also after a cancelled re-pick. */
    @Test
    public void bonusItemForCharityNeedsAnAmount() {
        login(PHONE);
        Activity form = start(new Intent(app, Other_NextActivity.class).putExtra("title", "向县慈善总会捐款助学")
                .putExtra("content", "资助困难学生。").putExtra("resume_type", "5").putExtra("datetime", "2024年06月01日    10:00:00")
                .putExtra("resume_id", "").putExtra("resume_score_id", "").putExtra("file", new ArrayList<File>()));
        click(form, R.id.layout_yiji);
        pickItem(2);
        click(form, R.id.layout_yiji);
        tapDialog(BUTTON_NEGATIVE);
        assertEquals("参加公益活动", text(form, R.id.tv_yiji));
        assertEquals(View.VISIBLE, form.findViewById(R.id.layout_note).getVisibility());
        click(form, R.id.Tv_Right);
        assertEquals("请输入捐款金额", ShadowToast.getTextOfLatestToast());
        type(form, R.id.edit_note, "500");
        click(form, R.id.Tv_Right);
        waitForToast("提交成功");
        assertTrue(form.isFinishing());
        JSONObject r = recordWith("title", "向县慈善总会捐款助学");
        assertEquals("1/3/500", r.getString("status") + "/" + r.getString("add_score_id") + "/" + r.getString("money"));
    }

    /**
     * J37, with J30 for the meeting editor: draft 5015 opens with place and host from activity_address/activity_sponsor;
     * its draft save keeps them; an empty place is refused; the picked item submits it.
     */
    @Test
    public void meetingDraftIsSavedAndSubmitted() {
        String title = "参加县政协专题协商会";
        Activity main = dutyTab();
        click(main, R.id.lvzhi_mycaogao);
        Activity drafts = next(main);
        waitFor(() -> !views(drafts, title).isEmpty());
        tapRow(drafts, title);
        tapDialog(BUTTON_POSITIVE);
        Activity editor = next(drafts);
        assertEquals("县政协三楼会议室/县政协办公室", text(editor, R.id.edit_address) + "/" + text(editor, R.id.edit_host));
        type(editor, R.id.edit_address, "县政协二楼会议室");
        editor.onBackPressed();
        tapDialog(BUTTON_POSITIVE);
        waitForToast("已保存至草稿箱");
        assertTrue(editor.isFinishing());
        JSONObject draft = server.record("5015");
        assertEquals("0/县政协二楼会议室/县政协办公室", draft.getString("status") + "/"
                + draft.getString("activity_address") + "/" + draft.getString("activity_sponsor"));

        // back on the drafts box, which reloads: the saved draft comes first and opens with its new place
        backTo(drafts);
        waitFor(() -> title.equals(text(drafts, R.id.my_commit_list_title)));
        tapRow(drafts, title);
        tapDialog(BUTTON_POSITIVE);
        editor = next(drafts);
        assertEquals("县政协二楼会议室", text(editor, R.id.edit_address));
        type(editor, R.id.edit_address, "");
        type(editor, R.id.edit_outline, "围绕乡村振兴开展专题协商。");
        click(editor, R.id.Tv_Right);
        assertEquals("地点不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).peekNextStartedActivity());
        type(editor, R.id.edit_address, "县政协一楼报告厅");
        click(editor, R.id.Tv_Right);
        Activity bonus = next(editor);
        click(bonus, R.id.layout_lianming);
        pickItem(2);
        assertEquals("全体会议", text(bonus, R.id.tv_lianming));
        click(bonus, R.id.Tv_Right);
        waitForToast("提交成功");
        assertTrue(bonus.isFinishing() && editor.isFinishing());
        JSONObject r = server.record("5015");
        assertEquals("1/3/县政协一楼报告厅", r.getString("status") + "/" + r.getString("add_score_id") + "/" + r.getString("activity_address"));
    }
}
