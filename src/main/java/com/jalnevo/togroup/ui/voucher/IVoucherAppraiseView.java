/*
 * View callbacks for appraisals: type delivers a list tagged with a type code, and comment
 * delivers a submission's string result.
 */
package com.jalnevo.togroup.ui.voucher;

import com.jalnevo.togroup.biz.IMvpView;
import com.jalnevo.togroup.biz.voucher.resb.ResAppraiseList;

/**
 * 评价
 */
public interface IVoucherAppraiseView extends IMvpView {

    void type(ResAppraiseList resAppraiseList, int type);

    void comment(String s);
}
