// Stand-in for the UI kit's conversation screen: a scrolling list.
package com.tencent.qcloud.tuikit.tuiconversation.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.presenter.ConversationPresenter;

/**
 * A ScrollView whose only child is the row list, without the kit's surrounding title bar.
 */
public class ConversationLayout extends ScrollView {
    private final ConversationListLayout list;
    private ConversationPresenter presenter;

    public ConversationLayout(Context context) {
        this(context, null);
    }

    public ConversationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        list = new ConversationListLayout(context);
        addView(list);
    }

    public void setPresenter(ConversationPresenter presenter) {
        this.presenter = presenter;
        presenter.setLayout(list);
    }

    // Plain rows (customers).
    public void initDefault() {
        list.buttons = false;
        presenter.loadConversationList();
    }

    // Rows with "继续" and "完成" buttons (staff).
    public void buttonDefault() {
        list.buttons = true;
        presenter.loadConversationList();
    }

    public ConversationListLayout getConversationList() {
        return list;
    }

    public void setConversationTop(ConversationInfo info, IUIKitCallback callback) {
        presenter.setConversationTop(info, callback);
    }

    public void deleteConversation(ConversationInfo info) {
        presenter.deleteConversation(info);
    }
}
