/*
 * Reloads the messages for the activity's current title, then turns the spinner off as soon as
 * loadMessages returns, so the indicator does not wait on anything later.
 */
package com.welrarel.recoverdeleted;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull to refresh on one sender's messages: reloads them and stops the spinner.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final DisplayMessage activity;
    private final SwipeRefreshLayout layout;

    public RefreshListener(DisplayMessage activity, SwipeRefreshLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onRefresh() {
        activity.loadMessages(activity.title);
        layout.setRefreshing(false);
    }
}
