/*
 * Handles a tap on a push notification. It re-parses the raw JSON stored under "pushmsg", copies
 * its fields into a NoticeBean and picks a detail screen by resume_type. If the app process is
 * alive, that screen is started directly. Otherwise the app's launch activity is started with the
 * original extras, and the launch screen is left to act on the message.
 */
package com.melrimex.huaxian.nex.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.melrimex.huaxian.nex.model.NoticeBean;
import com.melrimex.huaxian.nex.model.TuiSongBean;
import com.melrimex.huaxian.nex.ui.activity.NoimgWebViewLoadActivity;
import com.melrimex.huaxian.nex.ui.activity.NoticeWebLoadActivity;
import com.melrimex.huaxian.nex.ui.widgets.SystemUtils;

public class NotificationReceiver extends BroadcastReceiver{

        public static final String TAG = NotificationReceiver.class.getSimpleName();

        @Override
        public void onReceive(Context context, Intent intent) {

            //解析数据
            final Bundle extras = intent.getExtras();

            // A missing key yields an empty string rather than null.
            String pushMsg = extras.getString("pushmsg","");
            TuiSongBean tuiSongBean = JSONObject.parseObject(pushMsg, TuiSongBean.class);
            //将消息实体传递给详情
            NoticeBean bean = new NoticeBean();
            bean.setId(tuiSongBean.getId());
            bean.setWeb_url(tuiSongBean.getWeb_url());
            bean.setTitle(tuiSongBean.getTitle());
            bean.setStatus(tuiSongBean.getStatus());
            bean.setSimple_text(tuiSongBean.getMessage());
            Intent startActivityIntent=null;

            // A resume_type of 3 or 4 opens NoticeWebLoadActivity with the bean, differing only in
            // ma_type ("meeting" or "activity"). Any other value, for example 0, falls to the
            // article branch, which passes only the title and URL.
            if(tuiSongBean.getResume_type()==3){//会议
                bean.setMa_type("meeting");
                startActivityIntent = new Intent(context, NoticeWebLoadActivity.class);
                // A broadcast receiver's context has no activity task, so FLAG_ACTIVITY_NEW_TASK
                // is needed to start an activity from it.
                startActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivityIntent.putExtra("arg_key_notice_index",0);
                startActivityIntent.putExtra("arg_key_nootice_bean",bean);
            }else if(tuiSongBean.getResume_type()==4){//活动
                bean.setMa_type("activity");
                startActivityIntent = new Intent(context, NoticeWebLoadActivity.class);
                startActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivityIntent.putExtra("arg_key_notice_index",0);
                startActivityIntent.putExtra("arg_key_nootice_bean",bean);
            }else {//文章
                startActivityIntent = new Intent(context, NoimgWebViewLoadActivity.class);
                startActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivityIntent.putExtra("arg_key_notice_index",0);
                startActivityIntent.putExtra("arg_key_web_view_load_title",bean.getTitle());
                startActivityIntent.putExtra("arg_key_web_view_load_url",bean.getWeb_url());
            }

            //进程存活启动Activity，否则重新拉起进程
            boolean alive = SystemUtils.isAppAlive(context, context.getPackageName());
            if (alive) {
                Log.i(TAG,"the app process is alive");
                context.startActivity(startActivityIntent);
            } else {
                Log.i(TAG,"the app process is dead");
                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                // The copied extras still hold "pushmsg", so the launched screen can rebuild the
                // same bean; the startActivityIntent built above is not used on this path.
                launchIntent.putExtras(extras); //将消息传递给界面
                context.startActivity(launchIntent);
            }
        }
}
