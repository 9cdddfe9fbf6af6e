/*
 * Gson type token that captures PostResponse as a Type, used by rxObserver.
 */
package com.welrarel.statussaver.activity;

import app.models.PostResponse;

import com.google.gson.reflect.TypeToken;

class ReelsResponseTypeToken extends TypeToken<PostResponse> {

    public ReelsResponseTypeToken() {

    }
}
