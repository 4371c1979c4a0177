/*
 * Lists the user's prize boxes with pull-to-refresh and paging, and lets the user redeem one by
 * tapping a child view in its row. init attaches a MyGiftPresenter with this activity as its
 * IMyBoxListView. initData requests page 0 and wires refresh and load-more to further getBoxList
 * calls. boxList then either replaces the adapter data for page 0 or appends to it for later
 * pages. Taps branch on the item type: type 1 opens a phone recharge dialog, while types 2 and 3
 * send an exchange request. The callbacks rechangePhone and coffee rely on rechangeItem and on the
 * title, code and time fields that the tap handler stored beforehand.
 */
package com.jalnevo.togroup.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.BoxListBean;
import com.jalnevo.togroup.bean.BoxRechangePhoneBean;
import com.jalnevo.togroup.biz.me.MyGiftPresenter;
import com.jalnevo.togroup.listener.OnNoDoubleClickListener;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.me.adapter.MyGiftTwoAdapter;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.view.dialog.dialog.AlertDialog;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyGiftLoseActivity extends BaseActivity implements IMyBoxListView {

    private ToolbarView toolbarView;
    private MyGiftPresenter giftPresenter;


    private AlertDialog alertDialog;

    /**
     * Zero-based page index: refresh resets it to 0 and each load-more raises it by one. boxList
     * reads it to tell a first page from a later one.
     */
    int page = 0;

    private View emptyView;

    private ImageView emptyIcon;

    private TextView emptyConent;
    private RecyclerView recyclerView;

    private RefreshLayout refreshLayout;
    private List<BoxListBean.ListBean> data;
    /**
     * The item whose recharge request is pending. It is set when the request is sent and cleared
     * in rechangePhone.
     */
    private BoxListBean.ListBean rechangeItem;
    /**
     * list holds the first page and is passed to setNewData, while lists holds one later page only
     * long enough for addData.
     */
    List list = new ArrayList();
    List lists = new ArrayList();
    private MyGiftTwoAdapter myGiftTwoAdapter;

    /**
     * These fields are copied from the tapped type-3 row so that coffee can still open the code
     * screen after the exchange call.
     */
    private String code;
    private long beginTime;
    private long endtime;
    private String title;
    private String img;
    private int status;
    private int type;
    private int id;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_my_gift_unlose;
    }


    public static void intentMe(Activity activity) {
        Intent intent = new Intent(activity, MyGiftLoseActivity.class);
        activity.startActivity(intent);
    }


    @Override
    protected void init() {
        super.init();
        giftPresenter = new MyGiftPresenter();
        presenter = giftPresenter;
        giftPresenter.attachView(this);

    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarView.setTitle("我的奖品");
        toolbarView.setBackImageView(getActivity());
    }


    @Override
    public void initViews() {
        super.initViews();
        toolbarView = findViewById(R.id.toolbarView);

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshLayout = findViewById(R.id.refreshLayout);
        // Lets the list content slide down together with the refresh header while the user pulls.
        refreshLayout.setEnableHeaderTranslationContent(true);

        // Inflated against the list's parent only to get layout parameters, since attachToRoot is
        // false. initData registers it as the adapter's empty view, shown when the data is empty.
        emptyView = getLayoutInflater().inflate(R.layout.view_common_error_layout, (ViewGroup) recyclerView.getParent(), false);

        myGiftTwoAdapter = new MyGiftTwoAdapter(R.layout.item_gift_lose, new ArrayList<>(), getActivity());
        recyclerView.setAdapter(myGiftTwoAdapter);

    }

    @Override
    protected void initData() {
        super.initData();
        // Initial request for page 0 with a page size of 10. Refresh and load-more below repeat it
        // with the same size and the same last argument.
        giftPresenter.getBoxList(0, 10, 0);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh turns load-more back on, because a short later page and an empty
                // reply call finishLoadMoreWithNoMoreData.
                refreshLayout.setEnableLoadMore(true);
                page = 0;
                giftPresenter.getBoxList(page, 10, 0);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request so that boxList sees page > 0 and appends. For
                // example, after two load-mores page is 2, which requests the third page of ten.
                page++;
                giftPresenter.getBoxList(page, 10, 0);
            }
        });


        myGiftTwoAdapter.setEmptyView(emptyView);
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        myGiftTwoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter data is read again on every tap, because refreshes, load-mores and
                // removals change which item sits at a given position.
                data = myGiftTwoAdapter.getData();
                if (!data.isEmpty()) {
                    type = data.get(position).getType();
                    id = data.get(position).getId();
                    if (type == 1) {
                        final BoxListBean.ListBean item = data.get(position);
                        // A new dialog is built on every type-1 tap and kept in alertDialog so
                        // that rechangePhone can dismiss it.
                        alertDialog = new AlertDialog.Builder(getActivity())
                                .setContentView(R.layout.dialog_telephone_charge)
                                .show();
                        alertDialog.setOnclickListener(R.id.btn_rechange, new OnNoDoubleClickListener() {
                            @Override
                            protected void onNoDoubleClick(View v) {
                                EditText et_number = alertDialog.getView(R.id.et_number);
                                String number = et_number.getText().toString().trim();
                                // The row may have been removed by a refresh or an earlier
                                // confirmation while the dialog was open; in that case nothing is
                                // sent.
                                if (!myGiftTwoAdapter.getData().contains(item)) {
                                    return;
                                }
                                if (item.getRechangeStatus() == 0) {
                                    // Only the length is checked: an 11-character trimmed entry is
                                    // sent, and anything else shows a toast. A recharge status
                                    // other than 0 or 1 does nothing.
                                    if (number.length() == 11) {
                                        giftPresenter.setRechangerPhone(item.getId(), number + "");
                                        rechangeItem = item;
                                        // The row is removed in rechangePhone once the
                                        // recharge is confirmed.
                                    } else {
                                        ToastUtil.toast("充值号码必须11位");
                                    }
                                } else if (item.getRechangeStatus() == 1) {
                                    ToastUtil.toast("已充值");
                                }

                            }
                        });

                    } else if (type == 2) {

                        // Only boxes with a begin time of 0 are exchanged. The row is removed at
                        // once, without waiting for the exchange reply.
                        if (data.get(position).getBeginTime() == 0) {
                            ToastUtil.toast("已成功发放在我的优惠券里");
                            giftPresenter.setExchangeAct(id);
                            myGiftTwoAdapter.remove(position);
                        }


                    } else if (type == 3) {
                        // Both branches below use these values: the else branch uses them
                        // directly, and the claim branch uses them later through coffee.
                        title = data.get(position).getTitle();
                        beginTime = data.get(position).getReceiveTime();
                        endtime = data.get(position).getEndInvalidTime();
                        img = data.get(position).getImg();
                        code = data.get(position).getCode();
                        status = data.get(position).getStatus();
                        // A receive time of 0 sends the claim and marks the row status 1 locally
                        // before any reply arrives. Any other value opens the code screen at once.
                        if (beginTime == 0) {
                            giftPresenter.setExchangeCoffee(id);
                            data.get(position).setStatus(1);
                            myGiftTwoAdapter.notifyItemChanged(position);

                        } else {

                            StarbucksCodeActivity.intentMe(getActivity(), code, title, beginTime, endtime, img);

                        }

                    }

                }

            }
        });
    }

    @Override
    public void boxList(BoxListBean bean) {
        // Example with a page size of 10: page 0 with 10 items replaces the data; page 1 with 10
        // items is appended; page 2 with 4 items is appended and then stops further loading. An
        // empty reply stops loading too.
        if (!bean.getList().isEmpty()) {
            if (page == 0) {
                // Cleared and refilled so that it holds exactly the new first page.
                list.clear();
                for (int i = 0; i < bean.getList().size(); i++) {
                    BoxListBean.ListBean item = bean.getList().get(i);
                    list.add(item);
                }
                myGiftTwoAdapter.setNewData(list);
                myGiftTwoAdapter.notifyDataSetChanged();
                refreshLayout.finishRefresh();

            } else {
                // A scratch copy of this page only, so earlier pages are not added twice.
                lists.clear();
                for (int i = 0; i < bean.getList().size(); i++) {
                    BoxListBean.ListBean item = bean.getList().get(i);
                    lists.add(item);
                }
                myGiftTwoAdapter.addData(lists);
                myGiftTwoAdapter.notifyDataSetChanged();
                refreshLayout.finishLoadMore();
                // A short later page signals no more data. Loading stays off until the next
                // refresh.
                if (bean.getList().size() < 10) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }

            }


        } else {
            // An empty first page clears the rows so the empty view shows. An empty later page
            // leaves the existing rows in place.
            if (page == 0) {
                list.clear();
                myGiftTwoAdapter.setNewData(list);
            }
            // Both finish calls run because an empty reply may answer either a refresh or a
            // load-more.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            refreshLayout.finishLoadMoreWithNoMoreData();
        }

    }

    @Override
    public void rechangePhone(BoxRechangePhoneBean bean) {
        // alertDialog is the dialog opened by the most recent type-1 tap.
        alertDialog.dismiss();
        if (rechangeItem != null) {
            // The row is found with indexOf rather than by the tapped position, because rows may
            // have been removed or reloaded since the tap. An index of -1 means the row is already
            // gone.
            int index = myGiftTwoAdapter.getData().indexOf(rechangeItem);
            if (index >= 0) {
                myGiftTwoAdapter.remove(index);
            }
            rechangeItem = null;
        }
        ToastUtil.toast("充值成功");
    }

    @Override
    public void exchange(BoxRechangePhoneBean bean) {
        ToastUtil.toast("领取乐币成功");
    }

    @Override
    public void coffee(BoxRechangePhoneBean bean) {
        //领取星巴克
        if (!title.isEmpty()) {
            StarbucksCodeActivity.intentMe(getActivity(), code, title, beginTime, endtime, img);
        }
        ToastUtil.toast("领取成功");

    }


}
