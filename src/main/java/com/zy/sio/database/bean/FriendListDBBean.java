/*
 * Binds this bean to a fixed name and fourteen key strings in p_table_name and p_keys before
 * createMap runs. The map-taking constructor ends by adopting the caller's map as the bean's
 * values.
 */
package com.zy.sio.database.bean;

import com.zy.sio.database.DBBean;

import java.util.HashMap;

public class FriendListDBBean extends DBBean {

    /**
     * Constants follow KEYS in order, so ordinal n pairs with KEYS[n]: TAG_PHONE_NUMBER is ordinal
     * 7, matching phone_number, which comes earlier here than in the friend-detail bean.
     */
    public enum KEYS_NAME{
        TAG_USER_ID,
        TAG_NICKNAME,
        TAG_AVATAR,
        TAG_GENDER,
        TAG_PROVINCE,
        TAG_CITY,
        TAG_SIGNATURE,
        TAG_PHONE_NUMBER,
        TAG_IS_IDENTITY,
        TAG_IS_BANKCARD,
        TAG_IS_PHONE,
        TAG_BIRTHDAY,
        TAG_INDUSTRY,
        TAG_INTERESTS
    }

    public static final String TABLE_NAME       = "ggl_friend_list";
    public static final String[] KEYS = new String[]{
            "user_id",
            "nickname",
            "avatar",
            "gender",
            "province",
            "city",
            "signature",
            "phone_number",
            "is_identity",
            "is_bankcard",
            "is_phone",
            "birthday",
            "industry",
            "interests"
    };

    public FriendListDBBean() {
        super.p_table_name = FriendListDBBean.TABLE_NAME;
        super.p_keys = FriendListDBBean.KEYS;
        super.createMap();
    }

    public FriendListDBBean(HashMap<String, Object> map) {
        super.p_table_name  = FriendListDBBean.TABLE_NAME;
        super.p_keys        = FriendListDBBean.KEYS;
        super.createMap();
        // The caller's map is stored as is, after createMap, and replaces whatever map held
        // before.
        super.map = map;
    }
}
