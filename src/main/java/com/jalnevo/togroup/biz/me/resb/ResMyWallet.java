/*
 * Response bean holding a wallet amount as a long, zero by default.
 */
package com.jalnevo.togroup.biz.me.resb;

import com.jalnevo.togroup.bean.BaseBean;

public class ResMyWallet extends BaseBean {

    /**
     * wallet : 1000
     */

    public long wallet = 0;

}
