/*
 * Shows the promoter-recruitment screen: it reads the stored user id and business password and,
 * when both are present, asks the server for the number of participants and writes it into the
 * count label. The join button logs a statistics event and opens ExtendJoinActivity. initView must
 * run before initData, because the reply handler writes into the label that initView looks up.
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

import com.android.treasurepool.BaseFragment;
import com.android.treasurepool.R;
import com.fenvofen.hiyees.data.CommonDataAction;
import com.fenvofen.hiyees.data.DataControlUtil;
import com.fenvofen.hiyees.listener.HttpDataHandlerListener;
import com.fenvofen.hiyees.ui.ExtendJoinActivity;
import com.sydetor.jubaochi.ui.activity.MainActivity;
import com.fenvofen.hiyees.ui.widget.MyToast;
import com.fenvofen.hiyees.util.PreferencesUtil;
import com.fenvofen.hiyees.util.Statistics;

/**
 * Registers itself with CommonDataAction as the data, HTTP-error and unknown-error listener, so
 * successful replies come back through setHandlerData with the connection id passed at send time.
 */
public class ExtendFragment_grant extends BaseFragment implements HttpDataHandlerListener {
    private MainActivity mainActivity;
    private View view;//根布局
    private Button btnJoin;//加入推广员
    private TextView tv_peopleCount;//已有推广人数
    private LinearLayout ll_Title_bg;//头部布局
    private TextView topTitle;//标题
    private CommonDataAction action;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_extend_grant, container, false);
        initView(view);
        initData();
        return view;
    }

    @Override
    public void onStart() {
        // The count is requested again on every start, so it is refreshed when the user comes back
        // from the join screen; on first display this follows the request already sent from
        // onCreateView.
        initData();
        super.onStart();
    }

    private void initView(View view) {
        if (getActivity() != null) {
            if (getActivity() instanceof MainActivity) {
                mainActivity = (MainActivity) getActivity();
                //显示底下tab
                mainActivity.findViewById(R.id.layout_menu).setVisibility(View.VISIBLE);
            }
        }
        // Hidden again in setHandlerData once a reply arrives, or in initData when no request is sent.
        showProgress();
        ll_Title_bg = (LinearLayout) view.findViewById(R.id.id_title_bg);
        ll_Title_bg.setBackgroundColor(getResources().getColor(R.color.toolbar_yellow));
        topTitle = (TextView) view.findViewById(R.id.topTitle);
        topTitle.setTextColor(getResources().getColor(R.color.toolbar_title_color));
        topTitle.setText("推广中心");
        tv_peopleCount = (TextView) view.findViewById(R.id.tv_peopleCount);
        btnJoin = (Button) view.findViewById(R.id.btnJoin);
        btnJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Statistics.onEvent(v.getContext(),"join_extend","加入推广员");
                startActivity(new Intent(v.getContext(),ExtendJoinActivity.class));
            }
        });
    }

    private Long userId;
    private String businessPwd;
    private void initData() {

        // A fresh CommonDataAction is built on each call, and this fragment is re-registered on it
        // as every listener.
        action = new CommonDataAction(getActivity());
        action.setHttpDataHandlerListener(this);
        action.setHttpErrorListener(this);
        action.setUnknowErrorListener(this);
        // -1 and the empty string are the "not logged in" defaults; the request below is sent only
        // when both values were stored.
        userId =  PreferencesUtil.getPrefLong(getActivity(),"userId", -1L);
        businessPwd = PreferencesUtil.getPrefString(getActivity(), "businessPwd", "");
        if(userId != -1 && businessPwd.length() >0) {
            String url = "https://www.service.example/TreasurePool/api/extend/extendUserNum";
            action.sendGetRequest(url, 1);
        } else {
            dismissProgress();
        }
    }

    @Override
    public void setHandlerData(String data,int connectionId){

        if (DataControlUtil.getBoolDataByNode(data, "code")) {
            if(1 == connectionId){
                String count = DataControlUtil.getStrDataByNode(data,"data");
                // An empty data node is shown as zero, so the label reads "已有0人参与" instead of
                // "已有人参与".
                if(count.isEmpty()){
                    count = "0";
                }
                tv_peopleCount.setText("已有"+count+"人参与");
            }else if(2 == connectionId){
                String info = DataControlUtil.getStrDataByNode(data, "info");
                MyToast.show(info);
            }else if(3 == connectionId){
                DataControlUtil.getJsonObjDataNode(data, "data");
            }
        } else {
            // When code is false, the server's info text is shown as a toast whatever the
            // connection id.
            MyToast.show(DataControlUtil.getStrDataByNode(data, "info"));
        }

        // Runs after both success and failure replies, so the progress indicator does not stay up
        // after an error answer.
        dismissProgress();
    }
}
