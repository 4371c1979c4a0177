/*
 * Defines the five view-type numbers used by ExploreDetailsAdapter, plus factories that create an
 * AdapterViewBean tagged with each of them.
 */
package com.jalnevo.togroup.ui.explore.adapter;

import com.jalnevo.togroup.bean.adapter.AdapterViewBean;

import java.io.Serializable;

public class ExploreDetailsAdapterViewBean extends AdapterViewBean implements Serializable {
    /**
     * ExploreDetailsAdapter.onCreateViewHolder switches on these values, so changing one means
     * changing the matching case there, and the values must stay distinct.
     */
    public final static int PUBLISH_PREVIEW_PICTURE = 1;//新推荐图片
    public final static int PUBLISH_PREVIEW_EVENT = 2;//新活动
    public final static int PUBLISH_PREVIEW_JOIN = 3;//新活动申请状态
    public final static int PUBLISH_PREVIEW_COMMENT = 4;//评论空状态
    public final static int PUBLISH_PREVIEW_COMMENTITEM = 5;//评论状态；

    /**
     * Each factory passes its own constant to createAdapterViewBean. Callers then attach data with
     * setData, as ExploreDetailsAdapter does.
     */
    public static AdapterViewBean getBeanPicture() {
        return AdapterViewBean.createAdapterViewBean(PUBLISH_PREVIEW_PICTURE);
    }

    public static AdapterViewBean getBeanEvent() {
        return AdapterViewBean.createAdapterViewBean(PUBLISH_PREVIEW_EVENT);
    }

    public static AdapterViewBean getBeanJoin() {
        return AdapterViewBean.createAdapterViewBean(PUBLISH_PREVIEW_JOIN);
    }

    public static AdapterViewBean getBeanComment() {
        return AdapterViewBean.createAdapterViewBean(PUBLISH_PREVIEW_COMMENT);
    }

    public static AdapterViewBean getBeanCommentItem() {
        return AdapterViewBean.createAdapterViewBean(PUBLISH_PREVIEW_COMMENTITEM);
    }
}
