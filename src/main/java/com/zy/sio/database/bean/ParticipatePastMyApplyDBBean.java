/*
 * Binds this bean to its own fixed name and the ten keys shared with the fresh-apply bean, in
 * p_table_name and p_keys, then calls createMap. The map-taking constructor adopts the caller's
 * map.
 */
package com.zy.sio.database.bean;

import com.zy.sio.database.DBBean;

import java.util.HashMap;

public class ParticipatePastMyApplyDBBean extends DBBean {
    /**
     * Ordinal n pairs with KEYS[n]: TAG_TIME is ordinal 3 for time, and TAG_CITY at 6 pairs with
     * city.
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

    public static final String TABLE_NAME       = "ggl_participate_past_myapply";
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

    public ParticipatePastMyApplyDBBean() {
        super.p_table_name = ParticipatePastMyApplyDBBean.TABLE_NAME;
        super.p_keys = ParticipatePastMyApplyDBBean.KEYS;
        super.createMap();
    }

    public ParticipatePastMyApplyDBBean(HashMap<String, Object> map) {
        super.p_table_name  = ParticipatePastMyApplyDBBean.TABLE_NAME;
        super.p_keys        = ParticipatePastMyApplyDBBean.KEYS;
        super.createMap();
        // The passed map replaces map after createMap and is stored as given.
        super.map = map;
    }
}
