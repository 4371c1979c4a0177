/*
 * Holds the TopicBean items that topicListParse builds, in response order.
 */
package com.jalnevo.togroup.biz.moments;

import com.jalnevo.togroup.bean.BaseBean;
import com.jalnevo.togroup.bean.TopicBean;

import java.util.ArrayList;

public class ResTopicList extends BaseBean {
    public ArrayList<TopicBean> momentsList = new ArrayList<>();

}
