/*
 * Supplies a fresh ViewHolder2; Banner asks for one per page it builds.
 */
package com.sydetor.jubaochi.ui.widget.banner;

public interface ViewHolderCreator<VH extends ViewHolder2> {
    VH createViewHolder();
}
