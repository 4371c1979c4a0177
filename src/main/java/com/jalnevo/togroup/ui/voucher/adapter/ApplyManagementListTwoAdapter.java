/*
 * Binds application entries the same way ApplyManagementListOneAdapter does and adds reject and
 * pass buttons to each row. convert checks onPassListener and onItemListener at bind time, so both
 * setters must be called before rows bind for their buttons and rows to respond. Each callback
 * receives the clicked view and the row's ApplyInfo.
 */
package com.jalnevo.togroup.ui.voucher.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.ApplyList;
import com.jalnevo.togroup.view.img.HeadImgView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ApplyManagementListTwoAdapter extends BaseQuickAdapter<ApplyList.ApplyInfo, BaseViewHolder> {

    private Activity activitys;

    public ApplyManagementListTwoAdapter(@LayoutRes int layoutResId, @Nullable List<ApplyList.ApplyInfo> data, Activity activitys) {
        super(layoutResId, data);
        this.activitys = activitys;
    }

    private OnPassListener onPassListener;  //审批
    private OnItemListener onItemListener;  //点击条目


    @Override
    protected void convert(BaseViewHolder helper, ApplyList.ApplyInfo item) {
        HeadImgView headImgView = helper.getView(R.id.headerImageView);
        headImgView.setHeadImageView(item.getAvatar());
        helper.setText(R.id.nickname, item.getNickname());

        LinearLayout id_sex_bg = helper.getView(R.id.id_sex_bg);
        ImageView id_sex_img = helper.getView(R.id.id_sex_img);
        String sex = item.getGenderString();
        TextView id_age_text = helper.getView(R.id.id_age_text);
        // Appending "" makes the age a String before display.
        id_age_text.setText(item.getAge() + "");
        // Only exactly "男" selects the male badge; getGenderString must not return null, since
        // equals is called on it.
        if (sex.equals("男")) {
            id_sex_bg.setBackgroundResource(R.mipmap.sex_bg_man);
            id_sex_img.setImageResource(R.mipmap.man);

        } else {
            id_sex_bg.setBackgroundResource(R.mipmap.sex_bg_women);
            id_sex_img.setImageResource(R.mipmap.woman);
        }

        Button fail_button = helper.getView(R.id.id_fail_button);
        Button pass_button = helper.getView(R.id.id_pass_button);

        //审批按钮
        if (onPassListener != null) {
            fail_button.setOnClickListener(v -> {
                onPassListener.onPass(fail_button, false, item);
            });
            pass_button.setOnClickListener(v -> {
                onPassListener.onPass(pass_button, true, item);
            });
        }

        LinearLayout id_item_linear = helper.getView(R.id.id_item_linear);

        // A handler is attached only when a listener exists; because the lambda reads the field on
        // each tap, a listener swapped in later is the one called.
        if (onItemListener != null) {
            id_item_linear.setOnClickListener(v -> {
                onItemListener.onItem(id_item_linear, item);
            });
        }

    }


    public void setOnPassListener(OnPassListener onPassListener) {
        this.onPassListener = onPassListener;
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    public interface OnPassListener {
        void onPass(View view, boolean state, ApplyList.ApplyInfo info);
    }

    public interface OnItemListener {
        void onItem(View view, ApplyList.ApplyInfo info);
    }
}
