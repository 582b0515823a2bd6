/*
 * Shows the privacy screen, with links to the user agreement and the privacy policy and an entry
 * for account deletion. Each link starts its own activity. Deletion follows the same confirm,
 * request and cleanup sequence as InfoFragment: it reads the stored userId and calls
 * LogoutUserBusiness. On success it finishes the activity, clears the "user" preferences and opens
 * StartLodingActivity. Back, from the on-screen button or the hardware key, pops the back-stack
 * entry that MineFragment pushed when it opened this fragment.
 */
package com.tencent.qcloud.tim.demo.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.qcloud.tim.demo.R;
import com.tencent.qcloud.tim.demo.activities.ClauseActivity;
import com.tencent.qcloud.tim.demo.activities.StartLodingActivity;
import com.tencent.qcloud.tim.demo.activities.UserClauseActivity;
import com.tencent.qcloud.tim.demo.business.LogoutUserBusiness;

public class PrivacyFragment extends BaseFragment {
    @Override
    protected void initViews() {
        ImageButton mBack=find(R.id.back_mine);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to MineFragment by undoing the back-stack transaction.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        LinearLayout  mUserText=find(R.id.userText);
        // The agreement row opens UserClauseActivity and the privacy row opens ClauseActivity.
        mUserText.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), UserClauseActivity.class);
            startActivity(intent);
        });

        LinearLayout  mPrivacyText=find(R.id.privacyText);
        mPrivacyText.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), ClauseActivity.class);
            startActivity(intent);
        });

        LinearLayout mDelete=find(R.id.delete);
        mDelete.setOnClickListener(v -> {
            // With no attached activity there is nothing to host the dialog, so the tap is
            // ignored.
            if (getActivity() != null) {
                new AlertDialog.Builder(getActivity())
                        .setTitle("注销")
                        .setMessage("注销后本账户将无法再登录同时将删除该账户的所有数据，确定注销？")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Confirmation can come after the fragment is detached; without a
                                // context the preferences can't be read, so nothing is sent.
                                if (getContext() == null) {
                                    return;
                                }
                                SharedPreferences sp = getContext().getSharedPreferences("user", Context.MODE_PRIVATE);
                                // The stored id is sent as it is, with an empty default when the
                                // key is missing.
                                String userId = sp.getString("userId", "");
                                LogoutUserBusiness logoutUserBusiness = new LogoutUserBusiness();
                                logoutUserBusiness.logoutUser(userId, new LogoutUserBusiness.LogoutUserCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        // The server call completes asynchronously, so the
                                        // activity is checked again before it is finished and
                                        // local data is cleared.
                                        if (getActivity() != null) {
                                            getActivity().finish();
                                            SharedPreferences sp = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
                                            // apply writes the cleared preferences asynchronously.
                                            sp.edit().clear().apply();
                                            //退出登录
                                            Intent intent = new Intent(getActivity(), StartLodingActivity.class);
                                            startActivity(intent);
                                        }
                                        // The success toast is shown even when the activity was
                                        // already gone.
                                        ToastUtils.showShort("注销成功");
                                    }
                                    @Override
                                    public void onFailed() {
                                        // Failure keeps the stored login data, so the user can try
                                        // again.
                                        ToastUtils.showShort("注销失败，请稍后重试");
                                    }
                                });
                            }
                        }).create().show();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_privacy;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The root view needs focus for its key listener to fire.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Back on key-down pops the stack and consumes the event; other keys and
                    // actions fall through.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        getActivity().getSupportFragmentManager().popBackStack();
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            }
        });
    }
}
