/*
 * Supplies the title row of the home list: items with view type 2 use the home title layout, and
 * convert binds no data to it. An OnCallBack can be passed to the constructor and is kept in
 * callBack. The class also acts as a click listener whose handler only reads the clicked view's
 * id.
 */
package com.sydetor.jubaochi.ui.itemdelegate;

import android.view.View;

import com.android.treasurepool.R;
import com.sydetor.jubaochi.ui.listener.ItemViewDelegate;
import com.sydetor.jubaochi.ui.viewHolder.ViewHolder;

/**
 * Description: 首页title，click 描述点击回调
 */

public class MainTitleItemDelegate implements ItemViewDelegate<MainMultiItemBean>, View.OnClickListener {

    private OnCallBack callBack;

    public MainTitleItemDelegate() {
    }

    public MainTitleItemDelegate(OnCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public boolean isForViewType(MainMultiItemBean item, int position) {
        return 2 == item.getViewType();
    }

    @Override
    public void convert(ViewHolder holder, MainMultiItemBean mainMultiItemBean, int position) {


    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_main_home_title;
    }


    public interface OnCallBack {

        void onClickCallBack(String type);
    }

}
