package com.bb.plugin;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlertReceiver extends BroadcastReceiver
{
    // Starts from the clock so that a new process does not reuse the ids of shown notifications.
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
        // Each alarm that goes off gets a notification of its own.
        manager.notify(sNextId++, notification);
    }
}
