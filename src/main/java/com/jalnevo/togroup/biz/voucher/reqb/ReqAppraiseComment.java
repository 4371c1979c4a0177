package com.jalnevo.togroup.biz.voucher.reqb;

import com.jalnevo.togroup.bean.BaseReq;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单评论：对一个报名的评价内容和评分，score 为 -1 表示未评分
 */
public class ReqAppraiseComment extends BaseReq {

    public long applyId = 0L;
    public String content = "";
    public int score = -1;

    private ReqAppraiseComment(long applyId, String content, int score) {
        this.applyId = applyId;
        this.content = content;
        this.score = score;
    }

    public static ReqAppraiseComment create(long applyId, String content, int score) {
        return new ReqAppraiseComment(applyId, content, score);
    }

    @Override
    public Map<String, String> createSignAndPostMap() {
        Map<String, String> map = new HashMap<>();
        map.put("applyId", applyId + "");
        map.put("content", content);
        map.put("score", score + "");
        return map;
    }
}
