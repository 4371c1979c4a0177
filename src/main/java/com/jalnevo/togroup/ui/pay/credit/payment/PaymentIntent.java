/*
 * Holds the fields of one payment intent as a mutable bean. Every field starts at its Java default
 * (null, 0 or false) and changes only through its own setter, and each getter returns the stored
 * value with no conversion or check. Three fields hold objects of the package types Charges,
 * Metadata and Payment_method_options, one holds a list of strings, and the rest are strings,
 * ints, a long and a boolean. PaymentIntentBean wraps one instance of it.
 */
package com.jalnevo.togroup.ui.pay.credit.payment;

import java.util.List;

/**
 * Accessor names keep the underscores of their fields, for example getAmount_capturable for
 * amount_capturable, and the boolean is read through getLivemode rather than an is-prefixed
 * getter.
 */
public class PaymentIntent {
    private String id;
    private String object;
    /**
     * amount, amount_capturable and amount_received are ints, so a value outside the int range
     * cannot be held, and an amount that was never set reads as 0, the same as an explicit zero.
     */
    private int amount;
    private int amount_capturable;
    private int amount_received;
    private String application;
    /**
     * application_fee_amount is a String, unlike the int amounts above, so no numeric parsing or
     * range check happens on it here.
     */
    private String application_fee_amount;
    /**
     * canceled_at is held as a String, while created is a long, so the two are stored in different
     * forms.
     */
    private String canceled_at;
    private String cancellation_reason;
    private String capture_method;
    /**
     * Held by reference and never copied or null-checked, so changes a caller makes to the Charges
     * object after setCharges show through getCharges.
     */
    private Charges charges;
    private String client_secret;
    private String confirmation_method;
    /**
     * created is the only long field, and it reads as 0 until setCreated runs.
     */
    private long created;
    private String currency;
    private String customer;
    private String description;
    private String invoice;
    private String last_payment_error;
    /**
     * livemode defaults to false, so an instance that was never given this value reads the same as
     * one set to false.
     */
    private boolean livemode;
    private Metadata metadata;
    /**
     * next_action, last_payment_error, shipping, transfer_data and the other plain String fields
     * accept null or any text, with no format check.
     */
    private String next_action;
    private String on_behalf_of;
    private String payment_method;
    private Payment_method_options payment_method_options;
    /**
     * The list passed to setPayment_method_types is stored as is, and getPayment_method_types
     * returns that same reference, so edits through either side are shared; it stays null until
     * set.
     */
    private List<String> payment_method_types;
    private String receipt_email;
    private String review;
    private String setup_future_usage;
    private String shipping;
    private String source;
    private String statement_descriptor;
    private String statement_descriptor_suffix;
    /**
     * status is a free String, so any value is kept and nothing limits it to a known set.
     */
    private String status;
    private String transfer_data;
    private String transfer_group;

    public void setId(String id) {
        this.id = id;
    }
    public String getId() {
        return id;
    }

    public void setObject(String object) {
        this.object = object;
    }
    public String getObject() {
        return object;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
    public int getAmount() {
        return amount;
    }

    public void setAmount_capturable(int amount_capturable) {
        this.amount_capturable = amount_capturable;
    }
    public int getAmount_capturable() {
        return amount_capturable;
    }

    public void setAmount_received(int amount_received) {
        this.amount_received = amount_received;
    }
    public int getAmount_received() {
        return amount_received;
    }

    public void setApplication(String application) {
        this.application = application;
    }
    public String getApplication() {
        return application;
    }

    public void setApplication_fee_amount(String application_fee_amount) {
        this.application_fee_amount = application_fee_amount;
    }
    public String getApplication_fee_amount() {
        return application_fee_amount;
    }

    public void setCanceled_at(String canceled_at) {
        this.canceled_at = canceled_at;
    }
    public String getCanceled_at() {
        return canceled_at;
    }

    public void setCancellation_reason(String cancellation_reason) {
        this.cancellation_reason = cancellation_reason;
    }
    public String getCancellation_reason() {
        return cancellation_reason;
    }

    public void setCapture_method(String capture_method) {
        this.capture_method = capture_method;
    }
    public String getCapture_method() {
        return capture_method;
    }

    public void setCharges(Charges charges) {
        this.charges = charges;
    }
    public Charges getCharges() {
        return charges;
    }

    public void setClient_secret(String client_secret) {
        this.client_secret = client_secret;
    }
    public String getClient_secret() {
        return client_secret;
    }

    public void setConfirmation_method(String confirmation_method) {
        this.confirmation_method = confirmation_method;
    }
    public String getConfirmation_method() {
        return confirmation_method;
    }

    public void setCreated(long created) {
        this.created = created;
    }
    public long getCreated() {
        return created;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
    public String getCurrency() {
        return currency;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }
    public String getCustomer() {
        return customer;
    }

    public void setDescription(String description) {
        this.description = description;
    }
    public String getDescription() {
        return description;
    }

    public void setInvoice(String invoice) {
        this.invoice = invoice;
    }
    public String getInvoice() {
        return invoice;
    }

    public void setLast_payment_error(String last_payment_error) {
        this.last_payment_error = last_payment_error;
    }
    public String getLast_payment_error() {
        return last_payment_error;
    }

    public void setLivemode(boolean livemode) {
        this.livemode = livemode;
    }
    /**
     * Returns the primitive field, so unlike the String and object getters it can never yield
     * null.
     */
    public boolean getLivemode() {
        return livemode;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }
    public Metadata getMetadata() {
        return metadata;
    }

    public void setNext_action(String next_action) {
        this.next_action = next_action;
    }
    public String getNext_action() {
        return next_action;
    }

    public void setOn_behalf_of(String on_behalf_of) {
        this.on_behalf_of = on_behalf_of;
    }
    public String getOn_behalf_of() {
        return on_behalf_of;
    }

    public void setPayment_method(String payment_method) {
        this.payment_method = payment_method;
    }
    public String getPayment_method() {
        return payment_method;
    }

    public void setPayment_method_options(Payment_method_options payment_method_options) {
        this.payment_method_options = payment_method_options;
    }
    public Payment_method_options getPayment_method_options() {
        return payment_method_options;
    }

    public void setPayment_method_types(List<String> payment_method_types) {
        this.payment_method_types = payment_method_types;
    }
    public List<String> getPayment_method_types() {
        return payment_method_types;
    }

    public void setReceipt_email(String receipt_email) {
        this.receipt_email = receipt_email;
    }
    public String getReceipt_email() {
        return receipt_email;
    }

    public void setReview(String review) {
        this.review = review;
    }
    public String getReview() {
        return review;
    }

    public void setSetup_future_usage(String setup_future_usage) {
        this.setup_future_usage = setup_future_usage;
    }
    public String getSetup_future_usage() {
        return setup_future_usage;
    }

    public void setShipping(String shipping) {
        this.shipping = shipping;
    }
    public String getShipping() {
        return shipping;
    }

    public void setSource(String source) {
        this.source = source;
    }
    public String getSource() {
        return source;
    }

    public void setStatement_descriptor(String statement_descriptor) {
        this.statement_descriptor = statement_descriptor;
    }
    public String getStatement_descriptor() {
        return statement_descriptor;
    }

    public void setStatement_descriptor_suffix(String statement_descriptor_suffix) {
        this.statement_descriptor_suffix = statement_descriptor_suffix;
    }
    public String getStatement_descriptor_suffix() {
        return statement_descriptor_suffix;
    }

    public void setStatus(String status) {
        this.status = status;
    }
    public String getStatus() {
        return status;
    }

    public void setTransfer_data(String transfer_data) {
        this.transfer_data = transfer_data;
    }
    public String getTransfer_data() {
        return transfer_data;
    }

    public void setTransfer_group(String transfer_group) {
        this.transfer_group = transfer_group;
    }
    public String getTransfer_group() {
        return transfer_group;
    }

}
