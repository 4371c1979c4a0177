/*
 * Shows each group as a row with its name and a nine-grid avatar built from the group's avatar
 * data. Row clicks go to an optional listener together with the row's GroupInfoBean.
 */
package com.jalnevo.togroup.ui.me.adapter;

import android.app.Activity;
import android.view.View;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.GroupInfoBean;
import com.jalnevo.togroup.util.ImageNineGridUtil;
import com.jalnevo.togroup.view.groupimageview.NineGridImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyGroupAdapter extends BaseQuickAdapter<GroupInfoBean, BaseViewHolder> {
   private Activity activitys;
    public MyGroupAdapter(int layoutResId, List<GroupInfoBean> data, Activity activity) {
        super(layoutResId, data);
        this.activitys = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupInfoBean item) {
        helper.setText(R.id.tv_group_name,item.name);
        NineGridImageView ivImg = helper.getView(R.id.iv_gropu_icon);
        new ImageNineGridUtil().loadingImageView(ivImg,item.avatar);
        // The listener is read at bind time, so a listener set after rows are bound reaches only
        // rows bound afterwards.
        if(onItemClickListener!=null){
            // The lambda captures this row's item, so each click reports the bean the row was
            // bound with.
            helper.itemView.setOnClickListener(v -> onItemClickListener.itemClick(v,item));
        }
    }
    private MyGroupAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(MyGroupAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * Receives the clicked row view and the bean that row was bound to.
     */
    public interface OnItemClickListener {
        void itemClick(View view, GroupInfoBean info);
    }
}
