/*
 * Describes table ggl_comment_message with ten columns; the map constructor runs createMap, then
 * swaps in the given map.
 */
package com.zy.sio.database.bean;

import com.zy.sio.database.DBBean;

import java.util.HashMap;

public class CommentMessageDBBean extends DBBean {

	public final static String TABLE_NAME = "ggl_comment_message";
	public final static String KEYS[] = { "user_id", "nickname", "avatar", "content", "comment_id", "created", "message_id","time","co_mo_id","moment_id" };

	public CommentMessageDBBean() {
		super();

		p_table_name = TABLE_NAME;
		p_keys = KEYS;

		createMap();
	}

	public CommentMessageDBBean(HashMap map) {
		super();

		p_table_name = TABLE_NAME;
		p_keys = KEYS;

		createMap();

		this.map = map;
	}

	/**
	 * Ordinals follow KEYS, e.g. TAG_MOMENT_ID is 9 and KEYS[9] is "moment_id", while TAG_USER_ID
	 * at 0 pairs with "user_id".
	 */
	public static enum KEYS_NAME {
		TAG_USER_ID,
		TAG_NICKNAME,
		TAG_AVATAR,
		TAG_CONTENT,
		TAG_COMMENT_ID,
		TAG_CREATED,
		TAG_MESSAGE_ID,
		TAG_TIME,
		TAG_CO_MO_ID,
		TAG_MOMENT_ID,
	}

}
