/*
 * Runs the payment screen for one order. The caller uses intentMe to put the PayBean and ShareBean
 * into intent extras, and keeps the order type and explore details in static fields that init and
 * initData read. The user picks Alipay, WeChat or platform balance with setPay, may pick a coupon
 * through CouponsActivity, and then taps confirm. That tap sends a request through
 * PaySelectPresenter or the WeChat helpers, chosen by selectPay and payBean.type. Both the Alipay
 * handler and platformPayAct post MessageEventBus(4), and userEventBus reacts to it by leaving for
 * the share screen or the evidence screen.
 */
package com.jalnevo.togroup.ui.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.CheckCouponBean;
import com.jalnevo.togroup.bean.ExploreDetailsBean;
import com.jalnevo.togroup.bean.GlobalValue;
import com.jalnevo.togroup.bean.ListForActivityBean;
import com.jalnevo.togroup.bean.PayBean;
import com.jalnevo.togroup.bean.ShareBean;
import com.jalnevo.togroup.biz.coupons.CouponsPresenter;
import com.jalnevo.togroup.biz.coupons.ICouponsView;
import com.jalnevo.togroup.biz.me.resb.ResMyWallet;
import com.jalnevo.togroup.biz.pay.PaySelectPresenter;
import com.jalnevo.togroup.biz.pay.reqb.ReqAliPayAct;
import com.jalnevo.togroup.biz.pay.reqb.ReqplatformPayAct;
import com.jalnevo.togroup.biz.pay.resb.ResPlatformPay;
import com.jalnevo.togroup.biz.pay.resb.ResaliPay;
import com.jalnevo.togroup.constant.MessageEventBus;
import com.jalnevo.togroup.listener.OnNoDoubleClickListener;
import com.jalnevo.togroup.listener.OnTransactionInput;
import com.jalnevo.togroup.ui.application.ToGroupApplication;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.login.MobileRegisterActivity;
import com.jalnevo.togroup.ui.me.CouponsActivity;
import com.jalnevo.togroup.ui.me.setting.PayPasswordActivity;
import com.jalnevo.togroup.ui.pay.alipay.PayResult;
import com.jalnevo.togroup.ui.publish.ShareEventActivity;
import com.jalnevo.togroup.ui.voucher.EvidenceActivity;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.view.dialog.CommonDialog;
import com.jalnevo.togroup.view.dialog.TransactionDialog;
import com.jalnevo.togroup.view.img.HeadImgView;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;
import com.jalnevo.togroup.wxapi.WechatPay;
import com.jalnevo.togroup.wxapi.WechatPayForEvent;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//支付参与人
public class PayFindManActivity extends BaseActivity implements View.OnClickListener, ICouponsView, IPaySelectView {
    /**
     * What value for the Message that payV2's worker thread sends to mHandler with the Alipay
     * result map.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * The three SELECT_ constants are the values passed to setPay and compared on confirm;
     * SELECT_ZFB is the default set in initData.
     */
    private final static int SELECT_WX = 1;
    private final static int SELECT_ZFB = 0;
    private final static int SELECT_PT = 2;
    private ToolbarView toolbarView;
    private TextView allCommonsTextView;
    private WechatPayForEvent wechatPayForEvent;
    private WechatPay wechatPay;
    private RelativeLayout payWeixinLayout;
    private RelativeLayout rl_zfb;
    private ImageView paySelect;
    private ImageView iv_jt;
    private RelativeLayout terraceLayout;
    private ImageView terraceSelect;
    /**
     * Always set from setPay's return, so the value and the highlighted icon match.
     */
    private int selectPay = SELECT_ZFB;
    private PaySelectPresenter paySelectPresenter;
    private PayBean payBean;
    private ShareBean shareBean;
    private OnTransactionInput onTransactionInput;
    private TextView tv_nickname;
    private TextView tv_price;
    private TextView tv_limitNum;
    private HeadImgView headerImageViews;
    private static final String BEAN = "bean";
    private ListForActivityBean beans;
    private TextView mTvMoney;
    private RadioButton couponBtn;
    /**
     * Written by intentMe before the activity starts and read in initData for the coupon list
     * request, so it reaches this instance through a static rather than through the intent.
     */
    private static int types;
    private CouponsPresenter couponspresenter;
    private boolean isCheck;
    private GlobalValue globalValue;
    /**
     * Set only by the first intentMe overload; the second only changes whoPay on it; initData
     * fills the price and limit labels only when it is non-null.
     */
    private static ExploreDetailsBean exploreDetailsBeanssss;
    /**
     * Stays -1 until a coupon result arrives, then is copied from payBean.price.
     */
    private long price = -1;
    private static final String BUNDCREATE = "create";
    private static final String SHAREBEAN = "shareBean";
    /**
     * Request code for CouponsActivity; onActivityResult handles only results carrying it.
     */
    public static final int ExploreJoinID = 100;
    /**
     * Coupon amount in hundredths of the price unit, as returned by CouponsActivity.
     */
    public int mCoupon =0;
    /**
     * 0 means no coupon; it picks the WeChat call without a coupon and is sent as couponId in
     * Alipay and platform requests.
     */
    private int mCouponId; //优惠券id
    /**
     * Stores the type and explore details in the static fields, then starts this activity with the
     * order and share beans as extras.
     */
    public static void intentMe(Activity act, PayBean bean, ShareBean shareBean, int type,ExploreDetailsBean exploreDetailsBean){
        types =type;
        Intent it = new Intent(act, PayFindManActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDCREATE, bean);
        bundle.putSerializable(SHAREBEAN, shareBean);
        it.putExtras(bundle);
        exploreDetailsBeanssss = exploreDetailsBean;

        act.startActivity(it);
    }


    /**
     * Same extras and static type as the other overload, but takes only whoPay in place of the
     * explore details.
     */
    public static void intentMe(Activity act, PayBean bean, ShareBean shareBean, int type, int whoPay){
        types =type;
        Intent it = new Intent(act, PayFindManActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDCREATE, bean);
        bundle.putSerializable(SHAREBEAN, shareBean);
        it.putExtras(bundle);
        // Expects exploreDetailsBeanssss to be set already by the other intentMe overload, and
        // only overwrites whoPay on it; if it is null, whoPay is dropped.
        if (exploreDetailsBeanssss != null) {
            exploreDetailsBeanssss.whoPay =whoPay;
        }
        act.startActivity(it);
    }

    @Override
    protected void init() {
        super.init();
        // Both presenters take this activity as their view; the inherited presenter field is
        // assigned twice and ends up holding the coupons presenter.
        presenter =paySelectPresenter =new PaySelectPresenter();
        paySelectPresenter.attachView(this);
        presenter = couponspresenter = new CouponsPresenter();
        couponspresenter.attachView(this);
        Bundle extras = getIntent().getExtras();
        // The BUNDCREATE extra has to be present, because payBean is dereferenced throughout with
        // no null check.
        payBean = (PayBean) extras.getSerializable(BUNDCREATE);
        shareBean = (ShareBean) extras.getSerializable(SHAREBEAN);
        // Starts empty, so a tap on the coupon label before the list arrives still passes a
        // non-null bean to CouponsActivity.
        beans = new ListForActivityBean();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_pay_find;
    }

    @Override
    public void initViews() {
        toolbarView = (ToolbarView) findViewById(R.id.toolbarView);
        allCommonsTextView = (TextView) findViewById(R.id.allCommonTextView);
        payWeixinLayout = (RelativeLayout) findViewById(R.id.payWeixinLayout);
        paySelect = (ImageView) findViewById(R.id.paySelect);
        rl_zfb = (RelativeLayout) findViewById(R.id.rl_zfb);
        iv_jt = (ImageView) findViewById(R.id.iv_jt);

        terraceLayout = (RelativeLayout) findViewById(R.id.terraceLayout);
        terraceSelect = (ImageView) findViewById(R.id.terraceSelect);
        mTvMoney = (TextView) findViewById(R.id.tv_money);

        headerImageViews = (HeadImgView) findViewById(R.id.headerImageViews);
        tv_nickname = (TextView) findViewById(R.id.tv_nickname);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_limitNum = (TextView) findViewById(R.id.tv_limitNum);
        couponBtn = (RadioButton)findViewById(R.id.iv_coupons);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarView.setTitle("支付费用");

        // The back arrow finishes and tells the user the order can still be paid from the order
        // list.
        toolbarView.setLeftBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                ToastUtil.toast("取消支付，您可在订单中继续支付");
            }
        });
    }

    //点击系统物理键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The physical back key gets the same finish and message as the toolbar arrow.
        if (keyCode ==KeyEvent.KEYCODE_BACK){
            finish();
            ToastUtil.toast("取消支付，您可在订单中继续支付");
        }
        return false;
    }

    @Override
    protected void initData() {
        globalValue = new GlobalValue();
        // The result comes back through couponListForActivity and is kept in beans for the coupon
        // picker.
        couponspresenter.getCouponList(types,payBean.orderNo);
        selectPay = setPay(SELECT_ZFB);

        paySelectPresenter.requestWalletBalance();
        // While disabled, taps on the platform row never reach its click listener; platform
        // payment is chosen in code only when a coupon covers the whole price.
        terraceLayout.setEnabled(false);
        headerImageViews.setHeadImageView(ToGroupApplication.userProfileBean.avatar);
        if (exploreDetailsBeanssss != null) {
            tv_price.setText(exploreDetailsBeanssss.getPrice());
            tv_limitNum.setText(exploreDetailsBeanssss.getLimitNumString());
        }
        tv_nickname.setText(ToGroupApplication.userProfileBean.nickname);
        // The label shows the absolute value of the order price, with no coupon applied.
        allCommonsTextView.setText("确认支付 " + Math.abs(payBean.price));
    }

    @Override
    protected void onResume() {
        super.onResume();
        paySelectPresenter.requestWalletBalance();
    }

    @Override
    protected void initListeners() {
        //选择支付
        rl_zfb.setOnClickListener(onClickListener);
        payWeixinLayout.setOnClickListener(onClickListener);
        terraceLayout.setOnClickListener(onClickListener);
        mTvMoney.setOnClickListener(onClickListener);

         // Called back by the password dialog: builds the platform request from the order number,
         // the entered password and the current coupon id, then routes it by order type, 1 for
         // publish and 2 for apply.
         onTransactionInput = new OnTransactionInput() {
             @Override
             public void inputFinish(String pwd) {
                 //调用支付方法
                 final ReqplatformPayAct bean = new ReqplatformPayAct();
                 bean.orderNo = payBean.orderNo;
                 bean.tradePass =pwd;
                 bean.couponId =mCouponId;

                 //根据支付订单来走对应方法
                 if (payBean.type ==1){
                     paySelectPresenter.publishPlatformPay(bean);
                 }else if (payBean.type ==2){
                     paySelectPresenter.applyPlatformPay(bean);
                 }else {
                     ToastUtil.toast("支付类型异常");
                 }
             }

             @Override
             public void cancelFinish() {
                 ToastUtil.toast("取消支付");
             }

             @Override
             public void forgetFinish() {
                 MobileRegisterActivity.intentMe(PayFindManActivity.this, "verifyForgetTransaction");
             }
         };

        // The no-double-click listener keeps fast repeat taps from starting a second payment; the
        // branch taken depends on selectPay.
        allCommonsTextView.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {

                if (selectPay == SELECT_ZFB) {//支付宝支付
                    Log.e("zf", "支付宝");
                    ReqAliPayAct act = new ReqAliPayAct();
                    act.orderNo = payBean.orderNo;
                    act.couponId =mCouponId;
                    // Type 1 goes to aliPayActData and every other type to applyALiPay; the signed
                    // order string returns through aliPayAct.
                    if (payBean.type == 1) {
                        paySelectPresenter.aliPayActData(act);
                    }else {
                        paySelectPresenter.applyALiPay(act);
                    }


                } else if (selectPay == SELECT_WX) {//微信支付
                    // The WeChat helpers are created on the first WeChat tap and reused after
                    // that.
                    if (wechatPayForEvent == null) {
                        wechatPayForEvent = new WechatPayForEvent(getActivity());
                        wechatPay = new WechatPay(getActivity());
                    }

                    // With no coupon chosen, startPays is called without a coupon id; otherwise
                    // startPay passes it.
                    if (mCouponId ==0){
                        wechatPayForEvent.startPays(wechatPay, payBean.orderNo + "", payBean.type);
                    }else {
                        wechatPayForEvent.startPay(wechatPay, payBean.orderNo + "", payBean.type,mCouponId);
                    }

                } else if (selectPay == SELECT_PT) {

                    //平台支付
                    Log.e("zf", "平台支付");

                    // With hasTradePass 0 the user is sent to set a password first; otherwise the
                    // password dialog reports back through onTransactionInput.
                    if (ToGroupApplication.userProfileBean.hasTradePass == 0) {
                        //           弹出引导设置支付密码的弹框
                        showDialogAmountPwd();
                    } else {
                        //           弹出输入密码框
                        TransactionDialog.create(getActivity()).showPassword(onTransactionInput);
                    }
                }
            }
        });
        couponBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both branches hide the button and reset the labels to the full price; mCouponId
                // and mCoupon are cleared only when globalValue reports not checked.
                isCheck = globalValue.isCheck();
                if (isCheck){
                    couponBtn.setVisibility(View.GONE);
                    mTvMoney.setText("点击选择可用优惠券");
                    PayFindManActivity.this.allCommonsTextView.setText("确认支付 "+Math.abs(payBean.price));
                }else {
                    mCouponId = 0;
                    mCoupon = 0;
                    couponBtn.setVisibility(View.GONE);
                    mTvMoney.setText("点击选择可用优惠券");
                    PayFindManActivity.this.allCommonsTextView.setText("确认支付 "+Math.abs(payBean.price));
                }
            }
        });
    }

    @Override
    public void aliPayAct(ResaliPay resaliPay) {
        // Passes the signed order string from the server to payV2, which runs the Alipay SDK.
        payV2(resaliPay.alipay);
    }
    /**
     * Shared by the three payment rows and the coupon label; each row tap only changes selectPay
     * and the icons.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.payWeixinLayout://微信支付
                    selectPay = setPay(SELECT_WX);
                    break;

                case R.id.rl_zfb://支付宝支付
                    selectPay = setPay(SELECT_ZFB);
                    break;

                case R.id.terraceLayout://平台支付
                    selectPay = setPay(SELECT_PT);
                    break;
                case R.id.tv_money:
                    // Opens the coupon picker with the order and the fetched coupon list; the
                    // choice comes back in onActivityResult.
                    Intent intent = new Intent(PayFindManActivity.this, CouponsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(BUNDCREATE, payBean);
                    bundle.putSerializable(BEAN,beans);
                    intent.putExtras(bundle);
                    startActivityForResult(intent,ExploreJoinID);
                    break;
            }
        }
    };

    @Override
    public void couponListForActivity(ListForActivityBean bean) {
        // A null result keeps the previous list, or the empty one made in init.
        if (bean!=null){
            beans = bean;
        }

    }

    @Override
    public void couponList(CheckCouponBean coupons) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the request code and non-null data are tested; a missing id or amount reads as 0.
        if (requestCode == ExploreJoinID && data != null) {
            mCouponId =  data.getIntExtra("id",0);
            mCoupon = data.getIntExtra("amount",0);
            couponBtn.setVisibility(View.VISIBLE);
            price = payBean.price;
            // mCoupon arrives in hundredths, so the price is compared in hundredths too. For
            // example, amount 250 with price 5 gives 500 - 250, so 2.5 to pay. Amount 600 with
            // price 5 goes below zero, so the label shows 0.
            if (price*100-mCoupon<=0){
                // A coupon covering the whole price switches to platform payment, since nothing is
                // left for an external payment.
                selectPay = setPay(SELECT_PT);
                allCommonsTextView.setText("确认支付 0");
                   // Shows the discount in whole units, for example 600 gives 6.0.
                   mTvMoney.setText("优惠"+mCoupon/100.0+"乐币");
                   couponBtn.setChecked(true);
            } else if (price*100-mCoupon>0&&mCoupon>0){
                    couponBtn.setChecked(true);
                allCommonsTextView.setText("确认支付 "+java.math.BigDecimal.valueOf(Math.abs(price*100-mCoupon), 2).stripTrailingZeros().toPlainString());
                    mTvMoney.setText("优惠"+mCoupon/100.0+"乐币");
            }
        }
    }

    @Override
    public void couponListHistory(CheckCouponBean coupons) {

    }


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Success posts event 4, which userEventBus handles; any other status only
                        // shows a failure toast.
                        Toast.makeText(PayFindManActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new MessageEventBus(4));
                    } else {
                        Toast.makeText(PayFindManActivity.this, "支付失败", Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so the call runs on a new thread and hands
     * its result map to mHandler.
     */
    public void payV2(final String orderinfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PayFindManActivity.this);
                Map<String, String> result = alipay.payV2(orderinfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void platformPayAct(ResPlatformPay pay) {
        // Posts the same event 4 as a successful Alipay payment, so userEventBus does the
        // follow-up navigation for both paths.
        EventBus.getDefault().post(new MessageEventBus(4));
        ToastUtil.toast("支付成功");
        finish();
    }

    @Override
    public void onError(String code, String msg) {
        super.onError(code, msg);
        ToastUtil.toast(msg);
    }

    @Override
    public void onBalance(ResMyWallet wallet) {

    }

    /**
     * Resets all three icons to unselected and then highlights the chosen one; a value outside the
     * three constants leaves none highlighted. The argument is returned so the caller can store it
     * in selectPay.
     */
    private int setPay(int i) {
        iv_jt.setImageResource(R.mipmap.pay_select_nor_xuanzhong);
        paySelect.setImageResource(R.mipmap.pay_select_nor_xuanzhong);
        terraceSelect.setImageResource(R.mipmap.pay_select_nor_xuanzhong);

        switch (i) {
            case SELECT_ZFB:
                iv_jt.setImageResource(R.mipmap.pay_select_sel_xuanzhong);
                break;
            case SELECT_WX:
                paySelect.setImageResource(R.mipmap.pay_select_sel_xuanzhong);
                break;
            case SELECT_PT:
                terraceSelect.setImageResource(R.mipmap.pay_select_sel_xuanzhong);
                break;
        }
        return i;

    }

    /**
     * Confirm opens PayPasswordActivity to set a trade password, and either button dismisses the
     * dialog.
     */
    private void showDialogAmountPwd() {
        new CommonDialog(this, R.style.commonDialog, "", new CommonDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    PayPasswordActivity.intentMe(getActivity());
                }
                dialog.dismiss();
            }

        }).setTitleOnly("为了保障您的资金安全，\n请先设置交易密码再进行支付")
                .setPositiveButton("前往设置")
                .setNegativeButton("暂不支付").show();
    }

    /**
     * Event 4 comes from either payment success path. It finishes this screen, then opens sharing
     * with the order's shareId for type 1, or the evidence screen for any other type after an 800
     * ms delay on a new main-thread Handler.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(MessageEventBus userMessageEventBus) {
        switch (userMessageEventBus.getType()) {
            case 4:
                finish();
                //发布活动
                if (payBean.type == 1) {
                    shareBean.shareId = payBean.shareId;
                    ShareEventActivity.intentMe(getActivity(), shareBean);
                } else {
                    //申请活动
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EvidenceActivity.intentMe(getActivity(), payBean.applyId);
                        }
                    }, 800);
                }
                break;
        }
    }
}
