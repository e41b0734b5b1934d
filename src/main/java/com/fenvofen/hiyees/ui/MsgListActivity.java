/*
 * Shows the current user's messages from the local SQLite table tb_jbc_message in a
 * pull-to-refresh list, ten rows per page, highest id first. onCreate calls initView before
 * initData because loading uses the adapter and list built there. Every load goes through
 * getDBData and handlerData, which read the row count and the page at offset page*10, advance
 * page, and either append the rows (id 1, first load and load-more) or replace the list (id 2,
 * refresh). The list, the page counter and the fewer-than-ten flag are shared by these steps, and
 * all of them run on the main thread.
 */
package com.fenvofen.hiyees.ui;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.treasurepool.BaseActivity;
import com.android.treasurepool.R;
import com.fenvofen.hiyees.data.CommonDataAction;
import com.fenvofen.hiyees.data.DBHelper;
import com.fenvofen.hiyees.data.DBManager;
import com.fenvofen.hiyees.entity.MyMessageBean;
import com.fenvofen.hiyees.ui.adapter.MsgListAdapter;
import com.fenvofen.hiyees.ui.widget.XListView;
import com.fenvofen.hiyees.util.CommonUtils;
import com.fenvofen.hiyees.util.IconBack;
import com.fenvofen.hiyees.util.PreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class MsgListActivity extends BaseActivity implements XListView.IXListViewListener {

    private List<MyMessageBean> listData=new ArrayList<MyMessageBean>();//列表数据
    private XListView msg_list;
    private View layout_none;
    private MsgListAdapter adapter;
    private CommonDataAction action;
    private long userId;
    /**
     * Index of the next page to query. handlerData advances it and refresh resets it to 0.
     */
    private int page = 0;//页数
    /**
     * Set when a query returns fewer than 10 rows; initData then turns pull-to-load off.
     */
    private boolean isLoadMore =false;//是否已全部加载

    @SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_list);
        IconBack.bcak(this);
        initView();
        initData();
    }
    private LinearLayout ll_Title_bg;
    private TextView topTitle;

    @Override
    public void initView() {
        ll_Title_bg = (LinearLayout) findViewById(R.id.id_title_bg);
        ll_Title_bg.setBackgroundColor(getResources().getColor(
                R.color.toolbar_color));
        topTitle = (TextView) findViewById(R.id.topTitle);
        topTitle
                .setTextColor(getResources().getColor(R.color.toolbar_title_color));
        topTitle.setText("我的消息");
        layout_none= findViewById(R.id.layout_none);
        adapter=new MsgListAdapter(this,listData);
        msg_list= (XListView) findViewById(R.id.myMsg_list);
        msg_list.setPullRefreshEnable(true);
        // Pull-to-load starts off, and initData turns it on once a full page of 10 arrives.
        msg_list.setPullLoadEnable(false);
        msg_list.setXListViewListener(this);
        msg_list.setAdapter(adapter);

        msg_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list's header view takes position 0, so item positions are shifted by one.
                MyMessageBean bean=listData.get(position - 1);//排除头部view
                int msgId=bean.getId();

            }
        });
    }

    @Override
    public void initData() {
        // A missing userId gives -1, so the queries then filter on user_id=-1.
        userId= PreferencesUtil.getPrefLong(this,"userId", -1l);
        action =new CommonDataAction(this);
        action.setHttpErrorListener(this);
        action.setUnknowErrorListener(this);
        getDBData(1);
    }
    /**
     * 从数据库获取数据
     *
     * @param connection
     */
    private void getDBData(int connection) {
        showProgress();
        handlerData(connection);
    }

    @Override
    public void onRefresh() {//刷新
        // After a one-second delay, refresh restarts from page 0 and replaces the list.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                page=0;
                getDBData(2);
            }
        }, 1000);
    }

    @Override
    public void onLoadMore() {//加载更多
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Load-more reuses the current page value, which handlerData advanced after the
                // previous load.
                getDBData(1);
            }
        }, 500);
    }

    /**
     * Appends a page, refreshes the adapter, stops both pull indicators and sets pull-to-load from
     * isLoadMore.
     */
    private void initData(List<MyMessageBean> msgList ) {

        listData.addAll(msgList);
        adapter.notifyDataSetChanged();
        msg_list.stopLoadMore();
        msg_list.stopRefresh();
        if (isLoadMore) {
            msg_list.setPullLoadEnable(false);
        } else {
            msg_list.setPullLoadEnable(true);
        }
    }

    public void handlerData(int connectionId) {
        // Total rows for this user, used only to decide whether page may advance.
        int count = DBManager.countDBNum(MsgListActivity.this,
                "tb_jbc_message", " user_id=" + userId);

        List<MyMessageBean> msgList = findAllData();
        if (msgList != null && !msgList.isEmpty()) {
            // Example with 25 rows: pages of 10, 10 and 5 move page to 1, 2 and 3, since 10, 20
            // and 25 never exceed 25.
            int pagecount = page * 10 + msgList.size();
            if(pagecount<=count)
                page++;
            if (msgList.size() < 10) {
                isLoadMore = true;
            } else {
                isLoadMore = false;
            }
            if (connectionId == 1) {
                initData(msgList);
            } else if (connectionId == 2) {
                listData.clear();
                msg_list.setRefreshTime(CommonUtils.timeStamp2Date(System.currentTimeMillis(),"MM-dd HH:mm:ss"));
                initData(msgList);
            }
            layout_none.setVisibility(View.GONE);
            msg_list.setVisibility(View.VISIBLE);
        } else if(msgList!=null&&!msgList.isEmpty()||listData.isEmpty()) {
            page = 0;
            msg_list.stopLoadMore();
            msg_list.stopRefresh();
            layout_none.setVisibility(View.VISIBLE);
            msg_list.setVisibility(View.GONE);
        }else {
            msg_list.stopLoadMore();
            msg_list.stopRefresh();
        }
        // Closes the progress shown by getDBData on every branch.
        dismissProgress();
    }


    /**
     * 阅读消息后 更新 消息状态
     * @param msgId
     * @return
     */
    private boolean updateReadedStatus(int msgId){
        // Marks one of this user's messages as read by setting is_readed to "1". The result comes
        // straight from DBManager.updateDBValue.
        String where="id="+msgId+" and user_id= "+userId;
        return DBManager.updateDBValue("tb_jbc_message","is_readed","1",where);
    }
    /**
     * 查询数据库数据
     *
     * @return
     */
    private List<MyMessageBean> findAllData() {
        SQLiteDatabase db = DBHelper.initDatabase(MsgListActivity.this)
                .getDatabase();
        List<MyMessageBean> list = new ArrayList<MyMessageBean>();
        String selectSql = null;
        // LIMIT 10 OFFSET page*10 matches the page size that handlerData counts with, and ordering
        // by id descending puts the highest ids first.
        int offset = page * 10;
        selectSql = "select id,title,msg_content,msg_time,is_readed,action_type from  tb_jbc_message"
                + " where user_id= "+ userId +" order by id desc" + " limit 10 offset "
                + offset;
        Cursor cursor = db.rawQuery(selectSql, null);
        // Reads exactly getCount rows, moving the cursor forward before each read. Columns are
        // read by their position in the select list.
        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToNext();
            MyMessageBean info = new MyMessageBean();
            info.setId(cursor.getInt(0));
            info.setTitle(cursor.getString(1));
            info.setMsgContent(cursor.getString(2));
            info.setMsg_time(cursor.getString(3));
            info.setIs_readed(cursor.getString(4));
            info.setAction_type(cursor.getString(5));
            list.add(info);
        }
        // Both the cursor and the database are closed before the list is returned.
        cursor.close();
        db.close();
        return list;
    }
}
