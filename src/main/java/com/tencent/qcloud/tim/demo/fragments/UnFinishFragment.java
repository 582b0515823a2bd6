/*
 * Lists the user's open conversations with the TUIKit ConversationLayout, driven by a
 * ConversationPresenter. Each row offers three actions. Tapping opens a C2C or group chat with the
 * conversation's details. The "goon" action sets the conversation as top. The "done" action first
 * records the conversation through SaveHistoryBusiness and then removes it from the list. The
 * presenter is created and its listener registered before it is handed to the layout, and
 * customisation is applied after the default setup.
 */
package com.tencent.qcloud.tim.demo.fragments;

import android.os.Bundle;
import android.view.View;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.demo.R;
import com.tencent.qcloud.tim.demo.business.SaveHistoryBusiness;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.presenter.ConversationPresenter;
import com.tencent.qcloud.tuikit.tuiconversation.setting.ConversationLayoutSetting;
import com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationLayout;
import com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationListLayout;

import java.io.Serializable;

public class UnFinishFragment extends BaseFragment {

    private ConversationLayout mConversation;

    private ConversationPresenter presenter;

    @Override
    protected void initViews()  {
        mConversation = find(R.id.un_finish_conversation);
        // The dialog is dismissed at the end of this method, so it covers only setup and not the
        // loading of the list.
        showLoadingDialog();
        presenter=new ConversationPresenter();
        presenter.setConversationListener();
        mConversation.setPresenter(presenter);
        mConversation.buttonDefault();
        ConversationLayoutSetting.customizeConversation(mConversation);
        mConversation.getConversationList().setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ConversationInfo conversationInfo) {
                startChatActivity(conversationInfo);
            }
        });

        mConversation.getConversationList().setOnGoonClickListener(new ConversationListLayout.OnGoonClickListener() {
            @Override
            public void goon(View view, int position, ConversationInfo conversationInfo) {
                // The result of the top change is ignored; both callbacks have empty bodies.
                mConversation.setConversationTop(conversationInfo, new IUIKitCallback() {
                    @Override
                    public void onSuccess(Object data) {

                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {

                    }
                });
            }
        });

        mConversation.getConversationList().setOnDoneClickListener(new ConversationListLayout.OnDoneClickListener() {
            @Override
            public void ondone(View view, int position, ConversationInfo conversationInfo) {

                showLoadingDialog();
                SaveHistoryBusiness saveHistoryBusiness=new SaveHistoryBusiness();
                // Sends the conversation id with the login user. The row is deleted only after the
                // save succeeds, so a failed save keeps the conversation listed.
                saveHistoryBusiness.savelist(conversationInfo.getId(), TUILogin.getLoginUser(), new SaveHistoryBusiness.SaveHistoryCallBack() {
                    @Override
                    public void onSuccess() {
                        mConversation.deleteConversation(conversationInfo);
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onFailed() {
                        dismissLoadingDialog();
                    }
                });
            }
        });

        dismissLoadingDialog();
    }

    private void startChatActivity(ConversationInfo conversationInfo) {
        Bundle bundle = new Bundle();
        // Group conversations use V2TIM_GROUP and all others V2TIM_C2C; the same isGroup flag
        // later picks the chat activity.
        bundle.putInt("chatType", conversationInfo.isGroup() ? V2TIMConversation.V2TIM_GROUP : V2TIMConversation.V2TIM_C2C);
        bundle.putString("chatId", conversationInfo.getId());
        bundle.putString("chatName", conversationInfo.getTitle());
        // Draft text and time are added only when a draft exists; otherwise those keys are absent
        // from the bundle.
        if (conversationInfo.getDraft() != null) {
            bundle.putString("draftText", conversationInfo.getDraft().getDraftText());
            bundle.putLong("draftTime", conversationInfo.getDraft().getDraftTime());
        }
        bundle.putBoolean("isTopChat", conversationInfo.isTop());
        if (conversationInfo.isGroup()) {
            bundle.putString("faceUrl", conversationInfo.getIconPath());
            bundle.putString("groupType", conversationInfo.getGroupType());
            // The at-info list is cast to Serializable so it can go into the Bundle; the cast
            // succeeds only if the returned list's type implements Serializable.
            bundle.putSerializable("atInfoList", (Serializable) conversationInfo.getGroupAtInfoList());
        }
        // Starts the chat screen by its registered name through TUICore: the group chat or the
        // one-to-one chat.
        if (conversationInfo.isGroup()) {
            TUICore.startActivity("TUIGroupChatActivity", bundle);
        } else {
            TUICore.startActivity("TUIC2CChatActivity", bundle);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_un_finish;
    }
}
