/*
 * Profile-editor row that shows the user's avatar as a circular image loaded from
 * ToGroupApplication.userProfileBean.avatar.
 */
package com.jalnevo.togroup.ui.me.view;

import android.view.View;
import android.widget.ImageView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.adapter.AdapterViewBean;
import com.jalnevo.togroup.ui.application.ToGroupApplication;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapterView;
import com.jalnevo.togroup.util.ImageGlideUtil;

/**
 * 编辑头像
 */

public class PersonageEditAvaterAdapterView extends BaseAdapterView {

    /**
     * 头像
     */
    public ImageView headImageView;

    public PersonageEditAvaterAdapterView(View itemView) {
        super(itemView);
        headImageView = itemView.findViewById(R.id.headImageView);
    }

    @Override
    public void setData(AdapterViewBean data) {
        // The passed data only goes to the base class; the image always comes from the shared
        // profile bean.
        super.setData(data);

        ImageGlideUtil.loadingCircleImage(ToGroupApplication.userProfileBean.avatar, headImageView);
    }
}
