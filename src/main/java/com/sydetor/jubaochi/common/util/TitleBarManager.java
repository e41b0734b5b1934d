/*
 * Keeps one shared reference to a title bar view and fills in its title, background, and left and
 * right buttons by looking up fixed child ids inside it. Callers must call bindTopView before any
 * setter, since every setter dereferences the bound view, and unBindTopView clears it. getInstance
 * creates the single instance on first call. The three setLeftView forms differ in their click
 * behaviour: none, finishing the activity, or starting an intent and otherwise finishing.
 */
package com.sydetor.jubaochi.common.util;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.treasurepool.R;

/**
 * TopTitle Helper
 * 
 */
public class TitleBarManager {
    /**
     * Static, so every caller shares the same bound view, which stays referenced until
     * unBindTopView is called.
     */
    private static TitleBarManager instance;

    private View topView;

    private TitleBarManager() {
    }

    public static TitleBarManager getInstance() {
        if (TitleBarManager.instance == null) {
            TitleBarManager.instance = new TitleBarManager();
        }
        return TitleBarManager.instance;
    }

    /**
     * bind top view
     */
    public void bindTopView(View view) {
        this.topView = view;
    }

    /**
     * unBind top view;
     */
    public void unBindTopView() {
        this.topView = null;
    }

    /**
     * set top title
     */
    public void setTopTitle(String Title, int color) {
        // The title takes focus after its text is set; color is a color value passed to
        // setTextColor, not a resource id.
        TextView findViewById = (TextView)topView.findViewById(R.id.topTitle);
        findViewById.setText(Title);
        findViewById.setFocusable(true);
        findViewById.requestFocus();
        findViewById.setTextColor(color);
    }

    /**
     * set top background view
     */
    public View setBgView(Activity activity, int resId) {
        // resId is handed to setBackgroundColor, so it is used as a color value rather than looked
        // up as a resource.
        View view = topView.findViewById(R.id.id_title_bg);
        view.setBackgroundColor(resId);
        return view;
    }

    /**
     * set top right button
     */
    public View setRightView(int resId, String text,int color,String remindText) {
        View view = topView.findViewById(R.id.id_title_right);
        TextView findViewById = (TextView)topView.findViewById(R.id.right_button);
        TextView reminder = (TextView)topView.findViewById(R.id.remind_button);
        // The right area is hidden when there is neither a positive drawable id nor text, e.g. (0,
        // "") makes it invisible; text and remindText must be non-null because their lengths are
        // read.
        if (resId <= 0 && text.length() == 0) {
            view.setVisibility(View.INVISIBLE);
        } else {
            if (resId > 0) {
                findViewById.setBackgroundResource(resId);
            }
            if (text.length() > 0) {
                findViewById.setText(text);
                findViewById.setTextColor(color);
            }
        }
        // The reminder badge depends only on remindText, whatever the button shows.
        if (remindText.length() > 0) {
            reminder.setVisibility(View.VISIBLE);
        }else{
            reminder.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * set top left button
     */
    public View setLeftView(int resId, String text) {
        View view = topView.findViewById(R.id.icon_linear);
        TextView findViewById = (TextView)topView.findViewById(R.id.left_button);
        ImageView icon_back = (ImageView)topView.findViewById(R.id.icon_back);
        // The back icon takes resId as its background before any check, and an id of 0 clears its
        // background.
        icon_back.setBackgroundResource(resId);
        if (resId <= 0 && text.length() == 0) {
            view.setVisibility(View.INVISIBLE);
        } else {
            if (resId > 0) {
                findViewById.setBackgroundResource(resId);
            }
            if (text.length() > 0) {
                findViewById.setText(text);
            }
        }
        return view;
    }

    /**
     * set top left button
     */
    public View setLeftView(Activity activity, int resId, String text) {
        final Activity finalActivity = activity;
        View view = topView.findViewById(R.id.icon_linear);
        TextView findViewById = (TextView)topView.findViewById(R.id.left_button);

        if (resId <= 0 && text.length() == 0) {
            view.setVisibility(View.INVISIBLE);
        } else {
            if (resId > 0) {
                findViewById.setBackgroundResource(resId);
            }
            if (text.length() > 0) {
                findViewById.setText(text);
            }
        }
        // Clicking the left area finishes the given activity, whatever resId and text are.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalActivity.finish();
            }
        });
        return view;
    }

    /**
     * set top left button
     */
    public View setLeftView(Activity activity, int resId, String text, Intent intent) {
        final Activity finalActivity = activity;
        final Intent finalIntent = intent;
        View view = topView.findViewById(R.id.icon_linear);
        TextView findViewById = (TextView)topView.findViewById(R.id.left_button);

        if (resId <= 0 && text.length() == 0) {
            view.setVisibility(View.INVISIBLE);
        } else {
            if (resId > 0) {
                findViewById.setBackgroundResource(resId);
            }
            if (text.length() > 0) {
                findViewById.setText(text);
            }
        }
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A non-null intent starts another activity and leaves this one open; a null
                // intent finishes it, as the three-argument form does.
                if (finalIntent != null) {
                    finalActivity.startActivity(finalIntent);

                } else {
                    finalActivity.finish();
                }
            }
        });

        return view;
    }
    
    
    /**
     * set view
     */
    public void setView(View targetView,int width,int height){
        // The view must already have layout params; width and height are passed through
        // DensityUtil.dp2px before being set.
        ViewGroup.LayoutParams layoutParams = targetView.getLayoutParams();
        layoutParams.width = DensityUtil.dp2px(width);
        layoutParams.height = DensityUtil.dp2px(height);
        targetView.setLayoutParams(layoutParams);
    }
}
