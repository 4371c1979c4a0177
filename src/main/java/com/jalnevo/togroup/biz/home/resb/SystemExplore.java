/*
 * Holds system entries from a response in a list that starts empty rather than null.
 */
package com.jalnevo.togroup.biz.home.resb;

import com.jalnevo.togroup.bean.SystemBean;

import java.util.ArrayList;
import java.util.List;

public class SystemExplore{
    public List<SystemBean> eventBeen=new ArrayList<>();
}
