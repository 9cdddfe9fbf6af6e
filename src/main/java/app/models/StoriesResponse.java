/*
 * Gson model whose items array holds the user's stories in JSON order. The list is null when the
 * key is absent.
 */
package app.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The stories of one user (the site's {@code reel_feed}).
 */
public class StoriesResponse implements Serializable {

    @SerializedName("items")
    private List<StoryItem> items;

    public List<StoryItem> getItems() {
        return items;
    }
}
