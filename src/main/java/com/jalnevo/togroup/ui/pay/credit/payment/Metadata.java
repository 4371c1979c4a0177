package com.jalnevo.togroup.ui.pay.credit.payment;

/**
 * The metadata a payment intent was created with, as the mapper fills it; integration_check stays
 * null when absent.
 */
public class Metadata {
    private String integration_check;
}
