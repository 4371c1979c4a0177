package com.jalnevo.togroup.bean.adapter;

import com.jalnevo.togroup.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录里已注册、可添加的好友（gson 解析 data：{totalNum, list:[FriendWaitBean]}）
 */
public class WaitAddFriendBean extends BaseBean {

    private int totalNum;
    private List<FriendWaitBean> list = new ArrayList<>();

    public int getTotalNum() {
        return totalNum;
    }

    public List<FriendWaitBean> getList() {
        return list;
    }
}
