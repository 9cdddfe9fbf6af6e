/*
 * Gson-mapped, Serializable pair of a stories response and a user detail, read from the JSON keys
 * reel_feed and user_detail.
 */
package com.welrarel.statussaver.model.story;

import app.models.StoriesResponse;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FullDetailModel implements Serializable {

    /**
     * Gson fills each field by its annotated key; a key absent from the JSON leaves that field
     * null.
     */
    @SerializedName("reel_feed")
    private StoriesResponse reel_feed;

    @SerializedName("user_detail")
    private UserDetailModel user_detail;

    public StoriesResponse getReel_feed() {
        return reel_feed;
    }

    public UserDetailModel getUser_detail() {
        return user_detail;
    }

    public void setReel_feed(StoriesResponse reel_feed) {
        this.reel_feed = reel_feed;
    }

    public void setUser_detail(UserDetailModel user_detail) {
        this.user_detail = user_detail;
    }
}
