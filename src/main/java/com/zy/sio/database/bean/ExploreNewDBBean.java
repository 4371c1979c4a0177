/*
 * Binds this bean to a fixed name and an ordered list of thirteen key strings by setting them in
 * the base fields p_table_name and p_keys before calling createMap. The second constructor also
 * takes a ready map of values.
 */
package com.zy.sio.database.bean;

import com.zy.sio.database.DBBean;

import java.util.HashMap;

public class ExploreNewDBBean extends DBBean {

    /**
     * Constants follow KEYS position by position, so ordinal n pairs with KEYS[n]: TAG_PRICE is
     * ordinal 8 and KEYS[8] is price.
     */
    public enum KEYS_NAME{
        TAG_ACT,
        TAG_PCITURE,
        TAG_TAGS,
        TAG_TITLE,
        TAG_LOCATION,
        TAG_BEGIN_TIME,
        TAG_END_TIME,
        TAG_DEADLINE,
        TAG_PRICE,
        TAG_LIMIT_NUM,
        TAG_APPLY_NUM,
        TAG_IS_MARKETING,
        TAG_IS_AA
    }

    public static final String TABLE_NAME           = "ggl_explore_new";

    public static final String[] KEYS = new String[]{
            "act_id",
            "picture",
            "tags",
            "title",
            "location",
            "begin_time",
            "end_time",
            "deadline",
            "price",
            "limit_num",
            "apply_num",
            "is_marketing",
            "is_aa"
    };

    public ExploreNewDBBean() {
        super.p_table_name = ExploreNewDBBean.TABLE_NAME;
        super.p_keys = ExploreNewDBBean.KEYS;
        super.createMap();
    }

    public ExploreNewDBBean(HashMap<String, Object> map) {
        super.p_table_name = ExploreNewDBBean.TABLE_NAME;
        super.p_keys = ExploreNewDBBean.KEYS;
        super.createMap();
        // Assigned after createMap, so the caller's own map object, not a copy, is what the bean
        // holds from here on.
        super.map = map;
    }
}
