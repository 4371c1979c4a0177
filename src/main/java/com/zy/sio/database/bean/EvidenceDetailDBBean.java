/*
 * Describes table ggl_evidence_detail with 14 columns; the map constructor runs createMap, then
 * swaps in the given map.
 */
package com.zy.sio.database.bean;

import com.zy.sio.database.DBBean;

import java.util.HashMap;

public class EvidenceDetailDBBean extends DBBean {

	public final static String TABLE_NAME = "ggl_evidence_detail";
	public final static String KEYS[] = { "order_no", "amount", "num","status","pay_time","organizer_id","organizer_avatar","organizer_nickname","is_phone","is_identity","is_bankcard","is_aa","organizer_phone","apply_id" };

	public EvidenceDetailDBBean() {
		super();

		p_table_name = TABLE_NAME;
		p_keys = KEYS;

		createMap();
	}

	public EvidenceDetailDBBean(HashMap map) {
		super();

		p_table_name = TABLE_NAME;
		p_keys = KEYS;

		createMap();

		this.map = map;
	}

	/**
	 * Ordinals follow KEYS; APPLY_ID, the last at ordinal 13, pairs with "apply_id", and
	 * TAG_ORDER_NO at 0 with "order_no".
	 */
	public static enum KEYS_NAME {
		TAG_ORDER_NO,
		TAG_AMOUNT,
		TAG_NUM,
		TAG_STATUS,
		TAG_PAY_TIME,
		TAG_ORGANIZER_ID,
		TAG_ORGANIZER_AVATAR,
		TAG_ORGANIZER_NICKNAME,
		TAG_IS_PHONE,
		TAG_IS_IDENTITY,
		TAG_IS_BANKCARD,
		TAG_IS_AA,
		TAG_ORGANIZER_PHONE,
		APPLY_ID
	}

}
