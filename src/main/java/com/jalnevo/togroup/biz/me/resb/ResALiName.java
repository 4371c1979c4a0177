/*
 * Response bean holding one nickname string, which starts empty rather than null.
 */
package com.jalnevo.togroup.biz.me.resb;

import com.jalnevo.togroup.bean.BaseBean;

public class ResALiName extends BaseBean {

    public String nickname = "";

}
