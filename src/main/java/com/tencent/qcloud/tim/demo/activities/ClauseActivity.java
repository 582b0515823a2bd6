/*
 * Shows the privacy policy page in a WebView, with a back icon that closes the screen.
 */
package com.tencent.qcloud.tim.demo.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.tencent.qcloud.tim.demo.R;

public class ClauseActivity extends BaseActivity {

  private ImageView backsplash;



  @Override
  protected int getLayoutId() {
    return R.layout.activity_clause;
  }

  @Override
  protected void initViews() {
    backsplash = find(R.id.back_splash);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mBackflag = false;
    WebView webView = findViewById(R.id.webView);
    // A transparent WebView lets the layout's own background show behind the page.
    webView.setBackgroundColor(Color.TRANSPARENT);
    // 加载网页资源
    webView.loadUrl("http://www.privacy-site.example/app/privacy.html");
    // The back icon only finishes this activity, returning to whichever screen opened it.
    backsplash.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }
}
