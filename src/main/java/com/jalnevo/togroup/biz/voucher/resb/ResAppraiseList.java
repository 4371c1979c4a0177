package com.jalnevo.togroup.biz.voucher.resb;

import com.jalnevo.togroup.bean.BaseBean;
import com.jalnevo.togroup.bean.UnComListBean;

import java.util.ArrayList;

/**
 * 订单评论-已评论列表
 */
public class ResAppraiseList extends BaseBean {

    public ArrayList<UnComListBean> list = new ArrayList<>();

}
