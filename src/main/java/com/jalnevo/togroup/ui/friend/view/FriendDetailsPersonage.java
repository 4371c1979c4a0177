/*
 * Binds a friend's profile header row: avatar, gender, age, nickname, signature, a star rating and
 * an identity-verification icon. The constructor looks up each child view once from the item
 * layout. setData then fills the views from the FriendDetailsBean carried inside the
 * AdapterViewBean.
 */
package com.jalnevo.togroup.ui.friend.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.FriendDetailsBean;
import com.jalnevo.togroup.bean.adapter.AdapterViewBean;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapterView;
import com.jalnevo.togroup.view.GradeStarBar;
import com.jalnevo.togroup.view.img.HeadImgView;

/**
 * 好友详情个人信息view
 */
public class FriendDetailsPersonage extends BaseAdapterView {

    private HeadImgView headerImageView;
    private TextView tv_gender;
    private TextView tv_age;
    private TextView tv_nickname;
    private TextView tvPersonageContent;
    private GradeStarBar sbGrade;
    private ImageView ivExploreDetailsApprove;

    public FriendDetailsPersonage(View itemView) {
        super(itemView);
        headerImageView = itemView.findViewById(R.id.headerImageView);
        tv_gender = itemView.findViewById(R.id.tv_gender);
        tv_age = itemView.findViewById(R.id.id_age_text);
        tv_nickname = itemView.findViewById(R.id.tv_nickname);
        tvPersonageContent = itemView.findViewById(R.id.tvPersonageContent);
        sbGrade = itemView.findViewById(R.id.sbGrade);
        ivExploreDetailsApprove = itemView.findViewById(R.id.ivExploreDetailsApprove);
    }

    @Override
    public void setData(AdapterViewBean data) {
        super.setData(data);
        // The wrapped data must be a FriendDetailsBean, or this cast throws ClassCastException.
        FriendDetailsBean friendDetailsBean = (FriendDetailsBean) data.getData();
        headerImageView.setHeadImageView(friendDetailsBean.avatar);
        // Gender, age and signature text come from the bean's getters rather than its raw fields.
        tv_gender.setText(friendDetailsBean.getGenderString());
        tv_age.setText(friendDetailsBean.getAgeString());
        tv_nickname.setText(friendDetailsBean.nickname);
        tvPersonageContent.setText(friendDetailsBean.getSignature());
        // coScore is cast to float because the star bar takes a float mark.
        sbGrade.setStarMark((float) friendDetailsBean.coScore);
        // Only isAuth equal to 1 shows the selected verification icon; 0 or any other value shows
        // the normal one.
        if (friendDetailsBean.isAuth == 1) {
            ivExploreDetailsApprove.setImageResource(R.mipmap.img_me_shenfenzheng_sel);
        } else {
            ivExploreDetailsApprove.setImageResource(R.mipmap.img_me_shenfenzheng_nor);
        }
    }
}
