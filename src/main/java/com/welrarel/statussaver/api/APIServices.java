package com.welrarel.statussaver.api;

import com.google.gson.k_2;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

import storymodel.FullDetailModel;
import storymodel.StoryModel;
import x8.l_2;

public interface APIServices {

    @GET
    l_2<StoryModel> getStoriesApi(@Url String url,
                                               @Header("Cookie") String cookie,
                                               @Header("User-Agent") String user_agent);

    @GET
    l_2<FullDetailModel> getFullDetailInfoApi(@Url String url,
                                  @Header("Cookie") String cookie,
                                  @Header("User-Agent") String user_agent);


    /**
     * The response is typed as k_2 rather than a story model.
     */
    @GET
    l_2<k_2> callResult(@Url String url,
                                         @Header("Cookie") String cookie,
                                         @Header("User-Agent") String user_agent);
}
