/*
 * Sets up a voucher-detail screen for one application id from the launch intent, with a toolbar,
 * pull-to-refresh and a list area. init attaches the presenter and reads the id, initViews looks
 * up the views and prepares an adapter and an empty view, and initData requests the voucher
 * through the presenter. Requests repeat on pull-to-refresh and on a notify event with action 6,
 * and a presenter error closes the screen.
 */
package com.jalnevo.togroup.ui.voucher;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.EvidenceBean;
import com.jalnevo.togroup.bean.ExploreDetailsBean;
import com.jalnevo.togroup.bean.NotifyBean;
import com.jalnevo.togroup.biz.home.NotifyParse;
import com.jalnevo.togroup.biz.voucher.ApplyEvidencePresenter;
import com.jalnevo.togroup.biz.voucher.resb.ResVoucherOrder;
import com.jalnevo.togroup.chatmodule.ui.emotion.utils.LogUtils;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.voucher.adapter.EvidenceAdapter;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zy.sio.GGData;

/**
 * 凭证详情
 */
public class EvidencesActivity extends BaseActivity implements IMyApplyEvidenceView {
    private ToolbarView toolbarView;
    private ApplyEvidencePresenter applyEvidencePresenter;
    private RefreshLayout refreshLayout;
    private long applyId;
    private RecyclerView recyclerView;
    private EvidenceAdapter adapter;
    private View emptyView;
    private int page;
    private static int types;

    /**
     * Leaves the static types unchanged, so it keeps whatever an earlier three-argument launch
     * stored.
     */
    public static void intentMe(Activity activity, long ApplyId) {
        Intent intent = new Intent(activity, EvidencesActivity.class);
        intent.putExtra("applyId", ApplyId);
        activity.startActivity(intent);
    }

    public static void intentMe(Activity activity, long ApplyId,int type) {
        Intent intent = new Intent(activity, EvidencesActivity.class);
        intent.putExtra("applyId", ApplyId);
        // types is static, so every instance of this screen shares the value.
        types = type;
        activity.startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();
        // The base class keeps presenter; attachView makes this activity the receiver of
        // onNewEvidence and onError.
        presenter = applyEvidencePresenter = new ApplyEvidencePresenter();
        applyEvidencePresenter.attachView(this);

        // Defaults to 0 when the extra is absent.
        applyId = getIntent().getLongExtra("applyId", 0);

    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // Uses toolbarView, which initViews assigns, so initViews must run first.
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
        // Inflated with the list's parent to get its layout params, but not attached to it.
        emptyView = this.getLayoutInflater().inflate(R.layout.view_common_error_layout, (ViewGroup) recyclerView.getParent(), false);
        // The adapter starts from a new, empty explore-details bean and a new, empty evidence
        // bean.
        adapter = new EvidenceAdapter(this, new ExploreDetailsBean(),new EvidenceBean());
    }

    @Override
    protected void initData() {
        super.initData();
        // The voucher is requested here, on pull-to-refresh and on notify action 6.
        applyEvidencePresenter.orderVoucherParse(applyId);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh resets state and requests the voucher again.
                refreshLayout.setEnableLoadMore(true);
                page = 0;
                applyEvidencePresenter.orderVoucherParse(applyId);
                // The spinner is stopped right after the request is sent, not when the response
                // arrives.
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_voucher_evidence;
    }

    @Override
    public void onNewEvidence(ResVoucherOrder resVoucherOrder) {

    }

    @Override
    public void onError(String tag, String message) {
        super.onError(tag, message);
        // Any presenter error ends the activity once the base handling is done.
        finish();
    }

    @Override
    public void resIO(GGData event) {
        super.resIO(event);
        // Only events tagged "notify" are parsed into a list of notices.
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

                    // Action 6 requests the voucher again; actions 1 to 5 do nothing here.
                    case 6://添加凭证
                        applyEvidencePresenter.orderVoucherParse(applyId);
                        break;

                }
            }
        }
    }

}
