/*
 * Holds the friend entries parsed by GroupParse.notJoinParse, in response order.
 */
package com.jalnevo.togroup.biz.group.resb;

import com.jalnevo.togroup.bean.GroupUsersBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：建群匹配好友
 */

public class ResNotJoin {

	public List<GroupUsersBean> groupUsersList =	new	ArrayList<GroupUsersBean>();

}
