/*
 * Builds a CommonRecyclerAdapter over picture strings where the entry "camera" becomes an
 * add-picture tile and every other non-empty entry is loaded as an image. The add tile's tap calls
 * the supplied OnShowAddImg to open the add-image dialog. Loaded images show a video badge when
 * StringUtil.isVideoImage says the string points to a video.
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

/**
 * 我的页面 相册 图片的adapter
 */
public class MinePersonageNewPictureListAdapter {


    /**
     * Hands off to applyListAdapter; being protected, that method can be overridden to bind cells
     * differently.
     */
    public CommonRecyclerAdapter<String> getAdapter(Activity activity, List<String> pictures, OnShowAddImg onShowAddImg) {
        return applyListAdapter(activity, pictures, onShowAddImg);
    }

    protected CommonRecyclerAdapter<String> applyListAdapter(Activity activity, List<String> pictures, OnShowAddImg onShowAddImg) {
        return new CommonRecyclerAdapter<String>(activity, pictures, R.layout.view_adapter_picture_list_item) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position, final String picture) {
                // A null or empty entry leaves the cell untouched, so a reused cell keeps its
                // earlier content.
                if (!StringUtil.isEmpty(picture)) {
                    final ImageView imageView = holder.getView(R.id.headerImageView);
                    final ImageView addButton = holder.getView(R.id.id_item_select);
                    // The selection marker from the shared cell layout stays hidden here.
                    addButton.setVisibility(View.GONE);
                    ImageView imgVideoView = holder.getView(R.id.imgVideoView);
                    // Padding is zeroed on every bind, since a reused cell may carry padding from
                    // a previous state.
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
                                // The tap is ignored when no callback was supplied.
                                if (onShowAddImg != null) {
                                    onShowAddImg.showAddImgDialog();
                                }
                            }
                        });
                    }
                    else
                    {
                        // Clearing the listener stops a reused add tile's handler from firing on
                        // an ordinary picture.
                        imageView.setOnClickListener(null);
                        ImageBitmapUtil.loadingHttpVideoImage(picture, imageView);
                        // The badge is set visible or gone explicitly each time, so a reused cell
                        // never keeps a stale badge.
                        imgVideoView.setVisibility(StringUtil.isVideoImage(picture.toString()) ? View.VISIBLE : View.GONE);
                    }
                }
            }
        };
    }
}
