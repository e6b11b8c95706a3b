/*
 * Exercises the push path end to end under Robolectric. DemoIntentService takes a client id or a
 * transmitted payload, and the app posts notifications that the tests read back from the shadow
 * NotificationManager. A tap is simulated by taking the intent saved in a notification's
 * contentIntent and calling the named BroadcastReceiver directly. The tests then follow the
 * activities it starts, with the app either running or not. They rely on the inherited `app`,
 * `server`, `login`, `start`, `next` and `idle`.
 */
package com.melrimex.huaxian.jobs;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.igexin.sdk.message.GTTransmitMessage;
import com.melrimex.huaxian.AppRunner;
import com.melrimex.huaxian.R;
import com.melrimex.huaxian.nex.model.NoticeBean;
import com.melrimex.huaxian.nex.push.DemoIntentService;
import com.melrimex.huaxian.nex.push.NotificationReceiver;
import com.melrimex.huaxian.nex.ui.activity.FlashActivity;
import com.melrimex.huaxian.nex.ui.activity.MainActivity;
import com.melrimex.huaxian.nex.ui.activity.NoimgWebViewLoadActivity;
import com.melrimex.huaxian.nex.ui.activity.NoticeWebLoadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J08-J10: the push client id, a transmitted message's notification, and tapping it. */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends AppRunner {

    private static final String NOTICE_TITLE = "关于召开县政协常委会第八次会议的通知";

    @Test
    public void pushClientIdIsSentAtLogin() {
        // The id is handed over before logging in, so the login request itself has to carry it for
        // the server to store it against the member.
        new DemoIntentService().onReceiveClientId(app, "gtcid0001");
        login(PHONE);
        assertEquals("gtcid0001", server.clientId(server.memberId(PHONE)));
    }

    @Test
    public void transmittedMessageShowsANotification() {
        // Both the empty payload and the malformed one must post nothing, as the zero count that
        // follows checks.
        push("");
        push("{not json");
        assertEquals(0, notifications().size());

        // no id: an ordinary notice
        push("{\"title\":\"政协要闻\",\"message\":\"今日要闻\",\"web_url\":\"" + server.baseUrl() + "/news/101.html\"}");
        // Without an id, the notification's text comes from the payload's "message".
        assertEquals("今日要闻", notification("政协要闻").extras.getString(Notification.EXTRA_TEXT));

        // with an id: a tap goes to the app's receiver with the message
        String meeting = noticePush(3);
        push(meeting);
        // Two: the plain notice plus this meeting; the two bad payloads added none.
        assertEquals(2, notifications().size());
        // getSavedIntent exposes the Intent wrapped in the PendingIntent that a tap would send.
        Intent tap = shadowOf(notification(NOTICE_TITLE).contentIntent).getSavedIntent();
        assertEquals(NotificationReceiver.class.getName(), tap.getComponent().getClassName());
        // The full JSON string travels unchanged in the "pushmsg" extra.
        assertEquals(meeting, tap.getStringExtra("pushmsg"));
    }

    @Test
    public void tappingTheNotificationOpensTheDetail() throws Exception {
        login(PHONE);

        // app running: a meeting opens the notice screen, an article the plain web page
        tap(noticePush(3));
        // resume_type 3 opens NoticeWebLoadActivity with ma_type "meeting"; resume_type 4 is
        // checked further down and gives "activity".
        NoticeWebLoadActivity notice = start(shadowOf(app).getNextStartedActivity());
        assertShows(notice, NOTICE_TITLE, server.baseUrl() + "/notice/21.html?uid=1");
        assertEquals("meeting", bean(notice).getMa_type());

        // This payload has resume_type 1 and no "message"; it leads to NoimgWebViewLoadActivity
        // instead.
        String articlePush = "{\"id\":\"101\",\"title\":\"政协要闻\",\"web_url\":\"" + server.baseUrl() + "/news/101.html\",\"resume_type\":1}";
        tap(articlePush);
        NoimgWebViewLoadActivity article = start(shadowOf(app).getNextStartedActivity());
        assertShows(article, "政协要闻", server.baseUrl() + "/news/101.html");

        // app not running: the launcher starts, the splash hands the message to the main screen, which opens it
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // With no running processes the app counts as not running, so the receiver starts the
        // launcher screen instead of the detail.
        shadowOf(am).setProcesses(Collections.emptyList());
        tap(noticePush(4));
        FlashActivity splash = start(shadowOf(app).getNextStartedActivity());
        // Advances the main looper three seconds so the splash's delayed step runs and starts the
        // next screen.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // MainActivity is built from the intent the splash started, so it receives the pushed
        // message.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        notice = next(main.get());
        assertShows(notice, NOTICE_TITLE, server.baseUrl() + "/notice/21.html?uid=1");
        assertEquals("activity", bean(notice).getMa_type());
        // turned, the main screen does not open it again
        main.recreate();
        assertNull(shadowOf(app).getNextStartedActivity());
        tap(articlePush);
        splash = start(shadowOf(app).getNextStartedActivity());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // Two hops this time: splash to main, then main to the article.
        article = next(next(splash));
        assertShows(article, "政协要闻", server.baseUrl() + "/news/101.html");
    }

    /**
     * Id 21 and the fixed title let notification(NOTICE_TITLE) find the post; resumeType picks
     * which screen and ma_type result.
     */
    private String noticePush(int resumeType) {
        return "{\"id\":\"21\",\"title\":\"" + NOTICE_TITLE + "\",\"message\":\"会议主要议程\",\"web_url\":\""
                + server.baseUrl() + "/notice/21.html?uid=1\",\"resume_type\":" + resumeType + "}";
    }

    private void push(String payload) {
        // The payload is wrapped as bytes, as the push SDK delivers it; idle lets the posted work
        // finish.
        new DemoIntentService().onReceiveMessageData(app, new GTTransmitMessage(payload.getBytes()));
        idle();
    }

    /** Pushes the message and taps its notification. */
    private void tap(String payload) throws Exception {
        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll(); // earlier taps' (auto cancel)
        // Earlier notifications were cleared just before this, so the title lookup below finds
        // this one and not a stale copy.
        push(payload);
        // Robolectric routes no explicit broadcast to a manifest receiver without intent filter: do the system's part
        Intent tap = shadowOf(notification(JSONObject.parseObject(payload).getString("title")).contentIntent).getSavedIntent();
        ((BroadcastReceiver) Class.forName(tap.getComponent().getClassName()).newInstance()).onReceive(app, tap);
        idle();
    }

    private Notification notification(String title) {
        for (Notification n : notifications()) {
            // Returns the first posted notification whose EXTRA_TITLE matches.
            if (title.equals(n.extras.getString(Notification.EXTRA_TITLE))) return n;
        }
        // A missing title fails the test instead of returning null.
        throw new AssertionError("no notification " + title);
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private static void assertShows(Activity page, String title, String url) {
        // A detail screen shows its title in the toolbar and its page in the nswv_detail_content
        // web view.
        assertEquals(title, ((Toolbar) page.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.nswv_detail_content)).getLastLoadedUrl());
    }

    private static NoticeBean bean(Activity notice) {
        // Reads the NoticeBean that the screen was started with, under the key spelled as it is
        // here.
        return (NoticeBean) notice.getIntent().getSerializableExtra("arg_key_nootice_bean");
    }
}
