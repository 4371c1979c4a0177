/*
 * Lets the user type a recharge amount, pick Alipay or WeChat Pay and submit it through
 * MyRechargePresenter. One no-double-click listener handles the two method rows and the confirm
 * button. Confirm runs verify, then passes the truncated amount times 100 to the presenter for the
 * selected method. For Alipay the presenter's aliPay callback supplies an order string, payV2 runs
 * the SDK on a worker thread, and mHandlerPay reports the outcome on the main thread. On success
 * it sets RESULT_OK for the caller and posts MessageEventBus type 5, which userEventBus turns into
 * finish.
 */
package com.jalnevo.togroup.ui.me;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.biz.me.MyRechargePresenter;
import com.jalnevo.togroup.biz.pay.resb.ResaliPay;
import com.jalnevo.togroup.constant.MessageEventBus;
import com.jalnevo.togroup.listener.OnNoDoubleClickListener;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.me.view.IMyRechargeView;
import com.jalnevo.togroup.ui.pay.alipay.PayResult;
import com.jalnevo.togroup.util.ConvertUtil;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;
import com.jalnevo.togroup.wxapi.WechatPay;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WithdrawRechargeActivity extends BaseActivity implements IMyRechargeView {

    private MyRechargePresenter rechargePersenter;
    private ToolbarView toolbarView;
    private EditText priceEdittext;
    private RelativeLayout payZhiFuBaoLayout;
    private ImageView iv_jt;
    private RelativeLayout payWeixinLayout;
    private ImageView iv_jt2;

    private TextView allCommentsTextView;

    private OnNoDoubleClickListener onNoDoubleClickListener;
    private static final int SELECT_WX = 1;
    private static final int SELECT_ZFB = 0;
    /**
     * Starts at SELECT_ZFB, so confirming without tapping a method row pays with Alipay; setPay's
     * return value is the only thing that changes it.
     */
    private int selectPay = 0;


    public static void intentMe(Activity context) {
        Intent intent = new Intent(context, WithdrawRechargeActivity.class);
        // Started for a result with request code 6, so the caller's onActivityResult sees
        // RESULT_OK after a successful Alipay payment, set in mHandlerPay.
        context.startActivityForResult(intent, 6);
    }

    @Override
    protected void init() {
        super.init();
        // Kept both in the base class field and in the typed field; attaching this view lets the
        // presenter reach the aliPay callback after an Alipay request.
        presenter = rechargePersenter = new MyRechargePresenter();
        rechargePersenter.attachView(this);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_me_withdraw_recharge;
    }

    @Override
    public void initViews() {
        super.initViews();
        toolbarView = findViewById(R.id.toolbarView);
        priceEdittext = findViewById(R.id.priceEdittext);
        payZhiFuBaoLayout = findViewById(R.id.payZhiFuBaoLayout);
        iv_jt = findViewById(R.id.iv_jt);
        payWeixinLayout = findViewById(R.id.payWeixinLayout);
        iv_jt2 = findViewById(R.id.iv_jt2);
        allCommentsTextView = findViewById(R.id.allCommonTextView);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarView.setTitle("充值");
        toolbarView.setBackImageView(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        allCommentsTextView.setText("确认充值");
    }

    @Override
    protected void initListeners() {
        onNoDoubleClickListener = new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // One listener serves three views and dispatches on the clicked view's id.
                switch (v.getId()) {
                    case R.id.allCommonTextView:
                        if (verify()) {
                            if (selectPay == SELECT_ZFB) {
                                Log.e("zf", "支付宝");
                                // verify and this line both truncate the amount with a cast
                                // before multiplying by 100. For example, "40.4" passes verify and
                                // submits 4000, and "40" also submits 4000.
                                rechargePersenter.alipayRechargePwd(getMoney((long) getPriceNum()) * 100);
                            } else if (selectPay == SELECT_WX) {
                                WechatPay wxPay = new WechatPay(getActivity());
                                // The WeChat path uses the same truncated amount times 100, so 80
                                // becomes 8000; its outcome does not pass through mHandlerPay.
                                rechargePersenter.wxRechargePwd(wxPay, getMoney((long) getPriceNum()) * 100);
                            }
                        }
                        break;
                    case R.id.payWeixinLayout:
                        // setPay returns its argument, so the stored choice and the highlighted
                        // icon always match.
                        selectPay = setPay(SELECT_WX);
                        break;
                    case R.id.payZhiFuBaoLayout:
                        selectPay = setPay(SELECT_ZFB);
                        break;
                }
            }
        };
        payZhiFuBaoLayout.setOnClickListener(onNoDoubleClickListener);
        payWeixinLayout.setOnClickListener(onNoDoubleClickListener);
        allCommentsTextView.setOnClickListener(onNoDoubleClickListener);

        // Turning off selection and long click removes the long-press copy and paste menu on the
        // amount field.
        priceEdittext.setTextIsSelectable(false);
        priceEdittext.setLongClickable(false);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen directly and returns false, so the superclass key handling is
        // skipped for this key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void aliPay(ResaliPay result) {
        // Receives the result of the Alipay request, and its alipay string goes to payV2 as the
        // order info.
        payV2(result.alipay);
    }


    private int setPay(int type) {
        // Both icons are reset to the unselected image first, so only the chosen one ends up
        // highlighted; a type other than the two constants leaves both unselected.
        iv_jt.setImageResource(R.mipmap.pay_select_nor_xuanzhong);
        iv_jt2.setImageResource(R.mipmap.pay_select_nor_xuanzhong);
        switch (type) {
            case SELECT_ZFB:
                iv_jt.setImageResource(R.mipmap.pay_select_sel_xuanzhong);
                break;

            case SELECT_WX:

                iv_jt2.setImageResource(R.mipmap.pay_select_sel_xuanzhong);
                break;
        }
        return type;
    }

    /**
     * Rules in order: the text must parse, its truncated value must not be 0, must be at least 20
     * and must be a multiple of 20. For example, 45 fails the last rule and 60 passes. The text is
     * parsed again on each call, so verify and submission both read the current field.
     */
    private boolean verify() {
        long price = 0;
        try {
            price = (long) getPriceNum();
        } catch (Exception ex) {
            ToastUtil.toast("请输入合理的金额");
            return false;
        }
        if (price == 0) {
            ToastUtil.toast("请输入您的充值金额");
            return false;
        } else if (price < 20) {
            ToastUtil.toast("充值金额不得少于￥20.00");
            // After a failed range check the field is rewritten with the truncated whole number,
            // so 15.7 becomes 15, and the cursor is placed at the end.
            setPriceEdittext(getMoney((long) getPriceNum()));
            return false;
        } else if (price % 20 != 0) {
            ToastUtil.toast("充值金额必须为￥20.00的整倍数");
            setPriceEdittext(getMoney((long) getPriceNum()));
            return false;
        } else {
            return true;
        }
    }

    private long getMoney(long price) {
        Math.round(Math.ceil(Math.abs(price)));
        return price;
    }

    private double getPriceNum() {
        // Parses the current field text on every call; verify catches any exception thrown here
        // and shows the invalid-amount toast.
        double price = ConvertUtil.stringToDouble(priceEdittext.getText().toString());
        return price;
    }

    private void setPriceEdittext(long price) {
        priceEdittext.setText(price + "");
        priceEdittext.setSelection(priceEdittext.getText().length());
    }

    // region alipay
    private static final int SDK_PAY_FLAG = 1;

    @SuppressLint("HandlerLeak")
    private Handler mHandlerPay = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.toast("充值成功");
                        // Success both sets the result for the caller and posts type 5, which
                        // finishes this screen through userEventBus while it is registered; any
                        // other status, including a missing one, only shows the failure toast.
                        setResult(Activity.RESULT_OK, getIntent());
                        EventBus.getDefault().post(new MessageEventBus(5));
                    } else {
                        ToastUtil.toast("充值失败");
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
     */
    public void payV2(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(WithdrawRechargeActivity.this);
                // payV2 blocks until the Alipay flow ends, so it runs on a new thread and hands
                // its result map to mHandlerPay tagged with SDK_PAY_FLAG.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandlerPay.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    // endregion

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(MessageEventBus o) {
        // Only type 5 is acted on; every other event type is ignored here.
        switch (o.getType()) {
            case 5:
                finish();
                break;
        }
    }
}
