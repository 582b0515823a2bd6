/*
 * Base screen whose onCreate inflates the subclass's layout and then calls initViews, so
 * subclasses look up their views there with the unchecked-cast find helper. One loading dialog per
 * activity is created lazily and made non-cancelable, and is shown and hidden through
 * showLoadingDialog and dismissLoadingDialog. The back key either sends the task to the background
 * or closes the screen, depending on mBackflag.
 */
package com.tencent.qcloud.tim.demo.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {

    //为 true 时返回键把应用退到后台，子页面设为 false 正常关闭
    protected boolean mBackflag = true;
    private ProgressDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Must follow setContentView, because find returns null for views that are not yet
        // inflated.
        initViews();
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    @SuppressWarnings("unchecked")
    protected <T extends View> T find(int id) {
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // at the caller's assignment, not here.
        return (T) findViewById(id);
    }

    public void showLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
            mLoadingDialog.setMessage("加载中...");
            mLoadingDialog.setCancelable(false);
        }
        // Skipped while the activity is finishing, so no dialog is attached to a window that is
        // going away.
        if (!isFinishing()) {
            mLoadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        // Does nothing when no dialog was ever created or when it is already hidden.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        if (mBackflag) {
            // Passing true moves the whole task behind other apps instead of destroying this
            // activity.
            moveTaskToBack(true);
        } else {
            super.onBackPressed();
        }
    }
}
