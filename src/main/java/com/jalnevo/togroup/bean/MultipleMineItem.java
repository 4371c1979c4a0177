/*
 * Data for one row of a multi-type list adapter: getItemType tells the adapter which kind of row
 * this is, and the other fields carry the profile data and badge values that the row shows.
 */
package com.jalnevo.togroup.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MultipleMineItem implements MultiItemEntity {

    private MineBean mineBean;
    private int badgeType;
    private int badgeNum;

    public long getBadgeCread() {
        return badgeCread;
    }

    public void setBadgeCread(long badgeCread) {
        this.badgeCread = badgeCread;
    }

    private long badgeCread;

    public int getBadgeType() {
        return badgeType;
    }

    public void setBadgeType(int badgeType) {
        this.badgeType = badgeType;
    }

    public int getBadgeNum() {
        return badgeNum;
    }

    public void setBadgeNum(int badgeNum) {
        this.badgeNum = badgeNum;
    }

    /**
     * Row kinds returned through getItemType; an adapter built on MultiItemEntity picks a layout
     * for each value, so these values must stay distinct.
     */
    public static final int Mineheader = 1;
    public static final int Authentication = 2;
    public static final int NormalItem = 3;
    public static final int Line = 4;
    public static final int Lines = 5;

    /**
     * Public and assigned directly, so a new item counts as Mineheader until it is changed.
     */
    public int itemType = Mineheader;


    public MineBean getMineBean() {
        return mineBean;
    }

    public void setMineBean(MineBean mineBean) {
        this.mineBean = mineBean;
    }


    @Override
    public int getItemType() {
        return itemType;
    }
}
