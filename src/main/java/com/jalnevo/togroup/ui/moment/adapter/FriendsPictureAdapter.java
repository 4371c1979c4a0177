/*
 * Builds a recycler adapter over media strings from the friends_img_item_view layout. Each bind
 * loads the string as a thumbnail and shows a video badge when isVideoImage says so. It then
 * removes any query part and classifies the rest. The result either fills the nine-grid layout
 * with the whole list, makes a tap open the video player, or makes a tap open a big image dialog
 * over the whole list. The layouts field is shared by all binds of this adapter.
 */
package com.jalnevo.togroup.ui.moment.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.apkfuns.logutils.LogUtils;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.ui.base.CommonRecyclerAdapter;
import com.jalnevo.togroup.ui.base.RecyclerViewHolder;
import com.jalnevo.togroup.ui.moment.view.view.NineGridTestLayout;
import com.jalnevo.togroup.util.ImageGlideUtil;
import com.jalnevo.togroup.util.JumpUtils;
import com.jalnevo.togroup.util.StringUtil;
import com.jalnevo.togroup.view.dialog.ImgBigDialog;

import java.util.List;

public class FriendsPictureAdapter {

    public CommonRecyclerAdapter<String> getAdapter(Activity activity,List<String> beans) {
        return applyListAdapter(activity, beans);
    }

    protected CommonRecyclerAdapter<String> applyListAdapter(final Activity activity, final List<String> bean) {
        final CommonRecyclerAdapter adapter = new CommonRecyclerAdapter<String>(activity, bean, R.layout.friends_img_item_view) {

            // Reassigned on every bind, so it always holds the grid of the cell bound most
            // recently.
            private NineGridTestLayout layouts;

            @Override
            public void bindData(RecyclerViewHolder holder, final int position, String mBean) {

                final ImageView imageView = holder.getView(R.id.friendsImageView);
                ImageGlideUtil.loadingImage(mBean, imageView);
                // Holders are recycled, so the old listener is dropped first. Branches that set no
                // new listener leave the cell without a tap action.
                imageView.setOnClickListener(null);
                boolean isVideo = StringUtil.isVideoImage(mBean);
                ImageView imgVideoView = holder.getView(R.id.imgVideoView);
                imgVideoView.setVisibility(isVideo ? View.VISIBLE : View.GONE);
                layouts = holder.getView(R.id.layout_nine_grid);
                // The query part is removed: "a.jpg?w=1" becomes "a.jpg". With no "?", indexOf
                // returns -1 and substring throws. The catch then leaves bColor equal to the full
                // string.
                String bColor = mBean;
                try {
                    bColor = mBean.substring(0,mBean.indexOf("?"));
                } catch (Exception e) {

                }
                // Logs the string after the query part is removed, at error level.
                LogUtils.e(bColor);
                // Strings containing "http" are classified by videoOrImgForEnds and others by
                // videoOrImg. Result 1 fills the grid, 3 or 2 respectively makes a tap open the video
                // player, and any other result makes a tap open the big image dialog at this position.
                if (bColor.contains("http")){
                    if (StringUtil.videoOrImgForEnds(bColor)==StringUtil.IMAGE){
                        // The grid gets the whole list, not just this cell's string, and only when
                        // the list has items.
                        if (bean.size()>0) {
                            layouts.setIsShowAll(false);
                            layouts.setSpacing(7);
                            layouts.setUrlList(bean);
                            layouts.setContext(activity);
                        }
                    }else if (StringUtil.videoOrImgForEnds(bColor)==3){
                        // The thumbnail is loaded from the full string with its query, while the
                        // player gets the string without the query.
                        imageView.setVisibility(View.VISIBLE);
                        ImageGlideUtil.loadingImage(mBean, imageView);
                        final String videoUrl = bColor;
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                JumpUtils.goToVideoPlayer(activity, imageView, videoUrl);
                            }
                        });
                    }else {
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog receives the full list and this position, so it opens
                                // on the tapped item.
                                showImagePreview(bean,position);
                            }
                        });
                    }
                }else {
                    if (StringUtil.videoOrImg(bColor)==StringUtil.IMAGE) {
                        if (bean.size()>0) {
                            layouts.setIsShowAll(false);
                            layouts.setSpacing(7);
                            layouts.setUrlList(bean);
                            layouts.setContext(activity);
                        }
                    }else if (StringUtil.videoOrImg(bColor)==StringUtil.VOIDEO){
                    // Same handling as the http video branch: full string for the thumbnail,
                    // string without the query for the player.
                    imageView.setVisibility(View.VISIBLE);
                    ImageGlideUtil.loadingImage(mBean, imageView);
                    final String videoUrl = bColor;
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            JumpUtils.goToVideoPlayer(activity, imageView, videoUrl);
                        }
                    });
                } else {
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showImagePreview(bean,position);
                            }
                        });
                    }
                }
                }

            // Each call builds and shows a new dialog.
            private void showImagePreview(List<String> s,int position) {
                new ImgBigDialog(activity,s,position).show();
            }
        };

        return adapter;
    }


}
