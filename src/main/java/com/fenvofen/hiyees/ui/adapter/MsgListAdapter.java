/*
 * Binds MyMessageBean messages to rows of one layout and caches their child views in a ViewHolder
 * kept as the row's tag. The icon depends on the action type and the read flag: POLICY, SYSTEM and
 * MONEY each have a read and an unread drawable, and "1" means read. Title, content and time are
 * copied as text. The last row hides the short divider and shows the full-width one instead.
 */
package com.fenvofen.hiyees.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.treasurepool.R;
import com.fenvofen.hiyees.entity.MyMessageBean;

import java.util.List;

public class MsgListAdapter extends BaseAdapter {

    private Context context;
    private List<MyMessageBean> listData;

    public MsgListAdapter(Context context, List<MyMessageBean> listData) {
        this.context = context;
        this.listData = listData;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return listData == null ? 0 : listData.size();
    }

    @Override
    public Object getItem(int position) {
        return listData == null ? null : listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // Only a fresh row is inflated and searched. A recycled row gets its cached holder back
        // from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_msg_item, null);

            holder = new ViewHolder();
            holder.iv_msg_img = (ImageView) convertView.findViewById(R.id.iv_msg_img);
            holder.tv_msg_title = (TextView) convertView.findViewById(R.id.tv_msg_title);
            holder.tv_msg_content = (TextView) convertView.findViewById(R.id.tv_msg_content);
            holder.tv_msg_time = (TextView) convertView.findViewById(R.id.tv_msg_time);
            holder.v_msg_line = convertView.findViewById(R.id.v_msg_line);
            holder.v_msg_line_all = convertView.findViewById(R.id.v_msg_line_all);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String actionType = listData.get(position).getAction_type();
        String isReaded = listData.get(position).getIs_readed();
        // The constant is on the left of equals, so a null action type just falls through. An
        // action type other than the three leaves the icon untouched, so a recycled row keeps the
        // icon it showed last.
        if("POLICY".equals(actionType)){
        	// Only exactly "1" counts as read; null, "0" or any other value picks the unread
        	// drawable.
        	if("1".equals(isReaded)){
        		holder.iv_msg_img.setImageResource(R.drawable.policy_msg);
        	}else {
        		holder.iv_msg_img.setImageResource(R.drawable.policy_msg_no);
			}
        }else if("SYSTEM".equals(actionType)){
        	if("1".equals(isReaded)){
            	holder.iv_msg_img.setImageResource(R.drawable.system_msg);
        	}else {
        		holder.iv_msg_img.setImageResource(R.drawable.system_msg_no);
			}
        }else if("MONEY".equals(actionType)){
        	if("1".equals(isReaded)){
        		holder.iv_msg_img.setImageResource(R.drawable.money_msg);
        	}else {
        		holder.iv_msg_img.setImageResource(R.drawable.money_msg_no);
			}
        }
        
        holder.tv_msg_title.setText(listData.get(position).getTitle());
        holder.tv_msg_content.setText(listData.get(position).getMsgContent());
        holder.tv_msg_time.setText(listData.get(position).getMsg_time());
        
        // With 5 messages, only position 4 takes this branch. Both dividers are set in each branch
        // because a recycled row may carry the other state.
        if (position == listData.size()-1) {
        	holder.v_msg_line.setVisibility(View.INVISIBLE);
        	holder.v_msg_line_all.setVisibility(View.VISIBLE);
        	
        } else {
        	holder.v_msg_line.setVisibility(View.VISIBLE);
        	holder.v_msg_line_all.setVisibility(View.GONE);
        }

        return convertView;
    }

    public static class ViewHolder {
    	public ImageView iv_msg_img;
        public TextView tv_msg_title;
        public TextView tv_msg_content;
        public TextView tv_msg_time;
        public View v_msg_line;
        public View v_msg_line_all;
    }
}
