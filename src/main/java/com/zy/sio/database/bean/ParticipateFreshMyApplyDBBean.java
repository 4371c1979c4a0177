/*
 * Binds this bean to a fixed name and ten key strings in p_table_name and p_keys, then calls
 * createMap. The second constructor does the same and then adopts the caller's map.
 */
package com.zy.sio.database.bean;

import com.zy.sio.database.DBBean;

import java.util.HashMap;

public class ParticipateFreshMyApplyDBBean extends DBBean {
    /**
     * Constants match KEYS by position: TAG_PCITURE is ordinal 1 and pairs with picture, and
     * TAG_STATUS at 8 pairs with status.
     */
    public enum KEYS_NAME{
        TAG_ACT_ID,
        TAG_PCITURE,
        TAG_TITLE,
        TAG_TIME,
        TAG_BEGIN_TIME,
        TAG_END_TIME,
        TAG_CITY,
        TAG_PRICE,
        TAG_STATUS,
        TAG_IS_MARKETING
    }

    public static final String TABLE_NAME       = "ggl_participate_fresh_myapply";
    public static final String[] KEYS = new String[]{
            "act_id",
            "picture",
            "title",
            "time",
            "begin_time",
            "end_time",
            "city",
            "price",
            "status",
            "is_marketing"
    };

    public ParticipateFreshMyApplyDBBean() {
        super.p_table_name = ParticipateFreshMyApplyDBBean.TABLE_NAME;
        super.p_keys = ParticipateFreshMyApplyDBBean.KEYS;
        super.createMap();
    }

    public ParticipateFreshMyApplyDBBean(HashMap<String, Object> map) {
        super.p_table_name  = ParticipateFreshMyApplyDBBean.TABLE_NAME;
        super.p_keys        = ParticipateFreshMyApplyDBBean.KEYS;
        super.createMap();
        // Assigned after createMap, so the caller's map, kept by reference, is the bean's map.
        super.map = map;
    }
}
