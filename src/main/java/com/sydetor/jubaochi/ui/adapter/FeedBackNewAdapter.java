package com.sydetor.jubaochi.ui.adapter;

import android.content.Context;

import com.sydetor.jubaochi.common.base.adapter.MultiItemTypeAdapter;
import com.sydetor.jubaochi.ui.callback.SimpleCallback;
import com.sydetor.jubaochi.ui.itemdelegate.FeedBackListItemDelegate;
import com.sydetor.jubaochi.ui.itemdelegate.FeedBackMultiItemBean;
import com.sydetor.jubaochi.ui.itemdelegate.FeedBackPictureItemDelegate;
import com.sydetor.jubaochi.ui.itemdelegate.FeedBackProblemItemDelegate;
import com.sydetor.jubaochi.ui.itemdelegate.FeedBackTypeItemDelegate;

import java.util.List;

/**
 * 意见箱的分区列表：反馈类型、问题描述、图片、常见问题，按 FeedBackMultiItemBean 的 viewType 0–3 选取分区。
 * 图片分区的点击（位置）交给 callback。
 */
public class FeedBackNewAdapter extends MultiItemTypeAdapter<FeedBackMultiItemBean> {

    public FeedBackNewAdapter(Context context, List<FeedBackMultiItemBean> datas, SimpleCallback callback) {
        super(context, datas);
        addItemViewDelegate(FeedBackMultiItemBean.VIEWTYPE_TYPE, new FeedBackTypeItemDelegate(context));
        addItemViewDelegate(FeedBackMultiItemBean.VIEWTYPE_PROBLEM, new FeedBackProblemItemDelegate(context));
        addItemViewDelegate(FeedBackMultiItemBean.VIEWTYPE_PICTURE, new FeedBackPictureItemDelegate(context, callback));
        addItemViewDelegate(FeedBackMultiItemBean.VIEWTYPE_LIST, new FeedBackListItemDelegate(context));
    }
}
