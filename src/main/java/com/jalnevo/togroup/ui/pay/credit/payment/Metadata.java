package com.jalnevo.togroup.ui.pay.credit.payment;

/**
 * The metadata a payment intent was created with; integration_check stays null until set.
 */
public class Metadata {
    private String integration_check;

    public void setIntegration_check(String integration_check) {
        this.integration_check = integration_check;
    }

    public String getIntegration_check() {
        return integration_check;
    }
}
