// Stand-in for the IM SDK's conversation manager: in-memory, owner id -> peer id -> conversation.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Synchronous and in-memory: results are ready when a call returns and nothing reaches a server.
 * The SDK's manager answers through callbacks after a server round trip.
 */
public class V2TIMConversationManager {
    private final Map<String, Map<String, V2TIMConversation>> owners = new HashMap<>();
    // held weakly: a listener goes with the screen that registered it
    private final Set<Runnable> listeners = Collections.newSetFromMap(new WeakHashMap<>());
    private long order;

    public synchronized void getTotalUnreadMessageCount(V2TIMValueCallback<Long> callback) {
        long sum = 0;
        for (V2TIMConversation c : getConversationList()) {
            sum += c.unread;
        }
        callback.onSuccess(sum);
    }

    // Stands for the first message of a chat the logged-in user opens with peerID.
    public synchronized void openChat(String peerID) {
        String me = V2TIMManager.getInstance().getLoginUser();
        if (me == null) {
            return;
        }
        touch(me, peerID).unread = 0;
        boolean isNew = !of(peerID).containsKey(me);
        V2TIMConversation other = touch(peerID, me);
        if (isNew) {
            other.unread = 1;
        }
        changed();
    }

    public synchronized List<V2TIMConversation> getConversationList() {
        List<V2TIMConversation> list = new ArrayList<>(mine().values());
        list.sort((a, b) -> a.pinned != b.pinned ? (a.pinned ? -1 : 1) : Long.compare(b.order, a.order));
        return list;
    }

    public synchronized void pinConversation(String peerID, boolean pinned) {
        V2TIMConversation c = mine().get(peerID);
        if (c != null) {
            c.pinned = pinned;
        }
        changed();
    }

    public synchronized void deleteConversation(String peerID) {
        mine().remove(peerID);
        changed();
    }

    public synchronized void addConversationListener(Runnable listener) {
        listeners.add(listener);
    }

    private Map<String, V2TIMConversation> mine() {
        String me = V2TIMManager.getInstance().getLoginUser();
        return me == null ? new HashMap<>() : of(me);
    }

    private Map<String, V2TIMConversation> of(String owner) {
        return owners.computeIfAbsent(owner, k -> new HashMap<>());
    }

    private V2TIMConversation touch(String owner, String peer) {
        V2TIMConversation c = of(owner).computeIfAbsent(peer, V2TIMConversation::new);
        c.order = ++order;
        return c;
    }

    private void changed() {
        for (Runnable r : new ArrayList<>(listeners)) {
            r.run();
        }
    }
}
