package com.selnodex.view.refresh;

/**
 * Callbacks of TwinklingRefreshLayout; override the ones needed.
 */
public abstract class RefreshListenerAdapter {

    /**
     * A refresh started (pull-down released or startRefresh()); call finishRefreshing() when done.
     */
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    /**
     * A load-more started (pull-up released at the end); call finishLoadmore() when done.
     */
    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
