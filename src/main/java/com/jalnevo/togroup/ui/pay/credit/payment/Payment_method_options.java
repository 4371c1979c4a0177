package com.jalnevo.togroup.ui.pay.credit.payment;

/**
 * Per-method options of a payment intent; card stays null until set.
 */
public class Payment_method_options {
    private Card card;

    public void setCard(Card card) {
        this.card = card;
    }

    public Card getCard() {
        return card;
    }
}
