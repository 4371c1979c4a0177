/*
 * Loading indicator whose layout is inflated lazily, on the first initView or setText call rather
 * than in the constructor. setText stores the message and rebinds it, returning this so calls can
 * be chained.
 */
package com.jalnevo.togroup.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnevo.togroup.R;

/**
 * 加载视图
 */
public class LoadingView extends LinearLayout {
    private Context context;
    private String text;
    private TextView progressTextView;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public void initView() {
        // progressTextView is null only before the first inflate, so repeated calls never add a
        // second copy of the layout.
        if (progressTextView == null)
            LayoutInflater.from(context).inflate(R.layout.view_loading_dialog, this);
        progressTextView = (TextView) findViewById(R.id.progressTextView);

        // An empty or null text leaves whatever the text view already shows.
        if (!TextUtils.isEmpty(text))
            progressTextView.setText(text);
    }

    public LoadingView setText(String text) {
        this.text = text;
        initView();
        return this;
    }
}
