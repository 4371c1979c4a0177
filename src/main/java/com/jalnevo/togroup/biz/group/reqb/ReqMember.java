/*
 * Builds a parameter map with one groupId entry; outside code gets it only through the static
 * create method.
 */
package com.jalnevo.togroup.biz.group.reqb;

import java.util.HashMap;
import java.util.Map;

public class ReqMember {

	public String groupId = "";

	private ReqMember(String groupId) {
		this.groupId=groupId;
	}

	public static Map<String, String> create(String groupId) {
		return new ReqMember(groupId).createSignAndPostMap();
	}

	public Map<String,String> createSignAndPostMap() {
		Map<String,String> map = new HashMap<String,String>();
		// String concatenation turns a null groupId into the text "null".
		map.put("groupId", groupId+"");
		return map;
	}
}
