/*
 * A profile screen's top bar. It inflates a fixed layout into this LinearLayout and caches the
 * child views once at construction. Its setters then push avatar, gender, title text, click
 * handling and visibility into those cached views. Construction must finish before any setter
 * runs, because every setter uses a field that init fills.
 */
package com.jalnevo.togroup.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.UserProfileBean;
import com.jalnevo.togroup.view.img.HeadImgView;

public class TopMeView extends LinearLayout {

    private ImageView friendToolbarBreak;
    private TextView friendTopText;
    private ImageView friendTopSaoyisao;
    private ImageView friendTopSetting;
    private HeadImgView headerImageView;
    /**
     * Being public, this image can be reached by callers directly instead of through a setter.
     */
    public ImageView topLayout;

    public TopMeView(Context context) {
        this(context, null);
    }

    public TopMeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopMeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The other two constructors delegate here, so every construction path inflates the layout
        // and looks up its children.
        init(context);
    }

    private void init(Context context) {
        // Passing this as root attaches the inflated views as children of this layout, which the
        // findViewById calls below then search.
        LayoutInflater.from(context).inflate(R.layout.view_me_top, this);
        headerImageView = (HeadImgView) findViewById(R.id.headerImageView);
        friendToolbarBreak = (ImageView) findViewById(R.id.friendToolbarBreak);
        friendTopText = (TextView) findViewById(R.id.friendTopText);
        friendTopSaoyisao = (ImageView) findViewById(R.id.friendTopSaoyisao);
        friendTopSetting = (ImageView) findViewById(R.id.friendTopSetting);
        topLayout = (ImageView) findViewById(R.id.topLayout);
    }

    /**
     * Unlike the two-argument overload, this one also makes the header visible, and bean must be
     * non-null because its fields are read directly.
     */
    public void setData(UserProfileBean bean) {
        headerImageView.setHeadImageView(bean.avatar);
        // The header view is shown once the avatar has been set
        headerImageView.setVisibility(View.VISIBLE);
        headerImageView.setGenderImageView(bean.gender);
    }

    /**
     * Visibility is left unchanged.
     */
    public void setData(String avatar, int gender) {
        headerImageView.setHeadImageView(avatar);
        headerImageView.setGenderImageView(gender);
    }

    /**
     * Takes no argument and only hides the button.
     */
    public void setFriendTopSaoyisao() {
        friendTopSaoyisao.setVisibility(GONE);
    }

    public void setFriendTopSetting() {
        friendTopSetting.setVisibility(GONE);
    }

    /**
     * Setting text also forces the title visible, so a title hidden by the layout appears once
     * text arrives.
     */
    public void setFriendTopText(String str) {
        friendTopText.setText(str);
        friendTopText.setVisibility(VISIBLE);
    }

    public void setFriendTopListener(View.OnClickListener listener) {
        friendTopText.setOnClickListener(listener);
    }

    /**
     * Passed straight through, so callers supply View.VISIBLE, INVISIBLE or GONE.
     */
    public void setBreakVisibility(int visibility){
        friendToolbarBreak.setVisibility(visibility);
    }

}
