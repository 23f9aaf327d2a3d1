/*
 * Builds one low-priority notification on channel CHANNEL_ID_DOWNLOAD whose body is a RemoteViews
 * made from a caller-given layout in the package named by getVestPackge. Callers fill its views,
 * icon and flags through chained setters, then post or cancel it by id. Each constructor sets up
 * the NotificationManager, the notification and a content PendingIntent. The setters change the
 * shared notification and remoteViews in place, so edits made after notify appear only on the next
 * notify with the same id.
 */
package com.meltezo.adsdkgroup.view;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.meltezo.adsdkgroup.AdSDK;

public final class Notifier {
    /**
     * Wrapped into the content PendingIntent by the constructors; notify(int, Intent) replaces the
     * PendingIntent but not this field.
     */
    private Intent intent;
    public static final int SIMPLE_NOTIFICATION = 1;
    private Notification notification;
    private RemoteViews remoteViews;
    private NotificationManager manager;


    public Notifier(int downloadingLayout) {
        intent = new Intent();
        // The layout id is resolved inside the package named by getVestPackge, so it must belong
        // to that package's resources.
        remoteViews = new RemoteViews(AdSDK.instance().getUserProperty().getVestPackge(), downloadingLayout);
        manager = (NotificationManager) AdSDK.instance().getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        //向上兼容
        NotificationCompat.Builder builder = new NotificationCompat.Builder(AdSDK.instance().getApplication(), "CHANNEL_ID_DOWNLOAD");
        // Priority is set only from API 16; on API 26 and later the channel's importance governs
        // instead.
        if (Build.VERSION.SDK_INT >= 16) {
            builder.setPriority(NotificationCompat.PRIORITY_MIN);
        }
        notification = builder.build();
        // contentView is assigned on the built notification, so this custom layout replaces the
        // builder's default content.
        notification.contentView = remoteViews;
        // With request code 0, filter-equal intents share one PendingIntent, and
        // FLAG_UPDATE_CURRENT overwrites its extras. FLAG_IMMUTABLE is added only from API 23.
        notification.contentIntent = PendingIntent.getActivity(AdSDK.instance().getApplication(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT
                | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0));
    }

    public Notifier(int downloadingLayout, Intent intent) {
        // Same setup as the first constructor, but the content PendingIntent wraps the caller's
        // intent.
        this.intent = intent;
        remoteViews = new RemoteViews(AdSDK.instance().getUserProperty().getVestPackge(), downloadingLayout);
        manager = (NotificationManager) AdSDK.instance().getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        //向上兼容
        NotificationCompat.Builder builder = new NotificationCompat.Builder(AdSDK.instance().getApplication(), "CHANNEL_ID_DOWNLOAD");
        if (Build.VERSION.SDK_INT >= 16) {
            builder.setPriority(NotificationCompat.PRIORITY_MIN);
        }
        notification = builder.build();
        notification.contentView = remoteViews;
        notification.contentIntent = PendingIntent.getActivity(AdSDK.instance().getApplication(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT
                | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0));
    }

    /**
     * 设置通知图标
     *
     * @param resId
     * @return
     */
    public Notifier setIcon(int resId) {
        // Writes the notification's icon field directly; it takes effect on the next notify.
        notification.icon = resId;
        return this;
    }

    /**
     * 设置images属性
     * @param viewId 布局id
     * @param resId 资源id
     * @return
     */
    public Notifier setImageViewResource(int viewId, int resId){
        // Like every setter here, this only changes the shared RemoteViews; nothing is shown until
        // notify.
        remoteViews.setImageViewResource(viewId, resId);
        return this;
    }

    /**
     * 设置文件描述
     * @param viewId
     * @param resId
     * @return
     */
    public Notifier setTextViewText(int viewId, int resId){
        // The string resource is looked up through the Application, not the package used for the
        // layout.
        remoteViews.setTextViewText(viewId, AdSDK.instance().getApplication().getString(resId));
        return this;
    }

    /**
     * 设置文件描述
     * @param viewId
     * @param text
     * @return
     */
    public Notifier setTextViewText(int viewId, String text){
        remoteViews.setTextViewText(viewId, text);
        return this;
    }

    /**
     * 设置通知进度
     *
     * @param viewId
     * @param max
     * @param progress
     * @param indeterminate
     * @return
     */
    public Notifier setProgressBar(int viewId, int max, int progress, boolean indeterminate) {
        // With indeterminate true the bar ignores max and progress; otherwise progress is shown
        // against max.
        remoteViews.setProgressBar(viewId, max, progress, indeterminate);
        return this;
    }

    /**
     * 设置通知标志
     * <p>如:flag,分别为FLAG_NO_CLEAR  FLAG_ONGOING_EVENT</p>
     *
     * @param type
     * @return
     */
    public Notifier setNotificationFlag(int type) {
        // Replaces all flags rather than adding to them, so combined values such as FLAG_NO_CLEAR
        // | FLAG_ONGOING_EVENT must be passed together.
        notification.flags = type;
        return this;
    }

    public Notifier notify(int notificationId) {
        // Posting again with the same id updates the existing notification in place, which is how
        // new progress is shown.
        manager.notify(notificationId, notification);
        return this;
    }

    public Notifier notify(int notificationId, Intent pendingIntent) {
        // Replaces contentIntent for this post and all later ones; the intent field from the
        // constructor is left unchanged.
        notification.contentIntent = PendingIntent.getActivity(AdSDK.instance().getApplication(), 0, pendingIntent, PendingIntent.FLAG_UPDATE_CURRENT
                | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0));
        manager.notify(notificationId, notification);
        return this;
    }

    /**
     * 移除通知
     *
     * @param notificationId id为生成通知的id
     * @return 返回构建器本身
     */
    public Notifier cancel(int notificationId) {
        // Only removes the posted notification; this Notifier stays usable, and notify can show it
        // again.
        manager.cancel(notificationId);
        return this;
    }
}
