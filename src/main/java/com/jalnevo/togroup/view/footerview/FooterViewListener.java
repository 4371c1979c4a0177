/*
 * Callbacks that a footer implements to show network, loading-more, no-more and error states.
 */
package com.jalnevo.togroup.view.footerview;

public interface FooterViewListener {
    void onNetChange(boolean netConnect);

    void onLoadingMore();

    void onNoMore(CharSequence noMoreTip);

    void onError(CharSequence errorTip);
}
