/*
 * Fetches banner image entries and reports them through GetBannerListCallBack. getlist logs the
 * call and posts an empty GetBannerListEntity to "getBannerList". When the reply arrives, the
 * observer logs imgList, then calls onSuccess with that list for code 200 or onFailed for any
 * other code.
 */
package com.tencent.qcloud.tim.demo.business;

import android.util.Log;

import com.tencent.qcloud.tim.demo.network.NetWork;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;

import java.util.List;

/**
 * 获取Banner列表接口调用
 */
public class GetBannerListBusiness {
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();

    public void getlist(String userName, final GetBannerListCallBack callBack) {

        Log.e("LXK_TAG", "getlist: ");

        DisposableObserver<GetBannerListResult> observer = Observer.newObserver(new Consumer<GetBannerListResult>() {
            @Override
            public void accept(GetBannerListResult result) {
                Log.e("LXK_TAG", "getlist: " + result.imgList);
                // imgList has no default value, so a 200 reply that leaves it unset passes null to
                // onSuccess.
                if (result.code == 200) {
                    callBack.onSuccess(result.imgList);
                } else {
                    callBack.onFailed();
                }
            }
        });
        NetWork.postData("getBannerList", new GetBannerListEntity(), GetBannerListResult.class).subscribe(observer);
        // Kept with this instance's other observers so the request can be disposed later.
        compositeDisposable.add(observer);
    }

    /**
     * 设置回调
     */
    public interface GetBannerListCallBack {
        void onSuccess(List<String> result);

        void onFailed();
    }

}
