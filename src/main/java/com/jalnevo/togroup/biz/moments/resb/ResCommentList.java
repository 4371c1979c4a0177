/*
 * Result holder that pairs a list of comments with a list of likes. Both lists start empty rather
 * than null.
 */
package com.jalnevo.togroup.biz.moments.resb;

import com.jalnevo.togroup.bean.BaseReq;
import com.jalnevo.togroup.bean.LikesListBean;
import com.jalnevo.togroup.bean.MessagesList;

import java.util.ArrayList;
import java.util.List;

public class ResCommentList extends BaseReq{

    public List<MessagesList> commentList = new ArrayList<>();
    public List<LikesListBean> likesList = new ArrayList<>();

}
