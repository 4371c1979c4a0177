/*
 * Callback for a click on an edit item, carrying its position and text.
 */
package com.jalnevo.togroup.listener;

/**
 * @description: 编辑监听
 */
public interface OnPersonageEditTouchClickListener {
    void onItemClick(int position,String data);
}
