/*
 * Picture carousel for the friend details page, built on CommonPictureView with its picture-type
 * strip made invisible. setData turns the bean's pictures string into list entries and starts the
 * pager adapter. When there is nothing to show, it hides the pager and dots instead.
 */
package com.jalnevo.togroup.ui.friend.view;

import android.app.Activity;
import android.view.View;

import com.jalnevo.togroup.bean.FriendDetailsBean;
import com.jalnevo.togroup.bean.adapter.AdapterViewBean;
import com.jalnevo.togroup.util.ConvertUtil;
import com.jalnevo.togroup.view.adapter.CommonPictureView;

/**
 * 好友详情页图片轮播view
 */
public class FriendDetailsPictureView extends CommonPictureView {

    private FriendDetailsBean friendDetailsBean;

    public FriendDetailsPictureView(Activity activity, View view) {
        super(activity, view);
        //好友详情页面不展示类型
        llPictureType.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setData(AdapterViewBean data) {
        super.setData(data);
        friendDetailsBean = (FriendDetailsBean) data.getData();
        // Entries are appended to the inherited picture list rather than replacing it.
        picture.addAll(ConvertUtil.stringToList(friendDetailsBean.pictures));
        // A first entry of length 0 counts as no pictures; INVISIBLE keeps the space the pager and
        // dots take up in the layout.
        if (picture == null || picture.size() == 0 || picture.get(0).length() == 0) {
            dot_layout.setVisibility(View.INVISIBLE);
            viewPager.setVisibility(View.INVISIBLE);
        } else {
            initAdapter();
        }

    }

}
