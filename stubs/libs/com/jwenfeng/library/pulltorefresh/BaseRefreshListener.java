// Stand-in for jwenfeng PullToRefreshLayout (com.jwenfeng.library.pulltorefresh): told when the content
// was pulled down (refresh) or pulled up at its end (load more).
package com.jwenfeng.library.pulltorefresh;

public interface BaseRefreshListener {

    void refresh();

    void loadMore();
}
