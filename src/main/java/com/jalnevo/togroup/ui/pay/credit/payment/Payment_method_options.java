package com.jalnevo.togroup.ui.pay.credit.payment;

/**
 * Per-method options of a payment intent, as the mapper fills them; card stays null when absent.
 */
public class Payment_method_options {
    private Card card;
}
