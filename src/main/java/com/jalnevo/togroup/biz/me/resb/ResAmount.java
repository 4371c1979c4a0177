/*
 * Response bean holding a list of AmountBean that starts as an empty list, not null.
 */
package com.jalnevo.togroup.biz.me.resb;

import com.jalnevo.togroup.bean.AmountBean;
import com.jalnevo.togroup.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class ResAmount extends BaseBean {

    public List<AmountBean> list = new ArrayList<>();

}
