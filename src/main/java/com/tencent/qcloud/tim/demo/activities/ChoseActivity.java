/*
 * Lists the admins of the group named in the launching intent's group extra and opens a one-to-one
 * chat with whichever admin is tapped. The list is fetched through AdminInfoBusiness, and
 * onSuccess uses adminlist, so initViews must have assigned it by the time super.onCreate returns.
 * The loading dialog stays up until the request succeeds or fails.
 */
package com.tencent.qcloud.tim.demo.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.demo.R;
import com.tencent.qcloud.tim.demo.bean.ChoseAdapter;
import com.tencent.qcloud.tim.demo.business.AdminInfoBusiness;
import com.tencent.qcloud.tim.demo.business.AdminInfoResult;
import com.tencent.qcloud.tuicore.TUICore;

import java.util.List;

public class ChoseActivity extends BaseActivity {

  private ImageView backhome;
  private RecyclerView adminlist;


  @Override
  protected int getLayoutId() {
    return R.layout.activity_chose;
  }
  @Override
  protected void initViews() {
    backhome = find(R.id.back_user_home);
    adminlist = find(R.id.chose_admin_lay);
    backhome.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mBackflag = false;
    showLoadingDialog();
    // A missing extra yields null, which is passed on unchanged.
    String group = getIntent().getStringExtra("group");

    new AdminInfoBusiness().admininfo(group, new AdminInfoBusiness.AdminInfoCallBack() {
      @Override
      public void onFailed() {
        // On failure the list simply stays empty; no message is shown.
        dismissLoadingDialog();
      }

      @Override
      public void onSuccess(List<AdminInfoResult.Data> data) {
        ChoseAdapter choseAdapter = new ChoseAdapter(data);
        adminlist.setAdapter(choseAdapter);
        choseAdapter.setOnItemClickListener(new ChoseAdapter.onRecyclerViewItemClickListener() {
          @Override
          public void onItemClick(AdminInfoResult.Data data, View v, int position) {
            // The chat screen is found by its registered name; the admin's user name serves as
            // both chat id and title, and the numeric user id goes along as staffId.
            Bundle bundle = new Bundle();
            bundle.putInt("chatType", V2TIMConversation.V2TIM_C2C);
            bundle.putString("chatId", data.getUserName());
            bundle.putString("chatName", data.getUserName());
            bundle.putInt("staffId", data.getUserId());
            TUICore.startActivity("TUIC2CChatActivity", bundle);
          }
        });

      dismissLoadingDialog();
      }
    });

  }

}
