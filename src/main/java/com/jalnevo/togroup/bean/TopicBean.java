/*
 * Serializable topic record whose getPictures turns the stored picture string into a list.
 */
package com.jalnevo.togroup.bean;

import com.jalnevo.togroup.util.ConvertUtil;
import com.jalnevo.togroup.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TopicBean implements Serializable {

    public long topicId = 0l; //话题id
    public String title = "";
    public String content = "";
    public String picture = ""; //图片，多张逗号分隔
    public int view_num = 0;
    public int con_num = 0;
    public int isHot = 0;
    public long created_word = 0l;
    public long updated = 0l;
    public int distance = 0;
    public int isNew;
    public String location;


    /**
     * Returns a new empty list when picture is empty; otherwise ConvertUtil.stringToList builds
     * the list. Each call builds a new list, so editing the result never changes picture.
     */
    public List<String> getPictures() {
        if (!StringUtil.isEmpty(picture)) {
            return ConvertUtil.stringToList(picture);
        } else {
            return new ArrayList<>();
        }
    }

}
