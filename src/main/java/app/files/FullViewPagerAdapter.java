/*
 * Backs a ViewPager that shows files full screen, one page per file, each with play, share and
 * delete buttons. Every page is built anew in instantiateItem, and its button listeners capture
 * that page's position. A successful delete is reported to the FullViewActivity, which handles
 * what happens to the list. Because getItemPosition returns POSITION_NONE, every page is rebuilt
 * on notifyDataSetChanged, so positions captured by listeners match the list again.
 */
package app.files;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;

import app.statussaver.AppUtils;

import com.bumptech.glide.Glide;
import com.welrarel.R;
import com.welrarel.statussaver.activity.FullViewActivity;

import java.io.File;
import java.util.ArrayList;

public final class FullViewPagerAdapter extends PagerAdapter {

    public final Context context;

    public final ArrayList<File> files;

    public final FullViewActivity activity;

    public final LayoutInflater inflater;

    public FullViewPagerAdapter(Context context, final ArrayList<File> files, FullViewActivity activity) {
        this.context = context;
        this.files = files;
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getCount() {
        return files.size();
    }

    @Override
    public final int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public final Object instantiateItem(@NonNull final ViewGroup container, final int position) {

        final View view = this.inflater.inflate(R.layout.slidingimages_layout, container, false);

        final ImageView fullViewImage = view.findViewById(R.id.im_fullViewImage);
        final ImageView vpPlay = view.findViewById(R.id.im_vpPlay);
        final ImageView share = view.findViewById(R.id.im_share);
        final ImageView delete = view.findViewById(R.id.im_delete);

        // The thumbnail is loaded from the file path, so a video page shows a frame rather than
        // playing.
        Glide.with(this.context).load(this.files.get(position).getPath()).into(fullViewImage);
        container.addView(view, 0);

        // The test is case-sensitive, so only lowercase .mp4 names show the play button and take
        // the video share path.
        if (this.files.get(position).getName().endsWith(".mp4")) {
            vpPlay.setVisibility(View.VISIBLE);
        } else {
            vpPlay.setVisibility(View.GONE);
        }

        // The play button uses PlayClickListener, which opens the file in an external viewer.
        vpPlay.setOnClickListener(new PlayClickListener(this, position));
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The activity is told only when the file was actually removed from disk; a failed
                // delete changes nothing.
                if (files.get(position).delete()) {
                    activity.onFileDeleted(position);
                }
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (files.get(position).getName().endsWith(".mp4")) {
                    // Videos are shared as a FileProvider content Uri string, whose authority must
                    // match the provider declared in the manifest, while images are shared by
                    // their raw path.
                    AppUtils.shareVideo(context, FileProvider.getUriForFile(context, "com.welrarel.provider", files.get(position)).toString());
                } else {
                    AppUtils.shareImage(context, files.get(position).getPath());
                }
            }
        });
        // The view itself is the key object that destroyItem and isViewFromObject later receive.
        return view;
    }

    @Override
    public final void destroyItem(@NonNull final ViewGroup container, final int position, @NonNull final Object object) {
        // Removes exactly the view that instantiateItem added and returned for this page.
        container.removeView((View) object);
    }

    @Override
    public final boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // A page matches only its own view, since the key returned by instantiateItem is that
        // view.
        return view.equals(object);
    }

}
