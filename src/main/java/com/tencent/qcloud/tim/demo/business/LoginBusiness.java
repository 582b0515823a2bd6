/*
 * Sends a user name and password to the "login" endpoint and reports the reply through
 * loginCallBack. login wraps the credentials in a LoginEntity, posts it with NetWork.postData and
 * subscribes an observer. For code 200 the observer passes the whole LoginResult to onSuccess; for
 * any other code it calls the no-argument onFailed.
 */
package com.tencent.qcloud.tim.demo.business;

import com.tencent.qcloud.tim.demo.network.NetWork;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;

/**
 * 账号登录接口调用
 */
public class LoginBusiness {
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();

    public void login(String userName, String pwd, final loginCallBack callBack) {
        DisposableObserver<LoginResult> observer = Observer.newObserver(new Consumer<LoginResult>() {
            @Override
            public void accept(LoginResult result) {
                // The constant sits on the left, and the code is unboxed for the comparison.
                if (200 == result.code) {
                    callBack.onSuccess(result);
                } else {
                    callBack.onFailed();
                }
            }
        });
        NetWork.postData("login", new LoginEntity(userName, pwd), LoginResult.class).subscribe(observer);
        // Kept with this instance's other observers so the request can be disposed later.
        compositeDisposable.add(observer);
    }

    /**
     * 设置回调
     */
    public interface loginCallBack {
        void onSuccess(LoginResult result);

        void onFailed(LoginResult result);

        void onFailed();
    }

}
