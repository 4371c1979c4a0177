/*
 * Fills the picture pager inherited from CommonPictureView with the pictures of an
 * ExploreDetailsBean, and sets the intro text and its category label.
 */
package com.jalnevo.togroup.ui.explore.view;

import android.app.Activity;
import android.view.View;

import com.jalnevo.togroup.bean.ExploreDetailsBean;
import com.jalnevo.togroup.bean.adapter.AdapterViewBean;
import com.jalnevo.togroup.util.ConvertUtil;
import com.jalnevo.togroup.view.adapter.CommonPictureView;

/**
 * 聚-图片
 */
public class ExploreDetailsPictureView extends CommonPictureView {
    private ExploreDetailsBean exploreDetailsBean;

    public ExploreDetailsPictureView(View sectionItemView, Activity activity) {
        super(activity, sectionItemView);
    }

    @Override
    public void setData(AdapterViewBean adapterViewBean) {
        super.setData(adapterViewBean);

        exploreDetailsBean = (ExploreDetailsBean) adapterViewBean.getData();
        // The inherited picture list is cleared before it is refilled, so a recycled row does not
        // keep images from its previous item; the single pictures string is turned into entries by
        // ConvertUtil.stringToList.
        picture.clear();
        picture.addAll(ConvertUtil.stringToList(exploreDetailsBean.pictures));
        //设置介绍
        tv_intro.setText(exploreDetailsBean.content);
        //设置介绍分类
        tv_intro_type.setText(exploreDetailsBean.secondName);
        //初始化图片
        if (picture == null || picture.size() == 0 || picture.get(0).length() == 0) {
            // With no entries, or an empty first entry, the pager and dots become INVISIBLE, which
            // keeps their space in the layout; otherwise initAdapter builds the pager from the
            // list.
            dot_layout.setVisibility(View.INVISIBLE);
            viewPager.setVisibility(View.INVISIBLE);
        } else {
            initAdapter();
        }
    }
}
