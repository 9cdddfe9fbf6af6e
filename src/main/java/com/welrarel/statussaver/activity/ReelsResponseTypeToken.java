package com.welrarel.statussaver.activity;

import fa.PostResponse;

import p8.TypeToken;

/**
 * Used by rxObserver to give Gson the PostResponse type.
 */
class ReelsResponseTypeToken extends TypeToken<PostResponse> {

    public ReelsResponseTypeToken() {

    }
}
