/*
 * Supplies the rows of a list of MainProcBean items. Every row is built from one shared layout,
 * and its child views are cached in a ViewHolder stored as the view's tag, so recycled rows skip
 * the lookups. The item's procType picks the row's large image and small icon: four fixed types
 * map to bundled drawables. Any other type gets a generic icon and an image file named by procImg
 * from the images folder under the SD card path. When that file is missing or empty, the image is
 * requested from the server through AsynImageLoader instead. Name, description and the sold text
 * are copied from the bean on every bind.
 */
package com.fenvofen.hiyees.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.treasurepool.R;
import com.fenvofen.hiyees.entity.MainProcBean;
import com.fenvofen.hiyees.util.AsynImageLoader;
import com.fenvofen.hiyees.util.ConstantsUtil;
import com.fenvofen.hiyees.util.PictureUtils;

import java.io.File;
import java.util.List;

public class MainListAdapter extends BaseAdapter {

    private Context context;
    private List<MainProcBean> listData;

    public MainListAdapter(Context context, List<MainProcBean> listData) {
        this.context = context;
        this.listData = listData;
    }

    @Override
    public int getItemViewType(int position) {
        // Even positions report type 0 and odd positions type 1, so position 4 gives 0 and
        // position 7 gives 1. The framework keeps one recycle pool for each of the two types
        // counted by getViewTypeCount.
        return position % 2 == 0 ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the list shows no rows instead of failing.
        return listData == null ? 0 : listData.size();
    }

    @Override
    public Object getItem(int position) {
        // The position must lie in 0..size-1, otherwise List.get throws.
        return listData == null ? null : listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id shifts whenever items are inserted or
        // removed before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        getItemViewType(position);

        ViewHolder holder;
        // Only fresh rows are inflated and searched. A recycled row reuses the holder stored with
        // setTag, so every convertView handed back here must have been created by this method.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_main_item, null);
            holder = new ViewHolder();
            holder.procImg = (ImageView) convertView.findViewById(R.id.imgProc);
            holder.ll_left_proc = (LinearLayout) convertView.findViewById(R.id.ll_left_proc);
            holder.left_proc_icon = (ImageView) convertView.findViewById(R.id.left_proc_icon);
            holder.left_proc_name = (TextView) convertView.findViewById(R.id.left_proc_name);
            holder.left_proc_desc = (TextView) convertView.findViewById(R.id.left_proc_desc);
            holder.sold_text = (TextView) convertView.findViewById(R.id.sold_text);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // equals is called on the value returned by getProcType, so a null type throws here, and
        // the match is exact and case-sensitive.
        if (listData.get(position).getProcType().equals("CAR")) {
            holder.procImg.setImageResource(R.drawable.main_car_1);
            holder.left_proc_icon.setImageResource(R.drawable.main_icon_car);
        } else if (listData.get(position).getProcType().equals("FRUIT")) {
            holder.procImg.setImageResource(R.drawable.main_fruit_1);
            holder.left_proc_icon.setImageResource(R.drawable.mian_icon_fruit);

        } else if (listData.get(position).getProcType().equals("GOODS")) {
            holder.procImg.setImageResource(R.drawable.main_goods_1);
            holder.left_proc_icon.setImageResource(R.drawable.main_icon_goods);

        } else if (listData.get(position).getProcType().equals("RESPONS")) {
            holder.procImg.setImageResource(R.drawable.main_respons);
            holder.left_proc_icon.setImageResource(R.drawable.main_icon_respons);

        } else {
        	// Types outside the four known ones build a local path from procImg and use it both
        	// for decoding and for the file check.
        	holder.left_proc_icon.setImageResource(R.drawable.main_icon_other);
        	String param = ConstantsUtil.SDCARD_PATH + "/images/" +  listData.get(position).getProcImg();
        	// The bitmap is decoded within 300 by 300 bounds before the file is checked, and it is
        	// only placed in the view when the file exists and is non-empty.
        	Bitmap bmp = PictureUtils.decodeBitmapFromSDCard(param,300, 300);
        	File f = new File(param);
        	// A missing file or a zero-length file both take the remote path below.
        	if(f.exists() && f.length() > 0)
            {
        		holder.procImg.setImageBitmap(bmp);
            }
            else
            {
            	//本地没有图片时从服务器异步加载
            	String imgUrl= "http://www.pool-host.example/TreasurePool/common/img?imgName=" + listData.get(position).getProcImg();
            	AsynImageLoader asynImageLoader = new AsynImageLoader();
            	// The loader is given the target view, the URL, a drawable resource, the image
            	// name and the same 300 by 300 bounds used for the local decode.
            	asynImageLoader.showImageAsyn(holder.procImg, imgUrl, R.drawable.main_car, listData.get(position).getProcImg(), 300, 300);
            }
        }

        // These texts are set on every bind, recycled rows included, so no text from a previous
        // item is left behind.
        holder.sold_text.setText(listData.get(position).getProcTypeNum());
        holder.left_proc_name.setText(listData.get(position).getProcName());
        holder.left_proc_desc.setText(listData.get(position).getProcDesc());
        return convertView;
    }

    /**
     * Holds the child views found once per inflated row, so later binds can reach them through the
     * tag.
     */
    public static class ViewHolder {
        public ImageView procImg;
        public LinearLayout ll_left_proc;
        public ImageView left_proc_icon;
        public TextView left_proc_name;
        public TextView left_proc_desc;
        public TextView sold_text;
    }
}
