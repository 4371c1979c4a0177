/*
 * Configures an existing RecyclerView in one call. A static create method builds a temporary
 * CommonRecyclerView, and its constructor installs a layout manager, the default item animator
 * and, when isDivider is set, a divider decoration. setAdapterView then attaches the adapter and
 * returns the same RecyclerView. Linear lists take vertical or horizontal layout from the
 * orientation argument, while the spanCount variant uses a grid layout manager instead. All of
 * this changes the passed view, so calling create twice on one view adds a second divider
 * decoration.
 */
package com.jalnevo.togroup.view;

import android.content.Context;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnevo.togroup.biz.volley.WrapContentGridLayoutManager;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapter;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapterView;

public class CommonRecyclerView {


    private RecyclerView recyclerView;

    public static RecyclerView create(Context context, RecyclerView recyclerView, boolean isDivider, BaseAdapter adapter) {
        return create(context, recyclerView, RecyclerView.VERTICAL, isDivider, adapter);
    }


    /**
     * @param orientation  @RecyclerView.Orientation
     */
    public static RecyclerView create(Context context, RecyclerView recyclerView, int orientation, boolean isDivider, BaseAdapter adapter) {
        // The CommonRecyclerView instance is only a helper; callers get back the configured
        // RecyclerView itself.
        return new CommonRecyclerView(context, recyclerView, orientation, isDivider).setAdapterView(adapter);
    }

    public CommonRecyclerView(Context context, RecyclerView recyclerView, int orientation, boolean isDivider) {
        this.recyclerView = recyclerView;
        // Only RecyclerView.VERTICAL gives a vertical list; any other orientation value falls
        // through to the horizontal setup.
        if (orientation == RecyclerView.VERTICAL) {
            init(context, isDivider);
        } else {
            initHorizontal(context, isDivider);
        }
    }

    private RecyclerView initHorizontal(Context context, boolean isDivider) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        if (isDivider) {
            recyclerView.addItemDecoration(new MyDividerItemDecoration(context, RecyclerView.HORIZONTAL));
        }
        return recyclerView;
    }

    private RecyclerView init(Context context, boolean isDivider) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        if (isDivider) {
            recyclerView.addItemDecoration(new MyDividerItemDecoration(context, RecyclerView.VERTICAL));
        }
        return recyclerView;
    }

    private RecyclerView setAdapterView(BaseAdapter adapter) {
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }


    public static RecyclerView create(Context context, RecyclerView recyclerView, boolean isDivider, BaseAdapter adapter, int spanCount) {
        // This overload always produces a grid, never a linear list.
        return new CommonRecyclerView(context, recyclerView, isDivider, spanCount).setAdapterView(adapter);
    }

    public CommonRecyclerView(Context context, RecyclerView recyclerView, boolean isDivider, int spanCount) {
        this.recyclerView = recyclerView;
        init(context, isDivider, spanCount);
    }

    private RecyclerView init(Context context, boolean isDivider, int spanCount) {
        // spanCount is passed to the grid layout manager as its span count.
        recyclerView.setLayoutManager(new WrapContentGridLayoutManager(context, spanCount));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        if (isDivider) {
            // The grid reuses the vertical divider decoration.
            recyclerView.addItemDecoration(new MyDividerItemDecoration(context, RecyclerView.VERTICAL));
        }
        return recyclerView;
    }

    /**
     * This overload accepts any adapter typed on BaseAdapterView, while the create methods pass a
     * BaseAdapter.
     */
    private RecyclerView setAdapterView(RecyclerView.Adapter<BaseAdapterView> adapter) {
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }
}
