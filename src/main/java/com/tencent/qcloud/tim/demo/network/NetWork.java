/*
 * Maps a request name to one of the Retrofit API's endpoints, sends the entity's map as the body
 * and turns the JSON reply into the requested class with Gson. The Retrofit service is built once,
 * on first use, with the base URL read from resources through DemoApplication, so the Application
 * must already be created. Both public methods return an Observable that runs the request on the
 * io scheduler and delivers the result on the Android main thread.
 */
package com.tencent.qcloud.tim.demo.network;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.qcloud.tim.demo.DemoApplication;
import com.tencent.qcloud.tim.demo.R;
import com.tencent.qcloud.tim.demo.network.api_entity.BaseEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求：按名称调用 API，结果在主线程转换成对应的 Result
 */
public class NetWork {

    /**
     * One Gson instance is shared by the Retrofit converter and toResult, so both parse with the
     * same settings.
     */
    private static final Gson gson = new Gson();
    private static API api;

    /**
     * Synchronized so that two threads calling it first cannot build two services.
     */
    private static synchronized API getApi() {
        if (api == null) {
            api = new Retrofit.Builder()
                    .baseUrl(DemoApplication.instance().getString(R.string.base_url))
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(API.class);
        }
        return api;
    }

    /**
     * Nothing is sent until the Observable is subscribed. A null entity throws
     * NullPointerException right here, before any request is made.
     */
    public static <T> Observable<T> postData(String name, BaseEntity entity, Class<T> cls) {
        return toResult(call(name, entity.map), cls);
    }

    public static <T> Observable<T> logoutUser(String userId, Class<T> cls) {
        return toResult(getApi().logoutUser(userId), cls);
    }

    /**
     * Names are exact, case-sensitive keys. An unknown name returns an Observable that fails with
     * IllegalArgumentException on subscribe instead of throwing, so the error reaches the
     * subscriber's onError.
     */
    private static Observable<JsonObject> call(String name, Map<String, Object> map) {
        switch (name) {
            case "sendSms":
                return getApi().postSendSms(map);
            case "login":
                return getApi().postLogin(map);
            case "admininfo":
                return getApi().postAdminInfo(map);
            case "number":
                return getApi().postGetNumber(map);
            case "userSig":
                return getApi().postGetUserSig(map);
            case "getlist":
                return getApi().getHistroylist(map);
            case "savelist":
                return getApi().postSaveHistroy(map);
            case "signup":
                return getApi().postSignUp(map);
            case "getBannerList":
                return getApi().getBannerList(map);
            case "reportUser":
                return getApi().reportUser(map);
            default:
                return Observable.error(new IllegalArgumentException("unknown api: " + name));
        }
    }

    private static <T> Observable<T> toResult(Observable<JsonObject> observable, Class<T> cls) {
        // Each JSON object is converted to cls; fields missing from the JSON keep whatever the
        // class's no-argument constructor set.
        return observable.map(json -> gson.fromJson(json, cls))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
