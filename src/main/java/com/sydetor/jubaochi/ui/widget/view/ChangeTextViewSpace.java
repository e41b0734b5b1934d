/*
 * Shows text with adjustable spacing by inserting a no-break space after each character whose pair
 * with the next character is not both Latin letters, then narrowing or widening each inserted
 * space with a ScaleXSpan. Every setText or setSpacing call rebuilds the spanned text from the
 * stored original, and getText returns that original rather than the displayed copy.
 */
package com.sydetor.jubaochi.ui.widget.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ChangeTextViewSpace extends TextView {

	public class SpacingConstants {
		public final static float DEFAULT_SPACING = 0F ;
	}

	private float spacing = SpacingConstants.DEFAULT_SPACING;
	private CharSequence text;

	public ChangeTextViewSpace(Context context) {
		super(context);
	}

	public ChangeTextViewSpace(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ChangeTextViewSpace(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public float getSpacing() {
		return spacing;
	}

	/**
	 * 设置间隔数值
	 */
	public void setSpacing(float spacing) {
		this.spacing = spacing;

		applySpacing();
	}

	public void setText(CharSequence text, BufferType type) {
		this.text = text;

		applySpacing();
	}

	public CharSequence getText() {
		return text;
	}

	/**
	 * For "ab中" the pair 'a','b' is all letters but 'b','中' is not, so the result is "ab", a
	 * no-break space at index 2, then "中", with one span over 2 to 3.
	 */
	private void applySpacing() {
		// Null text is treated as empty text.
		if (null == this.text)
			this.text = "";
		StringBuilder builder = new StringBuilder();
		List<Integer> spacers = new ArrayList<Integer>();
		for (int i = 0, j = i + 1; i < this.text.length();) {
			// 这里在非英文字母的情况下，字符之间添加不断行空格。
			builder.append(this.text.charAt(i));
			if (j < this.text.length()) {
				if (!isEnglish(this.text.charAt(i) + "") || !isEnglish(this.text.charAt(j) + "")) {
					spacers.add(builder.length());
					builder.append("\u00A0");
				}
			}
			i++;
			j++;
		}
		SpannableString finalText = new SpannableString(builder.toString());

		if (builder.toString().length() > 1) {
			// 于是setspan需要setSpan(...,start,end...),start为插入空格的位置，end = start + 1
			for (int i : spacers) {
				// The scale is (spacing + 1) / 10 of a normal space, so the default spacing 0
				// gives 0.1 and spacing 9 gives a full-width space.
				finalText.setSpan(new ScaleXSpan((spacing + 1) / 10),
						i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		super.setText(finalText, BufferType.SPANNABLE);
	}

	/**
	 * 验证一个字符串是否为字母
	 */
	public static boolean isEnglish(String s) {
		// The pattern allows zero letters, so an empty string also counts as English.
		return s.matches("^[a-zA-Z]*");
	}
}
