/*
 * Header row of a profile list that fills avatar, gender, age and nickname from the
 * application-wide ToGroupApplication.userProfileBean on each setData call, not from the data
 * passed in, and always shows the same signature icon. A tap on the avatar goes to the inherited
 * onItemClickListener with the row's current layout position.
 */
package com.jalnevo.togroup.ui.home.fragment.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.adapter.AdapterViewBean;
import com.jalnevo.togroup.listener.OnNoDoubleClickListener;
import com.jalnevo.togroup.ui.application.ToGroupApplication;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapterView;
import com.jalnevo.togroup.view.img.HeadImgView;

public class MeHeaderView extends BaseAdapterView {
    public HeadImgView headerImageView;
    public TextView tv_gender;
    public TextView tv_age;
    public TextView tv_nickname;
    public ImageView iv_icon;

    public MeHeaderView(View itemView) {
        super(itemView);
        headerImageView = (HeadImgView) itemView.findViewById(R.id.headerImageView);
        tv_gender = itemView.findViewById(R.id.tv_gender);
        tv_age = itemView.findViewById(R.id.id_age_text);
        tv_nickname = itemView.findViewById(R.id.tv_nickname);
        iv_icon = itemView.findViewById(R.id.iv_icon);
        // The click listener is attached once per view holder, so rebinding with setData does not
        // add another.
        setListener();
    }

    @Override
    public void setData(AdapterViewBean data) {
        super.setData(data);


        // Requires ToGroupApplication.userProfileBean to be set before the row is bound.
        headerImageView.setHeadImageView(ToGroupApplication.userProfileBean.avatar);

        tv_gender.setText(ToGroupApplication.userProfileBean.getGenderString());//"男"

        tv_age.setText(ToGroupApplication.userProfileBean.getAgeString());//"20岁"
        tv_nickname.setText(ToGroupApplication.userProfileBean.nickname);
        iv_icon.setImageResource(R.mipmap.persoage_signature);//签名图标

    }

    private void setListener() {
        headerImageView.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {

                // No listener may have been set, in which case the tap is dropped.
                if (onItemClickListener != null) {
                    // Read at click time, so the position reflects any moves since the row was
                    // bound.
                    int pos = getLayoutPosition();
                    onItemClickListener.onItemClick(itemView, pos);
                }
            }
        });
    }
}
