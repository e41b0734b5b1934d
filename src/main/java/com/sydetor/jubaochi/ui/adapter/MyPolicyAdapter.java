/*
 * Binds policy records to rows of a RecyclerView list through BaseQuickAdapter, whose convert hook
 * hands each row to bindPolicy. Rows split first on product type: "SINGLE_PRODUCT_TYPE" gets one
 * layout, and every other value, including null, gets the group layout. Within each layout the
 * status string then chooses button labels, visibility, enabled state, colours and click handlers.
 * Clicks pass the policy and the row's current adapter position to the PolicyCallback given to the
 * constructor. Holders are reused, so each branch rewrites the row's state, and the work of
 * telling actions apart falls to the callback.
 */
package com.sydetor.jubaochi.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.treasurepool.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydetor.jubaochi.common.util.TimeUtil;
import com.sydetor.jubaochi.common.util.AppUtils;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.common.util.glide.ImageLoader2;
import com.sydetor.jubaochi.entity.MyPolicyDBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * List adapter for MyPolicyDBean rows; every row's binding logic lives in bindPolicy.
 */
public class MyPolicyAdapter extends BaseQuickAdapter<MyPolicyDBean, BaseViewHolder> {

    /**
     * Set only by the constructor that takes a Context; the other constructors leave it null.
     */
    private Context context;
    /**
     * Set only by the constructor that takes a PolicyCallback; every click handler in bindPolicy
     * calls it directly, so rows need an adapter built that way.
     */
    private PolicyCallback listener;

    /**
     * layoutResId is the row layout inflated for each item; data becomes the adapter's backing
     * list.
     */
    public MyPolicyAdapter(int layoutResId, @Nullable List<MyPolicyDBean> data, PolicyCallback listener) {
        super(layoutResId, data);
        this.listener = listener;
    }

    public MyPolicyAdapter(Context context, int layoutResId, @Nullable List<MyPolicyDBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    public MyPolicyAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    public MyPolicyAdapter(int layoutResId) {
        super(layoutResId);
    }

    public MyPolicyAdapter(@Nullable List data) {
        super(data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyPolicyDBean item) {
        // Delegates to a protected method so a subclass can override the binding without
        // overriding convert itself.
        bindPolicy(holder, item);
    }

    protected void bindPolicy(final BaseViewHolder holder, final MyPolicyDBean policy) {
        // These views are captured by the anonymous click listeners below, which is why they are
        // final; progressImage and download belong to the download button, and progressImage1 and
        // modify belong to the copyMe button.
        final ImageView progressImage = holder.getView(R.id.progress);
        final ImageView progressImage1 = holder.getView(R.id.progress1);
        final FrameLayout download = holder.getView(R.id.downloadMe);
        final FrameLayout modify = holder.getView(R.id.copyMe);

        // The logo is loaded for every row, before any product-type branch.
        ImageLoader2.setNetImageView((ImageView) holder.getView(R.id.image_view_insure), policy.getJbcLogoUrl());
        // Calling equals on the literal copes with a null product type, which evaluates to false
        // and sends the row to the group branch.
        if ("SINGLE_PRODUCT_TYPE".equals(policy.getProductType())) {        //非团险
            // A missing or empty policy number shows the placeholder text instead.
            if (ObjectUtils.isNotEmpty(policy.getPolicyNo())) {
                holder.setText(R.id.insureId, policy.getPolicyNo());
            } else {
                holder.setText(R.id.insureId, "暂无保单号");
            }
            String tdate = "";
            // Reformats a "yyyy-MM-dd HH:mm:ss" value to just its "yyyy-MM-dd" part; if the
            // conversion throws any Exception, the raw transport date string is shown unchanged.
            try {
                Date currentTime = TimeUtil.string2Date(policy.getTransportDate(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()));
                tdate = TimeUtil.date2String(currentTime, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
            } catch (Exception e) {
                tdate = policy.getTransportDate();
            }
            // Baseline for single-product rows: the op-amount, remind, declare and policy-holder
            // rows are hidden, the amount row and copyMe are shown, and all buttons use the orange
            // selectors, before the status branches below adjust them.
            holder.setText(R.id.txt_title2, "起运日期").setText(R.id.txt_title1, "被  保  人").setText(R.id.txt_title, "保险产品")
                    .setGone(R.id.llayout_amount_op, false).setGone(R.id.llayout_remind, false)
                    .setGone(R.id.txt_declare, false).setGone(R.id.ll_policy_amount, true)
                    .setGone(R.id.ll_policy_holder, false).setGone(R.id.copyMe, true)
                    .setText(R.id.insured, policy.getByPolicyHolder())
                    .setText(R.id.insureDate, tdate)
                    .setText(R.id.product, policy.getProductName())
                    .setText(R.id.insurance_cost, policy.getAmount())
                    .setText(R.id.txt_downloadMe, "下载保单")
                    .setText(R.id.tv_policyTime, policy.getStatusStr())
                    .setBackgroundRes(R.id.txt_downloadMe, R.drawable.selector_policy_solid_orange_bg)
                    .setTextColor(R.id.txt_downloadMe, holder.getConvertView().getResources().getColor(R.color.selector_txt_color_orange_policy))
                    .setBackgroundRes(R.id.txt_declare, R.drawable.selector_policy_solid_orange_bg)
                    .setTextColor(R.id.txt_declare, holder.getConvertView().getResources().getColor(R.color.selector_txt_color_orange_policy))
                    .setBackgroundRes(R.id.txt_copyMe, R.drawable.selector_policy_solid_orange_bg)
                    .setTextColor(R.id.txt_copyMe, holder.getConvertView().getResources().getColor(R.color.selector_txt_color_orange_policy))
                    .setImageResource(R.id.image_view_insure_bg, R.drawable.ic_single_policy_bg)
                    .setImageResource(R.id.image_view_next, R.drawable.ic_open_invoice);

            // Tapping the whole card opens the policy through onIntentCallBack; clicks that
            // AppUtils.isFastDoubleClick flags are dropped.
            holder.getView(R.id.ll_quick_policy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!AppUtils.isFastDoubleClick()) {
                        // getAdapterPosition is read at click time, not bind time, so it reflects
                        // the row's position after later inserts or removals.
                        listener.onIntentCallBack(policy, holder.getAdapterPosition());
                    }
                }
            });
            // copyMe always routes to onModifyCallBack here, even when its label reads
            // continue-payment, so the callback has to check the status to tell the two apart.
            holder.getView(R.id.copyMe).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!AppUtils.isFastDoubleClick()) {
                        listener.onModifyCallBack(policy, holder.getAdapterPosition());
                    }
                }
            });
            // This handler skips the fast-click check; it passes the download button's own
            // progress image and frame so the callback can update them.
            holder.getView(R.id.downloadMe).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onDownloadCallBack(policy, holder.getAdapterPosition(), progressImage, download);
                }
            });

            // Awaiting payment: copyMe is relabelled to continue payment and enabled, while the
            // download button is disabled and hidden.
            if ("WAIT_FOR_PAY".equals(policy.getStatus())) {         //待支付
                // The later setGone calls hide the download button again, so in this status it
                // ends hidden.
                holder.setGone(R.id.downloadMe, true);
                holder.getView(R.id.copyMe).setEnabled(true);
                holder.getView(R.id.txt_copyMe).setEnabled(true);
                holder.setText(R.id.txt_copyMe, "继续支付");
                holder.setGone(R.id.downloadMe, false);
                holder.setGone(R.id.downloadMe, false);
                holder.getView(R.id.downloadMe).setEnabled(false);
                holder.getView(R.id.txt_downloadMe).setEnabled(false);
                holder.setGone(R.id.llayout_remind, false);

            } else if ("MODIFYED".equals(policy.getStatus())) {    //修改中
                holder.setGone(R.id.downloadMe, true);
                holder.getView(R.id.copyMe).setEnabled(true);
                holder.getView(R.id.txt_copyMe).setEnabled(true);
                holder.setText(R.id.txt_copyMe, "修改保单");
                holder.setGone(R.id.downloadMe, true);
                holder.getView(R.id.downloadMe).setEnabled(true);
                holder.getView(R.id.txt_downloadMe).setEnabled(true);

                // The isNotEmpty check runs first so that contains is never called on a null
                // product name; only names with the matched substring show the remind row and its
                // retry hint.
                if (ObjectUtils.isNotEmpty(policy.getProductName()) && policy.getProductName().contains("泰康")) {
                    holder.setGone(R.id.llayout_remind, true);
                    holder.setText(R.id.txt_title5, "如果电子保单无法下载，请在两分钟后再试！");
                }

            } else if ("SUCCESS".equals(policy.getStatus())) {    //生效
                holder.setGone(R.id.downloadMe, true);
                holder.getView(R.id.copyMe).setEnabled(true);
                holder.getView(R.id.txt_copyMe).setEnabled(true);
                holder.setText(R.id.txt_copyMe, "修改保单");
                holder.setGone(R.id.downloadMe, true);
                holder.getView(R.id.downloadMe).setEnabled(true);
                holder.getView(R.id.txt_downloadMe).setEnabled(true);

                if (ObjectUtils.isNotEmpty(policy.getProductName()) && policy.getProductName().contains("泰康")) {
                    holder.setGone(R.id.llayout_remind, true);
                    holder.setText(R.id.txt_title5, "如果电子保单无法下载，请在两分钟后再试！");
                }

            } else if ("MODIFYED_BACK".equals(policy.getStatus())) {  //被修改
                holder.setGone(R.id.downloadMe, true);
                holder.getView(R.id.copyMe).setEnabled(true);
                holder.getView(R.id.txt_copyMe).setEnabled(true);
                holder.setText(R.id.txt_copyMe, "修改保单");
                holder.setGone(R.id.downloadMe, true);
                holder.getView(R.id.downloadMe).setEnabled(true);
                holder.getView(R.id.txt_downloadMe).setEnabled(true);

                if (ObjectUtils.isNotEmpty(policy.getProductName()) && policy.getProductName().contains("泰康")) {
                    holder.setGone(R.id.llayout_remind, true);
                    holder.setText(R.id.txt_title5, "如果电子保单无法下载，请在两分钟后再试！");
                }

            } else {                                                               //其他状态
                holder.setGone(R.id.copyMe, false);
                holder.getView(R.id.copyMe).setEnabled(false);
                holder.getView(R.id.txt_copyMe).setEnabled(false);
                holder.setText(R.id.txt_copyMe, "修改保单");
                holder.setGone(R.id.downloadMe, false);
                holder.getView(R.id.downloadMe).setEnabled(false);
                holder.getView(R.id.txt_downloadMe).setEnabled(false);
                holder.setGone(R.id.llayout_remind, false);
            }

        } else {   //团险
            // Group rows show the file URL name in the policy-number slot, or the placeholder when
            // it is empty.
            if (ObjectUtils.isNotEmpty(policy.getFileUrlName())) {
                holder.setText(R.id.insureId, policy.getFileUrlName());
            } else {
                holder.setText(R.id.insureId, "暂无保单号");
            }

            // Same reformat-or-fall-back conversion as the single branch, but applied to the
            // creation time.
            String tdate = "";
            try {
                Date currentTime = TimeUtil.string2Date(policy.getCreatedAt(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()));
                tdate = TimeUtil.date2String(currentTime, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
            } catch (Exception e) {
                tdate = policy.getCreatedAt();
            }
            // Group rows relabel the three title fields, show the order number where single rows
            // show the insured, show the policy-holder row and hide the amount row.
            holder.setText(R.id.txt_title, "保险产品").setText(R.id.txt_title1, "订单编号").setText(R.id.txt_title2, "投保时间")
                    .setText(R.id.tv_policyTime, policy.getStatusStr())
                    .setText(R.id.product, policy.getProductName())
                    .setText(R.id.insured, policy.getOrderNo()).setText(R.id.policy_holder, policy.getPolicyHolder())
                    .setText(R.id.insureDate, tdate)
                    .setGone(R.id.ll_policy_amount, false)
                    .setGone(R.id.ll_policy_holder, true);
            // Re-enables all four button views before the status branches, because a reused holder
            // may still hold the disabled state left by a single-product row in an unhandled
            // status.
            holder.getView(R.id.copyMe).setEnabled(true);
            holder.getView(R.id.txt_copyMe).setEnabled(true);
            holder.getView(R.id.downloadMe).setEnabled(true);
            holder.getView(R.id.txt_downloadMe).setEnabled(true);

            // isOp "1" selects declaration styling in purple; the declare button becomes the
            // declaration-history entry, and its handler has no fast-click check.
            if ("1".equals(policy.getIsOp())) {      //申报
                holder.setGone(R.id.llayout_amount_op, true)
                        .setText(R.id.insure_amount, policy.getOpAmount())
                        .setGone(R.id.txt_declare, true)
                        .setText(R.id.txt_declare, "申报记录")
                        .setBackgroundRes(R.id.txt_downloadMe, R.drawable.selector_policy_solid_purple_bg)
                        .setTextColor(R.id.txt_downloadMe, holder.getConvertView().getResources().getColor(R.color.selector_txt_color_purple_policy))
                        .setBackgroundRes(R.id.txt_declare, R.drawable.selector_policy_solid_purple_bg)
                        .setTextColor(R.id.txt_declare, holder.getConvertView().getResources().getColor(R.color.selector_txt_color_purple_policy))
                        .setBackgroundRes(R.id.txt_copyMe, R.drawable.selector_policy_solid_purple_bg)
                        .setTextColor(R.id.txt_copyMe, holder.getConvertView().getResources().getColor(R.color.selector_txt_color_purple_policy))
                        .setImageResource(R.id.image_view_insure_bg, R.drawable.ic_op_policy_bg)
                        .setImageResource(R.id.image_view_next, R.drawable.ic_op_policy_next);
                holder.getView(R.id.txt_declare).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onDeclareHistoryCallBack(policy, holder.getAdapterPosition());
                    }
                });
            } else {                                                 //非申报
                // Non-declaration rows never show the op-amount row; "GROUP_PRODUCT_TYPE" gets red
                // styling with a replacement-history button, and any other type gets green styling
                // with the declare button hidden.
                holder.setGone(R.id.llayout_amount_op, false);
                if ("GROUP_PRODUCT_TYPE".equals(policy.getProductType())) {               //团单
                    holder.setGone(R.id.txt_declare, true)
                            .setText(R.id.txt_declare, "更换记录")
                            .setBackgroundRes(R.id.txt_downloadMe, R.drawable.selector_policy_solid_red_bg)
                            .setTextColor(R.id.txt_downloadMe, holder.getConvertView().getResources().getColor(R.color.selector_txt_color_red_policy))
                            .setBackgroundRes(R.id.txt_declare, R.drawable.selector_policy_solid_red_bg)
                            .setTextColor(R.id.txt_declare, holder.getConvertView().getResources().getColor(R.color.selector_txt_color_red_policy))
                            .setBackgroundRes(R.id.txt_copyMe, R.drawable.selector_policy_solid_red_bg)
                            .setTextColor(R.id.txt_copyMe, holder.getConvertView().getResources().getColor(R.color.selector_txt_color_red_policy))
                            .setImageResource(R.id.image_view_insure_bg, R.drawable.ic_group_policy_bg)
                            .setImageResource(R.id.image_view_next, R.drawable.ic_group_policy_next);
                    holder.getView(R.id.txt_declare).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.onReplaceHistoryCallBack(policy, holder.getAdapterPosition());
                        }
                    });

                } else {                                                                 //其他产品类型
                    holder.setGone(R.id.txt_declare, false)
                            .setBackgroundRes(R.id.txt_downloadMe, R.drawable.selector_policy_solid_green_bg)
                            .setTextColor(R.id.txt_downloadMe, holder.getConvertView().getResources().getColor(R.color.selector_txt_color_green_policy))
                            .setBackgroundRes(R.id.txt_declare, R.drawable.selector_policy_solid_green_bg)
                            .setTextColor(R.id.txt_declare, holder.getConvertView().getResources().getColor(R.color.selector_txt_color_green_policy))
                            .setBackgroundRes(R.id.txt_copyMe, R.drawable.selector_policy_solid_green_bg)
                            .setTextColor(R.id.txt_copyMe, holder.getConvertView().getResources().getColor(R.color.selector_txt_color_green_policy))
                            .setImageResource(R.id.image_view_insure_bg, R.drawable.ic_annul_policy_bg)
                            .setImageResource(R.id.image_view_next, R.drawable.ic_annul_policy_next);
                }
            }

            // In every group-layout status, a card tap goes to onIntentNPCallBack rather than the
            // onIntentCallBack used by single rows; only "AUDITING" shows the remind row.
            if ("AUDITING".equals(policy.getStatus())) {             //审核中
                holder.setGone(R.id.downloadMe, false).setGone(R.id.copyMe, false).setGone(R.id.llayout_remind, true);
                holder.getView(R.id.ll_quick_policy).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!AppUtils.isFastDoubleClick()) {
                            listener.onIntentNPCallBack(policy, holder.getAdapterPosition());
                        }
                    }
                });
            } else if ("OUT_OF".equals(policy.getStatus())) {
                holder.setGone(R.id.downloadMe, false).setGone(R.id.copyMe, false).setGone(R.id.llayout_remind, false);
                holder.getView(R.id.ll_quick_policy).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!AppUtils.isFastDoubleClick()) {
                            listener.onIntentNPCallBack(policy, holder.getAdapterPosition());
                        }
                    }
                });
            } else if ("WAIT_FOR_PAY".equals(policy.getStatus())) {   //等待支付
                // Only group products show buttons in this status.
                if ("GROUP_PRODUCT_TYPE".equals(policy.getProductType())) {            //团单
                    // The labels are crossed over: downloadMe reads continue payment and calls
                    // onReplaceCallBack with type "pay", while copyMe reads download and passes
                    // its own progressImage1 and modify views to onNPDownloadCallBack.
                    holder.setGone(R.id.downloadMe, true).setGone(R.id.copyMe, true).setGone(R.id.llayout_remind, false)
                            .setText(R.id.txt_downloadMe, "继续支付")
                            .setText(R.id.txt_copyMe, "下载保单");

                    holder.getView(R.id.ll_quick_policy).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!AppUtils.isFastDoubleClick()) {
                                listener.onIntentNPCallBack(policy, holder.getAdapterPosition());
                            }
                        }
                    });
                    // 下载保单
                    holder.getView(R.id.copyMe).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.onNPDownloadCallBack(policy, holder.getAdapterPosition(), progressImage1, modify);
                        }
                    });
                    // 继续支付
                    holder.getView(R.id.downloadMe).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!AppUtils.isFastDoubleClick()) {
                                listener.onReplaceCallBack(policy, holder.getAdapterPosition(),"pay");
                            }
                        }
                    });
                } else {
                    holder.setGone(R.id.downloadMe, false).setGone(R.id.copyMe, false).setGone(R.id.llayout_remind, false);
                    holder.getView(R.id.ll_quick_policy).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!AppUtils.isFastDoubleClick()) {
                                listener.onIntentNPCallBack(policy, holder.getAdapterPosition());
                            }
                        }
                    });
                }
            } else if ("SUCCESS".equals(policy.getStatus()) || "EMPLOYER_COURIER".equals(policy.getStatus()) || "OP_URGE_SUCCESS".equals(policy.getStatus())) {   //承保成功
                // Three statuses, "SUCCESS", "EMPLOYER_COURIER" and "OP_URGE_SUCCESS", share this
                // branch and the same card-tap handler.
                holder.getView(R.id.ll_quick_policy).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!AppUtils.isFastDoubleClick()) {
                            listener.onIntentNPCallBack(policy, holder.getAdapterPosition());
                        }
                    }
                });

                // The product-type check comes before isOp, so a "GROUP_PRODUCT_TYPE" row with
                // isOp "1" gets the staff-replacement button, not the declare-now one.
                if ("GROUP_PRODUCT_TYPE".equals(policy.getProductType())) {            //团单
                    holder.setGone(R.id.downloadMe, true).setGone(R.id.copyMe, true).setGone(R.id.llayout_remind, false)
                            .setText(R.id.txt_downloadMe, "人员更换")
                            .setText(R.id.txt_copyMe, "下载保单");
                    // 下载保单
                    holder.getView(R.id.copyMe).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.onNPDownloadCallBack(policy, holder.getAdapterPosition(), progressImage1, modify);
                        }
                    });
                    // 人员更换
                    holder.getView(R.id.downloadMe).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!AppUtils.isFastDoubleClick()) {
                                // This is the two-argument overload, unlike the "pay" call used
                                // for rows awaiting payment.
                                listener.onReplaceCallBack(policy, holder.getAdapterPosition());
                            }
                        }
                    });
                } else if ("1".equals(policy.getIsOp())) {                         //申报
                    // Declaration rows that are not group type: downloadMe starts a new
                    // declaration, and copyMe downloads through the copyMe views.
                    holder.setGone(R.id.downloadMe, true).setGone(R.id.copyMe, true).setGone(R.id.llayout_remind, false)
                            .setText(R.id.txt_downloadMe, "立即申报")
                            .setText(R.id.txt_copyMe, "下载保单");
                    // 下载保单
                    holder.getView(R.id.copyMe).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.onNPDownloadCallBack(policy, holder.getAdapterPosition(), progressImage1, modify);
                        }
                    });
                    // 立即申报
                    holder.getView(R.id.downloadMe).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!AppUtils.isFastDoubleClick()) {
                                listener.onDeclareCallBack(policy, holder.getAdapterPosition());
                            }
                        }
                    });
                } else {                                                        //其他产品类型
                    // Other types show only downloadMe as a download button, which uses that
                    // button's own progressImage and download views.
                    holder.setGone(R.id.downloadMe, true).setGone(R.id.llayout_remind, false).setGone(R.id.copyMe, false)
                            .setText(R.id.txt_downloadMe, "下载保单");
                    holder.getView(R.id.downloadMe).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.onNPDownloadCallBack(policy, holder.getAdapterPosition(), progressImage, download);
                        }
                    });
                }
            } else if ("EMPLOYER_MODIFYED".equals(policy.getStatus())) {
                // Only the download button is shown; like the success branch for other types, it
                // routes to onNPDownloadCallBack with the downloadMe views.
                holder.setGone(R.id.downloadMe, true).setGone(R.id.copyMe, false).setGone(R.id.llayout_remind, false)
                        .setText(R.id.txt_downloadMe, "下载保单");
                holder.getView(R.id.ll_quick_policy).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!AppUtils.isFastDoubleClick()) {
                            listener.onIntentNPCallBack(policy, holder.getAdapterPosition());
                        }
                    }
                });

                holder.getView(R.id.downloadMe).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onNPDownloadCallBack(policy, holder.getAdapterPosition(), progressImage, download);
                    }
                });
            } else {                                                              //其他状态
                // Any status not listed above hides both buttons and the remind row, leaving only
                // the card tap.
                holder.setGone(R.id.downloadMe, false).setGone(R.id.llayout_remind, false).setGone(R.id.copyMe, false);
                holder.getView(R.id.ll_quick_policy).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!AppUtils.isFastDoubleClick()) {
                            listener.onIntentNPCallBack(policy, holder.getAdapterPosition());
                        }
                    }
                });
            }
        }
    }

    /**
     * Receives every row action. Each position argument comes from getAdapterPosition at click
     * time, which is RecyclerView.NO_POSITION (-1) if the holder is no longer bound to an item.
     */
    public interface PolicyCallback {
        void onIntentCallBack(MyPolicyDBean item, int position);

        void onModifyCallBack(MyPolicyDBean item, int position);

        void onReplaceCallBack(MyPolicyDBean item, int position);
        /**
         * Overload whose extra string tells actions apart; the only value passed in this adapter
         * is "pay", for group rows awaiting payment.
         */
        void onReplaceCallBack(MyPolicyDBean item, int position,String type);

        void onCancleCallBack(MyPolicyDBean item, int position);           //取消投保

        void onIntentNPCallBack(MyPolicyDBean item, int position);

        /**
         * image and download are the progress image and frame of whichever button was clicked,
         * either the copyMe pair or the downloadMe pair, depending on the branch.
         */
        void onNPDownloadCallBack(MyPolicyDBean item, int position, ImageView image, FrameLayout download);

        void onDownloadCallBack(MyPolicyDBean item, int position, ImageView image, FrameLayout download);

        void onDeclareCallBack(MyPolicyDBean item, int position);

        void onDeclareHistoryCallBack(MyPolicyDBean item, int position);

        void onReplaceHistoryCallBack(MyPolicyDBean item, int position);
    }
}
