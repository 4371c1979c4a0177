/*
 * Builds a horizontal number stepper in code: a minus image, a digit-only text field and a plus
 * image. Typing, button clicks, focus loss and the setters all go through setValue and the
 * TextWatcher, which together pull the shown number back between minValue and maxValue and then
 * call checkView to refresh the minus and plus buttons. Both bounds are read from XML attributes
 * before the children are built. Only button clicks and notifyChanged report the value to the
 * ChangedListener; typing and programmatic changes do not.
 */
package com.jalnevo.togroup.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.util.ConvertUtil;

/**
 * 自定义加减器，继承自LinearLayout，在代码中组合减按钮、输入框和加按钮。
 * 在初始化的时候调用initView方法创建子控件并设置对应的展示内容，
 * 同时设置减按钮和加按钮的点击事件。
 */

public class ValueControlView extends LinearLayout implements View.OnClickListener, View.OnFocusChangeListener {

    private EditText editText;
    private ImageView subtractView;
    private ImageView addView;

    private int minValue = 1;
    private int maxValue = Integer.MAX_VALUE;
    private boolean isEnableAll = true;

    private ChangedListener changedListener; // 数量改变的回调

    public ValueControlView(Context context) {
        this(context, null);
    }

    public ValueControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ValueControlView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // attrs is null for the one-argument constructor; the array then holds no values and both
        // defaults stay.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ValueControlView);
        // Absent attributes keep 1 and Integer.MAX_VALUE.
        minValue = a.getInteger(R.styleable.ValueControlView_minValue, minValue);
        maxValue = a.getInteger(R.styleable.ValueControlView_maxValue, maxValue);
        // Returns the TypedArray to the framework, so it must not be read after this line.
        a.recycle();
        // Runs after the bounds are read because initView ends with setValue(minValue), which must
        // use the configured minimum.
        initView();
    }

    public Long getNum() {
        return ConvertUtil.stringToLong(editText.getText().toString().trim());
    }

    /**
     * Field initializers run before the constructor body, so this watcher already exists when
     * initView registers it. Each setValue below calls setText, which re-enters afterTextChanged;
     * the nested call sees in-range text and stops.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Emptying the field puts minValue back at once, and the caret moves to the end so
            // further typing appends.
            if (TextUtils.isEmpty(s)) {
                setValue(minValue);
                editText.setSelection(editText.getText().length());
            } else {
                // Crossed bounds are resolved by lowering the minimum, e.g. min 5 and max 3 leave
                // both at 3.
                if (minValue > maxValue) {
                    minValue = maxValue;
                }
                if (getValue() < minValue) {
                    setValue(minValue);
                    editText.setSelection(editText.getText().length());
                }
                if (getValue() > maxValue) {
                    setValue(maxValue);
                    editText.setSelection(editText.getText().length());
                }
                checkView();
            }
        }
    };

    /**
     * 设置数量改变的监听器
     *
     * @param changedListener
     */
    public void setChangedListener(ChangedListener changedListener) {
        this.changedListener = changedListener;
    }

    /**
     * 设置是否可以输入修改值
     *
     * @param isEnable
     */
    public void setEnabledAll(boolean isEnable) {
        isEnableAll = !isEnable;
        editText.setEnabled(isEnableAll);
    }

    @Override
    public void setEnabled(boolean isEnable) {
        if (isEnable) {
            subtractView.setClickable(true);
            editText.setEnabled(true);
            addView.setEnabled(true);
            addView.setImageResource(R.drawable.ic_subtract_normal);
            subtractView.setImageResource(R.drawable.ic_subtract_normal);
        } else {
            subtractView.setClickable(false);
            editText.setEnabled(false);
            addView.setEnabled(false);
            addView.setImageResource(R.drawable.ic_subtract_unable);
            subtractView.setImageResource(R.drawable.ic_subtract_unable);
        }

        // While isEnableAll is false, the text field ends disabled whatever isEnable was.
        if (!isEnableAll) {
            editText.setEnabled(false);
        }
    }

    // 初始化控件
    private void initView() {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        //初始化按钮布局参数
        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(pd2px(20), pd2px(20));

        //初始化减按钮
        subtractView = new ImageView(getContext());
        subtractView.setLayoutParams(btnParams);
        subtractView.setOnClickListener(this);
        addView(subtractView);

        //初始化中间文本框
        editText = new EditText(getContext());
        editText.setPadding(pd2px(15), pd2px(1), pd2px(15), pd2px(1));
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setBackgroundResource(R.drawable.circle_round_drawable);
        editText.setFocusableInTouchMode(true);
        editText.setFocusable(true);
        // The cursor stays hidden until the field gains focus; onFocusChange shows it.
        editText.clearFocus();
        editText.setCursorVisible(false);
        editText.setTextSize(14);
        // Registered before setValue at the end of initView, so the initial value also passes
        // through the watcher.
        editText.addTextChangedListener(textWatcher);
        editText.setOnFocusChangeListener(this);
        // Limits typed entries to five digits, at most 99999, so Integer.parseInt in getValue
        // stays within int range.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        editText.setEnabled(isEnableAll);
        addView(editText);

        addView = new ImageView(getContext());
        addView.setLayoutParams(btnParams);
        addView.setOnClickListener(this);
        addView(addView);

        // Must come last: setValue calls checkView, which needs both buttons to exist.
        setValue(minValue);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // On focus the caret is shown and put after the last digit; on focus loss the text is
        // re-clamped, with empty text reading as minValue.
        if (hasFocus) {
            editText.setCursorVisible(true);
            editText.setSelection(editText.length());
        } else {
            if (TextUtils.isEmpty(editText.getText())) {
                setValue(minValue);
            }

            if (getValue() < minValue) {
                setValue(minValue);
            }
            if (getValue() > maxValue) {
                setValue(maxValue);
            }
        }
    }

    protected void hideSoftInput(EditText et) {

        if (null != et) {
            // 失去焦点
            et.clearFocus();
            // 失去光标
            et.setCursorVisible(false);
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
        }
    }

    @Override
    public void onClick(View v) {
        // When isEnableAll is false, clicks change nothing and the listener is not called.
        if (isEnableAll) {
            if (v.equals(subtractView)) {
                // Results outside the bounds are pulled back by setValue and the watcher, e.g.
                // value 1 with min 1: minus asks for 0 and the field shows 1 again.
                setValue(getValue() - 1);
            }

            if (v.equals(addView)) {
                setValue(getValue() + 1);
            }

            // The keyboard is hidden before notifying, so the listener gets the value after any
            // focus-loss clamp.
            hideSoftInput(editText);

            if (changedListener != null) {
                changedListener.change(this, getValue());
            }
        }
    }

    /**
     * 通知改变 当值在外部改变时可以调用这个方法通知
     */
    public void notifyChanged() {
        if (changedListener != null) {
            changedListener.change(this, getValue());
        }
    }

    /**
     * 设置值
     *
     * @param value
     */
    public void setValue(int value) {
        if (value > maxValue) {
            editText.setText(String.valueOf(maxValue));
        } else {
            editText.setText(String.valueOf(value));
        }
        if (value < minValue) {
            editText.setText(String.valueOf(minValue));
        } else {
            editText.setText(String.valueOf(value));
        }
        checkView();
    }

    public EditText getEditText() {
        return editText;
    }

    public int getValue() {
        String val = editText.getText().toString().trim();
        // Empty text reads as minValue; any non-digit text would make Integer.parseInt throw
        // NumberFormatException.
        return TextUtils.isEmpty(val) ? minValue : Integer.parseInt(val);
    }

    public int getMinValue() {
        return minValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        // Raises the current value when it is now below the minimum; otherwise only the button
        // states are refreshed.
        if (minValue > getValue()) {
            setValue(minValue);
        } else {
            checkView();
        }
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        // A maximum of 0 is taken as 10000, so setMaxValue(0) yields an upper bound of 10000.
        maxValue = maxValue == 0 ? 10000 : maxValue;
        this.maxValue = maxValue;
        // Lowers the current value when it is now above the maximum; otherwise only the button
        // states are refreshed.
        if (maxValue < getValue()) {
            setValue(maxValue);
        } else {
            checkView();
        }
    }

    private void checkView() {

        // Uses equality, so it relies on the value already being clamped; e.g. min 1 and value 1
        // disables minus.
        if (getMinValue() == getValue()) {
            subtractView.setImageResource(R.drawable.ic_subtract_unable);
            subtractView.setEnabled(false);
        } else {
            subtractView.setImageResource(R.drawable.ic_subtract_normal);
            subtractView.setEnabled(true);
        }

        if (getMaxValue() == getValue()) {
            addView.setImageResource(R.drawable.ic_subtract_unable);
            addView.setEnabled(false);
        } else {
            addView.setImageResource(R.drawable.ic_subtract_unable);
            addView.setEnabled(true);
        }
    }

    /**
     * Converts dp to pixels, rounding to nearest: at density 2.75, 15dp gives 41.25 + 0.5 = 41.75,
     * cast to 41.
     */
    public int pd2px(float paramFloat) {
        return (int) (paramFloat * this.getContext().getResources()
                .getDisplayMetrics().density + 0.5F);
    }

    /**
     * Called from onClick and notifyChanged only, with the value read after clamping.
     */
    public interface ChangedListener {
        public void change(ValueControlView valueAdjuster, int value);
    }
}
