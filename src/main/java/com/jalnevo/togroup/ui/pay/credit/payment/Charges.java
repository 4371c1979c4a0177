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
}
