/*
 * Type codes for the rows of an about-style list, with one factory per code. Each factory returns
 * a plain AdapterViewBean whose typeView is that code, not an instance of this subclass, so an
 * adapter can switch on getTypeView to choose a row layout. Row content is attached afterwards
 * with setData.
 */
package com.jalnevo.togroup.bean.adapter;

import java.io.Serializable;

public class AboutAdapterViewBean extends AdapterViewBean implements Serializable {
    public static final int ABOUT_LOGO = 1;
    public static final int ABOUT_EVENTCOMPLAIN = 2;
    public static final int ABOUT_FEEDBACPLATFORM = 3;
    public static final int ABOUT_CLEARCACHEPIC =4;
    public static final int ABOUT_CHECKUP = 5;
    public static final int ABOUT_USERAGREEMENT = 6;
    /**
     * The value 7 is not defined here, so the codes are not contiguous.
     */
    public static final int ABOUT_FAQ = 8;
    public static final int ABOUT_WITHDRAWAL = 9;

    public static AdapterViewBean getBeanLogo() {
        return createAdapterViewBean(ABOUT_LOGO);
    }

    public static AdapterViewBean getBeanEventComplain() {
        return createAdapterViewBean(ABOUT_EVENTCOMPLAIN);
    }

    public static AdapterViewBean getBeanFeedback() {
        return createAdapterViewBean(ABOUT_FEEDBACPLATFORM);
    }

    public static AdapterViewBean getBeanClear() {
        return createAdapterViewBean(ABOUT_CLEARCACHEPIC);
    }

    public static AdapterViewBean getBeanCheckUP() {
        return createAdapterViewBean(ABOUT_CHECKUP);
    }

    public static AdapterViewBean getBeanUserAgreement() {
        return createAdapterViewBean(ABOUT_USERAGREEMENT);
    }

    public static AdapterViewBean getBeanFAQ() {
        return createAdapterViewBean(ABOUT_FAQ);
    }

    public static AdapterViewBean getBeanWithdrawal() {
        return createAdapterViewBean(ABOUT_WITHDRAWAL);
    }
}
