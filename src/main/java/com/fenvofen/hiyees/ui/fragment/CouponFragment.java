/*
 * Shows a paged list of one user's coupons in one of three categories. The user and category come
 * from the "userId" and "type" fragment arguments. A CardPresenter loads each page and calls back
 * getListCard, which appends the results to cardList, the list the inner RecyclerView adapter
 * reads. Pull-to-refresh clears the list and restarts at page 1, and load-more increments
 * pageIndex and asks for the next page. The type string also picks the item layout and the fields
 * that are bound.
 */
package com.fenvofen.hiyees.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.treasurepool.BaseFragment;
import com.android.treasurepool.R;
import com.fenvofen.hiyees.entity.Card;
import com.fenvofen.hiyees.entity.ResultModelAction;
import com.fenvofen.hiyees.presenter.CardPresenter;
import com.sydetor.jubaochi.ui.activity.MainActivity;
import com.fenvofen.hiyees.view.CardView;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class CouponFragment extends BaseFragment implements CardView, BaseRefreshListener {

    private static final String TAG = "CouponFragment";
    private CardAdapter cardAdapter;
    private String type;
    private PullToRefreshLayout toRefreshLayout;
    private ImageView null_card;
    private String userId;
    private List<Card> cardList = new ArrayList<>();
    private CardPresenter cardPresenter;
    /**
     * 1-based page number, sent to the presenter as a string.
     */
    private int pageIndex = 1;
    private boolean isData = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupon, container, false);
        initView(view);
        initData();
        return view;
    }

    private void initData() {
        // The arguments must carry both keys before the view is created. Switching on a null type
        // String throws NullPointerException.
        userId = getArguments().getString("userId");
        type = getArguments().getString("type");
        cardPresenter = new CardPresenter(this);

        // Only the three known type values send a request; any other value loads nothing.
        switch (type) {
            case "getMyCouponUse":
                // The unused category passes an extra "N" argument before the page; the other two
                // categories send only type, user and page.
                cardPresenter.getLoading(type, userId,"N",pageIndex + "");
                break;
            case "getMyCouponUsed":
                cardPresenter.getLoading(type, userId,pageIndex + "");
                break;
            case "getMyCouponPast":
                cardPresenter.getLoading(type, userId,pageIndex + "");
                break;
        }
    }

    private void initView(View view) {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.card_list);
        toRefreshLayout = (PullToRefreshLayout) view.findViewById(R.id.pull_toRefresh);
        null_card = (ImageView) view.findViewById(R.id.null_card);
        toRefreshLayout.setRefreshListener(this);

        cardAdapter = new CardAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(cardAdapter);

    }

    @Override
    public void getListCard(ResultModelAction<Card> model) {
        // Results are appended, so a refresh must clear cardList first for page 1 to replace the
        // old rows. Both indicators are finished because this callback answers both refresh and
        // load-more requests.
        if (model.isCode()){
            List<Card> data = model.getData();
            cardList.addAll(data);
            cardAdapter.notifyDataSetChanged();
            null_card.setVisibility(View.GONE);
            toRefreshLayout.finishLoadMore();
            toRefreshLayout.finishRefresh();
        } else {
            // A failed or unsuccessful load turns load-more off until refresh turns it back on.
            // The empty image appears only when nothing has been loaded at all.
            toRefreshLayout.setCanLoadMore(false);
            toRefreshLayout.finishRefresh();
            toRefreshLayout.finishLoadMore();

            if (cardList.size() == 0)
                null_card.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void refresh() {
        // The list is cleared and the adapter told right away, so no old rows stay bound while
        // page 1 is loading.
        cardList.clear();
        cardAdapter.notifyDataSetChanged();
        pageIndex = 1;
        toRefreshLayout.setCanLoadMore(true);
        switch (type) {
        case "getMyCouponUse":
            cardPresenter.getLoading(type, userId,"N",pageIndex + "");
            break;
        case "getMyCouponUsed":
            cardPresenter.getLoading(type, userId,pageIndex + "");
            break;
        case "getMyCouponPast":
            cardPresenter.getLoading(type, userId,pageIndex + "");
            break;
    }
    }

    @Override
    public void loadMore() {
        // After page 1 has loaded, the first pull-up asks for page 2, the next for page 3, and so
        // on.
        pageIndex++;
        switch (type) {
        case "getMyCouponUse":
            cardPresenter.getLoading(type, userId,"N",pageIndex + "");
            break;
        case "getMyCouponUsed":
            cardPresenter.getLoading(type, userId,pageIndex + "");
            break;
        case "getMyCouponPast":
            cardPresenter.getLoading(type, userId,pageIndex + "");
            break;
    }
    }

    class CardAdapter extends RecyclerView.Adapter<CardAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;
            // Each category inflates its own item layout, and only the three known types produce a
            // view for the holder.
            switch (type) {
                case "getMyCouponUse":
                    view = View.inflate(parent.getContext(), R.layout.coupon_item, null);
                    break;
                case "getMyCouponUsed":
                    view = View.inflate(parent.getContext(), R.layout.coupon_item_employ, null);
                    break;
                case "getMyCouponPast":
                    view = View.inflate(parent.getContext(), R.layout.coupon_item_overdue, null);
                    break;
            }
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // This guard stops binding when the list has just been cleared.
            if (cardList.size() == 0)
                return;
            Card jbcCard = cardList.get(position);
            holder.coupon_money.setText(jbcCard.getReceive_amount());
            String use_limit_amount = jbcCard.getUse_limit_amount();
            // A limit of "0" means the coupon works for any amount. Otherwise, for example, "100"
            // gives "优惠券满100元即可使用". A null limit throws here.
            if (!use_limit_amount.equals("0")) {
                holder.use_limit_amount.setText("优惠券满" + use_limit_amount + "元即可使用");
            } else {
                holder.use_limit_amount.setText("任意金额可用");
            }
            holder.coupon_type.setText(jbcCard.getUse_scope());
            // The used layout shows the raw invalid time together with the used time and the
            // policy number; the other layouts prefix the invalid time with a label.
            if (type.equals("getMyCouponUsed")) {
                holder.invalid_time.setText(jbcCard.getInvalid_time());
                holder.used_time.setText(jbcCard.getUsed_time());
                holder.policy_no.setText(jbcCard.getPolicy_no());
            } else {
                holder.invalid_time.setText("有效期至：" + jbcCard.getInvalid_time());
            }

        }

        @Override
        public int getItemCount() {
        	return cardList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            TextView coupon_money, use_limit_amount, invalid_time, coupon_type, used_time, policy_no;


            public ViewHolder(View itemView) {
                super(itemView);
                coupon_money = (TextView) itemView.findViewById(R.id.coupon_money);
                use_limit_amount = (TextView) itemView.findViewById(R.id.use_limit_amount);
                invalid_time = (TextView) itemView.findViewById(R.id.invalid_time);
                coupon_type = (TextView) itemView.findViewById(R.id.coupon_type);
                // used_time and policy_no are looked up only for the used category and stay null
                // otherwise, which matches onBindViewHolder touching them only for that type.
                if (type.equals("getMyCouponUsed")) {
                    used_time = (TextView) itemView.findViewById(R.id.used_time);
                    policy_no = (TextView) itemView.findViewById(R.id.policy_no);
                }

                // Only unused coupons are clickable, and a click opens MainActivity.
                if (type.equals("getMyCouponUse")) {
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), MainActivity.class);
                            startActivity(intent);
                        }
                    });
                }

            }
        }
    }
}
