/*
 * Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout 1.x, not served by
 * Maven): the refresh layout interface, with the calls the app makes plus autoRefresh and
 * autoLoadMore, which start a refresh or a load-more as a pull does.
 */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    /** Whether the content moves down with the pull. */
    RefreshLayout setEnableHeaderTranslationContent(boolean enabled);

    /** Turns load-more on or off; turning it on also clears a previous "no more data". */
    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMore(boolean success);

    /** Ends the load-more and blocks further ones until setEnableLoadMore(true). */
    RefreshLayout finishLoadMoreWithNoMoreData();

    /** Starts a refresh as a pull down does; false when one is already running. */
    boolean autoRefresh();

    /** Starts a load-more as a pull up does; false when it is off, blocked or running. */
    boolean autoLoadMore();
}
