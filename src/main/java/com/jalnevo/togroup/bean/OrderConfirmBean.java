/*
 * Order confirmation data; getNum turns the count into display text, giving "" for 0 and "3人" for
 * 3.
 */
package com.jalnevo.togroup.bean;

public class OrderConfirmBean extends BaseBean {

    public String goodsName = "";
    public String nickname = "";
    public int num = 0;
    public long now = 0;
    public long orderNo = 0;
    public String orderStatus;

    public String getNum() {
        if ( num == 0){
            return "";
        }else {
            return num + "人";
        }
    }
}
