/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize, not served by Maven): a web link to share
 * with its title, thumbnail and description. Nothing is shared here, so they are not kept.
 */
package com.umeng.socialize.media;

public class UMWeb {

    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setThumb(UMImage thumb) {
    }

    public void setDescription(String description) {
    }
}
