/*
 * Loads comment pages into a list shown through CommentNewAdapter, reacting to the
 * SwipeRecyclerView's pull-to-refresh and load-more events. curPage is the next page to request:
 * refresh resets it to 0, and each non-empty response either replaces the list (page 0) or extends
 * it, then advances curPage by one. The subclass's setHashMap reads curPage to build each request.
 * isLoading from the base class is checked before a request is started.
 */
package com.jalnevo.togroup.ui.me;

import android.app.Activity;

import com.jalnevo.togroup.bean.CommentBean;
import com.jalnevo.togroup.biz.home.ExploreListParse;
import com.jalnevo.togroup.listener.BaseSwipeRecyclerListener;
import com.jalnevo.togroup.listener.OnTClickListener;
import com.jalnevo.togroup.listener.OnVolleyListener;
import com.jalnevo.togroup.ui.base.controller.BaseSwipeRecyclerController;
import com.jalnevo.togroup.ui.me.adapter.CommentNewAdapter;
import com.jalnevo.togroup.util.ListUtil;
import com.jalnevo.togroup.view.footerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class CommentNewController extends BaseSwipeRecyclerController {

    /**
     * Handed to the adapter in setAdapter and changed in place; each change is followed by
     * notifyDataSetChanged.
     */
    private ArrayList<CommentBean> list = new ArrayList<>();
    private OnTClickListener<CommentBean> onTClickListener;

    public CommentNewController(Activity activity, SwipeRecyclerView swipeRecyclerView,
                                boolean enable) {
        super(activity, swipeRecyclerView);
    }

    public CommentNewController start() {
        // Sets isControllerNoNet and installs the adapter; it does not itself request data.
        isControllerNoNet = true;
        setAdapter();
        return this;
    }

    public void setOnClickListener(OnTClickListener<CommentBean> onTClickListener) {
        // Must be called before start(), because setAdapter passes the field's value at that
        // moment and a later call does not reach that adapter.
        this.onTClickListener = onTClickListener;
    }

    @Override
    protected SwipeRecyclerView.OnLoadListener setListener() {
        return new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                onRefreshList();
            }

            @Override
            public void onLoadMore() {
                onLoadMoreList();
            }
        };
    }

    @Override
    public void onRefreshList() {
        // curPage is reset even while a request is running; the clear and the new request happen
        // only when idle.
        curPage = 0;
        if (!isLoading) {
            list.clear();
            adapter.notifyDataSetChanged();
            // Re-enables load-more, which onError switches off, before the request is sent.
            noNetLoadingData();
            initJsonVolley();
        }
    }

    @Override
    public void onLoadMoreList() {
        // Requests page curPage. Since curPage advances only on a non-empty response, a failed or
        // empty load-more asks for the same page next time.
        if (!isLoading) {
            initJsonVolley();
        }
    }

    public void setAdapter() {
        setCommonAdapter(new CommentNewAdapter().getAdapter(activity, list,onTClickListener));
    }

    @Override
    public OnVolleyListener setOnBaseVolleyListener() {
        return new BaseSwipeRecyclerListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                setData(result.toString());
                adapter.notifyDataSetChanged();
                // Load-more stays on after a successful response so later pages can load. It is
                // switched off after an error and switched back on in noNetLoadingData.
                swipeRecyclerView.setLoadMoreEnable(true);
                swipeRecyclerView.onNoMore(list.toString());
                swipeRecyclerView.refreshEmptyView(list.size());
                swipeRecyclerView.setIsLoadingMove(false);
            }

            @Override
            public void onError(String result) {
                super.onError(result);
                swipeRecyclerView.onNoMore(list.toString());
                swipeRecyclerView.refreshEmptyView(list.size());
                swipeRecyclerView.setLoadMoreEnable(false);
                swipeRecyclerView.setIsLoadingMove(false);
            }

            @Override
            public void noNet() {
                // The no-network view appears only when nothing is on screen; existing items stay
                // visible.
                if (ListUtil.isEmpty(list)) {
                    swipeRecyclerView.noNetEmptyView();
                }
            }

            @Override
            public void onEnd() {
                super.onEnd();
            }
        };
    }

    public void noNetLoadingData() {
        swipeRecyclerView.setLoadMoreEnable(true);
        swipeRecyclerView.setIsLoadingMove(true);
        // On page 0 the old items are removed before the response arrives.
        if (curPage == 0) {
            list.clear();
            adapter.notifyDataSetChanged();
        }
    }

    private void setData(String result) {
        List<CommentBean> eventBeen = ExploreListParse.getInstance().activityCommentParse(result).eventBeen;
        // Example: a refresh parsing 20 items at curPage 0 leaves 20 items and curPage 1; a
        // load-more parsing 15 gives 35 items and curPage 2; an empty result leaves both
        // unchanged.
        if (!ListUtil.isEmpty(eventBeen)) {
            if (curPage == 0) {
                list.clear();
                list.addAll(0, eventBeen);
            } else {
                list.addAll(eventBeen);
            }
            curPage++;
        }
    }
}
