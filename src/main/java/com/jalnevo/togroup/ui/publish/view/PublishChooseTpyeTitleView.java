/*
 * Binds the header row of a group of types. The title text comes from the cell bean's parentName,
 * and the same name picks a matching icon. Three exact names get an icon; any other name hides the
 * image.
 */
package com.jalnevo.togroup.ui.publish.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.adapter.AdapterViewBean;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapterView;
import com.jalnevo.togroup.ui.publish.adapter.PublishChooseTypeCellBean;

/**
 * 发布第一步：选择一级类型，二级标题界面
 */

public class PublishChooseTpyeTitleView extends BaseAdapterView {
    private TextView titleView;
    private final ImageView iv;

    public PublishChooseTpyeTitleView(View itemView) {
        super(itemView);

        titleView = (TextView) itemView.findViewById(R.id.titleView);
        iv = (ImageView) itemView.findViewById(R.id.iv);


    }

    @Override
    public void setData(AdapterViewBean data) {
        super.setData(data);
        PublishChooseTypeCellBean userProfileBean = (PublishChooseTypeCellBean) data.getData();//加入数据
        titleView.setText(userProfileBean.parentName);

        // Matching is by exact string, so a name with extra spaces or different wording falls to
        // the else branch. A null parentName throws a NullPointerException at this equals call.
        if (userProfileBean.parentName.equals("吃喝")) {
            iv.setVisibility(View.VISIBLE);
            iv.setImageResource(R.mipmap.choosetype_eat);
        } else if (userProfileBean.parentName.equals("运动")) {
            iv.setVisibility(View.VISIBLE);
            iv.setImageResource(R.mipmap.choosetype_sport);
        } else if (userProfileBean.parentName.equals("旅行")) {
            iv.setVisibility(View.VISIBLE);
            iv.setImageResource(R.mipmap.choosetype_tourism);
        } else {
            // Resetting visibility here matters because a recycled holder may still show the
            // previous row's icon. GONE also frees the icon's space.
            iv.setVisibility(View.GONE);
        }
    }
}
