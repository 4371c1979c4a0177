/*
 * Turns a city-list JSON reply into a ResCity through one shared parser that is created on first
 * use.
 */
package com.jalnevo.togroup.biz.map;

import com.jalnevo.togroup.bean.CityBean;
import com.jalnevo.togroup.biz.map.resb.ResCity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MapParse {

	private static MapParse mParse;

	public static MapParse getInstance() {
		if (mParse == null) {
			mParse = new MapParse();
		}
		return mParse;
	}

	/**
	 * Reads the array under "list" and adds one CityBean per entry, using code 0 and name "" for
	 * missing keys; e.g. {"list":[{"code":1,"name":"A"}]} gives one city with code 1 and name A. A
	 * missing list or unparseable text returns an empty ResCity, and the JSONException is only
	 * printed.
	 */
	public ResCity cityListParse(String data) {
		ResCity res = new ResCity();

		try {
			JSONObject jsonObject = new JSONObject(data);
			JSONArray jsonarray = jsonObject.optJSONArray("list");
			if (jsonarray != null) {
				for (int i = 0; i < jsonarray.length(); i++) {
					JSONObject jsonobj = jsonarray.optJSONObject(i);
					CityBean tempbean = new CityBean();
					tempbean.code = jsonobj.optInt("code", 0);
					tempbean.name = jsonobj.optString("name", "");
					res.cityList.add(tempbean);
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return res;
	}

}
