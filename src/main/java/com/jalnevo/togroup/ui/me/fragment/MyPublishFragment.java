/*
 * Shows the user's published activities in six status tabs and acts on taps in their lists.
 * initFragmentTrue builds one VoucherFragment per title in tabTitleEntry. Each gets the shared
 * type, its tab index and the single onVoucherItemsClickListener, and all six are bound to the
 * ViewPager and SlidingTabLayout. The listener turns an item's key into a screen change, a delete
 * through VoucherPresenter, a payment screen or a camera scan, and scan results are decoded here
 * and sent to CapturePresenter or the friend details screen. Confirmation callbacks and an event
 * of type 4 close the host activity.
 */
package com.jalnevo.togroup.ui.me.fragment;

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
import com.jalnevo.togroup.ui.voucher.VoucherAppraiseJoinResultActivity;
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

public class MyPublishFragment extends BaseFragment implements IVoucherEntryView,ICaptureView {

    private ToolbarView toolbarView;
    private SlidingTabLayout tab;
    private ViewPager viewpager;
    private List<Fragment> fragments = new ArrayList<>();

    private Activity activity;
    /**
     * These titles are also the adapter's and the tab strip's labels, and title i is built with
     * tab index i, so reordering them changes which status each tab shows.
     */
    public final static  String[] tabTitleEntry = {"全部","待支付","待审核","待赴约","待评价","已完成"};
    private VoucherFragment issueFragmentAll;/**全部*/
    private VoucherFragment issueFragmentUnpaid;/**待支付*/
    private VoucherFragment issueFragmentCheck;/**待审核*/
    private VoucherFragment issueFragmentSee;/**待赴约*/
    private VoucherFragment issueFragmentEvaluated;/**待评价*/
    private VoucherFragment issueFragmentSuccess;/**已完成*/
    private VoucherFragmentAdapter adapter;
    private VoucherPresenter voucherPresenter;
    private CapturePresenter capturePresenter;
    /**
     * Passed to every tab when it is created and read live by the listener's keys 7 and 9; init
     * sets it to 2.
     */
    private int type = 0;
    /**
     * Read in init from the host activity's "site" extra, and 0 when the extra is absent.
     */
    private int site;
    public static final MyPublishFragment newInstance(){
        MyPublishFragment fragment = new MyPublishFragment();
        return fragment;
    }

    /**
     * Starts VoucherApplyActivity with type and site as int extras under those exact keys, the key
     * init reads site back from.
     */
    public static void intentMe(Activity activity,int type,int site){
        Intent intent = new Intent(activity, VoucherApplyActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("site",site);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.actvitiy_me_voucher;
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
        // Both presenters are created and attached here, before initData builds the tabs;
        // voucherPresenter is also stored in BaseFragment's presenter field.
        voucherPresenter = new VoucherPresenter();
        presenter = voucherPresenter;
        voucherPresenter.attachView(this);
        // This overwrites any value given earlier through setTyoe. Tabs copy type only when
        // initFragmentTrue creates them, so later changes reach only keys 7 and 9.
        type = 2;
        site = getActivity().getIntent().getIntExtra("site",0);
        capturePresenter = new CapturePresenter();
        capturePresenter.attachView(this);
    }
    /**
     * Changes the type that keys 7 and 9 read at tap time; tabs that already exist keep the value
     * they were built with.
     */
    public void setTyoe(int type){
        this.type = type;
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

    @Override
    public void onSuccess(String actionName, BaseBean baseBean) {
        super.onSuccess(actionName, baseBean);
        ToastUtil.toast("删除成功");
        issueFragmentAll.refresh();
        issueFragmentUnpaid.refresh();
    }

    /**
     * Needs initViews to have run, since it uses viewpager and tab. The fragments list is filled
     * in title order, which is the order the adapter and tabs show.
     */
    private void initFragmentTrue(){
        issueFragmentAll = VoucherFragment.newInstance(tabTitleEntry[0],type,0,onVoucherItemsClickListener);
        issueFragmentUnpaid = VoucherFragment.newInstance(tabTitleEntry[1],type,1,onVoucherItemsClickListener);
        issueFragmentCheck = VoucherFragment.newInstance(tabTitleEntry[2],type,2,onVoucherItemsClickListener);
        issueFragmentSee = VoucherFragment.newInstance(tabTitleEntry[3],type,3,onVoucherItemsClickListener);
        issueFragmentEvaluated = VoucherFragment.newInstance(tabTitleEntry[4],type,4,onVoucherItemsClickListener);
        issueFragmentSuccess = VoucherFragment.newInstance(tabTitleEntry[5],type,5,onVoucherItemsClickListener);
        fragments.add(issueFragmentAll);
        fragments.add(issueFragmentUnpaid);
        fragments.add(issueFragmentCheck);
        fragments.add(issueFragmentSee);
        fragments.add(issueFragmentEvaluated);
        fragments.add(issueFragmentSuccess);
        adapter = new VoucherFragmentAdapter(getChildFragmentManager(),fragments,tabTitleEntry);
        viewpager.setAdapter(adapter);
        tab.setViewPager(viewpager,tabTitleEntry);
        viewpager.setCurrentItem(0);
    }
    //列表点击事件
    private OnVoucherItemsClickListener onVoucherItemsClickListener = new OnVoucherItemsClickListener() {
        // Rebuilt on each payment tap (keys 5 and 15), with whoPay matching that payment path, so
        // it holds only the last one built.
        private ExploreDetailsBean exploreDetailsBean;
        @Override
        public void eventDispatch(int key, BaseBean bean) {
            VoucherBean voucherBean = (VoucherBean) bean;
            switch (key){
                // Keys 2, 3 and 4 all open activity management for the item's actId.
                case 2:/**活动管理*/
                    ApplyNewManagementActivity.intentMe(getActivity(),voucherBean.actId);
                    break;
                case 3:/**活动管理*/
                    ApplyNewManagementActivity.intentMe(getActivity(),voucherBean.actId);
                    break;
                case 4:/**活动管理*/
                    ApplyNewManagementActivity.intentMe(getActivity(),voucherBean.actId);
                    break;
                case 1:/**删除活动*/
                    // Deleting waits for the dialog; only a confirm calls deleteActParse, and
                    // cancelling leaves the activity as it is.
                    new CommonDialog(getActivity(), R.style.commonDialog, "是否确认删除该活动？", new CommonDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                voucherPresenter.deleteActParse(voucherBean.actId);
                            }
                        }
                    }).setTitle("提示").show();
                    break;
                case 5:/**支付**/
                    // Publisher payment: the total is price divided by 100, then times limitNum.
                    // For example, price 2500 and limitNum 3 give 25 × 3 = 75. The share title,
                    // text and picture come from the item's content and avatar.
                    PayBean  payBean = new PayBean();
                    payBean.needPay = 1;
                    payBean.orderNo = ConvertUtil.stringToLong(voucherBean.orderNo);
                    payBean.price = voucherBean.price/100 * voucherBean.limitNum;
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
                    PaySelectModificationsssssssActivityPublish.intentMe(getActivity(),payBean,shareBean,2,exploreDetailsBean);
                    break;
                case 15:/**支付**/
                    // Join payment: unlike key 5, the price is not multiplied by limitNum, so
                    // price 2500 gives 25. type and whoPay are 2, and no share data is passed.
                    PayBean  payBeans = new PayBean();
                    payBeans.needPay = 1;
                    payBeans.orderNo = ConvertUtil.stringToLong(voucherBean.orderNo);
                    payBeans.price = voucherBean.price/100;
                    payBeans.limitNum = voucherBean.limitNum;
                    payBeans.status = voucherBean.num;
                    payBeans.applyId = voucherBean.applyId;
                    payBeans.type = 2;
                    exploreDetailsBean = new ExploreDetailsBean();
                    exploreDetailsBean.whoPay = 2;
                    PaySelectJoinApplyActivity.intentMe(getActivity(),payBeans,1 ,exploreDetailsBean);
                    break;
                case 6:/**扫一扫**/
                    // The scanner starts only after the camera permission check passes.
                    accessThrough("android.permission.CAMERA", new OnAccessThrough() {
                        @Override
                        public void pass() {
                            captue();
                        }
                    });
                    break;
                case 7:/**评价*/
                    // Skipped while type is 0; with init's value of 2 it opens.
                    if (type!=0) {
                        VoucherAppraiseActivity.intentMe(getActivity(), voucherBean.actId, type, voucherBean.avatar, voucherBean.nickname,voucherBean.applyId);
                    }
                    break;
                case 8:/**凭证*/
                    // whoPay 1 uses the overload with an extra 1; any other value uses the
                    // two-argument form.
                    if (voucherBean.whoPay==1){
                        EvidenceActivity.intentMe(getActivity(),voucherBean.applyId,1);
                    }else {
                        EvidenceActivity.intentMe(getActivity(),voucherBean.applyId);
                    }
                    break;
                case 9:/**评价结果*/
                    // Type 1 looks results up by actId, and any other type by applyId, which is
                    // the case with init's value of 2.
                    VoucherAppraiseJoinResultActivity.intentMe(getActivity(),type==1?voucherBean.actId:voucherBean.applyId);
                    break;
                default:
                    break;
            }
        }
    };

    //扫一扫
    private void captue(){
        // Configures the ZBar scan screen (title, hint, colours, sound, centre-only scanning) and
        // starts it; the callback below decodes the text by its first character.
        QrConfig options = new QrConfig.Builder()
                .setDesText("将二维码/条码放入取景框内即可自动扫描")
                .setTitleText("扫一扫")
                .setShowDes(true)
                .setShowTitle(true)
                .setShowLight(false)
                .setShowAlbum(false)
                .setCornerColor(Color.parseColor("#7094F3"))
                .setLineColor(Color.BLUE)			// 设置扫描线颜色
                .setLineSpeed(3000) 					// 设置扫描线速度
                .setScanType(1)	// 设置扫码类型
                .setScanViewType(1)
                .setCustombarcodeformat(25)
                .setPlaySound(true)
                .setIsOnlyCenter(true)
                .setTitleBackgroudColor(Color.DKGRAY)
                .setTitleTextColor(Color.WHITE)
                .create();
        QrManager.getInstance().init(options).startScan(getActivity(), new QrManager.OnScanResultCallback() {
            @Override
            public void onScanSuccess(String result) {
                try {
                // An empty result, or a first character other than 1, 2 or 3, is ignored.
                if (!result.isEmpty()){
                    // Friend code: the id is the text between the first and last underscore, so
                    // "1_42_x" gives 42. Text with a single underscore makes substring's start
                    // pass its end, and the catch below swallows that.
                    if (result.startsWith("1")) {//好友Id
                        Long value = Long.parseLong(result.substring(result.indexOf("_") + 1, result.lastIndexOf("_")));
                        searchFriByUserId(value);
                    }else if (result.startsWith("2")){//赴约码
                        // Appointment code: the same middle segment, taken as text, is passed to
                        // CapturePresenter.orderConfirmPwd.
                        String value = result.substring(result.indexOf("_") + 1, result.lastIndexOf("_"));
                        capturePresenter.orderConfirmPwd(value);
                    }else if (result.startsWith("3")){//群码
                        // Group code: in the list ConvertUtil builds from result and "_", element
                        // 1 is the group id and element 2 the end time.
                        List<String> strings = ConvertUtil.stringToList(result, "_");
                        String groupId = strings.get(1);
                        long endTime = Long.parseLong(strings.get(2));
                        // A 10-digit end time is multiplied by 1000, so 1234567890 becomes
                        // 1234567890000. Other lengths are compared as they are.
                        if ((""+endTime).length()==10){
                            endTime = endTime*1000L;
                        }
                        // Only a code whose end time is later than TimeUtil.getNowTime() goes on
                        // to groupchatCheckPwd; otherwise the user is told it has expired.
                        if (endTime> TimeUtil.getNowTime()) {//可以加群
                            capturePresenter.groupchatCheckPwd(groupId);
                        }else {
                            ToastUtil.toast("该二维码已过期，请重新生成");
                        }
                    }
                }
                } catch (IndexOutOfBoundsException | NumberFormatException e) {
                    // A code without the expected fields is ignored like an unknown one.
                }
            }
        });
    }

    private void searchFriByUserId(Long Id) {
        FriendDetailsNewActivity.intentMe(getActivity(),Id);
    }

    /**
     * bean must be a ResCaptureConfirm in both branches. Success builds the confirmation with a
     * fixed text, failure with the msg passed in, and in either case the host activity is closed
     * after OrderConfirmActivity opens.
     */
    @Override
    public void confirmOnSuccess(BaseBean bean,String msg,boolean isSuccess) {
        if (isSuccess){
            ResCaptureConfirm resCaptureConfirm = (ResCaptureConfirm) bean;
            OrderConfirmActivity.intentMe(getActivity(),resCaptureConfirm.getOrderConfirmBean("此凭证可用"));
        }else {
            ResCaptureConfirm resCaptureConfirm = (ResCaptureConfirm) bean;
            OrderConfirmActivity.intentMe(getActivity(),resCaptureConfirm.getOrderConfirmBean(msg));
        }
        getActivity().finish();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(MessageEventBus messageEventBus) {
        // Only event type 4 is handled, and it closes the host activity; other types are ignored.
        if (messageEventBus.getType() == 4){
            getActivity().finish();
        }
    }
    //群二维码核验
    @Override
    public void check(GroupchatCheckBean v) {
    }

    @Override
    public void onDestroy() {
        // capturePresenter is only assigned in init, so it is null if init never ran, hence the
        // check before detaching.
        if (capturePresenter!=null){
            capturePresenter.detachView(this);
        }
        super.onDestroy();
    }
}
