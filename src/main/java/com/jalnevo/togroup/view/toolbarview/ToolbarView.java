/*
 * Builds a general title bar by inflating a layout into this LinearLayout. It has a back icon, a
 * centred title or a left-aligned title, an avatar shown as a single head image or a nine-image
 * grid, a right text action and a right image action. The right text starts empty and hidden.
 * Setting its text or a listener also shows it. setLeftTitle replaces the centred title with the
 * left one, while getTitleString and getLeftTitleString each read only their own view.
 */
package com.jalnevo.togroup.view.toolbarview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.constant.TitleConstans;
import com.jalnevo.togroup.util.ImageNineGridUtil;
import com.jalnevo.togroup.view.groupimageview.NineGridImageView;
import com.jalnevo.togroup.view.img.HeadImgView;

/**
 * Toolbar页面顶部View
 */
public class ToolbarView extends LinearLayout {

    private TextView titleToolbarTextView;
    private TextView titleToolbarLeftTextView;

    private ImageView backImageView;
    private HeadImgView headerImageView;
    private LinearLayout nineGridAvatarLayout;
    private NineGridImageView nineGridAvatar;
    private ImageView rightImageView;
    private TextView rightTextView;

    public ToolbarView(Context context) {
        this(context, null);
    }

    public ToolbarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors delegate here, so inflation and the child lookups happen once.
     */
    public ToolbarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this as the root puts the children directly under this view, so the
        // lookups below succeed.
        LayoutInflater.from(context).inflate(R.layout.view_common_toobar, this);

        titleToolbarTextView = (TextView) findViewById(R.id.titleToolbarTextView);
        titleToolbarLeftTextView = (TextView) findViewById(R.id.titleToolbarLeftTextView);
        rightTextView = (TextView) findViewById(R.id.rightTextView);
        backImageView = (ImageView) findViewById(R.id.backToobarView);
        rightImageView = (ImageView) findViewById(R.id.rightImageView);
        headerImageView = (HeadImgView) findViewById(R.id.headerImageView);
        nineGridAvatar = (NineGridImageView) findViewById(R.id.nineGridAvatar);
        nineGridAvatarLayout = (LinearLayout) findViewById(R.id.nineGridAvatarLayout);

        titleToolbarTextView.setText("");
        rightTextView.setText("");
        // Stays hidden until setRightText, setRightOnClickListener or setRightVisibility is
        // called.
        rightTextView.setVisibility(View.INVISIBLE);

    }

    /**
     * 设置左侧点击事件
     *
     * @param activity
     */
    public void setBackImageView(Activity activity) {
        backImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    /**
     * This method and setLeftBackOnClickListener do the same thing. Because a view keeps one
     * listener, whichever back setter runs last wins, including setBackImageView(Activity).
     */
    public void setBackImageView(View.OnClickListener ocl) {
        backImageView.setOnClickListener(ocl);
    }

    public void setLeftBackOnClickListener(View.OnClickListener ocl) {
        backImageView.setOnClickListener(ocl);
    }

    /**
     * Sets the text and then the listener. Both steps show the right text.
     */
    public void setRightOnClickListener(String text, OnClickListener onClickListener) {
        setRightText(text);
        setRightOnClickListener(onClickListener);
    }

    public void setRightText(String text) {
        rightTextView.setText(text + "");
        rightTextView.setVisibility(View.VISIBLE);
    }

    public void setRightOnClickListener(OnClickListener onClickListener) {
        rightTextView.setOnClickListener(onClickListener);
        rightTextView.setVisibility(View.VISIBLE);
    }

    public void setTitleToolbarOnClickListener(OnClickListener onClickListener) {
        titleToolbarTextView.setOnClickListener(onClickListener);
    }

    public void setTitle(String name) {
        String loginRegister = TitleConstans.LOGIN_REGISTER;
        // The text colour is reset on every call, overriding whatever colour the layout or earlier
        // code gave.
        titleToolbarTextView.setTextColor(Color.parseColor("#212121"));
        // Concatenating with an empty string means a null name is displayed as the word null
        // rather than throwing.
        titleToolbarTextView.setText(name + "");
    }

    public void setLeftTitle(String name) {
        titleToolbarLeftTextView.setText(name);
        titleToolbarLeftTextView.setVisibility(View.VISIBLE);
        // GONE removes the centred title from the layout so the left title can take its place. No
        // method here shows it again.
        titleToolbarTextView.setVisibility(View.GONE);
    }

    public void setLeftNineHeaderImageView(Activity activity, String sixImgStr) {
        // Shows both the grid and its layout. The string is passed unchanged to ImageNineGridUtil,
        // which fills the grid.
        nineGridAvatar.setVisibility(View.VISIBLE);
        nineGridAvatarLayout.setVisibility(View.VISIBLE);
        ImageNineGridUtil nineGridUtil = new ImageNineGridUtil();
        nineGridUtil.loadingImageView(nineGridAvatar, sixImgStr);

    }

    /**
     * These overloads take either an image URL or a resource id. Each shows the head image and
     * hands the value to HeadImgView.
     */
    public void setLeftHeaderImageView(String url) {
        headerImageView.setVisibility(View.VISIBLE);
        headerImageView.setHeadImageView(url);
    }

    public void setLeftHeaderImageView(int res) {
        headerImageView.setVisibility(View.VISIBLE);
        headerImageView.setHeadImageView(res);
    }

    public void setRightVisibility(int visibility) {
        rightTextView.setVisibility(visibility);
    }

    /**
     * The argument is a drawable resource id, used as the image's content.
     */
    public void setRightImageView(int drawableLeft) {
        rightImageView.setVisibility(View.VISIBLE);
        rightImageView.setImageResource(drawableLeft);
    }

    public void setRightImgVisibility(int visibility) {
        rightImageView.setVisibility(visibility);
    }

    public void setRightImgOnClickListener(OnClickListener onClickListener) {
        rightImageView.setOnClickListener(onClickListener);
        // Attaching a listener also shows the image, by the same path as setRightImgVisibility.
        setRightImgVisibility(View.VISIBLE);
    }

    public void setRightTextColor(int color) {
        rightTextView.setTextColor(color);
    }

    public void setRightEnabled(boolean able) {
        rightTextView.setEnabled(able);
    }

    public String getTitleString(){
        // Returns the centred title without surrounding whitespace. It still returns that text
        // after setLeftTitle has hidden the view.
        return titleToolbarTextView.getText().toString().trim();
    }

    public String getLeftTitleString(){
        return titleToolbarLeftTextView.getText().toString().trim();
    }

    public TextView getRightView() {
        return rightTextView;
    }
}
