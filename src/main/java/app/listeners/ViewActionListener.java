/*
 * Click handler whose mode decides how the stored object is used. Mode 0 dismisses it as a Dialog,
 * mode 1 matches the hashtag fragment's copy button to its chip selection, and other modes open
 * the gallery from IGTVDownload.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.welrarel.statussaver.activity.GalleryActivity;
import com.welrarel.statussaver.activity.IGTVDownload;
import app.hashtag.PhotoHashtagFragment;

public final class ViewActionListener implements View.OnClickListener {

    public final int mode;
    /**
     * Typed as OnCreateContextMenuListener so one field can hold a Dialog, a Fragment or an
     * Activity, since all three implement it; each branch casts to the concrete type.
     */
    public final View.OnCreateContextMenuListener listener;

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                final Dialog dialog = (Dialog) listener;
                dialog.dismiss();
                break;
            case 1:
                final PhotoHashtagFragment fragment = (PhotoHashtagFragment) listener;
                boolean noneChecked = fragment.binding.photoChipGroup.getCheckedChipIds().isEmpty();
                // With no chip checked the copy button is hidden; one or more checked chips show
                // it.
                fragment.binding.copyButton.setVisibility(noneChecked ? View.GONE : View.VISIBLE);
                break;
            default:
                final IGTVDownload igtvDownload = (IGTVDownload) listener;
                igtvDownload.startActivity(new Intent(igtvDownload, GalleryActivity.class));
        }
    }

    public ViewActionListener (final View.OnCreateContextMenuListener listener, final int mode) {
        this.listener = listener;
        this.mode = mode;
    }
}
