package com.jalnevo.togroup.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.InformationSystemBean;

/**
 * 状态栏通知：显示一条消息并带上未读总数
 */
public class NotificationManagerUtil {

    private static final String CHANNEL_ID = "togroup_message";
    private static final String CHANNEL_NAME = "消息通知";
    /**
     * type 1 为系统消息，2 为聊天消息
     */
    private static final int TYPE_SYSTEM = 1;

    private final Context context;
    private final NotificationManager notificationManager;

    private NotificationManagerUtil(Context context) {
        this.context = context.getApplicationContext();
        notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static NotificationManagerUtil newNotification(Context context) {
        return new NotificationManagerUtil(context);
    }

    /**
     * 发出通知：标题为发送者（系统消息为“系统消息”），内容为消息摘要，number 为未读总数。
     * 同一类型的通知共用一个 id，新消息替换旧的。点击打开应用。
     *
     * @param count 未读总数
     * @param bean  消息内容
     * @param type  1 系统消息，2 聊天消息
     */
    public void setBadgeCount(int count, InformationSystemBean bean, int type) {
        if (notificationManager == null || bean == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_DEFAULT);
            channel.setShowBadge(true);
            notificationManager.createNotificationChannel(channel);
        }
        String title = TextUtils.isEmpty(bean.getNickName())
                ? (type == TYPE_SYSTEM ? "系统消息" : context.getString(R.string.app_name))
                : bean.getNickName();
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, CHANNEL_ID)
                : new Notification.Builder(context);
        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(bean.getContent())
                .setNumber(count)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis());
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            builder.setContentIntent(PendingIntent.getActivity(context, type, launch,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        notificationManager.notify(type, builder.build());
    }
}
