/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize, not served by Maven): an image to share,
 * from a web address or a drawable resource.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, String imageUrl) {
    }

    public UMImage(Context context, int imageResId) {
    }
}
