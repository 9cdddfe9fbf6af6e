package com.welrarel.statussaver.activity;

import fa.PostResponse;

import p8.TypeToken;

/**
 * TypeToken that supplies the PostResponse type to Gson parsing.
 */
class ProfileResponseTypeToken extends TypeToken<PostResponse> {

    public ProfileResponseTypeToken() {

    }
}
