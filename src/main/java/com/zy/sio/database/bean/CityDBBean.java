/*
 * Describes table ggl_city with columns id and name; the map constructor runs createMap, then
 * swaps in the given map, and KEYS_NAME follows KEYS order.
 */
package com.zy.sio.database.bean;

import com.zy.sio.database.DBBean;

import java.util.HashMap;

public class CityDBBean extends DBBean {

	public final static String TABLE_NAME = "ggl_city";
	public final static String KEYS[] = { "id", "name" };

	public CityDBBean() {
		super();

		p_table_name = TABLE_NAME;
		p_keys = KEYS;

		createMap();
	}

	public CityDBBean(HashMap map) {
		super();

		p_table_name = TABLE_NAME;
		p_keys = KEYS;

		createMap();

		this.map = map;
	}

	public static enum KEYS_NAME {
		TAG_ID,
		TAG_NAME,
	}

}
