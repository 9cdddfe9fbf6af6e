/*
 * Gson model of one story: its id, a media type, a list of video sizes and the image sizes. The
 * image sizes sit one level deeper, under candidates.
 */
package app.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One story of a user: media type 1 is an image, 2 a video.
 */
public class StoryItem implements Serializable {

    @SerializedName("id")
    private String id;

    /**
     * Primitive, so a missing key reads as 0, which is neither an image nor a video.
     */
    @SerializedName("media_type")
    private int mediaType;

    @SerializedName("video_versions")
    private List<MediaVersion> videoVersions;

    /**
     * image_versions2 wraps its list in an object, hence the nested ImageVersions class.
     */
    @SerializedName("image_versions2")
    private ImageVersions imageVersions;

    public String getId() {
        return id;
    }

    public int getMediaType() {
        return mediaType;
    }

    public List<MediaVersion> getVideoVersions() {
        return videoVersions;
    }

    public ImageVersions getImageVersions() {
        return imageVersions;
    }

    public static class ImageVersions implements Serializable {

        @SerializedName("candidates")
        private List<MediaVersion> candidates;

        public List<MediaVersion> getCandidates() {
            return candidates;
        }
    }
}
