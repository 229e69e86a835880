// Stand-in for the old WeChat SDK's request: only what the plug-in uses.
package com.tencent.mm.sdk.modelbase;

public class BaseReq
{
}
