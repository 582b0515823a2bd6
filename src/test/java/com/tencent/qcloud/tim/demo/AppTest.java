/*
 * Base class for Robolectric UI tests. It copies everything printed to System.out into a buffer so
 * tests can read the SMS codes the backend prints, and it polls conditions while draining the
 * paused main looper, which is where NetWork delivers results. Helpers sign a customer up through
 * the business classes, log in by filling LoginActivity, read field errors and read the latest
 * toast.
 */
package com.tencent.qcloud.tim.demo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.qcloud.tim.demo.activities.LoginActivity;
import com.tencent.qcloud.tim.demo.business.SendSmsBusiness;
import com.tencent.qcloud.tim.demo.business.SignInBusiness;
import com.tencent.qcloud.tim.demo.business.sendSmsResult;

import backend.BackendServer;

import java.io.OutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Starts the backend stand-in at the app's base-URL setting and drives screens as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Guarded by synchronizing on itself, as both the writer below and printed() do.
     */
    static final StringBuilder printed = new StringBuilder();
    /**
     * Incremented by each unique call, so two calls differ even when their clock part is the same.
     */
    static int serial;

    static {
        PrintStream out = System.out;
        // Wraps the original stream so that output still reaches the console while it is being
        // recorded. Autoflush is on.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                // Single bytes go through the array path, so they are recorded too.
                write(new byte[]{(byte) b}, 0, 1);
            }

            @Override
            public void write(byte[] b, int off, int len) {
                out.write(b, off, len);
                synchronized (printed) {
                    // Each chunk is decoded as UTF-8 on its own and appended.
                    printed.append(new String(b, off, len, StandardCharsets.UTF_8));
                }
            }
        }, true, StandardCharsets.UTF_8));
    }

    @Before
    public void startBackend() throws Exception {
        // The port comes from the base_url string, so the backend listens where NetWork sends
        // requests. URL.getPort gives -1 if that URL names no port.
        BackendServer.start(new URL(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort());
    }

    /** A name and a phone number no other test uses. */
    static String unique(String prefix) {
        // For example, prefix 137 with a nanoTime ending in 12345678 and serial 1 gives
        // 137123456781. The modulo keeps at most eight clock digits.
        return prefix + System.nanoTime() % 100000000 + (++serial);
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Checks before each pause, so a condition that is already true costs no wait. There are
        // at most 500 rounds of 20 ms, about ten seconds in total.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            // Idling the main looper runs callbacks posted there, such as results delivered
            // through observeOn on the main thread.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test if the condition still does not hold after the last round.
        assertTrue(condition.getAsBoolean());
    }

    /** The code the backend stand-in printed for that number, as its SMS gateway. */
    static String smsCode(String phone) throws InterruptedException {
        Pattern sms = Pattern.compile("SMS to " + phone + ": (\\d{6})");
        waitFor(() -> sms.matcher(printed()).find());
        Matcher m = sms.matcher(printed());
        String code = null;
        // Keeps the last match, so when several codes were sent to the same number the newest one
        // is returned.
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }

    static String printed() {
        synchronized (printed) {
            return printed.toString();
        }
    }

    /** Signs a customer up through the app's business calls, with the SMS code the backend sent. */
    static void signUp(String name, String password, String phone) throws InterruptedException {
        AtomicBoolean done = new AtomicBoolean();
        // onFailed is empty, so a failed request leaves the flag false and waitFor fails the test.
        new SendSmsBusiness().sendSms(phone, new SendSmsBusiness.sendSmsCallBack() {
            @Override
            public void onSuccess(sendSmsResult result) {
                done.set(true);
            }

            @Override
            public void onFailed() {
            }
        });
        waitFor(done::get);
        // The same flag is reused for the second step, so it is reset between the two steps.
        done.set(false);
        new SignInBusiness().signUp(name, password, phone, smsCode(phone), new SignInBusiness.SignUpCallBack() {
            @Override
            public void onSuccess() {
                done.set(true);
            }

            @Override
            public void onFailed() {
            }
        });
        waitFor(done::get);
    }

    /** Logs in on LoginActivity; returns the home screen it starts. */
    static Intent login(String name, String password) throws InterruptedException {
        LoginActivity activity = tryLogin(name, password, true);
        // Waits for the activity to finish before reading the intent it started.
        waitFor(activity::isFinishing);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Fills LoginActivity in and taps 登录. */
    static LoginActivity tryLogin(String name, String password, boolean agreed) {
        // setup drives the activity through create, start and resume, so its views and listeners
        // exist before typing.
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.username, name);
        type(a, R.id.userpassword, password);
        ((CheckBox) a.findViewById(R.id.login_clause_cb)).setChecked(agreed);
        // Returns without waiting; callers wait for whatever outcome they expect.
        a.findViewById(R.id.login).performClick();
        return a;
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static CharSequence error(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getError();
    }

    static String latestToast() {
        String text = ShadowToast.getTextOfLatestToast();
        // Falls back to the message TextView in the toast's own view when Robolectric holds no
        // text for the latest toast.
        if (text == null) {
            Toast toast = ShadowToast.getLatestToast();
            text = ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
        }
        return text;
    }
}
