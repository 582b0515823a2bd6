/*
 * Checks under Robolectric that the app's launcher intent opens SplashActivity, that its two
 * buttons start LoginActivity and SignupActivity, and that pressing back leaves the splash screen
 * running.
 */
package com.tencent.qcloud.tim.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import com.tencent.qcloud.tim.demo.activities.LoginActivity;
import com.tencent.qcloud.tim.demo.activities.SignupActivity;
import com.tencent.qcloud.tim.demo.activities.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SplashActivityTest extends AppTest {

    @Test
    public void launcherShowsLoginAndSignUp() {
        // This intent is resolved from the merged manifest. If no activity had the launcher
        // category, it would be null and the next line would throw.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.tencent.qcloud.tim.demo");
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        // setup runs create, start, postCreate, resume and visible, so both buttons are inflated
        // and can be clicked.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        Button login = splash.findViewById(R.id.splash_login);
        Button signup = splash.findViewById(R.id.splash_signup);
        System.out.println("Start page: [" + login.getText() + "] [" + signup.getText() + "]");

        login.performClick();
        // getNextStartedActivity removes the intent it returns, so the check after the sign-up
        // click sees only that click's intent.
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        signup.performClick();
        assertEquals(SignupActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        splash.onBackPressed();
        assertFalse(splash.isFinishing());
    }
}
