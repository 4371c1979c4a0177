/*
 * Binds this bean to its own fixed name and the same twenty-eight key strings as the friends bean,
 * in p_table_name and p_keys, then calls createMap. The keys come as a group of seven and a group
 * of twenty-one. The map-taking constructor ends by storing the caller's map as the bean's values.
 */
package com.zy.sio.database.bean;

import com.zy.sio.database.DBBean;

import java.util.HashMap;

public class MyselfFriendsDBBean extends DBBean {

    /**
     * Constants follow KEYS by position through both groups: TAG_TITLE is ordinal 7 and starts the
     * second group with title, and TAG_JOINERS is ordinal 27, the last key.
     */
    public enum KEYS_NAME{
        TAG_MOMENT_ID,
        TAG_USER_ID,
        TAG_AVATAR,
        TAG_NICKNAME,
        TAG_CREATED,
        TAG_CONTENT,
        TAG_PICTURES,

        TAG_TITLE,
        TAG_ACT_ID,
        TAG_CO_MO_NUM,
        TAG_LIKE_NUM,
        TAG_TYPE,
        TAG_PRICE,
        TAG_BEGIN_TIME,
        TAG_END_TIME,
        TAG_PICTURE,
        TAG_TAGS,
        TAG_IS_LIKE,
        TAG_LOCATION,
        TAG_COLLECT_NUM,
        TAG_DEADLINE,
        TAG_TOPIC,
        TAG_BACKGROUND_DESC,
        TAG_DESCB,
        TAG_CONDITIONS,
        TAG_IS_AA,
        TAG_SHARE,
        TAG_JOINERS
    }


    public static final String TABLE_NAME       = "ggl_myself_friend";
    /**
     * p_keys in every instance refers to this single shared array, so its entries are common to
     * all beans of this class.
     */
    public static final String[] KEYS = new String[]{
            "moment_id",
            "user_id",
            "avatar",
            "nickname",
            "created",
            "content",
            "pictures",

            "title",
            "act_id",
            "co_mo_num",
            "like_num",
            "type",
            "price",
            "begin_time",
            "end_time",
            "picture",
            "tags",
            "is_like",
            "location",
            "collect_num",
            "deadline",
            "topic",
            "background_desc",
            "descb",
            "conditions",
            "is_aa",
            "share",
            "joiners"
    };

    public MyselfFriendsDBBean() {
        super.p_table_name = MyselfFriendsDBBean.TABLE_NAME;
        super.p_keys = MyselfFriendsDBBean.KEYS;
        super.createMap();
    }

    public MyselfFriendsDBBean(HashMap<String, Object> map) {
        super.p_table_name  = MyselfFriendsDBBean.TABLE_NAME;
        super.p_keys        = MyselfFriendsDBBean.KEYS;
        super.createMap();
        // The caller's map is assigned after createMap and is held by reference.
        super.map = map;
    }
}
