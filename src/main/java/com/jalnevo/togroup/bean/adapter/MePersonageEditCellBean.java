/*
 * Mutable cell with public avatar, content and type fields; createBean sets only type and leaves
 * both strings empty.
 */
package com.jalnevo.togroup.bean.adapter;

/**
 * ! 修改个人页面的实体类
 */
public class MePersonageEditCellBean {

    public String avater = "";
    public String content = "";
    public int type = 0;

    public static MePersonageEditCellBean createBean(int type) {
        MePersonageEditCellBean commonCellBean = new MePersonageEditCellBean();
        commonCellBean.type = type;
        return commonCellBean;
    }
}
