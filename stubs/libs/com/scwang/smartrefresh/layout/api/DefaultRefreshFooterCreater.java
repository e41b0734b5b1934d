// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api): makes the footer of every
// SmartRefreshLayout whose layout gives none.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshFooterCreater {

    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
