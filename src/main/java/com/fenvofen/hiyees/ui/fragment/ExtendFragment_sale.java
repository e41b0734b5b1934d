/*
 * Shows a salesman's rebate dashboard with two tabs, personal and team, switched by swapping text
 * colours, underline visibility and which content area is shown. Each time the fragment starts,
 * initData sends up to three GET requests: a personal summary only when a user id and business
 * password are stored, plus the rebate-user list and the group list. Their replies arrive in
 * setHandlerData, which is told apart by connection id 1, 2 or 3 and fills the matching labels.
 * userId and businessPwd are written by initData and read again by the share button to decide
 * between sharing and logging in.
 */
package com.fenvofen.hiyees.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.treasurepool.BaseFragment;
import com.android.treasurepool.R;
import com.fenvofen.hiyees.data.CommonDataAction;
import com.fenvofen.hiyees.data.DataControlUtil;
import com.fenvofen.hiyees.listener.HttpDataHandlerListener;
import com.fenvofen.hiyees.ui.BillInfoActivity;
import com.fenvofen.hiyees.ui.BillUserListActivity;
import com.sydetor.jubaochi.ui.activity.LoginNewActivity;
import com.sydetor.jubaochi.ui.activity.MainActivity;
import com.sydetor.jubaochi.ui.activity.ShareActivity;
import com.fenvofen.hiyees.ui.widget.MyToast;
import com.fenvofen.hiyees.util.PreferencesUtil;
import com.fenvofen.hiyees.util.Statistics;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExtendFragment_sale extends BaseFragment implements HttpDataHandlerListener {
    private MainActivity mainActivity;
    private View view;//根布局
    private TextView topTitle;//标题
    private LinearLayout ll_Title_bg;//头部布局
    private TextView tvProfitUser;//返利用户数
    private TextView tvMyProfit;//参与返利人数
    private TextView tvOrder;//本月订单量
    private TextView tvtargetAmount;//本月目标返利额
    private TextView tvHaveAmount;//本月已有返利额度
    private TextView tvUser01;//本月的业绩用户手机号01
    private TextView tvUser02;//本月的业绩用户手机号02
    private TextView tvUser03;//本月的业绩用户手机号03

    private TextView tvUserProfit01;//返利用户的业绩01
    private TextView tvUserProfit02;//返利用户的业绩02
    private TextView tvUserProfit03;//返利用户的业绩03

    private TextView tvGroup01;//小组1
    private TextView tvGroup02;//小组2
    private TextView tvGroup03;//小组3

    private TextView tvGroupProfit01;//小组01的业绩
    private TextView tvGroupProfit02;//小组02的业绩
    private TextView tvGroupProfit03;//小组03的业绩

    private LinearLayout llUserArea;//个人返利区域
    private LinearLayout llGroupArea;//团队返利区域

    private CommonDataAction action;

    /**
     * Each tab is a clickable layout plus its label and an underline view; the click handlers in
     * initView keep the three in step.
     */
    private LinearLayout  llPeson,llGroup;//个人及团队按钮
    private TextView tvPeson,tvGroup;//个人及团队文字
    private View tvPesonLine,tbGroupLine;//个人及团队底下的线

    private Button btnShare;//点击分享

    //业务员返利用户
    private LinearLayout ll_billUser;

    //业务员提成详情
    private LinearLayout llBillDetail;

    //没有数据的时候
    private LinearLayout no_data;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Unlike the grant screen, no data is requested here; loading happens only in onStart.
        view = inflater.inflate(R.layout.activity_extend_sale, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        // Requests are sent on every start, so the figures are refreshed whenever the screen comes
        // back into view.
        initData();
        super.onStart();
    }

    private void initView(View view) {
        // The indicator is dismissed in setHandlerData after a reply is handled.
        showProgress();
        ll_Title_bg = (LinearLayout) view.findViewById(R.id.id_title_bg);
        ll_Title_bg.setBackgroundColor(getResources().getColor(R.color.toolbar_color));
        topTitle = (TextView) view.findViewById(R.id.topTitle);
        topTitle.setTextColor(getResources().getColor(R.color.toolbar_title_color));
        topTitle.setText("推广中心");

        tvProfitUser = (TextView)view.findViewById(R.id.tvProfitUser);//返利用户数
        tvMyProfit = (TextView)view.findViewById(R.id.tvMyProfit);//参与返利人数
        tvOrder = (TextView)view.findViewById(R.id.tvOrder);//本月订单量
        tvtargetAmount = (TextView)view.findViewById(R.id.tvtargetAmount);//本月目标返利额
        tvHaveAmount = (TextView)view.findViewById(R.id.tvHaveAmount);//本月已有返利额度
        tvUser01 = (TextView)view.findViewById(R.id.tvUser01);//本月的业绩用户01
        tvUser02 = (TextView)view.findViewById(R.id.tvUser02);//本月的业绩用户02
        tvUser03 = (TextView)view.findViewById(R.id.tvUser03);//本月的业绩用户03

        tvUserProfit01 = (TextView)view.findViewById(R.id.tvUserProfit01);//返利用户01的业绩
        tvUserProfit02 = (TextView)view.findViewById(R.id.tvUserProfit02);//返利用户02的业绩
        tvUserProfit03 = (TextView)view.findViewById(R.id.tvUserProfit03);//返利用户03的业绩

        tvGroup01 = (TextView)view.findViewById(R.id.tvGroup01);//小组1
        tvGroup02 = (TextView)view.findViewById(R.id.tvGroup02);//小组2
        tvGroup03 = (TextView)view.findViewById(R.id.tvGroup03);//小组3

        tvGroupProfit01 = (TextView)view.findViewById(R.id.tvGroupProfit01);//小组01的业绩
        tvGroupProfit02 = (TextView)view.findViewById(R.id.tvGroupProfit02);//小组02的业绩
        tvGroupProfit03 = (TextView)view.findViewById(R.id.tvGroupProfit03);//小组03的业绩

        tvPeson =  (TextView)view.findViewById(R.id.tvPeson);//个人TEXT按钮
        tvGroup= (TextView)view.findViewById(R.id.tvGroup);//团队TEXT按钮

        //linestyle
        tbGroupLine = view.findViewById(R.id.tbGroupLine);//团队线
        tvPesonLine = view.findViewById(R.id.tvPesonLine);//个人线

         //找出两个区域
        llUserArea= (LinearLayout)view.findViewById(R.id.llPesonArea);//个人区域
        llGroupArea=(LinearLayout)view.findViewById(R.id.llGroupArea);//团队区域

        //默认选中个人
        tvPeson.setTextColor(getResources().getColor(R.color.subject_color));
        tvGroup.setTextColor(getResources().getColor(R.color.forget_password));
        tvPesonLine.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the underline's space, so the tab row does not shift
        // when the selection changes.
        tbGroupLine.setVisibility(View.INVISIBLE);

        //个人按钮
        llPeson = (LinearLayout)view.findViewById(R.id.llPeson);//个人返利用户
        llPeson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //文字
                tvPeson.setTextColor(getResources().getColor(R.color.subject_color));
                tvGroup.setTextColor(getResources().getColor(R.color.forget_password));
                //底下的线
                tvPesonLine.setVisibility(View.VISIBLE);
                tbGroupLine.setVisibility(View.INVISIBLE);

                //个人返利区域
                llUserArea.setVisibility(View.VISIBLE);
                // The content areas use GONE so the hidden one takes no space and the visible area
                // fills the screen.
                llGroupArea.setVisibility(View.GONE);
            }
        });

        //团队按钮
        llGroup = (LinearLayout)view.findViewById(R.id.llGroup);//团队返利
        llGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                tvPeson.setTextColor(getResources().getColor(R.color.forget_password));
                tvGroup.setTextColor(getResources().getColor(R.color.subject_color));
                //底下的线
                tvPesonLine.setVisibility(View.INVISIBLE);
                tbGroupLine.setVisibility(View.VISIBLE);
                llUserArea.setVisibility(View.GONE);
                llGroupArea.setVisibility(View.VISIBLE);
            }
        });

        //提成详情
        llBillDetail = (LinearLayout)view.findViewById(R.id.llBillDetail);
        llBillDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(v.getContext(),BillInfoActivity.class));
            }
        });

        //返利用户列表
        ll_billUser = (LinearLayout)view.findViewById(R.id.ll_billUser);
        ll_billUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Statistics.onEvent(getActivity(),"saler_back","业务员返利用户");
                startActivity(new Intent(v.getContext(),BillUserListActivity.class));
            }
        });

        //分享按钮
        btnShare = (Button)view.findViewById(R.id.btnShare);
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // userId and businessPwd are filled by initData in onStart, which runs before the
                // view can take clicks. The test is the same one initData uses before sending the
                // summary request.
                if(userId != -1 && businessPwd.length() >0) {
                    Statistics.onEvent(getActivity(),"saler_share","分享");
                    startActivity(new Intent(v.getContext(), ShareActivity.class));
                }else{
                    // Without stored credentials, a short toast is shown and the login screen is
                    // opened instead of the share screen.
                    Toast.makeText(getActivity(),"登陆后可分享",Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(v.getContext(),LoginNewActivity.class));
                }
            }
        });


        //没数据
        no_data = (LinearLayout)view.findViewById(R.id.no_data);
        // The empty-state view is shown until some request succeeds; setHandlerData hides it on
        // the first reply whose code is true.
        no_data.setVisibility(View.VISIBLE);
    }
    private Long userId;
    private String businessPwd;

    private void initData(){

        action = new CommonDataAction(getActivity());
        action.setHttpDataHandlerListener(this);
        action.setHttpErrorListener(this);
        action.setUnknowErrorListener(this);
        userId = PreferencesUtil.getPrefLong(getActivity(), "userId", -1L);
        businessPwd = PreferencesUtil.getPrefString(getActivity(), "businessPwd", "");
        // Only the summary request needs the user id, passed as a query parameter. Without stored
        // credentials, connection 1 is never sent and its five labels keep their layout text.
        if(userId != -1 && businessPwd.length() >0) {
            String url = "https://www.service.example/TreasurePool/api/salesman/countSalesManInfo?userId="+userId;
            action.sendGetRequest(url, 1);
        }
        //返利用户01，02，03
        String url = "https://www.service.example/TreasurePool/api/salesman/salesmanUserList";
        action.sendGetRequest(url, 2);

        //小组团队01，02，03
        String url2 = "https://www.service.example/TreasurePool/api/salesman/salesmanGroupList";
        action.sendGetRequest(url2, 3);
    }

    @Override
    public void setHandlerData(String data,int connectionId){

        // A reply whose code is false only shows its info text, leaves the labels unchanged and
        // keeps the empty-state view as it was.
        if (DataControlUtil.getBoolDataByNode(data, "code")) {
            if(1 == connectionId){
                JSONObject jObject = DataControlUtil.getJsonObjDataNode(data, "data");
                // optString returns an empty string for a missing key, so a field absent from the
                // reply clears that label instead of failing.
                tvProfitUser.setText(jObject.optString("PROFIT_USER"));
                tvMyProfit.setText(jObject.optString("MY_PROFIT"));
                tvHaveAmount.setText(jObject.optString("MONTH_PAY"));
                tvtargetAmount.setText(jObject.optString("MONTH_QUOTA"));
                tvOrder.setText(jObject.optString("MONTH_ORDER"));

            }else if(2 == connectionId){
                //返利用户
                JSONArray jarray = DataControlUtil.getJsonArryDataNode(data, "data");

                // Only the first three entries are shown. With a two-element array, rows 01 and 02
                // are filled and row 03 keeps its previous text; a null or empty array changes
                // nothing.
                if(jarray !=null && jarray.length() > 0){
                        tvUser01.setText(jarray.optJSONObject(0).optString("userPhone"));
                        tvUserProfit01.setText(jarray.optJSONObject(0).optString("allPay"));
                }
                if(jarray !=null && jarray.length() > 1){
                        tvUser02.setText(jarray.optJSONObject(1).optString("userPhone"));
                        tvUserProfit02.setText(jarray.optJSONObject(1).optString("allPay"));
                }
                if(jarray !=null && jarray.length() > 2){
                        tvUser03.setText(jarray.optJSONObject(2).optString("userPhone"));
                        tvUserProfit03.setText(jarray.optJSONObject(2).optString("allPay"));
                }
            }else if(3 == connectionId){
                //小组数据
                JSONArray jarray = DataControlUtil.getJsonArryDataNode(data, "data");
                // Same three-row rule as the user list, using each group's name and allPay.
                if(jarray !=null && jarray.length() > 0){
                    tvGroup01.setText(jarray.optJSONObject(0).optString("salesManGroupName"));
                    tvGroupProfit01.setText(jarray.optJSONObject(0).optString("allPay"));
                 }
                if(jarray !=null && jarray.length() > 1){
                    tvGroup02.setText(jarray.optJSONObject(1).optString("salesManGroupName"));
                    tvGroupProfit02.setText(jarray.optJSONObject(1).optString("allPay"));
                }
                if(jarray !=null && jarray.length() > 2){
                    tvGroup03.setText(jarray.optJSONObject(2).optString("salesManGroupName"));
                    tvGroupProfit03.setText(jarray.optJSONObject(2).optString("allPay"));
                }
            }
            // Any successful reply, from any of the three requests, hides the empty-state view.
            no_data.setVisibility(View.GONE);
        } else {
            MyToast.show(DataControlUtil.getStrDataByNode(data, "info"));
        }
        // Runs after each reply, success or not, so the first reply to arrive dismisses the
        // indicator even if other requests are still pending.
        dismissProgress();
    }
}
