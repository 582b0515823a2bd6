/*
 * Two-step sign-up tests. Step one checks the name and matching passwords locally, asks the
 * backend whether the name exists, then passes the name and password on to step two. Step two gets
 * an SMS code for a new phone number, needs the clause box ticked, signs up and opens the login
 * screen. SMS codes are read from what the backend prints, through AppTest.
 */
package com.tencent.qcloud.tim.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.Button;

import com.blankj.utilcode.util.EncryptUtils;
import com.tencent.qcloud.tim.demo.activities.LoginActivity;
import com.tencent.qcloud.tim.demo.activities.MainActivity;
import com.tencent.qcloud.tim.demo.activities.SignUpNextActivity;
import com.tencent.qcloud.tim.demo.activities.SignupActivity;
import com.tencent.qcloud.tuicore.TUILogin;

import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class SignUpTest extends AppTest {

    /**
     * Fills in the name, password and confirmation and taps the sign-up button; it does not wait
     * for any result.
     */
    static void fill(Activity a, String name, String password, String again) {
        type(a, R.id.sign_name, name);
        type(a, R.id.sign_password, password);
        type(a, R.id.check_password, again);
        a.findViewById(R.id.sing_up).performClick();
    }

    /**
     * Starts step two directly with the extras that step one would pass.
     */
    static SignUpNextActivity stepTwo(String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignUpNextActivity.class)
                .putExtra("name", name).putExtra("password", "pw");
        return Robolectric.buildActivity(SignUpNextActivity.class, intent).setup().get();
    }

    @Test
    public void stepOneOpensStepTwo() throws Exception {
        SignupActivity a = Robolectric.buildActivity(SignupActivity.class).setup().get();
        String name = unique("s");
        fill(a, name, "pw", "pw");
        // The name check goes to the backend, so the test waits for the next screen to be started.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SignUpNextActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(name, next.getStringExtra("name"));
        assertEquals("pw", next.getStringExtra("password"));
    }

    @Test
    public void stepOneErrors() throws Exception {
        SignupActivity a = Robolectric.buildActivity(SignupActivity.class).setup().get();
        fill(a, "", "pw", "pw");
        // The local checks run in order (empty name, empty password, empty confirmation, then
        // mismatch), and each one marks its own field without waiting.
        assertEquals(a.getString(R.string.username_empty_notice), error(a, R.id.sign_name));
        fill(a, "n", "", "pw");
        assertEquals(a.getString(R.string.password_empty_notice), error(a, R.id.sign_password));
        fill(a, "n", "pw", "");
        assertEquals(a.getString(R.string.password_empty_notice), error(a, R.id.check_password));
        fill(a, "n", "pw", "px");
        assertEquals(a.getString(R.string.password_not_same), error(a, R.id.check_password));
        // A name already taken by a staff account fails only after the backend answers.
        fill(a, "客服小王", "pw", "pw");
        waitFor(() -> "账号已存在".equals(String.valueOf(error(a, R.id.sign_name))));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void stepTwoSignsUpAndOpensLogin() throws Exception {
        String name = unique("s"), phone = unique("135");
        SignUpNextActivity a = stepTwo(name);
        type(a, R.id.sign_number, phone);
        // Asks the backend to send a code; smsCode then waits until that code is printed.
        a.findViewById(R.id.get_code).performClick();
        type(a, R.id.sign_code, smsCode(phone));
        // performClick ticks the clause box, which starts unchecked.
        a.findViewById(R.id.login_clause_cb).performClick();
        a.findViewById(R.id.button3).performClick();
        waitFor(a::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        SharedPreferences user = a.getSharedPreferences("user", Context.MODE_PRIVATE);
        assertEquals(name, user.getString("user_id", null));
        assertEquals(EncryptUtils.encryptSHA256ToString("pw"), user.getString("password", null));
        // After sign-up, the new name is stored in preferences with the hashed password and is
        // also the current IM login user.
        assertEquals(name, TUILogin.getLoginUser());
    }

    @Test
    public void stepTwoRules() throws Exception {
        SignUpNextActivity a = stepTwo(unique("s"));
        Button getCode = a.findViewById(R.id.get_code), signUp = a.findViewById(R.id.button3);
        getCode.performClick();
        // An empty number is rejected on the field before any request is made.
        assertEquals("请填写手机号", error(a, R.id.sign_number));
        type(a, R.id.sign_number, "13800000001");
        getCode.performClick();
        // A number that is already registered is refused by the backend, and the button keeps its
        // original label because no countdown starts.
        waitFor(() -> "手机号已存在".equals(String.valueOf(error(a, R.id.sign_number))));
        assertEquals("获取验证码", getCode.getText().toString());

        String phone = unique("135");
        type(a, R.id.sign_number, phone);
        getCode.performClick();
        // A new number starts a 60-second countdown shown in the label, and the button is disabled
        // meanwhile.
        waitFor(() -> "重新发送（60）".equals(getCode.getText().toString()));
        assertFalse(getCode.isEnabled());
        // Advancing the main looper's clock by 60 seconds runs the countdown to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新发送", getCode.getText().toString());
        assertTrue(getCode.isEnabled());

        // The sign-up button stays disabled until the clause box is ticked.
        assertFalse(signUp.isEnabled());
        a.findViewById(R.id.login_clause_cb).performClick();
        assertTrue(signUp.isEnabled());
        // Prefixing 1 makes a seven-digit code that cannot match; for example, 123456 becomes
        // 1123456.
        type(a, R.id.sign_code, "1" + smsCode(phone));
        signUp.performClick();
        // Waits for the latest dialog to close, then expects the failure toast and no new screen.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("注册失败", latestToast());
        assertNull(shadowOf(a).getNextStartedActivity());

        // imageView3 starts MainActivity and closes step two.
        a.findViewById(R.id.imageView3).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
