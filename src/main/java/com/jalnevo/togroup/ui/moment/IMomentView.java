/*
 * Marker view interface for moments, adding nothing to IMvpView.
 */
package com.jalnevo.togroup.ui.moment;

import com.jalnevo.togroup.biz.IMvpView;

public interface IMomentView extends IMvpView {
}
