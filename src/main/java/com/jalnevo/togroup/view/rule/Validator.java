package com.jalnevo.togroup.view.rule;

/**
 * 输入校验规则，供 CommonEditText.setValidator 使用；校验失败时输入框显示 errorMessage。
 */
public abstract class Validator {

    private final String errorMessage;

    public Validator(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public abstract boolean isValid(String text);
}
