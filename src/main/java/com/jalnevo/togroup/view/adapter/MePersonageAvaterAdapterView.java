/*
 * Binds one row of the personal profile list: a title taken from the row's bean and a round avatar
 * image. The avatar comes from the application-wide user profile, not from the bean. It is shown
 * only for the avatar row type and is loaded on every bind whether shown or not.
 */
package com.jalnevo.togroup.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.adapter.AdapterViewBean;
import com.jalnevo.togroup.bean.adapter.MePersonageAdapterViewBean;
import com.jalnevo.togroup.ui.application.ToGroupApplication;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapterView;
import com.jalnevo.togroup.util.ImageGlideUtil;

public class MePersonageAvaterAdapterView extends BaseAdapterView{
    private TextView tvPersonageTitle;
    private ImageView ivPersonageAvater;
    private ImageView arrows;

    public MePersonageAvaterAdapterView(View itemView) {
        super(itemView);
        tvPersonageTitle = (TextView) itemView.findViewById(R.id.tvPersonageTitle);
        ivPersonageAvater = (ImageView) itemView.findViewById(R.id.ivPersonageAvater);
        arrows = (ImageView) itemView.findViewById(R.id.arrows);
    }

    @Override
    public void setData(AdapterViewBean adapterViewBean) {
        // The base class receives the bean first. The row's own payload is then read from
        // getData() and must be a MePersonageAdapterViewBean, or the cast throws.
        super.setData(adapterViewBean);
        MePersonageAdapterViewBean dataBean =(MePersonageAdapterViewBean)adapterViewBean.getData();
        int isType = dataBean.getIsType();
        String title = dataBean.getTitle();
        tvPersonageTitle.setText(title);
        ivPersonageAvater.setVisibility(isType == MePersonageAdapterViewBean.PERSONAGE_AVATER?View.VISIBLE:View.GONE);
        ImageGlideUtil.loadingCircleImage(ToGroupApplication.userProfileBean.avatar,ivPersonageAvater);
    }

}
