/*
 * Declares delete, modify and delete-all callbacks keyed by an int position.
 */
package com.sydetor.jubaochi.ui.callback;

public interface DeleteModifyCallback {

    void onDeleteCallBack(int pos);

    void onModifyBack(int pos);

    /**
     * This overload also passes an int type.
     */
    void onModifyBack(int pos, int type);

    void DeleteAll(int pos);
}
