/*
 * Lets the user file a claim report by phone during working hours, and sends them to self-service
 * reporting otherwise. initData asks the backend whether today is a workday (connection 0); if it
 * is not, or the time-scope check on workDay with 9:00 to 18:00 fails, the screen switches to the
 * self-report labels. The confirm button repeats the same check. Outside that window it opens
 * MyClaimReportActivity and closes; inside it validates the phone number, asks for confirmation in
 * a popup and posts userId and mobile to the claim endpoint (connection 1).
 */
package com.fenvofen.hiyees.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.treasurepool.AppUI;
import com.android.treasurepool.BaseActivity;
import com.android.treasurepool.R;
import com.fenvofen.hiyees.data.CommonDataAction;
import com.fenvofen.hiyees.data.DataControlUtil;
import com.fenvofen.hiyees.listener.HttpDataHandlerListener;
import com.fenvofen.hiyees.ui.widget.MyPopupDialog;
import com.fenvofen.hiyees.ui.widget.MyToast;
import com.fenvofen.hiyees.util.ChineseWorkDay;
import com.fenvofen.hiyees.util.DeviceInfoUtil;
import com.fenvofen.hiyees.util.IconBack;
import com.fenvofen.hiyees.util.PreferencesUtil;
import com.fenvofen.hiyees.util.RegexVerify;
import com.fenvofen.hiyees.util.Statistics;
import com.loopj.android.http.RequestParams;

import java.util.Date;

public class MyClaimConfirmActivity extends BaseActivity implements HttpDataHandlerListener {

    private LinearLayout llReportSelf;
    private LinearLayout llWorkTime;
    private TextView txtClaimReport;
    private EditText editPhoneReport;
    private Button btnConfirm;

    private CommonDataAction action;
    private long userId;
    private String phoneNumber;//手机号
    private ChineseWorkDay workDay;//日历化工作日
    /**
     * Stays false until the workday reply arrives, so a click before then takes the self-report
     * path.
     */
    private boolean isWorkData = false;//是否工作日
    private View topView;
    private ImageView imageClear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_claim_confirm);
        IconBack.bcak(this);
    }

    @Override
    public void initView() {
        topView = findViewById(R.id.title_layout);
        AppUI.getInstance().bindTopView(topView);
        AppUI.getInstance().setTopTitle("我的理赔", getResources().getColor(R.color.toolbar_title_color));
        // Built from the current date when the screen is created; both time-window checks use it.
        workDay = new ChineseWorkDay(new Date());
        userId = PreferencesUtil.getPrefLong(this, "userId", -1L);
        // The saved login phone number prefills the report field.
        phoneNumber = PreferencesUtil.getPrefString(this, "businessName", "");

        llReportSelf = (LinearLayout) findViewById(R.id.ll_report_self);
        llWorkTime = (LinearLayout) findViewById(R.id.ll_work_time);
        txtClaimReport = (TextView) findViewById(R.id.txt_claim_report);
        // The phone-report layout is the default, and the workday reply may swap these two views.
        llWorkTime.setVisibility(View.GONE);
        txtClaimReport.setVisibility(View.VISIBLE);

        editPhoneReport = (EditText) findViewById(R.id.edit_phone_report);
        // The field is prefilled before the watcher is added, so this does not toggle the clear
        // icon.
        editPhoneReport.setText(phoneNumber);
        editPhoneReport.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while the field has text. imageClear is assigned just
                // below; no edit reaches this watcher before then.
                if(s!=null&& s.toString().length()>0){
                    imageClear.setVisibility(View.VISIBLE);
                }else{
                    imageClear.setVisibility(View.GONE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        imageClear = (ImageView) findViewById(R.id.image_clear);
        imageClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editPhoneReport.setText("");
                imageClear.setVisibility(View.GONE);
            }
        });

        btnConfirm = (Button) findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes the field's current trimmed value, so an edited number replaces the
                // prefilled one for both the check and the request.
                phoneNumber = editPhoneReport.getText().toString().trim();
                try {
                    // Same condition the workday reply used to relabel the screen. Checking again
                    // at click time catches the window closing while the screen is open.
                    if (!isWorkData || !workDay.isCurrentInTimeScope(9, 0, 18, 0)) {
                        Statistics.onEvent(MyClaimConfirmActivity.this, "claim_report_self", "自助报案申请");
                        startActivity(new Intent(MyClaimConfirmActivity.this, MyClaimReportActivity.class));
                        finish();
                    } else {
                        if (RegexVerify.checkTelePhone(phoneNumber)) {
                            showDialog();
                        } else {
                            MyToast.show("请输入正确的手机号");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows the confirmation popup at full screen width with the bottom slide-in animation.
     * Confirming submits the report, and both buttons dismiss the popup.
     */
    private void showDialog() {
        final View resView = LayoutInflater.from(this).inflate(
                R.layout.dialog_claim_remind, null);
        final MyPopupDialog dateDlg = MyPopupDialog
                .getInstance();
        dateDlg.showPopupDialog(this, resView, R.style.dialog_style);
        dateDlg.setDlgParams(R.anim.push_bottom_in,
                DeviceInfoUtil.getWidth(this), ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);
        dateDlg.showDlg();
        dateDlg.setOnPopupDlgLintener(new MyPopupDialog.PopupDlgLintener() {
            @Override
            public void confirmDlg(View v) {
                submitData();
                dateDlg.dismiss();

            }

            @Override
            public void cancleDlg(View v) {
                dateDlg.dismiss();
            }
        });
    }

    private void submitData() {
        Statistics.onEvent(MyClaimConfirmActivity.this, "claim_report_submit", "报案");
        showProgress();
        RequestParams params = new RequestParams();
        // userId is sent as a string, and is -1 when none was saved.
        params.put("userId", ""+userId);
        params.put("mobile", phoneNumber);
        // The progress shown above is dismissed in setHandlerData when the reply arrives.
        action.sendPostRequest("http://www.app-backend.example/TreasurePool/api/claim/saveClaim", params, 1);
    }

    @Override
    public void initData() {
        action = new CommonDataAction(this);
        action.setHttpDataHandlerListener(this);
        action.setHttpErrorListener(this);
        action.setUnknowErrorListener(this);
        // Connection 0 is the workday query; no progress is shown for it.
        action.sendGetRequest("http://www.app-backend.example/TreasurePool/api/claim/isWorkDay", 0);
    }

    @Override
    public void setHandlerData(String result, int connectionId) {
        // Replies with a false or missing "code" only dismiss progress, so a rejected claim leaves
        // the screen open.
        if (DataControlUtil.getBoolDataByNode(result, "code")) {
            switch (connectionId) {
                case 0://判断是否为工作日
                    // "data" holds the workday flag; the time window is then checked on the
                    // device.
                    isWorkData = DataControlUtil.getBoolDataByNode(result, "data");
                    if (!isWorkData || !workDay.isCurrentInTimeScope(9, 0, 18, 0)) {
                        btnConfirm.setText("自助报案");
                        llWorkTime.setVisibility(View.VISIBLE);
                        txtClaimReport.setVisibility(View.GONE);
                    }
                    break;
                case 1://报案申请
                    MyToast.show(DataControlUtil.getStrDataByNode(result, "info"));
                    // Returns result code 101 to the caller before closing.
                    setResult(101);
                    finish();
                    break;
                default:
                    break;
            }
        }
        // Runs for every reply, matching the showProgress in submitData.
        dismissProgress();
    }
}
