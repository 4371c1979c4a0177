package com.jalnevo.togroup.ui.publish.loopview;

/**
 * Told the index of the item that LoopView settles on after a drag.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
