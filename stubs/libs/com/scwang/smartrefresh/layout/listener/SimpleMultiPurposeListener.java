// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.listener): follows the header while
// the content is dragged down and while it springs back; override what is needed.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class SimpleMultiPurposeListener {

    /**
     * The finger is pulling: percent = offset / headerHeight, offset in pixels, headerHeight the
     * offset at which letting go refreshes, extendHeight how far past that the pull may go.
     */
    public void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
    }

    /** The finger has let go and the content moves back (to headerHeight when refreshing, else to 0). */
    public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
    }
}
