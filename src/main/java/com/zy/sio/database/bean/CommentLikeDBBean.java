/*
 * Describes table ggl_comment_like with nickname, avatar and user_id columns; the map constructor
 * runs createMap, then swaps in the given map.
 */
package com.zy.sio.database.bean;

import com.zy.sio.database.DBBean;

import java.util.HashMap;

public class CommentLikeDBBean extends DBBean {

	public final static String TABLE_NAME = "ggl_comment_like";
	public final static String KEYS[] = { "nickname", "avatar", "user_id" };

	public CommentLikeDBBean() {
		super();

		p_table_name = TABLE_NAME;
		p_keys = KEYS;

		createMap();
	}

	public CommentLikeDBBean(HashMap map) {
		super();

		p_table_name = TABLE_NAME;
		p_keys = KEYS;

		createMap();

		this.map = map;
	}

	/**
	 * Ordinals follow KEYS: 0 nickname, 1 avatar, 2 user_id.
	 */
	public static enum KEYS_NAME {
		TAG_NICKNAME,   //昵称
		TAG_AVATAR,     // 头像
		TAG_USER_ID,     //用户的id
	}

}
