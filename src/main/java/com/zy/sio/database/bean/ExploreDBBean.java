/*
 * Describes table ggl_explore; its 13 columns equal those of the collect, favourite and hot
 * explore tables, and the map constructor runs createMap, then swaps in the given map.
 */
package com.zy.sio.database.bean;

import com.zy.sio.database.DBBean;

import java.util.HashMap;

public class ExploreDBBean extends DBBean {

	public final static String TABLE_NAME = "ggl_explore";
	public final static String KEYS[] = { "act_id", "picture", "tags", "title", "location", "begin_time", "end_time", "deadline", "price", "limit_num", "apply_num", "is_marketing","is_aa" };

	public ExploreDBBean() {
		super();

		p_table_name = TABLE_NAME;
		p_keys = KEYS;

		createMap();
	}

	public ExploreDBBean(HashMap map) {
		super();

		p_table_name = TABLE_NAME;
		p_keys = KEYS;

		createMap();

		this.map = map;
	}

	/**
	 * Ordinals follow KEYS, so TAG_IS_MARKETING at 11 pairs with "is_marketing".
	 */
	public static enum KEYS_NAME {
	    TAG_ACT,
	    TAG_PCITURE,
		TAG_TAGS,
		TAG_TITLE,
		TAG_LOCATION,
		TAG_BEGIN_TIME,
		TAG_END_TIME,
		TAG_DEADLINE,
		TAG_PRICE,
		TAG_LIMIT_NUM,
		TAG_APPLY_NUM,
		TAG_IS_MARKETING,
		TAG_IS_AA,
	}

}
