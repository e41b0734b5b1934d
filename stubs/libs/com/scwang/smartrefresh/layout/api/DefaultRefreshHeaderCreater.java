// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api): makes the header of every
// SmartRefreshLayout whose layout gives none.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreater {

    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
