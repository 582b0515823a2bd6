// Stand-in for the IM SDK's conversation: one owner's chat with one peer.
package com.tencent.imsdk.v2;

public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;
    final String userID;
    int unread;
    boolean pinned;
    long order;

    V2TIMConversation(String userID) {
        this.userID = userID;
    }

    public String getUserID() {
        return userID;
    }

    public int getUnreadCount() {
        return unread;
    }

    public boolean isPinned() {
        return pinned;
    }
}
