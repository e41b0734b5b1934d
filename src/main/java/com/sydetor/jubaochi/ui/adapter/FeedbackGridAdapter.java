/*
 * Shows feedback options as grid cells, each a text label whose background and text color follow
 * the item's selected flag. The list arrives through setList after construction and is read by
 * getCount, getItem and getView without a null check, so it must be set before the grid first asks
 * for cells. Changing a selection means updating the models and having the grid redraw.
 */
package com.sydetor.jubaochi.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.treasurepool.R;
import com.sydetor.jubaochi.entity.FeedbackModel;

import java.util.List;

public class FeedbackGridAdapter extends BaseAdapter {

    private Context context;
    private List<FeedbackModel> feedbackList;

    public FeedbackGridAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<FeedbackModel> feedbackList) {
        this.feedbackList = feedbackList;
    }

    @Override
    public int getCount() {
        return feedbackList.size();
    }

    @Override
    public Object getItem(int position) {
        return feedbackList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A cell is inflated once, and its label lookup is cached in a holder stored as the view's
        // tag. Reused cells read the holder back instead of searching the view again.
        GridViewHolder holder;
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_grid_item, null);
            holder = new GridViewHolder();
            holder.label = (TextView) view.findViewById(R.id.tv_name);
            view.setTag(holder);
        } else {
            holder = (GridViewHolder) view.getTag();
        }
        // Both branches below set the background and the text color. A reused cell that showed a
        // selected item is therefore reset when it shows an unselected one.
        holder.label.setText(feedbackList.get(position).getLabel());
        //如果是选中状态
        if (feedbackList.get(position).isSelect()) {
            holder.label.setBackgroundResource(R.drawable.ic_select);
            holder.label.setTextColor(view.getResources().getColor(R.color.theme_color));
        } else {//非选中状态
            holder.label.setBackgroundResource(R.drawable.ic_nomal);
            holder.label.setTextColor(view.getResources().getColor(R.color.important_font));
        }
        return view;
    }

    class GridViewHolder {
        TextView label;
    }
}
