/*
 * Binds this bean to a fixed name and fifteen key strings in p_table_name and p_keys, then calls
 * createMap. The second constructor does the same and then adopts a caller-supplied map of values.
 */
package com.zy.sio.database.bean;

import com.zy.sio.database.DBBean;

import java.util.HashMap;

public class FriendDetailDBBean extends DBBean {
    /**
     * Constants line up with KEYS by position: TAG_INTEREST is ordinal 11 and pairs with KEYS[11],
     * which is spelled interests, so the enum spelling and the key spelling differ.
     */
    public enum KEYS_NAME{
        TAG_ID,
        TAG_AVATAR,
        TAG_NICKNAME,
        TAG_GENDER,
        TAG_PROVINCE,
        TAG_CITY,
        TAG_SIGNATURE,
        TAG_IS_FRIEND,
        TAG_IS_PHONE,
        TAG_IS_IDENTITY,
        TAG_IS_BANKCARD,
        TAG_INTEREST,
        TAG_BIRTHDAY,
        TAG_INDUSTRY,
        TAG_PHONE_NUMBER
    }

    public static final String TABLE_NAME       = "ggl_friend_detail";
    public static final String[] KEYS = new String[]{
            "id",
            "avatar",
            "nickname",
            "gender",
            "province",
            "city",
            "signature",
            "is_friend",
            "is_phone",
            "is_identity",
            "is_bankcard",
            "interests",
            "birthday",
            "industry",
            "phone_number"
    };

    public FriendDetailDBBean() {
        super.p_table_name = FriendDetailDBBean.TABLE_NAME;
        super.p_keys = FriendDetailDBBean.KEYS;
        super.createMap();
    }

    public FriendDetailDBBean(HashMap<String, Object> map) {
        super.p_table_name  = FriendDetailDBBean.TABLE_NAME;
        super.p_keys        = FriendDetailDBBean.KEYS;
        super.createMap();
        // Set last, so the passed map, held by reference, is the bean's map after construction.
        super.map = map;
    }
}
