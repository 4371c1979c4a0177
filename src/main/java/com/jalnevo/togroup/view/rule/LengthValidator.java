package com.jalnevo.togroup.view.rule;

/**
 * 至少 length 个字符，例如4位验证码
 */
public class LengthValidator extends Validator {

    private final int length;

    public LengthValidator(String errorMessage, int length) {
        super(errorMessage);
        this.length = length;
    }

    @Override
    public boolean isValid(String text) {
        return text != null && text.trim().length() >= length;
    }
}
