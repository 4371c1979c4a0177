package com.jalnevo.togroup.biz.voucher.resb;

import com.jalnevo.togroup.bean.BaseBean;
import com.jalnevo.togroup.bean.UnCommentListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单评论-未评论列表
 */
public class ResAppraise extends BaseBean {

    public List<UnCommentListBean> list = new ArrayList<>();

}
