/*
 * Describes one group chat: its number, name, avatar, member count and owner, the member list, and
 * two 0/1 flags for display and for use in @ mentions. The num count is a separate field and is
 * not computed from members.
 */
package com.jalnevo.togroup.bean;

import java.util.ArrayList;
import java.util.List;

public class GroupInfoBean extends BaseBean{
    // 群号
    public long groupId = 0;
    // 群名
    public String name = "";
    // 群头像
    public String avatar = "";
    // 人数
    public int num = 0;
    // 群主ID
    public long owner = 0;
    // 0不展示，1展示
    public int status = 0;
    // 成员列表
    public List<MembersBean> members = new ArrayList<>();
    // {0：不展示，1展示}---控制是否用于@
    public int isAt = 0;
}
