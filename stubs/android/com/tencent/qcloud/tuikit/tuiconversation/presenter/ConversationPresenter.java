// Stand-in for the UI kit's conversation presenter: feeds a list from the store.
package com.tencent.qcloud.tuikit.tuiconversation.presenter;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationManager;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationListLayout;
import java.util.ArrayList;
import java.util.List;

public class ConversationPresenter {
    private final V2TIMConversationManager store = V2TIMManager.getConversationManager();
    private ConversationListLayout layout;
    private final Runnable reload = this::loadConversationList;

    public void setLayout(ConversationListLayout layout) {
        this.layout = layout;
    }

    public void setConversationListener() {
        store.addConversationListener(reload);
    }

    public void loadConversationList() {
        if (layout == null) {
            return;
        }
        List<ConversationInfo> list = new ArrayList<>();
        for (V2TIMConversation c : store.getConversationList()) {
            list.add(new ConversationInfo(c));
        }
        layout.setData(list);
    }

    /**
     * The pin is toggled, and success is reported at once with null; onError is never called. The
     * kit waits for the SDK's pin result.
     */
    public void setConversationTop(ConversationInfo info, IUIKitCallback callback) {
        store.pinConversation(info.getId(), !info.isTop());
        callback.onSuccess(null);
    }

    public void deleteConversation(ConversationInfo info) {
        store.deleteConversation(info.getId());
    }
}
