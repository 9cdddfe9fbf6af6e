/*
 * Handles the toolbar's save item by asking for storage permission; the actual save happens later,
 * in the permission result. Other items are left to whatever else handles the menu.
 */
package nocropactions;

import android.Manifest;
import android.os.Build;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.welrarel.R;
import com.welrarel.nocrop.NoCropMain;

/**
 * Save item of the no-crop toolbar: asks for storage under request code 1002; the result in
 * NoCropMain.onRequestPermissionsResult leads to the ad dialog or straight to saving.
 */
public final class NoCropMenuClickListener implements Toolbar.OnMenuItemClickListener {
    public final NoCropMain main;

    public NoCropMenuClickListener(NoCropMain main) {
        this.main = main;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() != R.id.nocrop_save) {
            // Returning false reports the click as unhandled, so the toolbar's other handlers can
            // still act on it.
            return false;
        }
        // On Android 10 and later only read access is requested; older versions also need write
        // access to store the picture.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            main.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1002);
        } else {
            main.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1002);
        }
        // True marks the save click as consumed once the permission request has been made.
        return true;
    }
}
