/*
 * Recycler row that shows one image loaded from a string through ImageGlideUtil. Clicks on the
 * image are forwarded to the adapter's item listener together with the row's position.
 */
package com.jalnevo.togroup.ui.me.view;

import android.view.View;
import android.widget.ImageView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.listener.OnNoDoubleClickListener;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapterView;
import com.jalnevo.togroup.util.ImageGlideUtil;

public class AboutApproveView extends BaseAdapterView {

    /**
     * 图片
     */
    private ImageView imAboutApprovePIC;

    public AboutApproveView(View itemView) {
        super(itemView);
        imAboutApprovePIC = itemView.findViewById(R.id.imAboutApprovePIC);
        setListener();
    }

    /**
     * 设置监听
     */
    private void setListener() {
        imAboutApprovePIC.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // The item listener is optional, and without one clicks are ignored.
                // getLayoutPosition is read at click time, so it reflects the row's current place
                // in the layout rather than its place at bind time.
                if (onItemClickListener != null) {
                    int position = AboutApproveView.this.getLayoutPosition();
                    onItemClickListener.onItemClick(AboutApproveView.this.itemView, position);
                }
            }
        });
    }

    public void setPicture(String picture) {
        ImageGlideUtil.loadingImage(picture, imAboutApprovePIC);
    }


}
