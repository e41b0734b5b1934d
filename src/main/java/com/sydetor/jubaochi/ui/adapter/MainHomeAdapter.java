/*
 * Builds the home-screen list from five item delegates registered under view types 0 to 4: banner,
 * function, marquee, product list and header. The base MultiItemTypeAdapter renders each
 * MainHomeMultiItemBean with the registered delegate it selects for that item. The banner delegate
 * is also kept in a field so the host can reach it after construction through
 * getMainHomeBannerItemDelegate.
 */
package com.sydetor.jubaochi.ui.adapter;

import android.content.Context;

import com.sydetor.jubaochi.common.base.adapter.MultiItemTypeAdapter;
import com.sydetor.jubaochi.ui.activity.MainActivity;
import com.sydetor.jubaochi.ui.callback.DeleteCallback;
import com.sydetor.jubaochi.ui.itemdelegate.MainHomeBannerItemDelegate;
import com.sydetor.jubaochi.ui.itemdelegate.MainHomeFunctionItemDelegate;
import com.sydetor.jubaochi.ui.itemdelegate.MainHomeHeaderItemDelegate;
import com.sydetor.jubaochi.ui.itemdelegate.MainHomeMarqueeItemDelegate;
import com.sydetor.jubaochi.ui.itemdelegate.MainHomeMultiItemBean;
import com.sydetor.jubaochi.ui.itemdelegate.MainHomeProductListItemDelegate;

import java.util.List;

public class MainHomeAdapter extends MultiItemTypeAdapter<MainHomeMultiItemBean> {

    private MainHomeBannerItemDelegate bannerDelegate;

    public MainHomeAdapter(Context context, List<MainHomeMultiItemBean> datas, DeleteCallback deleteCallback, MainActivity activity) {
        super(context, datas);
        bannerDelegate = new MainHomeBannerItemDelegate(context);
        addItemViewDelegate(0, bannerDelegate);
        addItemViewDelegate(1, new MainHomeFunctionItemDelegate(context));
        // The marquee delegate receives the delete callback and the product-list delegate receives
        // the activity; the other delegates get only the context or nothing.
        addItemViewDelegate(2, new MainHomeMarqueeItemDelegate(deleteCallback));
        addItemViewDelegate(3, new MainHomeProductListItemDelegate(context, activity));
        addItemViewDelegate(4, new MainHomeHeaderItemDelegate());
    }

    public MainHomeBannerItemDelegate getMainHomeBannerItemDelegate() {
        return bannerDelegate;
    }
}
