/*
 * Lets the user report a staff member: the commit button checks that the report text and a contact
 * detail were filled in, then sends them through ReportUserBusiness. The report carries the
 * target's id from the launching Intent and the reporter's id from the "user" shared preferences.
 * On success the screen closes; on failure it stays open with its text so the user can retry.
 */
package com.tencent.qcloud.tim.demo.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.tencent.qcloud.tim.demo.R;
import com.tencent.qcloud.tim.demo.business.ReportUserBusiness;
import com.tencent.qcloud.tuicore.util.ToastUtil;

public class ReportActivity extends BaseActivity {
    private EditText report_et_content, report_et_contact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBackflag = false;
    }

    @Override
    protected void initViews() {
        report_et_content = find(R.id.report_et_content);
        report_et_contact = find(R.id.report_et_contact);
        // The loading dialog is shown before validation, so every early return below has to
        // dismiss it again or it would stay on screen.
        find(R.id.report_btn_commit).setOnClickListener(v -> {
            showLoadingDialog();
            Editable content = report_et_content.getText();
            Editable contact = report_et_contact.getText();
            if (TextUtils.isEmpty(content)) {
                ToastUtil.toastShortMessage("请填写举报内容");
                dismissLoadingDialog();
                return;
            }
            if (TextUtils.isEmpty(contact)) {
                ToastUtil.toastShortMessage("请填写报联系方式");
                dismissLoadingDialog();
                return;
            }
            // The reporter id is the one stored under "userId" at sign-in; if nothing was stored,
            // an empty string is sent.
            String userId_now = getSharedPreferences("user", MODE_PRIVATE).getString("userId", "");
            // The target id comes from the "staffId" extra and becomes 0 when the launching Intent
            // did not set it.
            int userId=getIntent().getIntExtra("staffId",0);
            new ReportUserBusiness().reportUser(userId,report_et_content.getText().toString(), userId_now,report_et_contact.getText().toString(), new ReportUserBusiness.ReportUserCallBack() {
                @Override
                public void onSuccess() {
                    ToastUtil.toastShortMessage("举报成功");
                    dismissLoadingDialog();
                    ReportActivity.this.finish();
                }

                @Override
                public void onFailed() {
                    ToastUtil.toastShortMessage("举报失败");
                    dismissLoadingDialog();
                }
            });
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report;
    }
}
