package com.jalnevo.togroup.chatmodule.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnevo.togroup.chatmodule.adapter.BaseRecyclerViewHolder;

/**
 * RecyclerView whose rows slide left to show a delete button. Each row's holder is a
 * BaseRecyclerViewHolder: getContainLayout() is the horizontal row that holds the content (as
 * wide as the list) followed by getDeleteButton(); sliding scrolls that row by up to the
 * button's width. A tap on a closed row reports OnItemClick, a tap on the shown button
 * OnItemDelete; any touch first closes a row left open.
 */
public class LeftSwipeMenuRecyclerView extends RecyclerView {

    private BaseRecyclerViewHolder.OnItemActionListener listener;
    private BaseRecyclerViewHolder touchHolder;
    private BaseRecyclerViewHolder openHolder;
    private int touchSlop;
    private float downX, downY, lastX;
    private boolean horizontal, vertical, closing;

    public LeftSwipeMenuRecyclerView(Context context) {
        this(context, null);
    }

    public LeftSwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LeftSwipeMenuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnItemActionListener(BaseRecyclerViewHolder.OnItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                horizontal = false;
                vertical = false;
                closing = false;
                View child = findChildViewUnder(ev.getX(), ev.getY());
                ViewHolder holder = child == null ? null : getChildViewHolder(child);
                touchHolder = holder instanceof BaseRecyclerViewHolder ? (BaseRecyclerViewHolder) holder : null;
                if (openHolder != null && !(openHolder == touchHolder && inDeleteButton(openHolder, ev))) {
                    closeMenu();
                    closing = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!horizontal && !vertical) {
                    float dx = Math.abs(ev.getX() - downX);
                    float dy = Math.abs(ev.getY() - downY);
                    if (dx > touchSlop && dx > dy && touchHolder != null && !closing) {
                        horizontal = true;
                    } else if (dy > touchSlop) {
                        vertical = true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!horizontal && !vertical && !closing && touchHolder != null && listener != null) {
                    int position = touchHolder.getAdapterPosition();
                    if (position != NO_POSITION) {
                        if (openHolder == touchHolder) {
                            closeMenu();
                            listener.OnItemDelete(position);
                        } else {
                            listener.OnItemClick(position);
                        }
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (horizontal) {
            return true;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (horizontal && touchHolder != null) {
            LinearLayout row = touchHolder.getContainLayout();
            int menuWidth = touchHolder.getDeleteButton().getWidth();
            switch (e.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    int scrollX = row.getScrollX() + (int) (lastX - e.getX());
                    row.scrollTo(Math.max(0, Math.min(menuWidth, scrollX)), 0);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (row.getScrollX() > menuWidth / 2) {
                        row.scrollTo(menuWidth, 0);
                        openHolder = touchHolder;
                    } else {
                        row.scrollTo(0, 0);
                    }
                    horizontal = false;
                    break;
            }
            lastX = e.getX();
            return true;
        }
        lastX = e.getX();
        return super.onTouchEvent(e);
    }

    private void closeMenu() {
        if (openHolder != null) {
            openHolder.getContainLayout().scrollTo(0, 0);
            openHolder = null;
        }
    }

    private boolean inDeleteButton(BaseRecyclerViewHolder holder, MotionEvent ev) {
        Button button = holder.getDeleteButton();
        Rect rect = new Rect();
        return button.getGlobalVisibleRect(rect) && rect.contains((int) ev.getRawX(), (int) ev.getRawY());
    }
}
