/*
 * Result holder for one user's moments, initialised to an empty list rather than null.
 */
package com.jalnevo.togroup.biz.moments.resb;

import com.jalnevo.togroup.bean.BaseBean;
import com.jalnevo.togroup.bean.MomentsBean;

import java.util.ArrayList;
import java.util.List;

public class ResPersonList extends BaseBean {

    public List<MomentsBean> momentsList = new ArrayList<>();
}
