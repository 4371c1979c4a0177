/*
 * Dispatches an item event to one handler by an int type code with its bean.
 */
package com.jalnevo.togroup.listener;

import com.jalnevo.togroup.bean.BaseBean;

/**
 * <p>类描述：事件分发处理</p>
 */
public interface OnVoucherItemsClickListener {
    void eventDispatch(int type, BaseBean bean);
}
