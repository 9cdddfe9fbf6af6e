/*
 * Click listener shared by several screens: kind picks the action, and target must be of the type
 * that action casts to, or the click throws ClassCastException. Kind 0 copies the checked hashtag
 * chips of a PhotoHashtagFragment to the clipboard. Kind 1 asks a ProfileDownloaderMain user in a
 * dialog whether to watch an ad. Any other kind calls pasteFromClipboard on a PostsDownload.
 */
package app.hashtag;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.chip.Chip;
import com.welrarel.R;
import com.welrarel.profiledownloader.ProfileDownloaderMain;
import com.welrarel.statussaver.activity.PostsDownload;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.listeners.DismissByModeListener;
import app.listeners.PermissionDialogListener;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                PhotoHashtagFragment fragment = (PhotoHashtagFragment) this.target;
                StringBuilder builder = new StringBuilder();
                int childCount = fragment.binding.photoChipGroup.getChildCount();
                // Checked chips are joined in on-screen order with no separator; chip texts
                // already start with '#', so '#sky' and '#sea' give '#sky#sea'.
                for (int i = 0; i < childCount; i++) {
                    Chip chip = (Chip) fragment.binding.photoChipGroup.getChildAt(i);
                    if (chip.isChecked()) {
                        builder.append(chip.getText());
                    }
                }
                // With no chip checked nothing is copied and no toast appears; the hashtags_copied
                // string also serves as the clip label.
                if (builder.length() > 0) {
                    ((ClipboardManager) fragment.context.getSystemService(Context.CLIPBOARD_SERVICE))
                            .setPrimaryClip(ClipData.newPlainText(fragment.context.getResources()
                            .getString(R.string.hashtags_copied), builder.toString()));
                    Toast.makeText(fragment.context, R.string.hashtags_copied, Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 1: {
                ProfileDownloaderMain main = (ProfileDownloaderMain) this.target;
                MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(main);
                dialogBuilder.setTitle(R.string.watch_ad_title);
                dialogBuilder.setMessage(R.string.watch_ad_message);
                dialogBuilder.setPositiveButton(R.string.yes, new PermissionDialogListener(3, main));
                dialogBuilder.setNegativeButton(R.string.no, new DismissByModeListener(2));
                // Not cancelable, so a back press or an outside tap cannot close it; only Yes or
                // No does.
                dialogBuilder.setCancelable(false);
                dialogBuilder.show();
                return;
            }
            default: {
                PostsDownload download = (PostsDownload) this.target;
                download.pasteFromClipboard();
                return;
            }
        }
    }

    public ClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
