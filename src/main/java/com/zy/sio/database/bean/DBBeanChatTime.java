/*
 * Describes table ggl_chat_time with columns tag and time; the map constructor runs createMap,
 * then swaps in the given map, and KEYS_NAME follows KEYS order.
 */
package com.zy.sio.database.bean;

import com.zy.sio.database.DBBean;

import java.util.HashMap;

public class DBBeanChatTime extends DBBean {

	public final static String TABLE_NAME = "ggl_chat_time";
	public final static String KEYS[] = { "tag", "time" };

	public DBBeanChatTime() {
		super();

		p_table_name = TABLE_NAME;
		p_keys = KEYS;

		createMap();
	}

	public DBBeanChatTime(HashMap map) {
		super();

		p_table_name = TABLE_NAME;
		p_keys = KEYS;

		createMap();

		this.map = map;
	}

	public static enum KEYS_NAME {
		TAG_TAG, TAG_TIME,
	}

}
