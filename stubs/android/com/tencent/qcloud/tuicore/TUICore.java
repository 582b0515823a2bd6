// Stand-in for the UI kit's screen router: opening a chat stands for its first message.
package com.tencent.qcloud.tuicore;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import com.tencent.imsdk.v2.V2TIMManager;

public class TUICore {
    public static void startActivity(String activityName, Bundle param) {
        String chatId = param == null ? null : param.getString("chatId");
        if (chatId != null) {
            V2TIMManager.getConversationManager().openChat(chatId);
        }
        Intent intent = new Intent(activityName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (param != null) {
            intent.putExtras(param);
        }
        try {
            TUILogin.getAppContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // the chat screens belong to the UI kit, which is not rebuilt here
        }
    }
}
