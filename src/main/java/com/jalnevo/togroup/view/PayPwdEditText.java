package com.jalnevo.togroup.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * 支付密码输入框：一排格子（默认6个），每输入一位数字在对应格子里显示一个圆点。
 * 真正接收输入的是一个看不见的 EditText，点格子会弹出数字键盘。
 * 输满所有格子时回调 OnTextFinishListener.onFinish。initStyle 之前没有格子。
 */
public class PayPwdEditText extends RelativeLayout {

    private static final String DOT = "●";

    private EditText editText;
    private LinearLayout boxLayout;
    private TextView[] boxes = new TextView[0];
    private int pwdLength = 6;
    private OnTextFinishListener onTextFinishListener;

    public PayPwdEditText(Context context) {
        this(context, null);
    }

    public PayPwdEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayPwdEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(final Context context) {
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        editText.setCursorVisible(false);
        editText.setBackground(null);
        editText.setTextColor(Color.TRANSPARENT);
        editText.setLongClickable(false);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        boxLayout = new LinearLayout(context);
        boxLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(boxLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The boxes cover the hidden field, so a tap on them hands the focus and the keyboard to it.
        boxLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.requestFocus();
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showDots(s.length());
                if (s.length() == pwdLength && onTextFinishListener != null) {
                    onTextFinishListener.onFinish(s.toString());
                }
            }
        });
    }

    /**
     * @param bgDrawable     整排格子的背景（边框），0 表示不设置
     * @param pwdLength      格子数
     * @param splitLineWidth 格子之间分割线的宽度（dp）
     * @param splitLineColor 分割线颜色资源
     * @param pwdColor       圆点颜色资源
     * @param pwdSize        圆点大小（sp）
     */
    public void initStyle(int bgDrawable, int pwdLength, float splitLineWidth, int splitLineColor, int pwdColor, int pwdSize) {
        this.pwdLength = pwdLength;
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(pwdLength)});
        if (bgDrawable != 0) {
            boxLayout.setBackgroundResource(bgDrawable);
        }
        int lineColor = ContextCompat.getColor(getContext(), splitLineColor);
        int dotColor = ContextCompat.getColor(getContext(), pwdColor);
        int lineWidth = Math.max(1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, splitLineWidth, getResources().getDisplayMetrics()));

        boxLayout.removeAllViews();
        boxes = new TextView[pwdLength];
        for (int i = 0; i < pwdLength; i++) {
            if (i > 0) {
                View line = new View(getContext());
                line.setBackgroundColor(lineColor);
                boxLayout.addView(line, new LinearLayout.LayoutParams(lineWidth, LinearLayout.LayoutParams.MATCH_PARENT));
            }
            TextView box = new TextView(getContext());
            box.setGravity(Gravity.CENTER);
            box.setTextColor(dotColor);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, pwdSize);
            boxLayout.addView(box, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            boxes[i] = box;
        }
        showDots(editText.length());
    }

    private void showDots(int count) {
        for (int i = 0; i < boxes.length; i++) {
            boxes[i].setText(i < count ? DOT : "");
        }
    }

    public EditText getEditTextView() {
        return editText;
    }

    public void clearText() {
        editText.setText("");
    }

    public void setOnTextFinishListener(OnTextFinishListener onTextFinishListener) {
        this.onTextFinishListener = onTextFinishListener;
    }

    /**
     * 输满全部格子时回调，参数为输入的密码
     */
    public interface OnTextFinishListener {
        void onFinish(String pwd);
    }
}
