// Stand-in for the UI kit's conversation item: wraps a one-to-one conversation.
package com.tencent.qcloud.tuikit.tuiconversation.bean;

import com.tencent.imsdk.v2.V2TIMConversation;
import java.util.List;

public class ConversationInfo {
    private final V2TIMConversation conversation;

    public ConversationInfo(V2TIMConversation conversation) {
        this.conversation = conversation;
    }

    public String getId() {
        return conversation.getUserID();
    }

    /**
     * The title is the peer id here, not the remark or nickname that the kit shows.
     */
    public String getTitle() {
        return getId();
    }

    public boolean isGroup() {
        return false;
    }

    public boolean isTop() {
        return conversation.isPinned();
    }

    public int getUnRead() {
        return conversation.getUnreadCount();
    }

    public String getIconPath() {
        return null;
    }

    public String getGroupType() {
        return null;
    }

    public List<Object> getGroupAtInfoList() {
        return null;
    }

    // No drafts are kept.
    public DraftInfo getDraft() {
        return null;
    }
}
