/*
 * Turns a fired alarm broadcast into a status-bar notification, with the title and text taken from
 * the intent's "title" and "content" extras and the app's own icon as the small icon.
 */
package com.bb.plugin;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlertReceiver extends BroadcastReceiver
{
    // An id for each alarm; it starts from the clock, so a new process reuses none.
    private static int sNextId = (int) System.currentTimeMillis();

    @Override
    public void onReceive(Context context, Intent intent)
    {
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(intent.getStringExtra("title"))
                .setContentText(intent.getStringExtra("content"))
                .build();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Each call uses a different id, so a later alarm adds a notification instead of replacing
        // the one already shown.
        manager.notify(sNextId++, notification);
    }
}
