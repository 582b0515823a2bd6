/*
 * Submits a report about a user and reports success or failure through ReportUserCallBack.
 * reportUser converts the user id string to an int and builds a ReportUserEntity from the staff
 * id, content, id and phone number. It posts the entity to "reportUser", and the observer maps
 * code 200 to onSuccess and any other code to onFailed.
 */
package com.tencent.qcloud.tim.demo.business;

import com.tencent.qcloud.tim.demo.network.NetWork;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;

/**
 * 客户举报接口
 */
public class ReportUserBusiness {
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();

    public void reportUser(int staffId, String content, String userId, String phoneNumber, final ReportUserCallBack callBack) {
        DisposableObserver<ReportUserResult> observer = Observer.newObserver(new Consumer<ReportUserResult>() {
            @Override
            public void accept(ReportUserResult result) {
                if (200 == result.code) {
                    callBack.onSuccess();
                } else {
                    callBack.onFailed();
                }
            }
        });
        // Integer.parseInt runs before the request is built. A userId that is not a decimal
        // integer, such as "abc", throws NumberFormatException to the caller, and nothing is
        // posted or subscribed.
        NetWork.postData("reportUser", new ReportUserEntity(staffId, content, Integer.parseInt(userId), phoneNumber), ReportUserResult.class).subscribe(observer);
        compositeDisposable.add(observer);
    }

    /**
     * 设置回调
     */
    public interface ReportUserCallBack {
        void onSuccess();

        void onFailed();
    }
}
