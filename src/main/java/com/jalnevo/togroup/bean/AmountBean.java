package com.jalnevo.togroup.bean;

import java.io.Serializable;

/**
 * 金额明细bean
 */
public class AmountBean implements Serializable {
    /**
     * Defaults of 0 and "" keep fields non-null when the data omits them.
     */
    public long tradeMoney = 0;
    public String msg = "";
    public long walletSnap = 0;
    public int action = 0;
    public int type = 0;
    public long created = 0;
}
