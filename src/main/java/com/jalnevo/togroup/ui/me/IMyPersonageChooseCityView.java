package com.jalnevo.togroup.ui.me;

import com.jalnevo.togroup.biz.IMvpView;

/**
 * 地址选择
 */
public interface IMyPersonageChooseCityView extends IMvpView {
}
