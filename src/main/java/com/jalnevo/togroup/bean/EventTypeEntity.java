package com.jalnevo.togroup.bean;

import android.content.Context;
import android.text.TextUtils;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.util.JsonUtil;
import com.jalnevo.togroup.util.PreAddView;
import com.jalnevo.togroup.util.StringUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Category node parsed from the type JSON; top-level entries hold their sub-categories in sub.
 */
public class EventTypeEntity implements Serializable {
    private int category;//种类
    private String name;
    private boolean isSelectItem = false;
    private boolean isChoose = false;//存放临时选择标签
    private long id;
    private String pic;
    List<EventTypeEntity> sub;
    private int is_hot;//是否热

    public int getIs_hot() {
        return is_hot;
    }

    public void setIs_hot(int is_hot) {
        this.is_hot = is_hot;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean getChoose() {
        return isChoose;
    }

    /**
     * Flips the temporary selection, so two calls restore the original state.
     */
    public void setChoose() {
        isChoose = !isChoose;

    }

    /**
     * Finds a sub-category by trimmed name and returns the mipmap id "choose_type_" plus its
     * pinyin. Names that do not match fall back to the KTV icon. getIdentifier returns 0 when no
     * such resource exists.
     */
    public static int getPicture(Context context, String typeName) {
        List<EventTypeEntity> eventlist = JsonUtil.parseList(SearchTypeJSON.response,
                new TypeToken<List<EventTypeEntity>>() {
                }.getType());
        for (int i = 0; i < eventlist.size(); i++) {
            for (int j = 0; j < eventlist.get(i).getSub().size(); j++) {
                if (StringUtil.isEquals(typeName, eventlist.get(i).getSub().get(j).getName().toString().trim())) {
                    if (typeName != "KTV" && !StringUtil.isEquals(typeName, "KTV")) {

                        return context.getResources().getIdentifier("choose_type_" + PreAddView.getPinYin((eventlist.get(i).getSub().get(j).getName().toUpperCase())), "mipmap", context.getPackageName());
                    } else {
                        return context.getResources().getIdentifier("choose_type_ktv", "mipmap", context.getPackageName());
                    }

                }

            }
        }
        return R.mipmap.choose_type_ktv;
    }

    public void setChooseTrue() {
        isChoose = true;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        // Spaces are stripped, so stored names compare and map to resources without them.
        this.name = name.replace(" ", "");
    }

    public List<EventTypeEntity> getSub() {
        return sub;
    }

    public void setSub(List<EventTypeEntity> sub) {
        this.sub = sub;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof EventTypeEntity)) {
        } else {
            EventTypeEntity type = (EventTypeEntity) o;
            return this.category == type.category && StringUtil.isEquals(type.getName(), this.getName());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = this.category * 10 + name.hashCode();
        return result;
    }

    /**
     * Parses the type JSON and appends the extra activity types to the sub list of the sixth
     * top-level entry. Empty JSON gives an empty list.
     */
    public List<EventTypeEntity> getEventTypeList() {
        List<EventTypeEntity> eventlist = new ArrayList<>();
        String json = SearchTypeJSON.response;
        if (!TextUtils.isEmpty(json)) {
//            第一步
            eventlist = JsonUtil.parseList(json, new TypeToken<List<EventTypeEntity>>() {
            }.getType());
//            第二步
            List<EventTypeEntity> eventList = eventlist.get(5).getSub();
            List<EventTypeEntity> data = getActTypesList();
            for (EventTypeEntity bean : data) {
                eventList.add(bean);
            }
        }
        return eventlist;
    }

    private ArrayList act_types = new ArrayList();

    /**
     * Builds entries that carry only a name and an id from act_types.
     */
    public List<EventTypeEntity> getActTypesList() {
        Type actTypesListType = new TypeToken<ArrayList<ActTypesBean>>() {
        }.getType();
        List<EventTypeEntity> data = new ArrayList<>();
        ArrayList<ActTypesBean> dataList = (ArrayList<ActTypesBean>) new Gson().fromJson(act_types.toString(), actTypesListType);
        for (int i = 0; i < dataList.size(); i++) {
            ActTypesBean actTypesBean = dataList.get(i);
            EventTypeEntity eventTypes = new EventTypeEntity();
            eventTypes.setName(actTypesBean.getName());
            eventTypes.setId(actTypesBean.getId());
            data.add(eventTypes);
        }
        return data;
    }
}
