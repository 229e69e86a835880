// Stand-in for the old WeChat SDK's API: only what the plug-in uses.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public interface IWXAPI
{
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
