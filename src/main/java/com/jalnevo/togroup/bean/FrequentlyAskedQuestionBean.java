package com.jalnevo.togroup.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 帮助页面bean
 */
public class FrequentlyAskedQuestionBean extends BaseBean {

    public String id = "";
    public String name = "";
    public String answer = "";
    /**
     * A nested list of the same type, so entries can form a tree; it starts empty.
     */
    public List<FrequentlyAskedQuestionBean> list = new ArrayList<FrequentlyAskedQuestionBean>();
}
