/*
 * Builds notices with one shared builder and posts them through one manager lookup. The builder
 * sets title, text, small icon, the current time, all default alerts, high priority and
 * auto-cancel. manager() creates the high-importance channel on Android 8.0 and later when it is
 * missing, so the channel exists before notify is called. showOrdinaryNotification chooses what a
 * tap opens from the url, while showIntentNotification takes a ready PendingIntent and a random
 * id.
 */
package com.melrimex.huaxian.nex.ui.widgets;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.melrimex.huaxian.nex.ui.activity.WebViewLoadActivity;

import java.util.Random;

/**
 * Posts the push notifications. On Android 8.0+ they go through one app channel.
 */
public class NotificationUtils {

    private static final String CHANNEL_ID = "huaxian_push";
    private static final String CHANNEL_NAME = "消息通知";
    /**
     * Shared source of request codes and ids; nextInt(Integer.MAX_VALUE) gives 0 up to
     * Integer.MAX_VALUE - 1.
     */
    private static final Random RANDOM = new Random();

    /** A plain notice; a tap opens url in the app's web page screen (or the app when url is empty). */
    public static void showOrdinaryNotification(Context context, String title, String msg, String url, int smallIcon, int id) {
        Intent intent;
        if (TextUtils.isEmpty(url)) {
            // Returns null when the package has no launcher activity; the notice is then posted
            // with no tap action.
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        } else {
            intent = new Intent(context, WebViewLoadActivity.class);
            intent.putExtra("arg_key_web_view_load_title", title);
            intent.putExtra("arg_key_web_view_load_url", url);
        }
        NotificationCompat.Builder builder = builder(context, title, msg, smallIcon);
        if (intent != null) {
            // NEW_TASK because the activity is started from outside any activity's task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // A fresh random request code keeps this PendingIntent from matching an earlier one,
            // which FLAG_UPDATE_CURRENT would otherwise overwrite with these extras.
            builder.setContentIntent(PendingIntent.getActivity(context, getRandowReqCode(), intent,
                    PendingIntent.FLAG_UPDATE_CURRENT));
        }
        // Uses the caller's id, so posting again with the same id replaces that notice.
        manager(context).notify(id, builder.build());
    }

    /** A notice whose tap fires the given PendingIntent. */
    public static void showIntentNotification(Context context, String title, String content, String ticker,
                                              PendingIntent intent, int smallIcon, int largeIcon) {
        NotificationCompat.Builder builder = builder(context, title, content, smallIcon)
                .setTicker(ticker)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIcon))
                .setContentIntent(intent);
        // A random id, so each call adds a new notice instead of replacing one.
        manager(context).notify(getRandowReqCode(), builder.build());
    }

    /** A random request code, so that pending intents of different notices stay apart. */
    public static int getRandowReqCode() {
        return RANDOM.nextInt(Integer.MAX_VALUE);
    }

    private static NotificationCompat.Builder builder(Context context, String title, String text, int smallIcon) {
        // The channel id is passed on every version; versions before 8.0 ignore it.
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(smallIcon)
                .setContentTitle(title)
                .setContentText(text)
                .setWhen(System.currentTimeMillis())
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true);
    }

    private static NotificationManager manager(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Created once; later calls find the channel and skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_HIGH));
        }
        return manager;
    }
}
