/*
 * Shows a payment screen for one order passed in as a PayBean, lets the user pick Alipay, WeChat
 * or in-app wallet (platform) payment plus an optional coupon, then starts the chosen payment. The
 * static intentMe overloads store the order type and a details bean in static fields before
 * launch; init reads the PayBean and ShareBean back from the intent extras, initData loads coupons
 * and the wallet balance, and the confirm button dispatches on selectPay. Coupon choice returns
 * through onActivityResult, Alipay results come back from a worker thread through mHandler, and a
 * successful payment posts a type 4 MessageEventBus that userEventBus handles by closing the
 * screen and opening the next screen.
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
 * Acts as the view for both a PaySelectPresenter (wallet balance and payment calls) and a
 * CouponsPresenter (coupon list), and subscribes to MessageEventBus events through userEventBus.
 */
public class PaySelectModificationsssssssActivityPublish extends BaseActivity implements View.OnClickListener, ICouponsView, IPaySelectView {

    private static final String SHAREBEAN = "shareBean";
    private static final String BEAN = "bean";
    /**
     * Static, so it is shared by every instance and survives between launches; it is set only by
     * the first intentMe overload and is read and written by the second.
     */
    private static ExploreDetailsBean exploreDetailsBeanssss;
    private RelativeLayout payWeixinLayout, terraceLayout;
    private ImageView paySelect;
    private TextView allCommonsTextView;
    private RadioButton couponBtn;
    /**
     * Payment method codes; setPay lights the matching icon and returns the code, which is kept in
     * selectPay.
     */
    private static final int SELECT_ZFB = 0, SELECT_WX = 1, SELECT_PT = 2;
    private PayBean payBean;
    private ShareBean shareBean;
    private static final String BUNDCREATE = "create", JOIN = "join";
    /**
     * Static order type set by intentMe before the activity starts, and later passed to
     * getCouponList in initData.
     */
    private static int types;
    /**
     * Alipay is the default until the user taps another row or a coupon covers the full price.
     */
    private int selectPay = SELECT_ZFB;
    private PaySelectPresenter paySelectPresenter;
    private ResMyWallet resMyWallet;
    private TextView terraceTextView;
    private OnTransactionInput onTransactionInput;
    private ToolbarView toolbarView;
    private ReqAliPayAct req;
    private WechatPayForEvent wechatPayForEvent;
    private WechatPay wechatPay;
    //优惠券
    private CouponsPresenter couponspresenter;
    public static final int ExploreJoinID = 100;
    /**
     * Chosen coupon amount in hundredths of a coin, as sent back by CouponsActivity; 0 means no
     * coupon.
     */
    public int mCoupon = 0;
    private GlobalValue globalValue;
    private RelativeLayout rl_zfb;
    private ImageView iv_jt;
    /**
     * Chosen coupon id; 0 means no coupon and is sent as is in every payment request.
     */
    private int mCouponId;
    private boolean isCheck;
    /**
     * Stays -1 until a coupon result arrives, when it is copied from payBean.price.
     */
    private long price = -1;
    private TextView mTvMoney;
    private ListForActivityBean beans;

    /**
     * Stores the type and the details bean in static fields, then puts the PayBean under the
     * "create" key and the ShareBean under "shareBean" for init to read back.
     */
    public static void intentMe(Activity mActivity, PayBean bean, ShareBean shareBean, int type,ExploreDetailsBean exploreDetailsBeans) {
        types = type;
        Intent intent = new Intent(mActivity, PaySelectModificationsssssssActivityPublish.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDCREATE, bean);
        bundle.putSerializable(SHAREBEAN, shareBean);
        intent.putExtras(bundle);
        exploreDetailsBeanssss=exploreDetailsBeans;
        mActivity.startActivity(intent);
    }
    /**
     * Same launch as the other overload, except that the last argument is applied as whoPay to a
     * previously stored details bean instead of storing a new one.
     */
    public static void intentMe(Activity mActivity, PayBean bean, ShareBean shareBean, int type,int whoPay) {
        types = type;
        Intent intent = new Intent(mActivity, PaySelectModificationsssssssActivityPublish.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDCREATE, bean);
        bundle.putSerializable(SHAREBEAN, shareBean);
        intent.putExtras(bundle);
        // This overload only writes whoPay onto the bean stored by the other overload and stores
        // no bean of its own; if that bean is not set, whoPay is dropped.
        if (exploreDetailsBeanssss != null) {
            exploreDetailsBeanssss.whoPay=whoPay;
        }
        mActivity.startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();
        // Each presenter is attached to this view before initData calls it, so its results can
        // reach the callbacks below.
        presenter = paySelectPresenter = new PaySelectPresenter();
        paySelectPresenter.attachView(this);
        //优惠券
        presenter = couponspresenter = new CouponsPresenter();
        couponspresenter.attachView(this);
        Bundle bundle = getIntent().getExtras();
        // The PayBean must be present under "create"; initData and every payment path dereference
        // payBean without a null check.
        payBean = (PayBean) bundle.getSerializable(BUNDCREATE);
        shareBean = (ShareBean) bundle.getSerializable(SHAREBEAN);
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
                finish();
                ToastUtil.toast("取消支付，您可在订单中继续支付");
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen with the same toast as the toolbar arrow.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            finish();
            ToastUtil.toast("取消支付，您可在订单中继续支付");
        }
        // Returns false for every key, so no key is reported as consumed here.
        return false;
    }

    @Override
    protected void initData() {
        globalValue = new GlobalValue();
        // Loads the coupon list for this order using the static type set by intentMe.
        couponspresenter.getCouponList(types, payBean.orderNo);
        // Selects Alipay on entry so the icons and selectPay start out consistent.
        selectPay = setPay(SELECT_ZFB);
        paySelectPresenter.requestWalletBalance();
        terraceLayout.setEnabled(true);
        // Math.abs shows the price as a positive number even if the bean holds a negative one; a
        // chosen coupon later overwrites this text in onActivityResult.
        allCommonsTextView.setText("确认支付 " + Math.abs(payBean.price) + "乐币");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks for the balance again on each resume, so a top-up or password change made in
        // another screen shows when the user returns.
        paySelectPresenter.requestWalletBalance();
    }

    @Override
    protected void initListeners() {
        rl_zfb.setOnClickListener(onClickListener);
        payWeixinLayout.setOnClickListener(onClickListener);
        terraceLayout.setOnClickListener(onClickListener);
        mTvMoney.setOnClickListener(onClickListener);

        // Built once and handed to TransactionDialog when platform pay is confirmed; inputFinish
        // sends the entered password, order number and coupon id to the endpoint that matches
        // payBean.type.
        onTransactionInput = new OnTransactionInput() {
            /**
             * 密码输入完毕后的回调
             */
            @Override
            public void inputFinish(String pwd) {
                ReqplatformPayAct reqplatformPayAct = new ReqplatformPayAct();
                reqplatformPayAct.orderNo = payBean.orderNo;
                reqplatformPayAct.tradePass = pwd;
                reqplatformPayAct.couponId = mCouponId;
                // Type 1 goes to the publish endpoint and type 2 to the apply endpoint; any other
                // type only shows a toast and sends nothing.
                if (payBean.type == 1) {
                    paySelectPresenter.publishPlatformPay(reqplatformPayAct);
                } else if (payBean.type == 2) {
                    paySelectPresenter.applyPlatformPay(reqplatformPayAct);
                } else {
                    ToastUtil.toast("支付类型异常");
                }
            }

            // 取消点击事件回调
            @Override
            public void cancelFinish() {
                ToastUtil.toast("取消支付");
            }

            //忘记密码点击事件
            @Override
            public void forgetFinish() {
                ToastUtil.toast("需要跳转 - 修改交易密码");
            }
        };

        allCommonsTextView.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {

                // Dispatches on the method last stored in selectPay; OnNoDoubleClickListener is
                // used so that a quick second tap does not start a second payment.
                if (selectPay == SELECT_ZFB) {//支付方式:支付宝
                    Log.e("zf", "支付宝");
                    req = new ReqAliPayAct();
                    req.orderNo = payBean.orderNo;
                    req.couponId = mCouponId;
                    if (payBean.type == 1) {
                        paySelectPresenter.aliPayActData(req);
                    } else {
                        paySelectPresenter.applyALiPay(req);
                    }
                } else if (selectPay == SELECT_WX) {//支付方式:微信
                    // The WeChat helpers are created on first use and reused on later taps.
                    if (wechatPayForEvent == null) {
                        wechatPayForEvent = new WechatPayForEvent(getActivity());
                        wechatPay = new WechatPay(getActivity());
                    }
                    // A non-zero coupon id selects the call that carries the coupon; otherwise the
                    // call without a coupon is used.
                    if (mCouponId != 0) {
                        wechatPayForEvent.startPay(wechatPay, "" + payBean.orderNo, payBean.type, mCouponId);
                    } else {
                        wechatPayForEvent.startPays(wechatPay, "" + payBean.orderNo, payBean.type);
                    }
                } else if (selectPay == SELECT_PT) {//支付方式:平台
                    Log.e("zf", "平台支付");
                    // A user with no trade password is sent to set one instead of seeing the
                    // password dialog.
                    if (ToGroupApplication.userProfileBean.hasTradePass == 0) {
                        showDialogAmountPwd();
                    } else {
                        TransactionDialog
                                .create(getActivity())
                                .showPassword(onTransactionInput);
                    }
                }


            }
        });

        couponBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches clear the coupon id and amount, hide the coupon button and
                // restore the full price text.
                isCheck = globalValue.isCheck();
                if (isCheck) {
                    mCouponId = 0;
                    mCoupon = 0;
                    couponBtn.setVisibility(View.GONE);
                    mTvMoney.setText("点击选择可用优惠券");
                    allCommonsTextView.setText("确认支付 " + Math.abs(payBean.price));
                } else {
                    mCouponId = 0;
                    mCoupon = 0;
                    couponBtn.setVisibility(View.GONE);
                    mTvMoney.setText("点击选择可用优惠券");
                    allCommonsTextView.setText("确认支付 " + Math.abs(payBean.price));
                }
            }
        });
    }

    @Override
    public void couponList(CheckCouponBean checkCouponBean) {
    }

    @Override
    public void couponListHistory(CheckCouponBean couponBean) {
    }

    @Override
    public void couponListForActivity(ListForActivityBean beans) {
        // A null result is ignored so the empty bean made in init, or the last good list, is still
        // passed to CouponsActivity.
        if (beans != null) {
            this.beans = beans;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for the request started from the tv_money row are handled; null data means
        // nothing was picked and leaves the current coupon as it is.
        if (requestCode == ExploreJoinID) {
            if (data != null) {
                mCouponId = data.getIntExtra("id", 0);
                mCoupon = data.getIntExtra("amount", 0);
                // The clear-coupon button is shown for any non-null result, before either price
                // branch is tested.
                couponBtn.setVisibility(View.VISIBLE);
                price = payBean.price;
                // mCoupon is in hundredths, so the price is compared in hundredths too. With price
                // 10 and amount 1500 the payable sum is 1000 - 1500 <= 0, so platform pay is forced
                // and 0 is shown. With amount 300, 7.0 is shown. With amount 550, 5.5 is deducted.
                if (price * 100 - mCoupon <= 0) {
                    selectPay = setPay(SELECT_PT);
                    allCommonsTextView.setText("确认支付 " +  "0");
                    mTvMoney.setText("优惠" + mCoupon/100.0 + "乐币");
                    couponBtn.setChecked(true);

                } else if ((price * 100 - mCoupon) > 0 && mCoupon > 0) {
                    couponBtn.setChecked(true);
                    allCommonsTextView.setText("确认支付 " +  Math.abs(price * 100 - mCoupon) / 100.0);
                    mTvMoney.setText("优惠" + mCoupon/100.0 + "乐币");
                }
            }
        }
    }

    @Override
    public void onBalance(ResMyWallet resMyWallet) {
        // The wallet value is turned into a double and divided by 100, so a wallet of 12345
        // displays as 123.45 coins.
        terraceTextView.setText("余额：" + ConvertUtil.longToDouble(Long.valueOf(resMyWallet.wallet)).doubleValue() / 100.0 + "乐币");
        terraceLayout.setEnabled(true);
    }

    @Override
    public void aliPayAct(ResaliPay resaliPay) {
        // The presenter's Alipay order string goes straight to payV2.
        payV2(resaliPay.alipay);
    }

    /**
     * Posting event type 4 makes userEventBus open the follow-up screen; the toast and finish then
     * run here as well.
     */
    @Override
    public void platformPayAct(ResPlatformPay resPlatformPay) {
        EventBus.getDefault().post(new MessageEventBus(4));
        ToastUtil.toast("支付成功");

        finish();
    }

    @Override
    public void onError(String code, String msg) {
        super.onError(code, msg);
        ToastUtil.toast(msg);
    }

    /**
     * 支付宝相关
     */

    /**
     * 用服务器返回的订单信息在子线程中调起支付宝支付
     */
    public void payV2(String orderinfo) {
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread and the
        // result is sent back to the UI thread through mHandler.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PaySelectModificationsssssssActivityPublish.this);
                // The true argument asks the SDK to show its loading indicator while it works.
                Map<String, String> result = alipay.payV2(orderinfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Only the map is passed on; mHandler reads it on the main thread where toasts and
                // EventBus posts are made.
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private static final int SDK_PAY_FLAG = 1;

    /**
     * Created while the activity is constructed, so the no-argument Handler is bound to the main
     * looper and handleMessage runs on the UI thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    // Status "9000" is treated as success and posts event type 4, which leads
                    // userEventBus to close this screen and move on.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(PaySelectModificationsssssssActivityPublish.this, "支付成功", Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new MessageEventBus(4));
                    } else {
                        // resultStatus 不是 "9000" 时按支付失败处理
                        Toast.makeText(PaySelectModificationsssssssActivityPublish.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    /**
     * Resets all three method icons to unselected, then lights only the chosen one, so exactly one
     * icon is lit for a known code; an unknown code leaves none lit.
     */
    private int setPay(int payType) {
        //全部重置为未选中
        iv_jt.setImageResource(R.mipmap.pay_select_nor_xuanzhong);
        paySelect.setImageResource(R.mipmap.pay_select_nor_xuanzhong);
        terraceSelect.setImageResource(R.mipmap.pay_select_nor_xuanzhong);
        //选择那种支付方式，那种支付方式点亮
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
        // Returns its argument so callers can update the icons and selectPay in one statement.
        return payType;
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
                // Opens coupon selection with the PayBean and the latest coupon list under
                // "create" and "bean"; the pick comes back to onActivityResult under
                // ExploreJoinID.
                case R.id.tv_money:
                    Intent intent = new Intent(PaySelectModificationsssssssActivityPublish.this, CouponsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("create", payBean);
                    bundle.putSerializable("bean", beans);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, ExploreJoinID);
                    break;
            }
        }
    };


    /**
     * 未设置交易密码提示框
     */
    private void showDialogAmountPwd() {
        // Confirm opens the password setup screen; the dialog is dismissed on either button.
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
                .setNegativeButton("暂不支付")
                .show();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void userEventBus(MessageEventBus messageEventBus) {
        // Only type 4 is handled; it is posted after platform pay succeeds or Alipay returns
        // "9000".
        if (messageEventBus.getType() == 4) {
            finish();
            // Type 1 orders copy the share id into the ShareBean and open the share screen; all
            // other types open the evidence screen for the apply id.
            if (payBean.type == 1) {
                shareBean.shareId = payBean.shareId;
                ShareEventActivity.intentMe(getActivity(), shareBean);
            } else {
                // The evidence screen is opened 800 ms after finish is called, on a new Handler on
                // the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EvidenceActivity.intentMe(getActivity(), payBean.applyId);
                    }
                }, 800);
            }
        }
    }

    /**
     * Icon for the platform (wallet) row; set in initViews and toggled by setPay.
     */
    private ImageView terraceSelect;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_pay_select;
    }

}
