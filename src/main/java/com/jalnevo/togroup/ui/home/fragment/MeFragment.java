/*
 * Runs the user's "me" screen, a top view over a list that MeAdapter builds from the cached
 * profile and a wallet balance. In init, MyPresenter is attached to load and refresh the profile,
 * and CapturePresenter is attached to check scanned codes. Answers from CapturePresenter come back
 * through confirmOnSuccess and check. EventBus messages arrive on the main thread and update list
 * row 0, the counters and the balance. A camera-gated QR scan routes on the first character of its
 * text to a profile page, an order-code check or a group-chat join.
 */
package com.jalnevo.togroup.ui.home.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bertsir.zbar.QrConfig;
import cn.bertsir.zbar.QrManager;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.BaseBean;
import com.jalnevo.togroup.bean.GroupchatCheckBean;
import com.jalnevo.togroup.bean.SendBoxBean;
import com.jalnevo.togroup.bean.UserManager;
import com.jalnevo.togroup.biz.capture.CapturePresenter;
import com.jalnevo.togroup.biz.capture.resb.ResCaptureConfirm;
import com.jalnevo.togroup.biz.home.MyPresenter;
import com.jalnevo.togroup.chatmodule.bean.BeanPerson;
import com.jalnevo.togroup.chatmodule.ui.ChatActivity;
import com.jalnevo.togroup.constant.MessageEventBus;
import com.jalnevo.togroup.ui.base.OnAccessThrough;
import com.jalnevo.togroup.ui.base.fragment.BaseFragment;
import com.jalnevo.togroup.ui.friend.FriendDetailsNewActivity;
import com.jalnevo.togroup.ui.group.GroupAddConfirmActivity;
import com.jalnevo.togroup.ui.home.HomeActivity;
import com.jalnevo.togroup.ui.home.fragment.adapter.MeAdapter;
import com.jalnevo.togroup.ui.me.capture.ICaptureView;
import com.jalnevo.togroup.ui.me.capture.OrderConfirmActivity;
import com.jalnevo.togroup.ui.me.setting.SettingActivity;
import com.jalnevo.togroup.util.ConvertUtil;
import com.jalnevo.togroup.util.NotificationHelper;
import com.jalnevo.togroup.util.RestrictUserUtil;
import com.jalnevo.togroup.util.TimeUtil;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.view.CommonRecyclerView;
import com.jalnevo.togroup.view.MeTopView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class MeFragment extends BaseFragment implements IMyView, ICaptureView {
    private MeTopView meTopMeView;
    private RecyclerView recyclerView;
    private MeAdapter adapter;
    private ImageView friendTopSetting, friendTopSaoyisao;
    private NotificationHelper mNotificationHelper;
    private MyPresenter myPresenter;
    /**
     * Starts at -1, is then read from HomeActivity in initViews and replaced by each type 12
     * event; any value not above zero is displayed as 0.
     */
    private int myBalance = -1;
    private CapturePresenter capturePresenter;

    public MeFragment() {

    }


    @Override
    public int getLayoutResID() {
        return R.layout.fragment_me;
    }


    @Override
    protected void init() {
        super.init();
        myPresenter = new MyPresenter();
        // Also stores the presenter in the inherited presenter field, so the base fragment holds
        // the same instance that this class attaches.
        presenter = myPresenter;
        myPresenter.attachView(this);
        capturePresenter = new CapturePresenter();
        capturePresenter.attachView(this);

    }

    @Override
    public void initViews(View view) {

        // EventBus throws if the same subscriber registers twice, so the guard matters when views
        // are built again for this instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        meTopMeView = view.findViewById(R.id.meTopMeView);
        recyclerView = view.findViewById(R.id.recyclerViewCommon);
        friendTopSetting = (ImageView) view.findViewById(R.id.friendTopSetting);
        friendTopSaoyisao = (ImageView) view.findViewById(R.id.friendTopSaoyisao);
        adapter = new MeAdapter(getActivity(), UserManager.getProfile());
        CommonRecyclerView.create(getActivity(), recyclerView, true, adapter);
        // The fragment must be hosted by HomeActivity, otherwise this cast throws
        // ClassCastException.
        myBalance = ((HomeActivity) getActivity()).getMyBalance();

    }


    @Override
    protected void initData() {
        super.initData();
        // Requests the profile once here; onResume requests it again each time the fragment
        // returns to the foreground.
        myPresenter.getProfile();


    }

    @Override
    protected void initListeners() {
        super.initListeners();
        friendTopSetting.setOnClickListener(this);
        friendTopSaoyisao.setOnClickListener(this); //扫一扫
    }

    @Override
    protected void onNoDoubleClick(View v) {
        super.onNoDoubleClick(v);
        switch (v.getId()) {
            case R.id.friendTopSaoyisao:
                // The scanner starts only when accessThrough calls pass(), that is, once camera
                // permission is available.
                accessThrough(Manifest.permission.CAMERA, new OnAccessThrough() {
                    @Override
                    public void pass() {
                        captue();
                    }
                });
                break;
            case R.id.friendTopSetting: //设置


                  // Visitors are stopped here and never reach the settings screen.
                  if (RestrictUserUtil.isVisitorCheck(getContext(), getTag())){
                      return;
                }

                SettingActivity.intentMe(getActivity());
                break;
        }
    }

    //扫一扫
    private void captue() {
        //参数的设置
        QrConfig qrConfig = new QrConfig.Builder()
                .setDesText("将二维码/条码放入取景框内即可自动扫描")//扫描框下文字
                .setTitleText("扫一扫")//设置顶部标题
                .setShowDes(true)//是否显示扫描框下面文字
                .setShowTitle(true)//显示标题
                .setShowLight(false)//是否显示手动打开闪关灯按钮
                .setShowAlbum(false)//是否显示从相册选择图片按钮
                .setCornerColor(Color.BLUE)//设置扫描框颜色
                .setLineColor(Color.BLUE)//设置扫描线颜色
                .setLineSpeed(3000)//设置扫描线速度
                .setScanType(1)//设置扫码类型
                .setScanViewType(1)//设置扫描框类型
                .setCustombarcodeformat(25)//自定义条码格式
                .setPlaySound(true)//是否扫描成功后bi~的声音
                .setIsOnlyCenter(true)//是否只识别框中内容
                .setTitleBackgroudColor(Color.DKGRAY)//设置顶部背景颜色
                .setTitleTextColor(Color.WHITE)//设置顶部文字颜色
                .create();

        //直接启动扫描
        QrManager.getInstance().init(qrConfig).startScan(getActivity(), new QrManager.OnScanResultCallback() {
            @Override
            public void onScanSuccess(String result) {
                //code内容
                if (!result.isEmpty()) {
                    if (result.startsWith("1")) {
                        // The user id is the text between the first and last underscore, e.g.
                        // "1_42_x" gives 42. With fewer than two underscores the slice is empty or
                        // misplaced and the scan is ignored.
                        Long userId;
                        try {
                            userId = Long.parseLong(result.substring(result.indexOf("_") + 1,
                                    result.lastIndexOf("_")));
                        } catch (NumberFormatException | IndexOutOfBoundsException e) {
                            return;
                        }
                        searchFriByUserId(userId);
                    } else if (result.startsWith("2")) { //核销
                        // Uses the same first-to-last underscore slice as the user case, e.g.
                        // "2_AB12_x" gives "AB12". No number is parsed, so only a bad slice, such
                        // as fewer than two underscores, aborts.
                        String code;
                        try {
                            code = result.substring(result.indexOf("_") + 1,
                                    result.lastIndexOf("_"));
                        } catch (IndexOutOfBoundsException e) {
                            return;
                        }
                        // The result of this check arrives later in confirmOnSuccess.
                        capturePresenter.orderConfirmPwd(code);
                    } else if (result.startsWith("3")) { //群聊二维码
                        // Token 1 is the group code and token 2 the expiry, e.g. "3_abc_T" gives
                        // code "abc". A missing token or a non-numeric expiry aborts the scan
                        // silently.
                        List<String> list = ConvertUtil.stringToList(result, "_");
                        String code;
                        long expiredTime;
                        try {
                            code = list.get(1);
                            expiredTime = Long.parseLong(list.get(2));
                        } catch (NumberFormatException | IndexOutOfBoundsException e) {
                            return;
                        }
                        // A ten-digit expiry is taken as seconds and scaled by 1000 before the
                        // comparison below; any other length is compared unchanged.
                        if (("" + expiredTime).length() == 10) {
                            expiredTime = expiredTime * 1000L;
                        }
                        // An unexpired code goes to groupchatCheckPwd, whose answer arrives in
                        // check(); an expired one only shows a toast.
                        if (expiredTime > TimeUtil.getNowTime()) {
                            capturePresenter.groupchatCheckPwd(code);
                        } else {
                            ToastUtil.toast("该二维码已过期，请重新生成");
                        }
                    }
                }
            }
        });
    }

    //打开用户个人信息详情页面
    private void searchFriByUserId(Long userId) {
        // An id of 0, as parsed from "1_0_x", opens nothing.
        if (userId != 0L) {
            FriendDetailsNewActivity.intentMe(getActivity(), userId);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Fetches the profile again, then redraws row 0 and the auth status from the profile
        // cached in UserManager.
        myPresenter.getProfile();
        if (adapter != null) {
            adapter.notifyItemChanged(0);
            adapter.setauthStatus(UserManager.getProfile().authStatus);
            // Only a positive balance is shown; -1 (never received) or any other non-positive
            // value displays as 0.
            if (myBalance > 0) {
                adapter.setMybanlaceNum(myBalance);
            } else {
                adapter.setMybanlaceNum(0);
            }
        } else {
            adapter = new MeAdapter(getActivity(), UserManager.getProfile());
            if (myBalance > 0) {
                adapter.setMybanlaceNum(myBalance);
            } else {
                adapter.setMybanlaceNum(0);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing or hiding a fragment does not by itself call onResume, so the last known balance
        // is applied again here when the fragment becomes visible.
        if (!hidden) {
            if (adapter != null) {
                if (myBalance > 0) {
                    adapter.setMybanlaceNum(myBalance);
                } else {
                    adapter.setMybanlaceNum(0);
                }
            }
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Hides the break view on every start, then redraws the header row if the adapter exists.
        meTopMeView.setBreakVisibility(View.GONE);
        if (adapter != null) {
            adapter.notifyItemChanged(0);
        }


    }

    @Override
    public void sendBox(SendBoxBean sendBoxBean) {

    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void userEventBus(MessageEventBus messageEventBus) {
        // Type 3 redraws row 0, types 1 and 4 ask the presenter to reload, 11 and 13 pass the
        // event to the adapter's counters, and 12 carries the wallet balance.
        switch (messageEventBus.getType()) {
            case 3:// 刷新个人信息
                if (adapter != null) {
                    adapter.notifyItemChanged(0);
                }
                break;
            case 4:
                if (adapter != null) {
                    // The reload is requested only once the adapter exists.
                    myPresenter.refreshData();
                }
                break;
            case 11: //刷新通知
                messageEventBus.setType(11);
                adapter.setNums(messageEventBus);
                break;
            case 13:
                messageEventBus.setType(13);
                adapter.setNum(messageEventBus);
                break;
            case 1:
                if (adapter != null) {
                    myPresenter.refreshData();
                }
                break;
            case 12://钱包金额
                int number = messageEventBus.getNumber();
                // Kept so that a later onResume or onHiddenChanged shows the same value again,
                // e.g. 250 is stored and shown, while -5 is stored but shown as 0.
                myBalance = number;
                if (number > 0) {
                    adapter.setMybanlaceNum(number);
                } else {
                    adapter.setMybanlaceNum(0);
                }


                break;

        }
    }


    @Override
    public void confirmOnSuccess(BaseBean data, String msg, boolean isSuccess) {
        // Both outcomes open OrderConfirmActivity. On success the label is a fixed availability
        // text, and on failure it is the msg passed in.
        if (isSuccess) {
            ResCaptureConfirm result = (ResCaptureConfirm) data;
            OrderConfirmActivity.intentMe(getActivity(), result.getOrderConfirmBean("此凭证可用"));
        } else {
            ResCaptureConfirm result = (ResCaptureConfirm) data;
            OrderConfirmActivity.intentMe(getActivity(), result.getOrderConfirmBean(msg));
        }
    }

    @Override
    public void check(GroupchatCheckBean data) {
        // For the chat screen the string groupId is converted to a long, type 2 marks a group and
        // the name and image are left blank. The add screen receives the raw string id.
        if (data.ret == 1) {
            BeanPerson beanPerson = new BeanPerson();
            beanPerson.type = 2;
            beanPerson.groupId = ConvertUtil.stringToLong(data.groupId);
            beanPerson.name = "";
            beanPerson.imageUrl = "";
            //已经入群了，跳转聊天界面
            ChatActivity.intentMe(getActivity(), beanPerson);
        } else {
            //没有在当前群聊
            GroupAddConfirmActivity.intentMe(getActivity(), data.groupId);
        }
    }

}
