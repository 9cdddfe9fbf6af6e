package app.listeners;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.material.snackbar.SnackbarManager;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.model.InstallStatus;
import com.welrarel.MainActivity;
import com.welrarel.R;
import app.snackbar.SnackbarActionListener;
import updates.StateListener;

/**
 * When an in-app update finishes downloading, shows an indefinite snackbar offering to install it.
 * The Snackbar is assembled by hand instead of through a factory call.
 */
public final class SnackbarUpdateListener implements StateListener {

    public final MainActivity activity;

    @Override
    public final void onStateUpdate(Object o) {
        // Every install status other than DOWNLOADED is ignored.
        InstallState state = (InstallState) o;
        final int flag = MainActivity.DEFAULT_FLAG;
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            View rootView = activity.findViewById(android.R.id.content);
            final int[] styleAttrs = Snackbar.SNACKBAR_CONTENT_STYLE_ATTRS;
            CharSequence text = rootView.getResources().getText(R.string.new_version_ready);
            ViewGroup parent = null;
            View currentView = rootView;
            // Nearest CoordinatorLayout, else the content frame or the last FrameLayout passed
            while (true) {
                if (currentView instanceof CoordinatorLayout) {
                    parent = (ViewGroup) currentView;
                    break;
                } else if (currentView instanceof FrameLayout) {
                    if (currentView.getId() == android.R.id.content) {
                        parent = (ViewGroup) currentView;
                        break;
                    } else  {
                        // A FrameLayout that is not the content frame is only remembered. The walk
                        // keeps climbing, so a coordinator or content frame higher up takes its
                        // place.
                        parent = (ViewGroup) currentView;
                    }
                }
                ViewParent viewParent = currentView.getParent();
                View nextView;
                if (viewParent instanceof View) {
                    nextView = (View) viewParent;
                } else {
                    nextView = null;
                }
                if (nextView == null) {
                    break;
                } else {
                    currentView = nextView;
                }
            }
            // Reached only when no CoordinatorLayout or FrameLayout lies between rootView and the
            // root.
            if (parent == null) {
                throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
            }
            Context context = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            TypedArray array = context.obtainStyledAttributes(styleAttrs);
            final int SNACKBAR_BUTTON_STYLE_ATTR = 0;
            // -1 is the fallback when an attribute is missing from the theme.
            int snackbarButtonStyle = array.getResourceId(SNACKBAR_BUTTON_STYLE_ATTR, -1);
            final int SNACKBAR_TEXT_COLOR_ATTR = 1;
            int snackbarTextColor = array.getResourceId(SNACKBAR_TEXT_COLOR_ATTR, -1);
            // The array is recycled here and must not be read after this point.
            array.recycle();
            // The Material layout is used only when both style attributes resolve. If either is
            // missing, the older design layout is used instead.
            boolean isThemeValid = snackbarButtonStyle != -1 && snackbarTextColor != -1;
            int layoutId = isThemeValid ? R.layout.mtrl_layout_snackbar_include : R.layout.design_layout_snackbar_include;
            // The view is inflated without attaching it. The same layout object serves the
            // Snackbar as both content view and content callback.
            final SnackbarContentLayout content = (SnackbarContentLayout) inflater.inflate(layoutId, parent, false);
            Snackbar snackbar = new Snackbar(context, parent, content, content);
            final SnackbarContentLayout layout = ((SnackbarContentLayout) snackbar.view.getChildAt(0)); 
            TextView tv = layout.getMessageView();
            tv.setText(text);    
            // An indefinite snackbar stays up until it is dismissed or replaced by another one.
            snackbar.duration = BaseTransientBottomBar.LENGTH_INDEFINITE;
            final ToolbarClickListener listener =  new ToolbarClickListener(activity);
            CharSequence actionText = context.getText(R.string.new_version_install);
            Button actionButton = layout.getActionView();
            // An empty install label hides the action button and clears its listener.
            if (TextUtils.isEmpty(actionText)) {
                actionButton.setVisibility(View.GONE); 
                actionButton.setOnClickListener(null);
                snackbar.hasAction = false;
            } else {
                snackbar.hasAction = true;
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setText(actionText);
                actionButton.setOnClickListener(new SnackbarActionListener(snackbar, listener));
            }
            SnackbarManager controller = SnackbarManager.getInstance();
            int duration = snackbar.getDuration();
            final SnackbarManager.Callback snackBarListener = snackbar.managerCallback;
            // Show the snackbar now or queue it behind the current one
            synchronized (controller.lock) {
                // When this snackbar is already current, only its duration is updated and its
                // timeout restarted.
                if (controller.isCurrentSnackbarLocked(snackBarListener)) {
                    SnackbarManager.SnackbarRecord h = controller.currentSnackbar;
                    h.duration = duration;
                    controller.handler.removeCallbacksAndMessages(h);
                    controller.scheduleTimeoutLocked(controller.currentSnackbar);
                    return;
                }

		SnackbarManager.SnackbarRecord cur = controller.nextSnackbar;
		boolean inQ;
		// The queued record counts as this snackbar only when it holds the same callback.
		if (cur != null && snackBarListener != null && cur.callback.get() == snackBarListener) {
		    inQ = true;
		} else {
		    inQ = false;
		}

		if (inQ) {
		    controller.nextSnackbar.duration = duration;
		} else {
		    // Any other queued snackbar is replaced by this one.
		    controller.nextSnackbar = new SnackbarManager.SnackbarRecord(duration, snackBarListener);
		}

		cur = controller.currentSnackbar;
		// If there is a current snackbar and the cancel call returns true, stop here. This
		// snackbar stays queued as next.
		if (cur != null && controller.cancelSnackbarLocked(cur, 4)) {
		    return;
		}

		// With no current snackbar, or when the cancel call returns false, the queued record is
		// promoted to current and shown.
		controller.currentSnackbar = null;
		SnackbarManager.SnackbarRecord next = controller.nextSnackbar;
		if (next != null) {
		    controller.currentSnackbar = next;
		    controller.nextSnackbar = null;

		    SnackbarManager.Callback cb = next.callback.get();
		    if (cb != null) {
			cb.show();
		    } else {
			// If the record's callback is gone, nothing is shown and no snackbar is current.
			controller.currentSnackbar = null;
		    }
                }
            }
        }
    }

    public SnackbarUpdateListener(final MainActivity activity) {
        this.activity = activity;
    }
}
