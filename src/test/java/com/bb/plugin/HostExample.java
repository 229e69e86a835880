/*
 * Runs the plug-in under Robolectric and prints the results instead of asserting them; system
 * properties choose what happens. "set" and "cancel" hold |-separated arguments for
 * LocalMessage.setAlarm and cancelAlarm, and the scheduled alarms and all notifications are listed
 * afterwards. "wx" holds space-separated WeChat error codes, and each code is delivered to both
 * WXEntryActivity classes.
 */
package com.bb.plugin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.ark.plugin.ArkPlugin;
import com.selvelin.bloomblast.WXEntryActivityTest;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLog;

// Plays Unity and WeChat for the plug-in; the README gives its command.
@RunWith(RobolectricTestRunner.class)
public class HostExample
{
    @Test
    public void run()
    {
        // initWx and the alarm lookups below read UnityPlayer.currentActivity, so it is set first.
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        ArkPlugin.initWx("wx_app_id");
        String set = System.getProperty("set"), cancel = System.getProperty("cancel"), wx = System.getProperty("wx");
        if (set != null)
        {
            // split takes a regex, so the bar is escaped; -Dset=60|1|Lives|Full gives the four
            // fields.
            String[] a = set.split("\\|");
            LocalMessage.setAlarm(a[0], a[1], a[2], a[3]);
        }
        if (cancel != null)
        {
            String[] a = cancel.split("\\|");
            LocalMessage.cancelAlarm(a[0], a[1], a[2]);
        }
        for (ScheduledAlarm alarm : LocalMessageTest.alarms().getScheduledAlarms())
            System.out.println("alarm " + shadowOf(alarm.operation).getRequestCode() + " due in "
                    + Math.round((alarm.triggerAtTime - System.currentTimeMillis()) / 1000.0) + " s");
        // Integer.MAX_VALUE seconds fires every scheduled alarm before the notifications are
        // listed.
        System.out.println("notifications " + LocalMessageTest.shownWithin(Integer.MAX_VALUE));
        // With no property there are no codes; trim plus " +" accepts extra spaces, so " 0  -2"
        // gives 0 and -2.
        for (String code : wx == null ? new String[0] : wx.trim().split(" +"))
            for (Class c : new Class[] {com.selvelin.bloomblast.wxapi.WXEntryActivity.class, com.selvelin.bloomblast.wdj.wxapi.WXEntryActivity.class})
            {
                Activity a = (Activity) Robolectric.buildActivity(c, WXEntryActivityTest.response(Integer.parseInt(code))).setup().get();
                System.out.println(c.getName() + " " + code + ": Unity got " + ShadowLog.getLogsForTag("Unity").get(0).msg + "; finished " + a.isFinishing());
                // Clearing the log makes the next activity's message the first entry again.
                ShadowLog.clear();
            }
    }
}
