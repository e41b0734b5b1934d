// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.entity): an item that
// tells BaseMultiItemQuickAdapter which of its registered layouts it uses.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {

    /** The view type registered with BaseMultiItemQuickAdapter.addItemType for this item. */
    int getItemType();
}
