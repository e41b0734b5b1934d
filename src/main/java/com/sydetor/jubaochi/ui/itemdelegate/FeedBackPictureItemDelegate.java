/*
 * Binds the photo row of the feedback screen: for items whose view type is VIEWTYPE_PICTURE it
 * fills a non-scrolling grid from the item's list of image paths through the inner
 * PhotoGridAdapter. The adapter shows one cell per photo plus a trailing add cell, up to nine
 * cells in all. A photo's delete button removes that entry from the same list the bean holds. A
 * tap on a cell is passed by its index to the SimpleCallback given to the constructor, which
 * decides what the tap means.
 */
package com.sydetor.jubaochi.ui.itemdelegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.treasurepool.R;
import com.sydetor.jubaochi.common.util.glide.ImageLoader2;
import com.sydetor.jubaochi.ui.adapter.FeedBackPictureAdapter;
import com.sydetor.jubaochi.ui.callback.ItemConverter;
import com.sydetor.jubaochi.ui.callback.SimpleCallback;
import com.sydetor.jubaochi.ui.widget.recyclerview.NoScrollGridView;

import java.util.List;

public class FeedBackPictureItemDelegate implements ItemConverter<FeedBackMultiItemBean> {
    private Context context;
    //照片列表
    private PhotoGridAdapter gridAdapter;
    private FeedBackPictureAdapter pictureAdapter;
    /**
     * Receives the grid index of each tapped cell; while fewer than nine photos are shown, an
     * index equal to the photo count is the add cell.
     */
    private SimpleCallback callback;

    public FeedBackPictureItemDelegate(Context context, SimpleCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public boolean isForViewType(FeedBackMultiItemBean item, int position) {
        return FeedBackMultiItemBean.VIEWTYPE_PICTURE == item.getViewType();
    }

    @Override
    public void convert(com.sydetor.jubaochi.ui.viewHolder.ViewHolder holder, FeedBackMultiItemBean item, int position) {
        NoScrollGridView gridView = (NoScrollGridView) holder.getView(R.id.photoGrid);

        /**
         * 填充数据
         */
        gridAdapter = new PhotoGridAdapter(context);
        // A new adapter is made on each bind over the item's own list object, so deletions made in
        // the grid change the bean's imgList directly.
        gridAdapter.setList(item.getImgList());
        gridView.setAdapter(gridAdapter);
        // Forwards only the cell index; the callback gets neither the adapter nor the list.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                callback.onCallBack(i);
            }
        });
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_feed_back_picture;
    }

    /**
     * Grid adapter over local image paths plus an add cell; setList must be given a non-null list
     * before the grid asks for its count.
     */
    public class PhotoGridAdapter extends BaseAdapter {
        private List<String> list;
        private LayoutInflater inflater;
        private boolean shape;
        private int selectedPosition = -1;

        public boolean isShape() {
            return shape;
        }

        public void setShape(boolean shape) {
            this.shape = shape;
        }

        public PhotoGridAdapter(Context mContext) {
            super();
            inflater = LayoutInflater.from(mContext);
        }

        public void setList(List<String> mList) {
            this.list = mList;
        }

        /**
         * Adds one cell for the add button, except at exactly nine photos, where it is dropped: 3
         * photos give 4 cells, 9 photos give 9 cells, and with more than nine entries the count is
         * size + 1 again.
         */
        @Override
        public int getCount() {
            if (list.size() == 9) {
                return 9;
            }
            return (list.size() + 1);
        }

        /**
         * Cells are never looked up through the adapter, because the click callback works from the
         * position alone.
         */
        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        /**
         * Decides per position whether the cell shows a photo with a delete button or the add
         * button, and binds the delete action to this position.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            GridItemHolder holder;

            // Child views are inflated and cached in a tag holder only for a new cell; a recycled
            // cell reuses its holder.
            if (convertView == null) {

                convertView = inflater.inflate(R.layout.layout_select_photo_gridview, parent, false);
                holder = new GridItemHolder();
                holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
                holder.deleteView = (ImageView) convertView.findViewById(R.id.iv_del);
                holder.addView = (ImageView) convertView.findViewById(R.id.iv_add);
                holder.imageContainer = (RelativeLayout) convertView.findViewById(R.id.rl_image);
                convertView.setTag(holder);
            } else {
                holder = (GridItemHolder) convertView.getTag();
            }
            //点击删除
            holder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes by the position this cell was last bound to; the listener is set
                    // again on every getView, so a recycled cell does not delete its earlier
                    // position. Going from nine photos to eight brings the add cell back, because
                    // getCount then returns size + 1.
                    list.remove(position);
                    notifyDataSetChanged();
                }
            });
            /**
             * 展示照片或者添加按钮
             */
            if (position == list.size()) {
                // A position equal to the photo count is the trailing add cell: with 3 photos,
                // positions 0 to 2 show images with delete buttons and position 3 shows only the
                // add icon.
                holder.addView.setVisibility(View.VISIBLE);
                holder.deleteView.setVisibility(View.GONE);
                holder.image.setVisibility(View.GONE);
                if (position == 9) {
                    holder.imageContainer.setVisibility(View.GONE);
                }
            } else {
                holder.addView.setVisibility(View.GONE);
                holder.deleteView.setVisibility(View.VISIBLE);
                holder.image.setVisibility(View.VISIBLE);
                if (list.size() > 0) {
                    // Loads the local path stored at this position into the cell's image view.
                    ImageLoader2.setLocalImageView(holder.image, list.get(position));
                }
            }
            return convertView;
        }

        /**
         * View references cached in the cell's tag so that recycled cells skip repeated
         * findViewById calls.
         */
        public class GridItemHolder {
            public ImageView image;
            public ImageView deleteView;
            public ImageView addView;
            public RelativeLayout imageContainer;
        }
    }
}
