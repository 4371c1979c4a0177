/*
 * Lays out a preview of an event from a ReqCreateAct before it is published. A picture row appears
 * when the request has pictures, followed by an event row that is always present. Both rows
 * receive the whole request as data, and onCreateViewHolder caches one holder per type in public
 * fields.
 */
package com.jalnevo.togroup.ui.publish.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.biz.publish.reqb.ReqCreateAct;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapter;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapterView;
import com.jalnevo.togroup.ui.publish.view.PublishPreviewEventView;
import com.jalnevo.togroup.ui.publish.view.PublishPreviewPictureView;

public class PublishPreviewAdapter extends BaseAdapter {
    private Activity activity;
    public PublishPreviewEventView eventView;
    public PublishPreviewPictureView pictureView;
    public ReqCreateAct reqCreateAct;
    public PublishPreviewAdapter(Activity pActivity,ReqCreateAct bean) {
        super(pActivity);
        activity = pActivity;
        reqCreateAct = bean;
        // TextUtils.isEmpty treats null and "" alike, so a request without pictures yields only
        // the event row.
        if(!TextUtils.isEmpty(bean.pictures)){
            // Added first so the pictures appear above the event details.
            beans.add(PublishPreviewAdapterViewBean.getBeanPicture().setData(bean));
        }
        beans.add(PublishPreviewAdapterViewBean.getBeanEvent().setData(bean));

    }

    @Override
    public BaseAdapterView onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseAdapterView baseAdapterView = null;
        switch (viewType) {
            case PublishPreviewAdapterViewBean.PUBLISH_PREVIEW_PICTURE: {
                if (null == pictureView)
                    pictureView = new PublishPreviewPictureView(activity,LayoutInflater.from(parent.getContext()).inflate(R.layout.detail_show_picture, parent, false));
                return pictureView;
            }
            case PublishPreviewAdapterViewBean.PUBLISH_PREVIEW_EVENT: {
                if (null == eventView)
                    eventView = new PublishPreviewEventView(LayoutInflater.from(parent.getContext()).inflate(R.layout.event_item_view, parent, false));
                return eventView;
            }
        }
        // Returns null for any view type other than the two above.
        return baseAdapterView;
    }


}
