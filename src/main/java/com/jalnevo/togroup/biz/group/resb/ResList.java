/*
 * Holds the group summaries parsed by GroupParse.listParse, in response order.
 */
package com.jalnevo.togroup.biz.group.resb;

import com.jalnevo.togroup.bean.GroupInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：用户的群列表
 */

public class ResList {

    public List<GroupInfoBean> groupUsersList =	new	ArrayList<GroupInfoBean>();
}
