/*
 * Binds home rows of view type 2 as a scrolling text marquee with a close icon. convert starts the
 * MarqueeView with the bean's tips and wires the close icon. A tap on the icon reports this row's
 * position through DeleteCallback, so the owner can act on that position.
 */
package com.sydetor.jubaochi.ui.itemdelegate;

import android.view.View;
import android.widget.ImageView;

import com.android.treasurepool.R;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.ui.callback.DeleteCallback;
import com.sydetor.jubaochi.ui.callback.ItemConverter;
import com.sydetor.jubaochi.ui.viewHolder.ViewHolder;
import com.sydetor.jubaochi.ui.widget.view.MarqueeView;

public class MainHomeMarqueeItemDelegate implements ItemConverter<MainHomeMultiItemBean> {

    /**
     * Set only by the one-argument constructor; the no-arg constructor leaves it null.
     */
    private DeleteCallback deleteCallback;

    public MainHomeMarqueeItemDelegate() {

    }

    public MainHomeMarqueeItemDelegate(DeleteCallback deleteCallback) {
        this.deleteCallback = deleteCallback;
    }

    @Override
    public boolean isForViewType(MainHomeMultiItemBean item, int position) {
        return 2 == item.getViewType();
    }

    @Override
    public void convert(ViewHolder holder, final MainHomeMultiItemBean mainMultiItemBean, final int position) {
        MarqueeView marqueeView = holder.getView(R.id.marqueeView);
        ImageView imageView = holder.getView(R.id.image_close);

        if (ObjectUtils.isNotEmpty(mainMultiItemBean.getMargueeTigs())) {
            // A single tip goes to startWithText and two or more go to startWithList. With a null
            // or empty list, the marquee is not started at all.
            if (mainMultiItemBean.getMargueeTigs().size() == 1) {
                marqueeView.startWithText(mainMultiItemBean.getMargueeTigs().get(0));
            } else {
                marqueeView.startWithList(mainMultiItemBean.getMargueeTigs());
            }
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the position that was captured when this row was bound.
                deleteCallback.onDelete(position);
            }
        });
    }


    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_main_home_marquee;
    }
}
