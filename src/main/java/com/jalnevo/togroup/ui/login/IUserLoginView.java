/*
 * Login view contract; clearEditContent must empty the account and password inputs.
 */
package com.jalnevo.togroup.ui.login;

import com.jalnevo.togroup.biz.IMvpView;

public interface IUserLoginView extends IMvpView {

    /**
     * 清除账号、密码
     */
    void clearEditContent();

}
