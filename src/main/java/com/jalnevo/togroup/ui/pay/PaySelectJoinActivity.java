/*
 * Payment-selection screen for an order carried in a PayBean: it shows the amount, lets the user
 * pick Alipay, WeChat or wallet ("platform") payment and optionally a coupon, then sends the
 * payment through PaySelectPresenter or the payment SDKs. The static intentMe methods put the bean
 * into the intent and the type and details bean into static fields. init reads the intent,
 * initData asks for the coupon list and wallet balance, and the presenters answer through
 * couponListForActivity, onBalance, aliPayAct and platformPayAct. A coupon picked in
 * CouponsActivity comes back through onActivityResult into id and mCoupon, which each payment
 * request then sends as couponId. Wallet and Alipay success post a type-4 MessageEventBus, which
 * userEventBus turns into closing the screen and opening a follow-up page chosen by payBean.type.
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
import com.jalnevo.togroup.util.ConvertUtil;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.view.dialog.CommonDialog;
import com.jalnevo.togroup.view.dialog.TransactionDialog;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;
import com.jalnevo.togroup.wxapi.WechatPay;
import com.jalnevo.togroup.wxapi.WechatPayForEvent;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements ICouponsView and IPaySelectView so both presenters can call back into this screen;
 * selectPay, id and payBean together decide which request the confirm button builds.
 */
public class PaySelectJoinActivity extends BaseActivity implements View.OnClickListener,ICouponsView, IPaySelectView {

    /**
     * Extras key for the PayBean, used both when this screen is started and when the bean is
     * passed on to CouponsActivity.
     */
    private static final String BUNDCREATE = "create";
    /**
     * Extras key for the coupon list passed to CouponsActivity.
     */
    private static final String BEAN = "bean";
    private static final String JOIN = "join";
    /**
     * Extras key read in init; neither intentMe overload writes it, so shareBean stays null unless
     * another caller adds it, and userEventBus then creates one.
     */
    private static final String SHAREBEAN = "shareBean";
    /**
     * Static so intentMe can set it before the activity exists; initData passes it to
     * getCouponList, and each new intentMe call overwrites it.
     */
    private static int types = 0;
    /**
     * Set only by the first intentMe overload and kept across launches because it is static.
     */
    private static ExploreDetailsBean exploreDetailsBeanssss;
    private ToolbarView toolbarView;
    private TextView allCommonsTextView;
    /**
     * Request code for CouponsActivity; onActivityResult reacts only to this code.
     */
    public static final int ExploreJoinID = 100;
    private RelativeLayout payWeixinLayout;
    private RelativeLayout rl_zfb;
    private RelativeLayout terraceLayout;
    private ImageView paySelect, iv_jt, terraceSelect;
    private TextView terraceTextView;
    private TextView mTvMoney;
    private RadioButton couponBtn;
    private boolean isCheck;
    private GlobalValue globalValue;
    private PayBean payBean;//普通创建
    private ShareBean shareBean;
    private ListForActivityBean beans;
    private CouponsPresenter couponspresenter;
    /**
     * Coupon amount in hundredths, as the divisions by 100.0 in onActivityResult show; 0 means no
     * coupon.
     */
    public int mCoupon = 0;
    /**
     * Stays -1 until a coupon result copies payBean.price into it.
     */
    private long price = -1;
    /**
     * Selected coupon id; 0 is also the default when the result has no "id" extra, and the value
     * is sent as couponId by each payment path.
     */
    private int id = 0;

    /**
     *  支付时使用
     * */
    private PaySelectPresenter paySelectPresenter;
    private WechatPayForEvent wechatPayForEvent;
    private WechatPay wechatPay;
    private OnTransactionInput onTransactionInput;
    /**
     * what-code for the Alipay result message that the worker thread sends to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * These three values match the payType cases in setPay, which returns them into selectPay.
     */
    private static final int SELECT_WX = 1;
    private static final int SELECT_ZFB = 0;
    private static final int SELECT_PT = 2;
    private int selectPay = SELECT_ZFB;//默认支付方式  微信 支付宝 平台

    /**
     *  普通活动用户支付方法
     * */
    public static void intentMe(Activity activity, PayBean bean, int type, ExploreDetailsBean exploreDetailsBeans) {
        // Static fields are written before startActivity, so the new instance sees them in init
        // and initData.
        types = type;
        Intent intent = new Intent(activity, PaySelectJoinActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDCREATE, bean);
        intent.putExtras(bundle);
        exploreDetailsBeanssss = exploreDetailsBeans;
        activity.startActivity(intent);

    }


    public static void intentMe(Activity activity, PayBean bean, int type, int whoPay) {
        types = type;
        Intent intent = new Intent(activity, PaySelectJoinActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDCREATE, bean);
        intent.putExtras(bundle);
        // This overload does not set exploreDetailsBeanssss itself. It writes whoPay into the
        // static bean left by the other overload; if that one has not run, whoPay is dropped.
        if (exploreDetailsBeanssss != null) {
            exploreDetailsBeanssss.whoPay = whoPay;
        }
        activity.startActivity(intent);
    }
    @Override
    public int getLayoutResID() {
        return R.layout.activity_pay_select;
    }

    @Override
    protected void init() {
        super.init();
        // Both presenters are attached to this view; the shared presenter field ends up holding
        // couponspresenter because it is assigned second.
        paySelectPresenter = new PaySelectPresenter();
        this.presenter = paySelectPresenter;
        paySelectPresenter.attachView(this);
        //创建
        couponspresenter = new CouponsPresenter();
        this.presenter = couponspresenter;
        couponspresenter.attachView(this);

        // Both intentMe overloads always add extras, so the bundle is expected to be present here.
        Bundle bundle = getIntent().getExtras();
        payBean = (PayBean) bundle.getSerializable(BUNDCREATE);
        shareBean = (ShareBean) bundle.getSerializable(SHAREBEAN);
        // Starts as an empty bean so CouponsActivity gets a non-null list even if the coupon
        // request has not answered yet.
        beans = new ListForActivityBean();
    }

    @Override
    public void initViews() {
        toolbarView = findViewById(R.id.toolbarView);
        allCommonsTextView = findViewById(R.id.allCommonTextView);
        payWeixinLayout = findViewById(R.id.payWeixinLayout);
        paySelect = findViewById(R.id.paySelect);
        rl_zfb = findViewById(R.id.rl_zfb);
        iv_jt = findViewById(R.id.iv_jt);
        terraceLayout = findViewById(R.id.terraceLayout);
        terraceSelect = findViewById(R.id.terraceSelect);
        terraceTextView =findViewById(R.id.terraceTextView);
        mTvMoney = findViewById(R.id.tv_money);
        couponBtn = findViewById(R.id.iv_coupons);

    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarView.setTitle("支付费用");
        // The toolbar arrow and the hardware back key both finish with the same toast telling the
        // user the order can be paid later.
        toolbarView.setLeftBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                ToastUtil.toast("取消支付，您可在订单中继续支付");

            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                ToastUtil.toast("取消支付，您可在订单中继续支付");
                break;
        }
        return false;
    }

    @Override
    protected void initData() {
        globalValue = new GlobalValue();
        // The answer arrives in couponListForActivity and replaces beans.
        couponspresenter.getCouponList(types, payBean.orderNo);
        // Alipay is the default method; setPay also sets the row icons.
        selectPay = setPay(SELECT_ZFB);
        paySelectPresenter.requestWalletBalance();
        // The wallet row stays disabled until onBalance has shown a balance and enables it.
        terraceLayout.setEnabled(false);
        // The price is shown as its absolute value with no coupon applied.
        allCommonsTextView.setText("确认支付 " +Math.abs(payBean.price));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called again on every resume, so the balance updates after returning from pages such as
        // PayPasswordActivity; on first start this runs after initData has already asked once.
        paySelectPresenter.requestWalletBalance();
    }


    @Override
    public void couponList(CheckCouponBean couponsBean) {

    }

    @Override
    public void couponListHistory(CheckCouponBean couponsBean) {

    }

    @Override
    public void couponListForActivity(ListForActivityBean beans) {
        // A null result keeps the earlier list, so beans is never set to null.
        if(beans!=null){
            this.beans =beans;
        }
    }

    @Override
    protected void initListeners() {
        rl_zfb.setOnClickListener(onClickListener);
        payWeixinLayout.setOnClickListener(onClickListener);
        terraceLayout.setOnClickListener(onClickListener);
        mTvMoney.setOnClickListener(onClickListener);
        //平台交易密码输入后 传递事件
        onTransactionInput = new OnTransactionInput() {
            @Override
            public void inputFinish(String result) { //支付逻辑
                String pwd = result;
                ReqplatformPayAct bean = new ReqplatformPayAct();
                bean.orderNo= payBean.orderNo;
                bean.tradePass = pwd;
                bean.couponId = id;
                if (payBean.type == 1) {
                    //支付
                    paySelectPresenter.publishPlatformPay(bean);
                } else if (payBean.type == 2) {
                    paySelectPresenter.applyPlatformPay(bean);
                } else {
                    ToastUtil.toast("支付类型异常");
                }
            }

            @Override
            public void cancelFinish() {
                ToastUtil.toast("取消支付");
            }

            @Override
            public void forgetFinish() {
                MobileRegisterActivity.intentMe(PaySelectJoinActivity.this, "verifyForgetTransaction");
            }
        };
        //确认支付点击逻辑
        allCommonsTextView.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (selectPay == SELECT_ZFB) { //支付宝
                    Log.e("zf", "支付宝");
                    //调服务端支付接口
                    ReqAliPayAct bean = new ReqAliPayAct();
                    bean.orderNo=payBean.orderNo;
                    bean.couponId=id;
                    // Unlike the wallet path, the Alipay path sends every type other than 1 to
                    // applyALiPay; the order string comes back in aliPayAct.
                    if(payBean.type==1){
                        paySelectPresenter.aliPayActData(bean);
                    }else{
                        paySelectPresenter.applyALiPay(bean);
                    }
                } else if (selectPay == SELECT_WX) {
                    // The WeChat helpers are created on first use and then reused for later taps.
                    if (wechatPayForEvent == null) {
                        wechatPayForEvent = new WechatPayForEvent(getActivity());
                        wechatPay = new WechatPay(getActivity());
                    }
                    wechatPayForEvent.startPay(wechatPay, payBean.orderNo+"", payBean.type,id);
                } else if (selectPay == SELECT_PT) { //平台
                    Log.e("zf", "平台支付");
                    // A user with no trade password is offered the setup dialog; otherwise the
                    // password dialog opens and its result goes to onTransactionInput.
                    if ((ToGroupApplication.userProfileBean).hasTradePass == 0) {
                        showDialogAmountPwd();
                    } else {
                        TransactionDialog.create(getActivity()).showPassword(onTransactionInput);
                    }
                }
            }
        });
        // Both branches hide the coupon button and show the full price again, but only the else
        // branch clears id and mCoupon; when globalValue.isCheck() is true they keep their values
        // and are still sent as couponId.
        couponBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCheck = globalValue.isCheck();
                if (isCheck) {
                    //隐藏优惠券  已经存在
                    couponBtn.setVisibility(View.GONE);
                    mTvMoney.setText("点击选择可用优惠券");
                    allCommonsTextView.setText("确认支付 " + Math.abs(payBean.price));
                } else {
                    id = 0;
                    mCoupon = 0;
                    //隐藏优惠券  不存在
                    couponBtn.setVisibility(View.GONE);
                    mTvMoney.setText("点击选择可用优惠券");
                    allCommonsTextView.setText("确认支付 " + Math.abs(payBean.price));
                }
            }
        });

    }

    /**
     * Shared click handler for the coupon text and the three method rows; each row tap moves the
     * highlight with setPay and stores the choice.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_money: //点击选择优惠券
                    Intent intent = new Intent(PaySelectJoinActivity.this, CouponsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(BUNDCREATE, payBean);
                    bundle.putSerializable(BEAN, beans);
                    intent.putExtras(bundle);
                    // The current coupon list and order go with the intent; the choice returns in
                    // onActivityResult under ExploreJoinID.
                    startActivityForResult(intent, ExploreJoinID);
                    break;
                case R.id.payWeixinLayout://微信支付
                    selectPay = setPay(SELECT_WX);
                    break;
                case R.id.terraceLayout://平台支付
                    selectPay = setPay(SELECT_PT);
                    break;
                case R.id.rl_zfb://支付宝支付
                    selectPay = setPay(SELECT_ZFB);
                    break;
            }
        }
    };




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not read; any non-null data counts as a choice, and missing extras default
        // to 0.
        if (requestCode == ExploreJoinID) {
            if (data != null) {
                id = data.getIntExtra("id", 0);
                mCoupon = data.getIntExtra("amount", 0);
                couponBtn.setVisibility(View.VISIBLE);
                //如果优惠券大于 折扣价 显示优惠券
                price = payBean.price;
                // The coupon amount comes back in hundredths, so payBean.price is compared in
                // hundredths too. For example, price 30 and amount 1050 give 3000 - 1050, so 19.5
                // to pay. With amount 3500 the result is 3000 - 3500 <= 0, so the method is forced
                // to platform and the total shows 0.
                if (price * 100 - mCoupon <= 0) { //优惠券金额不小于支付金额
                    selectPay = setPay(SELECT_PT);
                    allCommonsTextView.setText("确认支付 " + 0);
                    // mCoupon/100.0 gives a decimal, for example 1050 shows as 10.5.
                    mTvMoney.setText("优惠" + mCoupon/100.0 + "乐币");
                    couponBtn.setChecked(true);
                } else if (price * 100 - mCoupon > 0 && mCoupon > 0) {
                    couponBtn.setChecked(true);
                    // BigDecimal.valueOf(1950, 2) is 19.50 and stripTrailingZeros gives 19.5; for
                    // 2000 the value 20.00 strips to 2E+1, which toPlainString prints as 20.
                    allCommonsTextView.setText("确认支付 " + java.math.BigDecimal.valueOf(Math.abs(price * 100 - mCoupon), 2).stripTrailingZeros().toPlainString());
                    mTvMoney.setText("优惠" + mCoupon/100.0 + "乐币");
                }
            }
        }
    }

    /**
     *  支付宝支付
     * */
   @Override
   public void aliPayAct(ResaliPay baseBean) {
       // Passes the order string from the server straight to payV2, which starts the SDK off the
       // main thread.
       payV2(baseBean.alipay);
   }

    /**
     *
     * 平台支付回调
     * */
    @Override
   public void platformPayAct(ResPlatformPay baseBean) {
       // Posting the event lets userEventBus open the follow-up page, and the screen then closes.
       EventBus.getDefault().post(new MessageEventBus(4));
       ToastUtil.toast("支付成功");
       finish();
   }

    @Override
    public void onBalance(ResMyWallet resMyWallet) {
        // The wallet string is parsed with Long.valueOf, which throws NumberFormatException if it
        // is not numeric; the converted value is divided by 100 for display, and only then is the
        // wallet row enabled.
        terraceTextView.setText("余额："+ConvertUtil.longToDouble(Long.valueOf(resMyWallet.wallet)) / 100);
        terraceLayout.setEnabled(true);
    }

    @Override
    public void onError(String tag, String error) {
        super.onError(tag, error);
        // Every presenter error is shown to the user as a toast after the base handling.
        ToastUtil.toast(error);
    }
    /**支付宝 活动*/
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {

                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(PaySelectJoinActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new MessageEventBus(4));

                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(PaySelectJoinActivity.this, "支付失败", Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * 支付宝支付业务
     *
     * @param orderinfo 订单信息
     */
    public void payV2(final String orderinfo) {

        // PayTask.payV2 blocks until the SDK finishes, so it runs on a new thread and hands its
        // result map back through mHandler.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PaySelectJoinActivity.this);
                Map<String, String> result = alipay.payV2(orderinfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 修改支付方式图标
     *
     * @param payType : 支付类型：0-支付宝 1-微信 2-平台
     */
    private int setPay(int payType) {
        // All three icons are reset first and then the chosen one is highlighted, so only one row
        // ever looks selected; an unknown value leaves none highlighted but is still returned.
        iv_jt.setImageResource(R.mipmap.pay_select_nor_xuanzhong);
        paySelect.setImageResource(R.mipmap.pay_select_nor_xuanzhong);
        terraceSelect.setImageResource(R.mipmap.pay_select_nor_xuanzhong);
        switch (payType) {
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
        return payType;
    }

    /**
     * 交易密码未设置时弹框
     *
     */
    private void showDialogAmountPwd() {
        // Confirming opens PayPasswordActivity; both buttons close the dialog, and no payment
        // starts from here.
        CommonDialog commonDialog = new CommonDialog(PaySelectJoinActivity.this, R.style.commonDialog, "", new CommonDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    //设置交易密码 跳转需要重置页面
                    PayPasswordActivity.intentMe(getActivity());
                }
                dialog.dismiss();
            }
        });
        commonDialog.setTitleOnly("为了保障您的资金安全，\n请先设置交易密码再进行支付")
                .setPositiveButton("前往设置")
                .setNegativeButton("暂不支付")
                .show();

    }


    /**
     * Handles the type-4 event on the main thread: it finishes, then for order type 1 opens
     * ShareEventActivity with the order's shareId, and for other types opens EvidenceActivity with
     * applyId after an 800 ms delay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void userEventBus(MessageEventBus eventMessage) {
        if (eventMessage.getType() == 4){
            finish();
            if(payBean.type==1){
                if (shareBean == null) {
                    shareBean = new ShareBean();
                }
                shareBean.shareId = payBean.shareId;
                ShareEventActivity.intentMe(getActivity(),shareBean);
            }else{
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //报名二维码页面
                        EvidenceActivity.intentMe(getActivity(),payBean.applyId);
                    }
                }, 800);
            }
        }
    }
}
