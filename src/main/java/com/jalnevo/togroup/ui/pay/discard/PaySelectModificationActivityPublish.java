/*
 * Lets the user pay for a publish or accept order by Alipay, WeChat or wallet balance, optionally
 * lowering the amount with a coupon. The static intentMe overloads put the type and an
 * ExploreDetailsBean in static fields and pass the PayBean and ShareBean as extras. init attaches
 * two presenters, and initData requests the coupon list and the wallet balance, whose answers come
 * back through the ICouponsView and IPaySelectView callbacks. Coupon state is spread over mCoupon,
 * mCouponId, isCheck and globalValue, which the coupon button, onActivityResult and the confirm
 * button all read. A successful wallet or Alipay payment posts a MessageEventBus that userEventBus
 * turns into the share or evidence screen.
 */
package com.jalnevo.togroup.ui.pay.discard;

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
import com.jalnevo.togroup.ui.pay.IPaySelectView;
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
 * Serves as the view for both PaySelectPresenter and CouponsPresenter, and as the click target for
 * the pay-method rows through the onClickListener field.
 */
public class PaySelectModificationActivityPublish extends BaseActivity implements View.OnClickListener, ICouponsView, IPaySelectView {
    private ToolbarView toolbarView;

    private TextView allCommonsTextView;//确认支付
    private RelativeLayout terraceLayout, payWeixinLayout, rl_zfb;//平台支付
    private ImageView paySelect, iv_jt, terraceSelect;
    private TextView terraceTextView;//平台里面的数量
    private RadioButton couponBtn;
    private TextView mTvMoney;
    private int mCouponId;//用于下单之后自动使用

    /**
     * Always assigned through setPay, so the stored constant and the highlighted row icon stay in
     * step.
     */
    private int selectPay = SELECT_ZFB;

    private WechatPay wechatPay;

    private WechatPayForEvent wechatPayForEvent;
    private ReqAliPayAct req;


    private static final int SELECT_ZFB = 0;//选择支付宝
    private static final int SELECT_WX = 1;//选择微信
    private static final int SELECT_PT = 2;//选择平台

    /**
     * Holds the raw coupon amount, both from the coupon-list callback and from a coupon picked in
     * CouponsActivity.
     */
    public int mCoupon = 0;

    //硬币
    private long price = -1;
    /**
     * Snapshot of globalValue.isCheck() taken at the start of each coupon-button tap, before the
     * toggle at the end of that handler.
     */
    private boolean isCheck;
    /**
     * Holds the coupon button's toggled state between taps. onActivityResult also forces it to
     * true when a picked coupon is applied.
     */
    private GlobalValue globalValue;

    private static final String BEAN = "bean";
    private static final String BUNDCREATE = "create";
    private static final String JOIN = "join";
    private static final String SHAREBEAN = "shareBean";
    public static final int ExploreJoinID = 100;
    private OnTransactionInput onTransactionInput;


    private PaySelectPresenter paySelectPresenter;

    private ResMyWallet resMyWallet;
    private PayBean payBean;

    private CouponsPresenter couponspresenter;
    private ShareBean shareBean;
    private ListForActivityBean beans;
    /**
     * Both statics are written by intentMe before startActivity. They are shared by every instance
     * in the process, so the latest launch decides the values that all instances see.
     */
    private static ExploreDetailsBean exploreDetailsBeanssss;
    private static int types;


    /**
     * 弹出支付方式并确认唤起支付
     *
     * @param activity 发起跳转的页面
     * @param payBean  支付类（orderNo支付单号，type支付类型，price支付金额）
     */
    public static void intentMe(Activity activity, PayBean payBean, ShareBean shareBean, int types, ExploreDetailsBean exploreDetailsBean) {
        // types only travels in a static field, because the bundle carries just the PayBean and
        // the ShareBean; initData later passes it to getCouponList.
        PaySelectModificationActivityPublish.types = types;
        Intent intent = new Intent(activity, PaySelectModificationActivityPublish.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDCREATE, payBean);
        bundle.putSerializable(SHAREBEAN, shareBean);
        intent.putExtras(bundle);
        exploreDetailsBeanssss = exploreDetailsBean;
        activity.startActivity(intent);
    }

    public static void intentMe(Activity activity, PayBean payBean, ShareBean shareBean, int types, int pay) {
        PaySelectModificationActivityPublish.types = types;
        Intent intent = new Intent(activity, PaySelectModificationActivityPublish.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDCREATE, payBean);
        bundle.putSerializable(SHAREBEAN, shareBean);
        intent.putExtras(bundle);
        // This overload only writes whoPay onto the static bean kept by the other overload, so
        // that overload must have run earlier in the process; until then whoPay is dropped.
        if (exploreDetailsBeanssss != null) {
            exploreDetailsBeanssss.whoPay = pay;
        }
        activity.startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();
        // The inherited presenter field is assigned twice and ends up holding the coupons
        // presenter. Each presenter still has this activity attached as its view.
        presenter = paySelectPresenter = new PaySelectPresenter();
        paySelectPresenter.attachView(this);

        presenter = couponspresenter = new CouponsPresenter();
        couponspresenter.attachView(this);

        Bundle extras = this.getIntent().getExtras();
        // Reads back the beans that intentMe stored under BUNDCREATE and SHAREBEAN; the PayBean
        // supplies the order number, type, price, shareId and applyId used later.
        payBean = (PayBean) extras.getSerializable(BUNDCREATE);
        shareBean = (ShareBean) extras.getSerializable(SHAREBEAN);

        // Starts empty so that CouponsActivity gets a bean even if couponListForActivity has not
        // answered yet.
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
        terraceTextView = findViewById(R.id.terraceTextView);
        mTvMoney = findViewById(R.id.tv_money);
        couponBtn = findViewById(R.id.iv_coupons);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarView.setTitle("支付费用");
        toolbarView.setLeftBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaySelectModificationActivityPublish.this.finish();
                ToastUtil.toast("取消支付，您可在订单中继续支付");
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes with the same cancel toast as the toolbar arrow. The method returns false
        // for every key, including back, so the event is reported as not handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            ToastUtil.toast("取消支付，您可在订单中继续支付");
        }
        return false;
    }

    @Override
    protected void initData() {
        globalValue = new GlobalValue();
        // The answer arrives in couponListForActivity, which fills mCoupon and beans.
        couponspresenter.getCouponList(types, payBean.orderNo);
        selectPay = setPay(SELECT_ZFB);
        paySelectPresenter.requestWalletBalance();
        // The wallet row stays disabled until onBalance reports a balance and enables it.
        terraceLayout.setEnabled(false);
        allCommonsTextView.setText("确认支付 " + Math.abs(payBean.price));
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The balance is asked for again on every resume, so returning from PayPasswordActivity or
        // CouponsActivity refreshes the wallet text.
        paySelectPresenter.requestWalletBalance();
    }

    @Override
    protected void initListeners() {
        rl_zfb.setOnClickListener(onClickListener);
        payWeixinLayout.setOnClickListener(onClickListener);
        terraceLayout.setOnClickListener(onClickListener);
        mTvMoney.setOnClickListener(onClickListener);

        // TransactionDialog calls this with the entered trade password. Only types 1 and 2 are
        // sent to the server; any other type only shows a toast.
        onTransactionInput = new OnTransactionInput() {
            @Override
            public void inputFinish(String s) {
                ReqplatformPayAct reqplatformPayAct = new ReqplatformPayAct();
                reqplatformPayAct.orderNo = payBean.orderNo;
                reqplatformPayAct.tradePass = s;
                // mCouponId is 0 when no coupon is applied, so the request carries 0 in that case.
                reqplatformPayAct.couponId = mCouponId;
                if (payBean.type == 1) {// 1 发布，2 应邀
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
                // Dispatches on the method picked through setPay. Alipay sends the request to a
                // presenter, and the reply comes back in aliPayAct, which starts the Alipay SDK.
                if (selectPay == SELECT_ZFB) {//支付宝
                    Log.e("zf", "支付宝");
                    req = new ReqAliPayAct();
                    req.orderNo = payBean.orderNo;
                    req.couponId = mCouponId;
                    // Unlike the wallet branch, every type other than 1 goes to applyALiPay here
                    // instead of being rejected.
                    if (payBean.type == 1) {// 1 发布，其余为应邀
                        paySelectPresenter.aliPayActData(req);
                    } else {
                        paySelectPresenter.applyALiPay(req);
                    }
                } else if (selectPay == SELECT_WX) {//微信
                    // The two WeChat helpers are built on the first WeChat tap and reused after
                    // that.
                    if (wechatPayForEvent == null) {
                        wechatPayForEvent = new WechatPayForEvent(getActivity());
                        wechatPay = new WechatPay(getActivity());
                    }
                    // A non-zero mCouponId selects the overload that carries the coupon; otherwise
                    // startPays is used without one.
                    if (mCouponId != 0) {
                        //使用优惠券
                        wechatPayForEvent.startPay(wechatPay, "" + payBean.orderNo, payBean.type, mCouponId);
                    } else {
                        wechatPayForEvent.startPays(wechatPay, "" + payBean.orderNo, payBean.type);
                    }

                } else if (selectPay == SELECT_PT) {//平台

                    Log.e("zf", "平台支付");
                    // Without a trade password the user is offered PayPasswordActivity. With one,
                    // the password dialog reports back through onTransactionInput.
                    if (ToGroupApplication.userProfileBean.hasTradePass == 0) {//0还没有设置
                        showDialogAmountPwd();
                    } else {//输入交易密码
                        TransactionDialog.create(getActivity()).showPassword(onTransactionInput);
                    }

                }

            }
        });


        couponBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the stored toggle, acts on it, then flips it at the end. Every tap
                // therefore alternates between the unchecking branch and the applying branch.
                isCheck = globalValue.isCheck();
                if (isCheck) {
                    if (v == couponBtn) {
                        couponBtn.setChecked(false);
                    }
                    // Unchecking drops the discount. It restores Alipay, re-enables both
                    // third-party rows and shows the full price again. mCouponId is cleared.
                    mCouponId = 0;
                    selectPay = setPay(SELECT_ZFB);
                    payWeixinLayout.setEnabled(true);
                    rl_zfb.setEnabled(true);
                    mTvMoney.setText("查看优惠券");
                    allCommonsTextView.setText("确认支付 " + Math.abs(payBean.price));
                } else {
                    if (v == couponBtn) {
                        couponBtn.setChecked(true);
                    }

                    // With mCoupon at 0, a tap that turns the button on changes no price or method
                    // and only flips the stored toggle.
                    if (mCoupon != 0) {
                        //先选择优惠券，后选择金额
                        if (exploreDetailsBeanssss != null && exploreDetailsBeanssss.whoPay == 2) {
                            mTvMoney.setText("无须使用优惠券");
                            allCommonsTextView.setText("确认支付 " + Math.abs(payBean.price));
                        }else {


                            // Integer division truncates the raw amount: mCoupon 1550 gives a 15
                            // discount, so a price of 20 shows 5, and a price of 10 shows 0.
                            price = payBean.price;
                            if (price - mCoupon / 100 <= 0) {

                                // A discount that covers the whole price disables both third-party
                                // rows and forces the wallet method. Android delivers no clicks to
                                // disabled views, so the selection stays on the wallet.
                                payWeixinLayout.setEnabled(false);
                                rl_zfb.setEnabled(false);
                                selectPay = setPay(SELECT_PT);
                                allCommonsTextView.setText("确认支付 0");
                                mTvMoney.setText("优惠" + (mCoupon / 100) + "乐币");
                            } else if (price - mCoupon / 100 > 0 && mCoupon / 100 > 0) {
                                allCommonsTextView.setText("确认支付 " + Math.abs(price - mCoupon / 100));
                                mTvMoney.setText("优惠" + (mCoupon / 100) + "乐币");
                            } else {
                                ToastUtil.toast("请先选择优惠券");
                            }
                        }
                    }
                }
                // The flip happens on every path, including the toast and whoPay 2 paths.
                globalValue.setCheck(!isCheck);
            }
        });

    }


    /**
     * Shared by the three pay-method rows and the coupon text. A row click only changes selectPay
     * and the icons, and the price text is left unchanged.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rl_zfb://支付宝
                    selectPay = setPay(SELECT_ZFB);
                    break;
                case R.id.payWeixinLayout:
                    selectPay = setPay(SELECT_WX);
                    break;
                case R.id.terraceLayout:
                    selectPay = setPay(SELECT_PT);
                    break;
                case R.id.tv_money:
                    //使用优惠券
                    if (mCoupon == 0) {
                        couponBtn.setChecked(false);
                        ToastUtil.toast("无优惠券使用");
                    } else {
                        //先选择优惠券，后选择金额
                        if (exploreDetailsBeanssss != null && exploreDetailsBeanssss.whoPay == 2) {
                            ToastUtil.toast("对方请客");
                        } else {

                            // Sends the order and the latest coupon list. The pick returns through
                            // onActivityResult under ExploreJoinID with "id" and "amount" extras.
                            Intent intent = new Intent(PaySelectModificationActivityPublish.this, CouponsActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable(BUNDCREATE, payBean);
                            bundle.putSerializable(BEAN, beans);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, ExploreJoinID);
                        }

                    }

                    break;
            }
        }
    };

    @Override
    public void couponList(CheckCouponBean couponBean) {

    }

    @Override
    public void couponListHistory(CheckCouponBean couponBean) {

    }

    @Override
    public void couponListForActivity(ListForActivityBean listForActivityBean) {
        // Kept so the next launch of CouponsActivity gets the latest list.
        beans = listForActivityBean;
        for (ListForActivityBean.ListBean s : listForActivityBean.getList()) {

            // Only the last list entry's amount survives the loop, stored as the raw amount. An
            // empty list leaves mCoupon as it was, so the tv_money branch still sees 0 and reports
            // no coupon.
            mCoupon = s.getAmount();
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result with a data Intent for this request code is handled, and both extras default
        // to 0 when absent.
        if (requestCode == ExploreJoinID && data != null) {

            // isCheck holds the state read at the last coupon-button tap, before the toggle, or
            // false if it was never tapped or a coupon was applied since. A picked coupon is
            // applied to the price at once, whether the button was on or off, and the button is
            // marked checked.
            if (!isCheck || !globalValue.isCheck()) {
                mCouponId = data.getIntExtra("id", 0);
                mCoupon = data.getIntExtra("amount", 0);
                // Same arithmetic as the coupon-button path: price 30 with amount 1000 gives a 10
                // discount and shows 20.
                price = payBean.price;
                if (price - mCoupon / 100 <= 0) {
                    payWeixinLayout.setEnabled(false);
                    rl_zfb.setEnabled(false);
                    selectPay = setPay(SELECT_PT);
                    allCommonsTextView.setText("确认支付 0");
                    mTvMoney.setText("优惠" + (mCoupon / 100) + "乐币");
                    couponBtn.setChecked(true);
                    // Marking the toggle on and clearing isCheck means the next coupon-button tap
                    // takes the unchecking branch and removes the discount.
                    globalValue.setCheck(true);
                    isCheck = false;
                } else if (price - mCoupon / 100 > 0 && mCoupon / 100 > 0) {
                    couponBtn.setChecked(true);
                    globalValue.setCheck(true);
                    isCheck = false;
                    allCommonsTextView.setText("确认支付 " + Math.abs(price - mCoupon / 100));
                    mTvMoney.setText("优惠" + (mCoupon / 100) + "乐币");
                } else {
                    ToastUtil.toast("请先选择优惠券");
                }
            } else {
                // This path only records the new id and amount and updates the label. The price
                // text and the pay method keep their current values.
                mCouponId = data.getIntExtra("id", 0);
                mCoupon = data.getIntExtra("amount", 0);
                mTvMoney.setText("优惠" + (mCoupon / 100) + "乐币");
            }

        }
    }

    /**
     * The presenter's reply carries the signed order string that the Alipay SDK needs.
     */
    @Override
    public void aliPayAct(ResaliPay resaliPay) {
        //唤起支付宝
        payV2(resaliPay.alipay);

    }

    /**
     * Posts the same event type that userEventBus handles, then toasts and finishes this screen.
     */
    @Override
    public void platformPayAct(ResPlatformPay resPlatformPay) {
        //发布或应邀成功
        EventBus.getDefault().post(new MessageEventBus(4));
        ToastUtil.toast("支付成功");
        finish();
    }

    @Override
    public void onError(String type, String msg) {
        // The base class handles the error first, then the server message is shown as a toast.
        super.onError(type, msg);
        ToastUtil.toast(msg);
    }


    private static final int SDK_PAY_FLAG = 1;
    /**
     * Created during construction on the main thread, so the Alipay result is handled on the main
     * thread after payV2's worker thread posts it.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == SDK_PAY_FLAG) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                /**
                 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                 */
                String resultStatus = payResult.getResultStatus();

                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                    Toast.makeText(PaySelectModificationActivityPublish.this, "支付成功", Toast.LENGTH_SHORT).show();
                    // Success posts the event that userEventBus handles. Failure only toasts and
                    // leaves the screen open, so the user can retry.
                    EventBus.getDefault().post(new MessageEventBus(4));

                } else {
                    // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                    Toast.makeText(PaySelectModificationActivityPublish.this, "支付失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };


    /**
     * PayTask.payV2 blocks until the SDK returns, so each call starts a new thread and hands the
     * result map to mHandler under SDK_PAY_FLAG.
     */
    public void payV2(String orderinfo) {

        final String orderInfo = orderinfo;
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PaySelectModificationActivityPublish.this);
                boolean isPayUsePlatform = true;
                Map<String, String> result = alipay.payV2(orderInfo, isPayUsePlatform);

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

    /**
     * 设置支付方式
     *
     * @param payType 支付方式
     * @return 选中的支付方式
     */
    private int setPay(int payType) {
        iv_jt.setImageResource(R.mipmap.pay_select_nor_xuanzhong);
        paySelect.setImageResource(R.mipmap.pay_select_nor_xuanzhong);
        terraceSelect.setImageResource(R.mipmap.pay_select_nor_xuanzhong);

        switch (payType) {
            case SELECT_WX:
                paySelect.setImageResource(R.mipmap.pay_select_sel_xuanzhong);
                break;
            case SELECT_PT:
                terraceSelect.setImageResource(R.mipmap.pay_select_sel_xuanzhong);
                break;
            case SELECT_ZFB:
                iv_jt.setImageResource(R.mipmap.pay_select_sel_xuanzhong);
                break;

        }
        return payType;
    }

    /**
     * Confirm opens PayPasswordActivity; either button dismisses the dialog. After the user
     * returns, onResume requests the balance again.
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
        }).setTitleOnly("为了保障您的资金安全，\n请先设置交易密码再进行支付").setPositiveButton("前往设置").setNegativeButton("暂不支付").show();

    }

    /**
     * On event type 4 the screen closes. Type 1 orders open the share screen with the order's
     * shareId copied in. Other orders open EvidenceActivity with applyId after an 800 ms delay on
     * a Handler created here.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(MessageEventBus evenBus) {
        if (evenBus.getType() == 4) {
            finish();
            if (payBean.type == 1) {// 1 发布 ，2应邀
                shareBean.shareId = payBean.shareId;
                ShareEventActivity.intentMe(getActivity(), shareBean);
            } else {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EvidenceActivity.intentMe(PaySelectModificationActivityPublish.this.getActivity(), payBean.applyId);
                    }
                }, 800);
            }
        }
    }

    @Override
    public void onBalance(ResMyWallet resMyWallet) {
        // Shows ConvertUtil.longToDouble of the wallet value divided by 100.0, and enables the
        // wallet row that initData disabled.
        terraceTextView.setText("余额：" + (ConvertUtil.longToDouble(resMyWallet.wallet)) / 100.0);
        terraceLayout.setEnabled(true);
    }


    @Override
    public int getLayoutResID() {
        return R.layout.activity_pay_select;
    }
}
