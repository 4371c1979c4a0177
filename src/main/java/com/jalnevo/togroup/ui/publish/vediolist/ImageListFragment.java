package com.jalnevo.togroup.ui.publish.vediolist;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.ui.publish.ResourceActivity;
import com.jalnevo.togroup.ui.publish.vediolist.imageloader.ImageAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Picture page of ResourceActivity: the pictures of the folder that holds the most of them, newest
 * first. Taps edit ResourceActivity's shared selection, up to ResourceActivity.size items.
 */
public class ImageListFragment extends Fragment {
    /**
     * Set by ResourceActivity while a second back tap would discard the changes.
     */
    public boolean isExit = false;
    public ImageAdapter imageListAdapter;
    public Activity activity;
    /**
     * The folder shown, or null when the device has none.
     */
    public File mImgDir;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        GridView gridView = new GridView(activity);
        gridView.setNumColumns(3);

        // The most-used folder and its file names, newest first.
        Map<String, List<String>> folders = new HashMap<>();
        String dir = null;
        Cursor cursor = activity.getContentResolver().query(getMediaUri(),
                new String[]{MediaStore.MediaColumns.DATA}, null, null,
                MediaStore.MediaColumns.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                File file = new File(cursor.getString(0));
                File parent = file.getParentFile();
                if (parent == null) {
                    continue;
                }
                String parentPath = parent.getAbsolutePath();
                List<String> names = folders.get(parentPath);
                if (names == null) {
                    names = new ArrayList<>();
                    folders.put(parentPath, names);
                }
                names.add(file.getName());
                if (dir == null || names.size() > folders.get(dir).size()) {
                    dir = parentPath;
                }
            }
            cursor.close();
        }
        mImgDir = dir == null ? null : new File(dir);

        // The adapter edits ResourceActivity's selection list itself.
        ImageAdapter.mSelectedImage = ((ResourceActivity) activity).getSelectedImageFileList();
        imageListAdapter = new ImageAdapter(activity, dir == null ? new ArrayList<String>() : folders.get(dir),
                R.layout.grid_item, dir);
        imageListAdapter.setSize(ResourceActivity.size);
        gridView.setAdapter(imageListAdapter);
        return gridView;
    }

    /**
     * The media table this page lists.
     */
    protected Uri getMediaUri() {
        return MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    }
}
