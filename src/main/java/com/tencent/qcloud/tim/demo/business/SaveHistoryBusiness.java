/*
 * Saves a history entry that links userName and finishName, and reports the outcome through
 * SaveHistoryCallBack. savelist posts a SaveHistoryEntity to "savelist". The observer calls
 * onSuccess for code 200 and onFailed otherwise, and the reply's message is not passed on.
 */
package com.tencent.qcloud.tim.demo.business;

import com.tencent.qcloud.tim.demo.network.NetWork;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;

/**
 * 历史接入保存接口调用
 */
public class SaveHistoryBusiness {
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();

    public void savelist(String userName, String finishName, final SaveHistoryCallBack callBack) {
        DisposableObserver<SaveHistoryResult> observer = Observer.newObserver(new Consumer<SaveHistoryResult>() {
            @Override
            public void accept(SaveHistoryResult result) {
                if (result.code == 200) {
                    callBack.onSuccess();
                } else {
                    callBack.onFailed();
                }
            }
        });
        NetWork.postData("savelist", new SaveHistoryEntity(userName, finishName), SaveHistoryResult.class).subscribe(observer);
        // Kept with this instance's other observers so the request can be disposed later.
        compositeDisposable.add(observer);
    }

    /**
     * 设置回调
     */
    public interface SaveHistoryCallBack {
        void onSuccess();

        void onFailed();
    }
}
