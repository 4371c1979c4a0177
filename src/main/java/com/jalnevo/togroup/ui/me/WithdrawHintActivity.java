/*
 * Shows the user's total, withdrawable and frozen wallet amounts, fetched once when the views are
 * set up. catMoney posts an empty parameter map to the check-money endpoint through
 * VolleyController, parses the result JSON into MyMoneyBean with Gson, divides each amount by 100
 * for display, and hides the loading indicator in onEnd.
 */
package com.jalnevo.togroup.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.android.volley.Request;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.MyMoneyBean;
import com.jalnevo.togroup.biz.volley.VolleyController;
import com.jalnevo.togroup.biz.volley.helper.BaseHttpListener;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.listener.OnNoDoubleClickListener;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;
import com.google.gson.Gson;

import java.util.HashMap;

public class WithdrawHintActivity extends BaseActivity {

    private ToolbarView toolbarView;
    private TextView id_text_all;
    private TextView id_text_available;
    private TextView id_text_disable;

    public static void intentMe(Activity activity) {
        Intent intent = new Intent(activity, WithdrawHintActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();
    }

    @Override
    public void initViews() {
        super.initViews();
        toolbarView = (ToolbarView) findViewById(R.id.toolbarView);
        id_text_all = (TextView) findViewById(R.id.id_text_all);
        id_text_available = (TextView) findViewById(R.id.id_text_available);
        id_text_disable = (TextView) findViewById(R.id.id_text_disable);
        // Called after the lookups above, so the views are already assigned when onSuccess fills
        // them.
        catMoney();

    }


    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarView.setTitle("冻结资金");
        toolbarView.setBackImageView(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Just finishes, because this screen is started with startActivity and returns no
                // result.
                WithdrawHintActivity.this.finish();
            }
        });
    }



    public void catMoney() {
        showLoading();
        HashMap<String, String> param = new HashMap<>();
        VolleyController controller = new VolleyController(Request.Method.POST, UrlConstant.URL_USER_CHECK_MONEY, param, new BaseHttpListener() {
            @Override
            public void onSuccess(String code, String msg, String result) {
                super.onSuccess(code, msg, result);
                MyMoneyBean bean = new Gson().fromJson(result,MyMoneyBean.class);

                // Each amount is divided by 100 before display, as the withdraw screen does for
                // its wallet extra.
                id_text_all.setText(""+bean.getWallet()/100);
                id_text_available.setText(""+bean.getWithdrawWallet()/100);
                id_text_disable.setText(""+bean.getFreezeWallet()/100);
            }

            @Override
            public void onError(String code, String msg) {
                super.onError(code, msg);
            }

            @Override
            public void onEnd(String code, String msg) {
                super.onEnd(code, msg);
                // Pairs with showLoading at the start of catMoney.
                hideLoading();
            }
        });
        controller.execute();
    }


    @Override
    public int getLayoutResID() {
        return R.layout.activity_me_withdraw_hint;
    }
}
