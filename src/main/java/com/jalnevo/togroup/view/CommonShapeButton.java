package com.jalnevo.togroup.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 圆角按钮：把纯色背景换成同色的胶囊形背景（圆角为高度的一半）。
 */
public class CommonShapeButton extends Button {

    private int fillColor;
    private boolean hasFillColor = false;

    public CommonShapeButton(Context context) {
        this(context, null);
    }

    public CommonShapeButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public CommonShapeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Drawable background = getBackground();
        // Only a plain colour is reshaped; drawable backgrounds from XML are kept as given.
        if (background instanceof ColorDrawable) {
            fillColor = ((ColorDrawable) background).getColor();
            hasFillColor = true;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (hasFillColor) {
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(fillColor);
            shape.setCornerRadius(h / 2f);
            setBackground(shape);
        }
    }
}
