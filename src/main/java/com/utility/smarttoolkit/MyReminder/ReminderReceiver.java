/*
 * Posts a status-bar notification built from the broadcast's extras: the "title" and "description"
 * strings become the notification's title and text, and the "id" int becomes the notification id.
 * On API 26 and later it first registers a high-importance "reminder" channel and puts the
 * notification on that channel.
 */
package com.utility.smarttoolkit.MyReminder;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.utility.smarttoolkit.R;

/**
 * Started by the alarm ReminderActivity sets; posts the reminder's title and description as a
 * notification under the reminder's _id.
 */
public class ReminderReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A missing "title" or "description" extra gives null, which leaves that line of the
        // notification empty.
        final Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(intent.getStringExtra("title"))
                .setContentText(intent.getStringExtra("description"))
                .setAutoCancel(true);
        // Notification channels exist only from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Registering a channel again with the same id adds no second channel, so doing it on
            // every broadcast keeps a single "reminder" channel.
            manager.createNotificationChannel(new NotificationChannel("reminder", "Reminder", NotificationManager.IMPORTANCE_HIGH));
            builder.setChannelId("reminder");
        }
        // A missing "id" extra falls back to 0, and posting again with an id that is already shown
        // replaces that notification instead of adding another.
        manager.notify(intent.getIntExtra("id", 0), builder.build());
    }
}
