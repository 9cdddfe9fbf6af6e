// Stand-in for Google Mobile Ads' AdView (banner): a plain grey 50 dp placeholder labelled "Ad",
// shown when loadAd's load succeeds on the main looper. No network.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private final TextView placeholder;

    public AdView(Context context) {
        this(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        placeholder = new TextView(context);
        placeholder.setText("Ad");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.WHITE);
        placeholder.setBackgroundColor(Color.GRAY);
        placeholder.setVisibility(GONE);
        addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (50 * context.getResources().getDisplayMetrics().density)));
    }

    public void loadAd(AdRequest adRequest) {
        // Only the placeholder appears; no banner is fetched and no AdListener events fire.
        StandInAds.post(() -> placeholder.setVisibility(VISIBLE));
    }
}
