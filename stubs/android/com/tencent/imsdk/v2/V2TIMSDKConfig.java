// Stand-in for the IM SDK's init settings.
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
    private int logLevel;

    public void setLogLevel(int level) {
        logLevel = level;
    }
}
