/*
 * Builds the recycler adapter for a picture picker row. Each String in the list is either the
 * "camera" marker or a media path. The marker is drawn as an add tile that opens the add-image
 * dialog. A media path is shown as a thumbnail with a delete badge and, for video, a play marker.
 * Clicks are reported through the OnShowAddImg callback, which may be null.
 */
package com.jalnevo.togroup.ui.publish.adapter;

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

public class AddPictureListAdapter {


    public AddPictureListAdapter() {

    }

    public CommonRecyclerAdapter<String> getAdapter(Activity activity, List<String> pList, OnShowAddImg onShowAddImg) {
        return applyListAdapter(activity, pList, onShowAddImg);
    }

    /**
     * Protected so a subclass can return a different binding; getAdapter always routes through it.
     */
    protected CommonRecyclerAdapter<String> applyListAdapter(Activity activity, List<String> pList, final OnShowAddImg onShowAddImg) {
        return new CommonRecyclerAdapter<String>(activity, pList, R.layout.view_adapter_picture_list_item) {
            public void bindData(RecyclerViewHolder holder, final int position, final String t) {
                // Empty entries are skipped entirely, so a recycled holder keeps whatever it
                // showed before.
                if (!StringUtil.isEmpty(t)) {
                    final ImageView imageView = (ImageView) holder.getView(R.id.headerImageView);
                    final ImageView selectView = (ImageView) holder.getView(R.id.id_item_select);
                    final ImageView videoView = (ImageView) holder.getView(R.id.imgVideoView);
                    imageView.setPadding(0, 0, 0, 0);

                    // The literal "camera" entry marks the add tile; its delete badge is hidden
                    // but keeps its space (INVISIBLE), while the video marker is removed.
                    if (StringUtil.isEquals("camera", t)) {
                        selectView.setVisibility(View.INVISIBLE);
                        videoView.setVisibility(View.GONE);
                        //增加图片
                        imageView.setImageResource(R.mipmap.publish_addimge);
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (null != onShowAddImg) {
                                    onShowAddImg.showAddImgDialog();
                                }
                            }
                        });
                    } else {
                        // Removes the add-dialog listener that a recycled camera tile may have
                        // left on this view.
                        imageView.setOnClickListener(null);
                        ImageBitmapUtil.loadingHttpVideoImage(t, imageView);
                        //展示视频
                        videoView.setVisibility(StringUtil.isVideoImage(t.toString()) ? View.VISIBLE : View.GONE);
                        selectView.setVisibility(View.VISIBLE);
                        // position and t are captured at bind time, so the callback gets the index
                        // and path as they were at the last bind.
                        selectView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (null != onShowAddImg)
                                    onShowAddImg.deleteImg(position, t);
                            }
                        });
                    }
                }
            }
        };
    }
}
