// Stand-in for the UI kit's list customization hook: a no-op.
package com.tencent.qcloud.tuikit.tuiconversation.setting;

import com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationLayout;

public class ConversationLayoutSetting {
    public static void customizeConversation(ConversationLayout layout) {
    }
}
