package com.jalnevo.togroup.ui.login;

import com.jalnevo.togroup.biz.IMvpView;

/**
 * 用户注册Activity接口
 *
 */
public interface IUserRegisterView extends IMvpView {
}
