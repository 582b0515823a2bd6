/*
 * Fetches a user record by name via Retrofit, returning the raw response body.
 */
package com.tencent.qcloud.tim.demo.network;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface GitHubService {
  @GET("users/{user}")
  Call<ResponseBody> userInfo(@Path("user") String user);
}
