/*
 * Row model holding a title, text and a type code saying what the right side shows: an image (1),
 * text (2) or an arrow (3). createBean stores the type without checking it, so any other integer
 * passes through, including the default 0.
 */
package com.jalnevo.togroup.bean.adapter;

/**
 * ! 修改个人页面的实体类
 */
public class CommonTITICellBean {

    /**
     * 箭头图片
     */
    public static final int TYPE_RIGHT_ARROWS = 3;
    /**
     * 右侧文本图片
     */
    public static final int TYPE_RIGHT_IMG = 1;
    /**
     * 右侧文本内容
     */
    public static final int TYPE_RIGHT_CONTENT = 2;
    private String title = "";
    private String text = "";
    private int type = 0;

    public static CommonTITICellBean createBean(String title, String content, int type) {
        CommonTITICellBean commonCellBean = new CommonTITICellBean();
        commonCellBean.title = title;
        commonCellBean.text = content;
        commonCellBean.type = type;
        return commonCellBean;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    /**
     * 使用的种类
     * 箭头 ：TYPE
     * 右侧文本
     * 右侧文本内容
     *
     * @return type
     */
    public int getType() {
        return type;
    }
}
