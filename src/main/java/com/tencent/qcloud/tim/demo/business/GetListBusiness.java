/*
 * Fetches the DataModel rows for a finishName and reports them through GetListCallBack. getlist
 * posts a GetListEntity to "getlist" and subscribes an observer. For code 200 the observer
 * forwards result.rows to onSuccess; for any other code it calls onFailed.
 */
package com.tencent.qcloud.tim.demo.business;

import com.tencent.qcloud.tim.demo.network.NetWork;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;

import java.util.List;

/**
 * 获取列表接口调用
 */
public class GetListBusiness {
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();

    public void getlist(String finishName, final GetListCallBack callBack) {
        DisposableObserver<GetListResult> observer = Observer.newObserver(new Consumer<GetListResult>() {
            @Override
            public void accept(GetListResult result) {
                if (result.code == 200) {
                    // Only rows is passed on. The reply's total and msg stay here.
                    callBack.onSuccess(result.rows);
                } else {
                    callBack.onFailed();
                }
            }
        });
        NetWork.postData("getlist", new GetListEntity(finishName), GetListResult.class).subscribe(observer);
        // Kept with this instance's other observers so the request can be disposed later.
        compositeDisposable.add(observer);
    }

    /**
     * 设置回调
     */
    public interface GetListCallBack {
        void onSuccess(List<DataModel> rows);

        void onFailed();
    }

}
