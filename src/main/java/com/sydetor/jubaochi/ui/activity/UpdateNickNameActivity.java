/*
 * Lets the user edit the nickname. The field starts with the stored user name, and a click on
 * id_title_right runs save, which stops an unchanged name with a toast. Otherwise
 * UserUpdatePresenter.updateUserInfo sends the new name, and the reply arrives in
 * onUserUpdateNext, which closes the screen through finishToMain. Errors go through onError, where
 * a 401 status signs the user out.
 */
package com.sydetor.jubaochi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.treasurepool.R;
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.common.base.MainApplication;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.base.activity.BaseCommonActivity;
import com.sydetor.jubaochi.common.util.AppUtils;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.common.util.StatusBarUtil2;
import com.sydetor.jubaochi.common.util.TitleBarManager;
import com.sydetor.jubaochi.ui.updatenick.UserUpdateContract;
import com.sydetor.jubaochi.ui.updatenick.UserUpdatePresenter;
import com.sydetor.jubaochi.ui.widget.toast.ToastUtils;

public class UpdateNickNameActivity extends BaseCommonActivity implements UserUpdateContract.View2{

    /**
     * Assigned by createNickPresenter, which createPresenter calls. save uses it, and onDestroy
     * disposes it and sets it to null.
     */
    private UserUpdatePresenter nickPresenter;

    @BindView(R.id.title_layout)
    View topView;
    @BindView(R.id.edit_text_nick)
    EditText editTextNick;

    @Override
    protected BasePresenter2 createPresenter() {
        return createNickPresenter();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_nickname);
        StatusBarUtil2.bcak(UpdateNickNameActivity.this);
    }

    @Override
    public void initView() {
        TitleBarManager.getInstance().bindTopView(topView);
        TitleBarManager.getInstance().setTopTitle("昵称",getResources().getColor(R.color.toolbar_title_color));
        TitleBarManager.getInstance().setRightView(0,"保存",getResources().getColor(R.color.theme_color),"");
    }


    @Override
    public void initData() {
        editTextNick.setText(AppData.getInstance().getUserBean().getUserName());
        // Puts the cursor at the trimmed text's length, which is the end only when the stored name
        // has no leading or trailing spaces.
        editTextNick.setSelection(editTextNick.getText().toString().trim().length());
    }

    @OnClick(R.id.id_title_right)
    public void save(){
        String nickName = editTextNick.getText().toString().trim();
        // Only the entry is trimmed, so with a stored name "abc" an entry of " abc " counts as
        // unchanged.
        if(nickName.equals(AppData.getInstance().getUserBean().getUserName())){
            ToastUtils.show("昵称无任何修改");
        }else {

            // Only the nickname carries a value; the other two arguments are empty strings.
            nickPresenter.updateUserInfo(nickName,"","",true);
        }
    }

    protected UserUpdatePresenter createNickPresenter() {
        nickPresenter= new UserUpdatePresenter(this);
        return nickPresenter;
    }


    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void onComplete(int flag) {

    }

    @Override
    public void onUserUpdateNext(int flag, String desc) {
        // desc is not shown; success only closes the screen.
        finishToMain();
    }

    private void finishToMain() {
        MainApplication.getInstance().finishOtherActivity(MainActivity.class);
        finish();
    }


    @Override
    public void onError(int flag, @NonNull Throwable e) {
        // Only IllegalStateException is acted on. A JSON message with status "401" signs out and
        // opens LoginNewActivity, and an empty message shows "请求失败". Anything else is dropped.
        if(e instanceof java.lang.IllegalStateException){
            if(ObjectUtils.isNotEmpty(e.getMessage())){
                if(AppUtils.isJson(e.getMessage())){
                    JSONObject jsonObject = JSON.parseObject(e.getMessage());
                    // 状态 401：登录失效，退出登录并跳转登录页
                    if(jsonObject != null && jsonObject.getString("status") != null && "401".equals(jsonObject.getString("status"))){
                        AppData.getInstance().logout();
                        startActivity(new Intent(this, LoginNewActivity.class));
                    }
                }
            }else {
                ToastUtils.show("请求失败");
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Requires createNickPresenter to have run; the presenter is disposed after
        // super.onDestroy and then released.
        nickPresenter.stopDispose();
        nickPresenter = null;
    }

}
