package com.jalnevo.togroup.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.jalnevo.togroup.view.rule.Validator;

/**
 * 登录注册用的输入框：一个无边框的 EditText 加右侧的清除按钮，可设置校验规则和最大长度。
 */
public class CommonEditText extends LinearLayout {

    private EditText editText;
    private ImageView clearImageView;
    private Validator validator;
    private boolean isClearEnabled = false;

    public CommonEditText(Context context) {
        this(context, null);
    }

    public CommonEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        editText = new EditText(context);
        editText.setBackground(null);
        editText.setSingleLine(true);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        clearImageView = new ImageView(context);
        clearImageView.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        clearImageView.setVisibility(GONE);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        addView(clearImageView, new LayoutParams(size, size));
        clearImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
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
                updateClearButton();
            }
        });
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                updateClearButton();
            }
        });
    }

    private void updateClearButton() {
        boolean show = isClearEnabled && editText.isEnabled() && editText.hasFocus() && editText.length() > 0;
        clearImageView.setVisibility(show ? VISIBLE : GONE);
    }

    public EditText getEditText() {
        return editText;
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public void setSelection(int index) {
        editText.setSelection(index);
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    public void setHintColor(int color) {
        editText.setHintTextColor(color);
    }

    public void setEditTextSize(int sp) {
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    /**
     * 数字键盘，用于手机号和验证码
     */
    public void setInputType() {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        editText.setEnabled(enabled);
        updateClearButton();
    }

    /**
     * 有焦点且有内容时显示清除按钮
     */
    public void setEditTextClearnListener() {
        isClearEnabled = true;
        updateClearButton();
    }

    /**
     * Caps the text at maxLength characters; a longer entry is cut back and a toast says so.
     */
    public void addTextChangedListener(final int maxLength, final Context context) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > maxLength) {
                    s.delete(maxLength, s.length());
                    Toast.makeText(context, "最多输入" + maxLength + "位", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void setValidator(Validator validator) {
        this.validator = validator;
    }

    /**
     * Checks the text against the validator; on failure the field shows the validator's message.
     * No validator means any text is valid.
     */
    public boolean isValid() {
        if (validator == null || validator.isValid(getText())) {
            return true;
        }
        editText.setError(validator.getErrorMessage());
        return false;
    }

    public void setLongClickableForEditText(boolean longClickable) {
        editText.setLongClickable(longClickable);
    }

    public void setTextIsSelectableForEditText(boolean selectable) {
        editText.setTextIsSelectable(selectable);
    }

    /**
     * 禁止弹出复制、粘贴菜单
     */
    public void setCustomSelectionActionModeCallbackForEditText() {
        editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        });
    }
}
