/*
 * Mutable holder wrapping a single image Uri, set through the constructor or the setter.
 */
package com.welrarel.statussaver.model;

import android.net.Uri;

public class RecentReelsModel {
    /**
     * Package-private, so classes in this package can also read or replace it directly.
     */
    Uri recentReelsImage;

    public RecentReelsModel(Uri recentReelsImage) {
        this.recentReelsImage = recentReelsImage;
    }

    public Uri getRecentReelsImage() {
        return recentReelsImage;
    }

    public void setRecentReelsImage(Uri recentReelsImage) {
        this.recentReelsImage = recentReelsImage;
    }
}
