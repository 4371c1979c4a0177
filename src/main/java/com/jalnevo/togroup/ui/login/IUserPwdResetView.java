/*
 * Declares nothing beyond IMvpView, so implementers need only its methods.
 */
package com.jalnevo.togroup.ui.login;

import com.jalnevo.togroup.biz.IMvpView;

public interface IUserPwdResetView extends IMvpView {
}
