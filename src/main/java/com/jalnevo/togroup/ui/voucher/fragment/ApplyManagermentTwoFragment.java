/*
 * Shows the list that getAuditList returns for one activity and lets each entry be approved or
 * refused through ApplyManagementPresenter. Setup mirrors the read-only list: init attaches this
 * fragment to a new presenter and reads actId and type from the arguments. initViews builds the
 * list and its two row listeners, and initData loads the first page and wires pull-to-refresh.
 * After an approve or refuse request, the presenter's pass or refuse callback shows msg and
 * re-requests the same page, so the list reloads with the handled entry's new state. Errors reach
 * onError and are shown as a toast as well.
 */
package com.jalnevo.togroup.ui.voucher.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.ApplyList;
import com.jalnevo.togroup.biz.voucher.ApplyManagementPresenter;
import com.jalnevo.togroup.ui.base.fragment.BaseFragment;
import com.jalnevo.togroup.ui.friend.FriendDetailsNewActivity;
import com.jalnevo.togroup.ui.voucher.IMyApplyManagementView;
import com.jalnevo.togroup.ui.voucher.adapter.ApplyManagementListTwoAdapter;
import com.jalnevo.togroup.util.ToastUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class ApplyManagermentTwoFragment extends BaseFragment implements IMyApplyManagementView {

    private ApplyManagementPresenter applyManagementPresenter;

    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;

    private ApplyManagementListTwoAdapter mApplyManagementListTwoAdapter;

    public int curPage = 0;
    public int pageSize = 20;

    private long actId;
    private int type;

    private View emptyView;

    @SuppressLint("setArguments")
    public ApplyManagermentTwoFragment() {

    }

    public static ApplyManagermentTwoFragment newInstance(long actId, int type) {
        ApplyManagermentTwoFragment fragment = new ApplyManagermentTwoFragment();
        Bundle args = new Bundle();
        args.putLong("actId", actId);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init() {
        super.init();
        // The presenter is stored in the inherited field and in the typed local one. It is
        // attached before initData sends getAuditList, so the reply can reach auditList.
        presenter = applyManagementPresenter = new ApplyManagementPresenter();
        applyManagementPresenter.attachView(this);
        actId = getArguments().getLong("actId");
        type = getArguments().getInt("type");
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_me_voucher_two;
    }

    @Override
    public void initViews(View v) {
        recyclerView = v.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshLayout = v.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableHeaderTranslationContent(true) ;
        emptyView = getLayoutInflater().inflate(R.layout.view_common_error_layout, (ViewGroup) recyclerView.getParent(), false);

        mApplyManagementListTwoAdapter = new ApplyManagementListTwoAdapter(R.layout.view_item_apply_management_two, new ArrayList<>(), getActivity());
        mApplyManagementListTwoAdapter.setOnPassListener(new ApplyManagementListTwoAdapter.OnPassListener() {
            @Override
            public void onPass(View view, boolean pass, ApplyList.ApplyInfo data) {
                // The adapter reports the pressed button through pass: true calls agreeActApply,
                // false calls refuseActApply. Both calls are keyed by the row's applyId, not by
                // its user id.
                if (pass) {
                    applyManagementPresenter.agreeActApply(data.getApplyId());
                } else {
                    applyManagementPresenter.refuseActApply(data.getApplyId());
                }
            }
        });
        mApplyManagementListTwoAdapter.setOnItemListener(new ApplyManagementListTwoAdapter.OnItemListener() {
            @Override
            public void onItem(View view, ApplyList.ApplyInfo data) {
                // Tapping a row outside the buttons opens that applicant's profile by user id.
                FriendDetailsNewActivity.intentMe(getActivity(), data.getUserId());
            }
        });
        recyclerView.setAdapter(mApplyManagementListTwoAdapter);
    }

    @Override
    protected void initData() {
        super.initData();

        // Always page curPage of size pageSize, 0 and 20 as declared. The refresh listener and
        // both result callbacks repeat exactly this request.
        applyManagementPresenter.getAuditList(actId, curPage, pageSize);

        //下拉刷新的监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //下拉刷新
                refreshLayout.setEnableLoadMore(true);
                applyManagementPresenter.getAuditList(actId, curPage, pageSize);
                refreshLayout.finishRefresh();//刷新加载完成
            }
        });

    }

    @Override
    protected void initListeners() {
        super.initListeners();
    }

    @Override
    public void passList(ApplyList passList) {

    }

    @Override
    public void auditList(ApplyList auditList) {
        // A non-empty result makes the list visible again and replaces its rows. For example,
        // refusing the last entry hides the list, and a later refresh that returns entries shows
        // it again. An empty result hides the list and sets emptyView visible.
        if(auditList.getList().size() > 0){
           recyclerView.setVisibility(View.VISIBLE);
           mApplyManagementListTwoAdapter.setNewData(auditList.getList());
           mApplyManagementListTwoAdapter.notifyDataSetChanged();
        }else{
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void pass(String msg) {
        // Runs after an approval request succeeds: msg is shown, then the list is fetched again so
        // the approved entry drops out of or changes in the reloaded rows.
        ToastUtil.showToast(getActivity(), msg, Toast.LENGTH_SHORT);
        applyManagementPresenter.getAuditList(actId, curPage, pageSize);
    }

    @Override
    public void refuse(String msg) {
        // Same flow as pass for a refusal: toast msg, then reload the same page.
        ToastUtil.showToast(getActivity(), msg, Toast.LENGTH_SHORT);
        applyManagementPresenter.getAuditList(actId, curPage, pageSize);
    }

    @Override
    public void onError(String errorCode, String msg) {
        // Keeps the base class's error handling and adds a short toast of msg.
        super.onError(errorCode, msg);
        ToastUtil.showToast(getActivity(), msg, Toast.LENGTH_SHORT);
    }
}
