/*
 * Callbacks that a phone-login view receives: the registration check result and the third-party
 * login result.
 */
package com.jalnevo.togroup.ui.login;

import com.jalnevo.togroup.bean.IsRegisterBean;
import com.jalnevo.togroup.bean.ThirdLoginBean;
import com.jalnevo.togroup.biz.IMvpView;

public interface IUserPhoneLoginView extends IMvpView {
    void onIsRegister(IsRegisterBean isRegisterBean);

    void onThirdLogin(ThirdLoginBean thirdLoginBean);

}
