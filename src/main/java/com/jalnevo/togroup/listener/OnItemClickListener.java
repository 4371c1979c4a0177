/*
 * Callback for a tap or a long press on the item at a position.
 */
package com.jalnevo.togroup.listener;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View v, int pos);
    void onItemLongClick(View v, int pos);
}
