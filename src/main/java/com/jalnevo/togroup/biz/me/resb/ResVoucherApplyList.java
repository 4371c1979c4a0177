/*
 * Response bean wrapping a list of VoucherApplyBean entries, which starts as an empty list rather
 * than null.
 */
package com.jalnevo.togroup.biz.me.resb;

import com.jalnevo.togroup.bean.BaseBean;
import com.jalnevo.togroup.bean.VoucherApplyBean;

import java.util.ArrayList;
import java.util.List;

public class ResVoucherApplyList extends BaseBean {

    public List<VoucherApplyBean> list = new ArrayList<>();

}
