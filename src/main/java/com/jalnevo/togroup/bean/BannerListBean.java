package com.jalnevo.togroup.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动 banner 列表（gson 解析 data：{list:[{src}]}）
 */
public class BannerListBean extends BaseBean {

    private List<ListBean> list = new ArrayList<>();

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean extends BaseBean {
        private String src;

        public String getSrc() {
            return src;
        }
    }
}
