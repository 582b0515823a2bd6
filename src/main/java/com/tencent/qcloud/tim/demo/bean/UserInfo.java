/*
 * Lazily created process-wide singleton, guarded by synchronized on first creation; its one action
 * here hands logout of the IM login to TUILogin.
 */
package com.tencent.qcloud.tim.demo.bean;

import com.tencent.qcloud.tuicore.TUILogin;

public class UserInfo {

    private static UserInfo sUserInfo;

    public static synchronized UserInfo getInstance() {
        if (sUserInfo == null) {
            sUserInfo = new UserInfo();
        }
        return sUserInfo;
    }

    /**
     * 退出当前用户的 IM 登录
     */
    public void cleanUserInfo() {
        TUILogin.logout();
    }
}
