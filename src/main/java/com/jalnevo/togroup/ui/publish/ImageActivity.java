/*
 * Lets the user pick photos from device storage, grouped by folder. initData reads the selection
 * limit and any paths already picked, shares them through the static ImageAdapter.mSelectedImage,
 * and starts getImages. getImages queries MediaStore on a worker thread, counts the image files in
 * each parent folder and remembers the fullest folder. When the scan ends, a message to mHandler
 * runs data2View, which fills the grid with that folder's images newest first, and then builds the
 * folder popup, whose selection calls back into selected(). The confirm button, and the back key
 * in multi-select mode, return the adapter's selection as "selected_photo" with RESULT_OK.
 */
package com.jalnevo.togroup.ui.publish;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.ImageFloder;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.publish.vediolist.imageloader.ImageAdapter;
import com.jalnevo.togroup.ui.publish.vediolist.imageloader.ListImageDirPopupWindow;
import com.jalnevo.togroup.util.ListUtil;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class ImageActivity extends BaseActivity
        implements ListImageDirPopupWindow.OnImageDirSelected {
    ToolbarView toolbarView;
    private GridView mGirdView;
    /**
     * Bare file names accepted by the extension filter, in directory listing order.
     */
    private List<String> mImgs;
    private ImageAdapter mAdapter;
    /**
     * The same names sorted newest first; this is what the adapter shows, alongside the folder
     * path.
     */
    private List<String> mImgsList;

    private RelativeLayout mBottomLy;

    private TextView mChooseDir;
    private TextView mImageCount;
    private int mScreenHeight;

    private ListImageDirPopupWindow mListImageDirPopupWindow;

    /**
     * Folders already counted during the scan, so each folder is entered once however many of its
     * images MediaStore returns; set to null once the scan ends.
     */
    private HashSet<String> mDirPaths = new HashSet<String>();
    /**
     * One entry per scanned folder, holding its cover image and image count; it backs the folder
     * popup.
     */
    private List<ImageFloder> mImageFloders = new ArrayList<ImageFloder>();

    /**
     * Sum of the image counts of all scanned folders; data2View shows this total, while selected()
     * shows the count of the picked folder.
     */
    int totalCount = 0;
    /**
     * Largest per-folder count seen so far; it starts at 0, so a folder needs at least one image
     * to become mImgDir.
     */
    private int mPicsSize;
    /**
     * Folder the grid currently shows; it is null until the scan finds a folder with images.
     */
    private File mImgDir;
    private List<File> mList;
    /**
     * Paths passed in by the caller; initData also makes this the static selection list that the
     * adapter reads.
     */
    public ArrayList<String> savePicList = new ArrayList<>();
    /**
     * Copy of the incoming selection, compared against the adapter's selection to tell whether the
     * user changed anything.
     */
    private ArrayList<String> mInitialImage = new ArrayList<String>();
    /**
     * Set by the first back tap on a changed selection and reset 2 seconds later, so only a second
     * tap within that window discards the changes.
     */
    private boolean isExit = false;
    /**
     * Selection mode taken from the intent, where 1 means single choice; being static, it is
     * shared by every instance.
     */
    public static int size;


    /**
     * Starts the picker for a result with request code 1000, passing the limit as "size" and the
     * current picks as "picture"; savePicList must be an ArrayList at runtime, because it is cast
     * for the Bundle.
     */
    public static void intentMe(Activity activity, List<String> savePicList, int size){
        Bundle bundle = new Bundle();
        bundle.putInt("size", size);
        bundle.putStringArrayList("picture", (ArrayList<String>) savePicList);

        Intent intent = new Intent(activity, ImageActivity.class);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent,1000);
    }



    /**
     * Single-choice variant of the launcher above, with the same extras and request code and size
     * fixed to 1.
     */
    public static void intentMe(Activity activity, List<String> savePicList){
        Bundle bundle = new Bundle();
        //单选
        bundle.putInt("size", 1);
        bundle.putStringArrayList("picture", (ArrayList<String>) savePicList);

        Intent intent = new Intent(activity, ImageActivity.class);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent,1000);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarView.setTitle("相册");
        toolbarView.setLeftBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An unchanged selection closes at once without a result. Otherwise the first tap
                // only warns, and a Timer thread clears isExit after 2000 ms; a second tap before
                // then puts savePicList back into the adapter and closes, also without a result.
                if (ListUtil.ArrayListEquals(mInitialImage,mAdapter.getSelectedImageFileList())) {
                    finish();
                } else {
                    if (!isExit) {
                        isExit = true;
                        ToastUtil.toast("再次点击，确认本次操作无效");
                        Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                isExit = false;
                            }
                        }, 2000);
                    } else {
                        mAdapter.setSelectedImageFileList(savePicList);
                        ImageActivity.this.finish();
                    }
                }
            }
        });
        toolbarView.setRightOnClickListener("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result reuses the launching intent, so its original "size" and "picture"
                // extras travel back alongside "selected_photo".
                Intent intent = getIntent();
                intent.putStringArrayListExtra("selected_photo", mAdapter.getSelectedImageFileList());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public int getLayoutResID() {
        return R.layout.image_view;
    }

    @Override
    public void initViews() {
        toolbarView = (ToolbarView) findViewById(R.id.toolbarView);
        mGirdView = (GridView) findViewById(R.id.id_gridView);
        mChooseDir = (TextView) findViewById(R.id.id_choose_dir);
        mImageCount = (TextView) findViewById(R.id.id_total_count);
        mBottomLy = (RelativeLayout) findViewById(R.id.id_bottom_ly);
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // Used by initListDirPopupWindw, which makes the popup 70% of this height.
        mScreenHeight = outMetrics.heightPixels;
    }



    @Override
    protected void initData() {
        Bundle bundle_data = this.getIntent().getExtras();
        // Both launchers always put "size" and "picture", and these reads depend on that.
        size = bundle_data.getInt("size");  //1是单选
        savePicList = bundle_data.getStringArrayList("picture");
        // Snapshot taken before any tap changes the selection, used by the back-button comparison.
        mInitialImage = new ArrayList<String>(savePicList);
        // The adapter reads the selection through this static field, so from here on it and
        // savePicList are the same list object.
        ImageAdapter.mSelectedImage = savePicList;
        // The scan runs asynchronously; the grid stays empty until mHandler receives the message
        // that ends the scan.
        getImages();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // In single-choice mode the static selection list is emptied whenever the screen stops,
        // which affects every reader of ImageAdapter.mSelectedImage.
        if (size==1){
            ImageAdapter.mSelectedImage.clear();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mImgDir = null;
    }

    /**
     * 为View绑定数据
     */
    private void data2View() {
        // mImgDir stays null when no scanned folder held an image file, so there is nothing to
        // show and the screen closes.
        if (mImgDir == null) {
            ToastUtil.toast("一张图片没扫描到");
            finish();
            return;
        }
        // Only image extensions are listed, ignoring case as the folder scan does.
        mImgs = Arrays.asList(mImgDir.list(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                String name = filename.toLowerCase(Locale.ROOT);
                return name.endsWith(".jpg") || name.endsWith(".png")
                        || name.endsWith(".jpeg");
            }
        }));
        // Names become Files only so that their modification times can be read for sorting.
        mList = new ArrayList<File>();
        mImgsList = new ArrayList<>();
        for (int i = 0; i < mImgs.size(); i++) {
            String absolutePath = mImgDir.getAbsolutePath() + "/" + mImgs.get(i);
            mList.add(new File(absolutePath));
        }
        // Newest first: for example, files modified at times 100, 300 and 200 come out in the
        // order 300, 200, 100.
        Collections.sort(mList, new FileComparator());
        for (File file : mList) {
            // Removing the "<dir>/" prefix turns each sorted path back into a bare name; the
            // folder path is passed to the adapter separately.
            mImgsList.add(file.getAbsolutePath().replace(mImgDir.getAbsolutePath()+"/",""));
        }
        mAdapter = new ImageAdapter(getApplicationContext(), mImgsList,
                R.layout.grid_item, mImgDir.getAbsolutePath());
        mAdapter.setSize(size);
        mGirdView.setAdapter(mAdapter);
        // Shows the total across all folders, not only the count of this folder.
        mImageCount.setText(totalCount + "张");
    }


    private void initListDirPopupWindw() {
        // The popup is full width and 70% of the screen height, for example 1344 px on a screen
        // 1920 px tall; its list is mImageFloders as filled by the scan.
        mListImageDirPopupWindow = new ListImageDirPopupWindow(
                WindowManager.LayoutParams.MATCH_PARENT, (int) (mScreenHeight * 0.7),
                mImageFloders, LayoutInflater.from(getApplicationContext())
                .inflate(R.layout.list_dir, null));

        mListImageDirPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // 恢复背景亮度
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
        // 设置选择文件夹的回调
        mListImageDirPopupWindow.setOnImageDirSelected(this);
    }


    /**
     * 利用ContentProvider扫描手机中的图片，在子线程中完成图片的扫描，最终获得jpg最多的那个文件夹
     */
    private void getImages() {
        // Without mounted storage the scan is skipped and the screen closes, as the grid and the
        // folder popup are never set up.
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            ToastUtil.toast("暂无外部存储");
            finish();
            return;
        }

        // The worker thread writes mImageFloders, totalCount, mPicsSize and mImgDir; the main
        // thread reads them only after the message posted at the end of the scan.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String firstImage = null;
                Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                ContentResolver mContentResolver = ImageActivity.this.getContentResolver();
                // No projection, selection or sort order is given, so every column of every
                // external image row is returned, in the provider's default order.
                Cursor mCursor = mContentResolver.query(mImageUri, null,
                        null, null, null);

                Log.e("TAG", mCursor.getCount() + "");
                while (mCursor.moveToNext()) {
                    // 获取图片的路径
                    String path = mCursor.getString(mCursor
                            .getColumnIndex(MediaStore.Images.Media.DATA));
                    Log.e("TAG", path);
                    // 拿到第一张图片的路径
                    if (firstImage == null)
                        firstImage = path;
                    // 获取该图片的父路径名
                    File parentFile = new File(path).getParentFile();
                    // A path with no parent directory cannot be grouped, so it is skipped.
                    if (parentFile == null)
                        continue;
                    String dirPath = parentFile.getAbsolutePath();
                    // Later images from a known folder add nothing, because all of that folder's
                    // files were counted when it first appeared.
                    if (mDirPaths.contains(dirPath)) {
                        continue;
                    }
                    mDirPaths.add(dirPath);
                    // 初始化imageFloder
                    ImageFloder imageFloder = new ImageFloder();
                    imageFloder.setDir(dirPath);
                    // The first image MediaStore returns for a folder becomes its cover.
                    imageFloder.setFirstImagePath(path);

                    // Only names ending in .jpg, .png or .jpeg count, ignoring case. If
                    // listing throws, picSize stays 0 and the folder is still added with count 0.
                    int picSize = 0;
                    try {
                        picSize = parentFile.list(new FilenameFilter() {
                            @Override
                            public boolean accept(File dir, String filename) {
                                String name = filename.toLowerCase(Locale.ROOT);
                                if (name.endsWith(".jpg")
                                        || name.endsWith(".png")
                                        || name.endsWith(".jpeg"))
                                    return true;
                                return false;
                            }
                        }).length;
                    }catch (Exception e){
                        Log.e("zy", e.getMessage());
                    }
                    // Counts add up per folder: folders of 4, 9 and 9 images give a totalCount of
                    // 22.
                    totalCount += picSize;

                    imageFloder.setCount(picSize);
                    mImageFloders.add(imageFloder);
                    // Only a strictly larger count replaces the current best, so with two 9-image
                    // folders mImgDir stays on the first one found.
                    if (picSize > mPicsSize) {
                        mPicsSize = picSize;
                        mImgDir = parentFile;

                    }
                }
                mCursor.close();

                // 扫描完成，辅助的HashSet也就可以释放内存了
                mDirPaths = null;
                // 通知Handler扫描图片完成
                mHandler.sendEmptyMessage(0x110);

            }
        }).start();

    }

    @Override
    protected void initListeners() {
        // Opening the popup needs mListImageDirPopupWindow, which exists only after the scan
        // message has been handled. The window is dimmed to 30% here, and the popup's dismiss
        // listener restores full brightness.
        mBottomLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListImageDirPopupWindow
                        .setAnimationStyle(R.style.anim_popup_dir);
                mListImageDirPopupWindow.showAsDropDown(mBottomLy, 0, 0);

                // 设置背景颜色变暗
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = .3f;
                getWindow().setAttributes(lp);
            }
        });

    }


    @Override
    public void onBackPressed() {
        // Only multi-select mode returns a result here, the same way as the confirm button; in
        // single-choice mode the back key is consumed and the screen stays open.
        if (size!=1) {
            Intent intent = getIntent();
            intent.putStringArrayListExtra("selected_photo", mAdapter.getSelectedImageFileList());
            setResult(RESULT_OK, intent);
            super.onBackPressed();
        }
    }

    /**
     * Created with the no-argument constructor on the thread that builds the activity, so
     * handleMessage runs there and may touch views. The message contents are ignored: any message
     * builds the grid first and then the popup.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            data2View();
            initListDirPopupWindw();
        };
    };


    @Override
    public void selected(ImageFloder floder) {

        // Rebuilds the grid for the picked folder, listing only image extensions, ignoring case.
        mImgDir = new File(floder.getDir());


        mImgs = Arrays.asList(mImgDir.list(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                String name = filename.toLowerCase(Locale.ROOT);
                if (name.endsWith(".jpg") || name.endsWith(".png")
                        || name.endsWith(".jpeg"))
                    return true;
                return false;
            }
        }));
        mList = new ArrayList<>();
        mImgsList = new ArrayList<>();
        for (int i = 0; i < mImgs.size(); i++) {
            String absolutePath = mImgDir.getAbsolutePath() + "/" + mImgs.get(i);
            mList.add(new File(absolutePath));
        }

        Collections.sort(mList, new FileComparator());
        for (File file : mList) {
            mImgsList.add(file.getAbsolutePath().replace(mImgDir.getAbsolutePath() + "/", ""));
        }

        mAdapter = new ImageAdapter(getApplicationContext(), mImgsList,
                R.layout.grid_item, mImgDir.getAbsolutePath());
        mGirdView.setAdapter(mAdapter);

        // The label now shows the chosen folder's own count instead of the scan total.
        mImageCount.setText(floder.getCount() + "张");
        mChooseDir.setText(floder.getName());

        // Dismissing the popup also fires its dismiss listener, which restores full window
        // brightness.
        mListImageDirPopupWindow.dismiss();

    }

    /**
     * Orders files by lastModified, newest first. Comparing with < and > rather than subtracting
     * keeps the long timestamps from being cut down to an int.
     */
    private class FileComparator implements Comparator<File> {
        @Override
        public int compare(File lhs, File rhs) {
            if (lhs.lastModified() < rhs.lastModified()) {
                return 1;
            } else if (lhs.lastModified() > rhs.lastModified()) {
                return -1;
            } else {
                return 0;
            }
        }
    }
}
