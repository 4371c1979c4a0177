package com.jalnevo.togroup.ui.me;

import com.jalnevo.togroup.biz.IMvpView;

/**
 * 核销入口
 */
public interface IVoucherEntryView extends IMvpView {
}
