/*
 * Holds notification entries from a response in a list that starts empty rather than null.
 */
package com.jalnevo.togroup.biz.home.resb;

import com.jalnevo.togroup.bean.NotifyBean;

import java.util.ArrayList;
import java.util.List;

public class ResNotify {
    /**
     * 消息列表
     */
    public List<NotifyBean> list = new ArrayList<>();


}
