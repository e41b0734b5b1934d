/*
 * Shows feedback entries as question-and-answer rows, with "Q：" before the title and "A：" before
 * the content. It uses the app's CustomViewHolder as its holder type. convert casts each item to
 * Feedback before bindFeedback fills the two text views.
 */
package com.sydetor.jubaochi.ui.adapter;

import com.android.treasurepool.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydetor.jubaochi.entity.Feedback;
import com.sydetor.jubaochi.ui.viewHolder.CustomViewHolder;

import java.util.List;

public class ListAdapter extends BaseQuickAdapter<Object, CustomViewHolder> {

    public ListAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(CustomViewHolder helper, Object item) {
        bindFeedback(helper, (Feedback) item);
    }

    protected void bindFeedback(final CustomViewHolder helper, final Feedback bean) {
        helper
                .setText(R.id.tv_title, "Q："+bean.getTitle())
                .setText(R.id.tv_content, "A："+bean.getContent());
    }

}
