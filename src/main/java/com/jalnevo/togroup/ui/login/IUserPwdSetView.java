/*
 * View contract whose one callback, onResetpwdResult, receives the ResetPwdBean response.
 */
package com.jalnevo.togroup.ui.login;

import com.jalnevo.togroup.bean.ResetPwdBean;
import com.jalnevo.togroup.biz.IMvpView;

public interface IUserPwdSetView extends IMvpView {

    void onResetpwdResult(ResetPwdBean resetPwdBean);
}
