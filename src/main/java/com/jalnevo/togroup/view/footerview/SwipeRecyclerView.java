package com.jalnevo.togroup.view.footerview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalnevo.togroup.view.MyDividerItemDecoration;

/**
 * 下拉刷新 + 上拉加载更多的列表。
 * 下拉或 setRefreshing(true) 时回调 OnLoadListener.onRefresh；滑到底部时回调 onLoadMore，
 * 并在列表末尾的 footer 里显示加载状态。列表为空时显示空布局。
 */
public class SwipeRecyclerView extends FrameLayout {

    private static final String EMPTY_TEXT = "暂无数据";
    private static final String EMPTY_EVENT_TEXT = "暂无活动";
    private static final String NO_NET_TEXT = "网络不可用，请下拉重试";

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private TextView emptyView;
    private FooterAdapter footerAdapter;
    private BaseFooterView footerView;
    private OnLoadListener onLoadListener;

    /**
     * 滑到底部时是否加载更多（同时决定 footer 是否显示）
     */
    private boolean loadMoreEnable = true;
    /**
     * 加载更多时 footer 是否显示加载动画
     */
    private boolean isLoadingMove = true;
    /**
     * 是否允许下拉刷新（请求进行中时关闭）
     */
    private boolean isRefreshMove = true;
    private boolean isLoadingMore = false;

    public SwipeRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        swipeRefreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Not clickable, so a pull on the empty view still reaches the refresh layout underneath.
        emptyView = new TextView(context);
        emptyView.setTextColor(Color.parseColor("#999999"));
        emptyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setVisibility(GONE);
        addView(emptyView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!isRefreshMove || onLoadListener == null) {
                    swipeRefreshLayout.setRefreshing(false);
                    return;
                }
                onLoadListener.onRefresh();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
    }

    private void loadMore() {
        if (!loadMoreEnable || isLoadingMore || onLoadListener == null || swipeRefreshLayout.isRefreshing()) {
            return;
        }
        if (footerAdapter == null || footerAdapter.inner.getItemCount() == 0) {
            return;
        }
        isLoadingMore = true;
        if (isLoadingMove && footerView != null) {
            footerView.onLoadingMore();
        }
        onLoadListener.onLoadMore();
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    /**
     * 条目之间加默认分割线
     */
    public void addItemDecoration() {
        recyclerView.addItemDecoration(new MyDividerItemDecoration(getContext(), RecyclerView.VERTICAL));
    }

    public void setFooterView(BaseFooterView footerView) {
        this.footerView = footerView;
        if (footerAdapter != null) {
            footerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The adapter is shown with the footer as an extra last row.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        footerAdapter = new FooterAdapter(adapter);
        recyclerView.setAdapter(footerAdapter);
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    /**
     * true shows the refresh indicator and starts a refresh through OnLoadListener.onRefresh, as a
     * pull would; false only hides the indicator.
     */
    public void setRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
        if (refreshing && onLoadListener != null) {
            onLoadListener.onRefresh();
        }
    }

    /**
     * 一次请求结束：收起下拉刷新，结束加载更多
     */
    public void complete() {
        swipeRefreshLayout.setRefreshing(false);
        isLoadingMore = false;
    }

    public void setLoadMoreEnable(boolean loadMoreEnable) {
        if (this.loadMoreEnable != loadMoreEnable) {
            this.loadMoreEnable = loadMoreEnable;
            if (footerAdapter != null) {
                footerAdapter.notifyDataSetChanged();
            }
        }
        if (!loadMoreEnable) {
            isLoadingMore = false;
        }
    }

    public void setIsLoadingMove(boolean isLoadingMove) {
        this.isLoadingMove = isLoadingMove;
    }

    public void setIsRefreshMove(boolean isRefreshMove) {
        this.isRefreshMove = isRefreshMove;
    }

    /**
     * footer 显示“没有更多”
     */
    public void onNoMore(CharSequence noMoreTip) {
        isLoadingMore = false;
        if (footerView != null) {
            footerView.onNoMore(noMoreTip);
        }
    }

    /**
     * footer 显示加载失败
     */
    public void onError(CharSequence errorTip) {
        isLoadingMore = false;
        if (footerView != null) {
            footerView.onError(errorTip);
        }
    }

    public void onNetChange(boolean netConnect) {
        if (footerView != null) {
            footerView.onNetChange(netConnect);
        }
    }

    /**
     * 列表为空（size 为0）时显示空布局，否则隐藏
     */
    public void refreshEmptyView(int size) {
        refreshEmptyView(size, 0);
    }

    /**
     * @param type 空布局的文字：1 活动列表（暂无活动），其他值为通用的“暂无数据”
     */
    public void refreshEmptyView(int size, int type) {
        if (size == 0) {
            emptyView.setText(type == 1 ? EMPTY_EVENT_TEXT : EMPTY_TEXT);
            emptyView.setVisibility(VISIBLE);
        } else {
            emptyView.setVisibility(GONE);
        }
    }

    /**
     * No connection: the refresh stops and an empty list shows the no-network text. Rows already
     * shown stay.
     */
    public void noNetEmptyView() {
        swipeRefreshLayout.setRefreshing(false);
        isLoadingMore = false;
        if (footerAdapter == null || footerAdapter.inner.getItemCount() == 0) {
            emptyView.setText(NO_NET_TEXT);
            emptyView.setVisibility(VISIBLE);
        }
    }

    public interface OnLoadListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Wraps the caller's adapter and adds the footer as the last row while load-more is on and
     * the list has rows. Every change of the caller's adapter redraws the whole list.
     */
    private class FooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;
        private final RecyclerView.Adapter inner;

        FooterAdapter(RecyclerView.Adapter inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        private boolean hasFooter() {
            return footerView != null && loadMoreEnable && inner.getItemCount() > 0;
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount() + (hasFooter() ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position >= inner.getItemCount()) {
                return TYPE_FOOTER;
            }
            return inner.getItemViewType(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                // One footer view serves every footer holder, so it is taken from its old holder.
                if (footerView.getParent() != null) {
                    ((ViewGroup) footerView.getParent()).removeView(footerView);
                }
                FrameLayout container = new FrameLayout(parent.getContext());
                container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(container) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (getItemViewType(position) == TYPE_FOOTER) {
                ViewGroup container = (ViewGroup) holder.itemView;
                if (footerView.getParent() != container) {
                    if (footerView.getParent() != null) {
                        ((ViewGroup) footerView.getParent()).removeView(footerView);
                    }
                    container.removeAllViews();
                    container.addView(footerView);
                }
                return;
            }
            inner.onBindViewHolder(holder, position);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, java.util.List<Object> payloads) {
            if (getItemViewType(position) == TYPE_FOOTER) {
                onBindViewHolder(holder, position);
                return;
            }
            inner.onBindViewHolder(holder, position, payloads);
        }
    }
}
