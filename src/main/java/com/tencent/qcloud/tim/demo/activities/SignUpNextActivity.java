/*
 * Second step of sign-up: takes the name and password passed from the first step, asks for a phone
 * number and an SMS code, and creates and signs in the account. The phone number is first looked
 * up through MineInfoBusiness; a hit means the number is taken, and a miss triggers the SMS send
 * and a 60-second resend countdown. Submitting stays disabled until the agreement checkbox is
 * ticked. login then chains four asynchronous steps, each started from the previous one's success:
 * fetch the IM signature, register the account, log in to the app server, and log in to IM. Each
 * step's failure dismisses the loading dialog.
 */
package com.tencent.qcloud.tim.demo.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.qcloud.tim.demo.DemoApplication;
import com.tencent.qcloud.tim.demo.R;
import com.tencent.qcloud.tim.demo.business.LoginBusiness;
import com.tencent.qcloud.tim.demo.business.LoginResult;
import com.tencent.qcloud.tim.demo.business.MineInfoBusiness;
import com.tencent.qcloud.tim.demo.business.SendSmsBusiness;
import com.tencent.qcloud.tim.demo.business.SignInBusiness;
import com.tencent.qcloud.tim.demo.business.UserSigBusiness;
import com.tencent.qcloud.tim.demo.business.sendSmsResult;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;

public class SignUpNextActivity extends BaseActivity {
    private  Button mCodeButton;
    private EditText mSignNumber,mSignCode;
    @Override
    protected void initViews() {
        // name and password are the extras put by SignupActivity; they are captured here and used
        // later by the submit click.
        Intent intent= getIntent();
        String name = intent.getStringExtra("name");
        String password = intent.getStringExtra("password");
        ImageView button=find(R.id.imageView3);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The top-left image leaves sign-up and goes to MainActivity, closing this screen.
                Intent intent=new Intent(SignUpNextActivity.this,MainActivity.class);
                startActivity( intent);
                finish();
            }
        });
        TextView textView2 = findViewById(R.id.textView8);
        //设置隐私政策,设置前景色和下划线
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //设置app的隐私政策
                Intent intent = new Intent(SignUpNextActivity.this, ClauseActivity.class);
                startActivity(intent);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);//设置前景色为蓝色
                ds.setUnderlineText(false); //去掉下划线
            }
        };
        ClickableSpan userSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //设置app的用户协议
                Intent intent = new Intent(SignUpNextActivity.this, UserClauseActivity.class);
                startActivity(intent);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);//设置前景色为蓝色
                ds.setUnderlineText(false); //去掉下划线
            }
        };
        final SpannableString textString1 = new SpannableString("用户协议");
        final SpannableString textString2 = new SpannableString("隐私政策");
        // Each span covers indexes 0 to 4, the four characters of its label, so the whole link
        // text is clickable and the surrounding brackets are not.
        textString1.setSpan(userSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textString2.setSpan(privacySpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置可点击的区域，为需要点击的字符位置
        textView2.append("我已阅读并同意《");
        textView2.append(textString1);
        textView2.append("》和《");
        textView2.append(textString2);
        textView2.append("》");

        //必须否则的话点击没有反应
        textView2.setMovementMethod(LinkMovementMethod.getInstance());
        //获取验证码
        mSignNumber = find(R.id.sign_number);
        mCodeButton = find(R.id.get_code);
        mCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty number only sets an error; sendCode is reached only with some text,
                // which it does not otherwise check for format.
                Editable number = mSignNumber.getText();
                if (TextUtils.isEmpty(number)) {
                    mSignNumber.setError("请填写手机号");
                    dismissLoadingDialog();
                }
                else {
                   sendCode(number);
                }

            }
        });
        //填写验证码和登录
        mSignCode=find(R.id.sign_code) ;
        CheckBox userClauseCb = find(R.id.login_clause_cb);
         Button mLoginButton = find(R.id.button3);
         // The submit button starts disabled and is enabled only by ticking the checkbox below.
         mLoginButton.setClickable(false);
         mLoginButton.setEnabled(false);
        // Clicking the checkbox toggles the button to match, so unticking it disables submission
        // again.
        userClauseCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!userClauseCb.isChecked()) {
                    mLoginButton.setClickable(false);
                    mLoginButton.setEnabled(false);
                }
                else {
                    mLoginButton.setClickable(true);
                    mLoginButton.setEnabled(true);
                }
            }
        });

         mLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty code stops submission before the checkbox is checked, and no loading
                // dialog has been shown yet at this point.
                Editable code = mSignCode.getText() ;
                if (TextUtils.isEmpty(code)) {
                    mSignCode.setError("请填写验证码");
                    dismissLoadingDialog();
                    return;
                }
                // Repeats the agreement check, since the button can be clicked only when enabled
                // but this keeps submission tied to the checkbox state.
                if (!userClauseCb.isChecked()) {
                    ToastUtils.showShort("请先阅读并同意隐私政策和用户协议");
                    return;
                }
                showLoadingDialog();
                // The phone number is read again at submit time, so it may differ from the one the
                // code was sent to.
                login(name, password, mSignNumber.getText().toString(),code );

            }
        });
    }
    /**
     * Reuses the profile lookup as an existence test: success means an account already has this
     * number, and only failure leads to sending the SMS.
     */
    public void sendCode(CharSequence number) {
        new MineInfoBusiness().getInfo( number.toString(),null,new MineInfoBusiness.MineInfoCallBack() {
            @Override
            public void onSuccess(String phoneNum) {
                mSignNumber.setError("手机号已存在");
                dismissLoadingDialog();
            }
            @Override
            public void onFailed() {
               new SendSmsBusiness().sendSms(number.toString(), new SendSmsBusiness.sendSmsCallBack() {
                   @Override
                   public void onSuccess(sendSmsResult result) {
                       // Counts down 60 seconds in 1-second ticks; with 59000 ms left the label
                       // reads "重新发送（59）", and the button stays disabled until onFinish re-enables
                       // it.
                       new CountDownTimer(60*1000,1000) {
                           @Override
                           public void onTick(long millisUntilFinished) {
                               mCodeButton.setClickable(false);
                               mCodeButton.setEnabled(false);
                               mCodeButton.setText("重新发送（"+millisUntilFinished/1000+"）");
                           }

                           @Override
                           public void onFinish() {
                               mCodeButton.setClickable(true);
                               mCodeButton.setEnabled(true);
                               mCodeButton.setText("重新发送");
                           }
                       }.start();
                   }


                   @Override
                   public void onFailed() {
                       // On a failed send no countdown starts, so the button stays usable for
                       // another try.
                       ToastUtils.showShort("验证码发送失败");
                   }
               });
            }
        });
    }

    /**
     * Every step runs inside the previous step's success callback, so the account is created only
     * after a signature was obtained, and IM login uses the sdkAppId and userSig from that first
     * step.
     */
    public void login(CharSequence name,CharSequence password,CharSequence number,CharSequence code) {

        new UserSigBusiness().getsig(name.toString(),  new UserSigBusiness.UserSIGCallBack() {
            @Override
            public void onSuccess(int sdkAppId, String userSig) {
                new SignInBusiness().signUp(name.toString(), password.toString(),number.toString(),code.toString(),new SignInBusiness.SignUpCallBack() {
                    @Override
                    public void onSuccess() {
                        new LoginBusiness().login(name.toString(), password.toString(), new LoginBusiness.loginCallBack() {
                            @Override
                            public void onFailed(LoginResult loginResult) {
                                dismissLoadingDialog();
                                ToastUtils.showShort(loginResult.getMsg());
                            }
                            @Override
                            public void onSuccess(LoginResult loginResult) {
                                //保存登录信息并登录IM
                                SharedPreferences sp = getSharedPreferences("user", Context.MODE_PRIVATE);
                                // 获取编辑器
                                SharedPreferences.Editor editor = sp.edit();
                                // Stores the server's user id, the login name and a SHA-256 hash
                                // of the password under the "user" preferences; ReportActivity
                                // later reads "userId" from the same file.
                                editor.putString("userId", loginResult.getData().getUserId().toString());
                                editor.putString("user_id", name.toString());
                                editor.putString("password", EncryptUtils.encryptSHA256ToString(password.toString()));
                                // apply writes asynchronously, so the values are in memory for
                                // later reads even before they reach disk.
                                editor.apply();
                                V2TIMSDKConfig config = new V2TIMSDKConfig();
                                config.setLogLevel(4);//设置日志级别
                                // The IM SDK is initialised with the sdkAppId from the signature
                                // step before TUILogin.login is called with the same id.
                                V2TIMManager.getInstance().initSDK(DemoApplication.instance(),sdkAppId, config);
                                TUILogin.login(DemoApplication.instance(), sdkAppId, name.toString(), userSig, new TUICallback() {
                                    @Override
                                    public void onError(int errorCode, String errorMsg) {
                                        dismissLoadingDialog();
                                        ToastUtils.showShort("登录失败：" + errorMsg);
                                    }
                                    @Override
                                    public void onSuccess() {
                                        dismissLoadingDialog();
                                        // After a full success the flow goes to LoginActivity, not
                                        // the main screen, and this screen is closed.
                                        Intent intent = new Intent(SignUpNextActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                });
                            }
                            @Override
                            public void onFailed() {
                                dismissLoadingDialog();
                                ToastUtils.showShort("登录失败");
                            }
                        });
                    }
                    @Override
                    public void onFailed() {
                        dismissLoadingDialog();
                        ToastUtils.showShort("注册失败");
                    }
                });
            }

            @Override
            public void onFailed() {
                // A failed signature fetch only dismisses the dialog, without a message.
                dismissLoadingDialog();
            }
        });

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

        super.onPointerCaptureChanged(hasCapture);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the first back event of a press finishes the screen; auto-repeat events are
        // ignored.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            finish();
        }
        // Back is always reported as handled, so the default back handling never runs here; other
        // keys go to the superclass.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_signup_number;
    }
}
