/*
 * View callbacks that deliver two application lists and the string results of the refuse and pass
 * actions.
 */
package com.jalnevo.togroup.ui.voucher;

import com.jalnevo.togroup.bean.ApplyList;
import com.jalnevo.togroup.biz.IMvpView;

/**
 *
 *我的报名-待审核列表
 */
public interface IMyApplyManagementView extends IMvpView {

    void auditList(ApplyList applyList);

    void passList(ApplyList applyList);

    void refuse(String s);

    void pass(String s);

}
