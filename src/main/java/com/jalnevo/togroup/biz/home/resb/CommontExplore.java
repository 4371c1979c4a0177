/*
 * Holds comment entries from a response in a list that starts empty rather than null.
 */
package com.jalnevo.togroup.biz.home.resb;

import com.jalnevo.togroup.bean.CommentBean;

import java.util.ArrayList;
import java.util.List;

public class CommontExplore{
    public List<CommentBean> eventBeen=new ArrayList<>();
}
