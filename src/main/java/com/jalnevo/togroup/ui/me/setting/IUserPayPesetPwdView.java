/*
 * View contract for resetting the pay password, with a single clearText callback.
 */
package com.jalnevo.togroup.ui.me.setting;

import com.jalnevo.togroup.biz.IMvpView;

public interface IUserPayPesetPwdView extends IMvpView {
    void clearText();
}
