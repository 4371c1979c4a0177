package com.jalnevo.togroup.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券列表（gson 解析 data：{totalNum, list:[...]}）
 */
public class CheckCouponBean extends BaseBean {

    private int totalNum;
    private List<ListBean> list = new ArrayList<>();

    public int getTotalNum() {
        return totalNum;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 优惠券
     */
    public static class ListBean extends BaseBean {
        private int id;
        /**
         * 金额(分)
         */
        private int amount;
        /**
         * 满多少可使用，0 为无门槛
         */
        private int less;
        private String msg;
        /**
         * 有效期开始时间，0 为无时间限制
         */
        private long begin_time;
        /**
         * 有效期结束时间，0 为无时间限制
         */
        private long end_time;
        /**
         * 0 未使用 1 已使用
         */
        private int is_use;

        public int getId() {
            return id;
        }

        public int getAmount() {
            return amount;
        }

        public int getLess() {
            return less;
        }

        public String getMsg() {
            return msg;
        }

        public long getBegin_time() {
            return begin_time;
        }

        public long getEnd_time() {
            return end_time;
        }

        public int getIs_use() {
            return is_use;
        }
    }
}
