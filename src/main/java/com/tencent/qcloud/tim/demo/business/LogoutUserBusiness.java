/*
 * Sends a logout request for one user id and reports the outcome through LogoutUserCallBack.
 * Unlike the other calls here, it goes through NetWork.logoutUser, which takes the id directly,
 * instead of postData. The observer calls onSuccess only for code 200 and onFailed otherwise, and
 * no data from the reply reaches the caller.
 */
package com.tencent.qcloud.tim.demo.business;

import com.tencent.qcloud.tim.demo.network.NetWork;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;

/**
 * 注销接口
 */
public class LogoutUserBusiness {
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();

    public void logoutUser(String userId, final LogoutUserCallBack callBack) {
        DisposableObserver<LogoutUserResult> observer = Observer.newObserver(new Consumer<LogoutUserResult>() {
            @Override
            public void accept(LogoutUserResult result) {
                if (200 == result.code) {
                    callBack.onSuccess();
                } else {
                    callBack.onFailed();
                }
            }
        });
        NetWork.logoutUser(userId, LogoutUserResult.class).subscribe(observer);
        // Kept with this instance's other observers so the request can be disposed later.
        compositeDisposable.add(observer);
    }

    /**
     * 设置回调
     */
    public interface LogoutUserCallBack {
        void onSuccess();

        void onFailed();
    }
}
