/*
 * Wraps a list of image path strings in a CommonRecyclerAdapter for a picture picker grid. The
 * entry "camera" renders as an add button whose tap asks OnShowAddImg to show the add dialog, and
 * any other non-empty entry is loaded as an image whose tap asks the same callback to delete it.
 * getAdapter only delegates to applyListAdapter, which subclasses can override.
 */
package com.jalnevo.togroup.ui.me.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.listener.OnShowAddImg;
import com.jalnevo.togroup.ui.base.CommonRecyclerAdapter;
import com.jalnevo.togroup.ui.base.RecyclerViewHolder;
import com.jalnevo.togroup.util.ImageBitmapUtil;
import com.jalnevo.togroup.util.StringUtil;

import java.util.List;

public class AddPictureListNewAdapter {


    public CommonRecyclerAdapter<String> getAdapter(Activity activity, List<String> beans, final   OnShowAddImg onShowAddImg) {
        return applyListAdapter(activity, beans,onShowAddImg);
    }

    /**
     * 图片列表适配器
     */
    protected CommonRecyclerAdapter<String> applyListAdapter(Activity activity, List<String> beans, final OnShowAddImg onShowAddImg) {

        return new CommonRecyclerAdapter<String>(activity, beans, R.layout.view_adapter_picture_list_item_new) {
            @Override
            public void bindData(RecyclerViewHolder holder, final int position, final String s) {
                // Entries for which StringUtil.isEmpty holds skip binding entirely, leaving the
                // row's image and click listener as they were from any earlier bind.
                if (!StringUtil.isEmpty(s)) {
                    ImageView headerImageView = (ImageView) holder.getView(R.id.headerImageView);
                    // The literal "camera" is a marker for the add button, so it is shown as a
                    // fixed icon and never loaded as a path.
                    if (StringUtil.isEquals("camera", s)) {//本地添加图片按钮
                        headerImageView.setImageResource(R.mipmap.item_picture_header_add);

                        headerImageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The callback is optional; with none given, taps on the add
                                // button do nothing.
                                if (onShowAddImg != null) {
                                    onShowAddImg.showAddImgDialog();
                                }
                            }
                        });

                    } else {//展示本地图片/网络图片


                        headerImageView.setOnClickListener(null);
                        ImageBitmapUtil.loadingHttpVideoImage(s, headerImageView);

                        headerImageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //删除图片
                                if (onShowAddImg != null) {
                                    // position and s are fixed at bind time, so the delete
                                    // callback receives the index and path this row had when it
                                    // was last bound.
                                    onShowAddImg.deleteImg(position,s);
                                }
                            }
                        });
                    }
                }
            }
        };
    }
}
