// Stand-in for the old WeChat SDK.
package com.tencent.mm.sdk.modelbase;

public class BaseResp
{
    public int errCode;

    public interface ErrCode
    {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
    }
}
