package com.jalnevo.togroup.ui.moment.view.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalnevo.togroup.ui.moment.ImagePreviewActivity;
import com.jalnevo.togroup.util.ImageGlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture grid of a moment: square cells, three per row (two per row for exactly four pictures),
 * spacing dp apart. Unless isShowAll is set, only the first nine pictures are shown. Tapping a
 * picture opens ImagePreviewActivity over the whole list at that picture.
 */
public class NineGridTestLayout extends ViewGroup {
    private static final int MAX_COUNT = 9;

    private List<String> urlList = new ArrayList<>();
    private boolean isShowAll;
    /**
     * Gap between cells, in px.
     */
    private int spacing;
    private Context mContext;

    public NineGridTestLayout(Context context) {
        this(context, null);
    }

    public NineGridTestLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public void setIsShowAll(boolean isShowAll) {
        this.isShowAll = isShowAll;
    }

    /**
     * @param spacing gap between pictures, in dp
     */
    public void setSpacing(float spacing) {
        this.spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacing,
                getResources().getDisplayMetrics());
        requestLayout();
    }

    /**
     * The context the preview is started from.
     */
    public void setContext(Context context) {
        mContext = context;
    }

    public void setUrlList(List<String> urlList) {
        this.urlList = urlList;
        removeAllViews();
        int count = isShowAll ? urlList.size() : Math.min(MAX_COUNT, urlList.size());
        for (int i = 0; i < count; i++) {
            final int position = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageGlideUtil.loadingImage(urlList.get(i), imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ImagePreviewActivity.class);
                    intent.putStringArrayListExtra("imageList", new ArrayList<>(NineGridTestLayout.this.urlList));
                    intent.putExtra("start_item_position", position);
                    intent.putExtra("start_item_image_position", position);
                    mContext.startActivity(intent);
                }
            });
            addView(imageView);
        }
        requestLayout();
    }

    private int getColumns() {
        return getChildCount() == 4 ? 2 : 3;
    }

    private int getCellSize(int width) {
        return (width - spacing * 2) / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int cell = getCellSize(width);
        int rows = (count + getColumns() - 1) / getColumns();
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * spacing;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = getCellSize(r - l);
        int columns = getColumns();
        for (int i = 0; i < getChildCount(); i++) {
            int left = (i % columns) * (cell + spacing);
            int top = (i / columns) * (cell + spacing);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
