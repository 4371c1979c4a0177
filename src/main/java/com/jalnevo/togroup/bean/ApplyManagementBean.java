package com.jalnevo.togroup.bean;

/**
 * 活动申请管理
 */
public class ApplyManagementBean extends BaseBean {
    public long applyId = 0;
    public long userId = 0;
    public int num = 0;
    public String avatar = "";
    public String nickname = "";
    /**
     * isAuth and status are integer codes; both read as 0 when absent.
     */
    public int isAuth = 0;//是否认证
    public int status = 0;//申请状态
}
