/*
 * Shows a list of DataModel entries, fetched from GetListBusiness for the logged-in user, in a
 * RecyclerView. initViews only binds the list and shows a loading dialog. onResume then runs the
 * fetch, so the list is rebuilt each time the fragment comes back to the foreground. Tapping a row
 * opens a one-to-one chat through TUICore. The loading dialog is dismissed whether the fetch
 * succeeds or fails.
 */
package com.tencent.qcloud.tim.demo.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.demo.R;
import com.tencent.qcloud.tim.demo.bean.MyAdapter;
import com.tencent.qcloud.tim.demo.business.DataModel;
import com.tencent.qcloud.tim.demo.business.GetListBusiness;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.TUILogin;

import java.util.List;

public class FinishFragment extends BaseFragment {

    private MyAdapter adapter;

    private RecyclerView mConversation;

    @Override
    protected void initViews()  {
        mConversation = find(R.id.finish_conversation);
        showLoadingDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_finish;
    }

    @Override
    public void onResume() {
        super.onResume();
        GetListBusiness getListBusiness=new GetListBusiness();
        getListBusiness.getlist(TUILogin.getLoginUser(), new GetListBusiness.GetListCallBack() {
            @Override
            public void onSuccess(List<DataModel> dataList) {
                // A new adapter is built on every successful fetch instead of updating the old
                // one, so the click listener has to be attached again each time.
                adapter=new MyAdapter(dataList);
                mConversation.setAdapter(adapter);
                adapter.setOnItemClickListener(new MyAdapter.onRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(String userName, View view, int position) {
                        // The same userName is used as both the chat id and the chat name shown,
                        // and the chat type is always one-to-one.
                        Bundle bundle=new Bundle();
                        bundle.putInt("chatType", V2TIMConversation.V2TIM_C2C);
                        bundle.putString("chatId", userName);
                        bundle.putString("chatName", userName);
                        TUICore.startActivity("TUIC2CChatActivity", bundle);
                    }
                });
                dismissLoadingDialog();
            }
            @Override
            public void onFailed() {
                // Dismissing on failure as well keeps the dialog from staying up after initViews
                // showed it.
                dismissLoadingDialog();
            }
        });

    }

}
