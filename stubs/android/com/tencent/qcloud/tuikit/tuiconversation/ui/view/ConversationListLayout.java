// Stand-in for the UI kit's conversation list: one row per conversation.
package com.tencent.qcloud.tuikit.tuiconversation.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import java.util.List;

/**
 * Every row is a plain child LinearLayout, built anew on each setData. The kit's list is a
 * RecyclerView bound through an adapter.
 */
public class ConversationListLayout extends LinearLayout {
    public interface OnItemClickListener {
        void onItemClick(View view, int position, ConversationInfo messageInfo);
    }

    public interface OnGoonClickListener {
        void goon(View view, int position, ConversationInfo messageInfo);
    }

    public interface OnDoneClickListener {
        void ondone(View view, int position, ConversationInfo conversationInfo);
    }

    boolean buttons;
    private OnItemClickListener item = (v, p, i) -> { };
    private OnGoonClickListener goon = (v, p, i) -> { };
    private OnDoneClickListener done = (v, p, i) -> { };

    public ConversationListLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        item = listener;
    }

    public void setOnGoonClickListener(OnGoonClickListener listener) {
        goon = listener;
    }

    public void setOnDoneClickListener(OnDoneClickListener listener) {
        done = listener;
    }

    public void setData(List<ConversationInfo> list) {
        removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            int position = i;
            ConversationInfo info = list.get(i);
            LinearLayout row = new LinearLayout(getContext());
            row.setPadding(32, 32, 32, 32);
            row.setOnClickListener(v -> item.onItemClick(row, position, info));
            TextView title = new TextView(getContext());
            int unread = info.getUnRead();
            // The unread count is appended to the title text here, instead of appearing in the
            // kit's separate badge view.
            title.setText(unread > 0 ? info.getTitle() + " (" + unread + ")" : info.getTitle());
            row.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            if (buttons) {
                row.addView(button("继续", v -> goon.goon(row, position, info)));
                row.addView(button("完成", v -> done.ondone(row, position, info)));
            }
            addView(row);
        }
    }

    private Button button(String text, OnClickListener listener) {
        Button b = new Button(getContext());
        b.setText(text);
        b.setOnClickListener(listener);
        return b;
    }
}
