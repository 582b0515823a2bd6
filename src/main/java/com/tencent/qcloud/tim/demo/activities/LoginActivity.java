/*
 * Drives the sign-in screen: the login button works only once the agreement checkbox is ticked and
 * both fields are non-empty, and then it starts a chain of callbacks. The chain first fetches an
 * app id and user signature for the name, initializes the IM SDK with that id, checks the name and
 * password with LoginBusiness, and only then logs into TUILogin with the signature. Success stores
 * the user data in the user preference file and opens the admin or the user home screen depending
 * on the server's message, while every failure branch dismisses the loading dialog. Clickable text
 * spans open the agreement pages and toggle a password help text.
 */
package com.tencent.qcloud.tim.demo.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.qcloud.tim.demo.DemoApplication;
import com.tencent.qcloud.tim.demo.R;
import com.tencent.qcloud.tim.demo.business.LoginBusiness;
import com.tencent.qcloud.tim.demo.business.LoginResult;
import com.tencent.qcloud.tim.demo.business.UserSigBusiness;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;

public class LoginActivity extends BaseActivity{
    private EditText mUserName;
    private EditText mUserPassword;
    private Button mLogin;
    private CheckBox loginClauseCb;
    private TextView mTextView;
    //点击次数的奇偶决定 mTextView 是否显示
    private int flag = 1;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_login;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    protected void initViews() {

        // view4 shows the forgot-password link, and mTextView holds the hidden text that the link
        // toggles.
        TextView view4 = findViewById(R.id.textView4);
        mTextView = find(R.id.textView5);
        mTextView.setLinkTextColor(Color.BLUE);
        ClickableSpan forgetPasswordSpan = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                // flag starts at 1, so the first tap makes it 2 and shows mTextView, and the
                // second makes it 3 and hides it again.
                flag++;
                if((flag % 2) == 0){
                    mTextView.setVisibility(View.VISIBLE);
                }else{
                    mTextView.setVisibility(View.GONE);
                }
                // Clears the tap highlight that LinkMovementMethod would otherwise paint over the
                // link.
                view4.setHighlightColor(Color.TRANSPARENT);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Draws the link in a fixed color without underline, so it does not look like a
                // default link.
                ds.setColor(Color.parseColor("#FF434141"));
                ds.setUnderlineText(false);
           }
        };
        SpannableString textSpan = new SpannableString("忘记密码");
        // The span covers characters 0 to 4, the whole four-character label, so a tap anywhere on
        // it triggers the toggle.
        textSpan.setSpan(forgetPasswordSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view4.setText(textSpan);
        // LinkMovementMethod is what routes touches to ClickableSpan.onClick; without it the spans
        // would not respond.
        view4.setMovementMethod(LinkMovementMethod.getInstance());

        //分别设置超级链接
        TextView textView=findViewById(R.id.textreadview);
        // The two agreement titles each open their own page, and the surrounding sentence text
        // stays unclickable.
        ClickableSpan privacySpan = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LoginActivity.this, ClauseActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan userSpan = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LoginActivity.this, UserClauseActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(false);
            }
        };
        SpannableString spanUser = new SpannableString("用户协议");
        SpannableString spanPri = new SpannableString("隐私政策");
        spanUser.setSpan(userSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanPri.setSpan(privacySpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // append keeps the spans of each SpannableString, building one sentence in which only the
        // two titles between the brackets are links.
        textView.append("我已阅读并同意《");
        textView.append(spanUser);
        textView.append("》和《");
        textView.append(spanPri);
        textView.append("》");
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        loginClauseCb = find(R.id.login_clause_cb);
        mLogin = find(R.id.login);
        mUserName = find(R.id.username);
        mUserPassword = find(R.id.userpassword);
        mLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement check runs before the dialog is shown, so rejecting here needs no
                // dismissal.
                if (!loginClauseCb.isChecked()) {
                    ToastUtils.showShort("请先阅读并同意隐私政策和用户协议");
                    return;
                }
                // Because the dialog is shown before validation, each empty-field branch must
                // dismiss it itself.
                showLoadingDialog();
                Editable userName = mUserName.getText();
                Editable password = mUserPassword.getText();

                if (TextUtils.isEmpty(userName)) {
                    mUserName.setError(getString(R.string.username_empty_notice));
                    dismissLoadingDialog();
                } else if (TextUtils.isEmpty(password)) {
                    mUserPassword.setError(getString(R.string.password_empty_notice));
                    dismissLoadingDialog();
                } else {
                    login(userName, password);
                }
            }
        });
    }
    /**
     * The signature request comes first because its sdkappid is needed both to initialize the SDK
     * and for TUILogin; the password check waits until then.
     */
    public void login(final CharSequence userName, final CharSequence password) {

        new UserSigBusiness().getsig(userName.toString(), new UserSigBusiness.UserSIGCallBack() {

                    @Override
                    public void onSuccess(int sdkappid ,  String sig) {
                        Log.e("TAG", "onSuccess: "+ sdkappid);
                        V2TIMSDKConfig config = new V2TIMSDKConfig();
                        config.setLogLevel(4);
                        V2TIMManager.getInstance().initSDK(DemoApplication.instance(), sdkappid, config);
                        // LoginBusiness validates the name and password with the service, and its
                        // result message later chooses the home screen.
                        new LoginBusiness().login(userName.toString(),  password.toString(), new LoginBusiness.loginCallBack() {
                            public void onSuccess(LoginResult result){
                              String msg = result.getMsg();
                          TUILogin.login(DemoApplication.instance(), sdkappid, userName.toString(), sig, new TUICallback() {
                              @Override
                              public void onSuccess() {

                                  SharedPreferences  sharedPreferences =     getSharedPreferences("user", Context.MODE_PRIVATE);
                                  //获取Editor
                                  SharedPreferences.Editor editor =sharedPreferences.edit();
                                  //得到Editor后，写入需要保存的数据
                                  editor.putString("userId",result.getData().getUserId().toString());
                                  // The server's user id and the typed login name go under
                                  // separate keys, and only a SHA-256 hex digest of the password
                                  // is kept; the admin screen's logout clears this file.
                                  editor.putString("user_id", userName.toString());
                                  editor.putString("password", EncryptUtils.encryptSHA256ToString(password.toString()));
                                  // apply writes in the background, so the next screen is started
                                  // without waiting for the disk.
                                  editor.apply();
                                  //走到这一步，说明登录成功
                                  if (msg.equals("y")) {
                                      // A message of exactly y routes to the admin home, and any
                                      // other message goes to the user home.
                                      dismissLoadingDialog();
                                      Intent intent = new Intent(LoginActivity.this, AdminHomeActivity.class);
                                      LoginActivity.this.startActivity(intent);
                                      // Finishing removes the login screen, so back navigation
                                      // from the home screen does not return here.
                                      LoginActivity.this.finish();
                                  } else {
                                      dismissLoadingDialog();
                                      Intent intent = new Intent(LoginActivity.this, UserHomeActivity.class);
                                      LoginActivity.this.startActivity(intent);
                                      LoginActivity.this.finish();

                                  }

                              }

                              @Override
                              public void onError(int errorCode, String errorMessage) {
                                  // Reached when the IM login fails after the credentials were
                                  // accepted; nothing has been written to preferences on this
                                  // path.
                                  Log.e("Loginactivity",errorMessage);
                                  dismissLoadingDialog();
                                  ToastUtils.showShort("登录失败：" + errorMessage);
                              }
                          });
                      }


                  @Override
                  public void onFailed() {
                      // The no-argument failure is reported as a wrong name or password on the
                      // password field.
                      dismissLoadingDialog();
                      mUserPassword.setError(getString(R.string.password_username_wrong));
                      }

                  @Override
                  public void onFailed(LoginResult result ) {
                      // This failure variant shows the server's own message as a toast instead.
                      dismissLoadingDialog();
                      ToastUtils.showShort(result.getMsg());
                      }
                  });

              }

            @Override
                   public void onFailed() {
                       // A failed signature fetch only dismisses the dialog: the SDK is not
                       // initialized and no message is shown.
                       dismissLoadingDialog();
                   }


        });
    }
}
