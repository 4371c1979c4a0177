/*
 * Recharge screen that takes an amount from a three-column grid and a payment method: Alipay,
 * WeChat Pay or an international credit card. Confirming requires the agreement checkbox to be
 * ticked first. The amount arrives through EventBus: getAdapterClickInfo stores the price of any
 * posted RechargeItemModel in rechargePrice, which the confirm handler checks and multiplies by
 * 100 for the presenter. Alipay runs from the aliPay callback through payV2 to mHandlerPay, and
 * the credit card path opens CreditCardActivity and finishes when that returns RESULT_OK. A
 * successful Alipay payment posts MessageEventBus type 5, which userEventBus turns into finish.
 */
package com.jalnevo.togroup.ui.me;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.biz.me.MyRechargePresenter;
import com.jalnevo.togroup.biz.pay.resb.ResaliPay;
import com.jalnevo.togroup.constant.MessageEventBus;
import com.jalnevo.togroup.listener.OnNoDoubleClickListener;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.login.RechargeAgreementActivity;
import com.jalnevo.togroup.ui.me.view.IMyRechargeView;
import com.jalnevo.togroup.ui.pay.alipay.PayResult;
import com.jalnevo.togroup.ui.pay.credit.CreditCardActivity;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.view.rechangeView.LeRechargeItemModel;
import com.jalnevo.togroup.view.rechangeView.RechargeAdapter;
import com.jalnevo.togroup.view.rechangeView.RechargeItemModel;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;
import com.jalnevo.togroup.wxapi.WechatPay;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WithdrawRechargeNewActivity extends BaseActivity implements IMyRechargeView {

    private MyRechargePresenter rechargePersenter;
    private ToolbarView toolbarView;
    private RelativeLayout payZhiFuBaoLayout;
    private ImageView iv_jt;
    private RelativeLayout payWeixinLayout;
    private ImageView iv_jt2;
    private TextView rechargeAgreement;//充值协议

    private TextView allCommentsTextView;

    private OnNoDoubleClickListener onNoDoubleClickListener;

    private TextView id_call_server; //联系客服
    private CheckBox rechargeAgreementCheck;//充值协议复选框
    /**
     * Mirrors the checkbox through its change listener and starts false, so confirm shows the
     * agreement toast until the box is ticked.
     */
    private boolean isCheckAgreement = false; //是否同意充值协议

    public static void intentMe(Activity context) {
        Intent intent = new Intent(context, WithdrawRechargeNewActivity.class);
        // Started for a result with request code 6, so the caller's onActivityResult receives the
        // RESULT_OK that mHandlerPay sets after a successful Alipay payment.
        context.startActivityForResult(intent, 6);
    }

    @Override
    protected void init() {
        super.init();
        presenter = rechargePersenter = new MyRechargePresenter();
        rechargePersenter.attachView(this);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_me_withdraw_recharge_new;
    }

    @Override
    public void initViews() {

        super.initViews();
        toolbarView = findViewById(R.id.toolbarView);
        payZhiFuBaoLayout = findViewById(R.id.payZhiFuBaoLayout);
        iv_jt = findViewById(R.id.iv_jt);
        payWeixinLayout = findViewById(R.id.payWeixinLayout);
        iv_jt2 = findViewById(R.id.iv_jt2);
        payCreditCardLayout = findViewById(R.id.payCreditCardLayout);
        iv_jt3 = findViewById(R.id.iv_jt3);
        allCommentsTextView = findViewById(R.id.allCommonTextView);
        rechargeAgreement = (TextView) findViewById(R.id.id_recharge_agreement);
        // Opening the agreement screen does not tick the checkbox; isCheckAgreement is changed
        // only by the checkbox listener.
        rechargeAgreement.setOnClickListener(view -> RechargeAgreementActivity.intentMe(WithdrawRechargeNewActivity.this));
        id_call_server = (TextView) findViewById(R.id.id_call_server);
        rechargeAgreementCheck = (CheckBox) findViewById(R.id.id_recharge_agreement_check);
        rechargeAgreementCheck.setOnCheckedChangeListener((compoundButton, b) -> isCheckAgreement = b);

        //联系客服
        id_call_server.setOnClickListener(view -> {
            // ACTION_DIAL opens the dialer with the number filled in, and the user still has to
            // place the call, so no call permission is needed.
            Intent toPhoneIntent = new Intent("android.intent.action.DIAL");
            Uri data = Uri.parse("tel:000-00000000");
            toPhoneIntent.setData(data);
            startActivity(toPhoneIntent);
        });
        //初始化金额列表数据
        recyclerView = findViewById(R.id.recylerview);
        recyclerView.setHasFixedSize(true);
        // Three columns, so the six items from getData fill two rows.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new RechargeAdapter();
        recyclerView.setAdapter(adapter);
        adapter.replaceAll(getData());
    }

    /**
     * Fixed amounts run from 20 to 100 in steps of 20, each with a price matching its label and
     * type 1001, plus one TYPE_CUSTOM entry whose price is 0.
     */
    private ArrayList<RechargeItemModel> getData() {
        ArrayList<RechargeItemModel> lists = new ArrayList<>();
        lists.add(new RechargeItemModel(1001, "20", "", 20));
        lists.add(new RechargeItemModel(1001, "40", "", 40));
        lists.add(new RechargeItemModel(1001, "60", "", 60));
        lists.add(new RechargeItemModel(1001, "80", "", 80));
        lists.add(new RechargeItemModel(1001, "100", "", 100));
        lists.add(new RechargeItemModel(RechargeItemModel.TYPE_CUSTOM, "", "", 0));
        return lists;
    }

    private RechargeAdapter adapter;
    private RecyclerView recyclerView;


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

    private static final int SELECT_WX = 1;

    private static final int SELECT_NULL = -1;
    private static final int SELECT_ZFB = 0;
    private RelativeLayout payCreditCardLayout;
    private ImageView iv_jt3;
    private static final int SELECT_GJXYK = 2;

    /**
     * Starts at SELECT_NULL, which matches no real method, so confirming before a row is tapped
     * shows the choose-method toast.
     */
    private int selectPay = SELECT_NULL;


    /**
     * Written only by getAdapterClickInfo; 0 means no amount has been chosen and blocks every
     * payment path with the choose-amount toast.
     */
    private int rechargePrice = 0;
    private List<LeRechargeItemModel> leRechargeList = new ArrayList<>();

    @Override
    protected void initListeners() {
        onNoDoubleClickListener = new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                switch (v.getId()) {
                    case R.id.allCommonTextView:
                        //协议未勾选时不允许操作
                        if (!isCheckAgreement) {
                            ToastUtil.toast("请您阅读并同意《充值协议》");
                            return;
                        }
                        if (selectPay == SELECT_ZFB) {
                            if(rechargePrice > 0){
                                // Choosing 60 sends 6000 to the presenter; the Alipay flow
                                // continues in aliPay once the presenter responds.
                                rechargePersenter.alipayRechargePwd(rechargePrice * 100);
                            }else{
                                ToastUtil.showToast(WithdrawRechargeNewActivity.this, "请选择充值金额", Toast.LENGTH_SHORT);
                            }
                        } else if (selectPay == SELECT_WX) {
                            if(rechargePrice > 0){
                                WechatPay wxPay = new WechatPay(getActivity());
                                rechargePersenter.wxRechargePwd(wxPay, rechargePrice * 100);
                            }else{
                                ToastUtil.showToast(WithdrawRechargeNewActivity.this, "请选择充值金额", Toast.LENGTH_SHORT);
                            }
                        } else if (selectPay == SELECT_GJXYK) {
                            if(rechargePrice > 0){
                                // Credit card needs at least 500, which none of the grid's fixed
                                // items reaches. A price of 100 shows the minimum toast, and only
                                // a larger posted price opens CreditCardActivity.
                                if(rechargePrice >= 500){
                                    Intent intent1 = new Intent(WithdrawRechargeNewActivity.this, CreditCardActivity.class);
                                    intent1.putExtra("com.jalnevo.togroup.ui.pay.credit.CreditCardActivity.CHARGE_PRICE", rechargePrice);
                                    // The price goes as a plain int extra without the times-100
                                    // step, and request code SELECT_GJXYK lets onActivityResult
                                    // recognise the return.
                                    startActivityForResult(intent1, SELECT_GJXYK);
                                }else{
                                    ToastUtil.showToast(WithdrawRechargeNewActivity.this, "国际信用卡最低支持500乐币起充", Toast.LENGTH_SHORT);
                                }
                            }else{
                                ToastUtil.showToast(WithdrawRechargeNewActivity.this, "请选择充值金额", Toast.LENGTH_SHORT);
                            }
                        }
                        //未选择支付方式
                        else if (selectPay == SELECT_NULL) {
                            ToastUtil.showToast(WithdrawRechargeNewActivity.this, "请选择支付方式", Toast.LENGTH_SHORT);
                        }
                        break;
                    case R.id.payWeixinLayout:
                        selectPay = setPay(SELECT_WX);
                        break;
                    case R.id.payZhiFuBaoLayout:
                        selectPay = setPay(SELECT_ZFB);
                        break;
                    case R.id.payCreditCardLayout:
                        selectPay = setPay(SELECT_GJXYK);
                        break;
                }
            }
        };
        payZhiFuBaoLayout.setOnClickListener(onNoDoubleClickListener);
        payWeixinLayout.setOnClickListener(onNoDoubleClickListener);
        payCreditCardLayout.setOnClickListener(onNoDoubleClickListener);
        allCommentsTextView.setOnClickListener(onNoDoubleClickListener);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only RESULT_OK from the credit card screen closes this one; any other result returns
            // the user here with the choices kept.
            if (requestCode == SELECT_GJXYK) {
                finish();
            }
        }
    }

    @Override
    public void aliPay(ResaliPay result) {
        payV2(result.alipay);
    }

    private int setPay(int i) {
        iv_jt.setImageResource(R.mipmap.pay_select_nor_xuanzhong);
        iv_jt2.setImageResource(R.mipmap.pay_select_nor_xuanzhong);
        // All three icons are reset first, so only the chosen method is highlighted; each click
        // case passes a real method, never SELECT_NULL.
        iv_jt3.setImageResource(R.mipmap.pay_select_nor_xuanzhong);
        switch (i) {
            case SELECT_ZFB:
                iv_jt.setImageResource(R.mipmap.pay_select_sel_xuanzhong);
                break;

            case SELECT_WX:
                iv_jt2.setImageResource(R.mipmap.pay_select_sel_xuanzhong);
                break;

            case SELECT_GJXYK:
                iv_jt3.setImageResource(R.mipmap.pay_select_sel_xuanzhong);
                break;
        }
        return i;
    }

    private boolean verify() {
        long price = 0;
        try {
            price = Math.round(rechargePrice);
        } catch (Exception ex) {
            ToastUtil.toast("请输入合理的金额");
            return false;
        }
        if (price == 0) {
            ToastUtil.toast("请输入您的充值金额");
            return false;
        } else if (price < 20) {
            ToastUtil.toast("充值金额不得少于￥20.00");
            return false;
        } else if (price % 20 != 0) {
            ToastUtil.toast("充值金额必须为￥20.00的整倍数");

            return false;
        } else {
            return true;
        }
    }

    private long getMoney(long price) {
        Math.round(Math.ceil(Math.abs(price)));
        return price;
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

                        // Success sets RESULT_OK for the caller of intentMe and posts type 5 so
                        // userEventBus finishes this screen; any other status only shows the
                        // failure toast and keeps the screen open.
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
                PayTask alipay = new PayTask(WithdrawRechargeNewActivity.this);
                // A blocking SDK call, hence the separate thread; the result map is handed to
                // mHandlerPay tagged with SDK_PAY_FLAG.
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
        switch (o.getType()) {
            case 5:
                finish();

                break;
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAdapterClickInfo(RechargeItemModel m) {
        // Any RechargeItemModel posted on EventBus replaces the amount, so a posted 40 item sets
        // 40, and the custom item's price of 0 resets it to unchosen.
        rechargePrice = m.price;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering after the base teardown stops posted amount and type 5 events from
        // reaching this destroyed instance.
        EventBus.getDefault().unregister(this);
    }
}
