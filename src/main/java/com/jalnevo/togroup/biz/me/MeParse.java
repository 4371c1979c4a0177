/*
 * Turns wallet, amount-history, nickname and sign replies into their response objects through one
 * shared parser that is created on first use. Each parser catches a JSONException, prints it, and
 * returns the object as built so far.
 */
package com.jalnevo.togroup.biz.me;

import com.jalnevo.togroup.bean.AmountBean;
import com.jalnevo.togroup.biz.me.resb.ResALiName;
import com.jalnevo.togroup.biz.me.resb.ResALiSign;
import com.jalnevo.togroup.biz.me.resb.ResAmount;
import com.jalnevo.togroup.biz.me.resb.ResMyWallet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MeParse {

	private static MeParse mParse;

	public static MeParse getInstance() {
		if (mParse == null) {
			mParse = new MeParse();
		}
		return mParse;
	}

	public ResMyWallet walletParse(String data) {
		ResMyWallet res = new ResMyWallet();

		try {
			JSONObject jsonObject = new JSONObject(data);
			// A missing or non-numeric "wallet" gives 0.
			res.wallet = jsonObject.optInt("wallet", 0);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return res;
	}

	/**
	 * Builds one AmountBean per entry under "list", with missing keys becoming 0 or "". E.g.
	 * [{"tradeMoney":500,"action":1}] gives tradeMoney 500, action 1 and msg "". tradeMoney,
	 * walletSnap and created are read as long.
	 */
	public ResAmount amountParse(String data) {
		ResAmount res = new ResAmount();

		try {
			JSONObject jsonObject = new JSONObject(data);
			JSONArray jsonarray = jsonObject.optJSONArray("list");
			if (jsonarray != null) {
				for (int i = 0; i < jsonarray.length(); i++) {
					JSONObject jsonobj = jsonarray.optJSONObject(i);
					AmountBean tempbean = new AmountBean();
					tempbean.tradeMoney = jsonobj.optLong("tradeMoney", 0);
					tempbean.msg = jsonobj.optString("msg", "");
					tempbean.walletSnap = jsonobj.optLong("walletSnap", 0);
					tempbean.action = jsonobj.optInt("action", 0);
					tempbean.type = jsonobj.optInt("type", 0);
					tempbean.created = jsonobj.optLong("created", 0);
					res.list.add(tempbean);
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return res;
	}

	public ResALiName aliNameParse(String data) {
		ResALiName res = new ResALiName();

		try {
			JSONObject jsonObject = new JSONObject(data);
			// Reads the single "nickname" key, or "" when it is absent.
			res.nickname = jsonObject.optString("nickname", "");

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return res;

	}

	public ResALiSign aLiSignParse(String data) {
		ResALiSign res = new ResALiSign();

		try {
			JSONObject jsonObject = new JSONObject(data);
			// Reads the single "sign" key, or "" when it is absent.
			res.sign = jsonObject.optString("sign", "");

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return res;

	}

}
