package com.jalnevo.togroup.bean;

/**
 * “我的”页列表项：图标和标题
 */
public class MineBean extends BaseBean {

    private int img;
    private String tile;

    public int getImg() {
        return img;
    }

    public String getTile() {
        return tile;
    }
}
