/*
 * Holds advertisement entries from a response in a list that starts empty rather than null.
 */
package com.jalnevo.togroup.biz.home.resb;

import com.jalnevo.togroup.bean.AdvertiseBean;

import java.util.ArrayList;
import java.util.List;

public class ResAdvertise {
    /**广告列表**/
    public List<AdvertiseBean> list = new ArrayList<>();


}
