package com.jalnevo.togroup.ui.voucher;

import com.jalnevo.togroup.biz.IMvpView;

/**
 *  我的凭证-评价
 */
public interface IVoucherCommentView extends IMvpView {
}
