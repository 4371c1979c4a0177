/*
 * Serializable moment post with author, text, like and comment counts, location details and a
 * packed picture string; getPictures turns that string into a list of entries.
 */
package com.jalnevo.togroup.bean;

import com.jalnevo.togroup.util.ConvertUtil;
import com.jalnevo.togroup.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MomentsBean implements Serializable {
    public long userId = 0;
    public String avatar = "";
    public String nickname = "";
    public String pictures = "";
    public String content = "";
    public int isLike = 0;
    public int likeNum = 0;
    public int comNum = 0;
    public String shareId = "";
    public long created = 0;
    public int age = 0;
    public long momentId = 0;

    public String created_word = "";
    public int distance;
    public int gender;
    public String location;
    public String time;

    /**
     * Returns a new empty list when pictures is empty; otherwise the list comes from
     * ConvertUtil.stringToList, which decides how the stored string is split.
     */
    public List<String> getPictures() {
        if (StringUtil.isEmpty(pictures))
            return new ArrayList<>();
        return ConvertUtil.stringToList(pictures);
    }
}
