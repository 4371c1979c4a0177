/*
 * A single factory that tags an AdapterViewBean with any view type the caller supplies, without
 * checking it.
 */
package com.jalnevo.togroup.bean.adapter;

import java.io.Serializable;

/**
 * 常见问题界面
 */
public class MeFAQAdapterViewBean extends AdapterViewBean implements
		Serializable {

	public static AdapterViewBean getListView(int value) {
		return createAdapterViewBean(value);
	}

}
