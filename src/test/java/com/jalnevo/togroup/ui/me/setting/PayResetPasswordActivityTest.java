package com.jalnevo.togroup.ui.me.setting;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnevo.togroup.AppTestRunner;
import com.jalnevo.togroup.Device;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.biz.login.reqb.ReqPayResetPwd;
import com.jalnevo.togroup.view.PayPwdEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** PayPwdEditText as the reset screen uses it: an entry is done on its sixth digit. */
@RunWith(AppTestRunner.class)
public class PayResetPasswordActivityTest {

    @Before
    public void setUp() {
        Device.bindServices();
    }

    @Test
    public void sixthDigitEndsAnEntryAndTwoDifferentEntriesStartOver() {
        ReqPayResetPwd req = new ReqPayResetPwd();
        req.account = "13800000000";
        req.code = "1234";
        PayResetPasswordActivity screen = Device.launch(PayResetPasswordActivity.class,
                new Intent(Device.app(), PayResetPasswordActivity.class).putExtra("reqPayResetPwd", req));
        PayPwdEditText cells = screen.findViewById(R.id.payPwdEditText);
        TextView hint = screen.findViewById(R.id.payHintTextView);

        type(cells, "12345");
        assertEquals(5, dots(cells));
        assertEquals("设置新密码", hint.getText().toString());
        type(cells, "6");
        assertEquals("确认新密码", hint.getText().toString());
        assertEquals(0, dots(cells));

        type(cells, "654321");
        assertEquals("两次密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        assertEquals("设置新密码", hint.getText().toString());
        assertEquals(0, dots(cells));
    }

    private static void type(PayPwdEditText cells, String digits) {
        EditText field = cells.getEditTextView();
        for (char c : digits.toCharArray()) {
            field.getText().append(c);
        }
    }

    private static int dots(View view) {
        if (view instanceof TextView && !(view instanceof EditText)) {
            return "●".contentEquals(((TextView) view).getText()) ? 1 : 0;
        }
        int n = 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                n += dots(((ViewGroup) view).getChildAt(i));
            }
        }
        return n;
    }
}
