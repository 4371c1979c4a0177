/*
 * Result holder for a list of moments, starting as an empty list rather than null.
 */
package com.jalnevo.togroup.biz.moments.resb;

import com.jalnevo.togroup.bean.BaseBean;
import com.jalnevo.togroup.bean.MomentsBean;

import java.util.ArrayList;

public class ResAllList extends BaseBean{

    public ArrayList<MomentsBean> momentsList = new ArrayList<>();
}
