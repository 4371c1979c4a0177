/*
 * Binds this bean to a fixed name and eight key strings in p_table_name and p_keys before
 * createMap runs. The map-taking constructor then replaces map with the caller's.
 */
package com.zy.sio.database.bean;

import com.zy.sio.database.DBBean;

import java.util.HashMap;

public class GroupListDBBean extends DBBean {
    /**
     * Constants follow KEYS in order, so TAG_OWNER is ordinal 4 and pairs with owner; the trailing
     * comma after TAG_ACT_ID is valid Java and adds no constant.
     */
    public enum KEYS_NAME{
        TAG_ID,
        TAG_TYPE,
        TAG_NAME,
        TAG_NUM,
        TAG_OWNER,
        TAG_STATUS,
        TAG_AVATAR,
        TAG_ACT_ID,
    }

    public static final String TABLE_NAME       = "ggl_group_list";
    public static final String[] KEYS = new String[]{
            "id",
            "type",
            "name",
            "num",
            "owner",
            "status",
            "avatar",
            "act_id"
    };

    public GroupListDBBean() {
        super.p_table_name = GroupListDBBean.TABLE_NAME;
        super.p_keys = GroupListDBBean.KEYS;
        super.createMap();
    }

    public GroupListDBBean(HashMap<String, Object> map) {
        super.p_table_name  = GroupListDBBean.TABLE_NAME;
        super.p_keys        = GroupListDBBean.KEYS;
        super.createMap();
        // Assigned last, so the caller's map object is the bean's map afterwards.
        super.map = map;
    }
}
