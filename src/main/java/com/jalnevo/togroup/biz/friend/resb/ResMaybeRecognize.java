/*
 * Holds the MaybeRecognizeBean entries that FriendParse produces, in a list created empty so
 * callers can iterate it without a null check.
 */
package com.jalnevo.togroup.biz.friend.resb;

import com.jalnevo.togroup.bean.BaseBean;
import com.jalnevo.togroup.bean.MaybeRecognizeBean;

import java.util.ArrayList;
import java.util.List;

public class ResMaybeRecognize extends BaseBean {

    public List<MaybeRecognizeBean> maybeRecognizeBeen = new ArrayList<MaybeRecognizeBean>();

}
