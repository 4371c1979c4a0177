/*
 * View contract for a voucher screen: the presenter hands each fetched voucher order to
 * onNewEvidence.
 */
package com.jalnevo.togroup.ui.voucher;

import com.jalnevo.togroup.biz.IMvpView;
import com.jalnevo.togroup.biz.voucher.resb.ResVoucherOrder;

/**
 *
 *我的报名-凭证新接口
 */
public interface IMyApplyEvidenceView extends IMvpView {


    void onNewEvidence(ResVoucherOrder resVoucherOrder);

}
