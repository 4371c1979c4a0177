/*
 * Declares no methods of its own and only extends IMvpView.
 */
package com.jalnevo.togroup.ui.explore;

import com.jalnevo.togroup.biz.IMvpView;

public interface IExploreJoinView extends IMvpView {
}
