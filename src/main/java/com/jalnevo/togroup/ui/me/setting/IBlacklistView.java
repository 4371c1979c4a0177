/*
 * View callbacks through which the presenter delivers the blacklist and the result message of
 * adding to it.
 */
package com.jalnevo.togroup.ui.me.setting;

import com.jalnevo.togroup.bean.BlacklistBean;
import com.jalnevo.togroup.biz.IMvpView;

public interface IBlacklistView extends IMvpView {
    /*
    * decription: 获取黑名单
    * */
    void onBlacklist(BlacklistBean blacklistBean);

    /*
    * decription: 加入黑名单
    * */
    void onPushBlacklist(String msg);
}
