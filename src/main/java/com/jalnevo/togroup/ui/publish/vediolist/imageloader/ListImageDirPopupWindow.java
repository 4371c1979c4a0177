package com.jalnevo.togroup.ui.publish.vediolist.imageloader;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.ImageFloder;

import java.util.ArrayList;
import java.util.List;

/**
 * Popup listing the picture folders as "name (count张)". The given view must hold a ListView with
 * id id_list_dir; tapping a row hands that folder to the OnImageDirSelected callback.
 */
public class ListImageDirPopupWindow extends PopupWindow {

    public interface OnImageDirSelected {
        void selected(ImageFloder floder);
    }

    private OnImageDirSelected mImageDirSelected;

    public ListImageDirPopupWindow(int width, int height, final List<ImageFloder> datas, View convertView) {
        super(convertView, width, height, true);
        // A background is needed for a tap outside the popup to dismiss it.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);

        List<String> names = new ArrayList<>();
        for (ImageFloder floder : datas) {
            names.add(floder.getName() + " (" + floder.getCount() + "张)");
        }
        ListView listDir = convertView.findViewById(R.id.id_list_dir);
        listDir.setAdapter(new ArrayAdapter<String>(convertView.getContext(),
                android.R.layout.simple_list_item_1, names));
        listDir.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mImageDirSelected != null) {
                    mImageDirSelected.selected(datas.get(position));
                }
            }
        });
    }

    public void setOnImageDirSelected(OnImageDirSelected mImageDirSelected) {
        this.mImageDirSelected = mImageDirSelected;
    }
}
