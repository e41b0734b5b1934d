/*
 * Declares how swipe items are tracked as open by position and by layout, how the others are
 * closed, and how the mode is read or set.
 */
package com.elvodex.widget;

import java.util.List;

public interface SwipeItemMangerInterface {

	abstract void openItem(int position);

	abstract void closeItem(int position);

	abstract void closeAllExcept(SwipeLayout layout);

	abstract List<Integer> getOpenItems();

	abstract List<SwipeLayout> getOpenLayouts();

	abstract void removeShownLayouts(SwipeLayout layout);

	abstract boolean isOpen(int position);

	abstract SwipeItemMangerImpl.Mode getMode();

	abstract void setMode(SwipeItemMangerImpl.Mode mode);

}
