/*
 * MVP view callback that receives a SendBoxBean through sendBox.
 */
package com.jalnevo.togroup.ui.home.fragment;

import com.jalnevo.togroup.bean.SendBoxBean;
import com.jalnevo.togroup.biz.IMvpView;

public interface IMyView extends IMvpView {
    void sendBox(SendBoxBean beans);
}
