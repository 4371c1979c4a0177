/*
 * Lists the members of a group chat in a five-column grid, for a group id passed as a long
 * "groupId" extra. initData reads the id, builds the adapter over the member list and then fetches
 * the group info. The success callback prepends the returned members to that same list and
 * notifies the adapter to redraw.
 */
package com.jalnevo.togroup.ui.group;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.GroupInfoBean;
import com.jalnevo.togroup.bean.MembersBean;
import com.jalnevo.togroup.biz.group.GroupParse;
import com.jalnevo.togroup.biz.volley.VolleyController;
import com.jalnevo.togroup.biz.volley.WrapContentGridLayoutManager;
import com.jalnevo.togroup.biz.volley.helper.BaseHttpListener;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.group.adapter.GroupDetailListAdapter;
import com.jalnevo.togroup.util.ListUtil;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 群成员
 */
public class GroupDetailAttendeeListActivity extends BaseActivity {

	private ToolbarView toolbarView;
	/**
	 * 0 when the launching intent has no "groupId" extra; the request then asks for group "0".
	 */
	private long groupID;
	private RecyclerView recyclerView;

	@Override
	protected void initToolbar() {
		super.initToolbar();
		toolbarView.setTitle("群组成员");
		toolbarView.setBackImageView(getActivity());
	}

	@Override
	public void initViews() {
		super.initViews();
		toolbarView = findViewById(R.id.toolbarView);
		recyclerView = findViewById(R.id.recyclerView);
		recyclerView.setVisibility(View.VISIBLE);

	}

	@Override
	public int getLayoutResID() {
		return R.layout.event_attendee_list_activity;
	}


	@Override
	protected void initData() {
		// The id must be read before initAdapterOnly, which passes groupID to the adapter.
		this.groupID = getIntent().getLongExtra("groupId", 0l);
		// The adapter must exist before getEmchat, whose callback calls
		// adapter.notifyDataSetChanged.
		initAdapterOnly();
		getEmchat(groupID + "");
	}

	/**
	 * Passed to the adapter in initAdapterOnly and filled by getEmchat's success callback.
	 */
	private ArrayList<MembersBean> list = new ArrayList<>();
	private RecyclerView.Adapter adapter;

	public void getEmchat(String groupId) {
		String url = UrlConstant.URL_GROUPCHAT_INFO;
		HashMap<String, String> param = new HashMap<>();
		param.put("groupId", groupId);
		new VolleyController(getTag(), Request.Method.POST, url, param, new BaseHttpListener() {
			@Override
			public void onSuccess(String requestUrl, String code, String jsonStr) {
				super.onSuccess(requestUrl, code, jsonStr);
				GroupInfoBean groupInfoBean = GroupParse.getInstance().infoParse(jsonStr).getGroupInfoBean();
				if (!ListUtil.isEmpty(groupInfoBean.members)) {
					// Inserting at index 0 puts the fetched members ahead of anything already in
					// the list; for example, an empty list plus 3 members gives those 3 in the
					// order the server returned them.
					list.addAll(0, groupInfoBean.members);
				}
				// Runs even when no members came back, so the grid still redraws.
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onError(String url, String msg) {
				super.onError(url, msg);
				ToastUtil.toast(msg);
			}

			@Override
			public void onEnd(String requestUrl, String s) {
				super.onEnd(requestUrl, s);
				dialogEndLoad();
			}
		}).execute();
	}

	public void initAdapterOnly() {
		recyclerView.setLayoutManager(new WrapContentGridLayoutManager(this, 5));

		adapter = new GroupDetailListAdapter().getAdapter(this, list, false, groupID);
		recyclerView.setAdapter(adapter);
	}

}
