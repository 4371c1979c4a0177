/*
 * Response bean wrapping a list of VoucherPublishBean entries, which starts as an empty list
 * rather than null.
 */
package com.jalnevo.togroup.biz.me.resb;

import com.jalnevo.togroup.bean.BaseBean;
import com.jalnevo.togroup.bean.VoucherPublishBean;

import java.util.ArrayList;
import java.util.List;

public class ResVoucherPublishList extends BaseBean {

    public List<VoucherPublishBean> list = new ArrayList<>();


}
