/*
 * Checks the alarms that LocalMessage schedules: setAlarm takes dash-separated delays in seconds,
 * codes, titles and contents, and cancelAlarm removes the alarm for one code. Alarms are fired
 * through the shadow AlarmManager, and the notifications they produce are read back from the
 * shadow NotificationManager. HostExample reuses alarms() and shownWithin. Both of them read
 * UnityPlayer.currentActivity, which must be set first.
 */
package com.bb.plugin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocalMessageTest
{
    @Before
    public void setUp()
    {
        // Each test gets a fresh activity, and the alarm and notification services are looked up
        // from it.
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    static ShadowAlarmManager alarms()
    {
        return shadowOf(UnityPlayer.currentActivity.getSystemService(AlarmManager.class));
    }

    // Fires the alarms due within the given seconds; returns all notifications shown.
    static String shownWithin(int seconds)
    {
        for (ScheduledAlarm alarm : alarms().getScheduledAlarms())
            if (alarm.triggerAtTime <= System.currentTimeMillis() + seconds * 1000L)
                alarms().fireAlarm(alarm);
        // Idling the main looper runs any work the fired alarms queued before the notifications
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> shown = new ArrayList<>();
        for (Notification n : shadowOf(UnityPlayer.currentActivity.getSystemService(NotificationManager.class)).getAllNotifications())
            shown.add(n.extras.getString(Notification.EXTRA_TITLE) + "/" + n.extras.getString(Notification.EXTRA_TEXT));
        // Sorting makes the result independent of posting order, for example "[Chest/Open,
        // Lives/Full]".
        Collections.sort(shown);
        return shown.toString();
    }

    @Test
    public void setAlarmShowsEachNotificationWhenDue()
    {
        LocalMessage.setAlarm("60-120", "1-2", "Lives-Chest", "Full-Open");
        // With delays of 60 and 120 s, nothing is shown by 59 s, Lives by 61 s, and both by 121 s.
        assertEquals("[]", shownWithin(59));
        assertEquals("[Lives/Full]", shownWithin(61));
        assertEquals("[Chest/Open, Lives/Full]", shownWithin(121));
    }

    @Test
    public void cancelAlarmKeepsTheOtherCodes() throws Exception
    {
        // Unity calls from its own thread, before the UI thread runs.
        Thread unity = new Thread(() -> {
            LocalMessage.setAlarm("60-120", "1-2", "Lives-Chest", "Full-Open");
            LocalMessage.cancelAlarm("1", "Lives", "Full");
        });
        unity.start();
        unity.join();
        // Runs whatever the Unity thread left queued for the main looper before the alarms are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        // Only code 1 was cancelled, so the alarm for code 2 still fires.
        assertEquals("[Chest/Open]", shownWithin(121));
    }

    @Test
    public void reusedCodeShowsTheNewTitleAndContent()
    {
        LocalMessage.setAlarm("60", "1", "Lives", "Full");
        LocalMessage.cancelAlarm("1", "Lives", "Full");
        LocalMessage.setAlarm("60", "1", "Chest", "Open");
        // Setting code 1 again after cancelling it must show the new title and content, not the
        // cancelled ones.
        assertEquals("[Chest/Open]", shownWithin(61));
    }
}
