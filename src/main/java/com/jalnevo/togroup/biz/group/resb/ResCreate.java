/*
 * Holds a creation result parsed by GroupParse.createParse; getGroupInfoBean copies groupId, name
 * and num into a new GroupInfoBean.
 */
package com.jalnevo.togroup.biz.group.resb;

import com.jalnevo.togroup.bean.GroupInfoBean;

public class ResCreate {

    public long groupId = 0;
    public String name = "";
    public int num = 0;
    public String avatar="";

    public GroupInfoBean getGroupInfoBean(){
        GroupInfoBean temp=new GroupInfoBean();
        temp.groupId=groupId;
        temp.name=name;
        temp.num=num;
        return temp;
    }

}
