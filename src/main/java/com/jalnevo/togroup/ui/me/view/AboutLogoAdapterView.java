/*
 * Recycler row that shows a fixed version label. Clicks on that label are forwarded to the
 * adapter's item listener with the row's position.
 */
package com.jalnevo.togroup.ui.me.view;

import android.view.View;
import android.widget.TextView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.listener.OnNoDoubleClickListener;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapterView;

public class AboutLogoAdapterView extends BaseAdapterView {

    /**
     * 显示版本信息
     */
    public TextView versionTextView;

    public AboutLogoAdapterView(View itemView) {
        super(itemView);

        versionTextView = (TextView) itemView.findViewById(R.id.versionTextView);
        // The label is a constant set once in the constructor, so it changes only when this string
        // is edited.
        versionTextView.setText("谷谷乐V2.0.21");

        setListener();
    }

    /**
     * 设置监听
     */
    private void setListener() {
        versionTextView.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Clicks are dropped when no item listener is set.
                if (onItemClickListener != null) {
                    int position = AboutLogoAdapterView.this.getLayoutPosition();
                    onItemClickListener.onItemClick(AboutLogoAdapterView.this.itemView, position);
                }
            }
        });

    }

}
