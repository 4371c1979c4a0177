/*
 * Holds the category list for publishing; allType starts as an empty list.
 */
package com.jalnevo.togroup.biz.publish.resb;

import com.jalnevo.togroup.bean.AllTypeBean;
import com.jalnevo.togroup.bean.BaseReq;

import java.util.ArrayList;
import java.util.List;

public class ResPublishChoose extends BaseReq {

    public List<AllTypeBean> allType = new ArrayList<>(); //分类列表

}
