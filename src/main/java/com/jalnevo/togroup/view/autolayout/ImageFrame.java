/*
 * Lays out at most five image cells from an adapter inside a square box whose side is the offered
 * width, choosing a pattern by how many items the adapter has. setAdapter and the window attach
 * callback register a DataSetObserver. Its callbacks and setAdapter both run updateItems, which
 * rebuilds the child views and records the capped item count in mChildCount. onMeasure and
 * onLayout then switch on that count: one cell fills the box, two sit side by side, three put one
 * wide cell over two, and four or more put one wide cell over three squares. Padding and the two
 * spacing fields feed every size and offset.
 */
package com.jalnevo.togroup.view.autolayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class ImageFrame extends ViewGroup {

    /**
     * Gap in pixels between cells in one row; it is subtracted before the inner width is split
     * into columns, and added once per earlier column to a cell's left edge.
     */
    private int mHorzontalSpacing = 10;
    /**
     * Gap in pixels between the rows of the two-row patterns; it is taken out of the inner height
     * before that height is split.
     */
    private int mVerticalSpacing = 10;

    private AbsFrameAdapter mFrameAdapter;
    /**
     * Non-null only while registered with mFrameAdapter; the attach, detach and setAdapter paths
     * check it so one adapter never gets two of these observers.
     */
    private ImageDataObsever mImageDataObsever;

    /**
     * Adapter count capped at 9, set by updateItems. It selects the measure and layout case even
     * though at most five child views exist, so every count from 4 to 9 uses the four-cell
     * pattern.
     */
    private int mChildCount;

    public ImageFrame(Context context) {
        super(context);
    }

    public ImageFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageFrame(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Registers again after a detach, because onDetachedFromWindow drops the observer; skipped
     * when setAdapter has already registered one.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mFrameAdapter != null && mImageDataObsever == null) {
            mImageDataObsever = new ImageDataObsever();
            mFrameAdapter.registerDataSetObserver(mImageDataObsever);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregisters and clears the observer so that adapter changes while detached do not
        // rebuild children; onAttachedToWindow registers a fresh one.
        super.onDetachedFromWindow();
        if (mFrameAdapter != null && mImageDataObsever != null) {
            mFrameAdapter.unregisterDataSetObserver(mImageDataObsever);
            mImageDataObsever = null;
        }
    }

    /**
     * A null adapter is ignored and the current one is kept. Switching adapters moves observation
     * from the old adapter to the new one; passing the same adapter again only rebuilds the
     * children.
     */
    public void setAdapter(AbsFrameAdapter adapter) {
        if (adapter == null) return;
        if (mFrameAdapter != adapter) {
            if (mFrameAdapter != null && mImageDataObsever != null) {
                mFrameAdapter.unregisterDataSetObserver(mImageDataObsever);
            }
            mFrameAdapter = adapter;
            mImageDataObsever = new ImageDataObsever();
            mFrameAdapter.registerDataSetObserver(mImageDataObsever);
        }
        updateItems();
    }


    /**
     * Forwards both change and invalidation to updateItems, so any notify call on the adapter
     * rebuilds the cells.
     */
    private class ImageDataObsever extends DataSetObserver {
        @Override
        public void onChanged() {
            super.onChanged();
            updateItems();
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
            updateItems();
        }
    }

    /**
     * Rebuilds the children from scratch, calling getView with a null convert view each time.
     * Without an adapter it does nothing, leaving the old children and count in place.
     */
    private void updateItems() {
        if(mFrameAdapter != null){
            // Example: an adapter with 12 items gives mChildCount 9 and five child views; with 3
            // items both are 3.
            mChildCount = Math.min(9, mFrameAdapter.getCount());
            int showChild = Math.min(5, mChildCount);

            // Removing and adding children requests a new layout, so onMeasure and onLayout run
            // again with the new count.
            removeAllViews();
            for (int i = 0; i < showChild; i++) {
                addView(mFrameAdapter.getView(i, null, ImageFrame.this));
            }
        }
    }


    /**
     * Ignores heightMeasureSpec and the width mode: the box is square with side equal to the
     * offered width, or zero high when empty. Each case measures children with EXACTLY specs, and
     * onLayout reads those measured sizes back to place them.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        switch (mChildCount) {
            case 0:
                setMeasuredDimension(width, 0);
                return;
            case 1:
                measureOne(width,paddingLeft,paddingTop,paddingRight,paddingBottom);
                break;
            case 2:
                measureTwo(width, paddingLeft,paddingTop,paddingRight,paddingBottom);
                break;
            case 3:
                measureThree(width, paddingLeft, paddingTop, paddingRight, paddingBottom);
                break;
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                measureFour(width, paddingLeft, paddingTop, paddingRight, paddingBottom);
                break;
        }
        setMeasuredDimension(width, width);
    }

    /**
     * Child 0 gets the whole padded area: with width 320 and padding 10 on every side it is 300 by
     * 300.
     */
    private void measureOne(int width, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom){
        int innerWidth = width - paddingLeft - paddingRight;
        View childAt = getChildAt(0);
        int widthSpec = MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(width - paddingTop - paddingBottom, MeasureSpec.EXACTLY);
        childAt.measure(widthSpec, heightSpec);
    }

    /**
     * Two columns share the inner width less one gap at full inner height: with inner width 300
     * and spacing 10, each cell is 145 by 300.
     */
    private void measureTwo(int width, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom){
        int innerWidth = width - paddingLeft - paddingRight;
        int widthSpec = MeasureSpec.makeMeasureSpec((innerWidth - mHorzontalSpacing) / 2, MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(width - paddingTop - paddingBottom, MeasureSpec.EXACTLY);

        for (int i = 0; i < 2; i++) {
            getChildAt(i).measure(widthSpec, heightSpec);
        }
    }

    /**
     * Both rows get half the inner height less one gap; the top cell spans the inner width and the
     * two lower cells split it. With inner size 300 and spacing 10: top cell 300 by 145, lower
     * cells 145 by 145.
     */
    private void measureThree(int width, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom){
        int innerWidth = width - paddingLeft - paddingRight;
        int firstWidthSpec = MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec((width - paddingTop - paddingBottom - mVerticalSpacing) / 2, MeasureSpec.EXACTLY);
        int widthSpec = MeasureSpec.makeMeasureSpec((innerWidth - mHorzontalSpacing) / 2, MeasureSpec.EXACTLY);

        getChildAt(0).measure(firstWidthSpec, heightSpec);

        for (int i = 0; i < 2; i++) {
            int index = i + 1;
            getChildAt(index).measure(widthSpec, heightSpec);
        }
    }

    /**
     * Three squares share the inner width less two gaps, and the top cell takes the height left
     * after one gap and one square. With width 320, padding 10 and spacing 10: squares are (300 -
     * 20) / 3 = 93, and the top cell is 300 by 320 - 20 - 10 - 93 = 197.
     */
    private void measureFour(int width, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom){
        int innerWidth = width - paddingLeft - paddingRight;
        int firstWidthSpec = MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY);
        int widthSideLong = (innerWidth - mHorzontalSpacing * 2) / 3;
        int everyWidthSpec = MeasureSpec.makeMeasureSpec(widthSideLong, MeasureSpec.EXACTLY);
        int firstHeightSpec = MeasureSpec.makeMeasureSpec(width - paddingTop - paddingBottom - mVerticalSpacing - widthSideLong, MeasureSpec.EXACTLY);

        getChildAt(0).measure(firstWidthSpec, firstHeightSpec);

        for (int i = 0; i < 3; i++) {
            int index = i + 1;
            getChildAt(index).measure(everyWidthSpec, everyWidthSpec);
        }
    }

    /**
     * Same heights as measureFour, but the top row holds two cells, each half the inner width less
     * one gap: with inner width 300 they are 145 by 197, over three 93-pixel squares.
     */
    private void measureFive(int width, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        int innerWidth = width - paddingLeft - paddingRight;
        int widthLong = (innerWidth - mHorzontalSpacing) / 2;
        int firstWidthSpec = MeasureSpec.makeMeasureSpec(widthLong, MeasureSpec.EXACTLY);
        int widthSideLong = (innerWidth - mHorzontalSpacing * 2) / 3;
        int everyWidthSpec = MeasureSpec.makeMeasureSpec(widthSideLong, MeasureSpec.EXACTLY);
        int firstHeightSpec = MeasureSpec.makeMeasureSpec(width - paddingTop - paddingBottom - mVerticalSpacing - widthSideLong, MeasureSpec.EXACTLY);

        for (int i = 0; i < 2; i++) {
            getChildAt(i).measure(firstWidthSpec, firstHeightSpec);
        }

        for (int i = 2; i < 5; i++) {
            getChildAt(i).measure(everyWidthSpec, everyWidthSpec);
        }
    }

    /**
     * Two large cells take the inner width less one gap and one square, each half the inner height
     * less one gap; three squares take a third of the inner width less two vertical gaps. With
     * inner size 300 and both gaps 10: squares 93, large cells 197 by 145.
     */
    private void measureLast(int width, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        int innerWidth = width - paddingLeft - paddingRight;
        int widthSide = (innerWidth - mVerticalSpacing * 2) / 3;
        int widthSideSpec = MeasureSpec.makeMeasureSpec(widthSide, MeasureSpec.EXACTLY);
        int widthSideLong = MeasureSpec.makeMeasureSpec(innerWidth - mHorzontalSpacing - widthSide, MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec((width - paddingTop - paddingBottom - mVerticalSpacing) / 2, MeasureSpec.EXACTLY);

        for (int i = 0; i < 2; i++) {
            getChildAt(i).measure(widthSideLong, heightSpec);
        }

        for (int i = 2; i < 5; i++) {
            getChildAt(i).measure(widthSideSpec, widthSideSpec);
        }
    }

    /**
     * Passes 0, 0 rather than l and t because child positions are relative to this view; with a
     * count of 0 nothing is placed.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        switch (mChildCount){
            case 1:
                oneShow(0,0);
                break;
            case 2:
                twoShow(0,0);
                break;
            case 3:
                threeShow(0,0);
                break;
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                fourShow(0,0);
                break;
        }
    }

    private void oneShow(int l, int t){
        View view = getChildAt(0);
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        // Child 0 sits at the top-left padding corner with its measured size.
        view.layout(l + paddingLeft, t + paddingTop, l + paddingLeft + width, t + paddingTop + height);
    }

    private void twoShow(int l, int t) {
        for (int i = 0; i < 2; i++) {
            View view = getChildAt(i);
            int width = view.getMeasuredWidth();
            int height = view.getMeasuredHeight();
            int paddingLeft = getPaddingLeft();
            int paddingTop = getPaddingTop();
            // Each column's left edge is the padding plus i widths and i gaps: with 145-pixel
            // cells, padding 10 and spacing 10, the cells span x 10 to 155 and 165 to 310.
            view.layout(l + width * i + paddingLeft + mHorzontalSpacing * i, t + paddingTop, l + width * (i + 1) + paddingLeft + mHorzontalSpacing * i, t + height + paddingTop);
        }
    }

    private void threeShow(int l, int t) {
        View view = getChildAt(0);
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        // top is the bottom edge of the wide cell, and the lower row starts one vertical gap below
        // it. With padding 10 and height 145: top cell y 10 to 155, lower cells y 165 to 310.
        int top = t + paddingTop + height;
        view.layout(l + paddingLeft, t + paddingTop, l + width + paddingLeft, top);
        for (int i = 0; i < 2; i++) {
            View child = getChildAt(i + 1);
            int child_width = child.getMeasuredWidth();
            int child_height = child.getMeasuredHeight();
            child.layout(l + child_width * i + paddingLeft + mHorzontalSpacing * i, top + mVerticalSpacing, l + child_width * (i + 1) + paddingLeft + mHorzontalSpacing * i,
                    t + child_height + paddingTop + mVerticalSpacing + height);
        }
    }

    private void fourShow(int l, int t) {
        View view = getChildAt(0);
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();

        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();

        int top = t + paddingTop;
        // bottom leaves out the top padding, which each layout call below adds back. With padding
        // 10, a wide cell 197 high and 93-pixel squares: wide cell y 10 to 207, squares y 217 to
        // 310 at x 10, 113 and 216.
        int bottom = t + height;
        view.layout(l + paddingLeft, top, l + width + paddingLeft, bottom + paddingTop);
        for (int i = 0; i < 3; i++) {
            View child = getChildAt(i + 1);

            int child_width = child.getMeasuredWidth();
            int child_height = child.getMeasuredHeight();

            child.layout(l + i * child_width + paddingLeft + mHorzontalSpacing * i, top + height + mVerticalSpacing, l + (i + 1) * child_width + paddingLeft + mHorzontalSpacing * i,
                    bottom + child_height + mVerticalSpacing + paddingTop);
        }
    }

    /**
     * Places a top row of two cells, then three cells one vertical gap below; heightTwo keeps the
     * height of the last top cell to position that second row. With the measureFive sizes, the
     * lower row starts at y 10 + 197 + 10 = 217.
     */
    private void fiveShow(int l, int t) {
        int heightTwo = 0;
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        for (int i = 0; i < 2; i++) {
            View view = getChildAt(i);
            int width = view.getMeasuredWidth();
            heightTwo = view.getMeasuredHeight();

            int left = l + paddingLeft + width * i + mHorzontalSpacing * i;
            int top = t + paddingTop;

            view.layout(left, top, left + width, top + heightTwo);
        }
        for (int i = 0; i < 3; i++) {
            View view = getChildAt(i + 2);
            int width = view.getMeasuredWidth();
            int height = view.getMeasuredHeight();

            int left = l + paddingLeft + width * i +mHorzontalSpacing * i;
            int top = t + paddingTop + heightTwo + mVerticalSpacing;
            view.layout(left, top, left + width, top + height);
        }
    }

    /**
     * Stacks the first two cells in a column at the left padding and the next three in a second
     * column one horizontal gap to its right, each cell i heights and i gaps below the top
     * padding. With the measureLast sizes, the second column starts at x 10 + 197 + 10 = 217.
     */
    private void lastShow(int l, int t) {
        int widthOne = 0;
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        for (int i = 0; i < 2; i++) {
            View view = getChildAt(i);
            widthOne = view.getMeasuredWidth();
            int height = view.getMeasuredHeight();

            int left = l + paddingLeft;
            int top = t + paddingTop;

            view.layout(left, top + i * height + i * mVerticalSpacing, left + widthOne, top + (i + 1) * height + i * mVerticalSpacing);
        }
        for (int i = 0; i < 3; i++) {
            View view = getChildAt(i + 2);
            int width = view.getMeasuredWidth();
            int height = view.getMeasuredHeight();

            int left = l + paddingLeft + widthOne + mHorzontalSpacing;
            int top = t + paddingTop;

            view.layout(left, top + i * height + i * mVerticalSpacing, left + width, top + (i + 1) * height + i * mVerticalSpacing);
        }
    }
}
