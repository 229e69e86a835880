/*
 * Checks that both WXEntryActivity classes pass a WeChat response on to Unity and then finish. The
 * stub API reads the error code from the ERR_CODE_EXTRA int extra. The Unity stub logs each
 * message under the "Unity" tag, and that log is where the result is observed. initWx runs first
 * to create ArkPlugin.m_wxapi.
 */
package com.selvelin.bloomblast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.ark.plugin.ArkPlugin;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest
{
    public static Intent response(int errCode)
    {
        // The stub API handles only intents that carry this extra.
        return new Intent().putExtra(WXAPIFactory.ERR_CODE_EXTRA, errCode);
    }

    static void assertUnityGot(String result)
    {
        // Only the first entry is checked, and the log is then cleared for the next call.
        assertEquals("PluginManager onWxResult " + result, ShadowLog.getLogsForTag("Unity").get(0).msg);
        ShadowLog.clear();
    }

    private void check(Class<? extends Activity> cls)
    {
        // Code 0 maps to success and -2 to cancel; -4, which is neither named code, gives fail.
        assertTrue(Robolectric.buildActivity(cls, response(0)).setup().get().isFinishing());
        assertUnityGot("success");
        Robolectric.buildActivity(cls, response(-2)).setup();
        assertUnityGot("cancel");
        // Started without a response, the activity stays open; the response arrives later through
        // newIntent, after which it reports the result and finishes.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, new Intent()).setup();
        assertFalse(controller.get().isFinishing());
        controller.newIntent(response(-4));
        assertUnityGot("fail");
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void bothActivitiesSendTheResultToUnityAndClose()
    {
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        ArkPlugin.initWx("wx_app_id");
        check(com.selvelin.bloomblast.wxapi.WXEntryActivity.class);
        check(com.selvelin.bloomblast.wdj.wxapi.WXEntryActivity.class);
    }
}
