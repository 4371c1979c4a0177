package com.jalnevo.togroup.biz.voucher.reqb;

import com.jalnevo.togroup.bean.BaseReq;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单评论列表（按用户分页）
 */
public class ReqAppraiseCommentList extends BaseReq {

    public long uid = 0L;
    public int curPage = 0;
    public int pageSize = 0;

    public ReqAppraiseCommentList(long uid, int curPage, int pageSize) {
        this.uid = uid;
        this.curPage = curPage;
        this.pageSize = pageSize;
    }

    @Override
    public Map<String, String> createSignAndPostMap() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid + "");
        map.put("curPage", curPage + "");
        map.put("pageSize", pageSize + "");
        return map;
    }
}
