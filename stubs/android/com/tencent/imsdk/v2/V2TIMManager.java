// Stand-in for the IM SDK's entry point: keeps the app context and the logged-in user.
package com.tencent.imsdk.v2;

import android.content.Context;

public class V2TIMManager {
    private static final V2TIMManager instance = new V2TIMManager();
    private static final V2TIMConversationManager conversations = new V2TIMConversationManager();
    private Context context;
    private String loginUser;

    public static V2TIMManager getInstance() {
        return instance;
    }

    public static V2TIMConversationManager getConversationManager() {
        return conversations;
    }

    /**
     * sdkAppID and config are ignored and true is always returned, whereas the SDK's initSDK sets
     * up against that app id and can fail.
     */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config) {
        this.context = context.getApplicationContext();
        return true;
    }

    public Context getContext() {
        return context;
    }

    public String getLoginUser() {
        return loginUser;
    }

    public void setLoginUser(String userID) {
        loginUser = userID;
    }
}
