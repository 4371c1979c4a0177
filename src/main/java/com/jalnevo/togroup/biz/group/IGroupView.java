/*
 * Receives a parsed group list from MyGrouptPresenter's group requests.
 */
package com.jalnevo.togroup.biz.group;

import com.jalnevo.togroup.biz.IMvpView;
import com.jalnevo.togroup.biz.group.resb.ResList;

public interface IGroupView extends IMvpView {
    void onGroupResult(ResList res);
}
