/*
 * Binds declaration records into rows showing policy number, amount, creation date and a fixed
 * completion status. It forwards taps on the update and download controls to a DeclareListener.
 * convert casts each item to DecalreDetailBean and hands it to bindDeclare. Both click handlers
 * capture the bean, read the row position only when tapped, and drop taps that
 * AppUtils.isFastDoubleClick reports as too quick.
 */
package com.sydetor.jubaochi.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.treasurepool.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydetor.jubaochi.common.util.AppUtils;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.common.util.TimeUtil;
import com.sydetor.jubaochi.entity.DecalreDetailBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class InsureNpDetailDeclareAdapter extends BaseQuickAdapter {

    private DeclareListener listener;

    /**
     * Only this constructor sets the listener. With the other constructors it stays null, and
     * update and download taps are then ignored.
     */
    public InsureNpDetailDeclareAdapter(int layoutResId, @Nullable List<DecalreDetailBean> data, DeclareListener listener) {
        super(layoutResId, data);
        this.listener = listener;
    }

    public InsureNpDetailDeclareAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    public InsureNpDetailDeclareAdapter(@Nullable List data) {
        super(data);
    }

    public InsureNpDetailDeclareAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindDeclare(helper, (DecalreDetailBean) item);
    }

    protected void bindDeclare(final BaseViewHolder helper, final DecalreDetailBean bean) {
        helper.setText(R.id.txt_declare_no, bean.getPolicyNo());
        helper.setText(R.id.txt_content_view1, bean.getPolicyAmount());
        try {
            // The creation time is parsed as "yyyy-MM-dd HH:mm:ss" and reformatted to
            // "yyyy-MM-dd", so the hours, minutes and seconds are not displayed.
            Date date = TimeUtil.string2Date(bean.getCreateTime(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()));
            helper.setText(R.id.txt_insure_time, TimeUtil.date2String(date, new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault())));
        } catch (Exception e) {
            // If parsing or formatting throws, the raw creation-time string is shown instead, so
            // the date field is still filled.
            e.printStackTrace();
            helper.setText(R.id.txt_insure_time, bean.getCreateTime());
        }

        // Every row gets the same status text, which means "declaration completed".
        helper.setText(R.id.txtx_declare_status, "申报完成");

        helper.setOnClickListener(R.id.txt_declare_update, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AppUtils.isFastDoubleClick()) {
                    if (ObjectUtils.isNotEmpty(listener)) {
                        // The position is read at tap time rather than bind time, so it reflects
                        // inserts or removals made after binding; for a row being removed it can
                        // be RecyclerView.NO_POSITION.
                        listener.onDeclareUpdate(bean, helper.getAdapterPosition());
                    }
                }
            }
        });

        // The download label and progress image are looked up once and handed to the listener, so
        // it can change this row's text and image directly.
        final TextView txtDownloadDeclare = (TextView) helper.getView(R.id.txt_download_declare);
        final ImageView imageProgress = (ImageView) helper.getView(R.id.image_progress);
        helper.setOnClickListener(R.id.download_declare, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AppUtils.isFastDoubleClick()) {
                    if (ObjectUtils.isNotEmpty(listener)) {
                        listener.onDeclareDownload(bean, helper.getAdapterPosition(), txtDownloadDeclare, imageProgress);
                    }
                }
            }
        });
    }

    /**
     * Callbacks for the two row actions; each receives the bound bean and the row's position at
     * tap time.
     */
    public interface DeclareListener {

        void onDeclareUpdate(DecalreDetailBean orderInsureBean, int position);

        void onDeclareDownload(DecalreDetailBean orderInsureBean, int position, TextView textView, ImageView imageView);
    }
}
