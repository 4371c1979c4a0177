/*
 * Builds the user's own profile page: a header with avatar, gender, age and nickname, a set of
 * entry rows that open other screens, and unread badges on the activity, balance and friend rows.
 * init attaches two presenters to this fragment. MyPresenter fetches the profile in initData and
 * on every onResume, and the result arrives in onSuccess. CapturePresenter handles scanned QR
 * codes and answers through confirmOnSuccess or check. Badge counts are read from HomeActivity
 * when the views are built, on resume and when the fragment is shown again, and are also pushed by
 * sticky EventBus events of types 11 to 13.
 */
package com.jalnevo.togroup.ui.home.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bertsir.zbar.QrConfig;
import cn.bertsir.zbar.QrManager;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.BaseBean;
import com.jalnevo.togroup.bean.ExploreDetailsBean;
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
import com.jalnevo.togroup.ui.friend.PhoneListAddressActivity;
import com.jalnevo.togroup.ui.group.GroupAddConfirmActivity;
import com.jalnevo.togroup.ui.home.HomeActivity;
import com.jalnevo.togroup.ui.home.WebH5Activity;
import com.jalnevo.togroup.ui.home.fragment.adapter.MineAdapter;
import com.jalnevo.togroup.ui.me.ApproveActivity;
import com.jalnevo.togroup.ui.me.CollectActivity;
import com.jalnevo.togroup.ui.me.MyActivitiesActivity;
import com.jalnevo.togroup.ui.me.MyBalancesActivity;
import com.jalnevo.togroup.ui.me.PersonageActivity;
import com.jalnevo.togroup.ui.me.capture.ICaptureView;
import com.jalnevo.togroup.ui.me.capture.OrderConfirmActivity;
import com.jalnevo.togroup.ui.me.setting.FeedbackActivity;
import com.jalnevo.togroup.ui.me.setting.SettingActivity;
import com.jalnevo.togroup.util.ConvertUtil;
import com.jalnevo.togroup.util.NotificationHelper;
import com.jalnevo.togroup.util.RestrictUserUtil;
import com.jalnevo.togroup.util.ShareUtil;
import com.jalnevo.togroup.util.SpUtils;
import com.jalnevo.togroup.util.TimeUtil;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.view.MeTopView;
import com.jalnevo.togroup.view.SelfHighDialog;
import com.jalnevo.togroup.view.dialog.dialog.AlertDialog;
import com.jalnevo.togroup.view.img.HeadImgView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * 我的Fragment
 */
@SuppressLint("ValidFragment")
public class MineFragment extends BaseFragment implements IMyView,ICaptureView {
    private RecyclerView recyclerView;
    private MyPresenter myPresenter;
    private MineAdapter mineAdapter;
    private List<MultipleMineItem> multipleMineItems = new ArrayList<>();
    private MultipleMineItem myactivity;
    private MultipleMineItem myBalance,myFriend;
    private MultipleMineItem item;
    private ExploreDetailsBean bean;
    private NotificationHelper mNotificationHelper;
    private View emptyView;
    private long myFriendCread;
    /**
     * Unread counts from HomeActivity or from events. Activity and balance are shown only as a dot
     * when above zero, while the friend badge shows the number itself.
     */
    private int myBalanceBadge = 0, myActivityBadage, myFriendBadge;

    private LinearLayout mPacket, mFriend, mCode, mActivity, mDynamin, mCollect, mTicking;
    /**
     * Badge views bound in initViews to the three Space placeholders. They are drawn over those
     * spaces rather than over the rows.
     */
    private Badge badgeAct, badgepack, badgeFriend;

    /**
     * Stays null until the first profile response reaches onSuccess. The verification row checks
     * it before reading authStatus.
     */
    private ResProfile resProfile;
    private HeadImgView headImgView;
    private TextView tv_gender, tv_age, tv_nickname;
    private ImageView iv_icon;

    private RelativeLayout header, author;

    private ImageView friendTopSetting, friendTopSaoyisao;

    private CapturePresenter capturePresenter;

    private MeTopView meTopMeView;

    @Override
    protected void init() {
        super.init();
        myPresenter = new MyPresenter();
        presenter = myPresenter;
        myPresenter.attachView(this);

        capturePresenter = new CapturePresenter();
        capturePresenter.attachView(this);
    }

    @Override
    public void initViews(View view) {

        // Subscribes to the sticky main-thread events in userEventBus. The guard keeps a rebuilt
        // view from registering the same subscriber twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        meTopMeView = (MeTopView) view.findViewById(R.id.meTopMeView);
        friendTopSetting = (ImageView) view.findViewById(R.id.friendTopSetting);
        friendTopSaoyisao = (ImageView) view.findViewById(R.id.friendTopSaoyisao);
        headImgView = (HeadImgView) view.findViewById(R.id.headerImageViews);
        tv_gender = (TextView) view.findViewById(R.id.tv_gender);
        tv_age = (TextView) view.findViewById(R.id.id_age_text);
        tv_nickname = (TextView) view.findViewById(R.id.tv_nickname);
        iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
        header = (RelativeLayout) view.findViewById(R.id.rl_header);
        author = (RelativeLayout) view.findViewById(R.id.llCell);
        mActivity = (LinearLayout) view.findViewById(R.id.ll_act);
        mPacket = (LinearLayout) view.findViewById(R.id.ll_packet);
        mFriend = (LinearLayout) view.findViewById(R.id.ll_friend);
        mDynamin = (LinearLayout) view.findViewById(R.id.ll_dynamin);
        mCollect = (LinearLayout) view.findViewById(R.id.ll_collec);
        mCode = (LinearLayout) view.findViewById(R.id.ll_code);
        mTicking = (LinearLayout) view.findViewById(R.id.ll_tickling);
        Space spaceAct = (Space) view.findViewById(R.id.spaceAct);
        Space spacePack = (Space) view.findViewById(R.id.spacePack);
        Space spaceFriend = (Space) view.findViewById(R.id.spaceFriend);

        // A QBadgeView count of 0 hides the badge and a negative count draws a plain dot. The
        // methods below rely on this to switch badges on and off.
        badgeAct = new QBadgeView(getActivity()).bindTarget(spaceAct);
        badgepack = new QBadgeView(getActivity()).bindTarget(spacePack);
        badgeFriend = new QBadgeView(getActivity()).bindTarget(spaceFriend);

        //未读消息数量
        myBalanceBadge = ((HomeActivity) getActivity()).getMyBalance();
        myActivityBadage = ((HomeActivity) getActivity()).getMyActivity();
        myFriendBadge = ((HomeActivity) getActivity()).getMyFriend();
    }

    @Override
    protected void initData() {
        super.initData();
        // The first profile request. The reply fills the header in onSuccess.
        myPresenter.getProfile();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Every view id registered here is one of the cases switched on in onNoDoubleClick.
        friendTopSetting.setOnClickListener(this);
        friendTopSaoyisao.setOnClickListener(this);
        header.setOnClickListener(this);
        mActivity.setOnClickListener(this);
        author.setOnClickListener(this);
        mPacket.setOnClickListener(this);
        mFriend.setOnClickListener(this);
        mDynamin.setOnClickListener(this);
        mCollect.setOnClickListener(this);
        mCode.setOnClickListener(this);
        mTicking.setOnClickListener(this);
    }

    @Override
    protected void onNoDoubleClick(View v) {
        super.onNoDoubleClick(v);
        switch (v.getId()) {
            //设置
            case R.id.friendTopSetting:
                // Returns early when the visitor check returns true, so settings open only for
                // users who pass it.
                if (RestrictUserUtil.isVisitorCheck(getContext(), getTag())) {//登陆
                    return;
                }
                SettingActivity.intentMe(getActivity());

                break;
            case R.id.friendTopSaoyisao:
                // The scanner starts only after the camera permission is granted, and the pass
                // callback is what calls captue.
                accessThrough(Manifest.permission.CAMERA, new OnAccessThrough() {
                    @Override
                    public void pass() {
                        captue();
                    }
                });
                break;
            //跳转到上面的头像部分，跳转到个人信息
            case R.id.rl_header:
                PersonageActivity.intentMe(getActivity());
                break;
            //认证
            case R.id.llCell:
                // A tap before the first profile load is ignored, since authStatus is not known
                // yet.
                if (resProfile == null) {
                    break;
                }
                // Status 0 opens verification, 1 shows "under review" and 2 shows "verified". Any
                // other value, for example 3, shows a failure toast and opens verification again.
                if (resProfile.authStatus == 0){
                    ApproveActivity.intentMe(getActivity());
                }else if(resProfile.authStatus == 1){
                    ToastUtil.toast("审核中");
                }else if(resProfile.authStatus == 2){
                    ToastUtil.toast("通过认证");
                }else {
                    ToastUtil.toast("认证失败,请重新认证");
                    ApproveActivity.intentMe(getActivity());
                }
                break;
            //我的活动
            case R.id.ll_act:
                MyActivitiesActivity.intentMe(getActivity());
                break;
            //我的零钱
            case R.id.ll_packet:

                MyBalancesActivity.intentMe(getActivity());

                break;
            //我的朋友
            case R.id.ll_friend:

                FriendContactListsActivity.intentMe(getActivity());

                break;
            //我的朋友圈
            case R.id.ll_dynamin:
                MyDynamicActivity.intentMe(getActivity());
                break;
            //我的收藏
            case R.id.ll_collec:

                CollectActivity.intentMe(getActivity());

                break;
            //专属二维码
            case R.id.ll_code:

                // Shows the user's own QR code in a full-screen dialog with no title.
                new SelfHighDialog(getActivity(), R.style.NoTitleFullDialog).mySelfQrCode().show();

                break;
            //意见反馈
            case R.id.ll_tickling:
                FeedbackActivity.intentMe(getActivity(), false);
                break;
        }

    }


    /**
     * Sets up the scanner screen and handles its result. The decoded text is read as a type digit
     * followed by segments split by underscores.
     */
    private void captue() {
        //QRCAPTURE
        QrConfig options = new QrConfig.Builder()
                .setDesText("将二维码/条码放入取景框内即可自动扫描")//扫描框下文字
                .setTitleText("扫一扫")//设置标题栏文字
                .setShowDes(true)
                .setShowTitle(true)//是否显示标题栏
                .setShowLight(false)//显示手电筒按钮
                .setShowAlbum(false)//显示从相册选择按钮
                .setCornerColor(Color.parseColor("#7094F3"))//设置扫描框颜色
                .setLineColor(Color.BLUE)//设置扫描线颜色
                .setLineSpeed(3000)//设置扫描线速度
                .setScanType(1)//设置扫码类型 二维码/条码/全部
                .setScanViewType(1)//设置扫描框类型 固定在中间的方形/可移动的方形 方形/圆形
                .setCustombarcodeformat(25)//自定义条码格式
                .setPlaySound(true)//是否扫描成功后bi~的声音
                .setIsOnlyCenter(true)//是否只识别框中内容(默认为全屏识别)
                .setTitleBackgroudColor(Color.DKGRAY)//标题栏背景色
                .setTitleTextColor(Color.WHITE)//标题文字颜色
                .create();

        // Codes starting with a digit other than 1, 2 or 3 are ignored without any message. An
        // empty result does nothing.
        QrManager.getInstance().init(options).startScan(getActivity(), new QrManager.OnScanResultCallback() {
            @Override
            public void onScanSuccess(String result) {
                if (!result.isEmpty()) {
                    try {
                    //过滤出号码
                    if (result.startsWith("1")) {
                        // Takes the text between the first and the last underscore as the user id,
                        // so "1_12345_x" gives "12345". With only one underscore, substring(2, 1)
                        // throws and the catch shows the unrecognised-code toast.
                        String strUID = result.substring(result.indexOf("_") + 1, result.lastIndexOf("_"));
                        Long friUserId = Long.parseLong(strUID);
                        //发布添加好友
                        searchFriByUserId(friUserId);
                    } else if (result.startsWith("2")) {
                        String str = result.substring(result.indexOf("_") + 1, result.lastIndexOf("_"));
                        // The middle segment is sent as a voucher for checking, and the answer
                        // comes back in confirmOnSuccess.
                        capturePresenter.orderConfirmPwd(str);
                    } else if (result.startsWith("3")) {
                        List<String> list = ConvertUtil.stringToList(result, "_");
                        // Segment 1 is taken as the group chat id and segment 2 as its expiry
                        // time. Fewer segments throw IndexOutOfBoundsException, which is caught
                        // below.
                        String groupchatId = list.get(1);
                        //增加判断二维码过期

                        long time = Long.parseLong(list.get(2));
                        // A ten-digit value is treated as seconds and turned into milliseconds, so
                        // 1234567890 becomes 1234567890000. Values of any other length are used as
                        // they are.
                        if (("" + time).length() == 10) {
                            time = time * 1000;
                        }
                        // The group is checked only while the expiry is later than
                        // TimeUtil.getNowTime(), and the answer comes back in check. Otherwise an
                        // expired-code toast is shown.
                        if (time > TimeUtil.getNowTime()) {
                            capturePresenter.groupchatCheckPwd(groupchatId);
                        } else {
                            ToastUtil.toast("该二维码已过期，请重新生成");
                        }
                    }
                    } catch (IndexOutOfBoundsException | NumberFormatException e) {
                        ToastUtil.toast("无法识别的二维码");
                    }
                }
            }
        });
    }

    private void searchFriByUserId(Long friUserId) {
        // An id of 0 is ignored. The Long is unboxed for the comparison, so the argument must not
        // be null.
        if (friUserId != 0) {
            FriendDetailsNewActivity.intentMe(getActivity(), friUserId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The profile is requested again on every resume, so edits made on other screens show up
        // when the user returns.
        myPresenter.getProfile();

        //未读消息数量
        myBalanceBadge = ((HomeActivity) getActivity()).getMyBalance();
        myActivityBadage = ((HomeActivity) getActivity()).getMyActivity();
        myFriendBadge = ((HomeActivity) getActivity()).getMyFriend();

        // The activity and balance badges show a dot when their count is above zero and are hidden
        // otherwise. The friend badge shows its exact count, and a negative count leaves it
        // unchanged.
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

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Switching fragments with hide and show does not call onResume, so the badges are
        // refreshed here when the fragment becomes visible again. No profile request is made on
        // this path.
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
        // Hides this part of the top view each time the fragment starts.
        meTopMeView.setBreakVisibility(View.GONE);
    }

    /**
     * Because the subscription is sticky, the last posted event of this class is also delivered
     * right after registration. Type 3 refreshes adapter row 0 and type 4 reloads through the
     * presenter. Types 11 to 13 carry new badge counts.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @Override
    public void userEventBus(MessageEventBus messageEventBus) {
        switch (messageEventBus.getType()) {
            case 3:
                if (mineAdapter != null) {
                    mineAdapter.notifyItemChanged(0);
                }
                break;
            //更新所有信息
            case 4:
                if (myPresenter != null) {
                    myPresenter.refreshData();
                }
                break;
            case 11: {//我的朋友好友变化
                // The friend count comes from the event number, and a negative number leaves the
                // badge as it was.
                myFriendBadge = messageEventBus.getNumber();
                if (myFriendBadge >= 0) {
                    badgeFriend.setBadgeNumber(myFriendBadge).setBadgeGravity(Gravity.CENTER);
                }
                if (myFriend != null) {
                    // Marks the friend row for badge type 1 and redraws row 4.
                    // notifyDataSetChanged then redraws every row anyway.
                    myFriend.setBadgeType(1);
                }
                if (mineAdapter != null) {
                    mineAdapter.notifyItemChanged(4);
                    mineAdapter.notifyDataSetChanged();
                }
            }
            break;
            case 12: {//我的零钱
                // Any balance count above zero shows a dot and zero or less hides it. Row 3 is
                // redrawn in both cases.
                myBalanceBadge = messageEventBus.getNumber();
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
            }
            break;
            case 13: {//我的活动
                // Same as the balance case but for activities, which redraw row 2.
                myActivityBadage = messageEventBus.getNumber();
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
            }
            break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_mine;
    }

    private AlertDialog dialogPhoneList;
    private AlertDialog dialogShare;

    /**
     * 显示 地址接口弹框
     */
    private void showPhoneListDialog() {
        // The dialog cannot be cancelled, so only its two buttons close it. The add button opens
        // the address list first and then closes the dialog.
        dialogPhoneList = new AlertDialog.Builder(getActivity()).setContentView(R.layout.dialog_phone_address)
                .fullWidth()
                .show();
        dialogPhoneList.setCancelable(false);
        dialogPhoneList.setOnclickListener(R.id.btn_adrress_add, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhoneListAddressActivity.intentMe(getActivity());
                dialogPhoneList.dismiss();
            }
        });
        dialogPhoneList.setOnclickListener(R.id.iv_close, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogPhoneList.dismiss();
            }
        });
    }

    /**
     * 显示 分享弹框
     */
    private void showShareDialog() {
        // Also not cancellable. The share button opens the invite page only when a shareId is
        // stored, and it closes the dialog either way.
        dialogShare = new AlertDialog.Builder(getActivity()).setContentView(R.layout.dialog_share_address)
                .addDefaultAnimation()
                .show();
        dialogShare.setCancelable(false);
        dialogShare.setOnclickListener(R.id.btn_share, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String shareId = SpUtils.getString("shareId");
                if (!shareId.isEmpty()) {
                    String strUrl = ShareUtil.shareURLInvite(shareId);
                    WebH5Activity.intentMe(getActivity(), strUrl);
                }
                dialogShare.dismiss();
            }
        });
        dialogShare.setOnclickListener(R.id.btn_close, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogShare.dismiss();
            }
        });
    }

    @Override
    public void sendBox(SendBoxBean bean) {

    }

    @Override
    public void onSuccess(String type, BaseBean baseBean) {
        super.onSuccess(type, baseBean);
        // The type argument is ignored and every success is cast to ResProfile. The avatar comes
        // from the response, while gender, age and nickname come from the application-wide
        // userProfileBean.
        resProfile = (ResProfile) baseBean;

        headImgView.setHeadImageView(resProfile.avatar);
        tv_gender.setText(ToGroupApplication.userProfileBean.getGenderString());
        tv_age.setText(ToGroupApplication.userProfileBean.getAgeString());
        tv_nickname.setText(ToGroupApplication.userProfileBean.nickname);
        iv_icon.setImageResource(R.mipmap.persoage_signature);
    }

    @Override
    public void confirmOnSuccess(BaseBean baseBean, String msg, boolean isSuccess) {
        // When isSuccess is true, the scanned voucher belongs to this user and the confirmation
        // screen shows the fixed text "this voucher is valid". Otherwise it shows the server
        // message passed in msg.
        if (isSuccess) {//本人
            ResCaptureConfirm confirm = (ResCaptureConfirm) baseBean;
            OrderConfirmActivity.intentMe(getActivity(), confirm.getOrderConfirmBean("此凭证可用"));
        } else {//不同人
            ResCaptureConfirm confirm = (ResCaptureConfirm) baseBean;
            OrderConfirmActivity.intentMe(getActivity(), confirm.getOrderConfirmBean(msg));
        }
    }

    @Override
    public void check(GroupchatCheckBean bean) {
        //去群聊
        if (bean.ret == 1) {//已经是群聊成员
            BeanPerson beanPerson = new BeanPerson();
            beanPerson.type = 2;
            beanPerson.groupId = ConvertUtil.stringToLong(bean.groupId);
            beanPerson.name = "";
            beanPerson.imageUrl = "";
            ChatActivity.intentMe(getActivity(), beanPerson);
        } else {//不是群聊成员
            GroupAddConfirmActivity.intentMe(getActivity(), bean.groupId);
        }
    }
}
