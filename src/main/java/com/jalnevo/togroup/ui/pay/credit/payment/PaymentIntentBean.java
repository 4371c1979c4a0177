/*
 * Wraps a single PaymentIntent reference behind a setter and getter; it stays null until
 * setPaymentIntent is called.
 */
package com.jalnevo.togroup.ui.pay.credit.payment;

public class PaymentIntentBean {
    private PaymentIntent paymentIntent;

    public void setPaymentIntent(PaymentIntent paymentIntent) {
        this.paymentIntent = paymentIntent;
    }

    public PaymentIntent getPaymentIntent() {
        return paymentIntent;
    }
}
