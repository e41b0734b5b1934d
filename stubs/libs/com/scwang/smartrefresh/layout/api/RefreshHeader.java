// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api): the view shown above the
// content while it is pulled down and while it refreshes.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {

    int STATE_PULL_DOWN = 1;
    int STATE_RELEASE_TO_REFRESH = 2;
    int STATE_REFRESHING = 3;
    int STATE_FINISHED = 4;

    View getView();

    /** colors[0] for the text, colors[1] (if given) for the background. */
    void setPrimaryColors(int... colors);

    /** One of the STATE_ constants. */
    void onStateChanged(int state);
}
