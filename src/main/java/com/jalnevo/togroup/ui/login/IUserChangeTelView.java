/*
 * Callbacks that ChangeTelPresenter uses to report registration checks, code results and the
 * finished number change back to its screen.
 */
package com.jalnevo.togroup.ui.login;

import com.jalnevo.togroup.bean.IsRegisterBean;
import com.jalnevo.togroup.bean.VerifyCode;
import com.jalnevo.togroup.biz.IMvpView;

public interface IUserChangeTelView extends IMvpView {

    void onAllVerifyCode(VerifyCode verifyCode);

    void onChangeTelVertify();

    void onAlterPhone();

    void startVerify();

    void onIsRegister(IsRegisterBean isRegisterBean);
}
