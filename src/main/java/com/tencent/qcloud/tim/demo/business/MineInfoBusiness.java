/*
 * Looks up a phone number for a user and returns it through MineInfoCallBack. getInfo posts a
 * MineInfoEntity holding the given number and name to the "number" endpoint. For code 200 the
 * observer reads result.data.phonenumber and passes it to onSuccess; for any other code it calls
 * onFailed.
 */
package com.tencent.qcloud.tim.demo.business;

import com.tencent.qcloud.tim.demo.network.NetWork;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;

/**
 * MineInfo接口
 */
public class MineInfoBusiness {
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();

    public void getInfo(String phoneNumber, String userName, MineInfoCallBack callBack) {
        DisposableObserver<MineInfoResult> observer = Observer.newObserver(new Consumer<MineInfoResult>() {
            @Override
            public void accept(MineInfoResult result) throws Exception {
                if (200 == result.code) {
                    // Depends on data being present. A 200 reply without a data object throws
                    // NullPointerException here.
                    callBack.onSuccess(result.data.phonenumber);
                } else {
                    callBack.onFailed();
                }
            }
        });
        NetWork.postData("number", new MineInfoEntity(phoneNumber, userName), MineInfoResult.class).subscribe(observer);
        // Kept with this instance's other observers so the request can be disposed later.
        compositeDisposable.add(observer);
    }

    /**
     * 设置回调
     */
    public interface MineInfoCallBack {
        void onSuccess(String number);
        void onFailed();
    }
}
