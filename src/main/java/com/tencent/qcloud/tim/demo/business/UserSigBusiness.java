/*
 * Fetches a signature and an app id for a user id and hands them to UserSIGCallBack. getsig posts
 * a UserSigEntity to "userSig". Unlike the other calls here, it checks no status code: a non-empty
 * sig counts as success.
 */
package com.tencent.qcloud.tim.demo.business;

import android.text.TextUtils;

import com.tencent.qcloud.tim.demo.network.NetWork;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;

/**
 * userSig接口调用
 */
public class UserSigBusiness {
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();

    public void getsig(String userId, final UserSIGCallBack callBack) {
        DisposableObserver<UserSigResult> observer = Observer.newObserver(new Consumer<UserSigResult>() {
            @Override
            public void accept(UserSigResult result) {
                // TextUtils.isEmpty is true for both null and an empty sig, so either case goes to
                // onFailed. sdkappid is passed on as received, and stays 0 if the reply never sets
                // it.
                if (!TextUtils.isEmpty(result.sig)) {
                    callBack.onSuccess(result.sdkappid, result.sig);
                } else {
                    callBack.onFailed();
                }
            }
        });
        NetWork.postData("userSig", new UserSigEntity(userId), UserSigResult.class).subscribe(observer);
        // Kept with this instance's other observers so the request can be disposed later.
        compositeDisposable.add(observer);
    }

    /**
     * 设置回调
     */
    public interface UserSIGCallBack {
        void onSuccess(int sdkappid, String userSig);

        void onFailed();
    }
}
