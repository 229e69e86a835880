// Stand-in for the old WeChat SDK.
package com.tencent.mm.sdk.modelbase;

public class BaseReq
{
}
