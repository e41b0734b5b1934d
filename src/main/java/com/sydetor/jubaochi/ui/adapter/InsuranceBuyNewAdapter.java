/*
 * Binds an insurance purchase form in a RecyclerView. Each InsuranceBuyMultipleItem carries an
 * integer item type, which initItemTypes maps to a row layout, and convert passes each row to
 * bindItem. bindItem fills the views from the item's field metadata and writes user input back
 * into the item's content, code or checked state. Values that span rows live in the shared
 * InsuranceBuyCommonBean. The insured-amount row stores the policy amount there and fires
 * OnDataListener, which the premium row installed to recompute the fee and store it as the policy
 * pay. The SMS reminder row shows or hides the phone row through the same bean and a full rebind.
 */
package com.sydetor.jubaochi.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.treasurepool.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.common.util.analytics.AnalyticsLogger;
import com.sydetor.jubaochi.entity.InsuranceBuyCommonBean;
import com.sydetor.jubaochi.entity.InsuranceModleFieldsBean;
import com.sydetor.jubaochi.entity.InsuranceModleSectionsBean;
import com.sydetor.jubaochi.ui.activity.WebViewOtherActivity;
import com.sydetor.jubaochi.ui.itemdelegate.InsuranceBuyMultipleItem;
import com.sydetor.jubaochi.ui.widget.view.RadioGroupEx;

import java.math.BigDecimal;
import java.util.List;

public class InsuranceBuyNewAdapter extends BaseMultiItemQuickAdapter<InsuranceBuyMultipleItem, BaseViewHolder> {
    private List<InsuranceBuyMultipleItem> items;
    private Context context;
    /**
     * Set only by the second constructor.
     */
    private InsuranceModleSectionsBean sectionsBean;
    /**
     * Shared form state: origin, product type, rate, minimum fee, policy amount and pay, transport
     * detail, and the phone-row flag. Cases 3, 5, 7 and 12 read it.
     */
    private InsuranceBuyCommonBean commonBean;
    /**
     * Holds a single premium recalculation callback. Each bind of a premium or payable row
     * replaces it, so only the most recently bound such row is recomputed.
     */
    private OnDataListener dataListener;

    /**
     * Sets context, which the radio-button and WebView rows (cases 8 and 9) need, but not
     * commonBean.
     */
    public InsuranceBuyNewAdapter(List<InsuranceBuyMultipleItem> data, Context context) {
        super(data);
        this.items = data;
        this.context = context;
        initItemTypes();
    }

    /**
     * Sets neither context nor commonBean, so the list should only contain item types whose
     * binding reads neither.
     */
    public InsuranceBuyNewAdapter(List<InsuranceBuyMultipleItem> data, InsuranceModleSectionsBean sectionsBean) {
        super(data);
        this.sectionsBean = sectionsBean;
        this.items = data;
        initItemTypes();
    }

    /**
     * The only constructor that supplies both context and commonBean, which the amount, place,
     * rate, radio, footer and SMS rows use together.
     */
    public InsuranceBuyNewAdapter(List<InsuranceBuyMultipleItem> data, Context context, InsuranceBuyCommonBean commonBean) {
        super(data);
        this.context = context;
        this.items = data;
        this.commonBean = commonBean;
        initItemTypes();
    }

    /**
     * Each item's getItemType must be one of these keys, or the base adapter has no layout for it.
     * Keys 6 and 11 share a layout, which is why cases 6 and 11 bind the same view ids.
     */
    private void initItemTypes() {
        addItemType(0, R.layout.item_insurance_buy_modle_01);
        addItemType(1, R.layout.item_insurance_buy_modle_02);
        addItemType(2, R.layout.item_insurance_buy_modle_03);
        addItemType(3, R.layout.item_insurance_buy_modle_04);
        addItemType(4, R.layout.item_insurance_buy_modle_05);
        addItemType(5, R.layout.item_insurance_buy_modle_06);
        addItemType(6, R.layout.item_insurance_buy_modle_07);
        addItemType(7, R.layout.item_insurance_buy_modle_08);
        addItemType(8, R.layout.item_insurance_buy_modle_09);
        addItemType(9, R.layout.item_insurance_buy_modle_10);
        addItemType(10, R.layout.item_insurance_buy_modle_11);
        addItemType(11, R.layout.item_insurance_buy_modle_07);
        addItemType(12, R.layout.item_insurance_buy_modle_12);
    }

    @Override
    protected void convert(BaseViewHolder helper, final InsuranceBuyMultipleItem item) {
        bindItem(helper, item);
    }

    protected void bindItem(final BaseViewHolder helper, final InsuranceBuyMultipleItem item) {
        // Holders are kept out of recycling, but a rebind (such as the notifyDataSetChanged in
        // case 12) still runs on the same views. That is why the text rows detach their old
        // watcher before setting text.
        helper.setIsRecyclable(false);
        switch (item.getItemType()) {
            case 0:
                //标题
                helper.setText(R.id.text_view1, "投保产品");
                helper.setText(R.id.text_view_content1, item.getModleBean().getProductName());
                // Stores the product name as the header row's content, so it is read back the same
                // way as any other field.
                item.setContent(item.getModleBean().getProductName());
                break;
            case 1:
                //区块
                helper.setText(R.id.text_view2, item.getSectionsBean().getTitle());
                break;
            case 2:
                //文本类型
                helper.setText(R.id.text_view3, item.getFieldsBean().getDisplayName())
                        .setText(R.id.edit_text3, item.getContent())
                        .addOnClickListener(R.id.image_view3);
                final EditText editText3 = helper.getView(R.id.edit_text3);
                editText3.setHint(item.getFieldsBean().getPlaceholder());
                // Removes the watcher from an earlier bind before setText, so filling in this
                // item's content does not write into whichever item that watcher captured.
                if (editText3.getTag() instanceof TextWatcher) {
                    editText3.removeTextChangedListener((TextWatcher) editText3.getTag());
                }
                editText3.setText(item.getContent());
                // Copies every edit into the item and sets its content flag, so the form's values
                // live on the items rather than in the views.
                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        String ss = editText3.getText().toString();
                        item.setContent(ss);
                        item.setIsContent(true);
                    }
                };
                editText3.addTextChangedListener(watcher);
                // Keeps the watcher on the view's tag so the next bind can find it and remove it.
                editText3.setTag(watcher);

                // An isEdit of "0" marks the field as read-only. Any other value, including null,
                // leaves it editable.
                if ("0".equals(item.getFieldsBean().getIsEdit())) {//不可编辑为0

                    editText3.setEnabled(false);
                } else {
                    editText3.setEnabled(true);
                }

                break;
            case 3:
                RelativeLayout relativeLayout4 = helper.getView(R.id.rl_root4);
                LinearLayout linearLayout = helper.getView(R.id.ll_root4);
                RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) linearLayout.getLayoutParams();
                // The phone-number row is shown only while commonBean's showPhoneItem is true.
                // Otherwise it is hidden and its size is set to zero so it takes no space. All
                // other rows are shown at full width.
                if ("手机号码".equals(item.getFieldsBean().getDisplayName())) {
                    if (commonBean.isShowPhoneItem()) {
                        layoutParams1.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                        layoutParams1.width = RelativeLayout.LayoutParams.MATCH_PARENT;

                        linearLayout.setVisibility(View.VISIBLE);
                    } else {
                        linearLayout.setVisibility(View.GONE);
                        layoutParams1.height = 0;
                        layoutParams1.width = 0;
                    }
                } else {
                    layoutParams1.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    layoutParams1.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    linearLayout.setVisibility(View.VISIBLE);

                }
                relativeLayout4.setLayoutParams(layoutParams1);
                // The insured-amount row accepts decimal numbers only. The onTextChanged handler
                // below also limits it to two decimal places.
                if ("保险金额".equals(item.getFieldsBean().getDisplayName())) {
                    EditText editText = helper.getView(R.id.edit_view4);
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

                }
                helper.setText(R.id.text_view4, item.getFieldsBean().getDisplayName())
                        .setText(R.id.edit_view4, item.getContent());

                // The premium and amount-payable rows install the recalculation that the
                // insured-amount row's watcher calls after each edit.
                if ("保险费用".equals(item.getFieldsBean().getDisplayName()) || "应付金额".equals(item.getFieldsBean().getDisplayName())) {
                    setOnDataListener(new OnDataListener() {
                        @Override
                        public void setOnData() {
                            // An empty policy amount clears the fee and skips the calculation.
                            if (ObjectUtils.isNotEmpty(commonBean.getPolicyAmount())) {
                                double money = 0.0f;

                                try {
                                    float mm = Float.parseFloat(commonBean.getPolicyAmount());
                                    double rate;
                                    //SINGLE_PRODUCT_TYPE 单品 ：传过来费率需要乘上0.0001
                                    //FAMILY_PRODUCT_TYPE  绑定的产品套餐 ：传过来的费率不需要换算
                                    if ("SINGLE_PRODUCT_TYPE".equals(commonBean.getProductType())) {

                                        // A single product's rate arrives in units of 0.0001. For
                                        // example, an amount of "100000" and a rate of "5" give 5
                                        // × 0.0001 = 0.0005, and 100000 × 0.0005 = 50.0.
                                        rate = Double.parseDouble(commonBean.getRate()) * 0.0001d;
                                    } else {
                                        rate = Double.parseDouble(commonBean.getRate());
                                    }
                                    // The amount is parsed as a float, so large amounts can lose
                                    // precision before the multiplication.
                                    money = mm * rate;

                                    // A fee below the minimum is replaced by the minimum string as
                                    // given. With a minimum of "30", 20.0 shows "30" and 50.0
                                    // shows "50.00" after half-up rounding to two places.
                                    if (money < Double.parseDouble(commonBean.getMinMoney())) {
                                        item.setContent("" + commonBean.getMinMoney());
                                    } else {
                                        BigDecimal b = new BigDecimal("" + money).setScale(2, BigDecimal.ROUND_HALF_UP);
                                        item.setContent("" + b);
                                    }

                                    helper.setText(R.id.edit_view4, item.getContent());
                                } catch (NumberFormatException e) {
                                    item.setContent("");
                                    helper.setText(R.id.edit_view4, item.getContent());
                                }
                            } else {
                                item.setContent("");
                                helper.setText(R.id.edit_view4, item.getContent());
                            }

                            // Whatever the branch taken, the displayed fee (possibly empty)
                            // becomes the policy pay on the shared bean.
                            commonBean.setPolicyPay(item.getContent());
                        }
                    });
                }
                final EditText editText4 = helper.getView(R.id.edit_view4);
                editText4.setHint(item.getFieldsBean().getPlaceholder());
                // Removes the previous watcher before setting text, for the same reason as in case
                // 2.
                if (editText4.getTag() instanceof TextWatcher) {
                    editText4.removeTextChangedListener((TextWatcher) editText4.getTag());
                }

                editText4.setText(item.getContent());
                TextWatcher watcher4 = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                        // The rules below apply only to the insured amount. Each setText re-enters
                        // this handler with the corrected text, which then passes the checks.
                        if ("保险金额".equals(item.getFieldsBean().getDisplayName())) {

                            // Cuts anything past two decimals. "12.345" has its point at index 2,
                            // and 6 - 1 - 2 = 3 > 2, so the text becomes the first five
                            // characters, "12.34".
                            if (s.toString().contains(".")) {
                                if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                                    s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                                    editText4.setText(s);
                                    editText4.setSelection(s.length());
                                }
                            }
                            // A lone "." becomes "0.", with the cursor after the point.
                            if (".".equals(s.toString().trim())) {
                                s = "0" + s;
                                editText4.setText(s);
                                editText4.setSelection(2);
                            }
                            // A leading zero can only be followed by a point. For example, "05" is
                            // reset to "0", and the early return skips the remaining checks.
                            if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                                if (!".".equals(s.toString().substring(1, 2))) {
                                    editText4.setText(s.subSequence(0, 1));
                                    editText4.setSelection(1);
                                    return;
                                }
                            }
                        }

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // The trimmed text is stored for every row of this type, but only the
                        // insured amount goes on to update the policy amount and the fee.
                        String ss = editText4.getText().toString().trim();

                        item.setContent(ss);
                        item.setIsContent(true);

                        if (!"保险金额".equals(item.getFieldsBean().getDisplayName())) {

                            return;
                        }
                        commonBean.setPolicyAmount(ss);
                        // Runs the recalculation installed by the last bound premium or payable
                        // row, which writes the new fee into that row's item and view.
                        if (ObjectUtils.isNotEmpty(dataListener)) {

                            dataListener.setOnData();

                        }
                    }
                };
                editText4.addTextChangedListener(watcher4);
                editText4.setTag(watcher4);

                // Under the "update" origin, the phone number is always locked. Other fields
                // follow the isEdit and type rules below.
                if ("update".equals(commonBean.getOrigin())) {

                    if ("手机号码".equals(item.getFieldsBean().getDisplayName())) {
                        editText4.setEnabled(false);


                    } else {
                        if ("0".equals(item.getFieldsBean().getIsEdit())) {//不可编辑为0

                            editText4.setEnabled(false);
                            // Read-only fields get the txt_color_86 text colour. Editable ones get
                            // c_grey.
                            editText4.setTextColor(helper.getConvertView().getResources().getColor(R.color.txt_color_86));
                        } else {
                            editText4.setTextColor(helper.getConvertView().getResources().getColor(R.color.c_grey));
                            editText4.setEnabled(true);
                        }

                        // The type check runs last and decides the final state. An empty type
                        // disables the field, and a non-empty type enables it unless isEdit is
                        // "0".
                        if (ObjectUtils.isEmpty(item.getFieldsBean().getType())) {
                            editText4.setTextColor(helper.getConvertView().getResources().getColor(R.color.txt_color_86));
                            editText4.setEnabled(false);
                        } else if (!"0".equals(item.getFieldsBean().getIsEdit())) {

                            editText4.setTextColor(helper.getConvertView().getResources().getColor(R.color.c_grey));
                            editText4.setEnabled(true);
                        }
                    }
                } else {
                    // Disabled fields use txt_color_86 and enabled ones use c_grey. As above, the
                    // type check then disables a field without a type; isEdit "0" stays read-only.
                    if ("0".equals(item.getFieldsBean().getIsEdit())) {//不可编辑为0

                        editText4.setEnabled(false);
                        editText4.setTextColor(helper.getConvertView().getResources().getColor(R.color.txt_color_86));
                    } else {
                        editText4.setTextColor(helper.getConvertView().getResources().getColor(R.color.c_grey));
                        editText4.setEnabled(true);
                    }

                    if (ObjectUtils.isEmpty(item.getFieldsBean().getType())) {
                        editText4.setTextColor(helper.getConvertView().getResources().getColor(R.color.txt_color_86));
                        editText4.setEnabled(false);
                    } else if (!"0".equals(item.getFieldsBean().getIsEdit())) {

                        editText4.setTextColor(helper.getConvertView().getResources().getColor(R.color.c_grey));
                        editText4.setEnabled(true);
                    }
                }

                break;
            case 4:
                helper.setText(R.id.text_view5, item.getFieldsBean().getDisplayName())
                        .setText(R.id.text_view_content5, item.getContent())
                        .addOnClickListener(R.id.text_view_content5);
                final TextView textView5 = helper.getView(R.id.text_view_content5);
                textView5.setHint(item.getFieldsBean().getPlaceholder());
                if ("0".equals(item.getFieldsBean().getIsEdit())) {//不可编辑为0

                    textView5.setEnabled(false);
                } else {
                    textView5.setEnabled(true);
                }
                break;
            case 5:
                // A one-element array so the close-button listener below can clear the value it
                // was bound with.
                String iii[] = new String[1];
                iii[0] = item.getContent();
                helper.setText(R.id.text_view6, item.getFieldsBean().getDisplayName())
                        .setText(R.id.edit_text6, iii[0])
                        .addOnClickListener(R.id.edit_text6);
                final EditText editText6 = helper.getView(R.id.edit_text6);
                editText6.setHint(item.getFieldsBean().getPlaceholder());
                final LinearLayout linearLayout6 = helper.getView(R.id.ll_layout_other6);
                final EditText editText_other6 = helper.getView(R.id.edit_text_other6);
                // The detail field's old watcher is detached before its text is restored from
                // commonBean's transport detail.
                if (editText_other6.getTag() instanceof TextWatcher) {
                    editText_other6.removeTextChangedListener(((TextWatcher) editText_other6.getTag()));
                }
                // The guidance hint is shown only while no transport detail is stored. The watcher
                // below keeps this in step with each edit.
                if (ObjectUtils.isNotEmpty(commonBean.getTransportDetailTo())) {
                    editText_other6.setHint("");
                } else {
                    editText_other6.setHint("起运地、目的地相同时需填写更为详细的目的地地址");

                }
                editText_other6.setText(commonBean.getTransportDetailTo());
                TextWatcher watcher6 = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        String sss = editText_other6.getText().toString().trim();
                        if (ObjectUtils.isNotEmpty(sss)) {
                            editText_other6.setHint("");
                        } else {
                            editText_other6.setHint("起运地、目的地相同时需填写更为详细的目的地地址");
                        }
                        // The detail text lives only on commonBean, not on the item, so every row
                        // bound with this layout shows the same value.
                        commonBean.setTransportDetailTo(sss);
                    }
                };
                editText_other6.addTextChangedListener(watcher6);
                editText_other6.setTag(watcher6);
                // The code key records which transport code this row's selection fills: origin,
                // destination or transit.
                if ("起运地".equals(item.getFieldsBean().getDisplayName())) {
                    item.setCodeKey("transportFromCode");
                } else if ("目的地".equals(item.getFieldsBean().getDisplayName())) {
                    item.setCodeKey("transportToCode");
                    // When commonBean's isSimpleplace flag is set, the destination row reveals the
                    // detail field and focuses it with the cursor at the end, so the user can type
                    // a more precise address.
                    if (ObjectUtils.isNotEmpty(commonBean) && commonBean.isSimpleplace()) {
                        linearLayout6.setVisibility(View.VISIBLE);
                        editText_other6.setFocusable(true);
                        editText_other6.setEnabled(true);
                        editText_other6.setFocusableInTouchMode(true);
                        editText_other6.requestFocus();
                        editText_other6.requestFocusFromTouch();
                        editText_other6.setSelection(editText_other6.getText().toString().trim().length());
                        // 设置是否显示光标
                        editText_other6.setCursorVisible(true);
                    } else {
                        linearLayout6.setVisibility(View.GONE);
                    }
                } else if ("中转地".equals(item.getFieldsBean().getDisplayName())) {
                    item.setCodeKey("transitCode");
                    // The transit row shows the clear icon and a white background once it has a
                    // value, and the spinner background with no icon while it is empty.
                    if (ObjectUtils.isNotEmpty(editText6.getText().toString().trim())) {
                        helper.setGone(R.id.image_close, true);
                        helper.getView(R.id.edit_text6).setBackgroundResource(com.luck.picture.lib.R.color.white);
                    } else {
                        helper.setGone(R.id.image_close, false);
                        helper.getView(R.id.edit_text6).setBackgroundResource(R.drawable.spinner_bg_1);
                    }
                }
                // Clearing resets both the display text and the selected code, then restores the
                // empty-state look.
                helper.setOnClickListener(R.id.image_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        iii[0] = "";
                        item.setCode("");
                        item.setContent(iii[0]);
                        helper.setText(R.id.edit_text6, iii[0]);

                        helper.setGone(R.id.image_close, false);
                        helper.getView(R.id.edit_text6).setBackgroundResource(R.drawable.spinner_bg_1);
                    }
                });
                if ("0".equals(item.getFieldsBean().getIsEdit())) {//不可编辑为0

                    editText6.setEnabled(false);
                } else {
                    editText6.setEnabled(true);
                }
                break;
            case 6:
                helper.setText(R.id.text_view7, item.getFieldsBean().getDisplayName())
                        .setText(R.id.text_view_content7, item.getContent())
                        .addOnClickListener(R.id.text_view_content7);
                final TextView textView7 = helper.getView(R.id.text_view_content7);
                textView7.setHint(item.getFieldsBean().getPlaceholder());
                if ("0".equals(item.getFieldsBean().getIsEdit())) {//不可编辑为0

                    textView7.setEnabled(false);
                } else {
                    textView7.setEnabled(true);
                }
                break;
            case 7:
                //费率

                double d;
                // The rate is shown as a percentage. A single product's rate "5" becomes 5 × 0.01
                // = 0.05, rounded half-down to four places, and shows "0.05%". Other product types
                // show the rate unchanged.
                if ("SINGLE_PRODUCT_TYPE".equals(commonBean.getProductType())) {

                    BigDecimal b = new BigDecimal("" + (Double.parseDouble(commonBean.getRate()) * 0.01)).setScale(4, BigDecimal.ROUND_HALF_DOWN);
                    d = b.doubleValue();
                } else {
                    d = Double.parseDouble(commonBean.getRate());
                }


                helper.setText(R.id.text_view8, item.getFieldsBean().getDisplayName())
                        .setText(R.id.text_view_content8, d + "%")
                        .setText(R.id.text_view_txt8, "最低收费");
                // The minimum fee is rounded half-up to whole units. For example, "30.6" shows
                // "31元".
                BigDecimal b = new BigDecimal("" + commonBean.getMinMoney()).setScale(0, BigDecimal.ROUND_HALF_UP);
                helper.setText(R.id.text_view_txt_content8, b + "元");
                break;
            case 8:
                //单选框
                if (ObjectUtils.isEmpty(item.getFieldsBean().getOptions())) {

                    // A field without options binds nothing, not even its title.
                    return;
                }
                helper.setText(R.id.text_view9, item.getFieldsBean().getDisplayName());
                RadioGroupEx radioGroup9 = helper.getView(R.id.radio_group9);
                for (int i = 0; i < item.getFieldsBean().getOptions().size(); i++) {

                    RadioButton radioButton;
                    // Each option gets its own button, inflated from a shared layout, with a 20 px
                    // horizontal and 2 px vertical margin.
                    radioButton = (RadioButton) LayoutInflater.from(context).inflate(R.layout.item_insurance_buy_radiobutton, null, false);

                    RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(20, 2, 20, 2);
                    radioButton.setText(item.getFieldsBean().getOptions().get(i).getKey());
                    // The option index is kept on the button's tag and used to look up its value
                    // when it is checked.
                    radioButton.setTag(i);

                    radioGroup9.addView(radioButton, lp);
                    //默认选中第一个
                    String value9 = "" + item.getFieldsBean().getOptions().get(i).getValue();
                    if (ObjectUtils.isEmpty(item.getContent()) ? i == 0 : value9.equals(item.getContent())) {
                        // A bind checks the option matching the stored content, or the first
                        // option when nothing is stored yet, and stores its value as the content.
                        radioGroup9.check(radioButton.getId());
                        item.setContent("" + item.getFieldsBean().getOptions().get((Integer) radioButton.getTag()).getValue());
                    }
                    // Registered after the initial check, so that check is recorded by the direct
                    // setContent above rather than by this listener.
                    radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                item.setContent("" + item.getFieldsBean().getOptions().get((Integer) radioButton.getTag()).getValue());

                            }

                        }
                    });

                }
                break;

            case 9:
                //备注说明
                WebView webView9 = helper.getView(R.id.webView);
                webView9.getSettings().setDefaultTextEncodingName("UTF-8");
                // Renders the item's footer HTML directly, with no base URL, using UTF-8.
                webView9.loadDataWithBaseURL(null, item.getFooterInfo(), "text/html", "UTF-8", null);

                webView9.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Every link the footer tries to open is launched in WebViewOtherActivity,
                        // passed as the "loadUrl" extra. Returning true stops this WebView from
                        // navigating itself.
                        context.startActivity(new Intent(context, WebViewOtherActivity.class).putExtra("loadUrl", url));

                        return true;
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                    }

                    @Override
                    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                        super.onReceivedError(view, request, error);
                    }

                    @Override
                    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                        super.onReceivedHttpError(view, request, errorResponse);
                    }
                });

                break;
            case 10:
                helper.addOnClickListener(R.id.button_btn11).addOnClickListener(R.id.tll_layout_content11);
                // The checkbox shows the item's stored state, and the button and content area
                // clicks go to the adapter's item-child click listener.
                if (item.isChecked()) {

                    helper.setChecked(R.id.check_box11, true);
                } else {
                    helper.setChecked(R.id.check_box11, false);
                }
                // Mirrors each toggle back into the item so the state survives rebinding.
                helper.setOnCheckedChangeListener(R.id.check_box11, new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (b) {
                            item.setChecked(true);
                        } else {
                            item.setChecked(false);
                        }
                    }
                });
                break;
            case 11:
                helper.setText(R.id.text_view7, item.getFieldsBean().getDisplayName())
                        .setText(R.id.text_view_content7, item.getContent())
                        .addOnClickListener(R.id.text_view_content7);
                final TextView textView11 = helper.getView(R.id.text_view_content7);
                textView11.setHint(item.getFieldsBean().getPlaceholder());
                if ("0".equals(item.getFieldsBean().getIsEdit())) {//不可编辑为0

                    textView11.setEnabled(false);
                } else {
                    textView11.setEnabled(true);
                }
                break;
            case 12:
                //是否开启短信提醒
                helper.setText(R.id.txt_content12, item.getFieldsBean().getPlaceholder());
                CheckBox checkBox12 = helper.getView(R.id.check_box12);
                // The checkbox is set from the item's stored flag before this bind's listener is
                // attached.
                if (item.isShowPhone()) {
                    helper.setChecked(R.id.check_box12, true);
                } else {
                    helper.setChecked(R.id.check_box12, false);
                }
                // Each toggle logs an SMS-reminder analytics event and stores the choice on both
                // the item and commonBean.
                checkBox12.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        AnalyticsLogger.postInsureSmsRemindLog();
                        item.setShowPhone(isChecked);

                        commonBean.setShowPhoneItem(isChecked);

                        // Rebinding all rows lets case 3 read the new showPhoneItem flag and show
                        // or hide the phone-number row.
                        notifyDataSetChanged();
                    }
                });
                // Under the "update" origin, the row whose display name is "开启短信" (enable SMS) is
                // locked. Every other case leaves the checkbox enabled.
                if ("update".equals(commonBean.getOrigin())) {

                    if ("开启短信".equals(item.getFieldsBean().getDisplayName())) {
                        checkBox12.setEnabled(false);
                    } else {

                        checkBox12.setEnabled(true);
                    }
                } else {
                    checkBox12.setEnabled(true);
                }


                break;
            default:
                break;
        }

    }

    /**
     * Callback that recomputes the premium after the insured amount changes. The insured-amount
     * watcher calls it whenever one has been set.
     */
    interface OnDataListener {
        void setOnData();
    }

    /**
     * Replaces any listener that an earlier bind installed.
     */
    private void setOnDataListener(OnDataListener dataListener) {
        this.dataListener = dataListener;
    }
}
