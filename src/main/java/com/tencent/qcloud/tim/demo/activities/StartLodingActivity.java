package com.tencent.qcloud.tim.demo.activities;

/**
 * 注销账号后的起始页：与 MainActivity 一样转到 SplashActivity
 */
public class StartLodingActivity extends MainActivity {
}
