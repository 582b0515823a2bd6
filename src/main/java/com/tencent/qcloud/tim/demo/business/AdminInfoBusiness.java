/*
 * Requests the admin users for a given id and reports the outcome through AdminInfoCallBack.
 * admininfo wraps the id in an AdminInfoEntity, posts it to the "admininfo" endpoint with
 * NetWork.postData and subscribes an observer. A reply with code 200 passes its data list to
 * onSuccess; any other code calls onFailed.
 */
package com.tencent.qcloud.tim.demo.business;

import com.tencent.qcloud.tim.demo.network.NetWork;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;

import java.util.List;

/**
 * admininfo接口
 */
public class AdminInfoBusiness {
    /**
     * Collects every observer this instance creates, so they can be disposed together.
     */
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * AdminInfoEntity sends the userId argument under the key "groupId".
     */
    public void admininfo(String userId, final AdminInfoCallBack callBack) {
        DisposableObserver<AdminInfoResult> observer = Observer.newObserver(new Consumer<AdminInfoResult>() {
            @Override
            public void accept(AdminInfoResult result) {
                // code is an Integer, so it is unboxed before the comparison with 200.
                if (result.code == 200) {
                    callBack.onSuccess(result.data);
                } else {
                    callBack.onFailed();
                }
            }
        });
        NetWork.postData("admininfo", new AdminInfoEntity(userId), AdminInfoResult.class).subscribe(observer);
        // Added after subscribing, so the in-flight request can be disposed along with the others.
        compositeDisposable.add(observer);
    }

    /**
     * 设置回调
     */
    public interface AdminInfoCallBack {
        void onSuccess(List<AdminInfoResult.Data> result);
        void onFailed();
    }
}
