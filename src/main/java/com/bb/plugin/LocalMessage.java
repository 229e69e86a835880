/*
 * Schedules and cancels local notifications for a Unity game through AlarmManager. Callers pass
 * parallel lists packed into dash-separated strings. setAlarm splits them and, for each index,
 * sets a wall-clock alarm whose PendingIntent broadcasts to AlertReceiver with a title and
 * content. cancelAlarm rebuilds the same PendingIntent from each request code and cancels it. Both
 * methods post their work to the UI thread of Unity's current activity, so they return before any
 * alarm is set or removed.
 */
package com.bb.plugin;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.unity3d.player.UnityPlayer;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class LocalMessage
{
    /**
     * These keep the raw dash-joined strings of the latest call, and cancelAlarm overwrites all of
     * them except mDelaySeconds.
     */
    public static String mDelaySeconds;
    public static String mNotifyTitle;
    public static String mNotifyContent;
    public static String mNotifyRequestCode;

    public static void setAlarm(String delay_seconds,String request_codes,String titles,String contents)
    {
        mDelaySeconds = delay_seconds;
        mNotifyTitle = titles;
        mNotifyContent = contents;
        mNotifyRequestCode = request_codes;

        UnityPlayer.currentActivity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // Index i of every list describes one alarm, so each list needs at least as many
                // items as delay_list, and no title or content may contain a dash; e.g. "60-3600",
                // "1-2", "A-B", "x-y" sets alarm 1 for 60 s from now and alarm 2 for an hour from
                // now.
                String delay_list[] = delay_seconds.split("-");
                String request_code_list[] = request_codes.split("-");
                String title_list[] = titles.split("-");
                String content_list[] = contents.split("-");

                for (int i=0;i < delay_list.length;i++)
                {
                    // A non-numeric item throws NumberFormatException on the UI thread, and any
                    // alarms set earlier in the loop stay set.
                    int delay_seconds = Integer.parseInt(delay_list[i]) ;
                    int request_code = Integer.parseInt(request_code_list[i]) ;
                    String title = title_list[i];
                    String content = content_list[i];

                    // The long literal keeps the product in long arithmetic, so large delays
                    // cannot overflow int; a delay of 60 becomes now plus 60,000 ms.
                    long triggerAtMillis = System.currentTimeMillis() + delay_seconds * 1000L;
                    Intent alertIntent = new Intent(UnityPlayer.currentActivity, AlertReceiver.class);
                    alertIntent.putExtra("title", title);
                    alertIntent.putExtra("content", content);
                    AlarmManager alarmManager = (AlarmManager) UnityPlayer.currentActivity.getSystemService(Context.ALARM_SERVICE);

                    // The request code tells alarms apart; extras are ignored when matching, so
                    // reusing a code replaces that earlier alarm, and FLAG_UPDATE_CURRENT puts the
                    // new title and content in place of the old.
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(UnityPlayer.currentActivity,request_code, alertIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    // RTC_WAKEUP measures the trigger time against the wall clock and wakes the
                    // device to deliver the broadcast.
                    alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
                }
            }
        });
    }


    public static void cancelAlarm(String request_codes,String titles,String contents)
    {
        mNotifyTitle = titles;
        mNotifyContent = contents;
        mNotifyRequestCode = request_codes;

        UnityPlayer.currentActivity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                String request_code_list[] = request_codes.split("-");
                String title_list[] = titles.split("-");
                String content_list[] = contents.split("-");

                // Only the request codes pick the alarms to remove, but the title and content
                // lists are indexed alongside them, so they still need one item per code.
                for (int i=0;i < request_code_list.length;i++)
                {
                    int request_code = Integer.parseInt(request_code_list[i]) ;
                    String title = title_list[i];
                    String content = content_list[i];

                    Intent intent = new Intent(UnityPlayer.currentActivity, AlertReceiver.class);
                    intent.putExtra("title", title);
                    intent.putExtra("content", content);
                    // 注意，此处pendingIntent的相关参数必须保证和发送时相同
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(UnityPlayer.currentActivity, request_code, intent, 0);
                    AlarmManager alarmManager = (AlarmManager) UnityPlayer.currentActivity.getSystemService(Context.ALARM_SERVICE);

                    alarmManager.cancel(pendingIntent);
                }
            }
        });
    }
}
