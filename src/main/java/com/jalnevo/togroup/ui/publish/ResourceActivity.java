/*
 * Hosts an image tab and a video tab for choosing media and returns the chosen paths to the
 * caller. The selection lives in the static mSelectedImage list, which PublishRedactNewActivity
 * also appends to. initData loads that list from the caller's "picture" extra and keeps a copy in
 * mInitialImage. Confirm returns the list as "selected_photo" with RESULT_OK. Back closes without
 * a result, and asks for a second tap within two seconds when the selection differs from the copy.
 */
package com.jalnevo.togroup.ui.publish;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.publish.adapter.IssueFragmentAdapter;
import com.jalnevo.togroup.ui.publish.vediolist.ImageListFragment;
import com.jalnevo.togroup.ui.publish.vediolist.VideoListFragment;
import com.jalnevo.togroup.util.ListUtil;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ResourceActivity extends BaseActivity {
    private ViewPager viewpager;
    private SlidingTabLayout tab;
    private List<Fragment> fragments;
    /**
     * Static so other screens can reach it; initData reassigns it and onDestroy clears it.
     */
    public static ArrayList<String> mSelectedImage = new ArrayList<String>();
    /**
     * Value of the "size" extra; the publishing screen passes 3.
     */
    public static int size;
    private ArrayList<String> mInitialImage = new ArrayList<String>();
    private IssueFragmentAdapter adapter;
    public final String[] tabTitle = {"图片", "视频"};
    private ToolbarView toolbarView;
    public ImageListFragment imageListFragment;
    public VideoListFragment videoListFragment;

    @Override
    public void initViews() {
        super.initViews();

        toolbarView = findViewById(R.id.toolbarView);
        tab = findViewById(R.id.tablayout);
        viewpager = findViewById(R.id.viewpager);
        fragments = new ArrayList<>();
        initFragmentTrue();


    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarView.setTitle("资源库");
        toolbarView.setLeftBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An unchanged selection closes at once. Otherwise the first tap sets isExit, and
                // a Timer clears it 2000 ms later on the timer's own thread. A second tap within
                // that window gives mSelectedImage to the image adapter and closes without setting
                // a result.
                if (ListUtil.ArrayListEquals(mInitialImage, getSelectedImageFileList())) {
                    finish();
                } else {

                    if (imageListFragment.isExit) {
                        imageListFragment.imageListAdapter.setSelectedImageFileList(mSelectedImage);
                        finish();
                    } else {
                        imageListFragment.isExit = true; // 准备退出
                        ToastUtil.toast("再次点击，确认本次操作无效");
                        Timer tExit = new Timer();
                        tExit.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                imageListFragment.isExit = false; // 取消退出
                            }
                        }, 2000); // 2秒内未再次点击则取消退出状态
                    }
                }

            }
        });
        toolbarView.setRightOnClickListener("确认", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = getIntent();
                // The extra name and RESULT_OK match what the publishing screen's request 1000
                // reads.
                i.putStringArrayListExtra("selected_photo", getSelectedImageFileList());
                setResult(RESULT_OK, i);
                finish();
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = this.getIntent().getExtras();
        // The old shared list is emptied before the caller's list replaces it.
        // getSelectedImageFileList then turns a missing extra into an empty list. mInitialImage is
        // a separate copy, so later edits leave it unchanged.
        mSelectedImage.clear();
        mSelectedImage = bundle.getStringArrayList("picture");
        size = bundle.getInt("size");
        mInitialImage = new ArrayList<String>(getSelectedImageFileList());
    }

    private void initFragmentTrue() {
        if (imageListFragment == null) {
            try {
                imageListFragment = ImageListFragment.class.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        if (videoListFragment == null)
           videoListFragment = new VideoListFragment();
        // Image tab first and video tab second, matching the order of tabTitle.
        fragments.add(imageListFragment);
        fragments.add(videoListFragment);
        adapter = new IssueFragmentAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(adapter);
        tab.setViewPager(viewpager, tabTitle);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.actvitiy_issue;
    }

    public void clearnImageList() {
        mSelectedImage.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties the shared selection and clears the fragment's activity and mImgDir references.
        clearnImageList();
        imageListFragment.activity = null;
        imageListFragment.mImgDir = null;
    }


    public ArrayList<String> getSelectedImageFileList() {
        if (mSelectedImage == null)
            mSelectedImage = new ArrayList<String>();
        return mSelectedImage;
    }



}
