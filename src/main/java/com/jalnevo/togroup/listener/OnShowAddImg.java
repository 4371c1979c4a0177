package com.jalnevo.togroup.listener;

/**
 * <p>类描述：图片添加删除联动</p>
 */
public interface OnShowAddImg {
    /**
     * 展示数加一
     */
    void showAddImgDialog();

    /**
     * 删除图片
     * @param index
     */
    void deleteImg(int index,String path);
}
