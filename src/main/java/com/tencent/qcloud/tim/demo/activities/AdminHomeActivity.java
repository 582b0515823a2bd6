/*
 * Runs the admin's home screen: a bottom navigation bar swaps a finished and an unfinished
 * fragment into the admin_home_fragment container, and a notice view shows the total unread
 * message count from the IM conversation manager. The count is fetched on every onResume and again
 * whenever the unfinished tab is chosen, and each result either shows the number or hides the
 * view. The logout button is shown when the finished tab is chosen and hidden for the unfinished
 * one; it wipes the stored user data and returns to the splash screen.
 */
package com.tencent.qcloud.tim.demo.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.demo.R;
import com.tencent.qcloud.tim.demo.bean.UserInfo;
import com.tencent.qcloud.tim.demo.fragments.BaseFragment;
import com.tencent.qcloud.tim.demo.fragments.FinishFragment;
import com.tencent.qcloud.tim.demo.fragments.UnFinishFragment;
import com.tencent.qcloud.tim.tuiofflinepush.utils.BadgerUtils;

public class AdminHomeActivity extends BaseActivity {

  private BottomNavigationView bNavigaView;
  private FinishFragment mFinishFragment;
  private UnFinishFragment mUnFinishFragment;
  private TextView mCircleNotice;
  private ImageButton mAdminlogout;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_admin_home;
  }

  @Override
  protected void initViews() {
    bNavigaView = find(R.id.admin_home_bottom_navigation);
    mCircleNotice = find(R.id.circle_notice_view);
    mAdminlogout = find(R.id.admin_logout_btn);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The code below uses bNavigaView and mAdminlogout, so initViews must have assigned them by
    // the time super.onCreate returns.
    super.onCreate(savedInstanceState);

    // Nothing between show and dismiss waits on the network, so the dialog only spans this
    // synchronous setup.
    showLoadingDialog();
   mAdminlogout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Clears the whole user preference file with commit, which writes before returning, then
        // finishes so back navigation cannot reach this screen.
        SharedPreferences sharedPreferences = AdminHomeActivity.this.getSharedPreferences("user", Context.MODE_PRIVATE);
        UserInfo.getInstance().cleanUserInfo();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.commit();
        Intent intent = new Intent(AdminHomeActivity.this, SplashActivity.class);
        startActivity(intent);
        finish();
      }
    });

   // The same two fragment instances are reused on every switch rather than recreated.
   mUnFinishFragment = new UnFinishFragment();
    mFinishFragment = new FinishFragment();

    // A null tint list keeps the menu icons in their own colors instead of tinting them.
    bNavigaView.setItemIconTintList(null);
        bNavigaView.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()){
                    case R.id.fisnish_btn:
                        mAdminlogout.setVisibility(View.VISIBLE);
                        switchFragment(mFinishFragment);
                        mCircleNotice.setVisibility(View.GONE);
                        // Returning false below stops the bar from selecting the tapped item, so
                        // the entry to mark is set by hand: index 2 here, index 0 for the
                        // unfinished tab.
                        bNavigaView.getMenu().getItem(2).setChecked(true);
                        break;
                    case R.id.unfisnish_btn:
                        mAdminlogout.setVisibility(View.GONE);
                        switchFragment(mUnFinishFragment);
                        V2TIMManager.getConversationManager().getTotalUnreadMessageCount(new V2TIMValueCallback<Long>()
                        {
                            @Override
                            public void onSuccess(Long aLong) {
                                // For example, a count of 3 shows 3 in the notice, while 0 hides
                                // it; onError leaves the notice as it was.
                                if (aLong >= 1) {
                                    mCircleNotice.setVisibility(View.VISIBLE);
                                    mCircleNotice.setText(aLong.toString());
                                }
                                else {
                                    mCircleNotice.setVisibility(View.GONE);

                                }
                            }

                            @Override
                            public void onError(int i, String s) {

                            }
                        });
                        bNavigaView.getMenu().getItem(0).setChecked(true);
                        break;
                }
                return false;
            }
        });
        dismissLoadingDialog();
  }

  @Override
  protected void onResume() {
    super.onResume();
    V2TIMManager.getConversationManager().getTotalUnreadMessageCount(new V2TIMValueCallback<Long>()
    {
      @Override
      public void onSuccess(Long aLong) {
        if (aLong >= 1) {
          mCircleNotice.setVisibility(View.VISIBLE);
          mCircleNotice.setText(aLong.toString());
        }
        else {
          mCircleNotice.setVisibility(View.GONE);

        }
        // Passes the same count to the launcher badge helper on every resume, narrowed to int by
        // intValue.
        BadgerUtils.setHuaweiBadge(getBaseContext(),aLong.intValue());
      }

      @Override
      public void onError(int i, String s) {

      }
    });
  }

  private void switchFragment(BaseFragment targetFragment) {
    FragmentManager fm = getSupportFragmentManager();
    FragmentTransaction transaction = fm.beginTransaction();
    // replace removes whatever fragment the container holds before adding the target, and commit
    // schedules the change rather than applying it at once.
    transaction.replace(R.id.admin_home_fragment, targetFragment);
    transaction.commit();
  }
}
