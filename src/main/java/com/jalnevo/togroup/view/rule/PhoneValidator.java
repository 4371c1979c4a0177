package com.jalnevo.togroup.view.rule;

/**
 * 中国大陆手机号：1开头的11位数字
 */
public class PhoneValidator extends Validator {

    public PhoneValidator(String errorMessage) {
        super(errorMessage);
    }

    @Override
    public boolean isValid(String text) {
        return text != null && text.trim().matches("1\\d{10}");
    }
}
