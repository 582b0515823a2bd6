// Stand-in for the UI kit's login helper.
package com.tencent.qcloud.tuicore;

import android.content.Context;
import android.text.TextUtils;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;

public class TUILogin {
    /**
     * Any non-empty signature is accepted and success is reported at once. The kit's login checks
     * the signature with the IM service.
     */
    public static void login(Context context, int sdkAppId, String userId, String userSig, TUICallback callback) {
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(userSig)) {
            callback.onError(-1, "用户名或签名为空");
            return;
        }
        V2TIMManager manager = V2TIMManager.getInstance();
        manager.initSDK(context, sdkAppId, null);
        manager.setLoginUser(userId);
        callback.onSuccess();
    }

    public static void logout() {
        V2TIMManager.getInstance().setLoginUser(null);
    }

    public static String getLoginUser() {
        return V2TIMManager.getInstance().getLoginUser();
    }

    public static String getUserId() {
        return getLoginUser();
    }

    public static Context getAppContext() {
        return V2TIMManager.getInstance().getContext();
    }
}
