package com.jalnevo.togroup.view.ppw;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.jalnevo.togroup.R;

/**
 * 首页“+”按钮弹出的发布菜单，从屏幕底部弹出：发布活动、精彩瞬间、取消。
 */
public class AddPopWindow extends PopupWindow {

    private final View rootView;
    private OnPopClickListener onPopClickListener;

    public AddPopWindow(View rootView) {
        super(rootView.getContext());
        this.rootView = rootView;
        View contentView = LayoutInflater.from(rootView.getContext()).inflate(R.layout.ppw_add_event, null);

        contentView.findViewById(R.id.addEventTextView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPopClickListener != null) {
                    onPopClickListener.onAddEventClick();
                }
            }
        });
        contentView.findViewById(R.id.wonderfulTextView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPopClickListener != null) {
                    onPopClickListener.onWonderfulClick();
                }
            }
        });
        contentView.findViewById(R.id.cancelTextView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPopClickListener != null) {
                    onPopClickListener.onOtherClick();
                } else {
                    dismiss();
                }
            }
        });

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setOnPopItemClickListener(OnPopClickListener onPopClickListener) {
        this.onPopClickListener = onPopClickListener;
    }

    /**
     * 在屏幕底部显示，animationStyle 为进出动画的样式
     */
    public void showOnScreen(int animationStyle) {
        setAnimationStyle(animationStyle);
        showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    public interface OnPopClickListener {
        void onAddEventClick();

        void onWonderfulClick();

        void onOtherClick();
    }
}
