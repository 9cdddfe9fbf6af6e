/*
 * Pulling down reloads the fragment's media; the load is synchronous, so the spinner can stop
 * straight after it.
 */
package app.status;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class PostsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final PostsFragment fragment;

    public PostsRefreshListener(PostsFragment fragment) {

        this.fragment = fragment;

    }

    @Override
    public final void onRefresh() {

       fragment.loadMedia();
       fragment.swipeRefresh.setRefreshing(false);

    }

}
