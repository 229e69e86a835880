/*
 * Receives the WeChat SDK's callback for this app and reports the outcome to Unity. onCreate and
 * onNewIntent pass the incoming intent to the shared API object in ArkPlugin, which dispatches to
 * onReq or onResp. onResp turns the error code into "cancel", "success" or "fail", sends it to
 * Unity and then finishes the activity.
 */
package com.selvelin.bloomblast.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ark.plugin.ArkPlugin;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.unity3d.player.UnityPlayer;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{
    @Override
    public void onCreate(Bundle savedInstanceState) { 
        super.onCreate(savedInstanceState); 
		
		ArkPlugin.m_wxapi.handleIntent(getIntent(), this);
    }
    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq req) {
    }
    
	private void sendMessage(String retString)
	{
		UnityPlayer.UnitySendMessage("PluginManager","onWxResult",retString);
	}
     
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newer intent instead of the one that
        // first started the activity.
        setIntent(intent);
        ArkPlugin.m_wxapi.handleIntent(intent, this);
    }
    
	@Override
	public void onResp(BaseResp resp) {
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_USER_CANCEL:

			sendMessage("cancel");

			break;
		case BaseResp.ErrCode.ERR_OK:

			sendMessage("success");

			break;
		default:

			sendMessage("fail");

			break;
		}
		
		finish();
	}

}
