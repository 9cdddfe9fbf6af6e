/*
 * Gives a bottom bar a dismiss action for accessibility services. When node info is built, the
 * ACTION_DISMISS action is added and the node is marked dismissable, so services can offer it.
 * When that action is performed, bar.a() is called and the action is reported as handled. Every
 * other action goes to the superclass.
 */
package app.snackbar;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import m0.k_2;

public final class SnackbarAccessibilityDelegate extends l0.a_2 {
    public final BaseTransientBottomBar bar;

    public SnackbarAccessibilityDelegate(BaseTransientBottomBar bar) {
        this.bar = bar;
    }

    @Override
    public boolean g(View v, int action, Bundle args) {
        // Returning true tells the service the dismiss was consumed, and the superclass does not
        // see it.
        if (action == AccessibilityNodeInfo.ACTION_DISMISS) {
            bar.a();
            return true;
        }
        return super.g(v, action, args);
    }

    @Override
    public void d(View host, k_2 info) {
        AccessibilityNodeInfo nodeInfo = info.a;
        this.a.onInitializeAccessibilityNodeInfo(host, nodeInfo);
        info.a(AccessibilityNodeInfo.ACTION_DISMISS);
        nodeInfo.setDismissable(true);
    }
}
