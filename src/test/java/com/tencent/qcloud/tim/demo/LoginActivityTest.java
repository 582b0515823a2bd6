package com.tencent.qcloud.tim.demo;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.qcloud.tim.demo.activities.AdminHomeActivity;
import com.tencent.qcloud.tim.demo.activities.UserHomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LoginActivityTest extends AppTest {

    @Test
    public void customerLogsInToUserHome() throws Exception {
        String name = unique("u"), phone = unique("139");
        signUp(name, "pw1", phone);
        assertEquals(UserHomeActivity.class.getName(), login(name, "pw1").getComponent().getClassName());
        SharedPreferences user = RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        assertEquals(name, user.getString("user_id", null));
        assertEquals("pw1", user.getString("password", null));
    }

    @Test
    public void staffLogsInToAdminHome() throws Exception {
        assertEquals(AdminHomeActivity.class.getName(), login("客服小王", "123456").getComponent().getClassName());
    }
}
