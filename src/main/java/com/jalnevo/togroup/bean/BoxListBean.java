package com.jalnevo.togroup.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的礼盒列表（gson 解析 data：{totalNum, list:[...]}）
 */
public class BoxListBean extends BaseBean {

    private int totalNum;
    private List<ListBean> list = new ArrayList<>();

    public int getTotalNum() {
        return totalNum;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean extends BaseBean {
        /**
         * 礼盒id
         */
        private int id;
        /**
         * 类型 1话费券 2乐币(商品) 3星巴克
         */
        private int type;
        private String title;
        private String img;
        private String msg;
        /**
         * 领取时间
         */
        private long receiveTime;
        /**
         * 有效期结束时间
         */
        private long endInvalidTime;
        /**
         * 开始时间，0 为未领取
         */
        private long beginTime;
        /**
         * 券码状态 1已使用/已领取 2已失效
         */
        private int status;
        /**
         * 话费充值状态 0未充值 1已充值
         */
        private int rechangeStatus;
        /**
         * 已充值的手机号
         */
        private String rechangePhone;
        /**
         * 星巴克券码
         */
        private String code;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getMsg() {
            return msg;
        }

        public long getReceiveTime() {
            return receiveTime;
        }

        public long getEndInvalidTime() {
            return endInvalidTime;
        }

        public long getBeginTime() {
            return beginTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getRechangeStatus() {
            return rechangeStatus;
        }

        public String getRechangePhone() {
            return rechangePhone;
        }

        public String getCode() {
            return code;
        }
    }
}
