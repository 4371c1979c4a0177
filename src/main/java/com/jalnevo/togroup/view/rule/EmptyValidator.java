package com.jalnevo.togroup.view.rule;

import android.text.TextUtils;

/**
 * 不能为空（只有空格也算空）
 */
public class EmptyValidator extends Validator {

    public EmptyValidator(String errorMessage) {
        super(errorMessage);
    }

    @Override
    public boolean isValid(String text) {
        return !TextUtils.isEmpty(text == null ? null : text.trim());
    }
}
