package com.jalnevo.togroup.biz.voucher.resb;

import com.jalnevo.togroup.bean.ApplyManagementBean;
import com.jalnevo.togroup.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动申请管理列表
 */
public class ResApplyManagement extends BaseBean {

    public List<ApplyManagementBean> list = new ArrayList<>();

}
