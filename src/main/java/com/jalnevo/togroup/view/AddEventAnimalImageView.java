package com.jalnevo.togroup.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 首页底部的“添加活动”按钮。点击时图标旋转45度（加号变成叉号），再次 toggle 时转回。
 */
public class AddEventAnimalImageView extends ImageView {

    private static final long DURATION = 200;
    private boolean isOpen = false;

    public AddEventAnimalImageView(Context context) {
        super(context);
    }

    public AddEventAnimalImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AddEventAnimalImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The tap itself turns the icon; the owner turns it back with toggle() when its popup closes.
     */
    @Override
    public boolean performClick() {
        toggle();
        return super.performClick();
    }

    /**
     * 在打开（旋转45度）和关闭（0度）之间切换
     */
    public void toggle() {
        isOpen = !isOpen;
        animate().rotation(isOpen ? 45f : 0f).setDuration(DURATION).start();
    }
}
