/*
 * Binds picture grid rows through BaseQuickAdapter, where every item is itself a list of paths and
 * each row shows the entry of its list at the row's own adapter position. The entry "camera"
 * renders as an add button that calls showAddImgDialog, and any other non-empty entry loads as an
 * image whose tap calls deleteImg.
 */
package com.jalnevo.togroup.ui.me.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.listener.OnShowAddImg;
import com.jalnevo.togroup.util.ImageBitmapUtil;
import com.jalnevo.togroup.util.StringUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AddpicturessAdapter extends BaseQuickAdapter<List<String>, BaseViewHolder> {

    private OnShowAddImg onShowAddImg;

    /**
     * Holds the path of the row bound most recently; every convert call overwrites it.
     */
    private String s;
    private Activity activitys;

    public AddpicturessAdapter(int layoutResId, List data, Activity activity, OnShowAddImg onShowAddImg) {
        super(layoutResId, data);
        this.activitys = activity;
        this.onShowAddImg = onShowAddImg;
    }





    @Override
    protected void convert(BaseViewHolder helper, List<String> item) {
        // For row 2 this reads item.get(2), so each item list needs at least position + 1 entries.
        s = item.get(helper.getAdapterPosition());
        if (!StringUtil.isEmpty(s)) {
            ImageView headerImageView = (ImageView) helper.getView(R.id.headerImageView);
            if (StringUtil.isEquals("camera", s)) {//本地添加图片按钮
                headerImageView.setImageResource(R.mipmap.item_picture_header_add);

                headerImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onShowAddImg != null) {
                            onShowAddImg.showAddImgDialog();
                        }
                    }
                });
            } else {//展示本地图片/网络图片
                headerImageView.setOnClickListener(null);

                ImageBitmapUtil.loadingHttpVideoImage(s, headerImageView);

                // Copying into a local pins this row's path, because the field s will hold another
                // row's value by the time the click happens.
                final String path = s;
                headerImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //删除图片
                        if (onShowAddImg != null) {
                            // The position is read at click time, so it reflects where the holder
                            // sits now rather than where it was when bound.
                            onShowAddImg.deleteImg(helper.getAdapterPosition(), path);
                        }
                    }
                });
            }
        }

    }
}
