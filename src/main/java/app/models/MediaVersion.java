/*
 * Gson model with a single address field. The alternate name lets one class read both key
 * spellings; the field stays null when neither key is present.
 */
package app.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One size of an image or video on the site: its address. Stories and post items list these as
 * {@code url}; the page JSON of a post lists them as {@code src}.
 */
public class MediaVersion implements Serializable {

    @SerializedName(value = "url", alternate = {"src"})
    private String url;

    public String getUrl() {
        return url;
    }
}
