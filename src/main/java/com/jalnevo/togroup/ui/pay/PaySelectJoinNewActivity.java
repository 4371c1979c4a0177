/*
 * Lets the user pay an order with Alipay, the WechatPay path or the platform wallet balance, with
 * an optional coupon. A static intentMe stores types and an ExploreDetailsBean in static fields
 * and passes the PayBean in the extras. init builds both presenters and reads the extras, then
 * initData asks for the coupon list and the wallet balance. Taps pick a method through setPay, and
 * the confirm button sends the request for the current selectPay. Each success path here posts
 * MessageEventBus type 4, and userEventBus handles it by leaving for the share or evidence screen.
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
 * 支付选择
 */

public class PaySelectJoinNewActivity extends BaseActivity implements View.OnClickListener, ICouponsView, IPaySelectView {


    /**
     * Request code for the coupon picker opened from the tv_money tap; onActivityResult only
     * reacts to this code.
     */
    public static final int ExploreJoinID = 100;
    private ToolbarView toolbarView;
    /**
     * This key carries the PayBean into this screen and on into CouponsActivity.
     */
    private static final String BUNDCREATE = "create";
    private static final String SHAREBEAN = "shareBean";
    private static final String BEAN = "bean";
    private static final String JOIN = "join";
    private TextView allCommonsTextView;
    private RelativeLayout payWeixinLayout;
    private ImageView paySelect;
    /**
     * Coupon id sent with every Alipay, WechatPay and platform request; 0 means no coupon.
     */
    private int id = 0;
    /**
     * Coupon discount as returned by the picker, in hundredths of the price unit.
     */
    public int mCoupon = 0;
    /**
     * Stays -1 until a coupon result arrives, then holds a copy of payBean.price.
     */
    private long price = -1;
    private TextView mTvMoney;
    private RadioButton couponBtn;
    private OnTransactionInput onTransactionInput;
    private ImageView iv_jt;
    private RelativeLayout rl_zfb;
    private RelativeLayout terraceLayout;
    private ImageView terraceSelect;
    private TextView terraceTextView;

    private WechatPayForEvent wechatPayForEvent;
    private CouponsPresenter couponspresenter;
    private GlobalValue globalValue;

    //支付
    private static final int SELECT_ZFB = 0;
    private static final int SELECT_WX = 1;
    private static final int SELECT_PT = 2;

    /**
     * Always assigned from setPay's return value, so the highlighted icon and the value that picks
     * the payment branch stay in step.
     */
    private int selectPay = SELECT_ZFB;

    //是否选中true
    private boolean isCheck;

    /**
     * Static, so it is shared by every instance and must be set by intentMe before the screen
     * starts; initData reads it for the coupon query.
     */
    private static int types;

    /**
     * Static and written only by the first intentMe overload; the second overload changes just its
     * whoPay.
     */
    private static ExploreDetailsBean exploreDetailsBeanssss;

    private PaySelectPresenter paySelectPresenter;
    private PayBean payBean;
    private ShareBean shareBean;

    private WechatPay wechatPay;
    private ListForActivityBean beans;

    /**
     * Message code that ties the Alipay result sent from the worker thread to its branch in
     * mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;


    public static void intentMe(Activity activity, PayBean payBean, int types, ExploreDetailsBean exploreDetailsBeanssss) {
        PaySelectJoinNewActivity.types = types;
        Intent intent = new Intent(activity, PaySelectJoinNewActivity.class);
        Bundle argments = new Bundle();
        argments.putSerializable(BUNDCREATE, payBean);
        intent.putExtras(argments);
        PaySelectJoinNewActivity.exploreDetailsBeanssss = exploreDetailsBeanssss;
        activity.startActivity(intent);
    }

    /**
     * Writes whoPay into the static bean left by the other overload, so that overload must have
     * run first; otherwise whoPay is dropped.
     */
    public static void intentMe(Activity activity, PayBean payBean, int types, int isResp) {
        PaySelectJoinNewActivity.types = types;
        Intent intent = new Intent(activity, PaySelectJoinNewActivity.class);
        Bundle argments = new Bundle();
        argments.putSerializable(BUNDCREATE, payBean);
        intent.putExtras(argments);
        if (exploreDetailsBeanssss != null) {
            exploreDetailsBeanssss.whoPay = isResp;
        }
        activity.startActivity(intent);
    }

    /**
     * Type 4 is posted on a successful platform payment and on an Alipay result of 9000. Order
     * type 1 opens the share page with the order's shareId, creating a ShareBean if none came in
     * the extras. Any other type opens the evidence page for applyId after 800 ms.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(MessageEventBus massageEventBus) {
        if (massageEventBus.getType() == 4) {
            finish();
            if (payBean.type == 1) {
                if (shareBean == null) {
                    shareBean = new ShareBean();
                }
                shareBean.shareId = payBean.shareId;
                ShareEventActivity.intentMe(getActivity(), shareBean);
            } else {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EvidenceActivity.intentMe(getActivity(), payBean.applyId);
                    }
                }, 800);
            }
        }
    }

    @Override
    protected void init() {
        super.init();


        // Both presenters are assigned to the inherited presenter field in turn, so it ends up
        // holding the coupons presenter; each one is attached to this view on its own.
        presenter = paySelectPresenter = new PaySelectPresenter();
        paySelectPresenter.attachView(this);

        presenter = couponspresenter = new CouponsPresenter();
        couponspresenter.attachView(this);

        // Both intentMe overloads always put extras, so the bundle is present when the screen is
        // launched through them; SHAREBEAN is put by neither, so shareBean may be null.
        Bundle bundle = getIntent().getExtras();
        payBean = (PayBean) bundle.getSerializable(BUNDCREATE);
        shareBean = (ShareBean) bundle.getSerializable(SHAREBEAN);

        // Starts as an empty bean so the coupon picker gets a non-null value before
        // couponListForActivity delivers the real list.
        beans = new ListForActivityBean();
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
        couponBtn = (RadioButton) findViewById(R.id.iv_coupons);
    }


    @Override
    protected void initToolbar() {
        super.initToolbar();
        // The back arrow acts like the hardware back key: it closes the screen and says the order
        // can still be paid later.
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
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false for every key lets the default handling run as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            ToastUtil.toast("取消支付，您可在订单中继续支付");
        }
        return false;
    }

    @Override
    protected void initData() {
        globalValue = new GlobalValue();
        // The coupon list arrives later through couponListForActivity.
        couponspresenter.getCouponList(types, payBean.orderNo);
        // Alipay is the default method.
        selectPay = setPay(SELECT_ZFB);
        paySelectPresenter.requestWalletBalance();
        // The platform option stays unusable until onBalance receives the wallet and enables it.
        terraceLayout.setEnabled(false);
        allCommonsTextView.setText("确认支付 " + Math.abs(payBean.price));
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The balance is requested again on every resume, so the shown figure is refreshed
        // whenever the screen comes back to the front.
        paySelectPresenter.requestWalletBalance();
    }

    @Override
    public void couponListForActivity(ListForActivityBean bean) {
        // A null result keeps the previous list, so the picker never receives null.
        if (bean != null) {
            beans = bean;
        }
    }

    @Override
    public void couponList(CheckCouponBean bean) {

    }

    @Override
    public void couponListHistory(CheckCouponBean bean) {

    }

    @Override
    protected void initListeners() {
        rl_zfb.setOnClickListener(onClickListener);
        payWeixinLayout.setOnClickListener(onClickListener);
        terraceLayout.setOnClickListener(onClickListener);
        mTvMoney.setOnClickListener(onClickListener);
        // Runs when the password dialog finishes. Order type 1 goes to the publish endpoint and
        // type 2 to the apply endpoint, with the order number, the entered password and the
        // current coupon id. Any other type only shows an error toast.
        onTransactionInput = new OnTransactionInput() {
            @Override
            public void inputFinish(String content) {
                ReqplatformPayAct reqplatformPayAct = new ReqplatformPayAct();
                reqplatformPayAct.orderNo = payBean.orderNo;
                reqplatformPayAct.tradePass = content;
                reqplatformPayAct.couponId = id;
                if (payBean.type == 1) {
                    paySelectPresenter.publishPlatformPay(reqplatformPayAct);
                } else if (payBean.type == 2) {
                    paySelectPresenter.applyPlatformPay(reqplatformPayAct);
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
                ToastUtil.toast("需要跳转 - 修改交易密码");
            }
        };
        allCommonsTextView.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Sends the request for whichever method selectPay holds; the coupon id is the
                // same id field in every branch.
                if (selectPay == SELECT_ZFB) {
                    Log.e("zf", "支付宝");
                    //发起支付宝支付
                    ReqAliPayAct reqAliPayAct = new ReqAliPayAct();
                    reqAliPayAct.orderNo = payBean.orderNo;
                    reqAliPayAct.couponId = id;
                    // Only type 1 uses the publish call here; every other type goes to the apply
                    // call, unlike the platform path, which rejects types other than 1 and 2.
                    if (payBean.type == 1) {
                        paySelectPresenter.aliPayActData(reqAliPayAct);
                    } else {
                        paySelectPresenter.applyALiPay(reqAliPayAct);
                    }
                } else if (selectPay == SELECT_WX) {
                    //发起微信支付
                    if (wechatPayForEvent == null) {
                        wechatPayForEvent = new WechatPayForEvent(getActivity());
                        wechatPay = new WechatPay(getActivity());
                    }
                    wechatPayForEvent.startPay(wechatPay, "" + payBean.orderNo, payBean.type, id);
                } else if (selectPay == SELECT_PT) {
                    Log.e("zf", "平台支付");
                    // hasTradePass 0 means no trade password has been set, so the user is asked to
                    // set one before the password dialog can be used.
                    if (ToGroupApplication.userProfileBean.hasTradePass == 0) {
                        showDialogAmountPwd();
                    } else {
                        TransactionDialog.create(getActivity()).showPassword(onTransactionInput);
                    }
                }
            }
        });


        couponBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches hide the button and restore the full-price labels. Only the
                // unchecked branch clears id and mCoupon, so only there is the coupon dropped from
                // the next payment.
                isCheck = globalValue.isCheck();
                if (isCheck) {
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


    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.payWeixinLayout:
                    selectPay = setPay(SELECT_WX);
                    break;
                case R.id.rl_zfb:
                    selectPay = setPay(SELECT_ZFB);
                    break;
                case R.id.terraceLayout:
                    selectPay = setPay(SELECT_PT);
                    break;
                case R.id.tv_money:
                    // Hands the picker the order and the coupon list loaded so far; the result
                    // comes back under ExploreJoinID.
                    Intent intent = new Intent(PaySelectJoinNewActivity.this, CouponsActivity.class);
                    Bundle args = new Bundle();
                    args.putSerializable(BUNDCREATE, payBean);
                    args.putSerializable(BEAN, beans);
                    intent.putExtras(args);
                    startActivityForResult(intent, ExploreJoinID);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == ExploreJoinID) {
            if (data != null) {
                // id and mCoupon are stored before the amount checks. The coupon id therefore goes
                // with the next payment even when neither branch below updates the labels, for
                // example when amount is 0.
                id = data.getIntExtra("id", 0);
                mCoupon = data.getIntExtra("amount", 0);
                couponBtn.setVisibility(View.VISIBLE);
                price = payBean.price;
                // amount is in hundredths, so price is compared in hundredths too. With price 30
                // and amount 2550 the discount is 25.5 and 4.5 is shown. With amount 3000 or more
                // the total is 0 and platform payment is forced.
                if (price * 100 - mCoupon <= 0) {
                    // A zero total leaves only the wallet as a way to pay, so the platform option
                    // is selected.
                    selectPay = setPay(SELECT_PT);
                    allCommonsTextView.setText("确认支付 " + 0);
                    // Hundredths are shown as units: an amount of 3000 shows a discount of 30.0.
                    mTvMoney.setText("优惠" + (mCoupon / 100.0) + "乐币");
                    couponBtn.setChecked(true);
                } else if (price * 100 - mCoupon > 0 && mCoupon > 0) {
                    couponBtn.setChecked(true);
                    // valueOf with scale 2 turns hundredths into units. With price 30 and amount
                    // 550, 3000 - 550 = 2450 becomes 24.50, and stripTrailingZeros shows 24.5;
                    // 2400 would show 24.
                    allCommonsTextView.setText("确认支付 " + java.math.BigDecimal.valueOf(Math.abs(price * 100 - mCoupon), 2).stripTrailingZeros().toPlainString());
                    mTvMoney.setText("优惠" + (mCoupon / 100.0) + "乐币");
                }
            }
        }
    }


    @Override
    public void aliPayAct(ResaliPay account) {
        // The server-built order string is passed unchanged to the Alipay SDK.
        final String orderInfo = account.alipay;
        payV2(orderInfo);
    }


    /**
     * 平台币支付
     */
    @Override
    public void platformPayAct(ResPlatformPay account) {
        // The event makes userEventBus open the next screen, and this activity also closes itself
        // here.
        EventBus.getDefault().post(new MessageEventBus(4));
        ToastUtil.toast("支付成功");
        finish();
    }

    /**
     * 用户余额查询
     */
    @Override
    public void onBalance(ResMyWallet myWallet) {
        // The wallet value is divided by 100, the same hundredths scale used for coupon amounts.
        terraceTextView.setText("余额：" + ConvertUtil.longToDouble(myWallet.wallet) / 100 + "");
        // Enabled only here, once a balance has actually arrived.
        terraceLayout.setEnabled(true);
    }


    @Override
    public void onError(String errCode, String errContent) {
        super.onError(errCode, errContent);
        ToastUtil.toast(errContent);
    }


    /**
     * 支付宝支付业务示例
     */
    public void payV2(final String orderinfo) {
        // PayTask.payV2 blocks until the Alipay flow returns, so it runs on a new thread and hands
        // its result map to mHandler.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PaySelectJoinNewActivity.this);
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
                        Toast.makeText(PaySelectJoinNewActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new MessageEventBus(4));
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(PaySelectJoinNewActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }


                    break;
                }
            }
        }
    };


    /**
     * 设置支付
     *
     * @param pay
     */
    private int setPay(int pay) {
        // All three icons are reset first, then only the chosen one is highlighted; an unknown
        // value leaves none highlighted but is still returned.
        iv_jt.setImageResource(R.mipmap.pay_select_nor_xuanzhong);
        paySelect.setImageResource(R.mipmap.pay_select_nor_xuanzhong);
        terraceSelect.setImageResource(R.mipmap.pay_select_nor_xuanzhong);

        switch (pay) {
            case SELECT_ZFB:
                iv_jt.setImageResource(R.mipmap.pay_select_sel_xuanzhong);
                break;
            case SELECT_WX:
                paySelect.setImageResource(R.mipmap.pay_select_sel_xuanzhong);
                break;
            case SELECT_PT:
                terraceSelect.setImageResource(R.mipmap.pay_select_sel_xuanzhong);
                break;
            default:
                break;
        }
        return pay;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_pay_select_new;
    }

    private void showDialogAmountPwd() {
        // Confirming opens the trade-password setup screen; either button dismisses the dialog and
        // no payment is sent.
        CommonDialog dialog = new CommonDialog(this, R.style.commonDialog, "", new CommonDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    PayPasswordActivity.intentMe(getActivity());
                }
                dialog.dismiss();
            }
        }).setTitleOnly("为了保障您的资金安全，\n请先设置交易密码再进行支付").setPositiveButton("前往设置").setNegativeButton("暂不支付");
        dialog.show();
    }

}
