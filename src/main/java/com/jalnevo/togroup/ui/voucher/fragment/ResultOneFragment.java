/*
 * Shows a list of UnComListBean entries that a caller hands in through setList, rendered with the
 * adapter built by VoucherOrganizerCommentAdapter. initViews only finds the views and nothing is
 * loaded here. The data must therefore be pushed in from outside after the view exists.
 */
package com.jalnevo.togroup.ui.voucher.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.UnComListBean;
import com.jalnevo.togroup.biz.voucher.resb.ResAppraiseList;
import com.jalnevo.togroup.ui.base.CommonRecyclerAdapter;
import com.jalnevo.togroup.ui.base.fragment.BaseFragment;
import com.jalnevo.togroup.ui.voucher.adapter.VoucherOrganizerCommentAdapter;
import com.jalnevo.togroup.util.StringUtil;

import java.util.ArrayList;

public class ResultOneFragment extends BaseFragment {

	private RecyclerView recyclerView;
	private View emptyView;
	private TextView emptyConent;
	private ImageView emptyIcon;

	@Override
	public int getLayoutResID() {
		return R.layout.fragment_result_one;
	}

	@Override
	public void initViews(View v) {
		initView(v);
	}

 	/**
 	 * Only looks up views; setList relies on these fields and has no null checks, so it must not
 	 * run before this.
 	 */
 	private void initView(View v) {
		recyclerView = v.findViewById(R.id.recyclerView);
		emptyView = v.findViewById(R.id.emptyView);
		emptyConent = v.findViewById(R.id.emptyContent);
		emptyIcon = v.findViewById(R.id.emptyIcon);
	}

 	//初始化数据
	public void setList(ResAppraiseList list) {
		// list and its list field must be non-null, since size() is called on the latter right
		// away.
		ArrayList<UnComListBean> mList = list.list;

		// Zero entries show the empty state with a fixed text and icon and hide the list. Any
		// other count sets a new layout manager and adapter on each call, replacing whatever an
		// earlier call set.
		if (mList.size() == 0) {
			emptyView.setVisibility(View.VISIBLE);
			emptyConent.setText(StringUtil.getStrings(R.string.there_nothing_here));
			emptyIcon.setImageResource(R.mipmap.img_tongyong);
			recyclerView.setVisibility(View.GONE);
		}else{
			recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
			CommonRecyclerAdapter<UnComListBean> commonRecyclerAdapter = new VoucherOrganizerCommentAdapter().getAdapter(getActivity(),mList);
			recyclerView.setAdapter(commonRecyclerAdapter );
		}


	}



}
