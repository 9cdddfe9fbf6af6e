/*
 * Retrofit interface of three GET calls, each taking a complete URL through @Url plus Cookie and
 * User-Agent headers and returning an RxJava Observable. They differ only in how the response body
 * is converted: a user list, a full detail model, or a raw JsonObject.
 */
package com.welrarel.statussaver.api;

import app.models.UserListResponse;

import com.google.gson.JsonObject;
import com.welrarel.statussaver.model.story.FullDetailModel;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;


public interface APIServices {

    @GET
    Observable<UserListResponse> getStoriesApi(@Url String url,
                                               @Header("Cookie") String cookie,
                                               @Header("User-Agent") String user_agent);

    @GET
    Observable<FullDetailModel> getFullDetailInfoApi(@Url String url,
                                  @Header("Cookie") String cookie,
                                  @Header("User-Agent") String user_agent);


    /**
     * The response is typed as JsonObject rather than a story model.
     */
    @GET
    Observable<JsonObject> callResult(@Url String url,
                                         @Header("Cookie") String cookie,
                                         @Header("User-Agent") String user_agent);
}
