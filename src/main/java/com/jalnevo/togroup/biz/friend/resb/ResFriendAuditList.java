/*
 * Holds a list of FriendBean entries that is created empty, so it is not null before it is filled.
 */
package com.jalnevo.togroup.biz.friend.resb;

import com.jalnevo.togroup.bean.FriendBean;

import java.util.ArrayList;
import java.util.List;

public class ResFriendAuditList {
    public List<FriendBean> friendBeen = new ArrayList<FriendBean>();

}
