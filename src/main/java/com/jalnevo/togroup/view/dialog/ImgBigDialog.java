package com.jalnevo.togroup.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.jalnevo.togroup.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 全屏查看大图：黑色背景上左右滑动切换图片，底部显示“当前/总数”，点图片关闭。
 * 图片可以是网络地址，也可以是本地文件路径。
 */
public class ImgBigDialog extends Dialog {

    public ImgBigDialog(Context context, List<String> images, int position) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        final List<String> list = images == null ? new ArrayList<String>() : images;
        setContentView(R.layout.dialog_img_big);

        ViewPager viewPager = findViewById(R.id.viewPager);
        final TextView indexTextView = findViewById(R.id.indexTextView);

        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = (ImageView) LayoutInflater.from(container.getContext()).inflate(R.layout.item_img_big, container, false);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                container.addView(imageView);
                Glide.with(imageView).load(list.get(position)).into(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indexTextView.setText((position + 1) + "/" + list.size());
            }
        });
        // An out-of-range position opens on the nearest picture.
        int start = Math.max(0, Math.min(position, list.size() - 1));
        viewPager.setCurrentItem(start);
        indexTextView.setText(list.isEmpty() ? "" : (start + 1) + "/" + list.size());
    }
}
