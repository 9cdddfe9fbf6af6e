/*
 * Gson reads the JSON user key into the field; getUser returns null when that key is absent.
 */
package com.welrarel.statussaver.model.story;

import app.model.SearchResult;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The user part of a user's full details.
 */
public class UserDetailModel implements Serializable {

    @SerializedName("user")
    private SearchResult user;

    public SearchResult getUser() {
        return user;
    }
}
