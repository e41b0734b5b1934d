/*
 * Four position callbacks; onModifyBack is overloaded for one or two int positions.
 */
package com.sydetor.jubaochi.ui.listener;

public interface OnDeleteClickCallBack {
    void onDeleteCallBack(int position);

    void DeleteAll(int positiona);

    void onModifyBack(int position);

    void onModifyBack(int position1,int position2);

}
