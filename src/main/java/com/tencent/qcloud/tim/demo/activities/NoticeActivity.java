/*
 * Shows the signed-in user's conversation list through the TUI conversation kit, opens the
 * matching chat screen when a row is tapped, and keeps a numeric unread badge beside it. A
 * ConversationPresenter is created and attached to the ConversationLayout during onCreate, and the
 * list then takes its default setup and customisation. onResume fetches the total unread count
 * from the IM SDK each time the screen comes back to the front. startChatActivity turns the tapped
 * ConversationInfo into a Bundle and hands it to TUICore by activity name.
 */
package com.tencent.qcloud.tim.demo.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.demo.R;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.presenter.ConversationPresenter;
import com.tencent.qcloud.tuikit.tuiconversation.setting.ConversationLayoutSetting;
import com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationLayout;
import com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationListLayout;

import java.io.Serializable;

public class NoticeActivity extends BaseActivity {
    private ImageButton mToolImBtn;
    private ConversationPresenter presenter;
    private ConversationLayout mConversation;
    /**
     * Unread badge; it shows the total unread count as text or is hidden when that count is zero.
     */
    private TextView mCircleNotice;

    @Override
    protected void initViews() {
        mToolImBtn=find(R.id.notice_toolbar_back);
        mConversation = find(R.id.conversation_list_style);
        mCircleNotice=find(R.id.user_circle_notice_icon);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views are used right after super.onCreate, so this code relies on initViews having
        // assigned them by the time super.onCreate returns; otherwise mConversation would still be
        // null below.
        super.onCreate(savedInstanceState);
        mBackflag=false;
        presenter = new ConversationPresenter();
        presenter.setConversationListener();
        mConversation.setPresenter(presenter);
        mConversation.initDefault();
        ConversationLayoutSetting.customizeConversation(mConversation);

        // Each row tap carries its ConversationInfo straight into startChatActivity, so the list
        // position is not used.
        mConversation.getConversationList().setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ConversationInfo conversationInfo) {
                startChatActivity(conversationInfo);
            }
        });
        mToolImBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the badge catches up after the user reads
        // messages in a chat screen and comes back.
        V2TIMManager.getConversationManager().getTotalUnreadMessageCount(new V2TIMValueCallback<Long>() {
            @Override
            public void onSuccess(Long aLong) {
                // A count of 5 shows the badge with the text "5"; a count of 0 hides it with GONE,
                // so it takes no layout space.
                if(aLong>=1){
                    mCircleNotice.setVisibility(View.VISIBLE);
                    mCircleNotice.setText(aLong.toString());
                }
                else{
                    mCircleNotice.setVisibility(View.GONE);
                }
            }

            // On error the badge keeps whatever state it last had.
            @Override
            public void onError(int i, String s) {

            }
        });
    }
    /**
     * Builds the extras a chat screen reads: chat type, id, title and pin state for every
     * conversation, plus group-only fields, then picks the target screen by group or one-to-one.
     */
    private void startChatActivity(ConversationInfo info) {
        Bundle bundle = new Bundle();
        bundle.putInt("chatType", info.isGroup() ? V2TIMConversation.V2TIM_GROUP : V2TIMConversation.V2TIM_C2C);
        bundle.putString("chatId", info.getId());
        bundle.putString("chatName", info.getTitle());
        // Draft text and time are put only when a draft exists, so a conversation without one
        // sends neither key.
        if (info.getDraft() != null) {
            bundle.putString("draftText", info.getDraft().getDraftText());
            bundle.putLong("draftTime",info.getDraft().getDraftTime());
        }
        bundle.putBoolean("isTopChat", info.isTop());
        if (info.isGroup()) {
            bundle.putString("faceUrl", info.getIconPath());
            bundle.putString("groupType", info.getGroupType());
            // The group @-mention list is cast to Serializable because Bundle.putSerializable
            // accepts only that type.
            bundle.putSerializable("atInfoList", (Serializable) info.getGroupAtInfoList());
        }
        // Routes by name: groups open TUIGroupChatActivity and one-to-one chats open
        // TUIC2CChatActivity, each with the same Bundle.
        if (info.isGroup()) {
            TUICore.startActivity("TUIGroupChatActivity", bundle);
        } else {
            TUICore.startActivity("TUIC2CChatActivity", bundle);
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice;
    }
}
