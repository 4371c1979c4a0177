/*
 * Result bean extending BaseBean whose FriendBean list is created empty, so it is not null unless
 * it is reassigned.
 */
package com.jalnevo.togroup.biz.friend.resb;

import com.jalnevo.togroup.bean.BaseBean;
import com.jalnevo.togroup.bean.FriendBean;

import java.util.ArrayList;
import java.util.List;

/***
 * 用户寻找
 */

public class ResFriendSearch  extends BaseBean {

    public List<FriendBean> friendBeen=new ArrayList<>();

}
