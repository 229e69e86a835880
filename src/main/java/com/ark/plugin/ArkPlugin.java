package com.ark.plugin;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unity3d.player.UnityPlayer;

public class ArkPlugin
{
    public static IWXAPI m_wxapi;

    // Unity calls this with the game's WeChat app id.
    public static void initWx(String appId)
    {
        m_wxapi = WXAPIFactory.createWXAPI(UnityPlayer.currentActivity, appId);
    }
}
