// Stand-in for the old WeChat SDK. Its API reads a response's error code from the intent's
// int extra ERR_CODE_EXTRA.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory
{
    public static final String ERR_CODE_EXTRA = "wx_resp_err_code";

    public static IWXAPI createWXAPI(Context context, String appId)
    {
        return new IWXAPI()
        {
            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler)
            {
                if (!intent.hasExtra(ERR_CODE_EXTRA))
                    return false;
                BaseResp resp = new BaseResp();
                resp.errCode = intent.getIntExtra(ERR_CODE_EXTRA, 0);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
