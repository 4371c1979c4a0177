/*
 * Defines the view type numbers for the type chooser's rows, plus factory methods that wrap each
 * number in a new AdapterViewBean. PublishChooseTypeAdapter switches on these values in
 * onCreateViewHolder, so each must stay distinct and constant.
 */
package com.jalnevo.togroup.ui.publish.adapter;

import com.jalnevo.togroup.bean.adapter.AdapterViewBean;

import java.io.Serializable;

public class PublishChoseTypeAdapterViewBean extends AdapterViewBean implements Serializable {
    /**
     * One title type and one list type per category, plus a separator line; each value selects
     * which holder is built.
     */
    public static final int FEEDBACK_TITLE_EAT = 1;
    public static final int FEEDBACK_List_EAT = 2;
    public static final int FEEDBACK_TITLE_EXERCISE = 3;
    public static final int FEEDBACK_List_EXERCISE = 4;
    public static final int FEEDBACK_LINE = 5;
    public static final int FEEDBACK_TITLE_TOURISM = 6;
    public static final int FEEDBACK_List_TOURISM = 7;

    public static AdapterViewBean getBeanTitleEat() {
        return AdapterViewBean.createAdapterViewBean(FEEDBACK_TITLE_EAT);
    }

    public static AdapterViewBean getBeanListEat() {
        return AdapterViewBean.createAdapterViewBean(FEEDBACK_List_EAT);
    }

    /**
     * Builds a separator row bean; PublishChooseTypeAdapter's constructor does not call it.
     */
    public static AdapterViewBean getBeanLine() {
        return AdapterViewBean.createAdapterViewBean(FEEDBACK_LINE);
    }

    public static AdapterViewBean getBeanTitleExercise() {
        return AdapterViewBean.createAdapterViewBean(FEEDBACK_TITLE_EXERCISE);
    }

    public static AdapterViewBean getBeanListExercise() {
        return AdapterViewBean.createAdapterViewBean(FEEDBACK_List_EXERCISE);
    }

    public static AdapterViewBean getBeanTitleTourism() {
        return AdapterViewBean.createAdapterViewBean(FEEDBACK_TITLE_TOURISM);
    }

    public static AdapterViewBean getBeanListTourism() {
        return AdapterViewBean.createAdapterViewBean(FEEDBACK_List_TOURISM);
    }
}
