package com.jalnevo.togroup.view.ppw;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 首页“+”按钮弹出的发布菜单，从屏幕底部弹出：发布活动、精彩瞬间、取消。
 */
public class AddPopWindow extends PopupWindow {

    private final View rootView;
    private OnPopClickListener onPopClickListener;

    public AddPopWindow(View rootView) {
        super(rootView.getContext());
        this.rootView = rootView;
        Context context = rootView.getContext();

        LinearLayout contentView = new LinearLayout(context);
        contentView.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        float radius = dp(context, 12);
        background.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
        contentView.setBackground(background);

        contentView.addView(createItem(context, "发布活动", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPopClickListener != null) {
                    onPopClickListener.onAddEventClick();
                }
            }
        }));
        contentView.addView(createItem(context, "精彩瞬间", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPopClickListener != null) {
                    onPopClickListener.onWonderfulClick();
                }
            }
        }));
        contentView.addView(createItem(context, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPopClickListener != null) {
                    onPopClickListener.onOtherClick();
                } else {
                    dismiss();
                }
            }
        }));

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private TextView createItem(Context context, String text, View.OnClickListener listener) {
        TextView item = new TextView(context);
        item.setText(text);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        item.setTextColor(Color.parseColor("#333333"));
        item.setGravity(Gravity.CENTER);
        item.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) dp(context, 52)));
        item.setOnClickListener(listener);
        return item;
    }

    private static float dp(Context context, float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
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
