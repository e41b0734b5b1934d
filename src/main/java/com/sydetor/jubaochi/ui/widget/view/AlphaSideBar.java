/*
 * Draws a vertical column of 27 index letters, A to Z then '#', and turns touches on it into list
 * jumps. Each down or move event maps the touch height to a letter slot and reports that letter to
 * the listener. It then asks the attached ListView's adapter, unwrapped from any header wrapper,
 * for that letter's row and selects it. The listener and the ListView must both be set before the
 * first touch.
 */
package com.sydetor.jubaochi.ui.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.sydetor.jubaochi.common.util.DensityUtil;

/**
 * 侧边A到Z等字母滑动选择控件
 */
public class AlphaSideBar extends View {
    /**
     * Order matters: a letter's array index is also the section number passed to a SectionIndexer.
     */
    private char[] letters;

    private int touchIndex = 0;
    private ListView listView;

    private int height = 0;

    private TextView textView;

    private int lastIndex = -1;

    public AlphaSideBar(Context context) {
        super(context);
        initLetters();
    }

    public AlphaSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLetters();
    }

    public AlphaSideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLetters();
    }

    private void initLetters() {
        letters = new char[]{'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I',
                'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T',
                'U', 'V', 'W', 'X', 'Y', 'Z', '#'};

    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        int y = (int) event.getY();
        if (this.height <= 0) {
            this.height = getHeight();
        }
        // Each letter owns an equal slot of height / 27 pixels, integer-divided; with a height of
        // 540 a slot is 20 pixels, so y = 105 gives index 5, 'F'.
        int index = y / (this.height / letters.length);
        // Dragging above or below the bar gives an index outside the array, so it is clamped to
        // the first or last letter.
        if (index >= letters.length) {
            index = letters.length - 1;
        } else if (index < 0) {
            index = 0;
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            ListAdapter adapter = listView.getAdapter();
            this.alphaChangedListener.OnAlphaChanged(letters[index] + "", index);

            if (adapter != null) {
                if (adapter instanceof HeaderViewListAdapter) {
                    adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
                }
                int position = -1;
                if (adapter instanceof SectionIndexer) {
                    position = ((SectionIndexer) adapter).getPositionForSection(index);
                } else if (adapter instanceof AlphaIndexer) {
                    position = ((AlphaIndexer) adapter).getPositionForAlpha(letters[index]);
                }

                // -1 means no row was found, or the adapter implements neither indexer, so the
                // list stays where it is.
                if (position == -1) {
                    return true;
                }

                // Adapter positions exclude header rows, so the header count is added to reach the
                // matching ListView row.
                this.listView.setSelection(position + this.listView.getHeaderViewsCount());
            }
        }
        // Consuming every event keeps the following move events coming to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = new Paint();
        paint.setTextSize(DensityUtil.dp2px(16.0F));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.parseColor("#057afb"));
        paint.setAntiAlias(true);

        float x, y;
        this.height = getHeight();
        for (int i = 0; i < letters.length; i++) {
            x = getWidth() / 2;
            // Letter i sits on the bottom of its slot, slot * (i + 1); with a 540 pixel height 'A'
            // is drawn on y = 20 and '#' on y = 540.
            y = getHeight() / letters.length * i + getHeight() / letters.length;
            canvas.drawText(String.valueOf(letters[i]), x, y, paint);
        }

        super.onDraw(canvas);
    }

    private OnAlphaChangedListener alphaChangedListener;

    public void setOnAlphaChangedListener(OnAlphaChangedListener listener) {
        this.alphaChangedListener = listener;
    }

    //字母变化接口
    public interface OnAlphaChangedListener {
        void OnAlphaChanged(String s, int index);
    }

    //字母索引接口
    public interface AlphaIndexer {
        /**
         * Lets an adapter without sections map a letter, or '#', straight to a row; -1 means no
         * match.
         */
        public int getPositionForAlpha(char c);
    }
}
