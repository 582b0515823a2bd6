/*
 * Drives the staff home screen, AdminHomeActivity, with its unfinished and finished tabs. Each
 * test first taps views that ChatTest.staffOfGroup1 returns for fresh unique names, then logs in
 * as a staff name, and only then builds the activity, so that data already exists when the screen
 * first loads. The first test compares the unread badge with the conversation manager's total,
 * switches tabs and logs out. The second follows two customers through ordering, the 继续 and 完成 row
 * buttons, and the finished history row. Row lookups reuse ChatTest's text and tap helpers.
 */
package com.tencent.qcloud.tim.demo;

import static com.tencent.qcloud.tim.demo.ChatTest.staffOfGroup1;
import static com.tencent.qcloud.tim.demo.ChatTest.tap;
import static com.tencent.qcloud.tim.demo.ChatTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.demo.activities.AdminHomeActivity;
import com.tencent.qcloud.tim.demo.activities.SplashActivity;
import com.tencent.qcloud.tim.demo.fragments.FinishFragment;
import com.tencent.qcloud.tim.demo.fragments.UnFinishFragment;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class StaffTest extends AppTest {

    static Fragment shown(AdminHomeActivity home) {
        // Fragment commits are posted to the main looper, so idling it first makes the container
        // hold the fragment the last click chose. The lookup gives null when the container is
        // empty.
        shadowOf(Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.admin_home_fragment);
    }

    /** Index of the row whose first text is that title, or -1. */
    static int row(ViewGroup rows, String title) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Titles are matched exactly. ConversationListLayout appends the unread count, so a
            // row with one unread message is found only as "name (1)". The first matching row
            // wins.
            if (text(rows.getChildAt(i)).equals(title)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void adminHomeTabsBadgeAndLogout() throws Exception {
        // The tap runs before login and before the activity is built, so what it records is
        // already present when the home screen reads its counts.
        tap(staffOfGroup1(unique("c"), unique("135")).getChildAt(0));
        login("客服小王", "123456");
        AdminHomeActivity home = Robolectric.buildActivity(AdminHomeActivity.class).setup().get();
        // A one-element array lets the anonymous callback store the count. The stub manager calls
        // onSuccess before returning, so unread[0] is filled before the badge is read. onError is
        // deliberately left empty.
        long[] unread = new long[1];
        V2TIMManager.getConversationManager().getTotalUnreadMessageCount(new V2TIMValueCallback<Long>() {
            public void onSuccess(Long n) {
                unread[0] = n;
            }

            public void onError(int code, String desc) {
            }
        });
        TextView badge = home.findViewById(R.id.circle_notice_view);
        assertEquals(View.VISIBLE, badge.getVisibility());
        // The badge must show the total as a plain decimal string, e.g. a total of 1 gives "1".
        assertEquals(String.valueOf(unread[0]), text(badge));
        assertTrue(shown(home) instanceof UnFinishFragment);
        BottomNavigationView nav = home.findViewById(R.id.admin_home_bottom_navigation);
        // setSelectedItemId runs the navigation's item listener just as a user tap would. That
        // listener is what must swap the fragment.
        nav.setSelectedItemId(R.id.fisnish_btn);
        assertTrue(shown(home) instanceof FinishFragment);
        assertEquals(R.id.fisnish_btn, nav.getSelectedItemId());
        nav.setSelectedItemId(R.id.unfisnish_btn);
        assertTrue(shown(home) instanceof UnFinishFragment);
        assertEquals(R.id.unfisnish_btn, nav.getSelectedItemId());

        View logout = home.findViewById(R.id.admin_logout_btn);
        // The logout button is GONE while the unfinished tab is shown, and must become VISIBLE
        // once the finished tab is selected.
        assertEquals(View.GONE, logout.getVisibility());
        nav.setSelectedItemId(R.id.fisnish_btn);
        assertEquals(View.VISIBLE, logout.getVisibility());
        logout.performClick();
        assertEquals(SplashActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.getSharedPreferences("user", Context.MODE_PRIVATE).getAll().isEmpty());
        // TUILogin.getLoginUser reads V2TIMManager, so null here means the IM-side user was
        // cleared too, not only the stored preferences.
        assertNull(TUILogin.getLoginUser());
    }

    @Test
    public void unfinishedGoonDoneThenFinishedHistory() throws Exception {
        // Only a's phone is kept, because the finished-history row checked at the end belongs to
        // a.
        String a = unique("c"), b = unique("c"), phone = unique("135");
        // Here child 1 is tapped, where the first test tapped child 0. a is set up before b.
        tap(staffOfGroup1(a, phone).getChildAt(1));
        tap(staffOfGroup1(b, unique("135")).getChildAt(1));
        login("客服小周", "123456");
        AdminHomeActivity home = Robolectric.buildActivity(AdminHomeActivity.class).setup().get();
        // Each child of this list is one conversation row: a title, then a 继续 button and a 完成
        // button when the staff button mode is on.
        ViewGroup rows = ((ConversationLayout) home.findViewById(R.id.un_finish_conversation)).getConversationList();
        int first = row(rows, b + " (1)");
        // The store lists newer conversations first. b, set up after a, gets the higher order
        // number, so b's row must sit above a's.
        assertTrue(first >= 0 && first < row(rows, a + " (1)"));
        ((ViewGroup) rows.getChildAt(row(rows, a + " (1)"))).getChildAt(1).performClick(); // 继续
        // After 继续, a's row must move to the top while still showing one unread message.
        assertEquals(0, row(rows, a + " (1)"));
        // Tapping b's row must open b's chat, which the started intent's chatId extra shows.
        assertEquals(b, tap(rows.getChildAt(row(rows, b + " (1)"))).getStringExtra("chatId"));
        ((ViewGroup) rows.getChildAt(row(rows, a + " (1)"))).getChildAt(2).performClick(); // 完成
        // Completing may reach the list later, so the test polls until a's row is gone instead of
        // checking at once.
        waitFor(() -> row(rows, a + " (1)") < 0);

        ((BottomNavigationView) home.findViewById(R.id.admin_home_bottom_navigation)).setSelectedItemId(R.id.fisnish_btn);
        // The finished tab's fragment root is a RecyclerView whose rows are bound asynchronously,
        // hence the wait on the next line.
        RecyclerView done = (RecyclerView) shown(home).getView();
        waitFor(() -> done.getChildCount() > 0);
        // Child 0 is expected to be the conversation just completed, a.
        View mine = done.getChildAt(0);
        assertEquals(a, text(mine.findViewById(R.id.finish_username)));
        assertEquals(phone, text(mine.findViewById(R.id.finish_user_phonenumber)));
        // The date must be four digits, two and two separated by slashes, and the time two digits,
        // a colon and two digits.
        assertTrue(text(mine.findViewById(R.id.finish_time)).matches("\\d{4}/\\d\\d/\\d\\d"));
        assertTrue(text(mine.findViewById(R.id.finish_time_info)).matches("\\d\\d:\\d\\d"));
        assertEquals(a, tap(mine).getStringExtra("chatId"));
    }
}
