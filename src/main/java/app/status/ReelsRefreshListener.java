/*
 * Each pull-down reloads the fragment; because loading is synchronous, the spinner is stopped as
 * soon as it returns.
 */
package app.status;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class ReelsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ReelsFragment fragment;

    public ReelsRefreshListener(ReelsFragment fragment) {

        this.fragment = fragment;

    }

    @Override
    public final void onRefresh() {

        fragment.loadMedia();
        fragment.swipeRefresh.setRefreshing(false);

    }

}
