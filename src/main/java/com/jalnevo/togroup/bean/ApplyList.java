package com.jalnevo.togroup.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动审核/通过名单（gson 解析 data：{list:[...]}）
 */
public class ApplyList extends BaseBean {

    private List<ApplyInfo> list = new ArrayList<>();

    public List<ApplyInfo> getList() {
        return list;
    }

    /**
     * 报名者：参加者信息（userId、avatar、nickname、gender、age）加报名id
     */
    public static class ApplyInfo extends JoinerBean {
        public long applyId = 0L;

        public long getApplyId() {
            return applyId;
        }

        public int getAge() {
            return age;
        }

        public String getGenderString() {
            return gender == 1 ? "男" : "女";
        }
    }
}
