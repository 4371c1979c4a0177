package com.jalnevo.togroup.ui.pay.credit.payment;

import java.util.List;

/**
 * The charges list of a payment intent. Field names keep the JSON keys; data holds the charges as
 * the mapper reads them (maps of their keys).
 */
public class Charges {
    private String object;
    private List<Object> data;
    private boolean has_more;
    private int total_count;
    private String url;

    public void setObject(String object) {
        this.object = object;
    }
    public String getObject() {
        return object;
    }

    public void setData(List<Object> data) {
        this.data = data;
    }
    public List<Object> getData() {
        return data;
    }

    public void setHas_more(boolean has_more) {
        this.has_more = has_more;
    }
    public boolean getHas_more() {
        return has_more;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }
    public int getTotal_count() {
        return total_count;
    }

    public void setUrl(String url) {
        this.url = url;
    }
    public String getUrl() {
        return url;
    }
}
