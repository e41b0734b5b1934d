/*
 * Binds home-screen rows of view type 1 as a horizontal strip of function entries. Each time
 * convert runs, it builds a new layout manager and a new MainHomeFunctionAdapter from the bean's
 * intent list, then attaches a click listener. A click logs an analytics event with the position
 * and column name. It then opens the activity whose class name the entry supplies, passing along
 * the entry's H5 address and column name. If the user is not logged in and the entry's flag is
 * set, the login screen opens instead.
 */
package com.sydetor.jubaochi.ui.itemdelegate;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.treasurepool.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.common.util.analytics.AnalyticsLogger;
import com.sydetor.jubaochi.ui.activity.LoginNewActivity;
import com.sydetor.jubaochi.ui.adapter.MainHomeFunctionAdapter;
import com.sydetor.jubaochi.ui.callback.ItemConverter;
import com.sydetor.jubaochi.ui.viewHolder.ViewHolder;
import com.sydetor.jubaochi.ui.widget.recyclerview.WrapContentLinearLayoutManager;

public class MainHomeFunctionItemDelegate implements ItemConverter<MainHomeMultiItemBean> {
    /**
     * Reassigned on every convert call, so it refers only to the adapter of the row bound most
     * recently.
     */
    private MainHomeFunctionAdapter functionAdapter;
    /**
     * Used to build the layout manager and to start activities; the no-arg constructor leaves it
     * null.
     */
    private Context context;

    public MainHomeFunctionItemDelegate() {

    }

    public MainHomeFunctionItemDelegate(Context context) {
        this.context = context;
    }

    @Override
    public boolean isForViewType(MainHomeMultiItemBean item, int position) {
        return 1 == item.getViewType();
    }

    @Override
    public void convert(ViewHolder holder, final MainHomeMultiItemBean bean, int position) {
        RecyclerView mRecyclerView = holder.getView(R.id.recycler_view);

        // The horizontal orientation with reverseLayout false lays the entries out left to right.
        LinearLayoutManager layoutmanager1 = new WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        layoutmanager1.setSmoothScrollbarEnabled(true);
        layoutmanager1.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(layoutmanager1);
        // Turning off nested scrolling leaves scroll gestures to the outer scrolling container, so
        // this strip scrolls only sideways inside it.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        functionAdapter = new MainHomeFunctionAdapter(R.layout.item_main_home_function, bean.getIntentList());

        mRecyclerView.setAdapter(functionAdapter);


        functionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Checks that the list is neither null nor empty before indexing it by the clicked
                // position.
                if (ObjectUtils.isNotEmpty(bean.getIntentList())) {
                    // The entry supplies a fully qualified activity class name, which is resolved
                    // by reflection below.
                    String ca = bean.getIntentList().get(position).getPackageAndroidUrl();

                    //首页原生跳转埋点
                    AnalyticsLogger.postFunctionMainLog(position, bean.getIntentList().get(position).getColumnName());

                    // A logged-in user always goes to the target screen; a logged-out user goes to
                    // login only when the entry's flag is true, and to the target otherwise.
                    if (AppData.getInstance().isLogin()) {
                        try {
                            // If the name matches no class, Class.forName throws
                            // ClassNotFoundException; it is caught and printed, so the tap opens
                            // nothing.
                            Class cls = Class.forName(ca);
                            Intent intent = new Intent(context, cls);
                            // The keys loadUrl and titleStr carry the entry's H5 address and
                            // column name to the started activity.
                            intent.putExtra("loadUrl", bean.getIntentList().get(position).getH5Url());   // 标题h5地址
                            intent.putExtra("titleStr", bean.getIntentList().get(position).getColumnName());  // 标题值
                            context.startActivity(intent);
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A true flag means the entry needs a login before it can open.
                        if (bean.getIntentList().get(position).isFlag()) {
                            context.startActivity(new Intent(context, LoginNewActivity.class));
                        } else {
                            try {
                                Class cls = Class.forName(ca);
                                Intent intent = new Intent(context, cls);
                                intent.putExtra("loadUrl", bean.getIntentList().get(position).getH5Url());   // 标题h5地址
                                intent.putExtra("titleStr", bean.getIntentList().get(position).getColumnName());// 标题值
                                context.startActivity(intent);
                            } catch (ClassNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        });
    }


    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_main_home_function_list;
    }
}
