// Stand-in for the UI kit's toast helper.
package com.tencent.qcloud.tuicore.util;

import android.widget.Toast;
import com.tencent.qcloud.tuicore.TUILogin;

public class ToastUtil {
    public static void toastShortMessage(String message) {
        Toast.makeText(TUILogin.getAppContext(), message, Toast.LENGTH_SHORT).show();
    }
}
