/*
 * Shows the reviews left for a user as a divided vertical list, fetched page by page from the
 * server. initViews sets up the RecyclerView and inflates an error layout without attaching it.
 * getData posts the user id, page and page size, then parses the response with Gson. If rows come
 * back, it shows the list and either builds a new CommentAdapters over them (page 0) or appends to
 * the existing adapter. An empty result hides the list and shows the error layout with a
 * no-reviews message, and the loading indicator is hidden from the error and end callbacks.
 */
package com.jalnevo.togroup.ui.friend.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.android.volley.Request;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.FriendDetailsComment;
import com.jalnevo.togroup.bean.FriendDetailsCommentBean;
import com.jalnevo.togroup.biz.volley.VolleyController;
import com.jalnevo.togroup.biz.volley.helper.BaseHttpListener;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.ui.base.fragment.BaseFragment;
import com.jalnevo.togroup.ui.home.fragment.adapter.CommentAdapters;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendDetailsTwoFragment extends BaseFragment {


    private RecyclerView recyclerView;
    /**
     * Rebuilt on every getData call, so no keys carry over between requests.
     */
    private Map<String, String> param;
    /**
     * Created only when a page 0 request returns rows; later pages append to it and so rely on
     * that earlier load.
     */
    private CommentAdapters commentAdapters;
    private List<FriendDetailsComment> dataList;
    private View emptyView;
    /**
     * Sent as curPage; 0 selects the branch that replaces the adapter, and any other value
     * appends.
     */
    int page = 0;
    private List list = new ArrayList();
    private List listLoadMore = new ArrayList();

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_friend_details_two;
    }


    @Override
    public void initViews(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), RecyclerView.VERTICAL));
        // Inflated against the RecyclerView's parent for layout params; attached to that parent
        // the first time it is shown.
        emptyView = getLayoutInflater().inflate(R.layout.view_common_error_layout, (ViewGroup) recyclerView.getParent(), false);
    }

    /**
     * Requires initViews to have run, since the callback reads recyclerView and emptyView.
     */
    public void getData(String userId) {

        param = new HashMap<>();
        param.put("uid", userId);
        // Page 0 sends curPage "0"; the page size is always "10".
        param.put("curPage", "" + page);
        param.put("pageSize", "10");
        showLoading();
        new VolleyController(Request.Method.POST, UrlConstant.URL_ORDER_COMMENT_LIST, param, new BaseHttpListener() {
            @Override
            public void onSuccess(String url, String resultCode, String response) {
                super.onSuccess(url, resultCode, response);
                // Gson maps the body onto FriendDetailsCommentBean, and only its comment list is
                // used.
                List<FriendDetailsComment> friendDetailsCommentList = new Gson().fromJson(response, FriendDetailsCommentBean.class).getFriendDetailsCommentList();
                if (friendDetailsCommentList.size() != 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    // Hides the empty layout in case an earlier empty result showed it; setting
                    // visibility works whether or not the view has been attached yet.
                    emptyView.setVisibility(View.GONE);
                    if (page == 0) {
                        list.clear();
                        for (int i = 0; i < friendDetailsCommentList.size(); i++) {
                            FriendDetailsComment discoverCommentBean = friendDetailsCommentList.get(i);
                            list.add(discoverCommentBean);
                        }
                        // A fresh adapter over list replaces any previous one, so rows from
                        // earlier pages are dropped.
                        commentAdapters = new CommentAdapters(list, getActivity());
                        recyclerView.setAdapter(commentAdapters);
                    } else {
                        listLoadMore.clear();
                        for (int i = 0; i < friendDetailsCommentList.size(); i++) {
                            FriendDetailsComment commentBean = friendDetailsCommentList.get(i);
                            listLoadMore.add(commentBean);
                        }
                        // Appends after the current rows, using the adapter built by an earlier
                        // page 0 load.
                        commentAdapters.addData(listLoadMore);
                    }
                } else {
                    recyclerView.setVisibility(View.GONE);
                    // Adding a View that already has a parent throws IllegalStateException, so the
                    // layout is attached only while it has none.
                    if (emptyView.getParent() == null) {
                        ((ViewGroup) recyclerView.getParent()).addView(emptyView);
                    }
                    emptyView.setVisibility(View.VISIBLE);
                    TextView textView = (TextView) emptyView.findViewById(R.id.emptyContent);
                    // The message tells the viewer this user has no reviews yet.
                    textView.setText("当前用户没有评价~");
                }
            }

            @Override
            public void onError(String resultCode, String errorMsg) {
                super.onError(resultCode, errorMsg);
                // Error and end both hide the loader; onSuccess leaves that to them.
                hideLoading();
            }

            @Override
            public void onEnd(String resultCode, String errorMsg) {
                super.onEnd(resultCode, errorMsg);
                hideLoading();
            }
        }).execute();
    }
}
