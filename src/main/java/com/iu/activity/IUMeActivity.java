/*
 * Shows the current account's profile: icon, names, id, sex, school, academy, grade, class and the
 * lpn and spn fields. Each editable field sends clicks to its own listener class. The activity
 * registers with EventBus in onCreate and unregisters in onDestroy. A SyncEvent re-renders every
 * field from userInfo through refreshProfile. A successful icon-upload response loads the returned
 * icon.
 */
package com.iu.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.TextView;

import com.ZalteZa.view.WebImageView;
import com.iu.compoment.LayoutParamsHelper;
import com.iu.config.AccountService;
import com.iu.config.ApiPaths;
import com.iu.event.EventMessages;
import com.iu.model.Account;
import com.iu.model.ClassInfo;
import com.iu.model.Status;
import com.iu.tech.R;
import com.iu.util.DisplayUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的主界面
 * */
public class IUMeActivity extends com.ZalteZa.photo.PhotoActivity implements com.ZalteZa.d.ResponseListener {
    public Context context;
    WebImageView iconView;
    private Button backButton, logoutButton, rightButton;
    private TextView titleText;
    TextView realnameText, nicknameText, lpnText, spnText;
    private TextView idText, sexText, schoolText, academyText, gradeText, classText;
    private View nicknameFrame, realnameFrame, sexFrame, iconFrame, schoolFrame, academyFrame, gradeFrame, classFrame;
    AccountService sessionManager;
    private Account userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iu_activity_me);
        context = this;
        sessionManager = new AccountService(context);
        sessionManager.addResponseListener(this);
        // Fetched once; refreshProfile re-reads the fields of this same object, so a SyncEvent
        // shows whatever this instance holds at that moment.
        userInfo = Account.getCurrent(context);
        // Registered before initViews; the matching unregister is in onDestroy.
        de.greenrobot.event.EventBus.getDefault().register(this);
        initViews();
    }

    /**
     * 初始化布局
     * */
    private void initViews(){
        backButton = (Button) findViewById(R.id.btn_titlebar_left);
        backButton.setVisibility(View.VISIBLE);
        backButton.setBackgroundResource(R.drawable.btn_back_selector);
        backButton.setOnClickListener(new MeCloseClickListener(this));

        rightButton = (Button) findViewById(R.id.btn_titlebar_right);
        rightButton.setVisibility(View.VISIBLE);
        // Checkout 0 hides the verification button; any other value shows it with the verification
        // label and the helper's right-button layout.
        if (userInfo.checkout == 0) {
            rightButton.setVisibility(View.GONE);
        } else {
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setText("教务验证");
            LayoutParamsHelper.setRightButtonLayout(context, rightButton);
            rightButton.setOnClickListener(new MeShowDialogClickListener(this));
        }


        titleText = (TextView) findViewById(R.id.text_title);
        titleText.setText("个人资料");

        schoolText = (TextView) findViewById(R.id.tv_me_school);
        academyText = (TextView) findViewById(R.id.tv_me_academy);
        gradeText = (TextView) findViewById(R.id.tv_me_grade);

        realnameText = (TextView) findViewById(R.id.tv_me_realname);
        realnameText.setOnClickListener(new MeEditRealnameClickListener(this));

        nicknameText = (TextView) findViewById(R.id.tv_me_nickname);
        nicknameText.setOnClickListener(new MeEditNicknameClickListener(this));

        sexText = (TextView) findViewById(R.id.tv_me_sex);
        // Sex 1 shows the male label; any other value, including 0, shows the female label.
        // refreshProfile repeats this rule.
        if (userInfo.sex==1) {
            sexText.setText("男");
        } else {
            sexText.setText("女");
        }
        sexText.setOnClickListener(new MeShowPickerClickListener(this));

        lpnText = (TextView) findViewById(R.id.tv_me_lpn);
        lpnText.setOnClickListener(new MeEditLpnClickListener(this));
        spnText = (TextView) findViewById(R.id.tv_me_spn);
        spnText.setOnClickListener(new MeEditSpnClickListener(this));

        // A picked photo is handed to this listener class, which receives the activity.
        setOnPhotoSelectedListener(new MeResponseListener(this));

        iconView = (WebImageView) findViewById(R.id.img_me_icon);
        iconFrame = findViewById(R.id.frame_me_icon);
        iconFrame.setOnClickListener(new MeRefreshClickListener(this));

        classText = (TextView) findViewById(R.id.tv_me_class);
        // ClassId 0 means no class; any other id is looked up through ClassInfo.getByClassId and
        // its className is shown.
        if (userInfo.classId == 0) {
            classText.setText("无班级");
        } else {
            classText.setText(ClassInfo.getByClassId(userInfo.classId).className);
        }

        idText = (TextView) findViewById(R.id.tv_me_id);
        idText.setText(userInfo.iuId);

        logoutButton = (Button) findViewById(R.id.btn_me_logout);
        logoutButton.setOnClickListener(new MeBackClickListener(this));

        nicknameFrame = findViewById(R.id.frame_me_nickname);
        realnameFrame = findViewById(R.id.frame_me_realname);
        sexFrame = findViewById(R.id.frame_me_sex);
        schoolFrame = findViewById(R.id.frame_me_school);
        academyFrame = findViewById(R.id.frame_me_academy);
        gradeFrame = findViewById(R.id.frame_me_grade);
        classFrame = findViewById(R.id.frame_me_class);
        // Called last because it writes to every text view assigned above; it sets the sex and
        // class text again from the same rules.
        refreshProfile();
    }

    /**
     * 刷新展示数据
     * */
    private void refreshProfile() {
        iconView.loadImage(context, userInfo.icon);
        realnameText.setText(userInfo.realname);
        nicknameText.setText(userInfo.nickname);

        schoolText.setText(userInfo.univsName);
        academyText.setText(userInfo.academyName);
        // Grade is an int and is converted to a string first, because TextView.setText(int) would
        // treat the number as a string resource id.
        gradeText.setText(Integer.toString(userInfo.grade));

        lpnText.setText(userInfo.lpn);
        spnText.setText(userInfo.spn);

        if (userInfo.sex==1) {
            sexText.setText("男");
        } else {

            sexText.setText("女");
        }

        if (userInfo.classId == 0) {
            classText.setText("无班级");
        } else {
            classText.setText(ClassInfo.getByClassId(userInfo.classId).className);
        }
    }

    /**
     * greenrobot EventBus calls this method on the main thread because of the onEventMainThread
     * name, so the view updates here are made on the UI thread.
     */
    public void onEventMainThread(EventMessages.SyncEvent event) {
        refreshProfile();
    }

    @Override
    public void onResponse(String url, JSONObject jsonObject, com.androidquery.callback.AjaxStatus resultItem) throws JSONException {
        // Only the icon-upload path is handled. On succeed == 1, the icon field of the data object
        // is loaded into the icon view; other statuses leave the old image in place.
        if (url.endsWith(ApiPaths.uploadStudentIconPath)) {
            Status status = Status.fromJson(jsonObject.optJSONObject("status"));
            if (status.succeed == 1) {
                JSONObject dataObject = jsonObject.optJSONObject("data");
                iconView.loadImage(context, dataObject.optString("icon"));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered after super.onDestroy so no further SyncEvent reaches a destroyed screen.
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    private void playEntranceAnimation() {
        // The screen width is the slide distance. On a 1080 px wide screen, a frame starts 1080 px
        // to the right, or at -1080 px on the left, and moves to 0.
        int distance = DisplayUtil.getScreenWidth(context);

        // 各栏交替从右边和左边滑入
        Animation animation1 = new TranslateAnimation(distance, 0, 0, 0);
        // Every animation lasts 1500 ms, so all frames arrive together.
        animation1.setDuration(1500);

        Animation animation2 = new TranslateAnimation(distance, 0, 0, 0);
        animation2.setDuration(1500);

        Animation animation3 = new TranslateAnimation(-distance, 0, 0, 0);
        animation3.setDuration(1500);

        // The animation objects are shared: animation3 drives realname, school and grade,
        // animation2 drives sex, academy and class, and animation1 drives only nickname.
        nicknameFrame.startAnimation(animation1);
        realnameFrame.startAnimation(animation3);
        sexFrame.startAnimation(animation2);

        schoolFrame.startAnimation(animation3);
        academyFrame.startAnimation(animation2);
        gradeFrame.startAnimation(animation3);
        classFrame.startAnimation(animation2);

        // The end listener is attached to animation1 only, so the nickname frame's animation is
        // the one reported.
        animation1.setAnimationListener(new MeAnimationEndListener(this));
    }
}
