/*
 * Shows the user's vouchers split into six status tabs, each a VoucherFragment, and turns item
 * actions reported by those fragments into deletes, navigation, payment screens or a QR scan. All
 * fragments call back through one shared OnVoucherItemsClickListener with a numeric flag, and the
 * listener uses the activity's type to pick IDs and the VoucherPresenter or CapturePresenter for
 * server calls. Scan results are parsed by their leading character and either open a friend's
 * details, send an order confirmation or check a group chat code. Presenter replies come back
 * through onSuccess and confirmOnSuccess, and a bus event of type 4 closes the screen.
 */
package com.jalnevo.togroup.ui.me;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;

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
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.friend.FriendDetailsNewActivity;
import com.jalnevo.togroup.ui.me.adapter.VoucherFragmentAdapter;
import com.jalnevo.togroup.ui.me.capture.ICaptureView;
import com.jalnevo.togroup.ui.me.capture.OrderConfirmActivity;
import com.jalnevo.togroup.ui.me.fragment.VoucherFragment;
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

/**
 *更多我的凭证页面
 */
public class VoucherApplyActivity extends BaseActivity implements IVoucherEntryView , ICaptureView{

    private ToolbarView toolbarView;
    private SlidingTabLayout tab;
    /**
     * Order matters: index i here is both the tab title and the status index passed to the i-th
     * VoucherFragment in initFragmentTrue, and site picks from the same indices.
     */
    public static final String[] tabTitleEntry = { "全部", "待支付", "待审核", "待赴约", "待评价", "已完成" };
    private ViewPager viewpager;
    private VoucherFragmentAdapter adapter;
    /**
     * Kept as fields so onSuccess can refresh the All and Unpaid lists after a delete.
     */
    private VoucherFragment issueFragmentAll,issueFragmentUnpaid,issueFragmentCheck,issueFragmentSee,issueFragmentEvaluated,issueFragmentSuccess;

    private int type ; //1我发起的 2我参与的
    private int site ;//点击获取到哪个fragment
    private VoucherPresenter voucherPresenter;
    private CapturePresenter capturePresenter;

    /**
     * Starts this screen with type and site as extras. init reads both back with default 0, so a
     * missing site opens the All tab; for example, intentMe(activity, 2, 3) opens the participated
     * list on its fourth tab.
     */
    public static void intentMe(Activity activity,int type,int site){
        Intent intent = new Intent(activity,VoucherApplyActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("site",site);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.actvitiy_me_voucher;
    }

    @Override
    protected void init() {
        super.init();
        // The same VoucherPresenter goes into the base class presenter field and into
        // voucherPresenter, which the listener uses for deletes.
        presenter = voucherPresenter = new VoucherPresenter();
        voucherPresenter.attachView(this);
        type = getIntent().getIntExtra("type",0);
        site = getIntent().getIntExtra("site",0);
        // CapturePresenter handles scan results (order confirm and group chat check) and is
        // detached by hand in onDestroy.
        capturePresenter = new CapturePresenter();
        capturePresenter.attachView(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        toolbarView = findViewById(R.id.toolbarView);
        tab = findViewById(R.id.tablayout);
        viewpager = findViewById(R.id.viewpager);
    }

    @Override
    protected void initData() {
        super.initData();
        // Needs viewpager and tab from initViews, since initFragmentTrue binds the adapter and tab
        // strip to them.
        initFragmentTrue();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
    }

    @Override
    public void check(GroupchatCheckBean groupchatCheckBean) {

    }

    @Override
    public void onSuccess(String tag, BaseBean bean) {
        // Every success reply is reported as a delete: a toast, then a reload of the All and
        // Unpaid tabs.
        super.onSuccess(tag, bean);
        ToastUtil.toast("删除成功");
        issueFragmentAll.refresh();
        issueFragmentUnpaid.refresh();
    }

    /**
     * Rebuilt on each payment flag (5 and 15) with whoPay set, then handed to the payment screen.
     */
    private ExploreDetailsBean exploreDetailsBean;

    /**
     * Shared by all six fragments; flag selects the action, and voucherBean must be a VoucherBean
     * or the cast below throws. Flags with no case, such as 10 to 14, do nothing.
     */
    private OnVoucherItemsClickListener onVoucherItemsClickListener = new OnVoucherItemsClickListener() {
        /**
         * 事件分发
         *
         * @param flag
         * @param voucherBean
         */
        @Override
        public void eventDispatch(int flag, BaseBean voucherBean) {
            VoucherBean bean = (VoucherBean) voucherBean;
            switch (flag) {
                case 1:
                    /**
                     * 删除
                     */
                    CommonDialog dialog = new CommonDialog(getActivity(), R.style.commonDialog, "是否确认删除该活动？", new CommonDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialogd, boolean confirm) {
                            if (confirm){
                                // Only a confirmed dialog sends the delete; the reply arrives in
                                // onSuccess.
                                voucherPresenter.deleteActParse(bean.actId);
                            }
                        }
                    });
                    dialog.setTitle("提示");
                    dialog.show();
                    break;
                case 2:
                    /**
                     * 申请详情
                     */
                    ApplyNewManagementActivity.intentMe(getActivity(), bean.actId);
                    break;
                case 3:
                    /**
                     * 申请详情  无权限 - 待审核
                     */
                    ApplyNewManagementActivity.intentMe(getActivity(), bean.actId);
                    break;
                case 4:
                    /**
                     * 申请详情  有权限 - 待赴约
                     */
                    ApplyNewManagementActivity.intentMe(getActivity(), bean.actId);
                    break;
                case 5:
                    /**
                     * 待支付支付
                     */
                    PayBean payBean = new PayBean();
                    payBean.needPay = 1;
                    payBean.orderNo = ConvertUtil.stringToLong(bean.orderNo);
                    // Price is divided by 100 and then multiplied by limitNum: price 5000 with
                    // limitNum 3 gives 150.
                    payBean.price = bean.price /100 * bean.limitNum;
                    payBean.limitNum = bean.limitNum;
                    payBean.status = bean.num;
                    payBean.applyId = bean.applyId;
                    // type 1 and whoPay 1 set this path apart from flag 15, which sends type 2 and
                    // whoPay 2 to a different payment screen.
                    payBean.type = 1;
                    ShareBean shareBean = new ShareBean();
                    shareBean.title = bean.content;
                    shareBean.content = bean.content;
                    shareBean.pictures = bean.avatar;
                    exploreDetailsBean = new ExploreDetailsBean();
                    exploreDetailsBean.whoPay = 1;
                    PaySelectModificationsssssssActivityPublish.intentMe(VoucherApplyActivity.this,payBean,shareBean,2,exploreDetailsBean);
                    break;
                case 6:
                    /**
                     * 待赴约 - 扫码赴约
                     * 调用摄像头扫码
                     */
                    accessThrough("android.permission.CAMERA", new OnAccessThrough() {
                        @Override
                        public void pass() {
                            captue();
                        }
                    });
                    break;
                case 7:
                    /**
                     * 待评价 - 进入评价页面
                     */
                    VoucherAppraiseActivity.intentMe(getActivity(), bean.actId, type, bean.avatar, bean.nickname, bean.applyId);
                    break;
                case 8:
                    /**
                     * 凭证详情
                     * 申请详情    whoPay == 1
                     * 其它        不带标记
                     */
                    if (bean.whoPay == 1){
                        EvidenceActivity.intentMe(getActivity(), bean.applyId,1);
                    } else {
                        EvidenceActivity.intentMe(getActivity(), bean.applyId);
                    }
                    break;
                case 9:
                    /**
                     * 评价结果详情
                     *  我发起的   type = 1  传 actId
                     *  其它               传 applyId
                     */
                    VoucherAppraiseResultActivity.intentMe(getActivity(),type == 1 ? bean.actId : bean.applyId);
                    break;
                case 15:
                    /**
                     * 重新申请的  跳转到支付界面
                     */
                    PayBean payBeanCheck = new PayBean();
                    payBeanCheck.needPay = 1;
                    payBeanCheck.orderNo = ConvertUtil.stringToLong(bean.orderNo);
                    // Unlike flag 5 the price is only divided by 100: price 5000 with limitNum 3
                    // gives 50, not 150.
                    payBeanCheck.price = bean.price / 100;
                    payBeanCheck.limitNum = bean.limitNum;
                    payBeanCheck.status = bean.num;
                    payBeanCheck.applyId = bean.applyId;
                    payBeanCheck.type = 2;
                    exploreDetailsBean = new ExploreDetailsBean();
                    exploreDetailsBean.whoPay = 2;
                    PaySelectJoinApplyActivity.intentMe(VoucherApplyActivity.this,payBeanCheck, 1,exploreDetailsBean);
                    break;
            }
        }
    };

    private void captue() {
        QrConfig qrConfig = new QrConfig.Builder()
                .setDesText("将二维码/条码放入取景框内即可自动扫描")//扫描框下的字
                .setTitleText("扫一扫")
                .setShowDes(true)//是否显示扫描框下面文字
                .setShowTitle(true)//显示标题
                .setShowLight(false)//显示手电筒按钮
                .setShowAlbum(false)//显示从相册选择按钮
                .setCornerColor(Color.BLUE)//设置扫描框颜色
                .setLineColor(Color.BLUE)//设置扫描线颜色
                .setLineSpeed(3000)//设置扫描线速度
                .setScanType(1)//设置扫码类型
                .setScanViewType(1)//设置扫描框类型
                .setCustombarcodeformat(25)
                .setPlaySound(true)//是否播放声音
                .setIsOnlyCenter(true)//是否只识别框中内容
                .setTitleBackgroudColor(Color.DKGRAY)//设置状态栏颜色
                .setTitleTextColor(Color.WHITE)//设置标题文字颜色
                .create();
        // The callback only acts on a non-empty result whose first character is 1, 2 or 3; any
        // other prefix is dropped without feedback.
        QrManager.getInstance().init(qrConfig).startScan(getActivity(),new QrManager.OnScanResultCallback() {
            @Override
            public void onScanSuccess(String result) {
                if (!result.isEmpty()){
                    if (result.startsWith("1")){
                        //二维码型：  1_id_时间戳  根据id查找好友
                        Long id;
                        try {
                            // Takes the text between the first and last underscore: "1_42_x" gives
                            // 42. With one or no underscore the end index falls before the start,
                            // substring throws and the scan is ignored; a non-numeric id is
                            // ignored the same way.
                            id = Long.parseLong(result.substring(result.indexOf("_")+1,result.lastIndexOf("_")));
                        } catch (IndexOutOfBoundsException | NumberFormatException e) {
                            return;
                        }
                        searchFriByUserId(id);
                    } else if (result.startsWith("2")){
                        //订单码二维码：取两个下划线之间的内容进行订单确认
                        if (result.indexOf("_") == result.lastIndexOf("_")){ return; }
                        String orderInfo = result.substring(result.indexOf("_")+1,result.lastIndexOf("_"));
                        capturePresenter.orderConfirmPwd(orderInfo);
                    } else if (result.startsWith("3")){
                        //群聊二维码：  3_number_时间戳
                        List<String> a = ConvertUtil.stringToList(result,"_");
                        // Needs at least three parts: index 1 is taken as the group number and
                        // index 2 as the timestamp.
                        if (a.size() < 3){ return; }
                        String number = a.get(1);
                        String timcstr = a.get(2);
                        Long timecl;
                        try {
                            timecl = Long.parseLong(timcstr);
                        } catch (NumberFormatException e) {
                            return;
                        }
                        // A 10-digit timestamp is scaled by 1000 before it is compared with
                        // TimeUtil.getNowTime(), e.g. 1000000000 becomes 1000000000000; values of
                        // any other length are compared as they are.
                        if ( (timecl+"").length() == 10){
                            timecl = timecl*1000;
                        }
                        // Only a time still ahead of now sends the group number for checking; an
                        // equal or earlier time just shows the expiry toast.
                        if (timecl > TimeUtil.getNowTime()){
                            capturePresenter.groupchatCheckPwd(number);
                        } else {
                            ToastUtil.toast("该二维码已过期，请重新生成");
                        }
                    }
                }
            }
        });
    }

    private void searchFriByUserId(Long id) {
        FriendDetailsNewActivity.intentMe(getActivity(),id);
    }

    private List<Fragment> fragments = new ArrayList<>();


    /**
     * Creates the six tabs in tabTitleEntry order, each given the same type and listener plus its
     * own index 0 to 5. The fragments list order must match the titles the adapter and tab strip
     * receive.
     */
    private void initFragmentTrue() {
        issueFragmentAll = VoucherFragment.newInstance(tabTitleEntry[0], type,0,onVoucherItemsClickListener);
        issueFragmentUnpaid = VoucherFragment.newInstance(tabTitleEntry[1], type,1,onVoucherItemsClickListener);
        issueFragmentCheck = VoucherFragment.newInstance(tabTitleEntry[2], type,2,onVoucherItemsClickListener);
        issueFragmentSee = VoucherFragment.newInstance(tabTitleEntry[3], type,3,onVoucherItemsClickListener);
        issueFragmentEvaluated = VoucherFragment.newInstance(tabTitleEntry[4], type,4,onVoucherItemsClickListener);
        issueFragmentSuccess = VoucherFragment.newInstance(tabTitleEntry[5], type,5,onVoucherItemsClickListener);
        fragments.add(issueFragmentAll);
        fragments.add(issueFragmentUnpaid);
        fragments.add(issueFragmentCheck);
        fragments.add(issueFragmentSee);
        fragments.add(issueFragmentEvaluated);
        fragments.add(issueFragmentSuccess);
        adapter = new VoucherFragmentAdapter(getSupportFragmentManager(), fragments, tabTitleEntry);
        viewpager.setAdapter(adapter);
        tab.setViewPager(viewpager, tabTitleEntry);
        // Opens the tab the caller asked for, so site is expected in 0 to 5.
        viewpager.setCurrentItem(site);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void userEventBus(final MessageEventBus event){
        // EventBus delivers this on the main thread; only type 4 closes the screen and other types
        // are ignored here.
        if (event.getType() == 4){
            finish();
        }
    }

    @Override
    public void confirmOnSuccess(BaseBean bean, String msg, boolean isSuccess) {
        // When isSuccess is true, a fixed "valid voucher" message is shown instead of msg. In both
        // cases this screen finishes after the confirm screen opens.
        if (isSuccess){
            // bean must be a ResCaptureConfirm, otherwise the cast throws ClassCastException.
            OrderConfirmActivity.intentMe(this,((ResCaptureConfirm)bean).getOrderConfirmBean("此凭证可用"));
        } else {
            OrderConfirmActivity.intentMe(this,((ResCaptureConfirm)bean).getOrderConfirmBean(msg));
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Detaches before super.onDestroy so the presenter drops this view during teardown; the
        // null check covers a screen whose init never ran.
        if (capturePresenter !=null){
            capturePresenter.detachView(this);
        }
        super.onDestroy();
    }
}
