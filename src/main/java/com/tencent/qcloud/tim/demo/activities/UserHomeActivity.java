/*
 * Customer home screen where a bottom navigation bar swaps a single container between a home
 * fragment and a mine fragment. Both fragments are created once per onCreate and reused on every
 * tab switch.
 */
package com.tencent.qcloud.tim.demo.activities;

import android.os.Bundle;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tencent.qcloud.tim.demo.R;
import com.tencent.qcloud.tim.demo.fragments.BaseFragment;
import com.tencent.qcloud.tim.demo.fragments.HomeShowFragment;
import com.tencent.qcloud.tim.demo.fragments.MineFragment;

public class UserHomeActivity extends BaseActivity {

    private BottomNavigationView bNavigaView;
    private HomeShowFragment mHomeShowFragment;
    private MineFragment mMineFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_home;
    }

    @Override
    protected void initViews() {
        // initViews runs inside super.onCreate, so this field is already set when the listener is
        // attached below.
        bNavigaView = find(R.id.user_home_bottom_navigation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHomeShowFragment = new HomeShowFragment();
        mMineFragment = new MineFragment();
        // On recreation the FragmentManager restores its own fragments, so the default home tab is
        // placed only on a fresh start.
        if (savedInstanceState == null) {
            switchFragment(mHomeShowFragment);
        }
        // Item ids other than the two handled here are selected without changing the fragment.
        bNavigaView.setOnItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.home_btn:
                    switchFragment(mHomeShowFragment);
                    break;
                case R.id.mine_btn:
                    switchFragment(mMineFragment);
                    break;
            }
            // Returning true marks the tapped item as selected.
            return true;
        });
    }

    private void switchFragment(BaseFragment targetFragment) {
        // replace removes whatever fragment is in the container. Switching back to a tab therefore
        // reuses the same fragment object, but its view is inflated again through onCreateView.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.nav_home_fragment, targetFragment)
                .commit();
    }
}
