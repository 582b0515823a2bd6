/*
 * Asks the "sendSms" endpoint to send a verification code to a phone number and reports back
 * through sendSmsCallBack. sendSms posts a SendSmsEntity, and the observer passes the whole
 * sendSmsResult to onSuccess for code 200 or calls onFailed for any other code.
 */
package com.tencent.qcloud.tim.demo.business;

import com.tencent.qcloud.tim.demo.network.NetWork;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;

/**
 * 获取验证码调用
 */
public class SendSmsBusiness {
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();

    public void sendSms(String number, final sendSmsCallBack callBack) {
        DisposableObserver<sendSmsResult> observer = Observer.newObserver(new Consumer<sendSmsResult>() {
            @Override
            public void accept(sendSmsResult result) {
                if (200 == result.code) {
                    callBack.onSuccess(result);
                } else {
                    callBack.onFailed();
                }
            }
        });
        NetWork.postData("sendSms", new SendSmsEntity(number), sendSmsResult.class).subscribe(observer);
        // Kept with this instance's other observers so the request can be disposed later.
        compositeDisposable.add(observer);
    }

    /**
     * 设置回调
     */
    public interface sendSmsCallBack {
        void onSuccess(sendSmsResult result);

        void onFailed();
    }
}
