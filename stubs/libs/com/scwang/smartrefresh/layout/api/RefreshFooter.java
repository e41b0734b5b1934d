// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api): the view kept below the
// content for pulling up.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {

    View getView();

    /** colors[0] for the text, colors[1] (if given) for the background. */
    void setPrimaryColors(int... colors);
}
