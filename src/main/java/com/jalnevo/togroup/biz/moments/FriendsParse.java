/*
 * Turns JSON response strings into result holders for moments, topics and comments. Each method
 * parses the text into a top-level object and walks its "list" array. For every element it fills a
 * new bean, using 0 or "" for any missing or unusable key, and appends it to the holder. The only
 * call that throws JSONException is the JSONObject constructor, so a malformed string is printed
 * and the method returns an empty holder instead of throwing. Callers reach the methods through
 * one lazily created shared instance, and no state carries over between calls.
 */
package com.jalnevo.togroup.biz.moments;

import com.jalnevo.togroup.bean.LikesListBean;
import com.jalnevo.togroup.bean.MessagesList;
import com.jalnevo.togroup.bean.MomentsBean;
import com.jalnevo.togroup.bean.ReplysList;
import com.jalnevo.togroup.bean.TopicBean;
import com.jalnevo.togroup.biz.moments.resb.ResAllList;
import com.jalnevo.togroup.biz.moments.resb.ResCommentList;
import com.jalnevo.togroup.biz.moments.resb.ResPersonList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class    FriendsParse {
    /**
     * Created on the first getInstance call and returned by every later call; the parser holds no
     * other state.
     */
    private static FriendsParse mParse;

    public static FriendsParse getInstance() {
        if (mParse == null) {
            mParse = new FriendsParse();
        }
        return mParse;
    }

    /**
     * Builds a feed of moments from "list". Unlike personListParse, it also fills created_word and
     * gender.
     */
    public ResAllList allListParse(String startjson) {
        ResAllList allList = new ResAllList();
        try {
            // optJSONArray gives null when "list" is absent or is not an array, and the null check
            // turns that case into an empty momentsList.
            JSONArray array = new JSONObject(startjson).optJSONArray("list");
            if (array!=null) {
                for (int k = 0; k < array.length(); k++) {
                    JSONObject o = array.optJSONObject(k);
                    MomentsBean momentsBean = new MomentsBean();
                    // Each opt call falls back to the given default, so a missing or non-numeric
                    // momentId becomes 0 rather than an exception; a 0 here cannot be told apart
                    // from an absent key.
                    momentsBean.momentId = o.optLong("momentId", 0);
                    momentsBean.userId = o.optLong("userId", 0);
                    momentsBean.avatar = o.optString("avatar", "");
                    momentsBean.nickname = o.optString("nickname", "");
                    momentsBean.pictures = o.optString("pictures", "");
                    momentsBean.content = o.optString("content", "");
                    // isLike stays the raw int the response carries, not a boolean.
                    momentsBean.isLike = o.optInt("isLike", 0);
                    momentsBean.likeNum = o.optInt("likeNum", 0);
                    momentsBean.comNum = o.optInt("comNum", 0);
                    momentsBean.shareId = o.optString("shareId", "");
                    momentsBean.created = o.optLong("created", 0);
                    momentsBean.distance = o.optInt("distance", 0);
                    momentsBean.created_word = o.optString("created_word", "");
                    momentsBean.gender = o.optInt("gender", 0);
                    momentsBean.age = o.optInt("age", 0);
                    momentsBean.location = o.optString("location", "");
                    // Beans are appended in array order, so momentsList keeps the order of the
                    // response.
                    allList.momentsList.add(momentsBean);
                }
            }
        } catch (JSONException e) {
            // When this fires, parsing failed in the constructor before any bean was added, so the
            // caller gets an empty list.
            e.printStackTrace();
        }

        return allList;
    }

    /**
     * Walks "list" the same way as allListParse but builds TopicBean items into a ResTopicList.
     */
    public ResTopicList topicListParse(String startjson) {
        ResTopicList allList = new ResTopicList();
        try {
            JSONArray array = new JSONObject(startjson).optJSONArray("list");
            if (array != null) {
                for (int k = 0; k < array.length(); k++) {
                    JSONObject o = array.optJSONObject(k);
                    TopicBean topicBean = new TopicBean();
                    topicBean.topicId = o.optLong("topicId", 0);
                    topicBean.title = o.optString("title", "");
                    topicBean.content = o.optString("content", "");
                    topicBean.picture = o.optString("picture", "");
                    topicBean.view_num = o.optInt("view_num", 0);
                    topicBean.isHot = o.optInt("isHot", 0);
                    topicBean.isNew = o.optInt("isNew", 0);
                    topicBean.con_num = o.optInt("con_num", 0);
                    // Here created_word is read with optLong, so a text value such as the one
                    // allListParse reads with optString would fall back to 0.
                    topicBean.created_word = o.optLong("created_word", 0);
                    topicBean.updated = o.optLong("updated", 0);
                    topicBean.distance = o.optInt("distance", 0);
                    topicBean.location = o.optString("location", "");
                    allList.momentsList.add(topicBean);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return allList;
    }


    /**
     * Parses a person's moments into a ResPersonList with the same fields as allListParse except
     * created_word and gender, which this method does not set.
     */
    public ResPersonList personListParse(String startjson) {
        ResPersonList allList = new ResPersonList();
        try {
            JSONArray array = new JSONObject(startjson).optJSONArray("list");
            if (array!=null) {
                for (int k = 0; k < array.length(); k++) {
                    JSONObject o = array.optJSONObject(k);
                    MomentsBean momentsBean = new MomentsBean();
                    momentsBean.momentId = o.optLong("momentId", 0);
                    momentsBean.userId = o.optLong("userId", 0);
                    momentsBean.avatar = o.optString("avatar", "");
                    momentsBean.nickname = o.optString("nickname", "");
                    momentsBean.pictures = o.optString("pictures", "");
                    momentsBean.content = o.optString("content", "");
                    momentsBean.isLike = o.optInt("isLike", 0);
                    momentsBean.likeNum = o.optInt("likeNum", 0);
                    momentsBean.comNum = o.optInt("comNum", 0);
                    momentsBean.shareId = o.optString("shareId", "");
                    momentsBean.created = o.optLong("created", 0);
                    momentsBean.age = o.optInt("age", 0);
                    momentsBean.location = o.optString("location", "");
                    momentsBean.distance = o.optInt("distance", 0);
                    momentsBean.location = o.optString("location", "");
                    allList.momentsList.add(momentsBean);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return allList;
    }

    /**
     * Reads the comments in "list", each with its nested "reply" array, and the users in
     * "likeList". Both go into one ResCommentList.
     */
    public ResCommentList commentListParses(String startjson) {
        ResCommentList resCommentList = new ResCommentList();
        try {
            JSONObject object = new JSONObject(startjson);
            JSONArray array = object.optJSONArray("list");
            // likeList is fetched up front but is only walked inside the "list" check below, so a
            // response without "list" yields no likes even when "likeList" is present.
            JSONArray likearray = object.optJSONArray("likeList");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject json = array.optJSONObject(i);
                    MessagesList messagesList = new MessagesList();
                    messagesList.comId = json.optLong("comId", 0);
                    messagesList.fromUid = json.optLong("fromUid", 0);
                    messagesList.fromName = json.optString("fromName", "");
                    messagesList.fromAge = json.optInt("fromAge", 0);
                    messagesList.fromGender = json.optInt("fromGender", 0);
                    messagesList.avatar = json.optString("avatar", "");
                    messagesList.content = json.optString("content", "");
                    messagesList.created = json.optLong("created", 0);
                    // A comment without a "reply" array, or with a non-array value there, gets no
                    // replies added.
                    JSONArray array2 = json.optJSONArray("reply");
                    if(array2 != null) {
                        for (int j = 0; j < array2.length(); j++) {
                            JSONObject json2 = array2.optJSONObject(j);
                            ReplysList replys = new ReplysList();
                            replys.comId = json2.optLong("comId", 0);
                            replys.fromUid = json2.optLong("fromUid", 0);
                            replys.fromName = json2.optString("fromName", "");
                            replys.toUid = json2.optLong("toUid", 0);
                            replys.type = json2.optInt("type", 0);
                            replys.toName = json2.optString("toName", "");
                            replys.content = json2.optString("content", "");
                            replys.created = json2.optLong("created", 0);
                            // Replies attach to their parent comment in array order, so the
                            // nesting of the response is kept.
                            messagesList.reply.add(replys);
                        }
                    }
                    // The comment is added after its replies are filled, so each stored comment is
                    // already complete.
                    resCommentList.commentList.add(messagesList);
                }
                if (likearray != null) {
                    for (int i = 0; i < likearray.length(); i++) {
                        JSONObject json = likearray.optJSONObject(i);
                        LikesListBean likes = new LikesListBean();
                        // Each like keeps only userId, nickname and avatar; any other keys in the
                        // element are ignored.
                        likes.userId = json.optLong("userId", 0);
                        likes.nickname = json.optString("nickname", "");
                        likes.avatar = json.optString("avatar", "");
                        resCommentList.likesList.add(likes);
                    }
                }
            }
        } catch (JSONException e) {
            // As in the other parsers, only the constructor can throw here, so the holder comes
            // back with no comments and no likes.
            e.printStackTrace();

        }
        return resCommentList;
    }

    /**
     * Parses activity comments. Compared with commentListParses, it also reads cursorId and
     * replyNum, and reads avatar, age and gender for both sides of each reply. It never reads
     * "likeList", so no likes are added here.
     */
    public ResCommentList actcommentListParses(String startjson) {
        ResCommentList resCommentList = new ResCommentList();
        try {
            JSONObject object = new JSONObject(startjson);
            JSONArray array = object.optJSONArray("list");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject json = array.optJSONObject(i);
                    MessagesList messagesList = new MessagesList();
                    // cursorId is read per comment element, not from the top-level object, so each
                    // comment carries its own value.
                    messagesList.cursorId = json.optLong("cursorId", 0);
                    messagesList.comId = json.optLong("comId", 0);
                    messagesList.fromUid = json.optLong("fromUid", 0);
                    messagesList.fromName = json.optString("fromName", "");
                    messagesList.avatar = json.optString("avatar", "");
                    messagesList.content = json.optString("content", "");
                    messagesList.created = json.optLong("created", 0);
                    // replyNum is read as its own key, and nothing here ties it to the number of
                    // elements in "reply".
                    messagesList.replyNum = json.optInt("replyNum", 0);
                    messagesList.fromGender = json.optInt("fromGender", 0);
                    messagesList.fromAge = json.optInt("fromAge", 0);
                    JSONArray array2 = json.optJSONArray("reply");
                    if(array2 != null) {
                        for (int j = 0; j < array2.length(); j++) {
                            JSONObject json2 = array2.optJSONObject(j);
                            ReplysList replys = new ReplysList();
                            replys.comId = json2.optLong("comId", 0);
                            replys.fromUid = json2.optLong("fromUid", 0);
                            replys.fromName = json2.optString("fromName", "");
                            replys.fromAvatar = json2.optString("fromAvatar", "");
                            replys.fromAge = json2.optInt("fromAge", 0);
                            // The key is read as "formGender", exactly as spelled here; a response
                            // that uses a different spelling leaves this field at 0.
                            replys.formGender = json2.optInt("formGender", 0);
                            replys.toUid = json2.optLong("toUid", 0);
                            replys.type = json2.optInt("type", 0);
                            replys.toName = json2.optString("toName", "");
                            replys.toAvatar = json2.optString("toAvatar", "");
                            replys.toAge = json2.optInt("toAge", 0);
                            replys.toGender = json2.optInt("toGender", 0);
                            replys.content = json2.optString("content", "");
                            replys.created = json2.optLong("created", 0);
                            messagesList.reply.add(replys);
                        }
                    }
                    resCommentList.commentList.add(messagesList);
                }
            }
        } catch (JSONException e) {
            // The holder returned after this catch is empty, for the same reason as in the other
            // parsers.
            e.printStackTrace();

        }
        return resCommentList;
    }



}
