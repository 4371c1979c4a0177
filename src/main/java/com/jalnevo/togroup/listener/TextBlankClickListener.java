/*
 * Separate callbacks for a click on blank space and a long press on a view.
 */
package com.jalnevo.togroup.listener;

import android.view.View;

/**
 * @description:长按有文字空白处监听
 */
public interface TextBlankClickListener {
    void onBlankClick(View v);

    void onLongClick(View v);
}
