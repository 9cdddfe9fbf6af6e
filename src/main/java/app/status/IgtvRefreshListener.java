/*
 * Reloads the given fragment on each pull-down; loadMedia finishes synchronously, so the spinner
 * is switched off right after it returns.
 */
package app.status;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class IgtvRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final IgtvFragment fragment;

    public IgtvRefreshListener(IgtvFragment fragment) {

        this.fragment = fragment;

    }

    @Override
    public final void onRefresh() {

        fragment.loadMedia();
        fragment.swipeRefresh.setRefreshing(false);

    }

}
