/*
 * Maps an adapter position to the resource id of its swipe layout.
 */
package com.elvodex.widget;

public  interface SwipeAdapterInterface {
	public int getSwipeLayoutResourceId(int position);
}
