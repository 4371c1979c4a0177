/*
 * Marker view contract that adds no methods to IMvpView.
 */
package com.jalnevo.togroup.ui.me;

import com.jalnevo.togroup.biz.IMvpView;

public interface INumView extends IMvpView {
}
