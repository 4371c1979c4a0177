/*
 * Lets the user search invite candidates by keyword and invite one of them by text message. Each
 * search from the search box resets curPage and the shared row list, then asks the presenter for
 * page 0 of 10 with the device identifier and the keyword. Pull-to-refresh repeats that request,
 * and load-more asks for the next page. Results come back through inviteFriend, which wraps each
 * entry as an invite row and either replaces the adapter data (page 0) or appends to it (later
 * pages). The request side and the callback share curPage, so the callback sees the page that was
 * last requested.
 */
package com.jalnevo.togroup.ui.friend;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.FriendInviteBean;
import com.jalnevo.togroup.bean.InviteFriendBean;
import com.jalnevo.togroup.bean.MultipleItem;
import com.jalnevo.togroup.bean.adapter.WaitAddFriendBean;
import com.jalnevo.togroup.biz.friend.FriendAddPresenter;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.friend.adapter.FriendSearchAddressAdapter;
import com.jalnevo.togroup.util.DeviceUtil;
import com.jalnevo.togroup.util.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wyt.searchbox.SearchFragment;
import com.wyt.searchbox.custom.IOnSearchClickListener;

import java.util.ArrayList;
import java.util.List;

public class PholistSerchActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener, IFriendAddView, IOnSearchClickListener {

    private RecyclerView rv;
    private RefreshLayout refreshLayout;

    /**
     * Zero-based page index of the last request; inviteFriend reads it to tell a first page from a
     * later one.
     */
    private int curPage = 0;
    /**
     * Scratch list rebuilt from each response before its rows are handed on.
     */
    List<MultipleItem> invitelist = new ArrayList<>();
    /**
     * Rows for the current keyword; cleared by each new search and each refresh, then given to the
     * adapter with setNewData when page 0 arrives.
     */
    List<MultipleItem> list = new ArrayList<>();
    private View emptyView;

    private FriendAddPresenter friendAddPresenter;

    /**
     * Device identifier sent with every request; a search is only sent when it is non-empty.
     */
    private String deviceId;
    private FriendSearchAddressAdapter friendAddressAdapter;

    /**
     * Keyword of the last search, reused by refresh and load-more; it is null until the first
     * search.
     */
    private String keywords;
    private SearchFragment searchFragment;

    /**
     * Opens this screen from the given activity without extras.
     */
    public static void intentMe(Activity activity) {
        activity.startActivity(new Intent(activity, PholistSerchActivity.class));
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void initToolbar() {
        super.initToolbar();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbars);
        setSupportActionBar(toolbar);
        //设置菜单栏的事件监听
        toolbar.setOnMenuItemClickListener(PholistSerchActivity.this);
    }

    @Override
    public void initViews() {
        super.initViews();

        deviceId = DeviceUtil.getIMEI();

        // The search box is shown as soon as the screen opens, so the first request comes from the
        // user's keyword rather than from an initial load.
        searchFragment = SearchFragment.newInstance();
        searchFragment.setOnSearchClickListener(this);
        searchFragment.showFragment(getSupportFragmentManager(), "SearchFragment");


        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // Storing the presenter in the base class field and attaching this view routes its results
        // to waitFriend, inviteFriend and addSuccess.
        friendAddPresenter = new FriendAddPresenter();
        this.presenter = friendAddPresenter;
        friendAddPresenter.attachView(this);

        // Change animations are turned off and the change duration set to zero, so notifying the
        // adapter redraws rows without the default cross-fade.
        RecyclerView.ItemAnimator animator = rv.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        rv.getItemAnimator().setChangeDuration(0);

        // Inflated against the list's parent but not attached; initData gives it to the adapter to
        // show when there are no rows.
        emptyView = getLayoutInflater().inflate(R.layout.view_common_error_layout, (ViewGroup) rv.getParent(), false);

    }

    @Override
    public void OnSearchClick(String keywords) {
        this.keywords = keywords;
        if (keywords.equals("搜索关键字")) {
            ToastUtil.toast(keywords);
        } else {
            if (!deviceId.isEmpty()) {
                curPage = 0;
                list.clear();
                friendAddressAdapter.notifyDataSetChanged();
                friendAddPresenter.searchInviteFriend(curPage, 10, deviceId, keywords);
            }
        }

    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_pholist_serch;
    }

    //加载toolbar的菜单资源
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu visible in the toolbar.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }


    //菜单的点击事件
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The search item reopens the search box; every click is reported as handled by returning
        // true.
        switch (item.getItemId()) {
            case R.id.action_search:
                searchFragment.showFragment(getSupportFragmentManager(), "SearchFragment");

                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void initData() {
        super.initData();
        deviceId = DeviceUtil.getIMEI();
        List<MultipleItem> list = new ArrayList<MultipleItem>();
        // The adapter starts with its own empty list; rows arrive later through setNewData and
        // addData.
        friendAddressAdapter = new FriendSearchAddressAdapter(new ArrayList<>());
        friendAddressAdapter.openLoadAnimation();
        rv.setAdapter(friendAddressAdapter);

//        初始化刷新和加载
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setEnableHeaderTranslationContent(true);//刷新时内容是否跟着刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh clears the rows and reloads page 0 with the stored keyword.
                PholistSerchActivity.this.list.clear();
                friendAddressAdapter.notifyDataSetChanged();
                curPage = 0;
                friendAddPresenter.searchInviteFriend(curPage, 10, deviceId, keywords);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request. For example, after pages 0 and 1 have
                // loaded, this asks for page 2 with 10 items.
                curPage++;
                friendAddPresenter.searchInviteFriend(curPage, 10, deviceId, keywords);
            }
        });

        // The empty view is shown by the adapter while it holds no rows.
        friendAddressAdapter.setEmptyView(emptyView);

    }


    @Override
    protected void initListeners() {
        super.initListeners();
        // Only btn_add is handled. A row status of 1 means the contact was already invited, so
        // only a toast is shown. Any other status opens the messaging app with the row's phone
        // number as the address and its download text as the body.
        friendAddressAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.btn_add:
                        MultipleItem data = friendAddressAdapter.getData().get(position);
                        String mobile = data.getFriendInviteBean().getTelPhone();
                        String content = data.getFriendInviteBean().getDownAppContent();
                        int status = data.getFriendInviteBean().getStatus();
                        if (status == 1) {
                            ToastUtil.toast("已邀请");
                        } else {
                            Uri smsToUri = Uri.parse("smsto:");
                            Intent sendIntent = new Intent(Intent.ACTION_VIEW, smsToUri);
                            sendIntent.putExtra("address", mobile);
                            sendIntent.putExtra("sms_body", content);
                            sendIntent.setType("vnd.android-dir/mms-sms");
                            startActivity(sendIntent);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Neither the wait-list callback nor the add callback does anything on this screen.
     */
    @Override
    public void waitFriend(WaitAddFriendBean waitAddFriendBean) {

    }

    @Override
    public void inviteFriend(InviteFriendBean inviteFriendBean) {
        // An empty page ends both the refresh and the load-more and marks that there is no more
        // data.
        if (!inviteFriendBean.getList().isEmpty()) {
            if (curPage == 0) {
                invitelist.clear();
                for (int i = 0; i < inviteFriendBean.getList().size(); i++) {
                    MultipleItem item = new MultipleItem();
                    item.setFriendInviteBean(inviteFriendBean.getList().get(i));
                    item.itemType = MultipleItem.InviteFriend;
                    invitelist.add(item);
                }
                // list was cleared by the search or refresh that asked for page 0, so after this
                // it holds this page's rows.
                list.addAll(invitelist);
                friendAddressAdapter.setNewData(list);
                refreshLayout.finishRefresh();
            } else {
                invitelist.clear();
                // This local list hides the field of the same name and holds only the new page,
                // which addData appends after the rows already in the adapter.
                List<MultipleItem> list = new ArrayList<>();
                for (int i = 0; i < inviteFriendBean.getList().size(); i++) {
                    MultipleItem item = new MultipleItem();
                    item.setFriendInviteBean(inviteFriendBean.getList().get(i));
                    item.itemType = MultipleItem.InviteFriend;
                    invitelist.add(item);
                }
                refreshLayout.finishLoadMore();
                list.addAll(invitelist);
                friendAddressAdapter.addData(list);
                friendAddressAdapter.notifyDataSetChanged();
                refreshLayout.finishLoadMore();
            }
        } else {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void addSuccess() {

    }

}
