/*
 * Describes table ggl_event with 31 columns, the widest bean here; the map constructor runs
 * createMap, then swaps in the given map, and DBOperate queries return every one of these columns.
 */
package com.zy.sio.database.bean;

import com.zy.sio.database.DBBean;

import java.util.HashMap;

public class EventDetailDBBean extends DBBean {

	public final static String TABLE_NAME = "ggl_event";
	public final static String KEYS[] = { "act_id","title","tags","price","begin_time","end_time","location","collect_num","deadline","background_desc","topic","descb","conditions","limit_num","apply_num","pictures","create_time","organizer_id","nickname","avatar","co_num","is_phone","is_identity","is_bankcard","is_collect","lon","lat","update_num","is_aa","share","organizer_phone" };

	public EventDetailDBBean() {
		super();

		p_table_name = TABLE_NAME;
		p_keys = KEYS;

		createMap();
	}

	public EventDetailDBBean(HashMap map) {
		super();

		p_table_name = TABLE_NAME;
		p_keys = KEYS;

		createMap();

		this.map = map;
	}

	/**
	 * One constant per KEYS entry in the same order, so TAG_LON and TAG_LAT at ordinals 25 and 26
	 * pair with "lon" and "lat", and TAG_ORGANIZER_PHONE at 30 with the last column.
	 */
	public static enum KEYS_NAME {
		TAG_ACT,
		TAG_TITLE,
		TAG_TAGS,
		TAG_PRICE,
		TAG_BEGIN_TIME,
		TAG_END_TIME,
		TAG_LOCATION,
		TAG_COLLECT_NUM,
		TAG_DEADLINE,
		TAG_BACKGROUND_DESC,
		TAG_TOPIC,
		TAG_DESCB,
		TAG_CONDITIONS,
		TAG_LIMIT_NUM,
		TAG_APPLY_NUM,
		TAG_PICTURES,
		TAG_CREATE_TIME,
		TAG_ORGANIZER_ID,
		TAG_NICKNAME,
		TAG_AVATAR,
		TAG_CO_NUM,
		TAG_IS_PHONE,
		TAG_IS_IDENTITY,
		TAG_IS_BANKCARD,
		TAG_IS_COLLECT,
	    TAG_LON,
		TAG_LAT,
		TAG_UPDATE_NUM,
		TAG_IS_AA,
		TAG_SHARE,
		TAG_ORGANIZER_PHONE
	}

}
