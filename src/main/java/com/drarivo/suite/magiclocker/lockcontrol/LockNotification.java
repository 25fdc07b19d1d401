/*
 * Builds the app's ongoing notification with a custom layout. Tapping it opens MainActivity, and
 * two slider images show the lock and wake-up states passed in. Each slider sends a broadcast
 * whose action is the package name plus its own suffix. cancelNotification removes the
 * notification by id, and calling showNotification again with the same id replaces the one shown.
 */
package com.drarivo.suite.magiclocker.lockcontrol;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.drarivo.suite.magiclocker.MainActivity;
import com.drarivo.suite.magiclocker.R;

public class LockNotification {
    public static void cancelNotification(Context context, int notifyId) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(notifyId);
    }

    /**
     * The sliders reflect lockOn and wakeupOn only as passed; to show a changed state, call this
     * again with the same notifyId.
     */
    public static void showNotification(Context context, int notifyId, boolean lockOn, boolean wakeupOn){
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new Notification(R.drawable.airlock_40, context.getString(R.string.app_name), System.currentTimeMillis());
        // FLAG_ONGOING_EVENT stops the user from clearing the notification by swipe or clear-all.
        notification.flags |= Notification.FLAG_ONGOING_EVENT;

        Intent notifyIntent = new Intent(context, MainActivity.class);
        notifyIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // CLEAR_TOP removes activities above an existing MainActivity, and the "from" extra marks
        // the launch as coming from the notification.
        notifyIntent.putExtra("from", "notification");
        // Resource ids serve only as request codes here; keeping them distinct stops these
        // PendingIntents from matching one another.
        PendingIntent pendingNotify = PendingIntent.getActivity(context,
                R.string.app_name, notifyIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        RemoteViews contentView = new RemoteViews(context.getPackageName(),
                R.layout.notification_bar);
        contentView.setImageViewResource(R.id.notification_icon,
                R.drawable.ic_launcher);
        contentView.setTextViewText(R.id.txt_title,
                context.getString(R.string.app_name));

        // contentIntent fires when the notification is tapped anywhere that has no click intent of
        // its own.
        notification.contentView = contentView;
        notification.contentIntent = pendingNotify;

        if (lockOn) {
            contentView.setImageViewResource(R.id.btn_lock_on_off, R.drawable.common_slider2_on);
        } else {
            contentView.setImageViewResource(R.id.btn_lock_on_off, R.drawable.common_slider2_off);
        }

        if (wakeupOn) {
            contentView.setImageViewResource(R.id.btn_wakeup_on_off, R.drawable.common_slider2_on);
        } else {
            contentView.setImageViewResource(R.id.btn_wakeup_on_off, R.drawable.common_slider2_off);
        }

        // The broadcast action is the package name plus "_switch_setting_receiver", so only a
        // receiver registered for that exact action reacts to the lock slider.
        PendingIntent lockTogglePendingIntent = PendingIntent
                .getBroadcast(context, R.string.notification_app_turn_on_off,
                        new Intent(context.getPackageName() + "_switch_setting_receiver"),
                        PendingIntent.FLAG_UPDATE_CURRENT);
        contentView.setOnClickPendingIntent(
                R.id.btn_lock_on_off, lockTogglePendingIntent);

        PendingIntent wakeupTogglePendingIntent = PendingIntent
                .getBroadcast(context, R.string.notification_swipe_wakeup,
                        new Intent(context.getPackageName() + "_switch_wakeup_setting_receiver"),
                        PendingIntent.FLAG_UPDATE_CURRENT);
        contentView.setOnClickPendingIntent(
                R.id.btn_wakeup_on_off, wakeupTogglePendingIntent);

        // Its own request code: with the content intent's, FLAG_UPDATE_CURRENT would wipe that
        // intent's "from" extra.
        PendingIntent settingsPendingIntent = PendingIntent
                .getActivity(context, R.id.img_go_settings,
                        new Intent(context, MainActivity.class),
                        PendingIntent.FLAG_UPDATE_CURRENT);
        contentView.setOnClickPendingIntent(
                R.id.img_go_settings, settingsPendingIntent);

        notificationManager.notify(notifyId, notification);
    }
}
