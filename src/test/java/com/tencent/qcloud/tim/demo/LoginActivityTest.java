/*
 * Login screen tests. They check that a customer and a staff account reach different home screens,
 * that local checks and a wrong password block login, that the user-signature call answers exactly
 * once, and that the text links toggle the password hint and open the two clause pages. Customer
 * accounts are created fresh per test, while staff accounts come from the backend's fixed data
 * with a known password.
 */
package com.tencent.qcloud.tim.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.blankj.utilcode.util.EncryptUtils;
import com.tencent.qcloud.tim.demo.activities.AdminHomeActivity;
import com.tencent.qcloud.tim.demo.activities.ClauseActivity;
import com.tencent.qcloud.tim.demo.activities.LoginActivity;
import com.tencent.qcloud.tim.demo.activities.UserClauseActivity;
import com.tencent.qcloud.tim.demo.activities.UserHomeActivity;
import com.tencent.qcloud.tim.demo.business.UserSigBusiness;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class LoginActivityTest extends AppTest {

    @Test
    public void customerLogsInToUserHome() throws Exception {
        String name = unique("u"), phone = unique("139");
        signUp(name, "pw1", phone);
        assertEquals(UserHomeActivity.class.getName(), login(name, "pw1").getComponent().getClassName());
        SharedPreferences user = RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        assertEquals(name, user.getString("user_id", null));
        // The preferences file "user" keeps the user id and the password as a SHA-256 hex string,
        // not as plain text.
        assertEquals(EncryptUtils.encryptSHA256ToString("pw1"), user.getString("password", null));
    }

    @Test
    public void staffLogsInToAdminHome() throws Exception {
        // The same login flow with a staff account starts AdminHomeActivity instead.
        assertEquals(AdminHomeActivity.class.getName(), login("客服小王", "123456").getComponent().getClassName());
    }

    static ClickableSpan[] spans(TextView view) {
        // Returns the clickable spans over the whole text; the tests pick them by position.
        return ((Spanned) view.getText()).getSpans(0, view.length(), ClickableSpan.class);
    }

    @Test
    public void loginRules() throws Exception {
        LoginActivity a = tryLogin("客服小王", "123456", false);
        // Runs pending main-thread work so the toast exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先阅读并同意隐私政策和用户协议", latestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        a = tryLogin("", "123456", true);
        // Empty fields are rejected locally, and each error is shown on the field itself.
        assertEquals(a.getString(R.string.username_empty_notice), error(a, R.id.username));
        a = tryLogin("客服小王", "", true);
        assertEquals(a.getString(R.string.password_empty_notice), error(a, R.id.userpassword));
        LoginActivity wrong = tryLogin("客服小王", "654321", true);
        // A wrong password needs the backend's answer, so the test waits for the error on the
        // password field.
        waitFor(() -> wrong.getString(R.string.password_username_wrong).equals(String.valueOf(error(wrong, R.id.userpassword))));
        assertNull(shadowOf(wrong).getNextStartedActivity());
        // The latest dialog, the loading dialog if one was shown, must be closed after the failed
        // attempt.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void userSigAnswersSuccessOrFailureOnce() throws Exception {
        List<String> calls = new ArrayList<>();
        // Records every callback so the test can check which of the two fired for each request.
        UserSigBusiness.UserSIGCallBack callBack = new UserSigBusiness.UserSIGCallBack() {
            @Override
            public void onSuccess(int sdkappid, String userSig) {
                calls.add("success");
            }

            @Override
            public void onFailed() {
                calls.add("failed");
            }
        };
        new UserSigBusiness().getsig("客服小王", callBack);
        waitFor(() -> !calls.isEmpty());
        // A known user gets its signature through onSuccess.
        assertEquals(List.of("success"), calls);
        calls.clear();
        new UserSigBusiness().getsig("", callBack);
        waitFor(() -> !calls.isEmpty());
        // An empty user id is answered through onFailed.
        assertEquals(List.of("failed"), calls);
    }

    @Test
    public void forgotPasswordHintToggles() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView link = a.findViewById(R.id.textView4), hint = a.findViewById(R.id.textView5);
        assertEquals(View.GONE, hint.getVisibility());
        // Each click on the first span of the link flips the hint between GONE and VISIBLE.
        spans(link)[0].onClick(link);
        assertEquals(View.VISIBLE, hint.getVisibility());
        spans(link)[0].onClick(link);
        assertEquals(View.GONE, hint.getVisibility());
    }

    @Test
    public void clausesLoadTheirPagesAndClose() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView read = a.findViewById(R.id.textreadview);
        // Span 0 opens the user agreement screen and span 1 opens the privacy clause screen. Each
        // must load a URL ending in its page name.
        Class<?>[] screens = {UserClauseActivity.class, ClauseActivity.class};
        String[] pages = {"/agreement.html", "/privacy.html"};
        for (int i = 0; i < 2; i++) {
            spans(read)[i].onClick(read);
            Intent intent = shadowOf(a).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // The screen is built from the captured intent, as the system would start it.
            ClauseActivity page = Robolectric.buildActivity(screens[i].asSubclass(ClauseActivity.class), intent).setup().get();
            assertTrue(shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl().endsWith(pages[i]));
            // The back control must finish the clause page.
            page.findViewById(R.id.back_splash).performClick();
            assertTrue(page.isFinishing());
        }
    }
}
