/*
 * Response bean with the latest version string and a force value, both copied into a new
 * UpdateBean.
 */
package com.jalnevo.togroup.biz.me.resb;

import com.jalnevo.togroup.bean.BaseBean;
import com.jalnevo.togroup.bean.UpdateBean;

public class ResUpdate extends BaseBean {

    /**
     * lastest : 1.0.0
     * force : 是否强制更新
     */

    public String lastest ="";
    /**
     * force is a string, not a boolean, so callers must compare its text.
     */
    public String force = "";

    public UpdateBean getUpdateBean(){
        UpdateBean bean = new UpdateBean();
        bean.lastest = lastest;
        bean.force = force;
        return bean;
    }

}
