/*
 * Runs the payment step for a publish or join order, letting the user pay by Alipay, WeChat or
 * wallet balance (platform pay) and optionally apply a coupon. A static intentMe stores the
 * order's PayBean in the intent and the request type in a static field; init and initData then
 * attach both presenters, load coupons and request the wallet balance. Row taps go through setPay
 * to record the chosen method, and the confirm button dispatches to the matching presenter or SDK
 * call. Alipay and platform-pay success both post a type 4 MessageEventBus, which userEventBus
 * handles by closing this screen and opening a share or evidence screen.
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

public class PaySelectJoinApplyActivity extends BaseActivity implements View.OnClickListener, ICouponsView, IPaySelectView {

    /**
     * Request code for the coupon picker; onActivityResult only applies a coupon for this code.
     */
    public static final int ExploreJoinID = 100;
    private RelativeLayout payWeixinLayout, rl_zfb;
    private RelativeLayout terraceLayout;
    private ImageView paySelect, terraceSelect, iv_jt;
    private ToolbarView toolbarView;
    private TextView allCommonsTextView, terraceTextView;
    /**
     * Static, so this bean and types outlive any instance and are shared by every launch; the
     * latest intentMe call decides their values.
     */
    private static ExploreDetailsBean exploreDetailsBeanssss;
    private static int types;

    private PayBean payBean;

    private PaySelectPresenter paySelectPresenter;
    private OnTransactionInput onTransactionInput;

    private TextView mTvMoney;
    public int mCoupon = 0;//优惠券可以帮用户抵消多少费用
    private CouponsPresenter couponspresenter;
    private ListForActivityBean beans; // 优惠券集合
    private RadioButton couponBtn;
    private boolean isCheck;
    private GlobalValue globalValue;
    /**
     * Selected coupon id, 0 meaning none; sent as couponId in the Alipay, WeChat and platform pay
     * requests.
     */
    private int id = 0;
    /**
     * Stays -1 until a coupon result arrives, then holds payBean.price for the discount
     * arithmetic.
     */
    private long price = -1;
    private ShareBean shareBean;

    private static final String SHAREBEAN = "shareBean";
    private static final String BEAN = "bean";
    private static final String JOIN = "join";
    private static final String BUNDCREATE = "create";

    /**
     * The type goes into a static field rather than the intent, so it is not restored from the
     * intent if the process is recreated.
     */
    public static void intentMe(Activity activity, PayBean joinBean, int type, ExploreDetailsBean bean) {
        types = type;
        Intent intent = new Intent(activity, PaySelectJoinApplyActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDCREATE, joinBean);
        intent.putExtras(bundle);
        exploreDetailsBeanssss = bean;
        activity.startActivity(intent);
    }

    public static void intentMe(Activity activity, PayBean payBean, int types, int value) {
        PaySelectJoinApplyActivity.types = types;
        Intent intent = new Intent(activity, PaySelectJoinApplyActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDCREATE, payBean);
        intent.putExtras(bundle);
        // Writes into the bean stored by the other overload, so that overload must have run first
        // in this process; otherwise whoPay is dropped.
        if (exploreDetailsBeanssss != null) {
            exploreDetailsBeanssss.whoPay = value;
        }
        activity.startActivity(intent);
    }

    /**
     * The three method rows store setPay's return value in selectPay, so the highlighted icon and
     * the method used on confirm stay in step. The money text opens the coupon picker with the
     * current coupon list.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.payWeixinLayout:
                    selectPay = setPay(SELECT_WX);
                    break;
                case R.id.terraceLayout:
                    selectPay = setPay(SELECT_PT);
                    break;
                case R.id.rl_zfb:
                    selectPay = setPay(SELECT_ZFB);
                    break;
                case R.id.tv_money:
                    Intent intent = new Intent(PaySelectJoinApplyActivity.this, CouponsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(BUNDCREATE, payBean);
                    bundle.putSerializable(BEAN, beans);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, ExploreJoinID);
            }
        }
    };

    /**
     * SDK_PAY_FLAG shares the value 1 with SELECT_WX, but it is only used as a Handler message
     * code, so the two never meet.
     */
    private static final int SELECT_WX = 1;
    private static final int SELECT_ZFB = 0;

    private static final int SELECT_PT = 2;
    private static final int SDK_PAY_FLAG = 1;

    private int selectPay = SELECT_ZFB;

    /**
     * pay
     */
    private WechatPay wechatPay;
    private WechatPayForEvent wechatPayForEvent;

    @Override
    protected void init() {
        super.init();
        paySelectPresenter = new PaySelectPresenter();
        presenter = paySelectPresenter;
        paySelectPresenter.attachView(this);
        couponspresenter = new CouponsPresenter();
        presenter = couponspresenter;
        couponspresenter.attachView(this);
        Bundle extras = getIntent().getExtras();
        payBean = (PayBean) extras.getSerializable(BUNDCREATE);
        // Neither intentMe overload puts a ShareBean, so this is null for those launches;
        // userEventBus creates one when needed.
        shareBean = (ShareBean) extras.getSerializable(SHAREBEAN);
        // Starts as an empty list so the coupon picker gets a non-null bean even before
        // couponListForActivity delivers data.
        beans = new ListForActivityBean();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_pay_select;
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
        terraceTextView = (TextView) findViewById(R.id.terraceTextView);
        mTvMoney = (TextView) findViewById(R.id.tv_money);
        couponBtn = findViewById(R.id.iv_coupons);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarView.setTitle("支付费用");
        toolbarView.setLeftBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                ToastUtil.toast("取消支付，您可在订单中继续支付");
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false for every key, including back after finish has already been called.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            ToastUtil.toast("取消支付，您可在订单中继续支付");
        }
        return false;
    }

    @Override
    protected void initData() {
        globalValue = new GlobalValue();
        // Uses the static types; if no intentMe call ran in this process it is still 0.
        couponspresenter.getCouponList(types, payBean.orderNo);
        // Alipay is the default choice, matching the initial selectPay of SELECT_ZFB.
        selectPay = setPay(SELECT_ZFB);
        paySelectPresenter.requestWalletBalance();
        // Platform pay stays unselectable until onBalance succeeds and re-enables this row.
        terraceLayout.setEnabled(false);
        // Shows the full price before any coupon; onActivityResult replaces this text once a
        // coupon is chosen.
        allCommonsTextView.setText("确认支付 " + Math.abs(payBean.price));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the balance request every time the screen returns to the foreground, such as
        // after setting a trade password or leaving the coupon picker.
        paySelectPresenter.requestWalletBalance();
    }

    @Override
    protected void initListeners() {
        rl_zfb.setOnClickListener(onClickListener);
        payWeixinLayout.setOnClickListener(onClickListener);
        terraceLayout.setOnClickListener(onClickListener);
        mTvMoney.setOnClickListener(onClickListener);
        // Called back by TransactionDialog after the password is entered. The order number,
        // password and coupon id (0 if none) go to the publish call for type 1 or the apply call
        // for type 2; any other type only shows a toast. Success comes back through
        // platformPayAct.
        onTransactionInput = new OnTransactionInput() {
            @Override
            public void inputFinish(String password) {
                ReqplatformPayAct reqplatformPayAct = new ReqplatformPayAct();
                reqplatformPayAct.orderNo = payBean.orderNo;
                reqplatformPayAct.tradePass = password;
                reqplatformPayAct.couponId = id;
                if (payBean.type == 1) {
                    paySelectPresenter.publishPlatformPay(reqplatformPayAct);   //发布参团支付
                } else if (payBean.type == 2) {
                    paySelectPresenter.applyPlatformPay(reqplatformPayAct);   //报名参团支付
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
                MobileRegisterActivity.intentMe(PaySelectJoinApplyActivity.this, "verifyForgetTransaction");
            }
        };
        allCommonsTextView.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // For Alipay, type 1 uses the publish call and every other type the apply call,
                // unlike platform pay, which rejects types other than 1 and 2.
                if (selectPay == SELECT_ZFB) {
                    Log.e("zf", "支付宝");
                    ReqAliPayAct reqAliPayAct = new ReqAliPayAct();
                    reqAliPayAct.orderNo = payBean.orderNo;
                    reqAliPayAct.couponId = id;
                    if (payBean.type == 1) {
                        paySelectPresenter.aliPayActData(reqAliPayAct);
                    } else {
                        paySelectPresenter.applyALiPay(reqAliPayAct);
                    }
                } else if (selectPay == SELECT_WX) {
                    // Both WeChat objects are created on the first tap and reused on later taps.
                    if (wechatPayForEvent == null) {
                        wechatPayForEvent = new WechatPayForEvent(getActivity());
                        wechatPay = new WechatPay(getActivity());
                    }
                    wechatPayForEvent.startPay(wechatPay, payBean.orderNo + "", payBean.type, id);
                } else if (selectPay == SELECT_PT) {
                    Log.e("zf", "平台支付");
                    // Users without a trade password get a dialog leading to the password setup
                    // screen instead of the password input.
                    if (ToGroupApplication.userProfileBean.hasTradePass == 0) {
                        showDialogAmountPwd();
                    } else {
                        TransactionDialog.create(getActivity())
                                .showPassword(onTransactionInput);
                    }
                }
            }
        });
        couponBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // globalValue is a new GlobalValue made in initData. Both branches hide the button
                // and show the full price, but only the else branch clears id and mCoupon; when
                // isCheck is true they keep their values. Neither branch restores a method that a
                // full-cover coupon switched to platform pay.
                isCheck = globalValue.isCheck();
                if (isCheck == true) {
                    couponBtn.setVisibility(View.GONE);
                    mTvMoney.setText("点击选择可用优惠券");
                    allCommonsTextView.setText("确认支付 " + Math.abs(payBean.price));
                } else {
                    id = 0;
                    mCoupon = 0;
                    couponBtn.setVisibility(View.GONE);
                    mTvMoney.setText("点击选择可用优惠券");
                    allCommonsTextView.setText("确认支付 " + Math.abs(payBean.price));
                }
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(PaySelectJoinApplyActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        MessageEventBus messageEventBus = new MessageEventBus(4);
                        EventBus.getDefault().post(messageEventBus);
                    } else {
                        Toast.makeText(PaySelectJoinApplyActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null Intent (for example when the picker closes without setting a result) leaves the
        // current coupon unchanged. Missing extras default to 0.
        if (requestCode == ExploreJoinID && data != null) {
            id = data.getIntExtra("id", 0);
            mCoupon = data.getIntExtra("amount", 0);
            couponBtn.setVisibility(View.VISIBLE);
            price = payBean.price;

            // The coupon amount is in hundredths, so price is compared in hundredths too. With
            // price 50 and amount 3000 the total becomes 20, and with amount 550 it becomes 44.5.
            // With amount 6000 it becomes 0 and platform pay is forced. An amount of 0 matches
            // neither branch: the coupon button shows unchecked and the total is unchanged.
            if (price * 100 - mCoupon <= 0) {
                selectPay = setPay(SELECT_PT);
                allCommonsTextView.setText("确认支付 " + 0);
                // The amount in hundredths is shown in whole units, e.g. 550 becomes 5.5.
                mTvMoney.setText("优惠" + mCoupon / 100.0 + "乐币");
                couponBtn.setChecked(true);
            } else if (price * 100 - mCoupon > 0 && mCoupon > 0) {
                couponBtn.setChecked(true);
                // BigDecimal.valueOf(unscaled, 2) reads the hundredths value with two decimals,
                // and stripTrailingZeros removes trailing zeros, so 2000 hundredths prints as 20
                // rather than 20.00.
                allCommonsTextView.setText("确认支付 " + java.math.BigDecimal.valueOf(Math.abs(price * 100 - mCoupon), 2).stripTrailingZeros().toPlainString());
                mTvMoney.setText("优惠" + mCoupon / 100.0 + "乐币");
            }
        }
    }

    /**
     * 支付宝
     */
    @Override
    public void aliPayAct(ResaliPay pay) {
        // The server returns the order string for the Alipay SDK, and payV2 hands it to the SDK on
        // a worker thread.
        payV2(pay.alipay);
    }

    @Override
    public void platformPayAct(ResPlatformPay resPlatformPay) {
        // Type 4 is the same success event the Alipay handler posts; userEventBus picks it up to
        // open the next screen.
        MessageEventBus messageEventBus = new MessageEventBus(4);
        EventBus.getDefault().post(messageEventBus);
        ToastUtil.toast("支付成功");
        finish();
    }

    //查询钱包余额成功
    @Override
    public void onBalance(ResMyWallet wallet) {
        // The balance is in hundredths and divided by 100 for display, e.g. 12345 shows as 123.45.
        // Only a successful reply enables the platform row.
        terraceTextView.setText("余额：" + ConvertUtil.longToDouble(wallet.wallet) / 100d);
        terraceLayout.setEnabled(true);
    }

    @Override
    public void onError(String errorCode, String errorMessage) {
        super.onError(errorCode, errorMessage);
        ToastUtil.toast(errorMessage);
    }

    /**
     * 支付宝支付业务
     *
     */
    public void payV2(final String orderinfo) {
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result
        // map reaches the main thread as an SDK_PAY_FLAG message for mHandler.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PaySelectJoinApplyActivity.this);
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
     * All three icons are first reset to unselected so exactly one is marked. An unknown type
     * leaves all three unselected but is still returned and stored.
     */
    private int setPay(int type) {
        iv_jt.setImageResource(R.mipmap.pay_select_nor_xuanzhong);
        paySelect.setImageResource(R.mipmap.pay_select_nor_xuanzhong);
        terraceSelect.setImageResource(R.mipmap.pay_select_nor_xuanzhong);
        switch (type) {
            case SELECT_WX:
                paySelect.setImageResource(R.mipmap.pay_select_sel_xuanzhong);
                break;
            case SELECT_ZFB:
                iv_jt.setImageResource(R.mipmap.pay_select_sel_xuanzhong);
                break;
            case SELECT_PT:
                terraceSelect.setImageResource(R.mipmap.pay_select_sel_xuanzhong);
                break;
        }
        return type;
    }

    /**
     * 当交易密码不存在的时候弹出，引导设置交易密码
     */
    private void showDialogAmountPwd() {
        // The positive button opens the trade password setup; the dialog is dismissed whichever
        // button is pressed.
        new CommonDialog(PaySelectJoinApplyActivity.this, R.style.commonDialog,"",
                new CommonDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog,boolean confirm) {
                        if(confirm){
                            PayPasswordActivity.intentMe(getActivity());
                        }
                        dialog.dismiss();
                    }
                }).setTitleOnly("为了保障您的资金安全，\n请先设置交易密码再进行支付")
                .setPositiveButton("前往设置")
                .setNegativeButton("暂不支付").show();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(MessageEventBus messageEventBus) {
        // Every type 4 event posted anywhere on the default bus while this screen is registered
        // closes it. Publish orders (type 1) go to the share screen with the order's shareId;
        // other types open the evidence screen for applyId after 800 ms.
        if (messageEventBus.getType() == 4) {
            finish();
            if (payBean.type == 1) {   //发布支付
                if (shareBean == null) {
                    shareBean = new ShareBean();
                }
                shareBean.shareId = payBean.shareId;   //分享详情内容
                ShareEventActivity.intentMe(getActivity(), shareBean);
            } else {
                // This handler is created on the main thread because the subscriber runs in
                // ThreadMode.MAIN, so the delayed start also runs there.
                new Handler().postDelayed(new Runnable() {    //报名支付
                    @Override
                    public void run() {
                        EvidenceActivity.intentMe(getActivity(), payBean.applyId);
                    }
                }, 800);
            }
        }
    }

    //优惠劵数据
    @Override
    public void couponList(CheckCouponBean couponBean) {

    }

    //优惠劵数据
    @Override
    public void couponListHistory(CheckCouponBean couponBean) {

    }

    //优惠券集合数据
    @Override
    public void couponListForActivity(ListForActivityBean couponBean) {
        // A null result keeps the previous list, initially the empty one from init, so the coupon
        // picker always receives a bean.
        if (couponBean != null) {
            beans = couponBean;
        }
    }
}
