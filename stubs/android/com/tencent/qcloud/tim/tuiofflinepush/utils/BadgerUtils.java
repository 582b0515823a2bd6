// Stand-in for the push kit's badge helper: one device maker's launcher feature, does nothing.
package com.tencent.qcloud.tim.tuiofflinepush.utils;

import android.content.Context;

public class BadgerUtils {
    public static void setHuaweiBadge(Context context, int number) {
    }
}
