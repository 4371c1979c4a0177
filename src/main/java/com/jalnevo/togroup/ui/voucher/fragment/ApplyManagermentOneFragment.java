/*
 * Shows a read-only list of applications for one activity, loaded through
 * ApplyManagementPresenter. init creates the presenter, attaches this fragment as its view and
 * reads actId and type from the arguments set by newInstance. initViews builds a linear list whose
 * rows open the applicant's profile. initData requests the first page and wires pull-to-refresh to
 * request it again. The presenter answers through the IMyApplyManagementView callbacks, and only
 * passList is acted on; auditList, pass and refuse are left empty.
 */
package com.jalnevo.togroup.ui.voucher.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.ApplyList;
import com.jalnevo.togroup.biz.voucher.ApplyManagementPresenter;
import com.jalnevo.togroup.ui.base.fragment.BaseFragment;
import com.jalnevo.togroup.ui.friend.FriendDetailsNewActivity;
import com.jalnevo.togroup.ui.voucher.IMyApplyManagementView;
import com.jalnevo.togroup.ui.voucher.adapter.ApplyManagementListOneAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class ApplyManagermentOneFragment extends BaseFragment implements IMyApplyManagementView {

    private ApplyManagementPresenter applyManagementPresenter;

    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;

    private ApplyManagementListOneAdapter mApplyManagementListOneAdapter;

    public int curPage = 0;
    public int pageSize = 20;

    private long actId;
    private int type;

    private View emptyView;

	@SuppressLint("setArguments")
	public ApplyManagermentOneFragment() {

	 }
	
	public static ApplyManagermentOneFragment newInstance(long actId, int type) {
		ApplyManagermentOneFragment fragment = new ApplyManagermentOneFragment();
		Bundle args = new Bundle();
        args.putLong("actId", actId);
        args.putInt("type", type);
        fragment.setArguments(args);
		return fragment;
	}

    @Override
    protected void init() {
        super.init();
        // The same object goes into the inherited presenter field and into the typed local field,
        // so later calls need no cast. The view is attached here so that results of getPassList
        // have a view to reach.
        presenter = applyManagementPresenter = new ApplyManagementPresenter();
        applyManagementPresenter.attachView(this);
        // Both reads throw if the fragment was built with the bare constructor instead of
        // newInstance, because getArguments() is then null.
        actId = getArguments().getLong("actId");
        type = getArguments().getInt("type");
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_me_voucher_one;
    }

    @Override
    public void initViews(View v) {
     	recyclerView = v.findViewById(R.id.recyclerView);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		refreshLayout = v.findViewById(R.id.refreshLayout);
		refreshLayout.setEnableHeaderTranslationContent(true) ;
		emptyView = getLayoutInflater().inflate(R.layout.view_common_error_layout, (ViewGroup) recyclerView.getParent(), false);
		
		mApplyManagementListOneAdapter = new ApplyManagementListOneAdapter(R.layout.view_item_apply_management_one, new ArrayList<>(), getActivity());
       	mApplyManagementListOneAdapter.setOnItemListener(new ApplyManagementListOneAdapter.OnItemListener() {
           @Override
           public void onItem(View view, ApplyList.ApplyInfo data) {
               // A row click opens the profile of the user on that application, using the id
               // carried in the row's ApplyInfo.
               FriendDetailsNewActivity.intentMe(getActivity(), data.getUserId());
           }
       	});
   		recyclerView.setAdapter(mApplyManagementListOneAdapter);
    }

    @Override
    protected void initData() {
        super.initData();

        // Asks for page curPage of size pageSize, which are 0 and 20 as declared. Nothing in this
        // class changes either value, so every refresh asks for that same page.
        applyManagementPresenter.getPassList(actId, curPage, pageSize);

        //下拉刷新的监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //下拉刷新
                refreshLayout.setEnableLoadMore(true);
                applyManagementPresenter.getPassList(actId, curPage, pageSize);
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
     	// An empty result leaves the adapter untouched, so rows from an earlier load stay on
     	// screen. A non-empty result replaces the whole list rather than appending to it.
     	if(passList.getList().size() > 0){
       	   mApplyManagementListOneAdapter.setNewData(passList.getList());
       	   mApplyManagementListOneAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void auditList(ApplyList auditList) {

    }

    @Override
    public void pass(String msg) {
        
    }

    @Override
    public void refuse(String msg) {

    }
}
