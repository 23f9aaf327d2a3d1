/*
 * Builds one custom-layout notification on the download channel and lets callers edit its
 * RemoteViews and flags through chained setters. It then posts, re-posts or cancels that
 * notification by id. The notification holds the same RemoteViews object the setters change, so
 * edits show on the next notify. initChannel registers the channel both constructors target and
 * should run before posting on API 26 and later.
 */
package com.android.base.view;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.android.base.application.BaseApp;

/**
 * 通知栏
 */
public final class Notifier {

	public static final int SIMPLE_NOTIFICATION = 1;
	private Notification notification;
	private NotificationManager manager;
	private RemoteViews remoteViews;
	private Intent intent;
	
    public static final String CHANNEL_ID_DOWNLOAD = "txw_download";
    public static final String CHANNEL_NAME_DOWNLOAD = "下载进度";

	public static void initChannel() {
		if (Build.VERSION.SDK_INT >= 26) {
			NotificationManager manager = (NotificationManager) BaseApp.instance().getSystemService(Context.NOTIFICATION_SERVICE);
			// On API 26 and later, this channel importance decides how the notification alerts, in
			// place of the builder's priority.
			NotificationChannel channel = new NotificationChannel(CHANNEL_ID_DOWNLOAD, CHANNEL_NAME_DOWNLOAD, NotificationManager.IMPORTANCE_LOW);
			manager.createNotificationChannel(channel);
		}
    }

	public Notifier(int layoutId) {
		// An empty Intent serves as the click target until notify(id, intent) replaces it.
		this.intent = new Intent();
		remoteViews = new RemoteViews(BaseApp.instance().getPackageName(), layoutId);
		manager = (NotificationManager) BaseApp.instance().getSystemService(Context.NOTIFICATION_SERVICE);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(BaseApp.instance(), CHANNEL_ID_DOWNLOAD);
		if (Build.VERSION.SDK_INT >= 16) {
			builder.setPriority(NotificationCompat.PRIORITY_MIN);
		}
		notification = builder.build();
		// contentView is set after build, making the remoteViews field the layout every setter
		// edits.
		notification.contentView = remoteViews;
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent per matching intent and
		// refreshes its extras. FLAG_IMMUTABLE is added only from API 23, where it exists.
		PendingIntent pendingIntent = PendingIntent.getActivity(BaseApp.instance(), 0,
				intent, PendingIntent.FLAG_UPDATE_CURRENT
						| (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0));
		notification.contentIntent = pendingIntent;
	}
	
	/**
	 * 自定义intent
	 */
	public Notifier(int layoutId, Intent intent) {
		// Same steps as the other constructor, but clicks launch the caller's intent.
		this.intent = intent;
		remoteViews = new RemoteViews(BaseApp.instance().getPackageName(), layoutId);
		manager = (NotificationManager) BaseApp.instance().getSystemService(Context.NOTIFICATION_SERVICE);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(BaseApp.instance(), CHANNEL_ID_DOWNLOAD);
		if (Build.VERSION.SDK_INT >= 16) {
			builder.setPriority(NotificationCompat.PRIORITY_MIN);
		}
		notification = builder.build();
		notification.contentView = remoteViews;
		PendingIntent pendingIntent = PendingIntent.getActivity(BaseApp.instance(), 0,
				intent, PendingIntent.FLAG_UPDATE_CURRENT
						| (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0));
		notification.contentIntent = pendingIntent;
	}
	
	public Notifier setIcon(int res) {
		notification.icon = res;
		return this;
	}
	
	public Notifier setImageViewResource(int viewId, int res) {
		remoteViews.setImageViewResource(viewId, res);
		return this;
	}
	
	public Notifier setTextViewText(int viewId, int res) {
		remoteViews.setTextViewText(viewId, BaseApp.instance().getString(res));
		return this;
	}
	
	public Notifier setTextViewText(int viewId, String text) {
		remoteViews.setTextViewText(viewId, text);
		return this;
	}
	
	/** 设置进度条 */
	public Notifier setProgressBar(int viewId, int max, int progress, boolean indeterminate) {
		remoteViews.setProgressBar(viewId, max, progress, indeterminate);
		return this;
	}
	
	/** 设置通知的类型 Notification.FLAG_AUTO_CANCEL点击通知后通知会自动删除 */
	public Notifier setNotificationFlag(int flag) {
		// This replaces all existing flags rather than adding to them, so combine several with |
		// before passing them.
		notification.flags = flag;
		return this;
	}
	
	public Notifier notify(int notifyId) {
		// Posting again with the same id updates the shown notification rather than adding
		// another.
		manager.notify(notifyId, notification);
		return this;
	}

	public Notifier notify(int notifyId, Intent intent) {
		PendingIntent pendingIntent = PendingIntent.getActivity(BaseApp.instance(), 0,
				intent, PendingIntent.FLAG_UPDATE_CURRENT
						| (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0));
		// The new content intent stays in place for later notify calls as well.
		notification.contentIntent = pendingIntent;
		manager.notify(notifyId, notification);
		return this;
	}
	
	public Notifier cancel(int notifyId) {
		manager.cancel(notifyId);
		return this;
	}
}
