/*
 * Shows the user's activities in two swipeable tabs and turns row actions from the tab fragments
 * into confirm dialogs, screen launches, payment screens or a QR scan. init attaches a
 * VoucherPresenter and a CapturePresenter to this view, and initData builds the two fragments,
 * each with its own click listener, and hands them to the pager and tab strip. The two listeners
 * act alike except at event 7, where they pass different appraisal types, and event 9, where they
 * open different result screens with different ids. captue starts the scanner and sends decoded
 * text, by its first character, to friend details or to one of CapturePresenter's two checks.
 * confirmOnSuccess receives a capture result and opens the order confirmation screen.
 */
package com.jalnevo.togroup.ui.me;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import cn.bertsir.zbar.QrConfig;
import cn.bertsir.zbar.QrManager;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.BaseBean;
import com.jalnevo.togroup.bean.ExploreDetailsBean;
import com.jalnevo.togroup.bean.GroupchatCheckBean;
import com.jalnevo.togroup.bean.PayBean;
import com.jalnevo.togroup.bean.ShareBean;
import com.jalnevo.togroup.bean.VoucherBean;
import com.jalnevo.togroup.biz.capture.CapturePresenter;
import com.jalnevo.togroup.biz.capture.resb.ResCaptureConfirm;
import com.jalnevo.togroup.biz.me.VoucherPresenter;
import com.jalnevo.togroup.listener.OnVoucherItemsClickListener;
import com.jalnevo.togroup.ui.base.OnAccessThrough;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.friend.FriendDetailsNewActivity;
import com.jalnevo.togroup.ui.me.adapter.MyViewPagerAdapter;
import com.jalnevo.togroup.ui.me.capture.ICaptureView;
import com.jalnevo.togroup.ui.me.capture.OrderConfirmActivity;
import com.jalnevo.togroup.ui.me.fragment.JoinVoucherFragment;
import com.jalnevo.togroup.ui.me.fragment.PublishVoucherFragment;
import com.jalnevo.togroup.ui.pay.PaySelectJoinApplyActivity;
import com.jalnevo.togroup.ui.pay.PaySelectModificationsssssssActivityPublish;
import com.jalnevo.togroup.ui.voucher.ApplyNewManagementActivity;
import com.jalnevo.togroup.ui.voucher.EvidenceActivity;
import com.jalnevo.togroup.ui.voucher.VoucherAppraiseActivity;
import com.jalnevo.togroup.ui.voucher.VoucherAppraiseJoinResultActivity;
import com.jalnevo.togroup.ui.voucher.VoucherAppraiseResultActivity;
import com.jalnevo.togroup.util.ConvertUtil;
import com.jalnevo.togroup.util.TimeUtil;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.view.dialog.CommonDialog;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as both the voucher view and the capture view, so both presenters report back to this one
 * activity.
 */
public class MyActivitiesActivity extends BaseActivity implements IVoucherEntryView, ICaptureView {
    private SlidingTabLayout tabLayout_2;
    private FragmentManager mFm;
    private ViewPager mViewpager;
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();
    private PublishVoucherFragment myPublishFragment;
    private JoinVoucherFragment myJoinFragment;
    private ToolbarView toolbarView;
    private VoucherPresenter voucherPresenter;
    private CapturePresenter capturePresenter;
    /**
     * Appraisal type for the join tab: 0 until init sets it to 1, and event 7 opens nothing while
     * it is 0.
     */
    private int type = 0;
    /**
     * Appraisal type for the publish tab: 0 until init sets it to 2.
     */
    private int typePub = 0;

    public static void intentMe(Activity activity) {
        activity.startActivity(new Intent(activity, MyActivitiesActivity.class));
    }

    @Override
    protected void init() {
        super.init();
        // Only the voucher presenter is stored in the base class's presenter field; the capture
        // presenter is kept in its own field alone.
        this.presenter = voucherPresenter = new VoucherPresenter();
        voucherPresenter.attachView(this);
        capturePresenter = new CapturePresenter();
        capturePresenter.attachView(this);
        type = 1;
        typePub = 2;
    }

    @Override
    public void initViews() {
        super.initViews();
        toolbarView = findViewById(R.id.toolbarView);
        tabLayout_2 = findViewById(R.id.tablayout);
        mViewpager = findViewById(R.id.vp_main);
    }

    @Override
    protected void initToolbar() {
        toolbarView.setTitle("我的活动");
        toolbarView.setBackImageView(getActivity());
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_me_myactivies;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void initData() {
        ArrayList<String> titleList = new ArrayList<>();
        titleList.add("我发布的");
        titleList.add("我参加的");
        // The listener fields are set by their initializers when the object is built, so they are
        // already non-null when passed here.
        myJoinFragment = JoinVoucherFragment.newInstance(0, onVoucherItemsClickListener);
        myPublishFragment = PublishVoucherFragment.newInstance(0, onVoucherItemsPublishClickListener);
        // Index 0 holds the join fragment and index 1 the publish fragment; the adapter receives
        // this list together with the title list.
        mFragmentList.add(0, myJoinFragment);
        mFragmentList.add(1, myPublishFragment);
        mFm = getSupportFragmentManager();
        MyViewPagerAdapter myViewPagerAdapter = new MyViewPagerAdapter(mFm, titleList, mFragmentList);
        mViewpager.setAdapter(myViewPagerAdapter);
        tabLayout_2.setViewPager(mViewpager);
    }

    @Override
    protected void initListeners() {
        super.initListeners();

    }

    /**
     * Handles row events from JoinVoucherFragment. Every bean is cast to VoucherBean, and an event
     * number with no case below does nothing.
     */
    private OnVoucherItemsClickListener onVoucherItemsClickListener = new OnVoucherItemsClickListener() {
        // Replaced with a fresh bean on each payment event, so nothing carries over from one
        // payment to the next.
        private ExploreDetailsBean exploreDetailsBean;

        @Override
        public void eventDispatch(int eventNo, BaseBean baseBean) {
            VoucherBean voucherBean = (VoucherBean) baseBean;
            switch (eventNo) {
                case 1:
                    // The activity is deleted only when the dialog reports confirm; closing it any
                    // other way sends no request.
                    new CommonDialog(getActivity(), R.style.commonDialog, "是否确认删除该活动？", new CommonDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                voucherPresenter.deleteActParse(voucherBean.actId);
                            }
                        }
                    }).setTitle("提示").show();
                    break;
                case 2:
                    // Events 2, 3 and 4 all open the same apply management screen for the row's
                    // actId.
                    ApplyNewManagementActivity.intentMe(getActivity(), voucherBean.actId);
                    break;
                case 3:
                    ApplyNewManagementActivity.intentMe(getActivity(), voucherBean.actId);
                    break;
                case 4:
                    ApplyNewManagementActivity.intentMe(getActivity(), voucherBean.actId);
                    break;
                case 5:
                    PayBean payBean = new PayBean();
                    payBean.needPay = 1;
                    payBean.orderNo = ConvertUtil.stringToLong(voucherBean.orderNo);
                    // Unit price over 100 times the count: for example, price 5000 and limitNum 3
                    // give 50 * 3 = 150.
                    payBean.price = voucherBean.price / 100 * voucherBean.limitNum;
                    payBean.limitNum = voucherBean.limitNum;
                    // The payment status field is filled from the row's num.
                    payBean.status = voucherBean.num;
                    payBean.applyId = voucherBean.applyId;
                    payBean.type = 1;
                    ShareBean shareBean = new ShareBean();
                    shareBean.title = voucherBean.content;
                    shareBean.content = voucherBean.content;
                    shareBean.pictures = voucherBean.avatar;

                    exploreDetailsBean = new ExploreDetailsBean();
                    // whoPay is 1 on this path and 2 on the event 15 path, so the payment screens
                    // can tell the flows apart.
                    exploreDetailsBean.whoPay = 1;
                    PaySelectModificationsssssssActivityPublish.intentMe(getActivity(), payBean, shareBean, 2, exploreDetailsBean);

                    break;
                case 6:
                    // The scan starts only from pass, which accessThrough is given for the camera
                    // permission.
                    accessThrough("android.permission.CAMERA", new OnAccessThrough() {
                        @Override
                        public void pass() {
                            captue();
                        }
                    });
                    break;
                case 7:
                    // type is 1 once init has run, so the appraisal screen opens with type 1 for
                    // this tab.
                    if (type != 0) {
                        VoucherAppraiseActivity.intentMe(getActivity(), voucherBean.actId, type, voucherBean.avatar, voucherBean.nickname, voucherBean.applyId);
                    }
                    break;
                case 8:
                    // A row with whoPay 1 passes an extra argument of 1 to the evidence screen;
                    // any other value uses the shorter call.
                    if (voucherBean.whoPay == 1) {
                        EvidenceActivity.intentMe(getActivity(), voucherBean.applyId, 1);
                    } else {
                        EvidenceActivity.intentMe(getActivity(), voucherBean.applyId);
                    }
                    break;
                case 9:
                    // type is 1 here, so the result screen gets the actId rather than the applyId.
                    VoucherAppraiseResultActivity.intentMe(getActivity(), type == 1 ? voucherBean.actId : voucherBean.applyId);
                    break;
                case 15:
                    PayBean payBean1 = new PayBean();
                    payBean1.needPay = 1;
                    payBean1.orderNo = ConvertUtil.stringToLong(voucherBean.orderNo);
                    // Unlike event 5 this is not multiplied by limitNum: price 5000 gives 50.
                    payBean1.price = voucherBean.price / 100;
                    payBean1.limitNum = voucherBean.limitNum;
                    payBean1.status = voucherBean.num;
                    payBean1.applyId = voucherBean.applyId;
                    payBean1.type = 2;

                    exploreDetailsBean = new ExploreDetailsBean();
                    exploreDetailsBean.whoPay = 2;
                    PaySelectJoinApplyActivity.intentMe(getActivity(), payBean1, 1, exploreDetailsBean);
                    break;
            }
        }
    };
    /**
     * Handles row events from PublishVoucherFragment. It matches the join listener except at event
     * 7, which passes typePub, and event 9, which opens the join result screen.
     */
    private OnVoucherItemsClickListener onVoucherItemsPublishClickListener = new OnVoucherItemsClickListener() {
        private ExploreDetailsBean exploreDetailsBean;

        @Override
        public void eventDispatch(int eventNo, BaseBean baseBean) {
            VoucherBean voucherBean = (VoucherBean) baseBean;
            switch (eventNo) {
                case 1:
                    new CommonDialog(getActivity(), R.style.commonDialog, "是否确认删除该活动？", new CommonDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                voucherPresenter.deleteActParse(voucherBean.actId);
                            }
                        }
                    }).setTitle("提示").show();
                    break;
                case 2:
                    ApplyNewManagementActivity.intentMe(getActivity(), voucherBean.actId);
                    break;
                case 3:
                    ApplyNewManagementActivity.intentMe(getActivity(), voucherBean.actId);
                    break;
                case 4:
                    ApplyNewManagementActivity.intentMe(getActivity(), voucherBean.actId);
                    break;
                case 5:
                    PayBean payBean = new PayBean();
                    payBean.needPay = 1;
                    payBean.orderNo = ConvertUtil.stringToLong(voucherBean.orderNo);
                    payBean.price = voucherBean.price / 100 * voucherBean.limitNum;
                    payBean.limitNum = voucherBean.limitNum;
                    payBean.status = voucherBean.num;
                    payBean.applyId = voucherBean.applyId;
                    payBean.type = 1;
                    ShareBean shareBean = new ShareBean();
                    shareBean.title = voucherBean.content;
                    shareBean.content = voucherBean.content;
                    shareBean.pictures = voucherBean.avatar;

                    exploreDetailsBean = new ExploreDetailsBean();
                    exploreDetailsBean.whoPay = 1;
                    PaySelectModificationsssssssActivityPublish.intentMe(getActivity(), payBean, shareBean, 2, exploreDetailsBean);

                    break;
                case 6:
                    accessThrough("android.permission.CAMERA", new OnAccessThrough() {
                        @Override
                        public void pass() {
                            captue();
                        }
                    });
                    break;
                case 7:
                    // typePub is 2 after init, so the appraisal screen opens with type 2 here.
                    if (typePub != 0) {
                        VoucherAppraiseActivity.intentMe(getActivity(), voucherBean.actId, typePub, voucherBean.avatar, voucherBean.nickname, voucherBean.applyId);
                    }
                    break;
                case 8:
                    if (voucherBean.whoPay == 1) {
                        EvidenceActivity.intentMe(getActivity(), voucherBean.applyId, 1);
                    } else {
                        EvidenceActivity.intentMe(getActivity(), voucherBean.applyId);
                    }
                    break;
                case 9:
                    // typePub is 2, not 1, so this passes the row's applyId.
                    VoucherAppraiseJoinResultActivity.intentMe(getActivity(), typePub == 1 ? voucherBean.actId : voucherBean.applyId);
                    break;
                case 15:
                    PayBean payBean1 = new PayBean();
                    payBean1.needPay = 1;
                    payBean1.orderNo = ConvertUtil.stringToLong(voucherBean.orderNo);
                    payBean1.price = voucherBean.price / 100;
                    payBean1.limitNum = voucherBean.limitNum;
                    payBean1.status = voucherBean.num;
                    payBean1.applyId = voucherBean.applyId;
                    payBean1.type = 2;

                    exploreDetailsBean = new ExploreDetailsBean();
                    exploreDetailsBean.whoPay = 2;
                    PaySelectJoinApplyActivity.intentMe(getActivity(), payBean1, 1, exploreDetailsBean);
                    break;

            }
        }
    };

    /**
     * Builds the scanner configuration and opens the scan screen. Results come back in
     * onScanSuccess, where empty text, or text starting with anything but "1", "2" or "3", is
     * ignored.
     */
    private void captue() {
        QrConfig qrConfig = new QrConfig.Builder()
                .setDesText("将二维码/条码放入取景框内即可自动扫描")//扫描框下文字
                .setTitleText("扫一扫")//标题
                .setShowDes(true)//是否显示扫描框下面文字
                .setShowTitle(true)//显示标题
                .setShowAlbum(false)//是否显示从相册选择按钮
                .setShowLight(false)//显示手电筒按钮
                .setCornerColor(Color.parseColor("#7094F3"))//设置扫描框颜色
                .setLineColor(Color.BLUE)//设置扫描线颜色
                .setLineSpeed(3000)//设置扫描线速度
                .setScanType(1)//设置扫码类型
                .setScanViewType(1)//设置扫描界面和扫描框效果
                .setCustombarcodeformat(25)//指定解析格式
                .setPlaySound(true)//显示声音
                .setIsOnlyCenter(true)//是否只识别框中内容(默认为全屏识别)
                .setTitleBackgroudColor(Color.DKGRAY)//自定义标题栏背景颜色
                .setTitleTextColor(Color.WHITE)//设置标题栏颜色
                .create();
        QrManager.getInstance().init(qrConfig).startScan(getActivity(), new QrManager.OnScanResultCallback() {//跳转到扫码界面扫码

            @Override
            public void onScanSuccess(String result) {
                // Empty text from the scanner does nothing.
                if (!result.isEmpty()) {
                    if (result.startsWith("1")) {     //用户二维码
                        // The user id is the text between the first and last "_". For example,
                        // "1_12345_x" gives 12345. With one "_" the slice is empty, and with none
                        // substring gets an end of -1. Either way the code is ignored.
                        try {
                            long userId = Long.parseLong(result.substring(result.indexOf("_") + 1, result.lastIndexOf("_")));

                            // Passes the id on to the friend details screen.
                            searchFriByUserId(userId);
                        } catch (NumberFormatException | IndexOutOfBoundsException e) {
                            return;
                        }

                    } else if (result.startsWith("2")) {   //订单确认二维码
                        // Zero or one "_" makes both indexes equal, so there is no slice and the
                        // code is ignored. "2_A77_x" passes and yields "A77".
                        if (result.indexOf("_") == result.lastIndexOf("_")) { return; }
                        String orderNo = result.substring(result.indexOf("_") + 1, result.lastIndexOf("_"));
                        capturePresenter.orderConfirmPwd(orderNo);
                    } else if (result.startsWith("3")) {
                        // The text is split on "_". Field 1 is the order number and field 2 is the
                        // expiry. Fewer than three fields, or a non-numeric expiry, ignores the code.
                        List<String> stringList = ConvertUtil.stringToList(result, "_");
                        String orderNo;
                        long checkOutTime;
                        try {
                            orderNo = stringList.get(1);
                            checkOutTime = Long.parseLong(stringList.get(2));
                        } catch (NumberFormatException | IndexOutOfBoundsException e) {
                            return;
                        }


                        // A ten-digit value is taken as seconds and multiplied by 1000, giving a
                        // thirteen-digit millisecond value for the comparison below.
                        if (("" + checkOutTime).length() == 10) {
                            checkOutTime *= 1000;
                        }
                        // Only an expiry later than the current time sends the check; otherwise a
                        // toast tells the user the code has expired.
                        if (checkOutTime > TimeUtil.getNowTime()) {
                            capturePresenter.groupchatCheckPwd(orderNo);
                        } else {
                            ToastUtil.toast("该二维码已过期，请重新生成");
                        }

                    }
                }

            }
        });
    }

    //好友添加
    private void searchFriByUserId(Long loginname) {
        // Opens the friend details screen for the scanned id.
        FriendDetailsNewActivity.intentMe(getActivity(), loginname);
    }

    @Override
    public void confirmOnSuccess(BaseBean baseBean, String msg, boolean isSuccess) {
        // On success the confirmation screen gets a fixed label; on failure it gets the server's
        // msg, so the screen opens either way.
        if (isSuccess) {
            ResCaptureConfirm re = (ResCaptureConfirm) baseBean;
            OrderConfirmActivity.intentMe(getActivity(), re.getOrderConfirmBean("此凭证可用"));
        } else {
            ResCaptureConfirm re = (ResCaptureConfirm) baseBean;
            OrderConfirmActivity.intentMe(getActivity(), re.getOrderConfirmBean(msg));
        }
        // This activity closes after the confirmation screen is launched, so going back from it
        // does not return here.
        getActivity().finish();
    }

    @Override
    public void check(GroupchatCheckBean groupchatCheckBean) {

    }
}
