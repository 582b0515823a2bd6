/*
 * Registers an account from a user name, password, phone number and verification code, and reports
 * through SignUpCallBack. signUp posts a SignUpEntity to "signup". The observer calls onSuccess
 * for code 200 and onFailed otherwise, and no reply data is passed on.
 */
package com.tencent.qcloud.tim.demo.business;

import com.tencent.qcloud.tim.demo.network.NetWork;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;

/**
 * 账号注册接口调用
 */
public class SignInBusiness {
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();

    public void signUp(String userName, String password, String number, String verCode, final SignUpCallBack callBack) {
        DisposableObserver<SignUpResult> observer = Observer.newObserver(new Consumer<SignUpResult>() {
            @Override
            public void accept(SignUpResult result) {
                if (200 == result.code) {
                    callBack.onSuccess();
                } else {
                    callBack.onFailed();
                }
            }
        });
        // The arguments follow the SignUpEntity constructor order: name, password, number, code.
        // Swapping any two would send values under the wrong keys.
        NetWork.postData("signup", new SignUpEntity(userName, password, number, verCode), SignUpResult.class).subscribe(observer);
        // Kept with this instance's other observers so the request can be disposed later.
        compositeDisposable.add(observer);
    }

    /**
     * 设置回调
     */
    public interface SignUpCallBack {
        void onSuccess();

        void onFailed();
    }

}
