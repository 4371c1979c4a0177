/*
 * Wraps createAdapterViewBean: getListView tags a row with any type the caller gives, and
 * getListNoDataView uses -1 for the empty-data row.
 */
package com.jalnevo.togroup.bean.adapter;

import java.io.Serializable;

public class MaybeRecognizeAdapterViewBean extends AdapterViewBean implements
		Serializable {

	public static AdapterViewBean getListView(int value) {
		return createAdapterViewBean(value);
	}

	// 无数据时的视图类型
	public static AdapterViewBean getListNoDataView() {
		return createAdapterViewBean(-1);
	}

}
