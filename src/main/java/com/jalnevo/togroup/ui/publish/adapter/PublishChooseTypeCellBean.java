/*
 * Holds one category for the chooser: its parent id and name plus the child types, copied from an
 * AllTypeBean by createBean. createBean is the only way to build one, since the constructor is
 * private.
 */
package com.jalnevo.togroup.ui.publish.adapter;

import com.jalnevo.togroup.bean.AllTypeBean;
import com.jalnevo.togroup.bean.TypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 一条数据实体
 */
public class PublishChooseTypeCellBean {
    public long parentId = 0;
    public String parentName = "";
    private List<TypeBean> list = new ArrayList<TypeBean>();

    private PublishChooseTypeCellBean() {

    }

    public static PublishChooseTypeCellBean createBean(AllTypeBean bean) {
        PublishChooseTypeCellBean cellBean = new PublishChooseTypeCellBean();
        // Assigns the same list reference, so changes to either list show in both.
        cellBean.list = bean.list;
        cellBean.parentName = bean.parentName;
        cellBean.parentId = bean.parentId;
        return cellBean;
    }

    public void setList(List<TypeBean> list) {
        this.list = list;
    }

    public List<TypeBean> getList() {
        return list;
    }
}
