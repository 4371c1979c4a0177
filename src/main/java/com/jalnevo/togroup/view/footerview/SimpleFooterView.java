package com.jalnevo.togroup.view.footerview;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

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
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        addView(layout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        int progressSize = height / 2;
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        layout.addView(progressBar, new LinearLayout.LayoutParams(progressSize, progressSize));

        tipTextView = new TextView(context);
        tipTextView.setTextColor(Color.parseColor("#999999"));
        tipTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        LinearLayout.LayoutParams tipParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        tipParams.leftMargin = progressSize / 2;
        layout.addView(tipTextView, tipParams);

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
