/*
 * Holds parsed cities in a list made at construction, so parsers can add to it at once.
 */
package com.jalnevo.togroup.biz.map.resb;

import com.jalnevo.togroup.bean.CityBean;

import java.util.ArrayList;
import java.util.List;

public class ResCity {
	public List<CityBean> cityList = new ArrayList<CityBean>();

	public ResCity() {
	}

}
