// Stand-in for Umeng Push (not served): handler for arriving push messages. The default posts a
// plain notification with the message title and text while push is enabled. The stand-in
// receives nothing by itself (hand a UMessage to PushAgent.getMessageHandler()).
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    private static final String CHANNEL = "umeng_push";

    public void dealWithNotificationMessage(Context context, UMessage msg) {
        if (!PushAgent.getInstance(context).enabled) {
            return;
        }
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL, "推送消息", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        nm.notify((int) System.currentTimeMillis(), builder.setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(msg.title).setContentText(msg.text).setAutoCancel(true).build());
    }
}
