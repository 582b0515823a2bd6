/*
 * Renders the "mine" tab: the user id, an unread-message badge, and entries for profile info,
 * notices, privacy and sign-out. Profile and privacy each replace the nav_home_fragment container
 * with InfoFragment or PrivacyFragment and push the transaction onto the back stack, which those
 * fragments pop to return here. Notices open NoticeActivity. The unread count is requested from
 * the IM conversation manager in onResume, so the badge refreshes each time this tab is shown
 * again.
 */
package com.tencent.qcloud.tim.demo.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.demo.R;
import com.tencent.qcloud.tim.demo.activities.NoticeActivity;
import com.tencent.qcloud.tim.demo.activities.SplashActivity;
import com.tencent.qcloud.tim.demo.bean.UserInfo;
import com.tencent.qcloud.tuicore.TUILogin;

public class MineFragment extends BaseFragment {

    private TextView mNameText;
    private RelativeLayout infoRelat;
    public TextView mCircleNotice;
    private RelativeLayout noticeRelat;
    private RelativeLayout logoutUser;
    public RelativeLayout privacyCenter;

    @Override
    protected void initViews() {
        mNameText = find(R.id.user_show_name);
        infoRelat = find(R.id.next_mine_info);
        mCircleNotice=find(R.id.user_circle_notice);
        noticeRelat = find(R.id.next_mine_notice);
        logoutUser = find(R.id.logput_user_lay);
        privacyCenter=find(R.id.privacyCenter);
        //设置信息
        mNameText.setText(TUILogin.getUserId());

        infoRelat.setOnClickListener((view) -> {
            getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.nav_home_fragment,new InfoFragment(), null)
                    .addToBackStack(null)
                    .commit();
        });

        noticeRelat.setOnClickListener((view) -> {
            Intent intent = new Intent(getActivity(), NoticeActivity.class);
            startActivity(intent);
        });

        privacyCenter.setOnClickListener((view) -> {
            getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.nav_home_fragment,new PrivacyFragment(), null)
                    .addToBackStack(null)
                    .commit();
        });

        logoutUser.setOnClickListener((view) -> {
            // Sign-out is local only. It clears the UserInfo singleton and the "user" preferences,
            // and commit writes them synchronously before SplashActivity replaces this activity.
            SharedPreferences.Editor editor = getActivity().getSharedPreferences("user",Context.MODE_PRIVATE).edit();
            UserInfo.getInstance().cleanUserInfo();
            editor.clear();
            editor.commit();
            Intent intent = new Intent(getActivity(),SplashActivity.class);
            startActivity(intent);
            getActivity().finish();
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }




    @Override
    public void onResume() {
        super.onResume();
        V2TIMManager.getConversationManager().getTotalUnreadMessageCount(new V2TIMValueCallback<Long>() {
            @Override
            public void onSuccess(Long aLong) {
                // Any count of one or more is shown as its number, for example 3 shows "3"; zero
                // hides the badge and frees its layout space.
                if (aLong>=1){
                    mCircleNotice.setVisibility(View.VISIBLE);
                    mCircleNotice.setText(aLong.toString());
                }else {
                    mCircleNotice.setVisibility(View.GONE);
                }

            }
            @Override
            public void onError(int i, String s) {
            }
        });
    }
}
