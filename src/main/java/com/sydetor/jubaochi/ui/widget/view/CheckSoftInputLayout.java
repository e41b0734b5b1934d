/*
 * A FrameLayout that passes each size change, after the usual handling, to one optional resize
 * listener with the new and old width and height, so a caller can react when the layout shrinks or
 * grows.
 */
package com.sydetor.jubaochi.ui.widget.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CheckSoftInputLayout extends FrameLayout
{
	private OnResizeListener resizeListener;

	public CheckSoftInputLayout(Context context)
	{
		super(context);
	}

	public CheckSoftInputLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public CheckSoftInputLayout(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public CheckSoftInputLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);

		if (resizeListener != null)
		{
			resizeListener.onResize(w, h, oldw, oldh);
		}
	}

	/**
	 * Replaces any earlier listener; null stops the notifications.
	 */
	public void setOnResizeListener(OnResizeListener l)
	{
		this.resizeListener = l;
	}

	public interface OnResizeListener
	{
		/**
		 * On the first layout after the view is attached, the old width and height are 0.
		 */
		void onResize(int newWidth, int newHeight, int oldWidth, int oldHeight);
	}
}
