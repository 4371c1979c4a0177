package com.jalnevo.togroup.ui.pay.credit;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.biz.volley.VolleyController;
import com.jalnevo.togroup.biz.volley.helper.BaseHttpListener;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.ui.pay.credit.payment.PaymentIntent;
import com.jalnevo.togroup.ui.pay.credit.payment.PaymentIntentBean;
import com.jalnevo.togroup.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Credit card top-up of the CHARGE_PRICE extra (乐币). The card number, expiry (MM/YY) and CVC are
 * entered here; the server creates a payment intent for the amount ("amount"), then confirms it
 * with the card ("paymentIntentId", "number", "exp_month", "exp_year", "cvc"). Both answers carry
 * {"paymentIntent": {...}}. RESULT_OK is set only when the confirmed intent's status is
 * "succeeded"; otherwise the screen stays open.
 */
public class CreditCardActivity extends AppCompatActivity {
    public static final String CHARGE_PRICE = "com.jalnevo.togroup.ui.pay.credit.CreditCardActivity.CHARGE_PRICE";

    private int chargePrice;
    private EditText numberEdit, expiryEdit, cvcEdit;
    private Button payButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        chargePrice = getIntent().getIntExtra(CHARGE_PRICE, 0);
        setContentView(R.layout.activity_credit_card);

        TextView titleView = findViewById(R.id.titleTextView);
        titleView.setText("国际信用卡充值 " + chargePrice + " 乐币");
        numberEdit = findViewById(R.id.numberEditText);
        expiryEdit = findViewById(R.id.expiryEditText);
        cvcEdit = findViewById(R.id.cvcEditText);
        payButton = findViewById(R.id.payButton);
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
    }

    private void pay() {
        final String number = numberEdit.getText().toString().trim();
        final String[] expiry = expiryEdit.getText().toString().trim().split("/");
        final String cvc = cvcEdit.getText().toString().trim();
        if (number.isEmpty() || expiry.length != 2 || cvc.isEmpty()) {
            ToastUtil.toast("请填写完整的信用卡信息");
            return;
        }
        // Disabled from here. onSuccess below does not call super, so onEnd enables the button
        // again only when the payment intent fails (or no network); a created intent leaves it
        // disabled until confirm's answer.
        payButton.setEnabled(false);
        Map<String, String> params = new HashMap<>();
        params.put("amount", chargePrice + "");
        new VolleyController(Request.Method.POST, UrlConstant.URL_TRADE_PAYMENT_INTENT, params, new BaseHttpListener() {
            @Override
            public void onSuccess(String code, String msg, String data) {
                PaymentIntent paymentIntent = new Gson().fromJson(data, PaymentIntentBean.class).getPaymentIntent();
                confirm(paymentIntent.getId(), number, expiry[0].trim(), expiry[1].trim(), cvc);
            }

            @Override
            public void onError(String code, String msg) {
                super.onError(code, msg);
                ToastUtil.toast(msg);
            }

            @Override
            public void onEnd(String code, String msg) {
                payButton.setEnabled(true);
            }
        }).execute();
    }

    private void confirm(String paymentIntentId, String number, String expMonth, String expYear, String cvc) {
        Map<String, String> params = new HashMap<>();
        params.put("paymentIntentId", paymentIntentId);
        params.put("number", number);
        params.put("exp_month", expMonth);
        params.put("exp_year", expYear);
        params.put("cvc", cvc);
        new VolleyController(Request.Method.POST, UrlConstant.URL_TRADE_CONFIRM_PAYMENT_INTENT, params, new BaseHttpListener() {
            @Override
            public void onSuccess(String code, String msg, String data) {
                super.onSuccess(code, msg, data);
                PaymentIntent paymentIntent = new Gson().fromJson(data, PaymentIntentBean.class).getPaymentIntent();
                if ("succeeded".equals(paymentIntent.getStatus())) {
                    ToastUtil.toast("充值成功");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtil.toast("充值失败");
                }
            }

            @Override
            public void onError(String code, String msg) {
                super.onError(code, msg);
                ToastUtil.toast(msg);
            }

            @Override
            public void onEnd(String code, String msg) {
                payButton.setEnabled(true);
            }
        }).execute();
    }
}
