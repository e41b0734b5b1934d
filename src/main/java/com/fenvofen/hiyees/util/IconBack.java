/*
 * Sets the back icon on the current screen and makes its surrounding layout finish the activity
 * when tapped.
 */
package com.fenvofen.hiyees.util;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.treasurepool.R;

public class IconBack {
    public static void bcak(final Activity activity) {
        ImageView icon_back = (ImageView) activity.findViewById(R.id.icon_back);
        LinearLayout layout = (LinearLayout) activity.findViewById(R.id.icon_linear);
        icon_back.setBackgroundResource(R.drawable.icon_back);
        // The click is attached to the wider layout, not the icon, so the whole row acts as the
        // back button.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }
}
