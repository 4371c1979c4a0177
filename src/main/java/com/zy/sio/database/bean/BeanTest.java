/*
 * Describes table ggl_msg with columns test1, test2 and test3; the map constructor runs createMap,
 * then replaces map with the given one.
 */
package com.zy.sio.database.bean;

import com.zy.sio.database.DBBean;

import java.util.HashMap;

public class BeanTest extends DBBean {

	public final static String TABLE_NAME = "ggl_msg";
	public final static String KEYS[] = { "test1", "test2", "test3" };

	public BeanTest() {
		super();

		p_table_name = TABLE_NAME;
		p_keys = KEYS;

		createMap();
	}

	public BeanTest(HashMap map) {
		super();

		p_table_name = TABLE_NAME;
		p_keys = KEYS;

		createMap();

		this.map = map;
	}

}
