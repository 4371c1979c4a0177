/*
 * Shows a user's vouchers in six status tabs and lets the user act on them, including scanning QR
 * codes. init creates a VoucherPresenter and a CapturePresenter and fixes type at 1. initData then
 * builds one VoucherFragment per tab, and all six share the single onVoucherItemsClickListener, so
 * every row action comes back to this fragment. That listener opens edit, payment, evidence and
 * appraisal screens, asks before deleting, or starts a camera scan. A scan result is routed by its
 * first character to a friend lookup, an order-password confirmation or a time-limited group-chat
 * check. Presenter results return through onSuccess and confirmOnSuccess.
 */
package com.jalnevo.togroup.ui.me.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.Fragment;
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
import com.jalnevo.togroup.constant.MessageEventBus;
import com.jalnevo.togroup.listener.OnVoucherItemsClickListener;
import com.jalnevo.togroup.ui.base.OnAccessThrough;
import com.jalnevo.togroup.ui.base.fragment.BaseFragment;
import com.jalnevo.togroup.ui.friend.FriendDetailsNewActivity;
import com.jalnevo.togroup.ui.me.IVoucherEntryView;
import com.jalnevo.togroup.ui.me.VoucherApplyActivity;
import com.jalnevo.togroup.ui.me.adapter.VoucherFragmentAdapter;
import com.jalnevo.togroup.ui.me.capture.ICaptureView;
import com.jalnevo.togroup.ui.me.capture.OrderConfirmActivity;
import com.jalnevo.togroup.ui.pay.PaySelectJoinApplyActivity;
import com.jalnevo.togroup.ui.pay.PaySelectModificationsssssssActivityPublish;
import com.jalnevo.togroup.ui.voucher.ApplyNewManagementActivity;
import com.jalnevo.togroup.ui.voucher.EvidenceActivity;
import com.jalnevo.togroup.ui.voucher.VoucherAppraiseActivity;
import com.jalnevo.togroup.ui.voucher.VoucherAppraiseResultActivity;
import com.jalnevo.togroup.util.ConvertUtil;
import com.jalnevo.togroup.util.TimeUtil;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.view.dialog.CommonDialog;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyJoinFragment extends BaseFragment implements IVoucherEntryView, ICaptureView {
    private ToolbarView toolbarView; //toolbar

    private SlidingTabLayout tab;
    private ViewPager viewpager;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Position in this array is the tab index, and the same index is passed to each
     * VoucherFragment as its status, so the order must match initFragmentTrue and the adapter.
     */
    public static final String[] tabTitleEntry = {"全部", "待支付", "待审核", "待赴约", "待评价", "已完成"};
    private VoucherFragment issueFragmentAll, issueFragmentUnpaid, issueFragmentCheck, issueFragmentSee, issueFragmentEvaluated, issueFragmentSuccess;
    private VoucherFragmentAdapter adapter;
    private Activity activity;
    /**
     * Set to 1 in init before the child fragments are built, and each child receives it at
     * creation.
     */
    private int type = 0; //页面类型 0.申请凭证 1.发起凭证
    /**
     * Read from the host activity's intent in init, defaulting to 0 when the extra is absent.
     */
    private int site = 0;  //页面入口 0.我的  1.mainview

    private VoucherPresenter voucherPresenter;
    private CapturePresenter capturePresenter;

    public static final MyJoinFragment newInstance() {
        return new MyJoinFragment();
    }

    /**
     * Configures the scanner screen and starts it on the host activity; the numeric scan settings
     * are passed to QrConfig as they stand.
     */
    private void captue() {
        QrConfig qrConfig = new QrConfig.Builder()
                .setDesText("将二维码/条码放入取景框内即可自动扫描")//扫描框下文字
                .setTitleText("扫一扫") //本页面标题
                .setShowDes(true)                                    //是否显示扫描框下面文字
                .setShowTitle(true)                                      //显示Title
                .setShowLight(false)                                     //显示手电筒按钮
                .setShowAlbum(false)                                     //显示从相册选择按钮
                .setCornerColor(Color.parseColor("#7094F3"))     //设置扫描框颜色
                .setLineColor(Color.BLUE)                            //设置扫描线颜色
                .setLineSpeed(3000)                 //设置扫描线速度
                .setScanType(1)        //设置扫码类型（二维码，条形码，全部，自定义，默认为二维码）
                .setScanViewType(1)     //设置扫描框类型（二维码还是条形码，默认为二维码）
                .setCustombarcodeformat(25)       //此项只有在扫码类型为TYPE_CUSTOM时才有效
                .setPlaySound(true)                                 //是否扫描成功后bibi
                .setIsOnlyCenter(true)                              //是否只识别框中内容(默认为全屏识别)
                .setTitleBackgroudColor(Color.DKGRAY)               //设置状态栏颜色
                .setTitleTextColor(Color.WHITE)                       //设置Title文字颜色
                .create();

        QrManager.getInstance().init(qrConfig).startScan(getActivity(), new QrManager.OnScanResultCallback() {
            @Override
            public void onScanSuccess(String result) {
                // An empty result, or one whose first character is not 1, 2 or 3, falls through
                // every branch and does nothing.
                if (!result.isEmpty()) { //排除空字符串
                    if (result.startsWith("1")) { //是否查找好友
                        //1_5_1590739949
                        Long userId;
                        try {
                            // Takes the text between the first and last underscore, so "1_42_99"
                            // yields user id 42; with zero or one underscore the substring bounds
                            // are invalid and the scan is dropped through the catch.
                            userId = Long.parseLong(result.substring(result.indexOf("_") + 1, result.lastIndexOf("_")));
                        } catch (IndexOutOfBoundsException | NumberFormatException e) {
                            return;
                        }
                        searchFriByUserId(userId);
                    } else if (result.startsWith("2")) {  //确认订单
                        //2_1edfeQ_1589549787
                        if (result.indexOf("_") == result.lastIndexOf("_")) { return; }
                        // Same slicing as the friend case: "2_abc_7" gives the password "abc",
                        // which CapturePresenter then confirms, leading to confirmOnSuccess.
                        String pwd = result.substring(result.indexOf("_") + 1, result.lastIndexOf("_"));
                        capturePresenter.orderConfirmPwd(pwd);
                    } else if (result.startsWith("3")) {
                        //3_1edfeQ_1589549787
                        List<String> grouopList = ConvertUtil.stringToList(result, "_");
                        String onecePwd;
                        long time;
                        try {
                            // Element 1 is the one-time password and element 2 must parse as a
                            // long; a missing element or non-numeric time ends the scan without
                            // feedback.
                            onecePwd = grouopList.get(1);
                            time = Long.parseLong(grouopList.get(2));
                        } catch (IndexOutOfBoundsException | NumberFormatException e) {
                            return;
                        }

                        String s_long = time + "";
                        // A ten-digit time is treated as seconds and scaled to milliseconds, so
                        // 1234567890 becomes 1234567890000 before the comparison; any other length
                        // is compared unchanged.
                        if (s_long.length() == 10) {
                            time *= 1000; // s --- > ms
                        }
                        // Only a time still ahead of TimeUtil.getNowTime() sends the password to
                        // CapturePresenter; otherwise the user is told the code has expired.
                        if (time > TimeUtil.getNowTime()) {
                            capturePresenter.groupchatCheckPwd(onecePwd);
                        } else {
                            ToastUtil.toast("该二维码已过期，请重新生成");
                        }
                    }
                }
            }
        });
    }

    /**
     * 查找到好友
     */
    private void searchFriByUserId(Long userId) {
        FriendDetailsNewActivity.intentMe(getActivity(), userId);
    }

    /**
     * Starts VoucherApplyActivity instead of showing this fragment directly, passing flag as
     * "type" and site as "site".
     */
    public static void intentMe(Activity activity, int flag, int site) {
        Intent intent1 = new Intent(activity, VoucherApplyActivity.class);
        intent1.putExtra("type", flag); //0.申请凭证 1.发起凭证
        intent1.putExtra("site", site); //0.我 1.发现页
        activity.startActivity(intent1);
    }

    @Override
    public void initViews(View view) {
        toolbarView = view.findViewById(R.id.toolbarView);
        tab = view.findViewById(R.id.tablayout);
        viewpager = view.findViewById(R.id.viewpager);
    }

    @Override
    protected void init() {
        super.init();

        voucherPresenter = new VoucherPresenter();
        // Also stored in the base class's presenter field, while capturePresenter is kept only
        // here and detached in onDestroy.
        presenter = voucherPresenter;
        voucherPresenter.attachView(this);

        type = 1;
        // Needs an attached activity; getActivity() returning null here would throw.
        site = getActivity().getIntent().getIntExtra("site", 0);

        capturePresenter = new CapturePresenter();
        capturePresenter.attachView(this);
    }

    @Override
    protected void initData() {
        super.initData();
        initFragmentTrue();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
    }

    /**
     * Shared by all six tabs. The event numbers arrive from the VoucherFragment rows, and any
     * number not listed below is ignored because there is no default case.
     */
    private OnVoucherItemsClickListener onVoucherItemsClickListener = new OnVoucherItemsClickListener() {
        // Replaced with a new bean on each payment event, recording who pays: 1 for the case 5
        // path and 2 for case 15.
        private ExploreDetailsBean exploreDetailsBean;

        @Override
        public void eventDispatch(int evetntType, BaseBean bean) {
            // Every event is assumed to carry a VoucherBean; any other BaseBean would throw
            // ClassCastException.
            VoucherBean extra = (VoucherBean) bean;
            switch (evetntType) {
                case 1: //删除
                    new CommonDialog(getActivity(), R.style.commonDialog, "是否确认删除该活动？", new CommonDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                // Deletion runs only after the user confirms; the success callback
                                // is onSuccess below.
                                voucherPresenter.deleteActParse(extra.actId);
                            }
                        }
                    }).setTitle("提示").show();
                    break;
                case 2: //编辑
                    ApplyNewManagementActivity.intentMe(getActivity(), extra.actId);
                    break;
                case 3: //申请审核
                    ApplyNewManagementActivity.intentMe(getActivity(), extra.actId);
                    break;
                case 4: //发起经营
                    ApplyNewManagementActivity.intentMe(getActivity(), extra.actId);
                    break;
                case 5: //重新支付费用
                    PayBean managerPayBean = new PayBean();
                    managerPayBean.needPay = 1;
                    managerPayBean.orderNo = ConvertUtil.stringToLong(extra.orderNo);
                    // The price is divided by 100 and then multiplied by the seat limit, so price
                    // 2500 with limitNum 3 gives 75. Case 15 below omits the multiplication and
                    // gives 25.
                    managerPayBean.price = extra.price / 100 * extra.limitNum;
                    managerPayBean.limitNum = extra.limitNum;
                    // The voucher's num value is carried into the payment's status field.
                    managerPayBean.status = extra.num;
                    managerPayBean.applyId = extra.applyId; //报名id
                    managerPayBean.type = 1;   //活动发起人名称字段申请人 活动名称null 报名名称字段发起人报名费

                    ShareBean shareBean = new ShareBean();
                    shareBean.title = extra.content;
                    shareBean.content = extra.content;
                    shareBean.pictures = extra.avatar;
                    exploreDetailsBean = new ExploreDetailsBean();
                    exploreDetailsBean.whoPay = 1;

                    PaySelectModificationsssssssActivityPublish.intentMe(getActivity(), managerPayBean, shareBean, 2, exploreDetailsBean);
                    break;
                case 15:  //重新支付费用
                    PayBean payBean = new PayBean();
                    payBean.needPay = 1;
                    payBean.orderNo = ConvertUtil.stringToLong(extra.orderNo);
                    payBean.price = extra.price / 100;
                    payBean.limitNum = extra.limitNum;
                    payBean.status = extra.num;
                    payBean.applyId = extra.applyId; //报名id
                    payBean.type = 2;   //活动发起人名称字段申请人 活动名称null 报名名称字段发起人报名费

                    exploreDetailsBean = new ExploreDetailsBean();
                    exploreDetailsBean.whoPay = 2;

                    PaySelectJoinApplyActivity.intentMe(getActivity(), payBean, 1, exploreDetailsBean);
                    break;
                case 6: //核验
                    //扫码
                    accessThrough(Manifest.permission.CAMERA, new OnAccessThrough() {
                        @Override
                        public void pass() {
                            captue();
                        }
                    });
                    break;
                case 7: //评价
                    // Appraisal opens only when type is not 0; type is set to 1 in init and not
                    // changed elsewhere in this class.
                    if (type != 0) {//0.申请凭证 1.发起凭证
                        VoucherAppraiseActivity.intentMe(getActivity(), extra.actId, type, extra.avatar, extra.nickname, extra.applyId);
                    }
                    break;
                case 8: //凭证
                    // Vouchers paid by party 1 open evidence with the extra argument 1; all others
                    // use the shorter overload.
                    if (extra.whoPay == 1) {
                        EvidenceActivity.intentMe(getActivity(), extra.applyId, 1);     //1我的   2独立活动
                    } else {
                        EvidenceActivity.intentMe(getActivity(), extra.applyId);
                    }
                    break;
                case 9: //评价结果
                    // For type 1 the result is looked up by activity id, otherwise by application
                    // id.
                    VoucherAppraiseResultActivity.intentMe(getActivity(), type == 1 ? extra.actId : extra.applyId);
                    break;
            }
        }
    };

    @Override
    public void onSuccess(String msg, BaseBean bean) {
        super.onSuccess(msg, bean);

        ToastUtil.toast("删除成功");

        //更新数据
        issueFragmentAll.refresh();
        issueFragmentUnpaid.refresh();
    }


    /**
     * Each tab gets its title, the current type and its own index as status, plus the shared click
     * listener; type must already be set, since the children receive its value at creation.
     */
    private void initFragmentTrue() {


        issueFragmentAll = VoucherFragment.newInstance(tabTitleEntry[0], type,  0, onVoucherItemsClickListener);
        issueFragmentUnpaid = VoucherFragment.newInstance(tabTitleEntry[1], type,  1, onVoucherItemsClickListener);
        issueFragmentCheck = VoucherFragment.newInstance(tabTitleEntry[2], type,  2, onVoucherItemsClickListener);

        issueFragmentSee = VoucherFragment.newInstance(tabTitleEntry[3], type,  3, onVoucherItemsClickListener);
        issueFragmentEvaluated = VoucherFragment.newInstance(tabTitleEntry[4], type,  4, onVoucherItemsClickListener);
        issueFragmentSuccess = VoucherFragment.newInstance(tabTitleEntry[5],type,  5, onVoucherItemsClickListener);


        fragments.add(issueFragmentAll);
        fragments.add(issueFragmentUnpaid);
        fragments.add(issueFragmentCheck);
        fragments.add(issueFragmentSee);
        fragments.add(issueFragmentEvaluated);
        fragments.add(issueFragmentSuccess);


        // Uses the child fragment manager because the pages are nested inside this fragment.
        adapter = new VoucherFragmentAdapter(getChildFragmentManager(), fragments, tabTitleEntry);

        viewpager.setAdapter(adapter);
        // Binds the tab strip to the pager with the same title array, so tab labels and pages stay
        // in step.
        tab.setViewPager(viewpager, tabTitleEntry);

        viewpager.setCurrentItem(0);

    }


    @Override
    public int getLayoutResID() {
        return R.layout.actvitiy_me_voucher;
    }


    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(MessageEventBus messageEventBus) {
        // An event of type 4 closes the whole host activity rather than just this fragment.
        if (messageEventBus.getType() == 4) {
            getActivity().finish();
        }
    }

    @Override
    public void confirmOnSuccess(BaseBean bean, String msg, boolean isSuccess) {
        // Both branches cast the bean and open OrderConfirmActivity. Success shows a fixed
        // usable-voucher label, failure shows the presenter's message, and the host activity is
        // finished either way.
        if (isSuccess) {
            ResCaptureConfirm resorderConfirm = (ResCaptureConfirm) bean;
            OrderConfirmActivity.intentMe(getActivity(), resorderConfirm.getOrderConfirmBean("此凭证可用"));
        } else {
            ResCaptureConfirm resorderConfirm = (ResCaptureConfirm) bean;
            OrderConfirmActivity.intentMe(getActivity(), resorderConfirm.getOrderConfirmBean(msg));
        }
        getActivity().finish();
    }

    @Override
    public void check(GroupchatCheckBean bean) {

    }

    @Override
    public void onDestroy() {
        // The null check covers the case where the fragment is destroyed before init created the
        // presenter.
        if (capturePresenter != null) {
            capturePresenter.detachView(this);
        }
        super.onDestroy();
    }


}
