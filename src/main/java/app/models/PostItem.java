/*
 * Gson wrapper for one edges entry. The child media sits under node and has the same Media shape
 * as the post itself.
 */
package app.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One child of a post with several media.
 */
public class PostItem implements Serializable {

    @SerializedName("node")
    private PostResponse.Media node;

    public PostResponse.Media getNode() {
        return node;
    }
}
