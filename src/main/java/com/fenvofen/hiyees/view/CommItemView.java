/*
 * A compound row widget that inflates its own layout into itself. It takes a title, info text,
 * icon and arrow visibility from XML attributes in the constructor. It writes them into its child
 * views once inflation finishes.
 */
package com.fenvofen.hiyees.view;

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

public class CommItemView extends LinearLayout{
	private String title;//标题
	private String info;//具体信息
	private Drawable icon;//图片
	private View point_out;//箭头点击区域
	private boolean showPointOut;//是否显示箭头
	public CommItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Passing attachToRoot true adds the layout's children to this LinearLayout, so the later
		// findViewById calls look them up here.
		LayoutInflater.from(context).inflate(R.layout.comm_item_view, this, true);
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommItemView);
		title = typedArray.getString(R.styleable.CommItemView_title);
		info = typedArray.getString(R.styleable.CommItemView_info);
		icon = typedArray.getDrawable(R.styleable.CommItemView_comm_icon);
		// The arrow stays hidden when the attribute is absent.
		showPointOut = typedArray.getBoolean(R.styleable.CommItemView_show_point_out, false);
		typedArray.recycle();
	}
	/**
	 * This constructor neither inflates the layout nor reads attributes.
	 */
	public CommItemView(Context context) {
		super(context);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		ImageView imgView = (ImageView)this.findViewById(R.id.item_image);
		TextView item_title = (TextView)this.findViewById(R.id.item_title);
		TextView item_text = (TextView)this.findViewById(R.id.item_text);
		point_out = this.findViewById(R.id.point_out);
		imgView.setImageDrawable(icon);
		item_text.setText(info);
		item_title.setText(title);
		point_out.setVisibility(showPointOut?VISIBLE:GONE);
	}
	/**
	 * point_out is assigned only in onFinishInflate. The Boolean is unboxed, so passing null
	 * throws NullPointerException.
	 */
	public void setShowPointOut(Boolean is){
		point_out.setVisibility(is?VISIBLE:GONE);
	}
}
