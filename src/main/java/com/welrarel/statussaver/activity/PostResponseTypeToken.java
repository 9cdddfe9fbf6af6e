/*
 * Subclassing TypeToken records PostResponse as its type argument, which Gson reads back at
 * runtime; the constructor does nothing else.
 */
package com.welrarel.statussaver.activity;

import app.models.PostResponse;

import com.google.gson.reflect.TypeToken;

/**
 * TypeToken that supplies the PostResponse type to Gson parsing.
 */
class PostResponseTypeToken extends TypeToken<PostResponse> {

    public PostResponseTypeToken() {

    }
}
