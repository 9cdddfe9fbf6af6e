/*
 * Copies the switch's checked state into the static WalkChatMain.transparentEnabled flag; no
 * window is shown or removed here, and the flag only records the choice for code that reads it.
 */
package app.walkchat;

import android.widget.CompoundButton;

import com.welrarel.walkchat.WalkChatMain;

/**
 * The transparency switch: turns the see-through camera on or off for the accessibility service.
 */
public final class WalkChatCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final WalkChatMain activity;

    public WalkChatCheckListener(WalkChatMain activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        WalkChatMain.transparentEnabled = isChecked;
    }
}
