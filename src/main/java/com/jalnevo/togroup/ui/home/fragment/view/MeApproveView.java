/*
 * Adapter row showing whether the current user's identity authentication succeeded, read from the
 * application-wide ToGroupApplication.userProfileBean on each setData call rather than from the
 * data passed in.
 */
package com.jalnevo.togroup.ui.home.fragment.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.adapter.AdapterViewBean;
import com.jalnevo.togroup.ui.application.ToGroupApplication;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapterView;

public class MeApproveView extends BaseAdapterView {

    private LinearLayout meApprove;
    private ImageView approve_shenfenzheng;

    public MeApproveView(View itemView) {
        super(itemView);
        meApprove = itemView.findViewById(R.id.meApprove);
        approve_shenfenzheng = itemView.findViewById(R.id.approve_shenfenzheng);

    }

    @Override
    public void setData(AdapterViewBean data) {
        super.setData(data);

        // Authenticated users get the selected icon and a white row background; everyone else gets
        // the unselected icon.
        if (ToGroupApplication.userProfileBean.isAuthSuccess()) {
            setApproveImg(R.mipmap.img_me_shenfenzheng_sel);
            int color = ToGroupApplication.context.getResources().getColor(R.color.white);
            meApprove.setBackgroundColor(color);
        } else {
            setApproveImg(R.mipmap.img_me_shenfenzheng_nor);
        }


    }

    private void setApproveImg(int i) {
        approve_shenfenzheng.setImageResource(i);
    }
}
