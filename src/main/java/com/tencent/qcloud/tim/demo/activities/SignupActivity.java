/*
 * First step of sign-up: collects a user name and a password entered twice, checks them in order
 * (name present, password present, confirmation present, both passwords equal) and stops at the
 * first failure with an error on that field. When all pass, checkName asks MineInfoBusiness
 * whether the name is taken. Only a failed lookup, read as the name being free, opens
 * SignUpNextActivity with the name and password as extras.
 */
package com.tencent.qcloud.tim.demo.activities;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.tencent.qcloud.tim.demo.R;
import com.tencent.qcloud.tim.demo.business.MineInfoBusiness;

public class SignupActivity extends BaseActivity{
    private Button mSignUp;
    private EditText mSignName,mSignPass,mSignNumber,mSignCode,mSignPass2;
    private Button mSignBtnCode;
    private CheckBox userClauseCb;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_signup;
    }
    @Override
    protected void initViews() {
        mSignUp = find(R.id.sing_up);
        mSignName = find(R.id.sign_name);
        mSignPass= find(R.id.sign_password);
        mSignPass2= find(R.id.check_password);
        mSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Fields are read at click time; each branch that fails sets an error on one
                    // field and returns without a lookup.
                    Editable name = mSignName.getText();
                    CharSequence password = mSignPass.getText();
                    CharSequence password2 = mSignPass2.getText();
                    if (TextUtils.isEmpty(name)) {
                        mSignName.setError(getString(R.string.username_empty_notice));
                        dismissLoadingDialog();

                    } else if (TextUtils.isEmpty(name)) {
                        mSignPass.setError(getString(R.string.password_empty_notice));
                        dismissLoadingDialog();
                    }
                    else if (TextUtils.isEmpty(password)) {
                        mSignPass.setError(getString(R.string.password_empty_notice));
                        dismissLoadingDialog();
                    }
                    else if (TextUtils.isEmpty(password2)) {
                        mSignPass2.setError(getString(R.string.password_empty_notice));
                        dismissLoadingDialog();
                    }
                    else if (!password2.toString().equals(password.toString())) {
                        mSignPass2.setError(getString(R.string.password_not_same));
                        dismissLoadingDialog();
                    }
                    else {
                        checkName(name);
                    }
            }
        });
    }
    /**
     * A successful lookup means the name already exists; a failed lookup is treated as the name
     * being free.
     */
    public void checkName(CharSequence name) {

        new MineInfoBusiness().getInfo( null,name.toString(),new MineInfoBusiness.MineInfoCallBack() {
            @Override
            public void onSuccess(String phoneNum) {
                mSignName.setError("账号已存在");
                dismissLoadingDialog();
            }
            @Override
            public void onFailed() {
                Intent intent=new Intent();
                // The fields are read again when the callback fires, so any edit made during the
                // lookup is what gets passed to the next screen.
                CharSequence name = mSignName.getText();
                CharSequence password = mSignPass.getText();
                intent.putExtra("name", name.toString());
                intent.putExtra("password", password.toString());
                intent.setClass(SignupActivity.this, SignUpNextActivity.class);
                // This screen is not finished, so backing out of the next step returns here with
                // the fields still filled.
                startActivity(intent);
            }
        });
    }
}
