/*
 * Chat-related UI tests. They check that choosing a staff member of a group opens a one-to-one
 * chat, that a conversation opened by staff shows as unread on the notice screen, and that
 * reporting a staff member checks its fields before sending. Each test first signs up and logs in
 * a fresh customer through the AppTest helpers, so data from other tests does not interfere.
 */
package com.tencent.qcloud.tim.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.demo.activities.ChoseActivity;
import com.tencent.qcloud.tim.demo.activities.NoticeActivity;
import com.tencent.qcloud.tim.demo.activities.ReportActivity;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class ChatTest extends AppTest {

    /** Signs up and logs in a new customer, then opens ChoseActivity for group "1"; returns its staff list. */
    static RecyclerView staffOfGroup1(String name, String phone) throws Exception {
        signUp(name, "pw", phone);
        login(name, "pw");
        // The group is passed as the string extra "1", and the list fills from the backend
        // asynchronously.
        RecyclerView list = Robolectric.buildActivity(ChoseActivity.class, new Intent().putExtra("group", "1"))
                .setup().get().findViewById(R.id.chose_admin_lay);
        // Waits for exactly two rows, the staff of that group in the backend data.
        waitFor(() -> list.getChildCount() == 2);
        return list;
    }

    /** Taps a row; returns the chat intent the UI kit started from the app context. */
    static Intent tap(View row) {
        // Cleared first, so the returned intent is the one this click started and not an earlier
        // one.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        row.performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String text(View view) {
        // A row may be a container, in which case its first child is read as the text view.
        return ((TextView) (view instanceof ViewGroup ? ((ViewGroup) view).getChildAt(0) : view)).getText().toString();
    }

    @Test
    public void choseListsGroupStaffAndTapOpensChat() throws Exception {
        RecyclerView list = staffOfGroup1(unique("c"), unique("137"));
        assertEquals("客服小王", text(list.getChildAt(0).findViewById(R.id.chose_admin_name)));
        assertEquals("客服小周", text(list.getChildAt(1).findViewById(R.id.chose_admin_name)));
        // The second staff row is tapped. Its chat intent uses the staff member's name as both
        // chat id and title, and carries staff id 7.
        Intent chat = tap(list.getChildAt(1));
        assertEquals("TUIC2CChatActivity", chat.getAction());
        assertEquals("客服小周", chat.getStringExtra("chatId"));
        assertEquals("客服小周", chat.getStringExtra("chatName"));
        assertEquals(7, chat.getIntExtra("staffId", 0));
    }

    @Test
    public void noticeListsConversationsWithUnreadBadge() throws Exception {
        String name = unique("c");
        signUp(name, "pw", unique("137"));
        // A staff account logs in and opens a chat with the new customer. The assertions below
        // expect this to leave exactly one unread conversation for the customer.
        login("客服小周", "123456");
        Bundle first = new Bundle();
        first.putString("chatId", name);
        TUICore.startActivity("TUIC2CChatActivity", first);
        // Logging back in as the customer switches the IM user before the notice screen is built.
        login(name, "pw");
        ActivityController<NoticeActivity> notice = Robolectric.buildActivity(NoticeActivity.class).setup();
        TextView badge = notice.get().findViewById(R.id.user_circle_notice_icon);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", text(badge));
        ViewGroup rows = ((ConversationLayout) notice.get().findViewById(R.id.conversation_list_style)).getConversationList();
        assertEquals(1, rows.getChildCount());
        // The row text joins the staff name with the unread count in parentheses.
        assertEquals("客服小周 (1)", text(rows.getChildAt(0)));
        Intent chat = tap(rows.getChildAt(0));
        assertEquals("TUIC2CChatActivity", chat.getAction());
        assertEquals("客服小周", chat.getStringExtra("chatId"));
        // Pausing and resuming after the chat was opened refreshes the screen, and the badge must
        // then be hidden.
        notice.pause().resume();
        assertEquals(View.GONE, badge.getVisibility());
    }

    static ReportActivity report() throws Exception {
        String name = unique("c");
        signUp(name, "pw", unique("137"));
        login(name, "pw");
        // Staff id 7 is the same staff member that the chat intent carried in the first test.
        return Robolectric.buildActivity(ReportActivity.class, new Intent().putExtra("staffId", 7)).setup().get();
    }

    @Test
    public void reportSucceedsAndCloses() throws Exception {
        ReportActivity report = report();
        type(report, R.id.report_et_content, "态度不好");
        type(report, R.id.report_et_contact, "13700000000");
        report.findViewById(R.id.report_btn_commit).performClick();
        waitFor(report::isFinishing);
        // The toast is read after the screen finished, so the success message was shown before
        // closing.
        assertEquals("举报成功", latestToast());
    }

    @Test
    public void reportNeedsContentAndContact() throws Exception {
        ReportActivity report = report();
        report.findViewById(R.id.report_btn_commit).performClick();
        // Validation runs before any request, so the toast is already there without waiting.
        assertEquals("请填写举报内容", latestToast());
        type(report, R.id.report_et_content, "态度不好");
        report.findViewById(R.id.report_btn_commit).performClick();
        assertEquals("请填写报联系方式", latestToast());
        // Back must close this screen rather than send the app to the background.
        report.onBackPressed();
        assertTrue(report.isFinishing());
    }
}
