/*
 * Lists insurance companies, one row per entry, with the short name and a logo loaded from the
 * entry's URL. The constructor keeps the list it is given, and a null list counts as empty.
 * getView reuses rows through a holder kept in the view's tag.
 */
package com.sydetor.jubaochi.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.treasurepool.R;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.common.util.glide.ImageLoader2;
import com.sydetor.jubaochi.entity.InvoiceInsureCompanyBean;

import java.util.List;

public class InsuranceCompanyAdapter extends BaseAdapter {

    private Context context;
    private List<InvoiceInsureCompanyBean> companies;

    public InsuranceCompanyAdapter(Context context, List<InvoiceInsureCompanyBean> companies) {
        this.context = context;
        this.companies = companies;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so the list view never calls getView or getItem.
        if (companies == null) return 0;
        return companies.size();
    }

    @Override
    public Object getItem(int position) {
        // This returns null only when there is no list; otherwise an out-of-range position throws
        // from List.get.
        if (companies == null) return null;
        return companies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder2 holder2;
        View v = convertView;
        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.item_insurance_company_dialog, null);
            holder2 = new ViewHolder2();
            holder2.nameView = (TextView) v.findViewById(R.id.txt_company_name);
            holder2.logoView = (ImageView) v.findViewById(R.id.image_view);
            v.setTag(holder2);
        } else {
            holder2 = (ViewHolder2) v.getTag();
        }

        // An empty short name writes an empty string rather than leaving the text as it is. A
        // reused row therefore never keeps the previous company's name.
        if (ObjectUtils.isNotEmpty(companies.get(position).getShortName()))
            holder2.nameView.setText(companies.get(position).getShortName());
        else
            holder2.nameView.setText("");
        // The logo is requested for every row, including reused ones, so the image view always
        // gets the current company's URL.
        ImageLoader2.setNetImageView(holder2.logoView, companies.get(position).getLogoUrl());
        return v;
    }

    public static class ViewHolder2 {
        public TextView nameView;
        public ImageView logoView;
    }
}
