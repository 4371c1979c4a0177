/*
 * Callbacks that MobileRegisterPresenter uses to report code checks, registration lookups,
 * code-login results, third-party login and binding outcomes, and password resets back to its
 * screen.
 */
package com.jalnevo.togroup.ui.login;

import com.jalnevo.togroup.bean.BaseReq;
import com.jalnevo.togroup.bean.CodeLoginBean;
import com.jalnevo.togroup.bean.IsRegisterBean;
import com.jalnevo.togroup.bean.ThirdLoginBean;
import com.jalnevo.togroup.bean.VerifyCode;
import com.jalnevo.togroup.biz.IMvpView;

public interface IUserMobileRegisterView extends IMvpView {
    void onVerifyCode(String msg, BaseReq baseBean);

    void onAllVerifyCode(VerifyCode verifyCode);

    void onIsRegister(IsRegisterBean isRegisterBean);

    void onCodeLoginResult(CodeLoginBean codeLoginBean);

    void onThirdLogin(ThirdLoginBean thirdLoginBean);

    void onThirdLoginAndBinding(ThirdLoginBean thirdLoginBean);

    void onResetPwd(String msg, BaseReq baseBean);
}
