/*
 * Holds a group's detail fields and member list as parsed by GroupParse.infoParse, and converts
 * them into a new GroupInfoBean.
 */
package com.jalnevo.togroup.biz.group.resb;

import com.jalnevo.togroup.bean.GroupInfoBean;
import com.jalnevo.togroup.bean.MembersBean;

import java.util.ArrayList;
import java.util.List;

public class ResInfo {
    public long groupId = 0;
    public String name =  "";
    public String avatar = "";
    public int num	=	0;
    public long owner = 0;
    public int status = 0;

    public List<MembersBean> members = new ArrayList<>();

    public GroupInfoBean getGroupInfoBean(){
        GroupInfoBean temp=new GroupInfoBean();
        temp.groupId=groupId;
        temp.name=name;
        temp.avatar=avatar;
        temp.num=num;
        temp.owner=owner;
        temp.status=status;
        // addAll copies references, so the bean holds the same MembersBean objects as this result.
        temp.members.addAll(members);
        return  temp;
    }
}
