/*
 * Binds this bean to its own fixed name and the thirteen activity keys shared with the
 * fresh-publish bean, in p_table_name and p_keys, then calls createMap. The map-taking constructor
 * adopts the caller's map.
 */
package com.zy.sio.database.bean;

import com.zy.sio.database.DBBean;

import java.util.HashMap;

public class IssuePastMyPublishDBBean extends DBBean {
    /**
     * Listed in KEYS order: TAG_IS_AA is the last constant, ordinal 12, and KEYS[12] is is_aa.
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

    public static final String TABLE_NAME       = "ggl_issue_past_mypublish";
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

    public IssuePastMyPublishDBBean() {
        super.p_table_name = IssuePastMyPublishDBBean.TABLE_NAME;
        super.p_keys = IssuePastMyPublishDBBean.KEYS;
        super.createMap();
    }

    public IssuePastMyPublishDBBean(HashMap<String, Object> map) {
        super.p_table_name  = IssuePastMyPublishDBBean.TABLE_NAME;
        super.p_keys        = IssuePastMyPublishDBBean.KEYS;
        super.createMap();
        // Set after createMap, so the passed map object is what the bean holds from then on.
        super.map = map;
    }
}
