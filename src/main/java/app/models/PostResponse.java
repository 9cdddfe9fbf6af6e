/*
 * Gson model read from the top down: getData, then getMedia, then either the video address or the
 * image sizes. For a post with several media, getCarousel gives children that are Media objects of
 * the same shape. Any key missing from the JSON leaves its field null, or false for the flag.
 */
package app.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A post, reel or IGTV page read as JSON in its page shape: {@code graphql.shortcode_media} with
 * {@code is_video}, {@code video_url}, {@code display_resources[].src} and, for several media,
 * {@code edge_sidecar_to_children.edges[].node}.
 */
public class PostResponse implements Serializable {

    @SerializedName("graphql")
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {

        @SerializedName("shortcode_media")
        private Media media;

        public Media getMedia() {
            return media;
        }
    }

    /**
     * The post itself, or one child of a post with several media.
     */
    public static class Media implements Serializable {

        /**
         * Primitive, so a missing is_video key reads as false and the item is treated as an image.
         */
        @SerializedName("is_video")
        private boolean video;

        @SerializedName("video_url")
        private String videoUrl;

        /**
         * These entries use the src key, which MediaVersion reads through its alternate name.
         */
        @SerializedName("display_resources")
        private List<MediaVersion> images;

        /**
         * Null when the key is absent, so it must be checked before its children are read.
         */
        @SerializedName("edge_sidecar_to_children")
        private PostItemList carousel;

        public boolean isVideo() {
            return video;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public List<MediaVersion> getImages() {
            return images;
        }

        public PostItemList getCarousel() {
            return carousel;
        }
    }
}
