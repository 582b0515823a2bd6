/*
 * Declares backend HTTP endpoints for Retrofit; each method returns an RxJava Observable that
 * sends the request on subscription and emits the converted reply, mostly posting a map body and
 * receiving a JsonObject.
 */
package com.tencent.qcloud.tim.demo.network;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Leading-slash paths resolve from the host root, discarding any base-URL path, while slash-less
 * ones like the SMS and login calls append to the base URL.
 */
public interface API {

    //短信

    /**
     * 发送短信
     */
    @POST("app/user/sendSms")
    Observable<JsonObject> postSendSms(@Body Map<String, Object> map);



    //登录

    /**
     * 登录
     */
    @POST("app/user/getUser")
    Observable<JsonObject> postLogin(@Body Map<String, Object> map);

    /**
     * 获取管理员信息
     */
    @POST("/app/user/getGroup")
    Observable<JsonObject> postAdminInfo(@Body Map<String, Object> map);



    //个人信息

    /**
     * 根据名字获取用户
     */
    @POST("/app/user/getByName")
    Observable<JsonObject> postGetNumber(@Body Map<String, Object> map);


    /**
     * 获取用户签名
     */
    @POST("/app/user/sig")
    Observable<JsonObject> postGetUserSig(@Body Map<String, Object> map);


    /**
     * The caller supplies the address; each map entry becomes a query parameter, and the reply is
     * wrapped in HttpResult.
     */
    @GET
    Observable<HttpResult<Object>> getData(@Url String url, @QueryMap Map<String, Object> map);


    /**
     * 获取历史记录
     */
    @POST("/app/histroy/list")
    Observable<JsonObject> getHistroylist(@Body Map<String, Object> map);


    /**
     * 保存历史记录
     */
    @POST("/app/histroy/save")
    Observable<JsonObject> postSaveHistroy(@Body Map<String,Object> params);

    @POST("/app/user/save")
    Observable<JsonObject> postSignUp(@Body Map<String, Object> map);

    @POST("/app/carousel/getPicBase64")
    Observable<JsonObject> getBannerList(@Body Map<String, Object> stringObjectMap);

    /**
     * The user id is URL-encoded into the path segment.
     */
    @DELETE("/system/customer/{userid}")
    Observable<JsonObject> logoutUser(@Path("userid") String userid);

    @POST("/system/reporting/insert")
    Observable<JsonObject> reportUser(@Body Map<String, Object> stringObjectMap);
}
