/*
 * Describes table ggl_conversations with 12 columns; the map constructor runs createMap, then
 * swaps in the given map.
 */
package com.zy.sio.database.bean;

import com.zy.sio.database.DBBean;

import java.util.HashMap;

public class DBBeanConversation extends DBBean {

	public final static String TABLE_NAME = "ggl_conversations";
	public final static String KEYS[] = { "num", "tag", "type", "dataType", "chatType", "uid", "favicon", "nickname", "content", "time", "qState","aUserIds"};

	public DBBeanConversation() {
		super();

		p_table_name = TABLE_NAME;
		p_keys = KEYS;

		createMap();
	}

	public DBBeanConversation(HashMap map) {
		super();

		p_table_name = TABLE_NAME;
		p_keys = KEYS;

		createMap();

		this.map = map;
	}

	/**
	 * Ordinals follow KEYS, e.g. TAG_NUM at 0 pairs with "num" and TAG_AUSERIDS at 11 with
	 * "aUserIds".
	 */
	public static enum KEYS_NAME {
		TAG_NUM, TAG_TAG, TAG_TYPE, TAG_DATATYPE, TAG_CHATTYPE, TAG_UID, TAG_FAVICON, TAG_NICKNAME, TAG_CONTENT, TAG_TIME, TAG_QSTATE, TAG_AUSERIDS
	}

}
