/*
 * Shows the second kind of box list (kind 1 in getBoxList), with the same refresh and load-more
 * paging in pages of 10 as MyGiftOneFragment. MyGiftPresenter loads each page and hands it back
 * through boxList, which uses the shared page field to replace or append rows. A tap on a type-1
 * item only opens a dialog that shows the item's phone number. No request is sent from a tap, so
 * the three action callbacks are left empty.
 */
package com.jalnevo.togroup.ui.me.fragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.BoxListBean;
import com.jalnevo.togroup.bean.BoxRechangePhoneBean;
import com.jalnevo.togroup.biz.me.MyGiftPresenter;
import com.jalnevo.togroup.ui.base.fragment.BaseFragment;
import com.jalnevo.togroup.ui.me.IMyBoxListView;
import com.jalnevo.togroup.ui.me.adapter.MyGiftTwoAdapter;
import com.jalnevo.togroup.view.dialog.dialog.AlertDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyGiftTwoFragment extends BaseFragment implements IMyBoxListView {

    private RecyclerView recyclerView;
    private MyGiftPresenter giftPresenter;
    private RefreshLayout refreshLayout;
    private View emptyView;
    private MyGiftTwoAdapter myGiftTwoAdapter;
    private List<BoxListBean.ListBean> data;
    private AlertDialog alertDialog;
    private int id;
    private int type; //类型 1充值
    /**
     * Shared by the refresh and load-more listeners and boxList. 0 means replace the rows, and any
     * higher value means append.
     */
    int page = 0;
    private String rechangePhone;
    /**
     * list backs page 0 through setNewData. lists is cleared and refilled for each appended page.
     */
    List list = new ArrayList();
    List lists = new ArrayList();

    @Override
    public void initViews(View root) {
        giftPresenter = new MyGiftPresenter();
        presenter = giftPresenter;
        // Attached so that the answers from getBoxList come back into boxList here.
        giftPresenter.attachView(this);
        recyclerView = root.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshLayout = root.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableHeaderTranslationContent(true);
        emptyView = getLayoutInflater().inflate(R.layout.view_common_error_layout, (ViewGroup) recyclerView.getParent(), false);
        myGiftTwoAdapter = new MyGiftTwoAdapter(R.layout.item_two_gift, new ArrayList<BoxListBean.ListBean>(), getActivity());
        recyclerView.setAdapter(myGiftTwoAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // First load of page 0 for list kind 1.
        giftPresenter.getBoxList(0, 10, 1);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A short or empty page turns load-more off with no-more-data, so each refresh
                // turns it back on.
                refreshLayout.setEnableLoadMore(true);
                page = 0;
                giftPresenter.getBoxList(page, 10, 1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is raised before the request. If the page comes back empty it is not
                // lowered, and the next refresh resets it.
                page++;
                giftPresenter.getBoxList(page, 10, 1);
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
                // The adapter's live rows. position indexes into them directly.
                data = myGiftTwoAdapter.getData();
                if (!data.isEmpty()){
                    type = data.get(position).getType();
                    // Read for every type, but shown only in the type-1 dialog.
                    rechangePhone = data.get(position).getRechangePhone();
                    if (type == 1){ // 话费充值
                        // A new dialog is built on each tap and put in alertDialog. The earlier
                        // one is not dismissed here.
                        alertDialog = new AlertDialog.Builder(getActivity()).setContentView(R.layout.dialog_telephone).show();
                        alertDialog.setText(R.id.tv_number,rechangePhone);
                    }
                }
            }
        });
    }


    @Override
    public void boxList(BoxListBean boxListBean) {
        // An empty response clears the list on refresh, or marks the end on load-more.
        if (!boxListBean.getList().isEmpty()){
            if (page == 0){
                list.clear();
                for (int i = 0;i<boxListBean.getList().size();i++){
                    BoxListBean.ListBean data = boxListBean.getList().get(i);
                    list.add(data);
                }
                // page 0 replaces whatever rows were shown before.
                myGiftTwoAdapter.setNewData(list);
                myGiftTwoAdapter.notifyDataSetChanged();
                refreshLayout.finishRefresh();
            } else {
                lists.clear();
                for (int i = 0;i<boxListBean.getList().size();i++){
                    BoxListBean.ListBean data = boxListBean.getList().get(i);
                    lists.add(data);
                }
                myGiftTwoAdapter.addData(lists);
                myGiftTwoAdapter.notifyDataSetChanged();
                // A short page marks the end. Only a refresh turns loading back on.
                if (boxListBean.getList().size() < 10){
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        } else if (page == 0){
            // An empty first page clears the rows, so the empty view set in initData shows.
            list.clear();
            myGiftTwoAdapter.setNewData(list);
            refreshLayout.finishRefresh();
        } else {
            // An empty later page only marks the end. The rows already shown stay.
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void rechangePhone(BoxRechangePhoneBean boxRechangePhoneBean) {

    }

    @Override
    public void exchange(BoxRechangePhoneBean boxRechangePhoneBean) {

    }

    @Override
    public void coffee(BoxRechangePhoneBean boxRechangePhoneBean) {

    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_gift_two;
    }
}
