package com.jalnevo.togroup.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 某月的推广详情（gson 解析 data：{list:[{nickname, status, created}]}）
 */
public class PromotionDetailList extends BaseBean {

    private List<PromotionDetail> list = new ArrayList<>();

    public List<PromotionDetail> getList() {
        return list;
    }

    public static class PromotionDetail extends BaseBean {
        private String nickname;
        /**
         * 1 已结算
         */
        private int status;
        private long created;

        public String getNickname() {
            return nickname;
        }

        public int getStatus() {
            return status;
        }

        public long getCreated() {
            return created;
        }
    }
}
