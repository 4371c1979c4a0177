/*
 * View type numbers for the two preview rows, with factories that wrap each in an AdapterViewBean;
 * PublishPreviewAdapter switches on them, so they must differ.
 */
package com.jalnevo.togroup.ui.publish.adapter;

import com.jalnevo.togroup.bean.adapter.AdapterViewBean;

import java.io.Serializable;

public class PublishPreviewAdapterViewBean extends AdapterViewBean implements Serializable {
    public static final int PUBLISH_PREVIEW_PICTURE = 1;
    public static final int PUBLISH_PREVIEW_EVENT  = 2;

    public static AdapterViewBean getBeanPicture() {
        return AdapterViewBean.createAdapterViewBean(PUBLISH_PREVIEW_PICTURE);
    }

    public static AdapterViewBean getBeanEvent() {
        return AdapterViewBean.createAdapterViewBean(PUBLISH_PREVIEW_EVENT);
    }
}
