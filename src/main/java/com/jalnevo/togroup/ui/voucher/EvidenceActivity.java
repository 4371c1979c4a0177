/*
 * Shows one application's voucher in a one-row list, with the organizer's details, and lets the
 * user open the organizer's profile or a chat from that row. The id comes in through the launch
 * intent. init attaches the presenter, initViews builds the list and empty view, and initData
 * sends the first request. The result comes back through onNewEvidence, which replaces the row and
 * ends the refresh; a pull-to-refresh or a notify event with action 6 requests it again. Any
 * presenter error closes the screen, and the static types decides whether the evidence is marked
 * as type 1.
 */
package com.jalnevo.togroup.ui.voucher;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.NotifyBean;
import com.jalnevo.togroup.biz.home.NotifyParse;
import com.jalnevo.togroup.biz.voucher.ApplyEvidencePresenter;
import com.jalnevo.togroup.biz.voucher.resb.ResVoucherOrder;
import com.jalnevo.togroup.chatmodule.bean.BeanPerson;
import com.jalnevo.togroup.chatmodule.ui.ChatActivity;
import com.jalnevo.togroup.chatmodule.ui.emotion.utils.LogUtils;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.friend.FriendDetailsNewActivity;
import com.jalnevo.togroup.ui.voucher.adapter.EvidenceAdapter;
import com.jalnevo.togroup.ui.voucher.adapter.EvidenceNewAdapter;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zy.sio.GGData;

import java.util.ArrayList;
import java.util.List;

/**
 * 凭证详情
 */
public class EvidenceActivity extends BaseActivity implements IMyApplyEvidenceView {
    private ToolbarView toolbarView;
    private ApplyEvidencePresenter applyEvidencePresenter;
    private RefreshLayout refreshLayout;
    private long applyId;
    private RecyclerView recyclerView;
    private EvidenceAdapter adapter;
    private EvidenceNewAdapter mEvidenceNewAdapter;
    private View emptyView;
    private int page;
    /**
     * Reused buffer: it is cleared on every result and then holds only the newest voucher order.
     */
    List<ResVoucherOrder> list = new ArrayList<>();
    /**
     * Static; set by the three-argument intentMe and reset to 0 by the two-argument overload, so
     * each launch uses the type it was opened with.
     */
    private static int types;

    /**
     * The extra key "applyId" must match the key read back in init.
     */
    public static void intentMe(Activity activity, long ApplyId) {
        Intent intent = new Intent(activity, EvidenceActivity.class);
        intent.putExtra("applyId", ApplyId);
        types = 0;
        activity.startActivity(intent);
    }

    public static void intentMe(Activity activity, long ApplyId, int type) {
        Intent intent = new Intent(activity, EvidenceActivity.class);
        intent.putExtra("applyId", ApplyId);
        types = type;
        activity.startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();
        // The base class keeps presenter, and the typed reference is used for voucher calls;
        // attachView routes results back to onNewEvidence and onError.
        presenter = applyEvidencePresenter = new ApplyEvidencePresenter();
        applyEvidencePresenter.attachView(this);

        // A missing extra yields 0, and that 0 is still sent to the presenter as the id.
        applyId = getIntent().getLongExtra("applyId", 0);

    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // toolbarView is assigned in initViews, so that method must have run before this one.
        toolbarView.setTitle("凭证详情");
        toolbarView.setBackImageView(getActivity());
    }

    @Override
    public void initViews() {
        super.initViews();
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setEnableHeaderTranslationContent(true);
        toolbarView = findViewById(R.id.toolbarView);
        recyclerView = findViewById(R.id.recyclerViewCommon);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // With nested scrolling off, the list scrolls as part of its parent rather than on its
        // own.
        recyclerView.setNestedScrollingEnabled(false);
        // Starts with an empty list; rows arrive only through onNewEvidence.
        mEvidenceNewAdapter = new EvidenceNewAdapter(R.layout.item_evidence, new ArrayList<>(), this);
        recyclerView.setAdapter(mEvidenceNewAdapter);
        // Inflated against the list's parent with attachToRoot false, so it takes that parent's
        // layout params but is added only when the adapter shows it.
        emptyView = this.getLayoutInflater().inflate(R.layout.view_common_error_layout, (ViewGroup) recyclerView.getParent(), false);
    }

    @Override
    protected void initData() {
        super.initData();
        // Set before the first request, so the error layout appears while the list has no rows.
        mEvidenceNewAdapter.setEmptyView(emptyView);
        applyEvidencePresenter.orderVoucherParse(applyId);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // With page reset to 0, the next result replaces the row instead of appending it;
                // the refresh indicator is stopped in onNewEvidence.
                page = 0;
                applyEvidencePresenter.orderVoucherParse(applyId);
            }
        });
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        mEvidenceNewAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the adapter's current rows, so position indexes what is on screen.
                List<ResVoucherOrder> data = mEvidenceNewAdapter.getData();
                switch (view.getId()) {
                    case R.id.headerImageView:
                        // Opens the organizer's profile, using the organizer id from the row's
                        // explore details.
                        FriendDetailsNewActivity.intentMe(EvidenceActivity.this, data.get(position).getExploreDetailsBean().organizer);
                        break;
                    case R.id.iv_handUp:
                        // Builds a chat peer of type 1 from the organizer's id, nickname and
                        // avatar, then opens the chat with it.
                        BeanPerson bean = new BeanPerson();
                        bean.type = 1;
                        bean.uid = data.get(position).getExploreDetailsBean().organizer;
                        bean.name = data.get(position).getExploreDetailsBean().nickname;
                        bean.imageUrl = data.get(position).getExploreDetailsBean().avatar;
                        ChatActivity.intentMe(EvidenceActivity.this,bean);
                        break;
                }
            }
        });
    }



    @Override
    public int getLayoutResID() {
        return R.layout.activity_voucher_evidence;
    }

    @Override
    public void onNewEvidence(ResVoucherOrder resVoucherOrder) {
        // In type-1 mode the evidence is tagged before it reaches the adapter, so the row is drawn
        // with that type.
        if (types == 1) {
            resVoucherOrder.getEvidenceBean().type = 1;
        }
        // Page 0 swaps the adapter's data for a one-item list; any other page appends the item to
        // the rows already shown. Both paths stop the refresh spinner.
        if (page == 0) {
            list.clear();
            list.add(resVoucherOrder);
            mEvidenceNewAdapter.setNewData(list);
            mEvidenceNewAdapter.notifyDataSetChanged();
            refreshLayout.finishRefresh();
        } else {
            list.clear();
            list.add(resVoucherOrder);
            mEvidenceNewAdapter.addData(list);
            mEvidenceNewAdapter.notifyDataSetChanged();
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onError(String tag, String message) {
        super.onError(tag, message);
        // Any presenter error closes the screen once the base class has handled it.
        finish();
    }

    @Override
    public void resIO(GGData event) {
        super.resIO(event);
        // Only "notify" events are parsed, and each notice in the batch is checked by its action
        // code.
        if (event.getTag().equals("notify")) {
            LogUtils.e(event.getData());
            com.jalnevo.togroup.biz.home.resb.ResNotify getNotifyList = NotifyParse.getInstance().notifyListParse(event.getData());
            for (NotifyBean notify : getNotifyList.list) {
                switch (notify.getAction()) {
                    case 1:
                        break;
                    case 2:
                        break;

                    case 3:
                        break;
                    case 4:
                        break;
                    case 5:
                        break;

                    // Action 6 starts a new request for this application's voucher; actions 1 to 5
                    // are ignored here.
                    case 6://添加凭证
                        applyEvidencePresenter.orderVoucherParse(applyId);
                        break;

                }
            }
        }
    }

}
