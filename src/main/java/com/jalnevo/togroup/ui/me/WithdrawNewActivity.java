/*
 * Runs the withdrawal screen: the user picks Alipay or WeChat as the target, enters an amount and
 * confirms with a trade password. The balance arrives as the "wallet" extra and goes back to the
 * caller as the result. The chosen channel (0 none, 1 Alipay, 2 WeChat) and each channel's open id
 * live in ZYSharePreferences under keys prefixed with the login user. A channel with no stored id
 * is first authorized: Alipay through the presenter's sign request, aliSign, authV2 and mHandler;
 * WeChat through Umeng and authListener. Typing a multiple of 20 asks the server for the net
 * amount. Submitting runs verify, then the password dialog, then a presenter withdraw call, whose
 * success callback finishes the activity.
 */
package com.jalnevo.togroup.ui.me;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.AuthTask;
import com.android.volley.Request;
import com.apkfuns.logutils.LogUtils;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.TrueMoney;
import com.jalnevo.togroup.bean.UserManager;
import com.jalnevo.togroup.biz.me.MyWithdrawPresenter;
import com.jalnevo.togroup.biz.volley.VolleyController;
import com.jalnevo.togroup.biz.volley.helper.BaseHttpListener;
import com.jalnevo.togroup.chatmodule.Utils;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.listener.OnNoDoubleClickListener;
import com.jalnevo.togroup.listener.OnTransactionInput;
import com.jalnevo.togroup.ui.application.ToGroupApplication;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.login.MobileRegisterActivity;
import com.jalnevo.togroup.ui.me.setting.PayPasswordActivity;
import com.jalnevo.togroup.ui.pay.alipay.AuthResult;
import com.jalnevo.togroup.util.ConvertUtil;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.util.ZYSharePreferences;
import com.jalnevo.togroup.view.dialog.CommonDialog;
import com.jalnevo.togroup.view.dialog.TransactionDialog;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;
import com.google.gson.Gson;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * Screen controller that also serves as MyWithdrawPresenter's view; the presenter reports back
 * through aliName, aliSign, alipayWithdraw and wxWithdraw.
 */
public class WithdrawNewActivity extends BaseActivity implements IMyWithdrawView {
    /**
     * 支付宝提现
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * 授权
     */
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Balance in hundredths of the displayed unit, so 250000 shows as 2500; whole-unit checks
     * compare against wallet / 100.
     */
    private long wallet;

    private ToolbarView toolbarView;
    private TextView tipsTextView;
    private EditText priceEdittext;
    private TextView withdrawAll;
    private TextView id_true_money;
    private ImageView id_withdraw_hint;
    private RelativeLayout payZhiFuBaoLayout;
    private ImageView iv_jt;
    private RelativeLayout payWeixinLayout;
    private ImageView iv_jt2;
    private TextView allCommentsTextView;

    private MyWithdrawPresenter myWithdrawPresenter;
    private OnTransactionInput onTransactionInput;
    private OnNoDoubleClickListener onNoDoubleClickListener;
    private String aliId;//支付宝openId
    private String wxId;//微信openId


    /**
     * Request code 6 lets the caller read the returned "wallet" extra in its onActivityResult.
     */
    public static void intentMe(Activity activity, long wallet) {
        Intent intent = new Intent(activity, WithdrawNewActivity.class);
        intent.putExtra("wallet", wallet);
        activity.startActivityForResult(intent, 6);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_me_withdraw_new;
    }

    @Override
    protected void init() {
        super.init();
        myWithdrawPresenter = new MyWithdrawPresenter();
        // Also stored in the base class's presenter field, so base lifecycle code can reach the
        // same instance.
        presenter = myWithdrawPresenter;
        myWithdrawPresenter.attachView(this);
        // Defaults to 0 when the extra is missing, which makes every amount fail the balance check
        // in verify.
        wallet = getIntent().getLongExtra("wallet", 0);
        // Keys carry the login user as prefix, so each account keeps its own ids; an empty string
        // means that channel is not yet authorized.
        aliId = ZYSharePreferences.getInstance(this).getString(UserManager.getLoginUser() + "sp_alipay_openid", "");
        wxId = ZYSharePreferences.getInstance(this).getString(UserManager.getLoginUser() + "sp_pay_openid", "");
    }

    @Override
    public void initViews() {
        super.initViews();
        toolbarView = findViewById(R.id.toolbarView);
        tipsTextView = findViewById(R.id.tipsTextView);
        priceEdittext = findViewById(R.id.priceEdittext);
        TextChange textChange = new TextChange();
        // Every edit to the amount runs TextChange, which may start a net-amount request.
        priceEdittext.addTextChangedListener(textChange);
        withdrawAll = findViewById(R.id.withdrawAll);
        id_true_money = findViewById(R.id.id_true_money);
        id_withdraw_hint = findViewById(R.id.id_withdraw_hint);
        payZhiFuBaoLayout = findViewById(R.id.payZhiFuBaoLayout);
        iv_jt = findViewById(R.id.iv_jt);
        payWeixinLayout = findViewById(R.id.payWeixinLayout);
        iv_jt2 = findViewById(R.id.iv_jt2);
        allCommentsTextView = findViewById(R.id.allCommonTextView);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarView.setTitle("提现");
        // The back arrow does the same as the hardware back key in onKeyDown: return wallet with
        // RESULT_OK and close.
        toolbarView.setBackImageView(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("wallet", wallet);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Shows wallet / 100, e.g. 250000 displays as 2500.
        tipsTextView.setText("可提现数量:" + ConvertUtil.longToDouble(wallet) / 100 + "乐币");
    }

    /**
     * Sends the whole-unit amount times 100 as "amount", e.g. 40 becomes "4000". A loading
     * indicator covers the request until onEnd.
     */
    public void catTrueMoney(int money) {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("amount", money * 100 + "");
        VolleyController volleyController = new VolleyController(Request.Method.POST, UrlConstant.URL_USER_GET_TRUE_MONEY,
                map, new BaseHttpListener() {
            @Override
            public void onSuccess(String method, String path, String response) {
                super.onSuccess(method, path, response);
                TrueMoney trueMoney = new Gson().fromJson(response, TrueMoney.class);
                // The server value is in hundredths, so 3960 is shown as 39.6 after
                // Utils.formatPrice. On error the previous text stays.
                id_true_money.setText("实际到账:" + Utils.formatPrice(trueMoney.getTrueMoney() / (float) 100) + "¥");
            }

            @Override
            public void onError(String method, String msg) {
                super.onError(method, msg);
            }

            @Override
            public void onEnd(String method, String msg) {
                super.onEnd(method, msg);
                // onEnd hides the loading started above, whether the request succeeded or failed.
                hideLoading();
            }
        });
        volleyController.execute();
    }

    /**
     * 监听交易密码
     */
    @Override
    protected void initListeners() {
        // Callbacks from TransactionDialog, which is opened only after verify passes.
        onTransactionInput = new OnTransactionInput() {
            @Override
            public void inputFinish(String password) {
                //调起支付宝提现接口即可
                long money = getMoney((long) getPriceNum()) * 100;
                // The channel is read from preferences at the moment the password is entered, not
                // when the dialog opened.
                if (getPayType() == 1) {//支付宝
                    if (TextUtils.isEmpty(aliId)) {
                        ToastUtil.toast("支付宝授权失败");
                        return;
                    }
                    // The Alipay id is stored as a string but sent as a long.
                    myWithdrawPresenter.alipayWithdrawPwd(money, password, Long.parseLong(aliId));
                } else if (getPayType() == 2) {//微信
                    if (TextUtils.isEmpty(wxId)) {
                        ToastUtil.toast("微信授权失败");
                        return;
                    }
                    myWithdrawPresenter.wxWithdrawPwd(money, password, wxId);
                }
            }

            @Override
            public void cancelFinish() {
                ToastUtil.toast("取消提现");
            }

            @Override
            public void forgetFinish() {
                // Forgotten password goes through MobileRegisterActivity in
                // "verifyForgetTransaction" mode.
                MobileRegisterActivity.intentMe(WithdrawNewActivity.this, "verifyForgetTransaction");
            }
        };

        // One debounced listener for all four clickable views, dispatched by view id.
        onNoDoubleClickListener = new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                switch (view.getId()) {
                    case R.id.withdrawAll:
                        // Fills in the whole balance. If the resulting text is not a plain
                        // integer, TextChange skips the net-amount query.
                        setPriceEdittext(ConvertUtil.longToDouble(wallet) / 100 + "");
                        break;
                    case R.id.allCommonTextView:
                        // The password dialog opens only if channel, amount, balance and
                        // trade-password checks all pass.
                        if (verify()) {
                            TransactionDialog.create(getActivity())
                                    .showPassword(onTransactionInput);
                        }
                        break;
                    case R.id.payZhiFuBaoLayout: {
                        // With no Alipay id, the presenter starts the sign flow, which ends in
                        // aliSign. Otherwise Alipay is saved as choice 1 and the icons are
                        // refreshed.
                        if (TextUtils.isEmpty(aliId)) {
                            myWithdrawPresenter.alipaySignPwd(getActivity());
                        } else {
                            ZYSharePreferences.getInstance(WithdrawNewActivity.this).
                                    setInt(UserManager.getLoginUser() + "sp_pay_tx", 1);
                            setPay();
                        }
                        break;
                    }
                    case R.id.payWeixinLayout:
                        // With no WeChat id, Umeng fetches the platform info and reports to
                        // authListener. Otherwise WeChat is saved as choice 2.
                        if (TextUtils.isEmpty(wxId))
                            UMShareAPI.get(getActivity()).getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, authListener);
                        else {
                            ZYSharePreferences.getInstance(WithdrawNewActivity.this).
                                    setInt(UserManager.getLoginUser() + "sp_pay_tx", 2);
                            setPay();
                        }
                        break;
                }
            }
        };
        payZhiFuBaoLayout.setOnClickListener(onNoDoubleClickListener);
        payWeixinLayout.setOnClickListener(onNoDoubleClickListener);
        withdrawAll.setOnClickListener(onNoDoubleClickListener);
        allCommentsTextView.setOnClickListener(onNoDoubleClickListener);
        // The hint icon opens WithdrawHintActivity.
        id_withdraw_hint.setOnClickListener(v -> {
            WithdrawHintActivity.intentMe(this);
        });
        // Together with the next line, this stops selection and long press, so the field offers no
        // copy or paste menu.
        priceEdittext.setTextIsSelectable(false);
        priceEdittext.setLongClickable(false);
    }


    /**
     * 截取返回键
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sets the same result as the toolbar arrow; false is returned after finish() has
        // already been called.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("wallet", wallet);
            setResult(Activity.RESULT_OK, intent);
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes any loading dialog left open by the Umeng flow's onStart when returning from the
        // WeChat app.
        dialogEndLoad();
        // Rereads the balance and both ids on every resume, because authorization flows store new
        // ids in preferences while the screen is in the background.
        wallet = getIntent().getLongExtra("wallet", 0);
        aliId = ZYSharePreferences.getInstance(this).getString(UserManager.getLoginUser() + "sp_alipay_openid", "");
        wxId = ZYSharePreferences.getInstance(this).getString(UserManager.getLoginUser() + "sp_pay_openid", "");
        // Redraws the channel icons from the stored choice.
        setPay();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 支付宝绑定
     *
     * @param aliName
     */
    @Override
    public void aliName(String aliName) {
        // Stores the Alipay display name returned by usersAliNamePwd, then refreshes the icons;
        // this ends the Alipay authorization chain.
        ZYSharePreferences.getInstance(this).
                setString(UserManager.getLoginUser() + "sp_alipay_screen_name", aliName);
        setPay();
    }

    /**
     * 支付宝授权
     *
     * @param body
     * @param sign
     */
    @Override
    public void aliSign(String body, String sign) {
        // The presenter's body and sign are joined into one string passed to Alipay as the
        // authorization info.
        String signed = body + "&sign=" + sign;
        LogUtils.e(signed);
        // Starts the SDK authorization off the main thread; the result comes back through
        // mHandler.
        authV2(signed);
    }

    /**
     * 支付宝提现成功
     */
    @Override
    public void alipayWithdraw() {
        ToastUtil.toast("提现成功");
        // Returns the launching intent as the result data, then closes.
        setResult(Activity.RESULT_OK, getIntent());
        WithdrawNewActivity.this.finish();
    }

    /**
     * 微信提现成功
     */
    @Override
    public void wxWithdraw() {
        ToastUtil.toast("提现成功");
        setResult(Activity.RESULT_OK, getIntent());
        WithdrawNewActivity.this.finish();
    }

    /**
     * Resets both icons to unselected, then marks only the stored choice: 1 marks iv_jt, 2 marks
     * iv_jt2, and any other value leaves both unselected.
     */
    private void setPay() {
        iv_jt.setImageResource(R.mipmap.pay_select_nor_xuanzhong);
        iv_jt2.setImageResource(R.mipmap.pay_select_nor_xuanzhong);
        switch (getPayType()) {
            case 0:
                iv_jt.setImageResource(R.mipmap.pay_select_nor_xuanzhong);
                iv_jt2.setImageResource(R.mipmap.pay_select_nor_xuanzhong);
                break;
            case 1:
                iv_jt.setImageResource(R.mipmap.pay_select_sel_xuanzhong);
                if (ZYSharePreferences.getInstance(this).getString(
                        UserManager.getLoginUser() + "sp_pay_openid", "").equals(""))
                    iv_jt2.setImageResource(R.mipmap.pay_select_nor_xuanzhong);
                break;
            case 2:
                iv_jt2.setImageResource(R.mipmap.pay_select_sel_xuanzhong);
                if (ZYSharePreferences.getInstance(this).getString(
                        UserManager.getLoginUser() + "sp_alipay_openid", "").equals(""))
                    iv_jt.setImageResource(R.mipmap.pay_select_nor_xuanzhong);
                break;
        }
    }

    /**
     * 支付宝授权
     *
     * @param authInfo
     */
    public void authV2(final String authInfo) {
        // AuthTask.authV2 blocks until the user finishes in Alipay, so it runs on a new thread and
        // posts its result map to mHandler tagged SDK_AUTH_FLAG.
        Runnable authRunnable = new Runnable() {

            @Override
            public void run() {
                //构造AuthTask 对象
                AuthTask authTask = new AuthTask(getActivity());
                //调用授权接口，获取授权结果
                Map<String, String> result = authTask.authV2(authInfo, true);

                Message msg = new Message();
                msg.what = SDK_AUTH_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    /**
     * Built with the no-argument constructor during construction of the activity, so messages are
     * handled on the thread that created the activity and UI calls are allowed.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Withdrawal results have no handling here; only authorization messages do work.
                case SDK_PAY_FLAG: {

                }
                break;
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    String valueAlipayOpenId = authResult.getAlipayOpenId();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        ToastUtil.toast("授权成功\n");
                        ZYSharePreferences.getInstance(WithdrawNewActivity.this).
                                setString(UserManager.getLoginUser() + "sp_alipay_openid", authResult.getUser_id());
                        ZYSharePreferences.getInstance(WithdrawNewActivity.this).
                                setInt(UserManager.getLoginUser() + "sp_pay_tx", 1);
                        myWithdrawPresenter.usersAliNamePwd(authResult.getAuthCode());
                    } else {
                        // 其他状态值则为授权失败
                        ToastUtil.toast("授权失败" + String.format("authCode:%s", authResult.getAuthCode()));

                    }
                }
                break;
                default:
                    break;
            }
        }
    };

    /**
     * Shown by verify when the profile has no trade password. Confirm opens PayPasswordActivity;
     * either button dismisses the dialog.
     */
    private void showDialogAmountPwd() {
        new CommonDialog(this, R.style.commonDialog, "", new CommonDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    Intent intent = new Intent(getActivity(), PayPasswordActivity.class);
                    getActivity().startActivity(intent);
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
            }

        }).setTitleOnly("为了保障您的资金安全，\n请先设置交易密码再进行提现").setPositiveButton("前往设置").setNegativeButton("暂不提现").show();
    }

    /**
     * Checks run in order and stop at the first failure; some failures also rewrite the field. For
     * example, 10 becomes getMoney(10) = 20, and 50 becomes 50 / 20 * 20 = 40. Amounts above
     * wallet / 100 are rejected. The trade-password check comes last.
     */
    private boolean verify() {
        if (getPayType() == 0) {
            ToastUtil.toast("请选择您要提现的方式");
            return false;
        }
        long priceNo = 0;
        try {
            // Any exception from parsing is reported as an unreasonable amount.
            priceNo = Math.round(getPriceNum());
        } catch (Exception e) {
            ToastUtil.toast("请输入合理的金额");
            return false;
        }
        if (priceNo == 0) {
            ToastUtil.toast("请输入您的提现金额");
            return false;
        } else if (priceNo < 20) {
            ToastUtil.toast("提现金额不得少于￥20.00");
            setPriceEdittext(getMoney((long) getPriceNum()) + "");
            return false;
        } else if (priceNo % 20 != 0) {
            ToastUtil.toast("提现金额必须为￥20.00的整倍数");
            setPriceEdittext(priceNo / 20 * 20 + "");
            return false;
        } else if (wallet / 100 < priceNo) {
            ToastUtil.toast("提现额度超过余额");
            return false;
        }

        if (ToGroupApplication.userProfileBean.hasTradePass == 0) {
            showDialogAmountPwd();
            return false;
        }
        return true;
    }

    /**
     * Stored channel for the current user; 0 means none chosen.
     */
    private int getPayType() {
        return ZYSharePreferences.getInstance(this).getInt(UserManager.getLoginUser() + "sp_pay_tx", 0);
    }

    /**
     * Rounds the input up to the next multiple of 20, e.g. 45: remainder 5 becomes 15, giving 60.
     * If that is over wallet / 100, it uses the largest multiple of 20 within the balance. With
     * wallet 5000, 50 - 50 % 20 = 40.
     */
    private long getMoney(long price) {
        LogUtils.e("price:" + price);
        long ceil = Math.round(Math.ceil(Math.abs(price)));
        LogUtils.e("ceil:" + ceil);
        long remainder = ceil % 20;
        if (remainder != 0) {
            remainder = 20 - remainder;
        } else {
            remainder = 0;
        }
        LogUtils.e("remainder:" + remainder);
        long round = price + remainder;
        LogUtils.e("rounding:" + round);
        if (wallet / 100 < round) {
            long remainderw = wallet / 100;
            remainderw = remainderw % 20;
            round = wallet / 100 - remainderw;
        }
        return round;
    }

    /**
     * 友盟回调
     */
    private UMAuthListener authListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // The loading shown here is closed by each of the other three callbacks and also by
            // onResume.
            dialogStartLoad("WithdrawActivity");
        }

        /**
         * @param platform 平台名称
         * @desc 授权成功的回调
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            dialogEndLoad();
            Log.e("zy", data.toString());
            Toast.makeText(WithdrawNewActivity.this, "授权成功", Toast.LENGTH_LONG).show();
            // On a non-empty openid, wxId is updated in memory and in preferences, WeChat becomes
            // choice 2, and the icons refresh immediately.
            String name = data.get("screen_name");
            String openid = data.get("openid"); // 微信openid
            if (!openid.isEmpty()) {
                wxId = openid;
                ZYSharePreferences.getInstance(WithdrawNewActivity.this).
                        setString(UserManager.getLoginUser() + "sp_pay_openid", openid);
                ZYSharePreferences.getInstance(WithdrawNewActivity.this).
                        setString(UserManager.getLoginUser() + "sp_pay_screen_name", name);
                ZYSharePreferences.getInstance(WithdrawNewActivity.this).
                        setInt(UserManager.getLoginUser() + "sp_pay_tx", 2);
                setPay();
            }
        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            dialogEndLoad();
            Toast.makeText(WithdrawNewActivity.this, "失败：" + t.getMessage(), Toast.LENGTH_LONG).show();
            Log.e("zy", "失败：" + t.getMessage());
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            dialogEndLoad();
            Toast.makeText(WithdrawNewActivity.this, "取消了", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Only afterTextChanged does work; the other two callbacks are empty.
     */
    class TextChange implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads the field rather than s. Text that is not an integer returns early. Only
            // multiples of 20 trigger catTrueMoney: "40" queries, "45" does not, and "0" also
            // passes the check.
            if (!TextUtils.isEmpty(priceEdittext.getText().toString())) {
                int money;
                try {
                    money = Integer.parseInt(priceEdittext.getText().toString());
                } catch (NumberFormatException e) {
                    // 非整数金额（如 "50.0"）不查询实际到账
                    return;
                }
                if (money % 20 == 0) {
                    catTrueMoney(money);
                }
            }
        }
    }

    /**
     * Parsing is left to ConvertUtil.stringToDouble; verify catches any exception it throws.
     */
    private double getPriceNum() {
        return ConvertUtil.stringToDouble(priceEdittext.getText().toString());
    }

    /**
     * Moves the cursor to the end. setText fires TextChange, so a corrected multiple of 20 also
     * triggers a net-amount query.
     */
    private void setPriceEdittext(String price) {
        priceEdittext.setText("" + price);
        priceEdittext.setSelection(priceEdittext.getText().length());
    }
}
