/*
 * Response bean holding a sign string that starts empty rather than null.
 */
package com.jalnevo.togroup.biz.me.resb;

import com.jalnevo.togroup.bean.BaseBean;

public class ResALiSign extends BaseBean {

    /**
     * sign : 签名
     */

    public String sign = "";

}
