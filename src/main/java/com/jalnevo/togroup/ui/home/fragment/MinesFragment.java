/*
 * Shows the signed-in user's "mine" page: a profile header, rows that open other screens, badges
 * on some entries, and a QR scanner. MyPresenter loads the profile in initData and again on every
 * onResume, and its onSuccess callback fills the header and decides which rows are visible. Badge
 * counts come from the HomeActivity host on resume and when the fragment is shown again, and later
 * from EventBus events. A scan result is routed by its first character either straight to a friend
 * page or to CapturePresenter. That presenter answers through confirmOnSuccess or check, which
 * then open the next screen.
 */
package com.jalnevo.togroup.ui.home.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import cn.bertsir.zbar.QrConfig;
import cn.bertsir.zbar.QrManager;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.BaseBean;
import com.jalnevo.togroup.bean.GroupchatCheckBean;
import com.jalnevo.togroup.bean.MultipleMineItem;
import com.jalnevo.togroup.bean.SendBoxBean;
import com.jalnevo.togroup.biz.capture.CapturePresenter;
import com.jalnevo.togroup.biz.capture.resb.ResCaptureConfirm;
import com.jalnevo.togroup.biz.home.MyPresenter;
import com.jalnevo.togroup.biz.login.resb.ResProfile;
import com.jalnevo.togroup.chatmodule.bean.BeanPerson;
import com.jalnevo.togroup.chatmodule.ui.ChatActivity;
import com.jalnevo.togroup.constant.MessageEventBus;
import com.jalnevo.togroup.ui.application.ToGroupApplication;
import com.jalnevo.togroup.ui.base.OnAccessThrough;
import com.jalnevo.togroup.ui.base.fragment.BaseFragment;
import com.jalnevo.togroup.ui.explore.FriendContactListsActivity;
import com.jalnevo.togroup.ui.friend.FriendDetailsNewActivity;
import com.jalnevo.togroup.ui.friend.MyDynamicActivity;
import com.jalnevo.togroup.ui.group.GroupAddConfirmActivity;
import com.jalnevo.togroup.ui.group.MyGroupActivity;
import com.jalnevo.togroup.ui.home.HomeActivity;
import com.jalnevo.togroup.ui.home.fragment.adapter.MineAdapter;
import com.jalnevo.togroup.ui.me.ApproveNewActivity;
import com.jalnevo.togroup.ui.me.CollectActivity;
import com.jalnevo.togroup.ui.me.MyActivitiesActivity;
import com.jalnevo.togroup.ui.me.MyInviteActivity;
import com.jalnevo.togroup.ui.me.MyWalletActivity;
import com.jalnevo.togroup.ui.me.PersonageActivity;
import com.jalnevo.togroup.ui.me.capture.ICaptureView;
import com.jalnevo.togroup.ui.me.capture.OrderConfirmActivity;
import com.jalnevo.togroup.ui.me.setting.FeedbackActivity;
import com.jalnevo.togroup.ui.me.setting.SettingActivity;
import com.jalnevo.togroup.ui.reservation.merchant.MerchantActivity;
import com.jalnevo.togroup.util.ConvertUtil;
import com.jalnevo.togroup.util.NotificationHelper;
import com.jalnevo.togroup.util.RestrictUserUtil;
import com.jalnevo.togroup.util.TimeUtil;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.view.SelfHighDialog;
import com.jalnevo.togroup.view.img.HeadImgView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

@SuppressLint("ValidFragment")
public class MinesFragment extends BaseFragment implements IMyView, ICaptureView {
    /**
     * Only read in the friend-badge event branch, where it is marked with badge type 1 when it is
     * not null.
     */
    private MultipleMineItem myFriend;//我的好友
    /**
     * Last profile from MyPresenter. It stays null until the first response arrives, so the
     * authentication tap does nothing before then.
     */
    private ResProfile resProfile;
    private NotificationHelper mNotificationHelper;
    private ImageView ivSetting;//设置
    private ImageView ivQrcode;//二维码扫一扫
    private HeadImgView headImgView;//头像
    private ImageView ivSex;//性别
    private TextView tv_age;//年龄
    private TextView tv_nickname;//昵称
    private ImageView ivEdit;//编辑
    private TextView tvMyfriend;//我的好友
    private TextView tvAuthentication;//认证
    private TextView tvMyDyname;//我的动态
    private TextView tvMyGroup;//我的圈子
    private LinearLayout mActivity;// 我的活动
    private LinearLayout mPacket;// 我的钱包
    private LinearLayout mInvite;// 我的邀请
    private LinearLayout mCollect;// 我的收藏
    private LinearLayout mCode;// 我的码
    private LinearLayout mTicking;// 挠挠
    private LinearLayout ll_merchant;// 商家界面
    private MineAdapter mineAdapter;
    private Badge badgeAct;
    private Badge badgepack;
    private Badge badgeFriend;
    /**
     * Unread counts copied from HomeActivity or from events. The wallet and activity badges only
     * check whether their count is above zero, while the friend badge shows the count itself.
     */
    private int myBalanceBadge = 0;
    private int myActivityBadage;
    private int myFriendBadge;
    private MyPresenter myPresenter;
    private CapturePresenter capturePresenter;
    private LinearLayout id_sex_bg;
    private ImageView id_sex_img;
    private ImageView iv_auth;

    @Override
    protected void init() {
        super.init();
        // MyPresenter is also stored in the inherited presenter field, so the base fragment sees
        // the same instance that loads the profile here.
        myPresenter = new MyPresenter();
        presenter = myPresenter;
        myPresenter.attachView(this);

        // A second presenter handles the scanned membership and group-chat codes. It reports back
        // through the ICaptureView callbacks below.
        capturePresenter = new CapturePresenter();
        capturePresenter.attachView(this);
    }

    @Override
    public
    void initViews(View view) {
        // EventBus throws if the same subscriber is registered twice, so the guard keeps a
        // repeated initViews call from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ivSetting = (ImageView) view.findViewById(R.id.iv_setting);
        ivQrcode = (ImageView) view.findViewById(R.id.iv_qrcode);
        headImgView = (HeadImgView) view.findViewById(R.id.headerImageViews);
        ivEdit = (ImageView) view.findViewById(R.id.iv_edit);
        tvMyfriend = (TextView) view.findViewById(R.id.tv_myfriend);
        tvAuthentication = (TextView) view.findViewById(R.id.tv_authentication);
        tvMyDyname = (TextView) view.findViewById(R.id.tv_mydyname);
        tvMyGroup = (TextView) view.findViewById(R.id.tv_mygroup);
        mActivity = (LinearLayout) view.findViewById(R.id.ll_act);
        mPacket = (LinearLayout) view.findViewById(R.id.ll_packet);
        mInvite = (LinearLayout) view.findViewById(R.id.ll_invite);
        mCollect = (LinearLayout) view.findViewById(R.id.ll_collec);
        mCode = (LinearLayout) view.findViewById(R.id.ll_code);
        mTicking = (LinearLayout) view.findViewById(R.id.ll_tickling);
        ll_merchant = view.findViewById(R.id.ll_merchant);
        tv_nickname = view.findViewById(R.id.tv_nickname);
        ivSex = (ImageView) view.findViewById(R.id.id_sex_img);
        tv_age = (TextView) view.findViewById(R.id.id_age_text);
        id_sex_bg = view.findViewById(R.id.id_sex_bg);
        id_sex_img = view.findViewById(R.id.id_sex_img);
        iv_auth = view.findViewById(R.id.iv_auth);

        // The activity and wallet badges are anchored to Space views next to their rows, not to
        // the rows themselves. The friend badge sits at the top end of its text.
        Space spaceAct = view.findViewById(R.id.spaceAct);
        Space space1 = view.findViewById(R.id.spacePack);
        badgeAct = new QBadgeView(getActivity()).bindTarget(spaceAct);
        badgepack = new QBadgeView(getActivity()).bindTarget(space1);
        badgeFriend = new QBadgeView(getActivity()).bindTarget(tvMyfriend).setBadgeGravity(Gravity.END | Gravity.TOP);
        // The host is cast to HomeActivity, so this fragment has to be attached to a HomeActivity
        // when views are built.
        myBalanceBadge = ((HomeActivity) getActivity()).getMyBalance();
        myActivityBadage = ((HomeActivity) getActivity()).getMyActivity();
        myFriendBadge = ((HomeActivity) getActivity()).getMyFriend();
    }

    @Override
    protected void initData() {
        super.initData();
        // Requests the profile. The result arrives in onSuccess, which needs the views bound in
        // initViews.
        myPresenter.getProfile();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Every clickable view routes to this fragment, and onNoDoubleClick tells them apart by
        // view id.
        ivSetting.setOnClickListener(this);//设置
        ivQrcode.setOnClickListener(this);//扫一扫
        headImgView.setOnClickListener(this);//头像
        ivEdit.setOnClickListener(this);//编辑
        tvMyfriend.setOnClickListener(this);//好友
        tvAuthentication.setOnClickListener(this);//认证
        mInvite.setOnClickListener(this);
        mActivity.setOnClickListener(this);
        mPacket.setOnClickListener(this);
        mCollect.setOnClickListener(this);
        mCode.setOnClickListener(this);
        mTicking.setOnClickListener(this);
        tvMyDyname.setOnClickListener(this);
        tvMyGroup.setOnClickListener(this);
        ll_merchant.setOnClickListener(this);

    }

    @Override
    protected void onNoDoubleClick(View v) {
        super.onNoDoubleClick(v);
        switch (v.getId()) {
            case R.id.headerImageViews:
                PersonageActivity.intentMe(getActivity());
                break;
            case R.id.iv_edit:
                PersonageActivity.intentMe(getActivity());
                break;
            case R.id.iv_qrcode://扫一扫
                // The scanner is opened only after the camera permission check passes. If it does
                // not pass, nothing is started here.
                accessThrough(Manifest.permission.CAMERA, new OnAccessThrough() {
                    @Override
                    public void pass() {
                        captue();
                    }
                });
                break;
            case R.id.iv_setting:
                // Visitors are stopped here, so for them the settings screen never opens.
                if (RestrictUserUtil.isVisitorCheck(getContext(), getTag())) {
                    return;
                }
                SettingActivity.intentMe(getActivity());//设置
                break;
            case R.id.ll_act://我的活动
                MyActivitiesActivity.intentMe(getActivity());
                break;
            case R.id.ll_collec://收藏
                CollectActivity.intentMe(getActivity());
                break;
            case R.id.ll_code://我的二维码
                new SelfHighDialog(getActivity(), R.style.NoTitleFullDialog).mySelfQrCode().show();
                break;
            case R.id.ll_tickling://挠挠中心
                FeedbackActivity.intentMe(getActivity(), false);//意见反馈
                break;
            case R.id.ll_invite://我的邀请
                MyInviteActivity.intentMe(getActivity());
                break;
            case R.id.ll_merchant://我的商家界面
                MerchantActivity.intentMe(getActivity());
                break;
            case R.id.tv_authentication://认证中心
                // The profile has not loaded yet, so the tap is ignored.
                if (resProfile == null) {
                    break;
                }
                // Status 0 opens the verification screen, 1 and 2 only show a toast, and 3 or any
                // other value shows the failure toast and then opens the verification screen
                // again.
                if (resProfile.authStatus == 0) {
                    ApproveNewActivity.intentMe(getActivity());
                } else if (resProfile.authStatus == 1) {
                    ToastUtil.toast("审核中");
                } else if (resProfile.authStatus == 2) {
                    ToastUtil.toast("通过认证");
                } else {
                    ToastUtil.toast("认证失败,请重新认证");//3
                    ApproveNewActivity.intentMe(getActivity());
                }
                break;
            case R.id.ll_packet://我的钱包
                MyWalletActivity.intentMe(getActivity());
                break;
            case R.id.tv_mydyname://我的动态
                MyDynamicActivity.intentMe(getActivity());
                break;
            case R.id.tv_mygroup:
                MyGroupActivity.intentMe(getActivity());
                break;
            case R.id.tv_myfriend:
                FriendContactListsActivity.intentMe(getActivity());
                break;
        }
    }

    /**
     * Builds the scanner configuration and starts the scan. The result callback is matched on the
     * leading digit of the text: 1 is a user code, 2 a membership code and 3 a group-chat code.
     * Any other text, and an empty result, is ignored.
     */
    private void captue() {
        QrConfig qrConfig = new QrConfig.Builder()
                .setDesText("将二维码/条码放入取景框内,即可自动扫描")   //扫描框中的提示文字
                .setTitleText("扫一扫")
                .setShowDes(true)        //是否显示扫描框下面文字
                .setShowTitle(true)      //显示Title
                .setShowLight(true)      //显示手电筒按钮
                .setShowAlbum(true)      //显示从相册选择按钮
                .setCornerColor(Color.WHITE)    //设置扫描框颜色
                .setLineColor(Color.WHITE)       //设置扫描线颜色
                .setLineSpeed(3000)     //设置扫描线速度
                .setScanType(1)//设置扫码类型
                .setScanViewType(1)  //设置扫描框类型
                .setCustombarcodeformat(25)
                .setPlaySound(true)     //识别成功是否发出声音
                .setIsOnlyCenter(true)//是否只识别框中内容
                .setTitleBackgroudColor(Color.parseColor("#00000000"))   //设置标题栏颜色
                .setTitleTextColor(Color.WHITE)     //设置标题栏文字颜色
                .setCornerWidth(30)  //设置扫描框四个角的宽度
                .create();
        //默认视图创建
        QrManager.getInstance().init(qrConfig).startScan(getActivity(), new QrManager.OnScanResultCallback() {
            @Override
            public void onScanSuccess(String result) {
                if (!result.isEmpty()) {
                    if (result.startsWith("1")) { // 用户码
                        // User code: the id is the text between the first and the last underscore,
                        // so "1_100_x" gives 100. Without two underscores and a decimal middle part
                        // the scan is ignored.
                        try {
                            // With only one underscore, as in "1_5", the end index is smaller than
                            // the start index, so substring throws and the catch below drops the
                            // scan.
                            Long userId = Long.parseLong(result.substring(result.indexOf("_") + 1, result.lastIndexOf("_"))); // substring含头不含尾 startindex+1 endindex
                            searchFriByUserId(userId);
                        } catch (IndexOutOfBoundsException | NumberFormatException e) {
                            return;
                        }
                    } else if (result.startsWith("2")) {    //会员资格码
                        // No underscore gives -1 for both lookups, and a single underscore gives
                        // the same index twice. Both cases return, so "2_abc_x" is the shortest
                        // accepted form and it yields the secret "abc".
                        if (result.indexOf("_") == result.lastIndexOf("_")) { return; }
                        String secret = result.substring(result.indexOf("_") + 1, result.lastIndexOf("_"));
                        // Asks the server whether the secret is valid. The answer comes back in
                        // confirmOnSuccess.
                        capturePresenter.orderConfirmPwd(secret);
                    } else if (result.startsWith("3")) {// 群聊二维码
                        // Group chat code: split on "_", where field 1 is the secret and field 2
                        // the expiry time. Too few fields or a non-numeric time is ignored.
                        List<String> list = ConvertUtil.stringToList(result, "_");
                        String secret;
                        long time;
                        try {
                            secret = list.get(1);
                            time = Long.parseLong(list.get(2));
                        } catch (IndexOutOfBoundsException | NumberFormatException e) {
                            return;
                        }
                        long timestamp;
                        // A 10-digit time is taken as seconds and scaled to milliseconds before
                        // the comparison. For example, 1234567890 becomes 1234567890000, while a
                        // 13-digit value is used as it is.
                        if(String.valueOf(time).length() == 10) {
                            timestamp = time * 1000;
                        } else {
                            timestamp = time;
                        }
                        // Only a code whose time is still in the future is sent to the server,
                        // which replies through check. An expired code only shows a toast.
                        if (timestamp > TimeUtil.getNowTime()) {
                            capturePresenter.groupchatCheckPwd(secret);
                        } else {
                            ToastUtil.toast("该二维码已过期，请重新生成");
                        }
                    }
                }
            }
        });
    }

    /**
     * An id of 0, as scanned from "1_0_x", opens nothing. Any other parsed id opens that user's
     * detail page.
     */
    private void searchFriByUserId(Long userId) {
        if (userId != 0) {
            FriendDetailsNewActivity.intentMe(getActivity(), userId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The profile is reloaded on each resume, so edits made on other screens show up when the
        // user returns.
        myPresenter.getProfile();
        myBalanceBadge = ((HomeActivity) getActivity()).getMyBalance();
        myActivityBadage = ((HomeActivity) getActivity()).getMyActivity();
        myFriendBadge = ((HomeActivity) getActivity()).getMyFriend();
        // In QBadgeView a negative number draws a plain dot and 0 hides the badge. Activity and
        // wallet therefore show a dot for any positive count, for example 5 gives a dot with no
        // number.
        if (myActivityBadage > 0) {
            badgeAct.setBadgeNumber(-1).setBadgeGravity(Gravity.CENTER);
        } else {
            badgeAct.setBadgeNumber(0).setBadgeGravity(Gravity.CENTER);
        }
        if (myBalanceBadge > 0) {
            badgepack.setBadgeNumber(-1).setBadgeGravity(Gravity.CENTER);
        } else {
            badgepack.setBadgeNumber(0).setBadgeGravity(Gravity.CENTER);
        }
        // A negative friend count leaves the friend badge as it was. A count of 0 hides it.
        if (myFriendBadge >= 0) {
            badgeFriend.setBadgeNumber(myFriendBadge).setBadgeGravity(Gravity.CENTER);
        }
    }

    /**
     * Switching tabs with show and hide does not trigger onResume, so the same badge refresh is
     * repeated here when the fragment becomes visible. The profile is not reloaded in this path.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            myBalanceBadge = ((HomeActivity) getActivity()).getMyBalance();
            myActivityBadage = ((HomeActivity) getActivity()).getMyActivity();
            myFriendBadge = ((HomeActivity) getActivity()).getMyFriend();
            if (myActivityBadage > 0) {
                badgeAct.setBadgeNumber(-1).setBadgeGravity(Gravity.CENTER);
            } else {
                badgeAct.setBadgeNumber(0).setBadgeGravity(Gravity.CENTER);
            }
            if (myBalanceBadge > 0) {
                badgepack.setBadgeNumber(-1).setBadgeGravity(Gravity.CENTER);
            } else {
                badgepack.setBadgeNumber(0).setBadgeGravity(Gravity.CENTER);
            }
            if (myFriendBadge >= 0) {
                badgeFriend.setBadgeNumber(myFriendBadge).setBadgeGravity(Gravity.CENTER);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * This handler is sticky, so the last posted event is delivered as soon as the fragment
     * registers. It runs on the main thread because it touches views. Types 11, 12 and 13 carry
     * new friend, wallet and activity counts in getNumber, and other types are ignored.
     */
    @Override
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void userEventBus(MessageEventBus eventBus) {
        switch (eventBus.getType()) {
            case 3:
                if (mineAdapter != null) {
                    mineAdapter.notifyItemChanged(0);
                }
                break;
            case 4:
                if (mineAdapter != null) {
                    // The presenter refresh runs only when the adapter field is set.
                    myPresenter.refreshData();
                }
                break;
            case 11://更新好友badge
                // The stored friend count is replaced even when it is negative. The badge itself
                // only changes for a count of 0 or more.
                myFriendBadge = eventBus.getNumber();
                if (myFriendBadge >= 0) {
                    badgeFriend.setBadgeNumber(myFriendBadge).setBadgeGravity(Gravity.CENTER);
                }
                if (myFriend != null) {
                    myFriend.setBadgeType(1);
                }
                if (mineAdapter != null) {
                    mineAdapter.notifyItemChanged(4);
                    mineAdapter.notifyDataSetChanged();
                }
                break;
            case 12:// 更新钱包的badge
                // Any positive wallet count shows a dot and 0 or less hides the badge. The adapter
                // is refreshed in both cases.
                myBalanceBadge = eventBus.getNumber();
                if (myBalanceBadge > 0) {
                    badgepack.setBadgeNumber(-1).setBadgeGravity(Gravity.CENTER);
                    if (mineAdapter != null) {
                        mineAdapter.notifyItemChanged(3);
                        mineAdapter.notifyDataSetChanged();
                    }
                } else {
                    badgepack.setBadgeNumber(0).setBadgeGravity(Gravity.CENTER);
                    if (mineAdapter != null) {
                        mineAdapter.notifyItemChanged(3);
                        mineAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case 13:
                // The activity count is handled the same way as the wallet count, with a dot for a
                // positive value.
                myActivityBadage = eventBus.getNumber();
                if (myActivityBadage > 0) {
                    badgeAct.setBadgeNumber(-1).setBadgeGravity(Gravity.CENTER);
                    if (mineAdapter != null) {
                        mineAdapter.notifyItemChanged(2);
                        mineAdapter.notifyDataSetChanged();
                    }
                } else {
                    badgeAct.setBadgeNumber(0).setBadgeGravity(Gravity.CENTER);
                    if (mineAdapter != null) {
                        mineAdapter.notifyItemChanged(2);
                        mineAdapter.notifyDataSetChanged();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void sendBox(SendBoxBean bean) {

    }

    @Override
    public void confirmOnSuccess(BaseBean baseBean, String message, boolean usable) {
        // A usable voucher opens the confirmation screen with a fixed "usable" label. Otherwise
        // the server's message is passed through as the label.
        if (usable) {
            // The cast assumes CapturePresenter always delivers a ResCaptureConfirm to this
            // callback.
            ResCaptureConfirm resCaptureConfirm = (ResCaptureConfirm) baseBean;
            OrderConfirmActivity.intentMe(getActivity(), resCaptureConfirm.getOrderConfirmBean("此凭证可用"));
        } else {
            ResCaptureConfirm resCaptureConfirm = (ResCaptureConfirm) baseBean;
            OrderConfirmActivity.intentMe(getActivity(), resCaptureConfirm.getOrderConfirmBean(message));
        }
    }

    @Override
    public void check(GroupchatCheckBean groupchatCheckBean) {
        // ret 1 means already a member, so open the group chat (type 2) with an empty name and
        // image. A host other than HomeActivity is finished after the next screen is started.
        if (groupchatCheckBean.ret == 1) { // 已加群直接进入群聊
           BeanPerson beanPerson = new BeanPerson();
           beanPerson.type = 2;
           // The group id arrives as a string and is converted to a long before it is put into the
           // chat target.
           beanPerson.groupId = ConvertUtil.stringToLong(groupchatCheckBean.groupId);
            beanPerson.name = "";
            beanPerson.imageUrl = "";
            ChatActivity.intentMe(getActivity(), beanPerson);
            if (!(getActivity() instanceof HomeActivity)) {
                getActivity().finish();
            }
        } else { // 未加群进入群确认信息界面
            GroupAddConfirmActivity.intentMe(getActivity(), groupchatCheckBean.groupId);
            if (!(getActivity() instanceof HomeActivity)) {
                getActivity().finish();
            }
        }
    }

    /**
     * Every success delivered here is cast to ResProfile, so this callback expects only profile
     * results. Age and nickname are read from the application-wide profile, while avatar, gender,
     * shop flag and status come from the response.
     */
    @Override
    public void onSuccess(String tag, BaseBean baseBean) {
        super.onSuccess(tag, baseBean);
        resProfile = (ResProfile) baseBean;
        headImgView.setHeadImageView(resProfile.avatar);
        tv_age.setText(ToGroupApplication.userProfileBean.getAgeString());
        tv_nickname.setText(ToGroupApplication.userProfileBean.nickname);
        // Gender 2 shows the female style and 1 the male style. Any other value keeps whatever
        // icons were already shown.
        if (resProfile.gender == 2) {
            id_sex_bg.setBackgroundResource(R.mipmap.sex_bg_women);
            id_sex_img.setImageResource(R.mipmap.woman);
        } else if (resProfile.gender == 1) {
            id_sex_bg.setBackgroundResource(R.mipmap.sex_bg_man);
            id_sex_img.setImageResource(R.mipmap.man);
        }
        // The merchant row is visible only when isShop is exactly 1 and hidden for every other
        // value.
        if (resProfile.isShop == 1) { // 1 是商家
            ll_merchant.setVisibility(View.VISIBLE);
        } else {
            ll_merchant.setVisibility(View.GONE);
        }
        // Only status 2 shows the verified icon and text, and statuses 0, 1 and 3 all show "未认证".
        // Any other value leaves the previous label in place.
        if (resProfile.authStatus == 0) {//0=未认证，1=待审核，2=已认证，3=被驳回
            iv_auth.setImageResource(R.mipmap.mine_icon_unauthen);
            tvAuthentication.setText("未认证");
        } else if (resProfile.authStatus == 1) {
            iv_auth.setImageResource(R.mipmap.mine_icon_unauthen);
            tvAuthentication.setText("未认证");
        } else if (resProfile.authStatus == 2) {
            iv_auth.setImageResource(R.mipmap.mine_icon_isauthen);
            tvAuthentication.setText("已认证");//已经认证
        } else if (resProfile.authStatus == 3) {
            iv_auth.setImageResource(R.mipmap.mine_icon_unauthen);
            tvAuthentication.setText("未认证");
        }
    }

    @Override
    public int getLayoutResID() {
        // Layout that holds every view id looked up in initViews. A missing id there would leave a
        // field null and make initListeners fail.
        return R.layout.fragment_mine_new;
    }
}
