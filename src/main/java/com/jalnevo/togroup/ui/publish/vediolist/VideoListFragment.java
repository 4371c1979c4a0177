package com.jalnevo.togroup.ui.publish.vediolist;

import android.net.Uri;
import android.provider.MediaStore;

/**
 * Video page of ResourceActivity: the same grid and shared selection as the picture page, over the
 * videos of the folder that holds the most of them.
 */
public class VideoListFragment extends ImageListFragment {

    @Override
    protected Uri getMediaUri() {
        return MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    }
}
