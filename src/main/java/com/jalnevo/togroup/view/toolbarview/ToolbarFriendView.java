/*
 * Builds a title bar by inflating a layout into this LinearLayout: a left slot, a centred title, a
 * right text action and a right image. The left slot shows either a back icon or a text label,
 * never both at once after a switch. setBackImageView(Activity) shows the icon and hides the
 * label, and setLeftToobarView does the reverse. The right text starts empty and hidden. It
 * appears only through setRightOnClickListener or setRightVisibility.
 */
package com.jalnevo.togroup.view.toolbarview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnevo.togroup.R;

/**
 * Toolbar页面顶部View
 */
public class ToolbarFriendView extends LinearLayout {

    private TextView titleToolbarTextView;

    private ImageView backImageView;
    private ImageView rightImageView;
    private TextView leftToobarView;
    private TextView rightTextView;

    public ToolbarFriendView(Context context) {
        this(context, null);
    }

    public ToolbarFriendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors chain here, so the layout is inflated exactly once.
     */
    public ToolbarFriendView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.common_friend_toobar_view, this);

        backImageView = (ImageView) findViewById(R.id.backToobarView);
        leftToobarView = (TextView) findViewById(R.id.leftToobarView);
        titleToolbarTextView = (TextView) findViewById(R.id.titleToolbarTextView);
        rightTextView = (TextView) findViewById(R.id.rightTextView);
        rightImageView = (ImageView) findViewById(R.id.rightImageView);

        // Clears any text set in the layout, so nothing shows until the caller sets a title.
        titleToolbarTextView.setText("");
        rightTextView.setText("");
        // INVISIBLE rather than GONE keeps the right slot's space, so the title does not shift
        // when the action is shown later.
        rightTextView.setVisibility(View.INVISIBLE);
    }

    /**
     * 设置左侧点击事件
     *
     * @param activity
     */
    public void setBackImageView(Activity activity) {
        // Hides the text label and shows the icon, undoing an earlier setLeftToobarView.
        leftToobarView.setVisibility(View.GONE);
        backImageView.setVisibility(View.VISIBLE);
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    public void setLeftToobarView(String name) {
        leftToobarView.setVisibility(View.VISIBLE);
        leftToobarView.setText(name);
        // Hides the back icon so that the text label takes the left slot.
        backImageView.setVisibility(View.GONE);
    }

    public void setRightToolbarView(String str) {
        // Changes only the text. The view stays hidden unless it has been shown by one of the
        // setters below.
        rightTextView.setText(str + "");
    }

    /**
     * A view holds one click listener, so this replaces the finish-Activity listener set by
     * setBackImageView(Activity), and the reverse is also true. Visibility is not changed.
     */
    public void setBackOnClickListener(OnClickListener onClickListener) {
        backImageView.setOnClickListener(onClickListener);
    }

    public void setRightOnClickListener(OnClickListener onClickListener) {
        rightTextView.setOnClickListener(onClickListener);
        rightTextView.setVisibility(View.VISIBLE);
    }

    public void setTitle(String name) {
        titleToolbarTextView.setText(name + "");
    }

    public TextView getRightView() {
        return rightTextView;
    }

    public void setRightVisibility(int visibility) {
        rightTextView.setVisibility(visibility);
    }

    /**
     * This overload takes a View visibility constant and changes only visibility, leaving any
     * listener in place.
     */
    public void setBackImageView(int visibility) {
        backImageView.setVisibility(visibility);
    }

    public void setRightTextColor(int color) {
        rightTextView.setTextColor(color);
    }

    public void setRightEnabled(boolean enabled) {
        rightTextView.setEnabled(enabled);
    }

    public void setRightImageVisibility(int visibility) {
        rightImageView.setVisibility(visibility);
    }

}
