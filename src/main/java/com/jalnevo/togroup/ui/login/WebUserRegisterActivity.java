/*
 * Runs a registration form that collects a nickname, sex, birth date, region and an optional
 * avatar, then submits them through UserRegisterPresenter.registerWebUser. init reads a
 * ReqRegister and extra values from the launching Intent, and initViews binds the views that
 * initData and initListeners then fill and wire. Every input change calls isInputComplete, which
 * enables btnFinsh only while the nickname and the sex, age and location summary texts are all
 * non-empty. Picking a province fills the city wheel, either directly for a fixed set of names or
 * from a POST answered by Volley. The avatar comes from the camera or the gallery and is uploaded,
 * and iconUrl is set from the first returned URL. When the presenter reports success, the screen
 * opens HomeActivity and posts Event.LOGIN_LOADER_SUCCESS on EventBus.
 */
package com.jalnevo.togroup.ui.login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import com.android.volley.Request;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.BaseBean;
import com.jalnevo.togroup.bean.CityBean;
import com.jalnevo.togroup.bean.CitysBean;
import com.jalnevo.togroup.bean.Event;
import com.jalnevo.togroup.biz.login.UserRegisterPresenter;
import com.jalnevo.togroup.biz.login.reqb.ReqRegister;
import com.jalnevo.togroup.biz.volley.VolleyController;
import com.jalnevo.togroup.biz.volley.helper.BaseHttpListener;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.listener.ScheduleInterface;
import com.jalnevo.togroup.ui.base.OnAccessThrough;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.friend.CameraActivity;
import com.jalnevo.togroup.ui.home.HomeActivity;
import com.jalnevo.togroup.ui.publish.ImageActivity;
import com.jalnevo.togroup.ui.publish.vediolist.imageloader.ImageAdapter;
import com.jalnevo.togroup.util.ChannelUtil;
import com.jalnevo.togroup.util.DeviceUtil;
import com.jalnevo.togroup.util.ImageGlideUtil;
import com.jalnevo.togroup.util.TimeUtil;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.util.qn.UploadQiNiuUtil;
import com.jalnevo.togroup.view.UMExpandLayout;
import com.jalnevo.togroup.view.dialog.dialog.AlertDialog;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;
import com.jalnevo.togroup.view.wheelview.OnWheelChangedListener;
import com.jalnevo.togroup.view.wheelview.WheelView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 注册界面
 */

public class WebUserRegisterActivity extends BaseActivity implements IUserRegisterView {

    /**
     * Starts disabled in initListeners, and only isInputComplete enables it again; a click sends
     * the collected values to the presenter.
     */
    private Button btnFinsh;
    private ImageView iv_header;
    private EditText etNickName;

    /**
     * Attached to this view in init and also stored in the inherited presenter field.
     */
    private UserRegisterPresenter mUserRegisterPresenter;

    private RadioButton rbMan, rbWoMan;
    private RadioGroup radioGroup;
    private LinearLayout rlSex;
    private UMExpandLayout expandSexLayout;


    private LinearLayout rlFive;
    private UMExpandLayout expandAddress;

    private LinearLayout rlFour;
    private UMExpandLayout expandAge;

    private ToolbarView toolbarView;
    private WheelView wvYear;
    private WheelView wvMonth;
    private WheelView wvDay;
    /**
     * The picked birth date with a 1-based month, starting at 1990-1-1 in initDate;
     * updateDayEntrie and the submit branch read these fields.
     */
    int mYear;
    int mMonth;
    int mDay;
    /**
     * 最外面的布局，
     */
    private ScrollView scrollView;

    /**
     * 性别
     */
    private TextView sexText;

    /**
     * 年龄
     */
    private TextView ageText;
    /**
     * 地区
     */
    private TextView locationText;

    /**
     * 地区
     */
    private WheelView wheel;
    /**
     * The second region wheel, holding the cities of the province picked on wheel.
     */
    private WheelView whee2;

    /**
     * 昵称
     */
    private String name;
    private ImageView ivback;

    /**
     * 选择的性别 1 代表男性  2代表女性
     */
    private int sex = 0;
    String i;

    /**
     * 头像
     */
    private AlertDialog dialog;
    /**
     * The gallery result replaces this list, while a camera shot is inserted at index 0; the whole
     * list is passed to the upload and to ImageActivity.
     */
    private List<String> imgs = new ArrayList<>(); //拍照或者本地图库生成的一张图片
    private String s;
    private String gender;
    private String code;
    private String time;

    /**
     * Only "phone" and "pwd" are put here, so the other extras that init reads stay absent:
     * thirdType falls back to 0 and openid, name, iconurl and gender come back null. iphone must
     * not be null, because init writes fields on it.
     */
    public static void intentMe(Context cxt, ReqRegister iphone, String pwd) {
        Intent intent = new Intent(cxt, WebUserRegisterActivity.class);
        intent.putExtra("phone", iphone);
        intent.putExtra("pwd", pwd);
        cxt.startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();
        // The view is attached before the presenter is shared, so callbacks can reach this
        // activity as soon as it is used.
        mUserRegisterPresenter = new UserRegisterPresenter();
        mUserRegisterPresenter.attachView(this);
        presenter = mUserRegisterPresenter;

        // The fresh object is replaced at once by the "phone" extra; if that extra is missing,
        // reqRegister is null and the field assignments below throw.
        reqRegister = new ReqRegister();
        reqRegister = (ReqRegister) getIntent().getSerializableExtra("phone");
        pwd = getIntent().getStringExtra("pwd");
        thirdtype = getIntent().getIntExtra("thirdType", 0);
        opId = getIntent().getStringExtra("openid");
        // The name extra pre-fills the nickname value that isInputComplete checks, so a
        // third-party sign-in can count as having a name before anything is typed.
        name = getIntent().getStringExtra("name");
        iconUrl = getIntent().getStringExtra("iconurl");
        gender = getIntent().getStringExtra("gender");

        reqRegister.password = pwd;
        reqRegister.thirdType = thirdtype;
        // openId is only overwritten when an openid extra exists; otherwise any value already in
        // the passed ReqRegister is kept.
        if (opId != null) {
            reqRegister.openId = opId;
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        btnFinsh = findViewById(R.id.btn_finsh);
        iv_header = findViewById(R.id.iv_circle);
        etNickName = findViewById(R.id.et_nickname);

        rlSex = findViewById(R.id.rl_three);
        expandSexLayout = findViewById(R.id.expand_sexcontent);
        expandSexLayout.initExpand(false); //初始化隐藏

        rlFive = findViewById(R.id.rl_five);
        expandAddress = findViewById(R.id.expand_address);
        expandAddress.initExpand(false); //初始化隐藏

        rlFour = findViewById(R.id.rl_four);
        expandAge = findViewById(R.id.expand_myage);
        expandAge.initExpand(false); //初始化隐藏
        //性别点击选择
        radioGroup = findViewById(R.id.rg);
        rbMan = (RadioButton) findViewById(R.id.sex_man);
        rbWoMan = (RadioButton) findViewById(R.id.sex_women);
        //最外层的布局
        scrollView = findViewById(R.id.scrollview);
        //地区选择
        wheel = (WheelView) findViewById(R.id.wheel);
        whee2 = (WheelView) findViewById(R.id.wheel2);
        //年龄选择
        wvYear = (WheelView) findViewById(R.id.wv_year);
        wvMonth = (WheelView) findViewById(R.id.wv_month);
        wvDay = (WheelView) findViewById(R.id.wv_day);

        sexText = (TextView) findViewById(R.id.text_sex);
        ageText = (TextView) findViewById(R.id.text_age);
        locationText = (TextView) findViewById(R.id.text_location);

        ivback = findViewById(R.id.backToobarView);
    }

    /**
     * 注册来源渠道编号
     */
    private int fromCType = 1;
    private String appMetaData;
    private String opId, iconUrl, pwd;
    private ReqRegister reqRegister;
    private String phoneNumber;
    private int thirdtype;

    @Override
    protected void initData() {
        super.initData();
        //初始化时间数据
        initDate();

        //注册来源标志
        appMetaData = ChannelUtil.getAppMetaData(this);
        // Each recognised channel string maps to one fixed number; the comparisons are exact and
        // case-sensitive, so an unmatched value leaves fromCType unchanged.
        if (!appMetaData.isEmpty()) {
            if (appMetaData.equals("baidu")) {
                fromCType = 1;
            } else if (appMetaData.equals("qihu360")) {
                fromCType = 2;
            } else if (appMetaData.equals("yingyongbao")) {
                fromCType = 3;
            } else if (appMetaData.equals("huawei")) {
                fromCType = 4;
            } else if (appMetaData.equals("xiaomi")) {
                fromCType = 5;
            } else if (appMetaData.equals("wandoujia")) {
                fromCType = 7;
            } else if (appMetaData.equals("leshi")) {
                fromCType = 8;
            } else if (appMetaData.equals("chuizi")) {
                fromCType = 9;
            } else if (appMetaData.equals("vivo")) {
                fromCType = 10;
            } else if (appMetaData.equals("oppo")) {
                fromCType = 11;
            } else if (appMetaData.equals("meizu")) {
                fromCType = 12;
            } else if (appMetaData.equals("lianxiang")) {
                fromCType = 13;
            } else if (appMetaData.equals("website")) {
                fromCType = 17;
            }
        }
    }

    /**
     * Fills the year wheel with 61 entries from 1960 to 2020 and the month wheel with 12. The day
     * wheel gets no entries here; updateDayEntrie fills it after the first year or month change.
     */
    private void initDate() {
        wvYear.setEntries(new String[]{
                "1960年", "1961年", "1962年", "1963年", "1964年", "1965年", "1966年",
                "1967年", "1968年", "1969年", "1970年", "1971年", "1972年", "1973年",
                "1974年", "1975年", "1976年", "1977年", "1978年", "1979年", "1980年",
                "1981年", "1982年", "1983年", "1984年", "1985年", "1986年", "1987年",
                "1988年", "1989年", "1990年", "1991年", "1992年", "1993年", "1994年",
                "1995年", "1996年", "1997年", "1998年", "1999年", "2000年", "2001年",
                "2002年", "2003年", "2004年", "2005年", "2006年", "2007年", "2008年",
                "2009年", "2010年", "2011年", "2012年", "2013年", "2014年", "2015年",
                "2016年", "2017年", "2018年", "2019年", "2020年",
        });
        wvMonth.setEntries(new String[]{"1月", "2月", "3月", "4月", "5月", "6月",
                "7月", "8月", "9月", "10月", "11月", "12月"});
        wvYear.setVisibleItems(2); //选中文字的上下显示
        // The entries start at 1960, so index 30 is "1990年", which matches mYear = 1990 below.
        wvYear.setCurrentIndex(30);
        wvMonth.setVisibleItems(2); //选中文字的上下显示
        wvDay.setVisibleItems(2); //选中文字的上下显示
        // These must match the initial wheel selection, because the submit branch reads the fields
        // and not the wheels.
        mYear = 1990;
        mMonth = 1;
        mDay = 1;
    }

    /**
     * Finds the number of days in mYear/mMonth with Calendar.getActualMaximum and rebuilds the day
     * wheel with exactly that many entries. If the chosen day is now past the end, it is clamped:
     * mDay 31 with a max of 30 becomes 30, and ageText is rewritten to show it.
     */
    private void updateDayEntrie() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, mYear);
        // Calendar months are zero-based, so mMonth 1..12 maps to 0..11.
        calendar.set(Calendar.MONTH, mMonth - 1);
        int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (mDay > max) {
            mDay = max;
            ageText.setText(mYear + "-" + mMonth + "-" + mDay);
        }
        // The arrays for 28, 29 and 30 days are chosen explicitly, and default covers 31.
        switch (max) {
            case 28:
                wvDay.setEntries(new String[]{"1日", "2日", "3日", "4日", "5日", "6日", "7日", "8日", "9日", "10日", "11日", "12日",
                        "13日", "14日", "15日", "16日", "17日", "18日", "19日", "20日", "21日", "22日", "23日", "24日", "25日", "26日", "27日", "28日",
                });
                break;
            case 29:
                wvDay.setEntries(new String[]{"1日", "2日", "3日", "4日", "5日", "6日", "7日", "8日", "9日", "10日", "11日", "12日",
                        "13日", "14日", "15日", "16日", "17日", "18日", "19日", "20日", "21日", "22日", "23日", "24日", "25日", "26日", "27日", "28日",
                        "29日"});
                break;
            case 30:
                wvDay.setEntries(new String[]{"1日", "2日", "3日", "4日", "5日", "6日", "7日", "8日", "9日", "10日", "11日", "12日",
                        "13日", "14日", "15日", "16日", "17日", "18日", "19日", "20日", "21日", "22日", "23日", "24日", "25日", "26日", "27日", "28日",
                        "29日", "30日"});
                break;
            default:
                wvDay.setEntries(new String[]{"1日", "2日", "3日", "4日", "5日", "6日", "7日", "8日", "9日", "10日", "11日", "12日",
                        "13日", "14日", "15日", "16日", "17日", "18日", "19日", "20日", "21日", "22日", "23日", "24日", "25日", "26日", "27日", "28日",
                        "29日", "30日", "31日"});
                break;
        }
    }

    /**
     * Zero-pads the year to four digits, so 1990, 1, 1 gives "1990年1月1日".
     */
    private String updateTextView() {
        return String.format("%04d年%d月%d日", mYear, mMonth, mDay);
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initListeners() {
        super.initListeners();
        //文本框监听
        TextChange textChange = new TextChange();
        etNickName.addTextChangedListener(textChange);

        //按钮监听
        btnFinsh.setEnabled(false);
        btnFinsh.setOnClickListener(this);
        iv_header.setOnClickListener(this);

        //性别点击监听
        rlSex.setOnClickListener(this);
        //年龄监听
        rlFour.setOnClickListener(this);
        //选择地区监听
        rlFive.setOnClickListener(this);
        //backtoobarView监听
        ivback.setOnClickListener(this);

        //性别选择
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup arg0, int arg1) {
                // Switches on the checked id read from the group; each branch records sex,
                // unchecks the other button, swaps both backgrounds and writes sexText so the
                // completeness check can pass.
                switch (arg0.getCheckedRadioButtonId()) {
                    case R.id.sex_man:
                        //1男2女
                        sex = 1;
                        rbMan.setChecked(true);
                        rbMan.setBackgroundResource(R.drawable.infomation_man);
                        rbWoMan.setChecked(false);
                        rbWoMan.setBackgroundResource(R.drawable.infomation_woman);
                        sexText.setText("男");
                        //性别点击完成后，自动判断填写完成
                        isInputComplete(false);
                        break;
                    case R.id.sex_women:
                        sex = 2;
                        rbWoMan.setChecked(true);
                        rbWoMan.setBackgroundResource(R.drawable.infomation_woman_select);
                        sexText.setText("女");
                        rbMan.setChecked(false);
                        rbMan.setBackgroundResource(R.drawable.infomation_man_unselect);
                        //性别点击完成后，自动判断填写完成
                        isInputComplete(false);
                        break;

                    default:
                        break;
                }
            }
        });

        //设置滚轮回调
        wheel.setOnWheelChangedListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // The province comes from the tapped wheel item. The check right after may still
                // see the old locationText, because a network city lookup fills it later.
                province = (String) wheel.getItem(newValue);
                updateCityEntries(province); //地区滚轮选择上面请求网络，请求下面滚轮数据

                isInputComplete(false); //地区点击完成后，自动判断填写完成
            }

        });

        whee2.setOnWheelChangedListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                //下面点击后，地区选择完成
                city = (String) whee2.getItem(newValue);
                locationText.setText(city);

                //地区点击完成后，自动判断填写完成
                isInputComplete(false);
            }
        });

        wvYear.setOnWheelChangedListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String item = (String) wvYear.getItem(newValue);
                // Drops the one-character suffix, so "1990年" parses to 1990; the entries must end
                // with exactly one non-digit character.
                mYear = Integer.parseInt(item.substring(0, item.length() - 1));
                ageText.setText(mYear + "-" + mMonth + "-" + mDay);
                // The day list is rebuilt after a year change, because February's length depends
                // on the year.
                updateDayEntrie();
                //年龄点击完成后，自动判断填写完成
                isInputComplete(false);
            }

        });
        wvMonth.setOnWheelChangedListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String item = (String) wvMonth.getItem(newValue);
                mMonth = Integer.parseInt(item.substring(0, item.length() - 1));
                ageText.setText(mYear + "-" + mMonth + "-" + mDay);
                // A month change can alter the day count, for example from 31 to 30, so the day
                // wheel and a clamped mDay are refreshed.
                updateDayEntrie();
                //年龄点击完成后，自动判断填写完成
                isInputComplete(false);
            }

        });
        wvDay.setOnWheelChangedListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String item = (String) wvDay.getItem(newValue);
                // Changing the day does not change the month length, so no rebuild is needed here.
                mDay = Integer.parseInt(item.substring(0, item.length() - 1));
                ageText.setText(mYear + "-" + mMonth + "-" + mDay);
                //年龄点击完成后，自动判断填写完成
                isInputComplete(false);
            }

        });

        /**
         * 一级数据加载
         * */
        String[] provinces = getResources().getStringArray(R.array.default_array);
        wheel.setEntries(provinces);
        setOnTouch();
    }

    /**
     * 判断数据是否填写完整
     */
    private boolean isInputComplete(boolean isToast) {

        if (TextUtils.isEmpty(name) && isToast) {
            ToastUtil.toast("昵称不能为空，请填写");
        }
        if (TextUtils.isEmpty(sexText.getText().toString()) && isToast) {
            ToastUtil.toast("请选择性别");
        }
        if (TextUtils.isEmpty(ageText.getText().toString()) && isToast) {
            ToastUtil.toast("请选择年龄");
        }
        if (TextUtils.isEmpty(locationText.getText().toString()) && isToast) {
            ToastUtil.toast("请选择地区");
        }
        if (!TextUtils.isEmpty(name)
                && !TextUtils.isEmpty(sexText.getText().toString())
                && !TextUtils.isEmpty(ageText.getText().toString())
                && !TextUtils.isEmpty(locationText.getText().toString())) {
            btnFinsh.setEnabled(true); //只有选择完成后，按钮才可以点击
            return true;
        } else {
            btnFinsh.setEnabled(false); //只有选择完成后，按钮才可以点击
            return false;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setOnTouch() {
        wheel.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    scrollView.requestDisallowInterceptTouchEvent(false);
                } else {
                    scrollView.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });

        whee2.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    scrollView.requestDisallowInterceptTouchEvent(false);
                } else {
                    scrollView.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
        wvYear.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    scrollView.requestDisallowInterceptTouchEvent(false);
                } else {
                    scrollView.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
        wvMonth.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    scrollView.requestDisallowInterceptTouchEvent(false);

                } else {
                    scrollView.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
        wvDay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    scrollView.requestDisallowInterceptTouchEvent(false);
                } else {
                    scrollView.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });

    }

    /**
     * 直辖市将下一级改为直辖市名称
     */
    private void updateCityEntries(String province) {
        getCityData(province);
    }

    /**
     * The three rows toggle their expandable panels, the header image opens the avatar dialog, and
     * the back view closes the screen.
     */
    @Override
    protected void onNoDoubleClick(View v) {
        super.onNoDoubleClick(v);
        switch (v.getId()) {
            case R.id.rl_three:
                //性别点击选择
                expandSexLayout.toggleExpand();
                break;
            case R.id.rl_four:
                //点击收起个人年龄展开view
                expandAge.toggleExpand();
                break;
            case R.id.rl_five:
                expandAddress.toggleExpand();
                break;
            case R.id.btn_finsh:
                //提交注册
                String imei = DeviceUtil.getIMEI();
                //月日格式 08-02
                String monthDay = String.format(Locale.US, "%02d-%02d", mMonth, mDay);
                finalTime = mYear + "-" + monthDay; //1992-01-01
                // sex is sent as a string. iconUrl stays the Intent value, or null, until an
                // upload succeeds, and province and city keep their defaults if the region wheels
                // were never moved.
                mUserRegisterPresenter.registerWebUser(reqRegister, name, finalTime, sex + "", iconUrl, fromCType, imei, province, city);
                break;
            case R.id.iv_circle:
                show();
                break;
            case R.id.backToobarView:
                finish();
                break;
        }
    }

    /**
     * Builds a full-width cancelable dialog each time; camera and gallery share btnlistener, and
     * cancel just dismisses.
     */
    public void show() {
        dialog = new AlertDialog.Builder(this)
                .setContentView(R.layout.dialog_alert)
                .fullWidth()
                .show();
        dialog.setCancelable(true);
        dialog.setOnclickListener(R.id.btn_open_camera, btnlistener);
        dialog.setOnclickListener(R.id.btn_choose_img, btnlistener);
        dialog.setOnclickListener(R.id.btn_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                WebUserRegisterActivity.this.dialog.dismiss();
            }
        });
    }

    private View.OnClickListener btnlistener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                //调用相机
                case R.id.btn_open_camera:
                    dialog.dismiss();
                    // Permissions are requested in a chain, camera first and then storage; only
                    // when both pass does CameraActivity start with request code 48, which
                    // onActivityResult handles.
                    accessThrough(Manifest.permission.CAMERA, new OnAccessThrough() {
                        @Override
                        public void pass() {
                            accessThrough(Manifest.permission.READ_EXTERNAL_STORAGE, new OnAccessThrough() {
                                @Override
                                public void pass() {
                                    startActivityForResult(new Intent(getActivity(), CameraActivity.class), 48);
                                }
                            });
                        }
                    });
                    break;
                //本地图库
                case R.id.btn_choose_img:
                    dialog.dismiss();
                    accessThrough(Manifest.permission.READ_EXTERNAL_STORAGE, new OnAccessThrough() {
                        @Override
                        public void pass() {
                            // Opens the gallery picker with the current imgs list; the selection
                            // is read back in the request code 1000 branch of onActivityResult.
                            ImageActivity.intentMe(getActivity(), imgs);
                        }
                    });
                    break;
                //取消
                case R.id.btn_cancel:
                    dialog.dismiss();
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Shows a progress dialog while an upload runs and closes it on error or success. On success
     * only the first URL becomes iconUrl, and an empty array leaves iconUrl unchanged.
     */
    private ScheduleInterface mScheduleInterface = new ScheduleInterface() {
        @Override
        public void onStart() {
            dialogStartLoad(60, "上传中");

        }

        @Override
        public void onError() {
            ToastUtil.toast("异常");
            dialogEndLoad();
        }

        @Override
        public void onSuccess(String[] URLs) {
            dialogEndLoad();
            if (URLs.length > 0) {
                iconUrl = URLs[0];
            }

        }
    };

    /**
     * 拍照结束图片返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The gallery branch replaces imgs with the "selected_photo" list and previews its first
        // item, so that list must not be empty. It also removes the first entry from the static
        // ImageAdapter.mSelectedImage.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            imgs = data.getStringArrayListExtra("selected_photo");
            ImageGlideUtil.loadingCircleImage(imgs.get(0), iv_header);
            ImageAdapter.mSelectedImage.remove(0);

            //上传文件
            UploadQiNiuUtil.Create(this, imgs, mScheduleInterface);

        } else if (requestCode == 48 && resultCode == RESULT_OK) {  //调用相机

            //声明拍照图片的路径
            String path = "/sdcard/Image/" + TimeUtil.getNowTime() + ".jpg";
            // The camera path is built from TimeUtil.getNowTime() and inserted at index 0 so that
            // the preview shows it; earlier entries in imgs are uploaded along with it.
            imgs.add(0, path);
            ImageGlideUtil.loadingCircleImage(imgs.get(0), iv_header);
            ImageAdapter.mSelectedImage.add(path);

            UploadQiNiuUtil.Create(this, imgs, mScheduleInterface);
        }
    }

    /**
     * 请求服务器返回按照城市对应地区
     */

    private void getCityData(String province) {
        // The local array starts empty, so the final check only fires for the names handled
        // directly here. For the other provinces, the network callback later fills whee2 and
        // selects the first city itself.
        String[] cityName = new String[0];
        if (province.equals("北京")) {
            cityName = new String[]{"北京"};
            whee2.setEntries(cityName);
        } else if (province.equals("天津")) {
            cityName = new String[]{"天津"};
            whee2.setEntries(cityName);
        } else if (province.equals("上海")) {
            cityName = new String[]{"上海"};
            whee2.setEntries(cityName);
        } else if (province.equals("重庆")) {
            cityName = new String[]{"重庆"};
            whee2.setEntries(cityName);
        } else if (province.equals("台湾")) {
            cityName = new String[]{"台湾"};
            whee2.setEntries(cityName);
        } else if (province.equals("香港")) {
            cityName = new String[]{"香港"};
            whee2.setEntries(cityName);
        } else if (province.equals("澳门")) {
            cityName = new String[]{"澳门"};
            whee2.setEntries(cityName);
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("provinceName", "" + province);
            // Posts the province name under "provinceName"; the request is tagged with getTag(),
            // and its callbacks run after this method has returned.
            new VolleyController(getTag(), Request.Method.POST, UrlConstant.URL_MATE_GEO_CITIES, params, new BaseHttpListener() {

                @Override
                public void onSuccessNieyi(String path, String reason, String result) {
                    super.onSuccessNieyi(path, reason, result);
                    Gson gson = new Gson();
                    // The response is parsed into CitysBean, and the name of each list entry is
                    // copied in order into the new city array.
                    CitysBean citysBean = gson.fromJson(result, CitysBean.class);
                    List<CitysBean.DataBean.ListBean> listBeans = citysBean.getData().getList();
                    String[] cityName = new String[listBeans.size()];
                    for (int i = 0; i < listBeans.size(); i++) {
                        cityName[i] = listBeans.get(i).getName();
                    }
                    whee2.setEntries(cityName);
                    // An empty list empties whee2 but leaves city and locationText as they were.
                    if (cityName.length > 0) {
                        city = (String) whee2.getItem(0);
                        locationText.setText(city);
                    }
                }

                @Override
                public void onError(String path, String error) {
                    super.onError(path, error);
                    ToastUtil.toast(error);
                }
            }).execute();
        }
        if (cityName.length > 0) {

            city = (String) whee2.getItem(0);
            locationText.setText(city);
        }
    }

    //地区选择完成的信息
    String province = "北京";
    String city = "北京";
    private String finalTime;
    private List<CityBean> cityLists = new ArrayList<>();
    private List<String> cityName = new ArrayList<>();

    /**
     * Only afterTextChanged acts; it copies the trimmed nickname into name.
     */
    class TextChange implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * Trimming means a nickname of only spaces leaves name empty and keeps the button
         * disabled.
         */
        @Override
        public void afterTextChanged(Editable s) {
            // name follows the field, so emptying the field clears the nickname.
            name = etNickName.getText().toString().trim();

            //昵称检测完成后，自动判断填写完成
            isInputComplete(false);
        }
    }


    /**
     * Any success reported through this view, whatever the action, opens HomeActivity and posts
     * Event.LOGIN_LOADER_SUCCESS; this activity itself is not finished here.
     */
    @Override
    public void onSuccess(String action, BaseBean obj) {
        super.onSuccess(action, obj);
        HomeActivity.intentMe(this);
        EventBus.getDefault().post(Event.LOGIN_LOADER_SUCCESS);
    }

    /**
     * The layout must define every id that initViews looks up.
     */
    @Override
    public int getLayoutResID() {
        return R.layout.activity_user_register;
    }
}
