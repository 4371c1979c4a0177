/*
 * Response bean extending BaseBean whose FriendBean ArrayList starts empty rather than null.
 */
package com.jalnevo.togroup.biz.friend.resb;

import com.jalnevo.togroup.bean.BaseBean;
import com.jalnevo.togroup.bean.FriendBean;

import java.util.ArrayList;

public class ResFriendList extends BaseBean {
    public ArrayList<FriendBean> friendBeen = new ArrayList<FriendBean>();

}
