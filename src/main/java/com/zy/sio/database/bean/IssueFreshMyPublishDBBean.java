/*
 * Binds this bean to a fixed name and the same thirteen activity keys as the explore beans, in
 * p_table_name and p_keys, then calls createMap. The second constructor also adopts a
 * caller-supplied map.
 */
package com.zy.sio.database.bean;

import com.zy.sio.database.DBBean;

import java.util.HashMap;

public class IssueFreshMyPublishDBBean extends DBBean {
    /**
     * Ordinal n pairs with KEYS[n]: TAG_LIMIT_NUM is ordinal 9 and KEYS[9] is limit_num, while
     * TAG_APPLY_NUM at 10 pairs with apply_num.
     */
    public enum KEYS_NAME{
        TAG_ACT_ID,
        TAG_PICTURE,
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

    public static final String TABLE_NAME       = "ggl_issue_fresh_mypublish";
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

    public IssueFreshMyPublishDBBean() {
        super.p_table_name = IssueFreshMyPublishDBBean.TABLE_NAME;
        super.p_keys = IssueFreshMyPublishDBBean.KEYS;
        super.createMap();
    }

    public IssueFreshMyPublishDBBean(HashMap<String, Object> map) {
        super.p_table_name  = IssueFreshMyPublishDBBean.TABLE_NAME;
        super.p_keys        = IssueFreshMyPublishDBBean.KEYS;
        super.createMap();
        // The caller's map replaces map after createMap and is kept by reference, not copied.
        super.map = map;
    }
}
