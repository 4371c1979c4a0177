/*
 * Adds network loading on top of BaseListController: subclasses supply the URL, request parameters
 * and an OnVolleyListener, and the controller sends requests through VolleyController while
 * keeping the SwipeRecyclerView in step. Construction calls setUrl and setOnBaseVolleyListener and
 * stores their results. A request sets isLoading and blocks refresh movement; its callbacks
 * forward results to onVolleyListener, update the swipe view unless isControllerError or
 * isControllerNoNet is set, and then clear isLoading. setCommonAdapter wires the adapter, footer,
 * optional divider and a load listener that calls the abstract onRefreshList and onLoadMoreList.
 */
package com.jalnevo.togroup.ui.base.controller;

import android.app.Activity;
import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.jalnevo.togroup.biz.volley.VolleyController;
import com.jalnevo.togroup.biz.volley.WrapContentGridLayoutManager;
import com.jalnevo.togroup.biz.volley.helper.BaseHttpListener;
import com.jalnevo.togroup.listener.OnVolleyListener;
import com.jalnevo.togroup.view.MyDividerItemDecoration;
import com.jalnevo.togroup.view.footerview.SimpleFooterView;
import com.jalnevo.togroup.view.footerview.SwipeRecyclerView;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseSwipeRecyclerController extends BaseListController {
    /**
     * Set from setUrl during construction; every request in this class is sent to it.
     */
    public String url;

    //控制器操作

    //发生错误时控制器是否接管操作
    public boolean isControllerError = false;
    //发生无网络时控制器是否接管操作
    public boolean isControllerNoNet = false;
    //控制器请求数据回调方法
    public OnVolleyListener onVolleyListener;
    /**
     * 页面
     **/
    //当前页码
    public int curPage = 0;
    //是否在加载更多
    public boolean isLoading = false;

    /**
     * 构造函数
     **/
    public BaseSwipeRecyclerController(Activity activity, RecyclerView recyclerView) {
        // setUrl and setOnBaseVolleyListener run here, inside the superclass constructor and
        // before subclass field initializers, so their implementations see subclass fields at
        // default values.
        super(activity, recyclerView);
        initUrl();
        initController();
    }

    public BaseSwipeRecyclerController(Activity activity, SwipeRecyclerView view) {
        super(activity, view);
        initUrl();
        initController();
        // Only this constructor applies refresh colours, since only it sets swipeRecyclerView.
        initAdapter();
    }

    public BaseSwipeRecyclerController(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
        initUrl();
        initController();
    }

    /**
     * 初始化请求网络控制器
     **/
    public void initController() {
        // The request callbacks use this listener without a null check, so setOnBaseVolleyListener
        // must return a non-null listener.
        onVolleyListener = setOnBaseVolleyListener();
    }

    public void initUrl() {
        // url is fixed at construction; later changes to what setUrl would return are not seen
        // unless initUrl is called again.
        url = setUrl();
    }

    /**
     * 初始化url
     **/
    public abstract String setUrl();

    /**
     * 重写请求参数
     **/
    public abstract Map<String, String> setHashMap();

    /**
     * 重写控制器回调函数
     **/
    public abstract OnVolleyListener setOnBaseVolleyListener();

    /**
     * 初始化监听器
     **/
    protected SwipeRecyclerView.OnLoadListener setListener() {
        return new SwipeRecyclerView.OnLoadListener() {

            /**
             * 刷新监听。
             */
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

    /**
     * 下拉刷新
     **/
    public abstract void onRefreshList();

    /**
     * 上拉加载
     **/
    public abstract void onLoadMoreList();

    /**
     * 第一次拉取数据
     **/
    public void initJsonVolley() {
        // The first load does not change curPage, which starts at 0.
        initJsonVolley(Request.Method.POST);
    }

    /**
     * 第一次拉取数据
     **/
    public void initJsonVolleys(HashMap<String, String> hashMap) {
        // Caller entries override setHashMap entries with the same key. A null setHashMap
        // result is treated as an empty map.
        Map<String, String> keymap = setHashMap();
        if (keymap == null) {
            keymap = new HashMap<>();
        }
        keymap.putAll(hashMap);
        // The merged map goes to the explicit-map overload, so the null check in
        // initJsonVolley(int) does not apply here.
        initJsonVolley(Request.Method.POST, keymap);
    }

    /**
     * 第一次拉取数据
     **/
    public void initJsonVolley(int method) {
        Map<String, String> keyMaps = setHashMap();
        // A null map skips the request before isLoading and refresh movement are changed.
        if (keyMaps == null) {
            return;
        }
        // isLoading stays true and refresh movement stays blocked until onFinish runs from
        // onSuccess, onError or onEnd.
        isLoading = true;
        if (isExistsRecycler()) {
            swipeRecyclerView.setIsRefreshMove(false);
        }
        new VolleyController(getTag(), method, url, keyMaps, new BaseHttpListener() {
            @Override
            public void onSuccess(String tag, String code, String data) {
                super.onSuccess(tag, code, data);
                // This class does not parse the response; the raw data string is passed to the
                // listener.
                onVolleyListener.onSuccess(data);
                onFinish();
            }

            @Override
            public void onError(String tag, String code) {
                super.onError(tag, code);
                onVolleyListener.onError(code);
                // With isControllerError false the swipe view shows its error state; setting it
                // true leaves error display to the listener alone.
                if (!isControllerError) {
                    if (isExistsRecycler()) {
                        swipeRecyclerView.onError("error");
                    }
                }
                onFinish();
            }

            @Override
            public void onEnd(String tag, String code) {
                // onEnd re-enables the swipe view and ends its refresh or load state through
                // complete.
                onVolleyListener.onEnd();
                if (isExistsRecycler()) {
                    swipeRecyclerView.setEnabled(true);
                    swipeRecyclerView.complete();
                }
                // onSuccess, onError and onEnd each call onFinish, so if more than one of them
                // fires for a request, the listener's onFinish runs more than once.
                onFinish();
            }

            @Override
            public void noNet(String tag, String code) {
                super.noNet(tag, code);
                // noNet does not call onFinish, so this callback leaves isLoading and refresh
                // movement unchanged.
                onVolleyListener.noNet();
                if (!isControllerNoNet) {
                    if (isExistsRecycler()) {
                        // Unless isControllerNoNet is set, the swipe view is told the network
                        // changed and shows its no-network empty view.
                        swipeRecyclerView.onNetChange(true);
                        swipeRecyclerView.noNetEmptyView();
                    }
                }
            }

            private void onFinish() {
                onVolleyListener.onFinish();
                isLoading = false;
                if (isExistsRecycler()) {
                    swipeRecyclerView.setIsRefreshMove(true);
                }
            }
        }).execute();

    }

    /**
     * form表单获得数据
     **/
    public void initJsonVolley(int method, Map mapParam) {
        // Unlike initJsonVolley(int), this overload sends mapParam as given without consulting
        // setHashMap, and installs the same callbacks.
        isLoading = true;
        if (isExistsRecycler()) {
            swipeRecyclerView.setIsRefreshMove(false);
        }
        new VolleyController(getTag(), method, url, mapParam, new BaseHttpListener() {
            @Override
            public void onSuccess(String tag, String code, String data) {
                super.onSuccess(tag, code, data);
                onVolleyListener.onSuccess(data);
                onFinish();
            }

            @Override
            public void onError(String tag, String code) {
                super.onError(tag, code);
                onVolleyListener.onError(code);
                if (!isControllerError) {
                    if (isExistsRecycler()) {
                        swipeRecyclerView.onError("error");
                    }
                }
                onFinish();
            }

            @Override
            public void onEnd(String tag, String code) {
                onVolleyListener.onEnd();
                if (isExistsRecycler()) {
                    swipeRecyclerView.setEnabled(true);
                    swipeRecyclerView.complete();
                }
                onFinish();
            }

            @Override
            public void noNet(String tag, String code) {
                super.noNet(tag, code);
                onVolleyListener.noNet();
                if (!isControllerNoNet) {
                    if (isExistsRecycler()) {
                        swipeRecyclerView.onNetChange(true);
                        swipeRecyclerView.noNetEmptyView();
                    }
                }

            }

            private void onFinish() {
                onVolleyListener.onFinish();
                isLoading = false;
                if (isExistsRecycler()) {
                    swipeRecyclerView.setIsRefreshMove(true);
                }
            }
        }).execute();
    }

    /**
     * 适配器及swiperecycler数据载入
     **/
    public void setCommonAdapter(RecyclerView.Adapter adapter) {
        // Defaults boo to true, so the refresh indicator is shown on attach.
        setCommonAdapter(adapter, true);
    }

    /**
     * 适配器及swiperecycler数据载入
     **/
    public void setCommonAdapter(RecyclerView.Adapter adapter, boolean boo) {
        // A single-column WrapContentGridLayoutManager is used and no divider is added.
        setCommonAdapter(new WrapContentGridLayoutManager(context, 1), adapter, boo, false);
    }

    /**
     * 适配器及swiperecycler数据载入
     * 水平线分割
     */
    public void setCommonAdapter(RecyclerView.Adapter adapter, boolean boo, boolean boo2) {
        setCommonAdapter(new WrapContentGridLayoutManager(context, 1), adapter, boo, boo2);
    }

    /**
     * 适配器及swiperecycler数据载入
     * 水平线分割
     */
    public void setCommonAdapter(RecyclerView.LayoutManager layoutManager, RecyclerView.Adapter adapter, boolean boo, boolean boo2) {
        // Requires swipeRecyclerView, which only the SwipeRecyclerView constructor sets; the
        // adapter is also kept in the public adapter field.
        this.adapter = adapter;
        swipeRecyclerView.getRecyclerView().setLayoutManager(layoutManager);
        swipeRecyclerView.setFooterView(new SimpleFooterView(context));
        swipeRecyclerView.setAdapter(adapter);
        swipeRecyclerView.setOnLoadListener(setListener());
        // boo2 adds a vertical divider decoration; repeated calls add further decorations because
        // addItemDecoration does not replace existing ones.
        if (boo2){
            swipeRecyclerView.getRecyclerView().addItemDecoration(new MyDividerItemDecoration(context, LinearLayoutManager.VERTICAL));
        }

        // boo only turns the refresh indicator on; this method does not itself send a request.
        if (boo) {
            swipeRecyclerView.setRefreshing(true);
        }
    }
}
