/*
 * Feeds each touch on a RecyclerView to a gesture detector. For a single tap or long press, it
 * finds the row view under the touch point, then that row's ViewHolder, and passes it to the
 * matching callback.
 */
package com.sydetor.jubaochi.ui.widget.recyclerview;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Item taps for a RecyclerView: a single tap on a row calls onItemClick with that row's holder,
 * a long press calls onItemLongClick (nothing by default).
 */
public abstract class OnRecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    private final GestureDetectorCompat gestureDetector;
    private final RecyclerView recyclerView;

    public OnRecyclerItemClickListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        gestureDetector = new GestureDetectorCompat(recyclerView.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        // Null when the tap falls between rows or below the last one; then no
                        // callback runs.
                        View child = OnRecyclerItemClickListener.this.recyclerView.findChildViewUnder(e.getX(), e.getY());
                        if (child != null) {
                            onItemClick(OnRecyclerItemClickListener.this.recyclerView.getChildViewHolder(child));
                        }
                        return true;
                    }

                    @Override
                    public void onLongPress(MotionEvent e) {
                        View child = OnRecyclerItemClickListener.this.recyclerView.findChildViewUnder(e.getX(), e.getY());
                        if (child != null) {
                            onItemLongClick(OnRecyclerItemClickListener.this.recyclerView.getChildViewHolder(child));
                        }
                    }
                });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        // Only watches: returning false leaves scrolling and the rows' own touch handling to the
        // RecyclerView.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
    }

    /**
     * Nothing to reset, since the touch stream is never taken over.
     */
    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    /**
     * Receives the holder of the tapped row.
     */
    public abstract void onItemClick(RecyclerView.ViewHolder vh);

    /**
     * Empty, so subclasses override it only when they need long presses.
     */
    public void onItemLongClick(RecyclerView.ViewHolder vh) {
    }
}
