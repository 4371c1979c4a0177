/*
 * Callback for a click that passes only the clicked view.
 */
package com.jalnevo.togroup.listener;

import android.view.View;

public interface OnTouchItemClickListener {
    void onItemClick(View view);
}
