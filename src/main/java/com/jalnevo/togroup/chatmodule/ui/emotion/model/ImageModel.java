package com.jalnevo.togroup.chatmodule.ui.emotion.model;

import android.graphics.drawable.Drawable;

/**
 * One tab of the emotion keyboard's bottom strip.
 */
public class ImageModel {
    public Drawable icon;
    public String flag;
    public boolean isSelected = false;
}
