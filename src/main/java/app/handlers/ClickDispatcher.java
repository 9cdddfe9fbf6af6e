/*
 * Click handler that picks an action by kind at click time. kind 0 treats target as a Context and
 * opens the site's app; any other kind casts target to Dialog and dismisses it.
 */
package app.handlers;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import app.statussaver.AppUtils;

/**
 * kind 0 expects the posts screen and opens the site's app. Any other kind expects a Dialog and
 * dismisses it.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                // If target is not a Context, the cast throws ClassCastException on click.
                AppUtils.openInstagram((Context) target);
                break;

            default:
                ((Dialog) target).dismiss();
                break;
        }
    }
}
