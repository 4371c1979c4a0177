/*
 * Binds one selectable type entry. The constructor looks up a container, an icon and a label, and
 * setData writes only the TypeBean's name into the label.
 */
package com.jalnevo.togroup.ui.publish.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.TypeBean;
import com.jalnevo.togroup.bean.adapter.AdapterViewBean;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapterView;

public class PublishChooseTpyeitemView extends BaseAdapterView {
    private RelativeLayout rlPublishChoose;
    private ImageView ivPublishChoose;
    private TextView tvPublishChoose;

    public PublishChooseTpyeitemView(View itemView) {
        super(itemView);
        rlPublishChoose = (RelativeLayout) itemView.findViewById(R.id.rl_publish_choose);
        ivPublishChoose = (ImageView) itemView.findViewById(R.id.iv_publish_choose);
        tvPublishChoose = (TextView) itemView.findViewById(R.id.tv_publish_choose);
    }

    @Override
    public void setData(AdapterViewBean data) {
        super.setData(data);
        // The row's payload must be a TypeBean; any other type makes this cast throw
        // ClassCastException, and a null name shows as empty text only if TextView accepts it.
        TypeBean userProfileBean = (TypeBean) data.getData();//加入数据
        tvPublishChoose.setText(userProfileBean.name);
    }
}
