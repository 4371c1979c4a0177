package com.jalnevo.togroup.view.img;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalnevo.togroup.R;

/**
 * 圆形头像，右下角可显示性别标记。没有头像地址时显示默认头像。
 */
public class HeadImgView extends FrameLayout {

    private static final int GENDER_MALE = 1;
    private static final int GENDER_FEMALE = 2;

    private ImageView headImageView;
    private ImageView genderImageView;

    public HeadImgView(Context context) {
        this(context, null);
    }

    public HeadImgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeadImgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        headImageView = new ImageView(context);
        headImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        headImageView.setImageResource(R.mipmap.img_default_morentouxiangyuan);
        addView(headImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        int genderSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
        genderImageView = new ImageView(context);
        genderImageView.setVisibility(GONE);
        addView(genderImageView, new LayoutParams(genderSize, genderSize, Gravity.END | Gravity.BOTTOM));
    }

    /**
     * 网络头像地址；空地址显示默认头像
     */
    public void setHeadImageView(String url) {
        if (TextUtils.isEmpty(url)) {
            Glide.with(this).clear(headImageView);
            headImageView.setImageResource(R.mipmap.img_default_morentouxiangyuan);
            return;
        }
        Glide.with(this)
                .load(url)
                .apply(RequestOptions.circleCropTransform()
                        .placeholder(R.mipmap.img_default_morentouxiangyuan)
                        .error(R.mipmap.img_default_morentouxiangyuan))
                .into(headImageView);
    }

    /**
     * 本地图片资源
     */
    public void setHeadImageView(int res) {
        Glide.with(this)
                .load(res)
                .apply(RequestOptions.circleCropTransform())
                .into(headImageView);
    }

    /**
     * 1 男，2 女，其他值不显示性别标记
     */
    public void setGenderImageView(int gender) {
        if (gender == GENDER_MALE) {
            genderImageView.setImageResource(R.mipmap.man);
            genderImageView.setVisibility(VISIBLE);
        } else if (gender == GENDER_FEMALE) {
            genderImageView.setImageResource(R.mipmap.woman);
            genderImageView.setVisibility(VISIBLE);
        } else {
            genderImageView.setVisibility(GONE);
        }
    }

    /**
     * 点击头像
     */
    public void setOnHeaderClickListener(View.OnClickListener listener) {
        headImageView.setOnClickListener(listener);
    }
}
