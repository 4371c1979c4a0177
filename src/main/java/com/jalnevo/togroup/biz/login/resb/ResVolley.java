/*
 * Holds a reply as a status code, a message and the data left as a raw String, all starting at
 * zero or empty.
 */
package com.jalnevo.togroup.biz.login.resb;

import com.jalnevo.togroup.bean.BaseBean;

public class ResVolley extends BaseBean {

	public int code;
	public String msg;
	public String data;

	public ResVolley() {
		code = 0;
		msg = "";
		data = "";
	}
	
}
