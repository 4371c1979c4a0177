package com.jalnevo.togroup.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 黑名单列表（gson 解析 data：{list:[{uid,nickname,avatar,gender,age}]}）
 */
public class BlacklistBean extends BaseBean {

    private List<BlacklistUser> list = new ArrayList<>();

    public List<BlacklistUser> getList() {
        return list;
    }

    public static class BlacklistUser extends BaseBean {
        private long uid;
        private String nickname;
        private String avatar;
        private int gender;
        private int age;

        public long getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getGender() {
            return gender;
        }

        public int getAge() {
            return age;
        }
    }
}
