/*
 * Receives callbacks from the push SDK's intent service and turns each pass-through message into a
 * system notification. The client id received on registration is saved through SpUtils under
 * "pushclientid". A message payload is decoded to text, parsed as JSON into a TuiSongBean and
 * shown in one of two ways: as a plain notification when it has no id, or as a notification whose
 * tap broadcasts the raw message to NotificationReceiver. The other callbacks do nothing.
 */
package com.melrimex.huaxian.nex.push;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.melrimex.huaxian.R;
import com.melrimex.huaxian.nex.model.TuiSongBean;
import com.melrimex.huaxian.nex.ui.widgets.NotificationUtils;
import com.melrimex.huaxian.sdk.utils.SpUtils;

public class DemoIntentService extends GTIntentService {

    private Handler handler = new Handler(Looper.getMainLooper());
    public DemoIntentService() {

    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e("GTIntentService", "onReceiveClientId -> clientid = " + clientid);
        SpUtils.putString(context,"pushclientid",clientid);
    }

    /**
     * 接收服务器消息数据
     * @param context
     * @param msg
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        byte[] bytePayload = msg.getPayload();
        // new String(bytes) uses the platform default charset, which is UTF-8 on Android, so the
        // payload must be UTF-8 text for Chinese titles to decode correctly.
        String pushMsg = new String(bytePayload);
        Log.i("GTIntentService", "onReceiveMessageData: " + pushMsg);
        // Any exception while building the notification is printed and dropped, so one bad message
        // does not end the callback with an error.
        try {
            showNotification(context,pushMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 展示通知
     * @param context
     * @param pushMsg
     */
    private void showNotification(Context context, String pushMsg) {

        // A null or empty payload produces no notification.
        if(TextUtils.isEmpty(pushMsg)) return;

        try {
            TuiSongBean tuiSongBean =JSONObject.parseObject(pushMsg, TuiSongBean.class);
            String id = tuiSongBean.getId();
            //如果没有id则弹普通通知
            if(id==null){
                NotificationUtils.showOrdinaryNotification(context,tuiSongBean.getTitle(),tuiSongBean.getMessage(),tuiSongBean.getWeb_url(), R.mipmap.newslogo,1);
            }else {
                //点击通知时由NotificationReceiver处理
                Intent resultIntent = new Intent(context, NotificationReceiver.class);
                Bundle bundle = new Bundle();
                // The whole raw JSON is forwarded rather than the parsed bean, so
                // NotificationReceiver parses it again.
                bundle.putString("pushmsg",pushMsg);
                resultIntent.putExtras(bundle);
                // Extras do not count when PendingIntents are compared, so two broadcasts to the
                // same receiver differ only by request code; with a repeated code,
                // FLAG_UPDATE_CURRENT would put this message into an earlier notification's
                // intent.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, NotificationUtils.getRandowReqCode(), resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                NotificationUtils.showIntentNotification(context,tuiSongBean.getTitle(),tuiSongBean.getMessage(),tuiSongBean.getTitle(),pendingIntent, R.mipmap.newslogo, R.mipmap.newslogo);
            }
        } catch (JSONException e) {
        }
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {

    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {

    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {

    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {

    }



}
