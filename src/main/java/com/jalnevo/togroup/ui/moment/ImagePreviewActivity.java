package com.jalnevo.togroup.ui.moment;

import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * Full-screen pager over the pictures in the "imageList" extra (URLs or local paths), opened at
 * "start_item_image_position". "start_item_position" is the tapped item the transition names are
 * built from. Tapping a picture closes the screen.
 */
public class ImagePreviewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> imageList = getIntent().getStringArrayListExtra("imageList");
        int itemPosition = getIntent().getIntExtra("start_item_position", 0);
        int imagePosition = getIntent().getIntExtra("start_item_image_position", 0);

        CustomViewPager viewPager = new CustomViewPager(this);
        viewPager.setBackgroundColor(Color.BLACK);
        viewPager.setAdapter(new ImagePreviewAdapter(this, imageList, itemPosition));
        viewPager.setCurrentItem(imagePosition);
        setContentView(viewPager);
    }
}
