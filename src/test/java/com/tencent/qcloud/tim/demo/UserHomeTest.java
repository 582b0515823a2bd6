/*
 * Exercises the customer home screen, UserHomeActivity, which is rebuilt before each test. Most
 * checks click a view, idle the main looper, and then read either the fragment in
 * nav_home_fragment or the next activity intent Robolectric recorded. Tests cover tab switching,
 * the banner cycling through bundled images or an image placed in the local server's carousel
 * folder, service tiles starting ChoseActivity with a group extra, the mine page's name, unread
 * badge, sub-pages and logout, the info page's phone and account deletion, and the two privacy
 * links.
 */
package com.tencent.qcloud.tim.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.demo.activities.ChoseActivity;
import com.tencent.qcloud.tim.demo.activities.ClauseActivity;
import com.tencent.qcloud.tim.demo.activities.LoginActivity;
import com.tencent.qcloud.tim.demo.activities.NoticeActivity;
import com.tencent.qcloud.tim.demo.activities.SplashActivity;
import com.tencent.qcloud.tim.demo.activities.StartLodingActivity;
import com.tencent.qcloud.tim.demo.activities.UserClauseActivity;
import com.tencent.qcloud.tim.demo.activities.UserHomeActivity;
import com.tencent.qcloud.tim.demo.fragments.HomeShowFragment;
import com.tencent.qcloud.tim.demo.fragments.InfoFragment;
import com.tencent.qcloud.tim.demo.fragments.MineFragment;
import com.tencent.qcloud.tim.demo.fragments.PrivacyFragment;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.TUILogin;
import com.youth.banner.Banner;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class UserHomeTest extends AppTest {
    /**
     * Replaced by each openHome call; bannerShowsServerImages calls it a second time so that a new
     * activity reads the image written just before.
     */
    UserHomeActivity home;

    @Before
    public void openHome() {
        home = Robolectric.buildActivity(UserHomeActivity.class).setup().get();
    }

    Fragment tap(int id) {
        // The fragment is returned even when the click starts an activity instead; such callers
        // ignore it.
        home.findViewById(id).performClick();
        return shown();
    }

    Fragment shown() {
        shadowOf(Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.nav_home_fragment);
    }

    String started() {
        // Each call consumes one recorded intent and throws a NullPointerException if nothing was
        // started.
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /** Waits, as the banner turns, until it shows an image of that colour. */
    void bannerShows(int colour) throws InterruptedException {
        // The stub Banner's only child is the ImageView it redraws on every turn.
        ImageView image = (ImageView) ((Banner) home.findViewById(R.id.turn_pic)).getChildAt(0);
        waitFor(() -> {
            // Each poll moves the main looper clock forward 100 ms, letting the banner's delayed
            // turns run. With a 2000 ms delay, one turn takes about 20 polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The colour is compared at the top-left pixel only, which is enough for solid test
            // images.
            return image.getDrawable() instanceof BitmapDrawable
                    && ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0) == colour;
        });
    }

    @Test
    public void navigationSwitchesHomeAndMine() {
        assertTrue(shown() instanceof HomeShowFragment);
        assertTrue(tap(R.id.mine_btn) instanceof MineFragment);
        assertTrue(tap(R.id.home_btn) instanceof HomeShowFragment);
    }

    @Test
    public void homeShowsDefaultBannerAndOpensServices() throws Exception {
        for (int res : new int[]{R.drawable.home_trunpic1, R.drawable.home_trunpic2, R.drawable.home_trunpic3}) {
            // The expected colour is read from the same drawable's top-left pixel, so each bundled
            // image must show, in this order.
            bannerShows(BitmapFactory.decodeResource(home.getResources(), res).getPixel(0, 0));
        }
        int[] ids = {R.id.buy_sale, R.id.car_repair, R.id.car_claims, R.id.car_update, R.id.car_knowledge, R.id.car_SOS, R.id.sos_layout};
        // The arrays pair up by index, e.g. car_claims expects group "18". car_SOS and sos_layout
        // both expect "10".
        String[] groups = {"1", "2", "18", "17", "19", "10", "10"};
        for (int i = 0; i < ids.length; i++) {
            tap(ids[i]);
            // peekNextStartedActivity leaves the intent in place, so started() on the next line
            // reads the same one.
            assertEquals(groups[i], shadowOf(home).peekNextStartedActivity().getStringExtra("group"));
            assertEquals(ChoseActivity.class.getName(), started());
        }
    }

    @Test
    public void bannerShowsServerImages() throws Exception {
        // The path is relative to the working directory, where the local server takes its carousel
        // images from.
        File dir = new File("stubs/server/carousel"), png = new File(dir, "test.png");
        dir.mkdir();
        // The image is written before openHome so that the rebuilt home finds it when it loads the
        // banner.
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.RED);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try {
            openHome();
            bannerShows(Color.RED);
        } finally {
            // The image is deleted first because File.delete removes only empty directories.
            // Cleanup runs even on failure, so later tests see the default banner.
            png.delete();
            dir.delete();
        }
    }

    @Test
    public void mineShowsNameBadgeRowsAndLogsOut() throws Exception {
        String name = unique("m");
        signUp(name, "pw", unique("137"));
        login(name, "pw");
        // Opening the chat as 客服小李 goes through TUICore into openChat. That marks the new
        // conversation on name's side with one unread message. The login user is then switched
        // back to name.
        V2TIMManager.getInstance().setLoginUser("客服小李");
        Bundle chat = new Bundle();
        chat.putString("chatId", name);
        TUICore.startActivity("TUIC2CChatActivity", chat);
        V2TIMManager.getInstance().setLoginUser(name);

        tap(R.id.mine_btn);
        assertEquals(name, text(R.id.user_show_name));
        assertEquals(View.VISIBLE, home.findViewById(R.id.user_circle_notice).getVisibility());
        // One unread message from the chat opened above gives the badge text "1".
        assertEquals("1", text(R.id.user_circle_notice));
        // The notice entry starts NoticeActivity rather than swapping a fragment.
        tap(R.id.next_mine_notice);
        assertEquals(NoticeActivity.class.getName(), started());
        assertTrue(tap(R.id.next_mine_info) instanceof InfoFragment);
        // back_mine is expected to restore MineFragment from both sub-pages.
        assertTrue(tap(R.id.back_mine) instanceof MineFragment);
        assertTrue(tap(R.id.privacyCenter) instanceof PrivacyFragment);
        assertTrue(tap(R.id.back_mine) instanceof MineFragment);

        tap(R.id.logput_user_lay);
        assertTrue(home.getSharedPreferences("user", Context.MODE_PRIVATE).getAll().isEmpty());
        assertNull(TUILogin.getLoginUser());
        assertEquals(SplashActivity.class.getName(), started());
        // Logout must also finish the home activity, not only start the splash screen.
        assertTrue(home.isFinishing());
    }

    @Test
    public void infoShowsPhoneAndDeletesAccount() throws Exception {
        String name = unique("i"), phone = unique("136");
        signUp(name, "pw", phone);
        login(name, "pw");
        tap(R.id.mine_btn);
        tap(R.id.next_mine_info);
        assertEquals(name, text(R.id.login_user_name));
        // The phone number can arrive after the page is shown, so the test polls for it.
        waitFor(() -> phone.equals(text(R.id.user_telephone_number)));

        tap(R.id.user_btn_logout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(home::isFinishing);
        assertEquals(StartLodingActivity.class.getName(), started());
        LoginActivity again = tryLogin(name, "pw", true);
        // Logging in again with the deleted account must end with the password field showing
        // password_username_wrong.
        waitFor(() -> again.getString(R.string.password_username_wrong).equals(String.valueOf(error(again, R.id.userpassword))));
    }

    @Test
    public void privacyRowsOpenClauses() {
        tap(R.id.mine_btn);
        tap(R.id.privacyCenter);
        tap(R.id.userText);
        // Both privacy rows open activities, not fragments.
        assertEquals(UserClauseActivity.class.getName(), started());
        tap(R.id.privacyText);
        assertEquals(ClauseActivity.class.getName(), started());
    }
}
