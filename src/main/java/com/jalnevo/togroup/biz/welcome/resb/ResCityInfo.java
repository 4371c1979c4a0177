/*
 * Holds a city's numeric id and display name, defaulting to 0 and empty.
 */
package com.jalnevo.togroup.biz.welcome.resb;

import com.jalnevo.togroup.bean.BaseBean;

public class ResCityInfo extends BaseBean  {

    public int cityId=0;
    public String name="";

}
