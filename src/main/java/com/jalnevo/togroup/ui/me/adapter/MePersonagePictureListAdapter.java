/*
 * Builds a CommonRecyclerAdapter over a list of picture strings, using one cell layout for every
 * entry. Each non-empty entry becomes either the add-picture tile, when it equals "camera", whose
 * tap opens the add-image dialog through the supplied callback, or an image loaded from the
 * string. That image gets a video badge when StringUtil.isVideoImage reports a video.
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

public class MePersonagePictureListAdapter {


    public CommonRecyclerAdapter<String> getAdapter(Activity activity, List<String> pictures, OnShowAddImg onShowAddImg) {
        // Delegates to applyListAdapter, which subclasses can override to change how cells are
        // bound.
        return applyListAdapter(activity, pictures, onShowAddImg);
    }

    protected CommonRecyclerAdapter<String> applyListAdapter(Activity activity, List<String> pictures, OnShowAddImg onShowAddImg) {
        return new CommonRecyclerAdapter<String>(activity, pictures, R.layout.view_adapter_picture_list_item) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position, final String picture) {
                // Empty entries bind nothing, so a recycled cell shows whatever it was given
                // before.
                if (!StringUtil.isEmpty(picture)) {
                    final ImageView imageView = holder.getView(R.id.headerImageView);
                    final ImageView addButton = holder.getView(R.id.id_item_select);
                    // The selection marker in the shared layout is hidden for every bound cell.
                    addButton.setVisibility(View.GONE);
                    ImageView imgVideoView = holder.getView(R.id.imgVideoView);
                    // Padding is reset on each bind so a recycled cell starts with zero padding
                    // whichever tile kind it becomes.
                    imageView.setPadding(0, 0, 0, 0);
                    // "camera" marks the add-picture entry
                    if (StringUtil.isEquals("camera", picture))
                    {
                        imgVideoView.setVisibility(View.GONE);
                        imageView.setImageResource(R.mipmap.publish_addimge);
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v)
                            {
                                // A null callback makes the tap do nothing.
                                if (onShowAddImg != null) {
                                    onShowAddImg.showAddImgDialog();
                                }
                            }
                        });
                    }
                    else
                    {
                        // The listener is cleared because a recycled cell may still carry the add
                        // tile's click handler.
                        imageView.setOnClickListener(null);
                        ImageBitmapUtil.loadingHttpVideoImage(picture, imageView);
                        // toString on a String returns the same string, so this test sees the
                        // picture text unchanged.
                        imgVideoView.setVisibility(StringUtil.isVideoImage(picture.toString()) ? View.VISIBLE : View.GONE);
                    }
                }
            }
        };
    }
}
