/*
 * Splash screen whose two buttons open the login and sign-up screens. It keeps BaseActivity's
 * default back behaviour, so back sends the app to the background.
 */
package com.tencent.qcloud.tim.demo.activities;

import android.content.Intent;

import com.tencent.qcloud.tim.demo.R;

public class SplashActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initViews() {
        find(R.id.splash_login).setOnClickListener(v ->
                startActivity(new Intent(this, LoginActivity.class)));
        find(R.id.splash_signup).setOnClickListener(v ->
                startActivity(new Intent(this, SignupActivity.class)));
    }
}
