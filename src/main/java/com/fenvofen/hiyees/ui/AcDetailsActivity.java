/*
 * Shows the details of one promotional activity and drives its single action button. onCreate
 * binds the views, then initData reads the activity id and status from the launching Intent and
 * the stored user id, and asks PrefecturePresenter to load the activity. The presenter answers
 * through the PrefectureView callbacks: getAcPre fills the screen and sets up the button, and
 * getAddCard reports the result of claiming a coupon. The button depends on both the status from
 * the Intent and the type returned by the server.
 */
package com.fenvofen.hiyees.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.treasurepool.BaseActivity;
import com.android.treasurepool.R;
import com.fenvofen.hiyees.entity.ActivityPrefecture;
import com.fenvofen.hiyees.entity.ResultModel;
import com.fenvofen.hiyees.entity.ResultModelAction;
import com.fenvofen.hiyees.presenter.PrefecturePresenter;
import com.fenvofen.hiyees.util.IconBack;
import com.fenvofen.hiyees.util.PreferencesUtil;
import com.fenvofen.hiyees.view.PrefectureView;
import com.sydetor.jubaochi.ui.activity.ShareActivity;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AcDetailsActivity extends BaseActivity implements PrefectureView {

    private ImageView ac_image;
    private TextView action_name;
    private TextView ac_time;
    private TextView action_rule;
    private TextView topTitle;
    private Button btn_receive;

    private String id;
    private String actionStatus;
    private String userId;
    private String action_type;
    /**
     * Created in initData and reused by the button's click handler, so it must exist before
     * getAcPre can run.
     */
    private PrefecturePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ac_details);
        initView();
        initData();
        IconBack.bcak(this);
    }

    @Override
    public void initView() {
        ac_image = (ImageView) findViewById(R.id.ac_image);
        action_name = (TextView) findViewById(R.id.action_name);
        ac_time = (TextView) findViewById(R.id.ac_time);
        action_rule = (TextView) findViewById(R.id.action_rule);
        topTitle = (TextView) findViewById(R.id.topTitle);
        btn_receive = (Button) findViewById(R.id.btn_receive);

    }

    @Override
    public void initData() {

        topTitle.setText("活动详情");
        id = getIntent().getStringExtra("id");
        actionStatus = getIntent().getStringExtra("actionStatus");
        // A missing stored id falls back to -1, so the server receives the text "-1" rather than
        // an empty value.
        userId = String.valueOf(PreferencesUtil.getPrefLong(this, "userId", -1l));
        presenter = new PrefecturePresenter(this);
        presenter.loadAcPre(id);

    }

    @Override
    public void getPreList(ResultModelAction<ActivityPrefecture> model) {
        //不处理
    }

    @Override
    public void getAcPre(ResultModel<ActivityPrefecture> model) {
        // On a failed load the views keep their layout defaults, but the click listener below is
        // still attached.
        if (model.isCode()) {
            ActivityPrefecture prefecture = model.getData();
            Picasso.with(this)
                    .load("http://www.app.example/TreasurePool/common/findImg?imgName="
                            + prefecture.getAction_img_name() + "&channel=jbc&imgType=action")
                    .into(ac_image);
            action_name.setText(prefecture.getAction_name());
            action_rule.setText(prefecture.getAction_rule());
            // Both strings start empty and are assigned only after both dates parse. If either
            // date fails to parse, the label reads just " 到 ".
            String start="", end="";
            // Parsing and then formatting with the same day pattern trims the server value to its
            // day part. parse(String) reads only a leading match, so any trailing time text is
            // dropped.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date startd = dateFormat.parse(prefecture.getStart_time());
                Date endd = dateFormat.parse(prefecture.getEnd_time());
                start = dateFormat.format(startd);
                end = dateFormat.format(endd);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            ac_time.setText(start + " 到 " + end);

            action_type = prefecture.getAction_type();
            // With status "Y" (live), type "R" turns the button into a share action and type "A"
            // into a coupon claim. Any other type hides the button.
            if (actionStatus.equals("Y")) {
                if (action_type.equals("R")) {
                    btn_receive.setText("分享");
                } else if (action_type.equals("A")) {
                    btn_receive.setText("领取优惠卷");
                } else {
                    btn_receive.setVisibility(View.GONE);
                }
            } else {
                // Status "N" (not yet online), "S" (stopped) and "O" (expired) only relabel the
                // button and grey it out. Its click still follows action_type, and any other
                // status leaves the layout's button unchanged.
                switch (actionStatus) {
                    case "N":
                        btn_receive.setText("未上线");
                        btn_receive.setBackgroundResource(R.drawable.btn_gray);
                        break;
                    case "S":
                        btn_receive.setText("已停止");
                        btn_receive.setBackgroundResource(R.drawable.btn_gray);
                        break;
                    case "O":
                        btn_receive.setText("已过期");
                        btn_receive.setBackgroundResource(R.drawable.btn_gray);
                        break;
                }
            }
        }

        btn_receive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The literal comes first so that a null action_type, left by a failed load,
                // simply does nothing.
                if ("R".equals(action_type)) {
                    startActivity(new Intent(AcDetailsActivity.this, ShareActivity.class));
                } else if ("A".equals(action_type)) {
                    presenter.submitAdd(id,userId);
                }
            }
        });
    }

    @Override
    public void getAddCard(ResultModel model) {
        // Both branches show the server's info text; success and failure differ only in the
        // message the server sends.
        if (model.isCode()) {
            Toast.makeText(this, model.getInfo(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, model.getInfo(), Toast.LENGTH_SHORT).show();
        }
    }
}
