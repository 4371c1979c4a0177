/*
 * Stand-in for the PanelList library (sysu.zyb.panellistlibrary, not served by Maven): builds a
 * table inside a PanelListLayout. The top-left cell shows the title, the top row the row data
 * (one equal-width cell each), the left column the column data (one cell per content row) and
 * the rest the content ListView with the subclass's getContentAdapter(), inside a
 * SwipeRefreshLayout. The left column scrolls with the content. Cells are itemHeight dp high.
 * notifyDataSetChanged() tells the content adapter built at the start to redraw.
 */
package sysu.zyb.panellistlibrary;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractPanelListAdapter {

    private static final int COLUMN_WIDTH_DP = 60;

    private final Context context;
    private final PanelListLayout panelListLayout;
    private final ListView contentListView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private BaseAdapter contentAdapter;
    private ArrayAdapter<String> columnAdapter;
    private SwipeRefreshLayout.OnRefreshListener onRefreshListener;
    private boolean swipeRefreshEnabled;
    private int initPosition;
    private int itemHeightDp = 50;
    private String title = "";
    private List<String> rowDataList = new ArrayList<>();
    private List<String> columnDataList = new ArrayList<>();
    private List<List<String>> contentDataList = new ArrayList<>();

    public AbstractPanelListAdapter(Context context, PanelListLayout panelListLayout, ListView lv_content) {
        this.context = context;
        this.panelListLayout = panelListLayout;
        this.contentListView = lv_content;
    }

    protected abstract BaseAdapter getContentAdapter();

    public void setInitPosition(int initPosition) {
        this.initPosition = initPosition;
    }

    public void setSwipeRefreshEnabled(boolean enabled) {
        swipeRefreshEnabled = enabled;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(enabled);
        }
    }

    public void setRowDataList(List<String> rowDataList) {
        this.rowDataList = rowDataList;
    }

    public void setColumnDataList(List<String> columnDataList) {
        this.columnDataList = columnDataList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        onRefreshListener = listener;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(listener);
        }
    }

    public void setContentDataList(List<List<String>> contentDataList) {
        this.contentDataList = contentDataList;
    }

    public void setItemHeight(int itemHeightDp) {
        this.itemHeightDp = itemHeightDp;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    public void notifyDataSetChanged() {
        if (contentAdapter != null) {
            contentAdapter.notifyDataSetChanged();
        }
        if (columnAdapter != null) {
            columnAdapter.notifyDataSetChanged();
        }
    }

    /** Builds the table; called once by PanelListLayout.setAdapter. */
    void initAdapter() {
        int itemHeight = dp(itemHeightDp);
        int columnWidth = dp(COLUMN_WIDTH_DP);

        ViewGroup oldParent = (ViewGroup) contentListView.getParent();
        if (oldParent != null) {
            oldParent.removeView(contentListView);
        }

        LinearLayout table = new LinearLayout(context);
        table.setOrientation(LinearLayout.VERTICAL);

        LinearLayout headerRow = new LinearLayout(context);
        headerRow.addView(cell(title), new LinearLayout.LayoutParams(columnWidth, itemHeight));
        for (String text : rowDataList) {
            headerRow.addView(cell(text), new LinearLayout.LayoutParams(0, itemHeight, 1f));
        }
        table.addView(headerRow);

        LinearLayout body = new LinearLayout(context);
        final ListView columnListView = new ListView(context);
        columnListView.setVerticalScrollBarEnabled(false);
        columnListView.setEnabled(false);
        columnAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, columnDataList) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                TextView view = convertView instanceof TextView ? (TextView) convertView : cell("");
                view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(itemHeightDp)));
                view.setText(getItem(position));
                return view;
            }
        };
        columnListView.setAdapter(columnAdapter);
        body.addView(columnListView, new LinearLayout.LayoutParams(columnWidth, ViewGroup.LayoutParams.MATCH_PARENT));

        swipeRefreshLayout = new SwipeRefreshLayout(context);
        swipeRefreshLayout.setEnabled(swipeRefreshEnabled);
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        swipeRefreshLayout.addView(contentListView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        body.addView(swipeRefreshLayout, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        table.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        panelListLayout.addView(table, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        contentAdapter = getContentAdapter();
        contentListView.setAdapter(contentAdapter);
        contentListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                View first = view.getChildAt(0);
                columnListView.setSelectionFromTop(firstVisibleItem, first == null ? 0 : first.getTop());
            }
        });
        if (initPosition > 0) {
            contentListView.setSelection(initPosition);
        }
    }

    private TextView cell(String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density);
    }
}
