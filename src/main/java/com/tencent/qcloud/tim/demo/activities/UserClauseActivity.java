/*
 * Clause screen that points its WebView at the user agreement page; the load is issued after
 * super.onCreate returns, so it follows anything the parent's onCreate loads.
 */
package com.tencent.qcloud.tim.demo.activities;

import android.os.Bundle;
import android.webkit.WebView;

import com.tencent.qcloud.tim.demo.R;

public class UserClauseActivity extends ClauseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = find(R.id.webView);
        webView.loadUrl("http://www.privacy-site.example/app/agreement.html");
    }
}
