/*
 * Keeps the running Application in a static field, set in onCreate, so code without a Context,
 * such as NetWork, can read resources through instance(); it is null until onCreate runs.
 */
package com.tencent.qcloud.tim.demo;

import android.app.Application;

public class DemoApplication extends Application {

    private static DemoApplication instance;

    public static DemoApplication instance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
