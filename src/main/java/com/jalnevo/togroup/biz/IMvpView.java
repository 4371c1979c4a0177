/*
 * Callbacks a presenter uses to drive a screen: three showLoading overloads, hideLoading, and
 * success and error reports.
 */
package com.jalnevo.togroup.biz;

import com.jalnevo.togroup.bean.BaseBean;

public interface IMvpView {
    void showLoading();

    void showLoading(String type, int style);
    void showLoading(String type, int style, String msg);

    void hideLoading();

    void onSuccess(String msg, BaseBean bean);

    void onError(String errorCode, String errorMsg);
}
