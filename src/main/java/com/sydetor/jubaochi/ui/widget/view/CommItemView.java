/*
 * A row-style item inflated from comm_item_view that shows an icon, a title, a content text, a
 * remind text and a point-out view. The two-argument constructor inflates the layout and reads the
 * XML attributes into fields. onFinishInflate then binds those fields to the child views and keeps
 * the remind text and point-out views for the two setters, which work only after inflation has
 * finished.
 */
package com.sydetor.jubaochi.ui.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.treasurepool.R;

public class CommItemView extends LinearLayout {

    private String text;
    private String title;
    private String remindTxt;
    private Drawable icon;
    private boolean showPointOut;
    private TextView remindText;
    private View pointOutView;


    public CommItemView(Context context) {
        super(context);
    }

    public CommItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.comm_item_view, this, true);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommItemView);
        // Attributes are read by their position in the CommItemView styleable: 0 icon, 1 text, 2
        // point-out flag, 3 remind text, 4 title.
        title = ta.getString(4);
        text = ta.getString(1);
        remindTxt = ta.getString(3);
        icon = ta.getDrawable(0);
        showPointOut = ta.getBoolean(2, false);
        ta.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ImageView iconImage = (ImageView) findViewById(R.id.item_image);
        TextView titleText = (TextView) findViewById(R.id.item_title);
        TextView contentText = (TextView) findViewById(R.id.item_text);
        remindText = (TextView) findViewById(R.id.remind_text);
        pointOutView = findViewById(R.id.point_out);

        iconImage.setImageDrawable(icon);
        contentText.setText(text);
        titleText.setText(title);
        remindText.setText(remindTxt);
        // Without the attribute the flag defaults to false, so the point-out view starts gone.
        pointOutView.setVisibility(showPointOut ? VISIBLE : GONE);
    }

    /**
     * The Boolean is unboxed, so a null argument throws a NullPointerException.
     */
    public void setShowPointOut(Boolean showPointOut) {
        pointOutView.setVisibility(showPointOut ? VISIBLE : GONE);
    }

    public void setRemindTxt(String remindTxt){
        remindText.setText(remindTxt);
    }
}
