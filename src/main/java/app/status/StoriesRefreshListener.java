/*
 * Swipe-to-refresh handler for StoriesFragment: it reloads the media and then stops the refresh
 * indicator.
 */
package app.status;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class StoriesRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final StoriesFragment fragment;

    public StoriesRefreshListener(StoriesFragment fragment) {

        this.fragment = fragment;

    }

    @Override
    public final void onRefresh() {

       fragment.loadMedia();
       // Turned off as soon as loadMedia returns.
       fragment.swipeRefresh.setRefreshing(false);

    }

}
