// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api): the refresh container as
// seen by listeners and header/footer creators.
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

public interface RefreshLayout {

    /** The container view itself. */
    ViewGroup getLayout();

    /** Colours (resource ids) handed to the header and footer: the first for text, the second for the background. */
    RefreshLayout setPrimaryColorsId(int... primaryColorId);

    /** Ends a running refresh and lets the content slide back. */
    RefreshLayout finishRefresh();
}
