package com.jalnevo.togroup.view.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 滚轮选择器：上下拖动或快速滑动选择一项，停下时对齐到最近的一项。
 * 选中项变化时回调 OnWheelChangedListener（程序调用 setCurrentIndex 不回调）。
 */
public class WheelView extends View {

    private static final int SELECTED_COLOR = Color.parseColor("#333333");
    private static final int NORMAL_COLOR = Color.parseColor("#AAAAAA");
    private static final int LINE_COLOR = Color.parseColor("#E0E0E0");

    private final List<CharSequence> entries = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final Scroller scroller;
    private final float itemHeight;
    private VelocityTracker velocityTracker;
    private OnWheelChangedListener onWheelChangedListener;

    /**
     * 上下各显示几项
     */
    private int visibleItems = 2;
    private boolean isLoop = false;
    private int currentIndex = 0;
    /**
     * Scroll position in pixels; position / itemHeight is the (fractional) item at the centre.
     */
    private float scrollY = 0;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        // Whole pixels, so snapping lands exactly on an item.
        itemHeight = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        linePaint.setColor(LINE_COLOR);
        linePaint.setStrokeWidth(2);
    }

    public void setEntries(List<String> list) {
        entries.clear();
        if (list != null) {
            entries.addAll(list);
        }
        onEntriesChanged();
    }

    public void setEntries(String... array) {
        setEntries(array == null ? null : Arrays.asList(array));
    }

    /**
     * The selected index stays where it was, moved back onto the last entry if the list is now
     * shorter.
     */
    private void onEntriesChanged() {
        scroller.forceFinished(true);
        currentIndex = Math.max(0, Math.min(currentIndex, entries.size() - 1));
        scrollY = currentIndex * itemHeight;
        invalidate();
    }

    public CharSequence getItem(int index) {
        if (entries.isEmpty()) {
            return null;
        }
        return entries.get(normalize(index));
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int index) {
        scroller.forceFinished(true);
        currentIndex = entries.isEmpty() ? 0 : normalize(index);
        scrollY = currentIndex * itemHeight;
        invalidate();
    }

    public void setVisibleItems(int visibleItems) {
        this.visibleItems = Math.max(1, visibleItems);
        requestLayout();
    }

    /**
     * 是否循环滚动（最后一项后面接第一项）
     */
    public void setLoop(boolean isLoop) {
        this.isLoop = isLoop;
    }

    public void setOnWheelChangedListener(OnWheelChangedListener onWheelChangedListener) {
        this.onWheelChangedListener = onWheelChangedListener;
    }

    private int normalize(int index) {
        int size = entries.size();
        if (isLoop) {
            return ((index % size) + size) % size;
        }
        return Math.max(0, Math.min(index, size - 1));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float maxWidth = 0;
        for (CharSequence entry : entries) {
            maxWidth = Math.max(maxWidth, textPaint.measureText(entry.toString()));
        }
        int width = (int) (maxWidth + itemHeight) + getPaddingLeft() + getPaddingRight();
        int height = (int) (itemHeight * (visibleItems * 2 + 1)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (entries.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollTo(scrollY + lastY - event.getY());
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocity) > itemHeight * 2) {
                    int min = isLoop ? Integer.MIN_VALUE / 2 : 0;
                    int max = isLoop ? Integer.MAX_VALUE / 2 : (int) ((entries.size() - 1) * itemHeight);
                    scroller.fling(0, (int) scrollY, 0, -velocity, 0, 0, min, max);
                    invalidate();
                } else {
                    snap();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void scrollTo(float y) {
        if (!isLoop) {
            y = Math.max(0, Math.min(y, (entries.size() - 1) * itemHeight));
        }
        scrollY = y;
        int index = normalize(Math.round(scrollY / itemHeight));
        if (index != currentIndex) {
            int old = currentIndex;
            currentIndex = index;
            if (onWheelChangedListener != null) {
                onWheelChangedListener.onChanged(this, old, index);
            }
        }
        invalidate();
    }

    private void snap() {
        int target = Math.round(Math.round(scrollY / itemHeight) * itemHeight);
        scroller.startScroll(0, (int) scrollY, 0, target - (int) scrollY, 200);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrY());
            if (scroller.isFinished() && scrollY % itemHeight != 0) {
                snap();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (entries.isEmpty()) {
            return;
        }
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);

        int centerItem = Math.round(scrollY / itemHeight);
        float offset = scrollY - centerItem * itemHeight;
        for (int i = -visibleItems - 1; i <= visibleItems + 1; i++) {
            int index = centerItem + i;
            if (!isLoop && (index < 0 || index >= entries.size())) {
                continue;
            }
            float y = centerY + i * itemHeight - offset;
            float distance = Math.abs(y - centerY) / itemHeight;
            if (distance > visibleItems + 0.5f) {
                continue;
            }
            textPaint.setColor(distance < 0.5f ? SELECTED_COLOR : NORMAL_COLOR);
            textPaint.setAlpha((int) (255 * Math.max(0.3f, 1 - distance / (visibleItems + 1))));
            float baseline = y - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(entries.get(normalize(index)).toString(), centerX, baseline, textPaint);
        }
    }
}
