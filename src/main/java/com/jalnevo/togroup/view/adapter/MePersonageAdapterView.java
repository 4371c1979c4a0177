/*
 * Binds one row of the user's personal profile. The title comes from the row's
 * MePersonageAdapterViewBean, while the value comes from the shared
 * ToGroupApplication.userProfileBean, read at bind time, so changes to that profile appear once
 * rows are bound again. The bean's type selects which profile field is shown, and whether it
 * appears as a circular avatar, as plain text, or as a fallback image when the field is empty. The
 * comment type is the only one whose text comes from the bean rather than from the profile.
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

public class MePersonageAdapterView extends BaseAdapterView {

    private TextView tvPersonageTitle;
    private TextView tvPersonageContent;
    private ImageView ivPersonageAvater;
    private ImageView arrows;


    public MePersonageAdapterView(View itemView) {
        super(itemView);
        tvPersonageTitle = (TextView) itemView.findViewById(R.id.tvPersonageTitle);
        ivPersonageAvater = (ImageView) itemView.findViewById(R.id.ivPersonageAvater);
        tvPersonageContent = (TextView) itemView.findViewById(R.id.tvPersonageContent);

    }

    @Override
    public void setData(AdapterViewBean data) {
        super.setData(data);
        MePersonageAdapterViewBean meAdapterBean = (MePersonageAdapterViewBean) data.getData();
        // This one value picks both the visibility pair below and the switch branch.
        int type = meAdapterBean.getIsType();
        String title = meAdapterBean.getTitle();
        tvPersonageTitle.setText(title);
        // Type 1 shows only the avatar, so the text is hidden. Every other type starts with the
        // text visible and the avatar hidden.
        if(type==MePersonageAdapterViewBean.PERSONAGE_AVATER){
            tvPersonageContent.setVisibility(View.GONE);
            ivPersonageAvater.setVisibility(View.VISIBLE);
        }else{
            tvPersonageContent.setVisibility(View.VISIBLE);
            ivPersonageAvater.setVisibility(View.GONE);
        }
        // Each branch reads userProfileBean directly, so it and the field in use must be non-null
        // when a row binds.
        switch (type) {
            case MePersonageAdapterViewBean.PERSONAGE_AVATER:
                // Loads the profile avatar as a circle into the image slot made visible above.
                ImageGlideUtil.loadingCircleImage(ToGroupApplication.userProfileBean.avatar, ivPersonageAvater);
                break;
            // The account, nickname and gender rows show their value as text with no fallback for
            // an empty value.
            case MePersonageAdapterViewBean.PERSONAGE_ACCOUNT:
                tvPersonageContent.setText(ToGroupApplication.userProfileBean.account);
                break;
            case MePersonageAdapterViewBean.PERSONAGE_NICKNAME:
                tvPersonageContent.setText(ToGroupApplication.userProfileBean.nickname);
                break;
           case MePersonageAdapterViewBean.PERSONAGE_GENDER:
                tvPersonageContent.setText(ToGroupApplication.userProfileBean.getGenderString());
                break;
            case MePersonageAdapterViewBean.PERSONAGE_EXPLAIN:
                // An empty signature shows the persoage_signature image in the avatar slot instead
                // of text, and a non-empty one shows the text. Both branches set visibility again,
                // overriding the pair chosen above.
                if (ToGroupApplication.userProfileBean.signature.isEmpty()) {
                    ivPersonageAvater.setVisibility(View.VISIBLE);
                    tvPersonageContent.setVisibility(View.GONE);
                    ivPersonageAvater.setImageResource(R.mipmap.persoage_signature);
                } else {
                    tvPersonageContent.setVisibility(View.VISIBLE);
                    ivPersonageAvater.setVisibility(View.GONE);
                    tvPersonageContent.setText(ToGroupApplication.userProfileBean.signature);
                }
                break;
            case MePersonageAdapterViewBean.PERSONAGE_BIRTHDAY:
                // Same fallback as the signature row: an empty birthday shows the placeholder
                // image, otherwise the birthday text is shown.
                if (ToGroupApplication.userProfileBean.birthday.isEmpty()) {
                    ivPersonageAvater.setVisibility(View.VISIBLE);
                    tvPersonageContent.setVisibility(View.GONE);
                    ivPersonageAvater.setImageResource(R.mipmap.persoage_signature);
                } else {
                    tvPersonageContent.setVisibility(View.VISIBLE);
                    ivPersonageAvater.setVisibility(View.GONE);
                    tvPersonageContent.setText(ToGroupApplication.userProfileBean.birthday);
                }
                break;
            case MePersonageAdapterViewBean.PERSONAGE_CITY:
                // An empty city falls back to the same image; otherwise the city text is shown.
                if (ToGroupApplication.userProfileBean.city.isEmpty()) {
                    ivPersonageAvater.setVisibility(View.VISIBLE);
                    tvPersonageContent.setVisibility(View.GONE);
                    ivPersonageAvater.setImageResource(R.mipmap.persoage_signature);
                } else {
                    tvPersonageContent.setVisibility(View.VISIBLE);
                    ivPersonageAvater.setVisibility(View.GONE);
                    tvPersonageContent.setText(ToGroupApplication.userProfileBean.city);
                }
                break;
            case MePersonageAdapterViewBean.PERSONAGE_INDUSTRY:
                // An empty industry falls back to the same image; otherwise the industry text is
                // shown.
                if (ToGroupApplication.userProfileBean.industry.isEmpty()) {
                    ivPersonageAvater.setVisibility(View.VISIBLE);
                    tvPersonageContent.setVisibility(View.GONE);
                    ivPersonageAvater.setImageResource(R.mipmap.persoage_signature);
                } else {
                    tvPersonageContent.setVisibility(View.VISIBLE);
                    ivPersonageAvater.setVisibility(View.GONE);
                    tvPersonageContent.setText(ToGroupApplication.userProfileBean.industry);
                }
                break;
            case MePersonageAdapterViewBean.PERSONAGE_INTEREST:
                // An empty interest falls back to the same image; otherwise the interest text is
                // shown.
                if (ToGroupApplication.userProfileBean.interest.isEmpty()) {
                    ivPersonageAvater.setVisibility(View.VISIBLE);
                    tvPersonageContent.setVisibility(View.GONE);
                    ivPersonageAvater.setImageResource(R.mipmap.persoage_signature);
                } else {
                    tvPersonageContent.setVisibility(View.VISIBLE);
                    ivPersonageAvater.setVisibility(View.GONE);
                    tvPersonageContent.setText(ToGroupApplication.userProfileBean.interest);
                }
                break;
            case MePersonageAdapterViewBean.PERSONAGE_COMMENT:
                // Unlike the other text rows, this one shows the bean's own content instead of a
                // profile field.
                tvPersonageContent.setText(meAdapterBean.getContent());
                break;
        }
    }
}
