/*
 * Shows the first kind of box list (kind 0 in getBoxList), with pull-to-refresh and load-more in
 * pages of 10. MyGiftPresenter sends the requests and answers through the IMyBoxListView
 * callbacks. page is shared between the refresh and load-more listeners and boxList, and boxList
 * uses it to replace or append rows. A tap on an item's child view branches on the item's type.
 * Type 1 asks for a phone number in a dialog, type 2 sends an exchange, and type 3 either sends a
 * coffee request or opens the code screen. The fields set on a type-3 tap are read again in
 * coffee().
 */
package com.jalnevo.togroup.ui.me.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.BoxListBean;
import com.jalnevo.togroup.bean.BoxRechangePhoneBean;
import com.jalnevo.togroup.biz.me.MyGiftPresenter;
import com.jalnevo.togroup.listener.OnNoDoubleClickListener;
import com.jalnevo.togroup.ui.base.fragment.BaseFragment;
import com.jalnevo.togroup.ui.me.IMyBoxListView;
import com.jalnevo.togroup.ui.me.StarbucksCodeActivity;
import com.jalnevo.togroup.ui.me.adapter.MyGiftOneAdapter;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.view.dialog.dialog.AlertDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyGiftOneFragment extends BaseFragment implements IMyBoxListView {

    private RecyclerView recyclerView;
    private MyGiftPresenter giftPresenter;
    private RefreshLayout refreshLayout;
    private View emptyView;
    private MyGiftOneAdapter myGiftOneAdapter;
    private List<BoxListBean.ListBean> data;
    private AlertDialog alertDialog;
    private int id;
    private int type; //类型 1充值、2乐币、3星巴克
    private int status;//券码状态
    /**
     * 0 means a first load or refresh. Load-more raises it before asking for the next page, and
     * only a refresh sets it back to 0.
     */
    int page = 0;
    /**
     * title through code keep the last tapped type-3 item, so coffee() can open the code screen
     * when the presenter answers. A later type-3 tap overwrites them before that answer comes.
     */
    private String title; //标题
    private long beginTime;//领取时间
    private long endtime; //有效期结束时间
    private String img; //图片
    private String code;
    /**
     * list holds the rows of page 0 and is passed to setNewData. lists is a buffer for each
     * appended page and is cleared before it is refilled.
     */
    List list = new ArrayList();
    List lists = new ArrayList();


    @Override
    public void initViews(View root) {
        giftPresenter = new MyGiftPresenter();
        // Assigned to the base presenter field too, and attached so that the presenter's callbacks
        // reach this fragment.
        presenter = giftPresenter;
        giftPresenter.attachView(this);
        recyclerView = root.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshLayout = root.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableHeaderTranslationContent(true);
        // Inflated against the RecyclerView's parent without attaching it. It is installed on the
        // adapter in initData.
        emptyView = getLayoutInflater().inflate(R.layout.view_common_error_layout, (ViewGroup) recyclerView.getParent(), false);
        myGiftOneAdapter = new MyGiftOneAdapter(R.layout.item_one_gift, new ArrayList<BoxListBean.ListBean>(), getActivity());
        recyclerView.setAdapter(myGiftOneAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // The third argument picks the list kind: this list uses 0 and MyGiftTwoFragment uses 1.
        giftPresenter.getBoxList(0, 10, 0);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Re-enabled because the last page sets no-more-data, which stops load-more until
                // the next refresh.
                refreshLayout.setEnableLoadMore(true);
                page = 0;
                giftPresenter.getBoxList(page, 10, 0);

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                giftPresenter.getBoxList(page, 10, 0);
            }
        });
        myGiftOneAdapter.setEmptyView(emptyView);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        myGiftOneAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // This is the adapter's own list, so rows removed through the adapter drop out of
                // it as well.
                data = myGiftOneAdapter.getData();
                if (!data.isEmpty()){
                    type = data.get(position).getType();
                    id = data.get(position).getId();

                    if (type == 1){ //话费充值
                        // The item itself is captured, because rows may be removed while the
                        // dialog is open. Its index is looked up again when the button is pressed.
                        final BoxListBean.ListBean item = data.get(position);
                        alertDialog = new AlertDialog.Builder(getActivity()).setContentView(R.layout.dialog_telephone_charge).show();
                        alertDialog.setOnclickListener(R.id.btn_rechange, new OnNoDoubleClickListener() {
                            @Override
                            protected void onNoDoubleClick(View view) {
                                EditText editText = (EditText) alertDialog.getView(R.id.et_number);
                                String phoneNumber =editText.getText().toString().trim();
                                if (item.getRechangeStatus() == 0){ /*激活状态，激活成功后消失*/
                                    // The length is taken after trim, so surrounding spaces don't
                                    // count. Any other length shows a toast and leaves the dialog
                                    // open for another try.
                                    if(phoneNumber.length() != 11) {
                                        ToastUtil.toast("充值号码必须11位");
                                        return;
                                    } else {
                                        // The request is sent and the row removed at once, without
                                        // waiting for the answer. rechangePhone() then dismisses
                                        // the dialog.
                                        giftPresenter.setRechangerPhone(id,phoneNumber+"");
                                        int index = data.indexOf(item);
                                        // If the item is already gone, indexOf gives -1 and
                                        // nothing is removed.
                                        if (index >= 0) {
                                            myGiftOneAdapter.remove(index);
                                        }
                                    }
                                } else if (item.getRechangeStatus() == 1){
                                    ToastUtil.toast("已充值");
                                }
                            }
                        });
                    } else if (type == 2){ //乐币充值
                        // The tap does something only when the begin time is 0. With any other
                        // value it does nothing.
                        if (data.get(position).getBeginTime() == 0){
                            ToastUtil.toast("已成功发放在我的优惠券里");
                            giftPresenter.setExchangeAct(id);
                            // The row is removed before exchange() confirms.
                            myGiftOneAdapter.remove(position);
                        }
                    } else if (type == 3){ //星巴克开通
                        title = data.get(position).getTitle();
                        beginTime = data.get(position).getReceiveTime();
                        endtime = data.get(position).getEndInvalidTime();
                        img = data.get(position).getImg();
                        code = data.get(position).getCode();
                        status = data.get(position).getStatus();
                        // A receive time of 0 leads to the coffee request, and coffee() opens the
                        // code screen on reply. Otherwise the screen opens right away with the
                        // saved fields.
                        if (beginTime == 0){
                            giftPresenter.setExchangeCoffee(id);
                            // The status is set to 1 on the local row and that row alone is
                            // redrawn, so the list is not reloaded.
                            data.get(position).setStatus(1);
                            myGiftOneAdapter.notifyItemChanged(position);
                        } else {
                            StarbucksCodeActivity.intentMe(getActivity(),code,title,beginTime,endtime,img);
                        }

                    }
                }
            }
        });
    }


    @Override
    public void boxList(BoxListBean boxListBean) {
        // Page 0 replaces the list and a later page appends to it. An appended page shorter than
        // the page size sets no-more-data.
        if (!boxListBean.getList().isEmpty()){
            if (page == 0){
                list.clear();
                for (int i = 0;i<boxListBean.getList().size();i++){
                    BoxListBean.ListBean data = boxListBean.getList().get(i);
                    list.add(data);
                }
                myGiftOneAdapter.setNewData(list);
                myGiftOneAdapter.notifyDataSetChanged();
                refreshLayout.finishRefresh();
            } else {
                lists.clear();
                for (int i = 0;i<boxListBean.getList().size();i++){
                    BoxListBean.ListBean data = boxListBean.getList().get(i);
                    lists.add(data);
                }
                myGiftOneAdapter.addData(lists);
                myGiftOneAdapter.notifyDataSetChanged();
                refreshLayout.finishLoadMore();
                // For example, a load-more that returns 7 rows appends them, finishes loading, and
                // then flags no-more-data, since 7 is less than 10.
                if (boxListBean.getList().size() < 10) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        } else {
            // On page 0 the list is cleared so the empty view shows. All three finish calls run
            // whatever the page, so both indicators stop and load-more stays off until the next
            // refresh.
            if (page == 0){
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
        // Dismisses the dialog from the last type-1 tap, which is still held in alertDialog.
        alertDialog.dismiss();
        ToastUtil.toast("充值成功");
    }


    @Override
    public void exchange(BoxRechangePhoneBean boxRechangePhoneBean) {
        ToastUtil.toast("领取乐币成功");
    }

    @Override
    public void coffee(BoxRechangePhoneBean boxRechangePhoneBean) {
        // Uses the fields saved at the last type-3 tap, and opens the screen only when that title
        // is not empty.
        if (!title.isEmpty()){
            StarbucksCodeActivity.intentMe(getActivity(),code,title,beginTime,endtime,img);
        }
        ToastUtil.toast("领取成功");
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_gift_one;
    }

}
