package com.jalnevo.togroup.bean;

public class EvidenceBean extends BaseBean {

    public String orderNo = "";
    public String payTime = "";
    public int num = 0;
    public int amount = 0;
    public int payStatus = 0;
    public int status;
    public String token = "";
    public int type = 0;

    /**
     * Status codes 1 to 8 map to text; any other code gives an empty string.
     */
    public String getStatus() {
        String statusTip = "";
        switch (status) {
            case 1:
                statusTip = "待支付";
                break;
            case 2:
                statusTip = "待审核";
                break;
            case 3:
                statusTip = "待确认参加活动";
                break;
            case 4:
                statusTip = "已确认参加活动";
                break;
            case 5:
                statusTip = "活动结束后3天内没有扫码确认";
                break;
            case 6:
                statusTip = "审核未通过";
                break;
            case 7:
                statusTip = "活动已结束";
                break;
            case 8:
                statusTip = "活动关闭前没有支付";
                break;
        }
        return statusTip;
    }

    /**
     * Pay status codes 0 to 3 map to text; unknown codes give an empty string.
     */
    public String getPayStatus() {
        String payTip = "";
        switch (payStatus) {
            case 0:
                payTip = "暂未付款";
                break;
            case 1:
                payTip = "待支付";
                break;
            case 2:
                payTip = "已支付";
                break;
            case 3:
                payTip = "已退款";
                break;
        }
        return payTip;
    }
}
