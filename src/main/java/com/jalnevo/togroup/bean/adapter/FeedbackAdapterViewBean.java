/*
 * Six row types for a feedback form: title, content, contact information, pictures, an activity
 * row and an activity line. Each has a factory returning an AdapterViewBean tagged with its code.
 * The factories are declared in a different order from the codes, so factory order says nothing
 * about the numbers they use.
 */
package com.jalnevo.togroup.bean.adapter;

import java.io.Serializable;

public class FeedbackAdapterViewBean extends AdapterViewBean implements Serializable {
    public static final int FEEDBACK_TITLE = 1;
    public static final int FEEDBACK_CONTENT = 2;
    public static final int FEEDBACK_CONTACT_INFORMATION = 3;
    public static final int FEEDBACK_PIC = 4;
    public static final int FEEDBACK_ACT = 5;
    public static final int FEEDBACK_ACT_LINE = 6;


    public static AdapterViewBean getBeanTitle(){
        return createAdapterViewBean(FEEDBACK_TITLE);
    }
    public static AdapterViewBean getBeanContent(){
        return createAdapterViewBean(FEEDBACK_CONTENT);
    }
    public static AdapterViewBean getBeanAct(){
        return createAdapterViewBean(FEEDBACK_ACT);
    }
    public static AdapterViewBean getBeanActLine(){
        return createAdapterViewBean(FEEDBACK_ACT_LINE);
    }
    public static AdapterViewBean getBeanContact(){
        return createAdapterViewBean(FEEDBACK_CONTACT_INFORMATION);
    }
    public static AdapterViewBean getBeanPIC(){
        return createAdapterViewBean(FEEDBACK_PIC);
    }


}
