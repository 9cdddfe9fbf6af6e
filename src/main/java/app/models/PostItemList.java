/*
 * Gson wrapper that maps the edges array to items. getItems returns null when the JSON has no
 * edges key.
 */
package app.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The children of a post with several media.
 */
public class PostItemList implements Serializable {

    @SerializedName("edges")
    private List<PostItem> items;

    public List<PostItem> getItems() {
        return items;
    }
}
