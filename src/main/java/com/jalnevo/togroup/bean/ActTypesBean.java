package com.jalnevo.togroup.bean;

/**
 * 活动类型（gson 解析 act_types）
 */
public class ActTypesBean extends BaseBean {

    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
