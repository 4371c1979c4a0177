package com.jalnevo.togroup.view.footerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalnevo.togroup.R;

/**
 * 列表底部的加载状态：加载中（转圈+文字）、没有更多、加载失败、无网络。
 * 显示的是固定文字，调用方传入的提示只用来区分状态。
 */
public class SimpleFooterView extends BaseFooterView {

    private ProgressBar progressBar;
    private TextView tipTextView;
    /**
     * false 时“没有更多”状态什么也不显示（用于不分页的列表）
     */
    private boolean showNoMoreTip = true;

    public SimpleFooterView(Context context) {
        super(context);
        initView(context);
    }

    public SimpleFooterView(Context context, boolean showNoMoreTip) {
        super(context);
        this.showNoMoreTip = showNoMoreTip;
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_simple_footer, this);
        progressBar = findViewById(R.id.progressBar);
        tipTextView = findViewById(R.id.tipTextView);
        show(false, "");
    }

    private void show(boolean loading, String tip) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        tipTextView.setText(tip);
    }

    /**
     * Only the lost connection is shown; a working connection clears the footer.
     */
    @Override
    public void onNetChange(boolean netConnect) {
        show(false, netConnect ? "" : "网络不可用");
    }

    @Override
    public void onLoadingMore() {
        show(true, "正在加载...");
    }

    @Override
    public void onNoMore(CharSequence noMoreTip) {
        show(false, showNoMoreTip ? "没有更多了" : "");
    }

    @Override
    public void onError(CharSequence errorTip) {
        show(false, "加载失败，上拉重试");
    }
}
