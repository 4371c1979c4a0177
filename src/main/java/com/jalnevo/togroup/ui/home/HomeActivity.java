package com.jalnevo.togroup.ui.home;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.FilterBean;
import com.jalnevo.togroup.bean.NotifyBean;
import com.jalnevo.togroup.bean.PhoneDtos;
import com.jalnevo.togroup.bean.SendBoxBean;
import com.jalnevo.togroup.bean.UserManager;
import com.jalnevo.togroup.biz.home.NotifyParse;
import com.jalnevo.togroup.biz.home.reqb.ReqExplore;
import com.jalnevo.togroup.biz.me.UpdateManager;
import com.jalnevo.togroup.biz.welcome.HomePresenter;
import com.jalnevo.togroup.chatmodule.ChatLogic;
import com.jalnevo.togroup.chatmodule.ChatUtils;
import com.jalnevo.togroup.chatmodule.ui.BaseChatActivity;
import com.jalnevo.togroup.chatmodule.ui.emotion.utils.LogUtils;
import com.jalnevo.togroup.constant.MessageEventBus;
import com.jalnevo.togroup.listener.OnNoDoubleClickListener;
import com.jalnevo.togroup.ui.application.GGLApplication;
import com.jalnevo.togroup.ui.application.ToGroupApplication;
import com.jalnevo.togroup.ui.friend.PhoneListAddressActivity;
import com.jalnevo.togroup.ui.home.fragment.DynamicFragments;
import com.jalnevo.togroup.ui.home.fragment.ExploreFragments;
import com.jalnevo.togroup.ui.home.fragment.FriendFragment;
import com.jalnevo.togroup.ui.home.fragment.FriendsFragment;
import com.jalnevo.togroup.ui.home.fragment.MinesFragment;
import com.jalnevo.togroup.ui.publish.PublishChooseTypeActivity;
import com.jalnevo.togroup.ui.welcome.imvpview.HomeIMvpView;
import com.jalnevo.togroup.util.DeviceUtil;
import com.jalnevo.togroup.util.ListUtil;
import com.jalnevo.togroup.util.PhoneUtil;
import com.jalnevo.togroup.util.RestrictUserUtil;
import com.jalnevo.togroup.util.SpUtils;
import com.jalnevo.togroup.view.AddEventAnimalImageView;
import com.jalnevo.togroup.view.dialog.SetViewDialog;
import com.jalnevo.togroup.view.dialog.dialog.AlertDialog;
import com.jalnevo.togroup.view.ppw.AddPopWindow;
import com.jalnevo.togroup.view.wheelview.OnWheelChangedListener;
import com.jalnevo.togroup.view.wheelview.WheelView;
import com.baidu.mobstat.StatService;
import com.zy.sio.GGData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home screen with four bottom tabs backed by ExploreFragments, DynamicFragments, FriendFragment
 * and MinesFragment, a right-side filter drawer for the explore list, and the unread badges. A tab
 * index of 0–3 is both the layout tag and the position in fragmentArrayList.
 */
public class HomeActivity extends BaseChatActivity implements View.OnClickListener, HomeIMvpView {

    /**
     * Filter broadcasts carry the ReqExplore under an extra whose key is the action string itself.
     */
    public static final String ACTION_FILTER_REFRESH_EXPLORE = "com.jalnevo.togroup.ui.home.HomeActivity.ACTION_FILTER_REFRESH_EXPLORE";
    public static final String ACTION_FILTER_RESET_EXPLORE = "com.jalnevo.togroup.ui.home.HomeActivity.ACTION_FILTER_RESET_EXPLORE";
    public static final String EXTRA_TAB_PAGE = "com.jalnevo.togroup.ui.home.HomeActivity.EXTRA_TAB_PAGE";
    public ChatLogic logic;

    private Fragment curFragment;

    private int currentIndex = 0;
    private int pagerIndex = 0;
    private ImageView discoveryView;
    private ImageView friendView;
    private ImageView chatRadioButton;
    private ImageView meRadioButton;
    private TextView unreadLabel;
    private TextView unreadMeLabel;
    public AddEventAnimalImageView addEventImageView;

    private TextView discoveryTextView;
    private TextView friendTextView;
    private TextView chatTextView;
    private TextView meTextView;

    //交友消息提示
    private ImageView applyHintImageView, applyHintMeImageView;

    //侧滑页面
    private DrawerLayout mDrawerLayout;
    private LinearLayout discoveryLayout;
    private LinearLayout friendLayout;
    private LinearLayout chatRadioLayout;
    private LinearLayout meLayout;

    private ExploreFragments exploreFragment;
    public DynamicFragments friendsFragment;
    private FriendFragment conversationListFragment;
    private MinesFragment meFragment;
    private ArrayList<Fragment> fragmentArrayList;

    private HomePresenter mHomePresenter;
    private View rootView;
    private GGLApplication application;

    private android.app.AlertDialog dialog;
    private PhoneUtil phoneUtil;
    private List<PhoneDtos> phone;
    private com.jalnevo.togroup.view.dialog.dialog.AlertDialog dialogPhoneList;
    private AlertDialog.Builder builder;
    private TextView rbStartTime;
    private TextView rbEndTime;
    private com.jalnevo.togroup.view.dialog.dialog.AlertDialog dialogTime;
    private WheelView wvMonth;
    private WheelView wvDay;
    private WheelView wvHh;
    private WheelView wvMm;
    private WheelView month;

    private TextView tvTitle;
    private RadioButton rbDis, rbNews;
    private RadioButton rbPay, rbPaytwo, rbPayThree;
    private RadioButton rbMan, rbWomen;
    private RadioButton rbAgeOne, rbAgeTwo, rbAgeTthree;
    private RadioGroup rgOne, rgTwo, rgThree, rgFour;
    private ImageView ivClose;
    private TextView tvReset;
    private TextView tvConfirm;
    private ImageView dlClose;

    private int errorCode = 0;
    private ReqExplore reqExplore;
    private com.jalnevo.togroup.view.dialog.dialog.AlertDialog dialogShare;
    private List<FilterBean> typeLabelLists;
    private OnNoDoubleClickListener onNoDoubleClickListener;
    int startMinDay;
    int startMinMonth;
    int endMinDay;
    int endMinMonth;

    public static void intentMe(Activity mActivity) {
        mActivity.startActivity(new Intent(mActivity, HomeActivity.class));
    }

    /**
     * The tag arrives in init as "loginError": 1 shows the warning view, 2 reloads the profile,
     * and any other value does nothing.
     */
    public static void intentMe(Activity mActivity, int tag) {
        Intent intent = new Intent(mActivity, HomeActivity.class);
        intent.putExtra("loginError", tag);
        mActivity.startActivity(intent);
    }

    /**
     * The page is read into pagerIndex in initData. It is the default tab only when there is no
     * "view" extra.
     */
    public static void intentMePage(Activity activity, int page) {
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.putExtra(EXTRA_TAB_PAGE, page);
        activity.startActivity(intent);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        StatService.start(this);//百度统计
        // Lets content draw under a transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // initFragment touches discoveryLayout and the tab views, so initViews must already have
        // bound them at this point.
        initFragment();

        // setSystemUiVisibility replaces the flags rather than adding to them, so after this call
        // only LAYOUT_FULLSCREEN is set. This line has no SDK check and relies on the method's
        // LOLLIPOP requirement.
        getActivity().getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
        application = (GGLApplication) getApplication();
        application.setHonetype();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_home;
    }

    @Override
    public void init() {
        super.init();
        mHomePresenter = new HomePresenter();
        presenter = mHomePresenter;
        mHomePresenter.attachView(this);
        // Defaults to 0 when the extra is missing, which triggers neither branch.
        errorCode = getIntent().getIntExtra("loginError", 0);
        if (errorCode == 1) {
            SetViewDialog.setWarningView(this);
        } else if (errorCode == 2) {
            mHomePresenter.getProfile();
        }

        // An existing ChatLogic is kept if one was already set.
        if (logic == null) {
            logic = new ChatLogic(this);
        }
        phoneUtil = new PhoneUtil(this);
        // Reading contacts throws SecurityException without the READ_CONTACTS grant. phone then
        // stays null until onStart reads it again.
        try {
            phone = phoneUtil.getPhone();
        } catch (SecurityException e) {
            Log.i(TAG, "init: 没有赋予读取联系人的权限");
        }

        SpUtils.putBoolean("isShare", false);
    }

    @Override
    public void initViews() {
        // Built once; showTimePicker shows a new dialog from it on every open.
        builder = new AlertDialog.Builder(this).setContentView(R.layout.dialog_timepicker)
                .fullWidth().formBottom(true);
        // greenrobot EventBus throws if the same subscriber registers twice, so the guard makes
        // repeated initViews calls harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        rootView = findViewById(R.id.rootView);
        discoveryView = (ImageView) findViewById(R.id.discoveryRadioButton);
        friendView = (ImageView) findViewById(R.id.friendRadioButton);
        chatRadioButton = (ImageView) findViewById(R.id.chatRadioButton);
        meRadioButton = (ImageView) findViewById(R.id.meRadioButton);
        applyHintImageView = (ImageView) findViewById(R.id.applyHintImageView);
        applyHintMeImageView = (ImageView) findViewById(R.id.applyHintMeImageView);
        unreadLabel = (TextView) findViewById(R.id.unread_msg_number);
        unreadMeLabel = (TextView) findViewById(R.id.unread_msg_number_me);
        addEventImageView = (AddEventAnimalImageView) findViewById(R.id.addEventImageView);

        discoveryTextView = (TextView) findViewById(R.id.discoveryTextView);
        friendTextView = (TextView) findViewById(R.id.friendTextView);
        chatTextView = (TextView) findViewById(R.id.chatTextView);
        meTextView = (TextView) findViewById(R.id.meTextView);

        discoveryLayout = (LinearLayout) findViewById(R.id.discoveryLayout);
        friendLayout = (LinearLayout) findViewById(R.id.friendLayout);
        chatRadioLayout = (LinearLayout) findViewById(R.id.chatRadioLayout);
        meLayout = (LinearLayout) findViewById(R.id.meLayout);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mHomePresenter.authorizations(this);
        mHomePresenter.sendBox();
        new UpdateManager(this).Update(false);

        phoneUtil = new PhoneUtil(this);
        dlClose = (ImageView) findViewById(R.id.iv_close);
        tvReset = (TextView) findViewById(R.id.tv_reset);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);

        rgOne = (RadioGroup) findViewById(R.id.rgOne);
        rbDis = (RadioButton) findViewById(R.id.rbdistance);
        rbNews = (RadioButton) findViewById(R.id.rbnew);
        rgTwo = (RadioGroup) findViewById(R.id.rgTwo);
        rbPay = (RadioButton) findViewById(R.id.rbpay);
        rbPaytwo = (RadioButton) findViewById(R.id.rbpay_two);
        rbPayThree = (RadioButton) findViewById(R.id.rbpay_three);
        rgThree = (RadioGroup) findViewById(R.id.rgThree);
        rbMan = (RadioButton) findViewById(R.id.rbman);
        rbWomen = (RadioButton) findViewById(R.id.rbwomen);
        rgFour = (RadioGroup) findViewById(R.id.rgFour);
        rbAgeOne = (RadioButton) findViewById(R.id.rb_age_one);
        rbAgeTwo = (RadioButton) findViewById(R.id.rb_age_two);
        rbAgeTthree = (RadioButton) findViewById(R.id.rb_age_three);
        rbStartTime = (TextView) findViewById(R.id.rbstart_time);
        rbEndTime = (TextView) findViewById(R.id.rbend_time);

        // Both date labels start at today. Time.month is zero-based, so 5 March gives month 2 and
        // the text "3月5日".
        Time t = new Time();
        t.setToNow();
        String time = String
                .format("%d月%d日", t.month + 1, t.monthDay);
        rbStartTime.setText(time);
        rbEndTime.setText(time);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to the foreground, so authorization and the contact list are read
        // again after a permission is granted elsewhere.
        mHomePresenter.authorizations(this);
        mHomePresenter.sendBox();
        phone = phoneUtil.getPhone();
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void initData() {
        super.initData();
        reqExplore = new ReqExplore();
        // initOnClick casts these tags back to Integer as tab indexes, so they must stay 0–3 to
        // match fragmentArrayList.
        discoveryLayout.setTag(0);
        friendLayout.setTag(1);
        chatRadioLayout.setTag(2);
        meLayout.setTag(3);
        pagerIndex = getIntent().getIntExtra(EXTRA_TAB_PAGE, 0);
    }

    /**
     * Builds the four tab fragments in index order. changeTab attaches each one to R.id.content
     * under its class name the first time its tab is shown. The "view" extra takes precedence over
     * pagerIndex.
     */
    protected void initFragment() {
        exploreFragment = new ExploreFragments();
        friendsFragment = new DynamicFragments();
        conversationListFragment = new FriendFragment();
        meFragment = new MinesFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.content, exploreFragment);
        ft.replace(R.id.content, friendsFragment);
        ft.replace(R.id.content, conversationListFragment);
        ft.replace(R.id.content, meFragment);
        fragmentArrayList = new ArrayList<>(4);
        fragmentArrayList.add(exploreFragment);
        fragmentArrayList.add(friendsFragment);
        fragmentArrayList.add(conversationListFragment);
        fragmentArrayList.add(meFragment);
        discoveryLayout.setSelected(true);
        int index = getIntent().getIntExtra("view", pagerIndex);
        changeTab(index);
        clickChangeBg(index);
    }

    @Override
    public void initListeners() {

        discoveryLayout.setOnClickListener(this);
        friendLayout.setOnClickListener(this);
        chatRadioLayout.setOnClickListener(this);
        meLayout.setOnClickListener(this);
        addEventImageView.setOnClickListener(onClickListener);

        dlClose.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                mDrawerLayout.closeDrawer(Gravity.RIGHT);
            }
        });

        tvReset.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                reqExplore.clearnDesgin();
                rbAgeOne.setChecked(false);
                rbAgeTthree.setChecked(false);
                rbAgeTwo.setChecked(false);
                rbMan.setChecked(false);
                rbWomen.setChecked(false);
                rbPay.setChecked(false);
                rbPaytwo.setChecked(false);
                rbPayThree.setChecked(false);
                rbDis.setChecked(false);
                rbNews.setChecked(false);

                //重置筛选的数据每一个
                Intent intent = new Intent(ACTION_FILTER_RESET_EXPLORE);
                intent.putExtra(ACTION_FILTER_RESET_EXPLORE, reqExplore);
                sendBroadcast(intent);
            }
        });

        tvConfirm.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                //广播筛选条件并关闭侧滑页面
                if (reqExplore != null) {
                    Intent intent = new Intent(ACTION_FILTER_REFRESH_EXPLORE);
                    intent.putExtra(ACTION_FILTER_REFRESH_EXPLORE, reqExplore);
                    sendBroadcast(intent);
                    mDrawerLayout.closeDrawer(Gravity.RIGHT);
                }
            }
        });

        rgOne.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup rGroup, int checkedId) {
                // sortType 1 needs the coordinates stored under "lon" and "lat". When either is
                // empty, only an error is logged and the request keeps its previous coordinates.
                if (rbDis.getId() == checkedId) {
                    reqExplore.sortType = 1;

                    String s = SpUtils.getString("lon");
                    String la = SpUtils.getString("lat");
                    if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(la)) {
                        reqExplore.lon = Double.parseDouble(s);
                        reqExplore.lat = Double.parseDouble(la);
                    } else {
                        Log.e(TAG, "未获取到经纬度");
                    }
                } else if (rbNews.getId() == checkedId) {
                    reqExplore.sortType = 2;
                }
            }
        });

        rgTwo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup rGroup, int checkedId) {
                if (rbPay.getId() == checkedId) {
                    reqExplore.mode = 1;
                } else if (rbPaytwo.getId() == checkedId) {
                    reqExplore.mode = 2;
                } else if (rbPayThree.getId() == checkedId) {
                    reqExplore.mode = 3;
                }
            }
        });


        rgThree.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup rGroup, int checkedId) {
                if (rbMan.getId() == checkedId) {
                    reqExplore.gender = 1;
                } else if (rbWomen.getId() == checkedId) {
                    reqExplore.gender = 2;
                }
            }
        });

        rgFour.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup rGroup, int checkedId) {
                // Each age range is written as "min,max": 0–20, 20–40 and 40–100. Picking a range
                // writes only its own field and leaves the other two as they were.
                if (rbAgeOne.getId() == checkedId) {
                    reqExplore.age = true;
                    reqExplore.followedTwenty = "0,20";
                } else if (rbAgeTwo.getId() == checkedId) {
                    reqExplore.age = true;
                    reqExplore.twentyToForty = "20,40";
                } else if (rbAgeTthree.getId() == checkedId) {
                    reqExplore.age = true;
                    reqExplore.overForty = "40,100";
                }
            }
        });

        rbStartTime.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Type 1 writes the chosen date to the start label; any other type writes to the
                // end label.
                showTimePicker(1);
            }
        });

        rbEndTime.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                showTimePicker(2);
            }
        });
        initSelectClick();
    }

    @Override
    public void onClick(View v) {
        // Only the four tab layouts use this activity as their click listener, and each carries an
        // Integer tag from initData.
        super.onClick(v);
        initOnClick(v);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the launcher instead of finishing, so this activity and its tab state stay
        // alive in the task.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 17 is the contacts permission request. A refusal only shows a toast, and nothing is
        // requested again here.
        if (requestCode == 17) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // permissions and grantResults are parallel arrays, so index i pairs a name with
                // its result.
                for (int i = 0; i < permissions.length; i++) {
                    if (Manifest.permission.READ_CONTACTS.equals(permissions[i])) {
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            showToast("不赋予通讯录权限则无法使用本软件哦！");
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Code 2 goes to the explore fragment and code 6 to the dynamic list controller when
            // one exists. Both apply only when the started screen returned RESULT_OK.
            if (requestCode == 2) {
                exploreFragment.updateCityBean();
            } else if (requestCode == 6) {
                if (friendsFragment.friendsController != null) {
                    friendsFragment.friendsController.onRefreshList();
                }
            }
        }
        // 123 comes back from the settings screen opened by goToAppSetting. It is handled whatever
        // the result code, and the grant state itself is re-read instead.
        if (requestCode == 123) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // While the permission is still denied the dialog is shown again, and its positive
                // button reopens settings. This repeats until the permission is granted or the
                // user cancels.
                if (ContextCompat.checkSelfPermission(HomeActivity.this, mHomePresenter.permissions[0])
                        != PackageManager.PERMISSION_GRANTED) {
                    // 没有赋予权限，继续提示
                    showDialogTipUserGoToAppSettting();
                } else {
                    // 赋予权限了
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }
        }
    }

    /**
     * The dialog is not cancelable, so the user must either go to settings or close the activity
     * with the negative button.
     */
    private void showDialogTipUserGoToAppSettting() {
        dialog = new android.app.AlertDialog.Builder(this)
                .setTitle("存储权限不可用")
                .setMessage("请在-应用设置-权限-中，允许支付宝使用存储权限来保存用户数据")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 跳转到应用设置界面
                        goToAppSetting();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).setCancelable(false).show();

    }

    /**
     * Dims the whole window to 60% while the add-event popup is up; setWindowClearn restores full
     * opacity when it is dismissed.
     */
    private void setWindowGray() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.6f;
        getWindow().setAttributes(lp);
    }

    private void setWindowClearn() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }

    /**
     * 跳转到权限设置界面
     */
    private void goToAppSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 123);
    }

    // 点击事件回调
    public void initOnClick(View v) {
        // Throws if the clicked view has no Integer tag.
        int index = (Integer) v.getTag();
        changeTab(index);
        clickChangeBg(index);
    }

    // 设置选中项图片
    private void clickChangeBg(int index) {
        // Exactly one tab is highlighted; an index outside 0–3 leaves all four in the unselected
        // style.
        discoveryClickChange(index == 0 ? true : false);
        friendClickChange(index == 1 ? true : false);
        chatClickChange(index == 2 ? true : false);
        meClickChange(index == 3 ? true : false);
    }

    /**
     * index must be 0–3, otherwise fragmentArrayList.get throws.
     */
    private void changeTab(int index) {
        currentIndex = index;

        if (discoveryView != null) discoveryLayout.setSelected(index == 0 ? true : false);
        if (friendLayout != null) friendLayout.setSelected(index == 1 ? true : false);
        if (chatRadioLayout != null) chatRadioLayout.setSelected(index == 2 ? true : false);
        if (meLayout != null) meLayout.setSelected(index == 3 ? true : false);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Tabs are hidden and shown rather than replaced, so each fragment keeps its view state
        // between switches.
        if (curFragment != null) ft.hide(curFragment);
        // Looking up the class-name tag first reuses a fragment the manager already holds, such as
        // one restored after recreation, instead of adding the new instance as a second copy.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentArrayList.get(currentIndex).getClass().getName());
        if (fragment == null) {
            fragment = fragmentArrayList.get(index);
        }
        curFragment = fragment;
        if (!fragment.isAdded()) {
            // This class-name tag is what the lookup above finds on later switches.
            ft.add(R.id.content, fragment, fragment.getClass().getName());
        } else {
            ft.show(fragment);
        }
        ft.commit();
    }

    private void discoveryClickChange(boolean isSelected) {
        if (isSelected) {
            discoveryTextView.setTextColor(ContextCompat.getColor(this, R.color.common_black));
            discoveryView.setImageResource(R.mipmap.home_activity_sel_shouye);
        } else {
            discoveryTextView.setTextColor(ContextCompat.getColor(this, R.color.gray_666666));
            discoveryView.setImageResource(R.mipmap.home_activity_nor_shouye);
        }
    }

    private void friendClickChange(boolean isSelected) {
        if (isSelected) {
            friendTextView.setTextColor(ContextCompat.getColor(this, R.color.common_black));
            friendView.setImageResource(R.mipmap.home_activity_sel_pengyouquan);
        } else {
            friendTextView.setTextColor(ContextCompat.getColor(this, R.color.gray_666666));
            friendView.setImageResource(R.mipmap.home_activity_nor_pengyouquan);
        }
    }

    private void chatClickChange(boolean isSelected) {
        if (isSelected) {
            chatTextView.setTextColor(ContextCompat.getColor(this, R.color.common_black));
            chatRadioButton.setImageResource(R.mipmap.home_activity_select_tongxun);
        } else {
            chatTextView.setTextColor(ContextCompat.getColor(this, R.color.gray_666666));
            chatRadioButton.setImageResource(R.mipmap.home_activity_nor_tongxun);
        }
    }

    private void meClickChange(boolean isSelected) {
        if (isSelected) {
            meTextView.setTextColor(ContextCompat.getColor(this, R.color.common_black));
            meRadioButton.setImageResource(R.mipmap.home_activity_select_wode);
        } else {
            meTextView.setTextColor(ContextCompat.getColor(this, R.color.gray_666666));
            meRadioButton.setImageResource(R.mipmap.home_activity_nor_wode);
        }
    }

    /**
     * 设置底部红点
     */
    public void refreshUIWithMessage() {
        // Posts to the main thread so badge views can be updated from any caller.
        runOnUiThread(new Runnable() {
            public void run() {
                updateChatUnreadLabel();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateChatUnreadLabel();
    }

    int counts = 0;
    int myCount = 0;

    /**
     * 获取未读消息数以及设置底部红点显示
     */
    public void updateChatUnreadLabel() {
        // The chat badge sums event messages, home notifications and unread conversations; the me
        // badge shows only EVENT_ME_TOTAL.
        int coversTotal = ChatUtils.getConversationTotalNum();
        int msgHome = ToGroupApplication.notifyNumBean.getNotifyHomeChat();
        //通知和好友沟通消息列表 总数
        counts = GGLApplication.EVENT_MSG_TOTAL + msgHome + coversTotal;
        //我的页面通知
        myCount = GGLApplication.EVENT_ME_TOTAL;

        if (counts > 0) {
            // The text is capped above 99: 120 shows "99+" and 7 shows "7".
            unreadLabel.setText(counts > 99 ? "99+" : "" + counts);
            unreadLabel.setVisibility(View.VISIBLE);
            applyHintImageView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the badge's space, so the tab layout does not shift.
            unreadLabel.setVisibility(View.INVISIBLE);
            applyHintImageView.setVisibility(View.INVISIBLE);
        }

        if (myCount > 0) {
            unreadMeLabel.setText(myCount > 99 ? "99+" : "" + myCount);
            unreadMeLabel.setVisibility(View.VISIBLE);
            applyHintMeImageView.setVisibility(View.VISIBLE);
        } else {
            unreadMeLabel.setVisibility(View.INVISIBLE);
            applyHintMeImageView.setVisibility(View.INVISIBLE);
        }
        // Copies the global counters and timestamps into this activity's fields, where the public
        // getters read them.
        setSystemNum(GGLApplication.EVENT_MSG_SYS);//设置系统消息
        setSysCread(GGLApplication.EVENT_MSG_SYS_CREAD);//设置系统消息创建时间点
        setApple(GGLApplication.EVENT_MSG_APPLES);//设置申请的好友消息
        setAppleCread(GGLApplication.EVENT_MSG_APPLLE_CREAD);//设置申请的好友消息创建时间点
        setComments(GGLApplication.EVENT_MSG_COMMENT);//设置评论回复的消息
        setCommentCread(GGLApplication.EVENT_MSG_COMMENTS_CREAD);//设置评论回复的消息创建时间点
        setMyBalance(GGLApplication.EVENT_MSG_MYBALANCE);
        setMyActivity(GGLApplication.EVENT_MSG_MYACTIVITY);//设置活动消息量
        setMyFriend(GGLApplication.EVENT_MSG_FRIDEND);//设置交友消息
        setMyFriendCread(GGLApplication.EVENT_MSG_FRIDEND_CREAD);
        setPhoneList(GGLApplication.EVENT_MSG_PHONELISTS);//设置好友通讯录消息
    }

    @Override
    public void resIO(GGData mGGData) {
        super.resIO(mGGData);

        // "notify" carries a list of notify items, and each item is handled by its action code.
        if (mGGData.getTag().equals("notify")) {
            LogUtils.e(mGGData.getData());
            List<NotifyBean> mList = NotifyParse.getInstance().notifyListParse(mGGData.getData()).list;
            for (NotifyBean mNotifyBean : mList) {
                if (mNotifyBean.getAction() == 1 ){

                } else if (mNotifyBean.getAction() == 2) {

                } else if (mNotifyBean.getAction() == 3) {
                    // Action 3 also sends message 1 to the conversation fragment's handler.
                    refreshUIWithMessage();
                    conversationListFragment.mHandler.sendEmptyMessage(1);
                } else if (mNotifyBean.getAction() == 4) {
                    refreshUIWithMessage();
                } else if (mNotifyBean.getAction() == 5) {
                    refreshUIWithMessage();
                } else if (mNotifyBean.getAction() == 6) {
                    // Action 6 is forwarded over EventBus as type 71.
                    EventBus.getDefault().post(new MessageEventBus(71));
                }
            }
        } else if (mGGData.getTag().equals("myMsg_system")) {//系统通知
            if (curFragment instanceof FriendsFragment) {
                ((FriendsFragment) curFragment).onRefresh();
                conversationListFragment.onRefresh();
            }
            refreshUIWithMessage();
        } else if (mGGData.getTag().equals("myMsg_friendApply")) {//好友申请
            if (curFragment instanceof FriendsFragment) {
                ((FriendsFragment) curFragment).onRefresh();
                conversationListFragment.onRefresh();
            }
            refreshUIWithMessage();
        } else if (mGGData.getTag().equals("unreadMsg") || mGGData.getTag().equals("receiveMsg")) {//都是好友沟通的消息
            if (curFragment instanceof FriendFragment) {
                ((FriendFragment) curFragment).onRefresh();
                conversationListFragment.onRefresh();
            }
            refreshUIWithMessage();
        } else if (mGGData.getTag().equals("myMsg_friendPhoneList")) {//匹配好友通知
            refreshUIWithMessage();
        } else if (mGGData.getTag().equals("myMsg_wellet")) {
            refreshUIWithMessage();
        }
    }

    /**
     * Sticky: the last posted sticky event is also delivered on registration. Delivery happens on
     * the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @Override
    public void userEventBus(MessageEventBus messageEventBus) {
        String CheckDeviceId = DeviceUtil.getIMEI();
        switch (messageEventBus.getType()) {
            case 1:
                mDrawerLayout.openDrawer(Gravity.RIGHT);
                break;
            // "isFor" is recorded once the contact-match dialog has been shown.
            case 3000://显示通讯录匹配弹窗
                showPhoneListDialog();
                SpUtils.putBoolean("isFor", true);
                break;
            case 4000:
                refreshUIWithMessage();
                break;
            // 分页上传通讯录联系人
            case 2000:
                // Sends a sublist of the contacts together with the number carried by the event.
                // Nothing is sent without contacts or a device id.
                if (phone.size() > 0) {
                    if (!CheckDeviceId.isEmpty()){
                        List PHONES = ListUtil.getSubListPage(phone, 0, 10);
                        logic.sendAddressBookList(PHONES, CheckDeviceId, messageEventBus.getNumber());
                        PHONES.removeAll(PHONES);
                    }
                }
                break;
            case 1000:
                if(!CheckDeviceId.isEmpty()) {
                    logic.sendAddressBook(1, CheckDeviceId);
                }
                break;
            case 9:
                mHomePresenter.updateDeviceTokenPwd();
                break;
            case 8:
                UserManager.exitApplication(this);
                break;
            // Types 24, 25 and 26 only redraw the badges.
            case 25:
                updateChatUnreadLabel();
                break;
            case 26:
                updateChatUnreadLabel();
                break;
            case 24:
                updateChatUnreadLabel();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing open dialogs here keeps their windows from leaking when the activity is
        // destroyed.
        super.onDestroy();

        if (null != dialogPhoneList){
            dialogPhoneList.dismiss();
            dialogPhoneList.cancel();
        }

        if (dialogShare != null) {
            dialogShare.dismiss();
            dialogShare.cancel();
            dialogShare = null;
        }
    }

    /**
     * Not cancelable, so only the add button or the close icon dismisses it. Each call builds a
     * new dialog and replaces the field.
     */
    private void showPhoneListDialog() {
        dialogPhoneList = new com.jalnevo.togroup.view.dialog.dialog.AlertDialog.Builder(this).setContentView(R.layout.dialog_phone_address).fullWidth().show();
        dialogPhoneList.setCancelable(false);

        dialogPhoneList.setOnclickListener(R.id.btn_adrress_add, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneListAddressActivity.intentMe(HomeActivity.this);
                dialogPhoneList.dismiss();
            }
        });
        dialogPhoneList.setOnclickListener(R.id.iv_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPhoneList.dismiss();
            }
        });

    }

    /**
     * Hour and minute last picked. They are not reset between picker openings, while month and day
     * go back to today on every open.
     */
    String mHh = "0";
    String mMm = "00";
    int mMonth;
    int mDay;

    private void showTimePicker(final int type) {
        // View references are fetched again because each show produces a new dialog.
        dialogTime = builder.show();
        wvMonth = (WheelView) dialogTime.getView(R.id.wv_month);
        wvDay = (WheelView) dialogTime.getView(R.id.wv_day);
        wvHh = (WheelView) dialogTime.getView(R.id.wv_hh);
        wvMm = (WheelView) dialogTime.getView(R.id.wv_mm);
        tvTitle = (TextView) dialogTime.getView(R.id.tv_title);

        dialogTime.setOnclickListener(R.id.tv_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only month and day go into the label; hour and minute appear only in the title.
                if (type == 1) {
                    String time = String
                            .format("%d月%d日", mMonth, mDay);
                    rbStartTime.setText(time);
                    dialogTime.dismiss();
                } else {
                    String time = String
                            .format("%d月%d日", mMonth, mDay);
                    rbEndTime.setText(time);
                    dialogTime.dismiss();
                }
            }
        });

        dialogTime.setOnclickListener(R.id.tv_cancle, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogTime.dismiss();
            }
        });

        //月份
        Time t = new Time();
        t.setToNow();
        List<String> entries = new ArrayList<String>();
        // Months run from the current one to December and never into next year; in October the
        // entries are "10月", "11月" and "12月".
        for (int i = t.month; i < 12; i++) {
            entries.add((i + 1) + "月");
        }
        wvMonth.setEntries(entries);
        wvMonth.setOnWheelChangedListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String s = (String) wvMonth.getItem(newValue);
                // Drops the trailing "月" to get the month number, so "11月" gives 11. Changing the
                // month rebuilds the day list.
                mMonth = Integer.parseInt(s.substring(0, s.length() - 1));
                updateDayEntries();
                updateTextView(tvTitle);
            }
        });

        //天
        wvDay.setOnWheelChangedListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String s = (String) wvDay.getItem(newValue);
                // Same parsing for days: "5日" gives 5.
                mDay = Integer.parseInt(s.substring(0, s.length() - 1));
                updateTextView(tvTitle);
            }
        });


        //时
        String[] hours = new String[24];
        for (int i = 0; i < 24; i++) {
            hours[i] = "" + i;
        }
        wvHh.setEntries(hours);
        wvHh.setOnWheelChangedListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                mHh = (String) wvHh.getItem(newValue);
                updateTextView(tvTitle);
            }
        });

        //分
        wvMm.setEntries(new String[]{"00", "15", "30", "45"});
        // Minutes come only in quarter-hour steps, so mMm is always "00", "15", "30" or "45".
        wvMm.setOnWheelChangedListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                mMm = (String) wvMm.getItem(newValue);
                updateTextView(tvTitle);
            }
        });

        // These must be set before updateDayEntries, which builds the day list from mMonth.
        mMonth = t.month + 1;
        mDay = t.monthDay;

        updateDayEntries();
        updateTextView(tvTitle);
    }


    private void updateTextView(TextView tv) {
        // For 5 March, hour "14" and minute "30", this gives "3月5日14时30".
        String tvStr = String.format("%d月%d日", mMonth, mDay) + mHh + "时" + mMm;
        tv.setText(tvStr);
    }

    /**
     * Rebuilds the day wheel for mMonth in the current year. When mMonth is this month, the list
     * starts at today.
     */
    private void updateDayEntries() {
        Time t = new Time();
        t.setToNow();
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, t.year);
        // Day 1 is pinned before the month is set, so today's day of month cannot spill a shorter
        // month into the next. On the 31st, setting February would otherwise resolve to March.
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.MONTH, mMonth - 1);
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        int startday = 1;
        List<String> entries = new ArrayList<String>();
        // On 20 February of a non-leap year the list runs from "20日" to "28日"; any later month
        // starts at "1日".
        if ((mMonth - 1) == t.month) {
            startday = t.monthDay;
        }
        for (int i = startday; i <= days; i++) {
            entries.add(i + "日");
        }
        wvDay.setEntries(entries);
    }

    //响应按钮点击添加活动事件
    private AddEventAnimalImageView.OnClickListener onClickListener = new AddEventAnimalImageView.OnClickListener() {
        private AddPopWindow popWindow;

        @Override
        public void onClick(final View v) {

            // Visitors, as judged by RestrictUserUtil, stop here before the popup is built or
            // shown.
            if (RestrictUserUtil.isVisitorCheck(getActivity(), getTag()))
                return;
            // The popup is created once and reused on later taps.
            if (null == popWindow) {
                popWindow = new AddPopWindow(rootView);

                popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                        // On dismissal the button is toggled back and the window opacity set by
                        // setWindowGray is restored.
                        addEventImageView.toggle();
                        popWindow.dismiss();
                        setWindowClearn();
                    }
                });
                popWindow.setOnPopItemClickListener(new AddPopWindow.OnPopClickListener() {
                    @Override
                    public void onAddEventClick() {
                        popWindow.dismiss();
                        // Checked again because the item click is a separate way into publishing.
                        if (RestrictUserUtil.isVisitorCheck(getActivity(), getTag()))
                            return;
                        PublishChooseTypeActivity.intentMe(getActivity(), 1);

                    }

                    @Override
                    public void onWonderfulClick() {
                    }

                    @Override
                    public void onOtherClick() {
                        popWindow.dismiss();
                    }
                });
            }
            // The window is dimmed first, so the popup appears over the grayed window.
            setWindowGray();
            popWindow.showOnScreen(R.style.event_pop_anim_style);
        }
    };

    /**
     * The message counters below are snapshots written by updateChatUnreadLabel, not live values.
     */
    public long getSysCread() {
        return sysCreand;
    }

    public void setSysCread(long sysCreand) {
        this.sysCreand = sysCreand;
    }

    public int getSystem() {
        return system;
    }

    public void setSystemNum(int system) {
        this.system = system;
    }

    //系统消息时间戳
    private long sysCreand;

    //系统消息数量
    private int system;

    public long getAppleCread() {
        return appleCreand;
    }

    public void setAppleCread(long appleCreand) {
        this.appleCreand = appleCreand;
    }

    public int getApple() {
        return apple;
    }

    public void setApple(int apple) {
        this.apple = apple;
    }

    //交友消息时间戳
    private long appleCreand;

    //交友消息数量
    private int apple;

    public int getComments() {
        return comments;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    // 评论回复消息数量
    private int comments;

    public long getCommentCread() {
        return commentCread;
    }

    public void setCommentCread(long commentCread) {
        this.commentCread = commentCread;
    }

    //评论回复消息时间戳
    private long commentCread;

    public int getMyBalance() {
        return myBalance;
    }

    public void setMyBalance(int myBalance) {
        this.myBalance = myBalance;
    }

    private int myBalance;

    public int getMyActivity() {
        return myActivity;
    }

    public void setMyActivity(int myActivity) {
        this.myActivity = myActivity;
    }

    //活动消息消息数量
    private int myActivity;

    public int getMyFriend() {
        return myFriend;
    }

    public void setMyFriend(int myFriend) {
        this.myFriend = myFriend;
    }

    //好友消息通知数量
    private int myFriend;
    //好友消息通知时间戳
    private long myFriendCread;

    public long getMyFriendCread() {
        return myFriendCread;
    }

    public void setMyFriendCread(long myFriendCread) {
        this.myFriendCread = myFriendCread;
    }

    public int getPhoneList() {
        return phoneList;
    }

    public void setPhoneList(int phoneList) {
        this.phoneList = phoneList;
    }

    //获取通讯录好友通知数量
    private int phoneList;

    @Override
    public void sendBox(SendBoxBean sendBoxBean) {

    }

    private void initSelectClick() {
    }


}
