/*
 * Abstract FrameLayout base for list footers, which subclasses complete by implementing the
 * network, loading, no-more and error callbacks of FooterViewListener. Its three constructors pass
 * their arguments straight to FrameLayout.
 */
package com.jalnevo.togroup.view.footerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FooterView
 */
public abstract class BaseFooterView extends FrameLayout implements FooterViewListener {

    public BaseFooterView(Context context) {
        super(context);
    }

    public BaseFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseFooterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
