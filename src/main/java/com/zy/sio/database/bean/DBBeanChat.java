/*
 * Describes table ggl_chat with 18 columns, which DBOperate writes and reads through p_table_name
 * and p_keys; the map constructor runs createMap, then swaps in the given map.
 */
package com.zy.sio.database.bean;

import com.zy.sio.database.DBBean;

import java.util.HashMap;

public class DBBeanChat extends DBBean {

	public final static String TABLE_NAME = "ggl_chat";
	public final static String KEYS[] = { "tag", "uiType", "dataType", "chatType", "send", "from_id", "to_id", "content", "createTime", "nickName", "tagUrl", "path", "msg_id", "content_path", "read", "playTime","groupName","groupAvatar"};

	public DBBeanChat() {
		super();

		p_table_name = TABLE_NAME;
		p_keys = KEYS;

		createMap();
	}

	public DBBeanChat(HashMap map) {
		super();

		p_table_name = TABLE_NAME;
		p_keys = KEYS;

		createMap();

		this.map = map;
	}

	/**
	 * Ordinals follow KEYS, so TAG_MGSID at 12 pairs with "msg_id" and TAG_GROUPAVATAR at 17 with
	 * "groupAvatar".
	 */
	public static enum KEYS_NAME {
		TAG_TAG, TAG_UITYPE, TAG_DATATYPE, TAG_CHATTYPE, TAG_SEND, TAG_FROMID, TAG_TOID, TAG_CONTENT, TAG_CREATETIME, TAG_NICKNAME, TAG_TAGURL, TAG_PATH, TAG_MGSID, TAG_CONTENTPATH, TAG_READ, TAG_PLAYTIME,TAG_GROUPNAME,TAG_GROUPAVATAR
	}

}
