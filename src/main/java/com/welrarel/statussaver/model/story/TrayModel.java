/*
 * Gson fills id and user from the JSON keys of the same names; there are no setters, so a missing
 * key leaves its field null.
 */
package com.welrarel.statussaver.model.story;

import app.model.SearchResult;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One entry of the story tray: a followed user who has stories.
 */
public class TrayModel implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("user")
    private SearchResult user;

    public String getId() {
        return id;
    }

    public SearchResult getUser() {
        return user;
    }
}
