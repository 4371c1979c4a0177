package com.jalnevo.togroup.ui.publish.vediolist.imageloader;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.ui.publish.vediolist.utils.CommonAdapter;
import com.jalnevo.togroup.ui.publish.vediolist.utils.ViewHolder;
import com.jalnevo.togroup.util.ImageBitmapUtil;
import com.jalnevo.togroup.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the files of one folder; the items are names relative to dirPath. The chosen files are
 * kept as full paths in the static mSelectedImage, which the picker screens share and edit
 * directly. At most size files can be chosen (size is shared as well); with size 1 a tap replaces
 * the current choice.
 */
public class ImageAdapter extends CommonAdapter<String> {

    public static ArrayList<String> mSelectedImage = new ArrayList<String>();

    private static int size;

    private String mDirPath;

    public ImageAdapter(Context context, List<String> mDatas, int itemLayoutId, String dirPath) {
        super(context, mDatas, itemLayoutId);
        this.mDirPath = dirPath;
    }

    public void setSize(int size) {
        ImageAdapter.size = size;
    }

    public ArrayList<String> getSelectedImageFileList() {
        return mSelectedImage;
    }

    public void setSelectedImageFileList(ArrayList<String> selectedImage) {
        mSelectedImage = selectedImage;
        notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder helper, String item) {
        final String path = mDirPath + "/" + item;
        final ImageView imageView = helper.getView(R.id.id_item_image);
        ImageView selectView = helper.getView(R.id.id_item_select);
        ImageBitmapUtil.loadingHttpVideoImage(path, imageView);

        boolean selected = mSelectedImage.contains(path);
        selectView.setImageResource(selected ? R.mipmap.pay_select_sel_xuanzhong : R.mipmap.pay_select_nor_xuanzhong);
        // A chosen picture is shown darkened.
        if (selected) {
            imageView.setColorFilter(Color.parseColor("#77000000"));
        } else {
            imageView.clearColorFilter();
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelectedImage.contains(path)) {
                    mSelectedImage.remove(path);
                } else if (size == 1) {
                    mSelectedImage.clear();
                    mSelectedImage.add(path);
                } else if (mSelectedImage.size() >= size) {
                    ToastUtil.toast("最多选择" + size + "张");
                    return;
                } else {
                    mSelectedImage.add(path);
                }
                notifyDataSetChanged();
            }
        });
    }
}
