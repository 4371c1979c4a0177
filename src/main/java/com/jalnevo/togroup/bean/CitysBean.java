package com.jalnevo.togroup.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 省份下的城市列表（gson 解析整个返回体 {code,msg,data:{list:[{name}]}}）
 */
public class CitysBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends BaseBean {
        private List<ListBean> list = new ArrayList<>();

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean extends BaseBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
