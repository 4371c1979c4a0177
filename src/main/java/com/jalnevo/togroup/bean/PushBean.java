package com.jalnevo.togroup.bean;

/**
 * 推送消息体（gson 解析），extra 中为跳转页面及参数
 */
public class PushBean extends BaseBean {

    private ExtraBean extra;

    public ExtraBean getExtra() {
        return extra;
    }

    public static class ExtraBean extends BaseBean {
        private String view;
        private String view_actId;
        private String view_applyId;

        public String getView() {
            return view;
        }

        public String getView_actId() {
            return view_actId;
        }

        public String getView_applyId() {
            return view_applyId;
        }
    }
}
