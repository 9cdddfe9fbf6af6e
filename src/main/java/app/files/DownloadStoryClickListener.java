/*
 * Saves one story item to the Stories folder when tapped. For media type 2 the first video version
 * is downloaded as story_<id>.mp4, otherwise the first image candidate as story_<id>.png. Users
 * without a subscription may then get an interstitial ad.
 */
package app.files;

import android.util.Log;
import android.view.View;

import app.handlers.InstagramAdLoadCallback;
import app.models.StoryItem;
import app.statussaver.AppUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.welrarel.R;
import com.welrarel.statussaver.activity.InstagramActivity;

public final class DownloadStoryClickListener implements View.OnClickListener {

    public final StoryThumbnailAdapter adapter;

    public final StoryItem entry;

    public DownloadStoryClickListener(final StoryThumbnailAdapter adapter, final StoryItem entry) {
        this.adapter = adapter;
        this.entry = entry;
    }

    @Override
    public final void onClick(View view) {
        String link;
        // media type 2 is a video story, anything else is an image
        if (this.entry.getMediaType() == 2) {
            // Only index 0 of each version list is used, so the story needs at least one video
            // version or image candidate.
            link = this.entry.getVideoVersions().get(0).getUrl();
            AppUtils.downloadFile(this.adapter.context, link, "/Welrarel/Stories/", "story_" + this.entry.getId() + ".mp4");
        } else {
            link = this.entry.getImageVersions().getCandidates().get(0).getUrl();
            AppUtils.downloadFile(this.adapter.context, link, "/Welrarel/Stories/", "story_" + this.entry.getId() + ".png");
        }
        // The adapter's activity must be an InstagramActivity, since its debug tag and the ad
        // callback both depend on it.
        final InstagramActivity activity = (InstagramActivity) this.adapter.activity;

        String debugTag = activity.debugTag;
        Log.d(debugTag, "Downloaded");

        if (!AppUtils.isSubscribed(activity)) {
            // An ad is loaded only when toggleAdCounter returns 0, so not every download leads to
            // one; the loaded ad or failure goes to InstagramAdLoadCallback.
            if (AppUtils.toggleAdCounter(activity) == 0) {
                Log.d(debugTag, "*Requesting AD*");
                final AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(activity, activity.getString(R.string.interstitial_ad_id), adRequest, new InstagramAdLoadCallback(activity));
            }
        }
    }

}
