/*
 * Shows two sections in one list: people waiting to be added as friends, and contacts who can be
 * invited. Each load chains two presenter calls. The waitFriend callback stores the waiting rows
 * and a header with their total, then requests the invite page for the same curPage. inviteFriend
 * then merges both sections into the adapter. On page 0 the order is wait header, wait rows,
 * invite header, invite rows; later pages add their wait rows and invite rows at the end. The row
 * buttons either open an SMS invitation or ask the presenter to add a waiting friend.
 */
package com.jalnevo.togroup.ui.friend;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.FriendInviteBean;
import com.jalnevo.togroup.bean.InviteFriendBean;
import com.jalnevo.togroup.bean.MultipleItem;
import com.jalnevo.togroup.bean.adapter.FriendWaitBean;
import com.jalnevo.togroup.bean.adapter.WaitAddFriendBean;
import com.jalnevo.togroup.biz.friend.FriendAddPresenter;
import com.jalnevo.togroup.listener.OnNoDoubleClickListener;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.friend.adapter.FriendAddressAdapter;
import com.jalnevo.togroup.util.DeviceUtil;
import com.jalnevo.togroup.util.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class PhoneListAddressActivity extends BaseActivity implements IFriendAddView {

    private ImageView back;

    /**
     * Backing list of the adapter, passed at construction and again through setNewData, so changes
     * to it show after a notify call.
     */
    List<MultipleItem> list = new ArrayList<>();

    private FriendAddressAdapter friendAddressAdapter;
    private RecyclerView rv;
    private RefreshLayout refreshLayout;

    /**
     * Page index shared by the wait request and the invite request of each load.
     */
    private int curPage = 0;
    private String deviceId;

    private ImageView rightImageView;
    private View emptyView;

    private FriendAddPresenter friendAddPresenter;

    /**
     * Rows of the latest invite page and the latest wait page, rebuilt from each response.
     */
    List<MultipleItem> invitelist = new ArrayList<>();
    List<MultipleItem> waitlist = new ArrayList<>();

    /**
     * Section header rows that carry a total count. waitnum is reset to null on every page-0 wait
     * response and rebuilt only when the total is non-zero. invitenum is only set when the invite
     * total is non-zero.
     */
    MultipleItem waitnum = null;
    MultipleItem invitenum = null;

    public static void intentMe(Activity activity) {
        activity.startActivity(new Intent(activity, PhoneListAddressActivity.class));
    }

    @Override
    public void initViews() {
        super.initViews();
        back = (ImageView) findViewById(R.id.backToobarView);
        rightImageView = (ImageView) findViewById(R.id.rightImageView);

        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        friendAddPresenter = new FriendAddPresenter();
        this.presenter = friendAddPresenter;
        friendAddPresenter.attachView(this);

        RecyclerView.ItemAnimator animator = rv.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        rv.getItemAnimator().setChangeDuration(0);

        // Inflated against the list's parent but not attached; the adapter shows it while there
        // are no rows.
        emptyView = getLayoutInflater().inflate(R.layout.view_common_error_layout, (ViewGroup) rv.getParent(), false);

    }

    @Override
    protected void initData() {
        super.initData();
        deviceId = DeviceUtil.getIMEI();
        List<MultipleItem> list = new ArrayList<MultipleItem>();
        // The field list is passed here, not the unused local above, so the activity and the
        // adapter share one list.
        friendAddressAdapter = new FriendAddressAdapter(this.list);
        friendAddressAdapter.openLoadAnimation();
        rv.setAdapter(friendAddressAdapter);

//        初始化刷新和加载
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setEnableHeaderTranslationContent(true);//刷新时内容是否跟着刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh clears the rows and restarts the wait-then-invite chain at page 0.
                PhoneListAddressActivity.this.list.clear();
                friendAddressAdapter.notifyDataSetChanged();
                curPage = 0;
                friendAddPresenter.waitFriend(curPage, 10, deviceId);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more advances curPage first, so both chained requests ask for the same next
                // page.
                curPage++;
                friendAddPresenter.waitFriend(curPage, 10, deviceId);
            }
        });
        // The first load starts the chain at page 0, but only when a device identifier is
        // available.
        initListData();

        friendAddressAdapter.setEmptyView(emptyView);

    }

    private void initListData() {
        // If the identifier is empty no request is made, and the adapter keeps showing its empty
        // view.
        if(!deviceId.isEmpty()){
            friendAddPresenter.waitFriend(curPage, 10, deviceId);
        }
    }


    @Override
    protected void initListeners() {
        super.initListeners();
        // The back icon closes the screen, and the right icon opens the keyword search screen.
        back.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                finish();
            }
        });

        rightImageView.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                PholistSerchActivity.intentMe(PhoneListAddressActivity.this);
            }
        });

        friendAddressAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            // Holds the bean of the last clicked waiting row.
            FriendWaitBean friendWaitBean;

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // A status of 1 means the contact was already invited, so only a toast is
                    // shown. Otherwise the messaging app opens with the contact's number and the
                    // download text.
                    case R.id.btn_add:
                        MultipleItem data = friendAddressAdapter.getData().get(position);
                        FriendInviteBean friendInviteBean = data.getFriendInviteBean();
                        String mobile = friendInviteBean.getTelPhone();
                        String content = friendInviteBean.getDownAppContent();
                        int status = friendInviteBean.getStatus();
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

                    // Status 0 with a non-zero friend id sends an add request, marks the row as 1
                    // and redraws only that row, so a second tap shows the waiting toast. The
                    // status is changed locally without waiting for the presenter's result. Status
                    // 1 means waiting for verification, and 2 means already friends.
                    case R.id.btn_adds:
                        MultipleItem data1 = friendAddressAdapter.getData().get(position);
                        friendWaitBean = data1.getFriendWaitBean();
                        long friendId = friendWaitBean.getFriendId();
                        int auto_status = friendWaitBean.getStatus();
                        if (auto_status == 0) {
                            if (friendId != 0) {
                                friendAddPresenter.autoAdd(friendId);
                                friendWaitBean.setStatus(1);
                                friendAddressAdapter.notifyItemChanged(position);
                            }
                        } else if (auto_status == 1) {
                            ToastUtil.toast("等待验证");
                        } else if (auto_status == 2) {
                            ToastUtil.toast("你们已经是好友了");
                        }
                        break;
                }
            }
        });
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_phoneaddress;
    }

    @Override
    public void addSuccess() {
        // Confirms that the friend request was sent.
        ToastUtil.toast("已发送申请好友请求");

    }

    @Override
    public void waitFriend(WaitAddFriendBean waitAddFriendBean) {

        // Every branch ends by requesting the invite page for the same curPage, so inviteFriend
        // always follows a wait response.
        if (!waitAddFriendBean.getList().isEmpty()) {
            if (curPage == 0) {
                waitlist.clear();
                waitnum = null;
                // The header is only built for a non-zero total. For example, a total of 0 leaves
                // waitnum null, and no wait header is shown.
                int totalNum = waitAddFriendBean.getTotalNum();
                if (totalNum != 0) {
                    waitnum = new MultipleItem();
                    waitnum.setTotalNum(totalNum);
                    waitnum.itemType = MultipleItem.WaitAddFriendHead;
                }
                for (int i = 0; i < waitAddFriendBean.getList().size(); i++) {
                    MultipleItem item = new MultipleItem();
                    item.setFriendWaitBean(waitAddFriendBean.getList().get(i));
                    item.itemType = MultipleItem.WaitAddFriend;
                    waitlist.add(item);
                }
                friendAddPresenter.inviteFriend(curPage, 10, deviceId);
            } else {
                waitlist.clear();
                for (int i = 0; i < waitAddFriendBean.getList().size(); i++) {
                    MultipleItem item = new MultipleItem();
                    item.setFriendWaitBean(waitAddFriendBean.getList().get(i));
                    item.itemType = MultipleItem.WaitAddFriend;
                    waitlist.add(item);
                }
                // On later pages the wait rows go straight into the adapter's list, ahead of that
                // page's invite rows.
                list.addAll(waitlist);

                friendAddPresenter.inviteFriend(curPage, 10, deviceId);
            }
        } else {
            // An empty first wait page clears the wait section, so inviteFriend shows no stale
            // wait rows or header.
            if (curPage == 0) {
                waitlist.clear();
                waitnum = null;
            }
            friendAddPresenter.inviteFriend(curPage, 10, deviceId);
        }

    }

    @Override
    public void inviteFriend(InviteFriendBean inviteFriendBean) {
        // A non-empty invite page builds invite rows. Page 0 lays out both sections and replaces
        // the adapter data; later pages append the invite rows.
        if (!inviteFriendBean.getList().isEmpty()) {
            if (curPage == 0) {
                invitelist.clear();
                int totalNum = inviteFriendBean.getTotalNum();
                if (totalNum != 0) {
                    invitenum = new MultipleItem();
                    invitenum.setTotalNum(totalNum);
                    invitenum.itemType = MultipleItem.InviteAddFriendHead;
                }
                for (int i = 0; i < inviteFriendBean.getList().size(); i++) {
                    MultipleItem item = new MultipleItem();
                    item.setFriendInviteBean(inviteFriendBean.getList().get(i));
                    item.itemType = MultipleItem.InviteFriend;
                    invitelist.add(item);
                }
                refreshLayout.finishRefresh();
                // list was cleared by refresh or starts empty, so the page-0 order is wait header,
                // wait rows, invite header, invite rows, with each header left out when it is
                // null.
                if (waitnum != null){
                    list.add(waitnum);
                }
                list.addAll(waitlist);
                if (invitenum != null){
                    list.add(invitenum);
                }
                list.addAll(invitelist);
                friendAddressAdapter.setNewData(list);
            } else {
                invitelist.clear();
                // This local list hides the field, so it holds only the new invite rows, which
                // addData appends to the adapter.
                List<MultipleItem> list = new ArrayList<>();
                for (int i = 0; i < inviteFriendBean.getList().size(); i++) {
                    MultipleItem item = new MultipleItem();
                    item.setFriendInviteBean(inviteFriendBean.getList().get(i));
                    item.itemType = MultipleItem.InviteFriend;
                    invitelist.add(item);
                }
                refreshLayout.finishLoadMore();
                list.clear();
                list.addAll(invitelist);
                friendAddressAdapter.addData(list);
                friendAddressAdapter.notifyDataSetChanged();
            }
        } else {
            // With no invite rows, page 0 still shows the wait section. On any page the refresh
            // ends and load-more is marked as having no more data.
            if (curPage == 0) {
                if (waitnum != null){
                    list.add(waitnum);
                }
                list.addAll(waitlist);
                friendAddressAdapter.setNewData(list);
            }
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }
}
