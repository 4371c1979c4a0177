package com.jalnevo.togroup.view.groupimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 群头像：把最多9张成员头像拼成一个正方形。1张占满，2~4张排成2列，5~9张排成3列；
 * 最上面一行不满时居中。
 */
public class NineGridImageView<T> extends ViewGroup {

    private static final int MAX_COUNT = 9;

    private final int gap;
    private NineGridImageViewAdapter<T> adapter;
    private List<T> imagesData = new ArrayList<>();
    private int columnCount = 1;
    private int cellSize = 0;

    public NineGridImageView(Context context) {
        this(context, null);
    }

    public NineGridImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
    }

    public void setAdapter(NineGridImageViewAdapter<T> adapter) {
        this.adapter = adapter;
    }

    /**
     * Set the adapter first; the images are handed to it here. Only the first nine are shown.
     */
    public void setImagesData(List<T> data) {
        removeAllViews();
        imagesData = new ArrayList<>();
        if (data != null) {
            imagesData.addAll(data.subList(0, Math.min(MAX_COUNT, data.size())));
        }
        int count = imagesData.size();
        columnCount = count <= 1 ? 1 : (count <= 4 ? 2 : 3);
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < count; i++) {
            ImageView imageView = adapter.generateImageView(getContext());
            addView(imageView);
            adapter.onDisplayImage(getContext(), imageView, imagesData.get(i));
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int size;
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            size = height;
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            size = width;
        } else {
            size = Math.min(width, height);
        }
        size = size - Math.max(getPaddingLeft() + getPaddingRight(), getPaddingTop() + getPaddingBottom());
        cellSize = Math.max(0, (size - gap * (columnCount - 1)) / columnCount);
        int cellSpec = MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        setMeasuredDimension(resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        int rows = (count + columnCount - 1) / columnCount;
        int gridHeight = rows * cellSize + (rows - 1) * gap;
        int gridWidth = columnCount * cellSize + (columnCount - 1) * gap;
        int top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - gridHeight) / 2;
        // The first row holds the remainder, so a partial row is on top and centred.
        int firstRowCount = count - (rows - 1) * columnCount;
        int index = 0;
        for (int row = 0; row < rows; row++) {
            int inRow = row == 0 ? firstRowCount : columnCount;
            int rowWidth = inRow * cellSize + (inRow - 1) * gap;
            int left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - gridWidth) / 2
                    + (gridWidth - rowWidth) / 2;
            for (int col = 0; col < inRow; col++) {
                int x = left + col * (cellSize + gap);
                int y = top + row * (cellSize + gap);
                getChildAt(index++).layout(x, y, x + cellSize, y + cellSize);
            }
        }
    }
}
