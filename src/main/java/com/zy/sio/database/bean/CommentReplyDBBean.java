/*
 * Describes table ggl_comment_reply with 19 columns; the map constructor runs createMap, then
 * swaps in the given map, so DBOperate reads p_table_name and p_keys set here.
 */
package com.zy.sio.database.bean;

import com.zy.sio.database.DBBean;

import java.util.HashMap;

public class CommentReplyDBBean extends DBBean {

	public final static String TABLE_NAME = "ggl_comment_reply";
	public final static String KEYS[] = { "message_id", "reply_id", "reply_type", "content", "to_uid", "nickname", "co_mo_id", "user_id", "replyer_nickname", "comm_org_id", "comm_org_rep_id", "replyer_id", "to_nickname", "created", "to_reply_id", "from_uid", "from_nickname", "from_avatar","time" };

	public CommentReplyDBBean() {
		super();

		p_table_name = TABLE_NAME;
		p_keys = KEYS;

		createMap();
	}

	public CommentReplyDBBean(HashMap map) {
		super();

		p_table_name = TABLE_NAME;
		p_keys = KEYS;

		createMap();

		this.map = map;
	}

	/**
	 * The 19 constants mirror KEYS index by index, so TAG_TIME at ordinal 18 pairs with "time" and
	 * TAG_FROM_UID at 15 with "from_uid".
	 */
	public static enum KEYS_NAME {
		TAG_MESSAGE_ID,//消息的id
		TAG_REPLY_ID,//评论 或者是 回复的id
		TAG_REPLY_TYPE,
		TAG_CONTENT,//评论的内容
		TAG_TO_UID,
		TAG_NICKNAME,
		TAG_CO_MO_ID,
		TAG_USER_ID,
		TAG_REPLYER_NICKNAME,
		TAG_COMM_ORG_ID,
		TAG_COMM_ORG_REP_ID,
		TAG_REPLYER_ID,//评论者的id
		TAG_TO_NICKNAME,
		TAG_CREATED,//创建的时间
		TAG_TO_REPLY_ID,//对回复的回复 此为 回复的id
		TAG_FROM_UID,//回复者的id
		TAG_FROM_NICKNAME,//回复者的名称
		TAG_FROM_AVATAR,//回复者的头像
		TAG_TIME,
	}

}
