/*
 * Shows a paged list of activity entries in a RecyclerView with pull-to-refresh and load-more. The
 * page index prePosition is sent as a string to PrefecturePresenter.loadPre. Results come back
 * through getPreList, which appends them to prefectureList, the list PreAdapter reads for every
 * row. refresh resets to page 0 and empties the list, while loadMore asks for the next page, and
 * tapping a row opens AcDetailsActivity with that entry's id and status. getPreList uses
 * preAdapter and prefecture_refresh, so initView and initData must have set them before the first
 * response arrives.
 */
package com.fenvofen.hiyees.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.treasurepool.BaseActivity;
import com.android.treasurepool.R;
import com.fenvofen.hiyees.entity.ActivityPrefecture;
import com.fenvofen.hiyees.entity.ResultModel;
import com.fenvofen.hiyees.entity.ResultModelAction;
import com.fenvofen.hiyees.presenter.PrefecturePresenter;
import com.fenvofen.hiyees.util.IconBack;
import com.fenvofen.hiyees.view.PrefectureView;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class PrefectureActivity extends BaseActivity implements PrefectureView, BaseRefreshListener {
    private PrefecturePresenter presenter;
    private TextView topTitle;
    private PullToRefreshLayout prefecture_refresh;
    private RecyclerView prefecture_list;
    /**
     * Shared by the adapter and getPreList; it holds every page loaded since the last refresh, in
     * arrival order, with no duplicate check.
     */
    private List<ActivityPrefecture> prefectureList = new ArrayList<>();
    private PreAdapter preAdapter;
    /**
     * Zero-based index of the last page requested; for example, refresh sends "0" and two pull-ups
     * then send "1" and "2".
     */
    private int prePosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prefecture);

        presenter = new PrefecturePresenter(this);

        // Requests the first page as soon as the presenter exists; the reply lands in getPreList.
        presenter.loadPre(String.valueOf(prePosition));

        IconBack.bcak(this);
    }

    @Override
    public void initView() {
        topTitle = (TextView) findViewById(R.id.topTitle);
        prefecture_refresh = (PullToRefreshLayout) findViewById(R.id.prefecture_refresh);
        prefecture_list = (RecyclerView) findViewById(R.id.prefecture_list);
    }

    @Override
    public void initData() {
        topTitle.setText("活动专区");

        LinearLayoutManager manager = new LinearLayoutManager(this);
        prefecture_list.setLayoutManager(manager);
        preAdapter = new PreAdapter();
        prefecture_list.setAdapter(preAdapter);
        // This activity receives both the refresh and the loadMore callbacks from the layout.
        prefecture_refresh.setRefreshListener(this);
    }

    class PreAdapter extends RecyclerView.Adapter<PreAdapter.ViewHolder> {

        @Override
        public PreAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with a null parent, so the row is not attached here; RecyclerView attaches
            // it when it lays the row out.
            View view = View.inflate(parent.getContext(), R.layout.prefecture_item, null);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final PreAdapter.ViewHolder holder, int position) {
            // position indexes straight into the shared list, so it must match getItemCount at
            // bind time; that holds while every change to the list is followed by
            // notifyDataSetChanged.
            final ActivityPrefecture prefecture = prefectureList.get(position);
            holder.action_name.setText(prefecture.getAction_name());
            holder.pre_content.setText(prefecture.getAction_rule());
            // Only exactly "Y" picks drawable p1, and any other value picks p2; equals is called
            // on the status itself, so it must not be null.
            if (prefecture.getActionStatus().equals("Y")) {
                holder.pre_status.setBackgroundResource(R.drawable.p1);
            } else {
                holder.pre_status.setBackgroundResource(R.drawable.p2);
            }

            // Picasso loads the row image asynchronously into the recycled holder; the image name
            // is appended to the query as is, next to fixed channel and type parameters.
            Picasso.with(PrefectureActivity.this).load("http://www.insure-pool.example/pool/common/findImg?imgName=" + prefecture.getAction_img_name() + "&channel=jbc&imgType=action").into(holder.pre_image);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(PrefectureActivity.this, AcDetailsActivity.class);
                    // The numeric id is passed as a String extra, so the receiving screen must
                    // read it as a string.
                    intent.putExtra("id", String.valueOf(prefecture.getId()));
                    intent.putExtra("actionStatus", prefecture.getActionStatus());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return prefectureList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView pre_image;
            ImageView pre_status;
            TextView action_name;
            TextView pre_content;

            public ViewHolder(View itemView) {
                super(itemView);
                pre_image = (ImageView) itemView.findViewById(R.id.pre_image);
                pre_status = (ImageView) itemView.findViewById(R.id.pre_status);
                action_name = (TextView) itemView.findViewById(R.id.action_name);
                pre_content = (TextView) itemView.findViewById(R.id.pre_content);
            }
        }
    }

    @Override
    public void getPreList(ResultModelAction<ActivityPrefecture> model) {
        // On success the new page is appended and both spinners are stopped, since either a
        // refresh or a load-more gesture may have started this request.
        if (model.isCode()) {
            prefectureList.addAll(model.getData());
            preAdapter.notifyDataSetChanged();
            prefecture_refresh.finishRefresh();
            prefecture_refresh.finishLoadMore();
        } else {
            // A failed page turns load-more off until the next refresh turns it back on;
            // prePosition keeps its incremented value, and that refresh restarts it at 0.
            prefecture_refresh.setCanLoadMore(false);
            prefecture_refresh.finishRefresh();
            prefecture_refresh.finishLoadMore();
        }
    }

    @Override
    public void getAcPre(ResultModel<ActivityPrefecture> model) {
    }

    @Override
    public void refresh() {
        // The list is cleared and the adapter told at once, so no row is bound against a stale
        // index while page 0 is loading.
        prefectureList.clear();
        preAdapter.notifyDataSetChanged();
        prePosition = 0;
        prefecture_refresh.setCanLoadMore(true);
        presenter.loadPre(String.valueOf(prePosition));
    }

    @Override
    public void loadMore() {
        // Incremented before the request is sent, for example from 0 to 1 on the first pull-up.
        prePosition++;
        presenter.loadPre(String.valueOf(prePosition));
    }

    @Override
    public void getAddCard(ResultModel model) {
    }
}
