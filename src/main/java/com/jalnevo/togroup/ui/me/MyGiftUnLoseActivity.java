/*
 * Shows the user's prize list in pages of 10 fetched through MyGiftPresenter, with pull-to-refresh
 * reloading page 0 and load-more appending the next page. Tapping a row's child view acts by the
 * row's type: type 1 opens a phone top-up dialog, type 2 claims a coupon and drops the row at
 * once, and type 3 claims a coffee or opens StarbucksCodeActivity. The presenter answers through
 * boxList, rechangePhone, exchange and coffee. Click handlers and callbacks share the page
 * counter, rechangeItem and the coffee fields. init must create giftPresenter before initData and
 * the click handlers use it.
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
import com.jalnevo.togroup.ui.me.adapter.MyGiftOneAdapter;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.view.dialog.dialog.AlertDialog;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述： 发放券与是否兑换是否抽取状态页
 */
public class MyGiftUnLoseActivity extends BaseActivity implements IMyBoxListView {

    private ToolbarView toolbarView;
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private MyGiftPresenter giftPresenter;
    private MyGiftOneAdapter myGiftOneAdapter;
    private View emptyView;
    private TextView emptyConent;
    private AlertDialog alertDialog;
    private ImageView emptyIcon;
    private List<BoxListBean.ListBean> data;
    private BoxListBean.ListBean rechangeItem;
    /**
     * code, title and img, like beginTime and endtime, are copied from the row at each type 3
     * click, so coffee() shows the row clicked most recently.
     */
    private String code,title,img;
    private int type,id,status;
    private long beginTime,endtime;
    /**
     * Zero-based page index; boxList replaces the list when it is 0 and appends otherwise.
     */
    int page = 0;

    /**
     * lists buffers an appended page and list holds the page-0 rows; both are cleared before each
     * refill.
     */
    List lists = new ArrayList();
    List list = new ArrayList();

    public static void intentMe(Activity activity) {
        activity.startActivity(new Intent(activity, MyGiftUnLoseActivity.class));
    }

    @Override
    protected void init() {
        super.init();
        giftPresenter = new MyGiftPresenter();
        giftPresenter.attachView(this);
        presenter = giftPresenter;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarView.setTitle("我的奖品");
        toolbarView.setBackImageView(getActivity());
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_my_gift_unlose;
    }

    @Override
    public void initViews() {
        super.initViews();
        toolbarView = findViewById(R.id.toolbarView);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setEnableHeaderTranslationContent(true);
        emptyView = getLayoutInflater().inflate(R.layout.view_common_error_layout, (ViewGroup) recyclerView.getParent(), false);
        myGiftOneAdapter = new MyGiftOneAdapter(R.layout.item_gift_unlose, new ArrayList(), getActivity());
        recyclerView.setAdapter(myGiftOneAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // Requests the first page of 10, with the same arguments as a refresh.
        giftPresenter.getBoxList(0,10, 1);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Loading more is switched back on here because a short appended page and every
                // empty reply switch it off through finishLoadMoreWithNoMoreData.
                refreshLayout.setEnableLoadMore(true);
                // Resetting to 0 makes boxList replace the rows instead of appending the refreshed
                // page.
                page = 0;
                giftPresenter.getBoxList(page,10,1);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request, so after page 0 has loaded the first load-more
                // asks for page 1.
                page++;
                giftPresenter.getBoxList(page,10,1);
            }
        });

        // The adapter shows this view whenever its list is empty, for example after an empty
        // page-0 reply.
        myGiftOneAdapter.setEmptyView(emptyView);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        myGiftOneAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Read from the adapter at click time, so position still matches after earlier
                // removals.
                data = myGiftOneAdapter.getData();
                if (!data.isEmpty()) {
                    type = data.get(position).getType();
                        id = data.get(position).getId();
                        if (type == 1) {
                            alertDialog = new AlertDialog.Builder(getActivity())
                                    .setContentView(R.layout.dialog_telephone_charge)
                                    .show();
                            alertDialog.setOnclickListener(R.id.btn_rechange, new OnNoDoubleClickListener() {
                                @Override
                                protected void onNoDoubleClick(View v) {
                                    // The number is read only when the button is pressed, not when
                                    // the dialog opens.
                                    String string = ((EditText) alertDialog.getView(R.id.et_number)).getText().toString().trim();
                                    // Status 0 allows a top-up; status 1 only shows a toast, and
                                    // any other value does nothing.
                                    if (data.get(position).getRechangeStatus() == 0) {
                                        // Only the trimmed length is checked; any 11-character
                                        // entry is sent.
                                        if (string.length() == 11) {
                                            // The row itself is kept instead of its position,
                                            // because the list may change before the reply and
                                            // rechangePhone finds it by indexOf.
                                            rechangeItem = data.get(position);
                                            giftPresenter.setRechangerPhone(id,""+string);
                                            // The row is removed in rechangePhone once the
                                            // recharge is confirmed.
                                        } else {
                                            ToastUtil.toast("充值号码必须11位");
                                        }
                                    } else if (data.get(position).getRechangeStatus() == 1) {
                                        ToastUtil.toast("已充值");
                                    }
                                }
                            });
                        } else if (type == 2) {//领取优惠券
                            // Only a row whose begin time is 0 is claimed; for any other row the
                            // tap does nothing. The row is removed without waiting for exchange().
                            if (data.get(position).getBeginTime() == 0) {
                                ToastUtil.toast("已成功发放在我的优惠券里");
                                giftPresenter.setExchangeAct(id);
                                myGiftOneAdapter.remove(position);
                            }
                        } else if (type == 3) {//领取咖啡
                            title = data.get(position).getTitle();
                            beginTime = data.get(position).getReceiveTime();
                            endtime = data.get(position).getEndInvalidTime();
                            img = data.get(position).getImg();
                            code = data.get(position).getCode();
                            status = data.get(position).getStatus();
                            // A receive time of 0 claims the coffee, marks the row status 1 and
                            // redraws it; otherwise the stored code screen opens directly.
                            if (beginTime == 0) {
                                giftPresenter.setExchangeCoffee(id);
                                data.get(position).setStatus(1);
                                myGiftOneAdapter.notifyItemChanged(position);
                            } else {
                                StarbucksCodeActivity.intentMe(getActivity(), code,title,beginTime,endtime,img);
                            }
                        }
                    }
            }
        });

    }

    @Override
    public void boxList(BoxListBean boxListBean) {
        if(!boxListBean.getList().isEmpty()){
            // A page-0 reply replaces every row; a later page is appended below the existing ones.
            if(page==0){
                list.clear();
                for (int i=0;i<boxListBean.getList().size();i++){
                    BoxListBean.ListBean listBean=boxListBean.getList().get(i);
                    list.add(listBean);
                }
                myGiftOneAdapter.setNewData(list);
                myGiftOneAdapter.notifyDataSetChanged();
                refreshLayout.finishRefresh();
            }else {
                lists.clear();
                for (int i=0;i<boxListBean.getList().size();i++){
                    BoxListBean.ListBean listBean=boxListBean.getList().get(i);
                    lists.add(listBean);
                }
                // Appends only this page's rows, so with 10 rows shown a full second page brings
                // the total to 20.
                myGiftOneAdapter.addData(lists);
                myGiftOneAdapter.notifyDataSetChanged();
                refreshLayout.finishLoadMore();
                // After a short appended page no further page is requested until a pull-to-refresh
                // re-enables loading.
                if (boxListBean.getList().size() < 10) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        }else {
            // An empty later page keeps the rows already shown and only stops loading. page is not
            // decremented, so an empty page 3 leaves page at 3.
            if (page == 0) {
                list.clear();
                myGiftOneAdapter.setNewData(list);
            }
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void rechangePhone(BoxRechangePhoneBean boxRechangePhoneBean) {
        // Closes the dialog from the type 1 click that sent the request.
        alertDialog.dismiss();
        if (rechangeItem != null) {
            // indexOf returns -1 when the row is gone, for example after a refresh replaced the
            // list, and then nothing is removed.
            int index = myGiftOneAdapter.getData().indexOf(rechangeItem);
            if (index >= 0) {
                myGiftOneAdapter.remove(index);
            }
            // Cleared so a later reply cannot remove the same row again.
            rechangeItem = null;
        }
        ToastUtil.toast("充值成功");
    }

    @Override
    public void exchange(BoxRechangePhoneBean boxRechangePhoneBean) {
        // Only confirms with a toast; the coupon row was already removed at the click.
        ToastUtil.toast("领取乐币成功");
    }


    @Override
    public void coffee(BoxRechangePhoneBean boxRechangePhoneBean) {
        // title is read from the last type 3 click, so a second coffee tap before the reply makes
        // this open the second row's code.
        if(!title.isEmpty()){
            StarbucksCodeActivity.intentMe(getActivity(), code,title,beginTime,endtime,img);
        }
        ToastUtil.toast("领取成功");
    }

}
