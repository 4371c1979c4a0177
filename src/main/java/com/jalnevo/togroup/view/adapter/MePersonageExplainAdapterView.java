/*
 * Binds a profile row that shows a title and an optional line of content. The title comes from the
 * row's bean. For signature, birthday, city, industry and interest rows, the content is read from
 * the application-wide user profile; for comment rows it comes from the bean itself. An empty
 * profile value hides the content line, except for the signature, which shows a prompt text
 * instead.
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

public class MePersonageExplainAdapterView extends BaseAdapterView {
    private TextView tvPersonageTitle;
    private TextView tvPersonageContent;
    private ImageView arrows;

    public MePersonageExplainAdapterView(View itemView) {
        super(itemView);
        tvPersonageTitle = (TextView) itemView.findViewById(R.id.tvPersonageTitle);
        tvPersonageContent = (TextView) itemView.findViewById(R.id.tvPersonageContent);
    }

    @Override
    public void setData(AdapterViewBean adapterViewBean) {
        super.setData(adapterViewBean);
        MePersonageAdapterViewBean dataBean =(MePersonageAdapterViewBean)adapterViewBean.getData();
        int isType= dataBean.getIsType();
        String title = dataBean.getTitle();
        tvPersonageTitle.setText(title);
        // Sets the default visibility: hidden for the avatar type, shown otherwise. Each profile
        // case below sets visibility again, so this line decides it only for the comment row and
        // for any type the switch does not list.
        tvPersonageContent.setVisibility(isType == MePersonageAdapterViewBean.PERSONAGE_AVATER ? View.GONE : View.VISIBLE);
        switch (isType){
            case MePersonageAdapterViewBean.PERSONAGE_EXPLAIN://个性签名
                // isEmpty() is called directly on the profile field, so this line expects
                // signature to be non-null. The same holds for birthday, city, industry and
                // interest below.
                if(ToGroupApplication.userProfileBean.signature.isEmpty()){
                    tvPersonageContent.setVisibility(View.VISIBLE);
                    // 空状态
                    tvPersonageContent.setText("说点什么好呢？");
                }else {
                    tvPersonageContent.setVisibility(View.VISIBLE);
                    tvPersonageContent.setText(ToGroupApplication.userProfileBean.signature);
                }

                break;
            case MePersonageAdapterViewBean.PERSONAGE_BIRTHDAY://生日
                // An empty birthday hides the content line entirely rather than showing a
                // placeholder.
                if(ToGroupApplication.userProfileBean.birthday.isEmpty()){
                    tvPersonageContent.setVisibility(View.GONE);
                }else {
                    tvPersonageContent.setVisibility(View.VISIBLE);
                    tvPersonageContent.setText(ToGroupApplication.userProfileBean.birthday);
                }

                break;
            case MePersonageAdapterViewBean.PERSONAGE_CITY://在居住地
                if(ToGroupApplication.userProfileBean.city.isEmpty()){
                    tvPersonageContent.setVisibility(View.GONE);
                }else {
                    tvPersonageContent.setVisibility(View.VISIBLE);
                    tvPersonageContent.setText(ToGroupApplication.userProfileBean.city);
                }

                break;
            case MePersonageAdapterViewBean.PERSONAGE_INDUSTRY://行业
                if(ToGroupApplication.userProfileBean.industry.isEmpty()){
                    tvPersonageContent.setVisibility(View.GONE);
                }else {
                    tvPersonageContent.setVisibility(View.VISIBLE);
                    tvPersonageContent.setText(ToGroupApplication.userProfileBean.industry);
                }

                break;
            case MePersonageAdapterViewBean.PERSONAGE_INTEREST://兴趣特长
                if(ToGroupApplication.userProfileBean.interest.isEmpty()){
                    tvPersonageContent.setVisibility(View.GONE);
                }else {
                    tvPersonageContent.setVisibility(View.VISIBLE);
                    tvPersonageContent.setText(ToGroupApplication.userProfileBean.interest);
                }

                break;
            // Unlike the other cases, the text comes from the row bean, and visibility is left as
            // set before the switch.
            case MePersonageAdapterViewBean.PERSONAGE_COMMENT:
                tvPersonageContent.setText(dataBean.getContent());
                break;
        }
    }
}
