/*
 * Holds an upload token string, empty until a parser sets it.
 */
package com.jalnevo.togroup.biz.qiniu.resb;

import com.jalnevo.togroup.bean.BaseReq;

/**
 * 获取七牛的token
 */

public class ResQiNiu extends BaseReq {


    public String token = "";


}
