/*
 * Callback MaybeRecognizeActivity uses to report a sent friend request.
 */
package com.jalnevo.togroup.ui.friend;

import com.jalnevo.togroup.biz.IMvpView;

public interface IFriendMaybeRecognizeView extends IMvpView {
   void addSuccess();
}
