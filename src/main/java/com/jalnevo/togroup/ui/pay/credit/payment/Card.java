/*
 * Holds a single request_three_d_secure string that callers set and read back through a plain
 * setter and getter, with no checks or defaults beyond null.
 */
package com.jalnevo.togroup.ui.pay.credit.payment;

public class Card {
    private String request_three_d_secure;

    public void setRequest_three_d_secure(String request_three_d_secure) {
        this.request_three_d_secure = request_three_d_secure;
    }

    public String getRequest_three_d_secure() {
        return request_three_d_secure;
    }
}
