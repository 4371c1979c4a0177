/*
 * Lets the logged-in user withdraw part of the wallet balance to Alipay or WeChat. The balance
 * arrives in fen through the "wallet" extra, while the typed amount is in yuan. verify requires a
 * chosen channel, an amount of at least 20 that is a multiple of 20 and within the balance, and an
 * existing trade password; then a password dialog hands the password to onTransactionInput, which
 * calls the presenter for the chosen channel. The chosen channel and each channel's account id and
 * display name are kept in ZYSharePreferences under keys prefixed with the login user, and setPay
 * redraws the selection from them. Linking a missing account runs Alipay authorization on a worker
 * thread, with the result coming back through mHandler, or WeChat authorization through
 * authListener.
 */
package com.jalnevo.togroup.ui.me;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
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
import android.widget.Toast;

import com.alipay.sdk.app.AuthTask;
import com.apkfuns.logutils.LogUtils;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.UserManager;
import com.jalnevo.togroup.biz.me.MyWithdrawPresenter;
import com.jalnevo.togroup.listener.OnNoDoubleClickListener;
import com.jalnevo.togroup.listener.OnTransactionInput;
import com.jalnevo.togroup.ui.application.ToGroupApplication;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.me.setting.PayPasswordActivity;
import com.jalnevo.togroup.ui.pay.alipay.AuthResult;
import com.jalnevo.togroup.util.ConvertUtil;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.util.ZYSharePreferences;
import com.jalnevo.togroup.view.dialog.CommonDialog;
import com.jalnevo.togroup.view.dialog.TransactionDialog;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class WithdrawActivity extends BaseActivity implements IMyWithdrawView {

    private ToolbarView toolbarView;
    private MyWithdrawPresenter myWithdrawPresenter;

    private TextView tipsTextView;
    private EditText priceEdittext;
    private TextView withdrawAll;

//    微信
    private RelativeLayout payWeixinLayout;
    private ImageView iv_jt2;
    private TextView payWXUserID;

//    支付宝
    private RelativeLayout payZhiFuBaoLayout;
    private ImageView iv_jt;
    private TextView payZFBUserID;

    private TextView allCommentsTextView;

    /**
     * Balance in fen (hundredths of a yuan), read from the launching intent and sent back
     * unchanged when the user leaves with back.
     */
    private long wallet = 0;

    OnNoDoubleClickListener onNoDoubleClickListener;
    OnTransactionInput onTransactionInput;
    /**
     * Alipay user id and WeChat openid for the logged-in user; an empty string means that channel
     * is not linked yet. Both are updated in memory when the matching authorization succeeds.
     */
    private String aliId;
    private String wxId;

    /**
     * Starts this screen for a result with request code 6; wallet is the balance in fen.
     */
    public static void intentMe(Activity activity,long wallet) {
        Intent intent = new Intent(activity, WithdrawActivity.class);
        intent.putExtra("wallet",wallet);
        activity.startActivityForResult(intent,6);
    }

    @Override
    protected void init() {
        super.init();
        // Stores the presenter in the base class field as well and attaches this activity as its
        // view, so the presenter can call the IMyWithdrawView methods below.
        this.presenter = myWithdrawPresenter = new MyWithdrawPresenter();
        myWithdrawPresenter.attachView(this);
        // Falls back to 0 when the extra is absent, which makes every amount fail the balance
        // check in verify.
        wallet = getIntent().getLongExtra("wallet",0);
        //阿里
        aliId = ZYSharePreferences.getInstance(this).getString(UserManager.getLoginUser()+"sp_alipay_openid", "");
        //微信
        wxId  = ZYSharePreferences.getInstance(this).getString(UserManager.getLoginUser()+"sp_pay_openid", "");
    }

    @Override
    public void initViews() {
        super.initViews();
        toolbarView = (ToolbarView) findViewById(R.id.toolbarView);
        tipsTextView = (TextView) findViewById(R.id.tipsTextView);//可提现
        priceEdittext = (EditText) findViewById(R.id.priceEdittext);
        withdrawAll = (TextView) findViewById(R.id.withdrawAll);//  全部提款 赋值可提现的金额

        payZhiFuBaoLayout = (RelativeLayout) findViewById(R.id.payZhiFuBaoLayout);//支付宝
        payZFBUserID = (TextView) findViewById(R.id.payZFBUserID);//支付宝名称
        iv_jt = (ImageView) findViewById(R.id.iv_jt);//选中_支付宝


        payWeixinLayout = (RelativeLayout) findViewById(R.id.payWeixinLayout);//微信
        payWXUserID = (TextView) findViewById(R.id.payWXUserID);//微信名称
        iv_jt2 = (ImageView) findViewById(R.id.iv_jt2);//选中_微信

        allCommentsTextView = (TextView) findViewById(R.id.allCommonTextView);//确认提现
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarView.setTitle("提现");
        // Returns the balance with RESULT_OK, the same result the hardware back key produces in
        // onKeyDown.
        toolbarView.setBackImageView(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("wallet",wallet);
                WithdrawActivity.this.setResult(RESULT_OK,intent);
                WithdrawActivity.this.finish();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Converts fen to yuan for display, for example 12345 fen shows as 123.45.
        tipsTextView.setText("可提现余额:" + ConvertUtil.longToDouble(wallet) / 100);
        allCommentsTextView.setText("24小时内到账，确认提现");
    }

    @Override
    protected void initListeners() {

        onTransactionInput = new OnTransactionInput() {
            @Override
            public void inputFinish(String password) {
                // The typed yuan amount is truncated, normalized by getMoney and scaled to fen;
                // for example 40 becomes 4000.
                long money = getMoney((long) getPriceNum()) * 100;
                if(getPayType() == 1){//  阿里，微信id,密码 ,金额

                    // aliId must be a numeric string here, because Long.parseLong throws
                    // otherwise; pay type 1 is only stored after aliId has been found non-empty or
                    // just set by a successful Alipay authorization.
                    myWithdrawPresenter.alipayWithdrawPwd(money,password,Long.parseLong(aliId));
                }else if(getPayType() == 2){

                    // Pay type 2 can be stored in preferences while the in-memory wxId is still
                    // empty, so the withdrawal is skipped and the user is asked to tap again.
                    if(wxId.isEmpty()){
                        ToastUtil.toast("请再次尝试点击");
                    }else{
                        myWithdrawPresenter.wxWithdrawPwd(money,password,wxId);
                    }
                }


            }

            @Override
            public void cancelFinish() {
                ToastUtil.toast("取消提现");
            }

            @Override
            public void forgetFinish() {
                ToastUtil.toast("需要跳转 - 修改交易密码");
            }
        };

        // One listener serves all four clickable views and dispatches on the view id.
        onNoDoubleClickListener = new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {

                switch (v.getId()){

                    case R.id.withdrawAll://  全部提款 赋值可提现的金额
                        // Fills the field with the whole balance in yuan, for example 5000 fen
                        // gives "50.0"; verify later trims it to a multiple of 20.
                        setPriceEdittext(String.valueOf(ConvertUtil.longToDouble(wallet)/100));
                        break;

                    case R.id.payZhiFuBaoLayout: //支付宝点击

                        // An unlinked Alipay account starts authorization through the presenter
                        // instead of selecting the channel.
                        if(TextUtils.isEmpty(aliId)){
                            myWithdrawPresenter.alipaySignPwd(getActivity());
                        }else{
                            // Selecting a linked channel only stores its pay type; setPay then
                            // redraws both check marks.
                            ZYSharePreferences.getInstance(WithdrawActivity.this).setInt(UserManager.getLoginUser()+"sp_pay_tx",1);
                            setPay();
                        }
                        break;

                    case R.id.payWeixinLayout://微信点击
                        if(TextUtils.isEmpty(wxId)){
                            // An unlinked WeChat account starts authorization, whose result
                            // arrives in authListener.
                            UMShareAPI.get(getActivity()).getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, authListener);
                        }else{
                            ZYSharePreferences.getInstance(WithdrawActivity.this).setInt(UserManager.getLoginUser()+"sp_pay_tx",2);
                            setPay();
                        }
                        break;

                    case R.id.allCommonTextView:
                        if(verify()){
                            // The password dialog opens only after all amount and account checks
                            // pass.
                            TransactionDialog.create(getActivity()).showPassword(onTransactionInput);
                        }
                        break;


                }

            }
        };

        payZhiFuBaoLayout.setOnClickListener(onNoDoubleClickListener);
        payWeixinLayout.setOnClickListener(onNoDoubleClickListener);
        withdrawAll.setOnClickListener(onNoDoubleClickListener);
        allCommentsTextView.setOnClickListener(onNoDoubleClickListener);



        // Turns off text selection and long press on the amount field so the copy and paste menu
        // is not offered.
        priceEdittext.setTextIsSelectable(false);
        priceEdittext.setLongClickable(false);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            Intent intent = new Intent();
            intent.putExtra("wallet",wallet);
            this.setResult(RESULT_OK,intent);
            finish();
            // The activity is already finishing, so false is returned without passing the key on
            // to the base class.
            return false;
        }
        return super.onKeyDown(keyCode,event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes any loading dialog left open, such as the one authListener.onStart shows, and
        // redraws the channel selection in case authorization stored new values while the screen
        // was away.
        dialogEndLoad();
        setPay();

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }


    @Override
    public void aliName(String aliName) {
        // Keeps the Alipay display name under the user's key so setPay can show it, then redraws.
        ZYSharePreferences.getInstance(this).setString(UserManager.getLoginUser()+"sp_alipay_screen_name", aliName);
        setPay();
    }

    @Override
    public void aliSign(String body,String sign) {
        // Joins the signed body and its signature into the single string the Alipay auth call
        // expects.
        String auth = body + "&sign="+sign;
        LogUtils.e(auth);
        authV2(auth);
    }

    @Override
    public void alipayWithdraw() {
        ToastUtil.toast("提现成功");
        // Returns the launching intent, so the caller receives the same wallet extra it passed in.
        setResult(RESULT_OK,getIntent());
        this.finish();

    }

    @Override
    public void wxWithdraw() {
        ToastUtil.toast("提现成功");
        setResult(RESULT_OK,getIntent());
        this.finish();
    }

    /**
     * Resets both check marks to the unselected image, shows the stored display names, and then
     * marks the channel stored as pay type.
     */
    private void setPay(){
        iv_jt.setImageResource(R.mipmap.pay_select_nor_xuanzhong);
        iv_jt2.setImageResource(R.mipmap.pay_select_nor_xuanzhong);
        payWXUserID.setText(ZYSharePreferences.getInstance(this).getString(UserManager.getLoginUser()+"sp_pay_screen_name", ""));
        payZFBUserID.setText(ZYSharePreferences.getInstance(this).getString(UserManager.getLoginUser()+"sp_alipay_screen_name", ""));

        // 0 means no channel chosen, 1 Alipay and 2 WeChat, matching the values written by the
        // click handlers and both authorization callbacks.
        switch (getPayType()){
            case 0:
                iv_jt.setImageResource(R.mipmap.ease_type_select_btn_pressed);
                iv_jt2.setImageResource(R.mipmap.ease_type_select_btn_pressed);
                break;
            case 1:
                iv_jt.setImageResource(R.mipmap.pay_select_sel_xuanzhong);
                // With Alipay selected, the WeChat mark is switched to the other image only when
                // no WeChat openid is stored; case 2 mirrors this for Alipay.
                if(ZYSharePreferences.getInstance(this).getString(UserManager.getLoginUser()+"sp_pay_openid", "").equals("")){
                    iv_jt2.setImageResource(R.mipmap.ease_type_select_btn_pressed);
                }

                break;
            case 2:
                iv_jt2.setImageResource(R.mipmap.pay_select_sel_xuanzhong);
                if(ZYSharePreferences.getInstance(this).getString(UserManager.getLoginUser()+"sp_alipay_openid", "").equals("")){
                    iv_jt.setImageResource(R.mipmap.ease_type_select_btn_pressed);
                }
                break;
        }
    }


    /**
     * 支付宝授权
     *
     * @param authInfo
     */
    public void authV2(final String authInfo) {
        // AuthTask.authV2 blocks until the Alipay flow ends, so it runs on a new thread and passes
        // its result map back as a message.
        Runnable authRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造AuthTask 对象
                AuthTask authTask = new AuthTask(getActivity());
                Map<String, String> result = authTask.authV2(authInfo, true);


                Message msg = new Message();
                msg.what = SDK_AUTH_FLAG;
                msg.obj = result;
                // mHandler was created on the main thread with the activity, so handleMessage runs
                // there and may touch views and show toasts.
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    authResult.getAlipayOpenId();

                    // On success the Alipay user id becomes the withdrawal account and Alipay
                    // becomes the chosen channel.
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        ToastUtil.toast("授权成功\n"
                                );

                        // The in-memory aliId is updated along with preferences because
                        // inputFinish reads the field, not the stored value.
                        aliId = authResult.getUser_id();
                        ZYSharePreferences.getInstance(WithdrawActivity.this).setString(UserManager.getLoginUser() + "sp_alipay_openid", authResult.getUser_id());
                        ZYSharePreferences.getInstance(WithdrawActivity.this).setInt(UserManager.getLoginUser() + "sp_pay_tx", 1);
                        // Sends the auth code to the presenter to look up the account name;
                        // aliName stores it and redraws.
                        myWithdrawPresenter.usersAliNamePwd(authResult.getAuthCode());

                    } else {
                        // 其他状态值则为授权失败
                        ToastUtil.toast("授权失败" + String.format("authCode:%s", authResult.getAuthCode()));

                    }

                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Receives the result of WeChat authorization started from the payWeixinLayout click and keeps
     * the loading dialog in step with it.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            dialogStartLoad("WithdrawActivity");
        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            dialogEndLoad();
            Log.e("zy", data.toString());

            Toast.makeText(WithdrawActivity.this, "授权成功" , Toast.LENGTH_LONG).show();

            String nickName = data.get("screen_name");
            String openId = data.get("openid");
            // Only a non-empty openid is saved, together with the nickname and pay type 2, and the
            // selection is redrawn.
            if(!openId.isEmpty()){
                wxId = openId;
                ZYSharePreferences.getInstance(WithdrawActivity.this).setString(UserManager.getLoginUser()+"sp_pay_openid", openId);
                ZYSharePreferences.getInstance(WithdrawActivity.this).setString(UserManager.getLoginUser()+"sp_pay_screen_name", nickName);
                ZYSharePreferences.getInstance(WithdrawActivity.this).setInt(UserManager.getLoginUser()+"sp_pay_tx",2);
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
            Toast.makeText(WithdrawActivity.this, "失败：" + t.getMessage(), Toast.LENGTH_LONG).show();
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
            Toast.makeText(WithdrawActivity.this, "取消了", Toast.LENGTH_LONG).show();
        }
    };


    /**
     * Shown by verify when the user has no trade password; confirming opens PayPasswordActivity,
     * and either button dismisses the dialog.
     */
    private void showDialogAmountPwd(){
        CommonDialog dialog = new CommonDialog(this, R.style.commonDialog,"", new CommonDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if(confirm){
                    Intent intent = new Intent(getActivity(), PayPasswordActivity.class);
                    getActivity().startActivity(intent);
                    dialog.dismiss();
                }else{
                    dialog.dismiss();
                }
            }
        });
        dialog.setTitleOnly("为了保障您的资金安全，\n请先设置交易密码再进行提现").setPositiveButton("前往设置").setNegativeButton("暂不提现").show();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_me_withdraw;
    }





    /**
     * Returns true only when a channel is chosen, the amount is at least 20 yuan, a multiple of 20
     * and within the balance, and a trade password exists; each failure shows a toast.
     */
    private boolean verify(){
        if(getPayType() == 0){
            ToastUtil.toast("请选择您要提现的方式");
            return false;
        }
        long end = 0;
        try{
            // Rounds to the nearest yuan, for example 39.6 becomes 40 and passes the
            // multiple-of-20 check.
            end = Math.round(getPriceNum());
        }catch (Exception e){
            ToastUtil.toast("请输入合理的金额");
            return false;

        }
        if(end==0){
            ToastUtil.toast("请输入您的提现金额");
            return false;
        }
        if(end < 20){
            ToastUtil.toast("提现金额不得少于￥20.00");
            // Replaces the text with a suggested amount, for example 7 becomes 20, or 0 when the
            // balance is below 20 yuan.
            setPriceEdittext(""+getMoney((long) getPriceNum()));
            return false;
        }
        if (end % 20 !=0) {
            // Rounds down to the nearest multiple, for example 55 becomes 40, and puts it in the
            // field for the user to confirm.
            long endo = (end / 20) * 20;
            ToastUtil.toast("提现金额必须为￥20.00的整倍数");
            setPriceEdittext(""+endo);
            return false;
        }
        // wallet 以分为单位，end 以元为单位
        if(wallet / 100 < end){
            ToastUtil.toast("提现额度超过余额");
            return false;
        }
        // Reads the trade-password flag from the shared user profile; 0 means none has been set.
        if(ToGroupApplication.userProfileBean.hasTradePass == 0){//                    提示设置交易密码
            showDialogAmountPwd();
            return false;
        }
        return true;
    }

    private int getPayType(){

        // Returns 0 when nothing has been stored for this user yet.
        return ZYSharePreferences.getInstance(this).getInt(UserManager.getLoginUser()+"sp_pay_tx", 0);
    }
    /**
     * Rounds the yuan amount up to a multiple of 20, then caps it by the balance. For example, 25
     * becomes 40. If the balance is 50 yuan, 60 becomes 50 rounded down to a multiple of 20, 40.
     */
    private long getMoney(long price){
        //        去掉输入的小数点，然后验证是否达到提现标准

        LogUtils.e("price:"+price);
        long ceil =Math.round(Math.ceil( Math.abs(price)));
        LogUtils.e("ceil:"+ceil);
        long remainder = ceil % 20;
        if(remainder != 0){

            remainder = 20-remainder;
        }
        LogUtils.e("remainder:"+remainder);
        price +=remainder;
        LogUtils.e("rounding:"+price);
        if(wallet/100 < price){
            // Caps at the balance in yuan rounded down to a multiple of 20. For example, 60 yuan
            // gives 60.
            price = wallet/100 - (wallet/100%20);
        }
        return price;
    }

    private double getPriceNum(){
        // Parses the field's current text as a yuan amount.
        return ConvertUtil.stringToDouble(priceEdittext.getText().toString());
    }
    private void setPriceEdittext(String price){
        priceEdittext.setText(""+price);
        // Moves the cursor to the end so further typing continues after the inserted amount.
        priceEdittext.setSelection(priceEdittext.getText().length());
    }

}
