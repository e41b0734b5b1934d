/*
 * Builds a banner page's view, then binds one item and its data index.
 */
package com.sydetor.jubaochi.ui.widget.banner;

import android.content.Context;
import android.view.View;

public interface ViewHolder2<T> {
    View createView(Context context);

    void onBind(Context context, int position, T data);
}
