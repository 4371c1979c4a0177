/*
 * Turns image URLs into cells for ImageFrame: each call inflates a fresh layout, shows a play icon
 * for URLs that StringUtil.isVideoImage accepts, and passes the URL and image view to
 * ImageGlideUtil.loadingImage. Position 3 also shows how many items come after it.
 */
package com.jalnevo.togroup.view.autolayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.util.ImageGlideUtil;
import com.jalnevo.togroup.util.StringUtil;

public class ImageFrameAdapter extends AbsFrameAdapter<String> {
    private Context context;
    /**
     * Keeps only the application context, which is used to inflate each cell.
     */
    public ImageFrameAdapter(Context context){
        this.context = context.getApplicationContext();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final String imageUrl = this.getItem(i);
        // The convert view is not used, so every call inflates a new cell.
        View convertedView = LayoutInflater.from(context).inflate(R.layout.view_item_last_image_layer, null);
        ImageView imageView = (ImageView)convertedView.findViewById(R.id.iv_image);
        TextView textView = (TextView)convertedView.findViewById(R.id.tv_message);
        ImageView playButton = (ImageView)convertedView.findViewById(R.id.imgVideoView);
        ImageView imageGrayBackground = (ImageView)convertedView.findViewById(R.id.imageGrayBackground);

        if (StringUtil.isVideoImage(imageUrl)){
            playButton.setVisibility(View.VISIBLE);
        }else {
            playButton.setVisibility(View.GONE);
        }

        ImageGlideUtil.loadingImage(imageUrl,imageView);

        // the fourth cell shows how many further images are hidden
        if(i == 3){
            // Counts the items after this one: with 7 URLs it is 7 - 3 - 1 = 3, shown as +3 over
            // the gray layer; with exactly 4 URLs it is 0 and both stay hidden.
            int remaindMessageCount = this.getCount() - i - 1;
            if(remaindMessageCount > 0){
                textView.setVisibility(View.VISIBLE);
                textView.setText(String.format("+%d", remaindMessageCount));
                imageGrayBackground.setVisibility(View.VISIBLE);
            }else {
                textView.setVisibility(View.GONE);
                imageGrayBackground.setVisibility(View.GONE);
            }
        }else {
            textView.setVisibility(View.GONE);
            imageGrayBackground.setVisibility(View.GONE);
        }
        return convertedView;
    }
}
