package com.jalnevo.togroup.bean;

import java.util.ArrayList;
import java.util.List;

public class AllTypeBean extends BaseBean {
    public long parentId = 0;
    public String parentName = "";
    /**
     * Child types of this parent; starts empty so a fresh bean can be iterated without a null
     * check.
     */
    public List<TypeBean> list = new ArrayList<TypeBean>();//子类

    public int type = 0;
}
