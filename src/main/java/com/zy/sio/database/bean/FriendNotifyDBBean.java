/*
 * Binds this bean to a fixed name and just two key strings, action and label, in p_table_name and
 * p_keys, then calls createMap.
 */
package com.zy.sio.database.bean;

import com.zy.sio.database.DBBean;

import java.util.HashMap;

public class FriendNotifyDBBean extends DBBean {

    /**
     * TAG_ACTION is ordinal 0 and TAG_LABEL is ordinal 1, the same positions as their keys in
     * KEYS.
     */
    public enum KEYS_NAME{
        TAG_ACTION,
        TAG_LABEL
    }

    public static final String TABLE_NAME       = "ggl_friend_notify";
    public static final String[] KEYS = new String[]{
            "action",
            "label"
    };

    public FriendNotifyDBBean() {
        super.p_table_name = FriendNotifyDBBean.TABLE_NAME;
        super.p_keys = FriendNotifyDBBean.KEYS;
        super.createMap();
    }

    public FriendNotifyDBBean(HashMap<String, Object> map) {
        super.p_table_name  = FriendNotifyDBBean.TABLE_NAME;
        super.p_keys        = FriendNotifyDBBean.KEYS;
        super.createMap();
        // Assigned after createMap, so the caller's map is what the bean keeps.
        super.map = map;
    }
}
