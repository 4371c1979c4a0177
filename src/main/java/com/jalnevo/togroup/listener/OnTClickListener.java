/*
 * Typed item callback for a tap or a long press, passing the position and that item's data.
 */
package com.jalnevo.togroup.listener;

import android.view.View;

/**
 * <p>类描述：单击长按事件</p>
 */
public interface OnTClickListener<T> {
    void onItemClick(View v, int pos, T data);

    void onItemLongClick(View v, int pos, T data);
}
