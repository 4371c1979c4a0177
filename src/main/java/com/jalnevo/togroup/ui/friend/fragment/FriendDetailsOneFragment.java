/*
 * Shows one friend's moments as a vertical list and loads them from the server when asked.
 * initView builds the RecyclerView, a FriendsAdapters over an empty list and an inflated error
 * layout. initData then gives that layout to the adapter as its empty view. A host calls getData,
 * which posts the friend id, page, page size and stored coordinates. It stamps each returned
 * MomentsBean with the age and gender passed in, then either replaces the adapter's rows (page 0)
 * or appends to them (any other page). The loading indicator shown before the request is hidden
 * from the error and end callbacks.
 */
package com.jalnevo.togroup.ui.friend.fragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.android.volley.Request;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.MomentsBean;
import com.jalnevo.togroup.biz.moments.FriendsParse;
import com.jalnevo.togroup.biz.moments.resb.ResAllList;
import com.jalnevo.togroup.biz.volley.VolleyController;
import com.jalnevo.togroup.biz.volley.helper.BaseHttpListener;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.ui.base.fragment.BaseFragment;
import com.jalnevo.togroup.ui.home.fragment.adapter.FriendsAdapters;
import com.jalnevo.togroup.util.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendDetailsOneFragment extends BaseFragment {
    /**
     * Argument key; the same string names the friend id parameter in getData's request.
     */
    public static final String ARGUMENT_FRIEND_ID = "friendId";


    private RecyclerView recyclerView;
    /**
     * Request parameters kept across calls; each getData overwrites the same keys instead of
     * starting a new map.
     */
    private Map<String, String> param = new HashMap<>();
    private FriendsAdapters friendsAdapter;
    private View emptyView;
    /**
     * Sent as curPage and used to choose between replacing and appending rows; 0 means replace.
     */
    int page = 0;
    /**
     * Rows for a first page, handed to the adapter as its whole data set.
     */
    private List list = new ArrayList();
    /**
     * Scratch list for a later page, cleared and refilled before being appended to the adapter.
     */
    private List listLoadMore = new ArrayList();
    private int age;
    private int sex;

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_friend_details_one;
    }


    @Override
    public void initViews(View view) {
        initView(view);
    }

    private void initView(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        // Nested scrolling starts off; isScroll lets the host turn it on or off later.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Inflated against the RecyclerView's parent only for layout params and left unattached,
        // because the adapter displays it as its empty view.
        emptyView = getLayoutInflater().inflate(R.layout.view_common_error_layout, (ViewGroup) recyclerView.getParent(), false);
        friendsAdapter = new FriendsAdapters(R.layout.fragment_friend_item_view, new ArrayList<>(), getActivity());
        recyclerView.setAdapter(friendsAdapter);
    }

    @Override
    protected void initData() {
        // Reads friendsAdapter and emptyView, so initView must already have run.
        super.initData();
        friendsAdapter.setEmptyView(emptyView);
    }


    public void isScroll(boolean isScroll) {
        recyclerView.setNestedScrollingEnabled(isScroll);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Needs initView to have run, because the callback uses friendsAdapter. The callback copies
     * the age and sex arguments into each row, not the fields of the same name.
     */
    public void getData(String friendId, int age, int sex) {
        param.put("friendId", friendId);
        // With page 0 this sends curPage "0"; pageSize is always "10".
        param.put("curPage", "" + page);
        param.put("pageSize", "10");
        param.put("lon", SpUtils.getString("lon"));
        param.put("lat", SpUtils.getString("lat"));
        showLoading();
        new VolleyController(Request.Method.POST, UrlConstant.URL_MOMENTS_PERSONLIST, param, new BaseHttpListener() {
            @Override
            public void onSuccess(String url, String resultCode, String response) {
                super.onSuccess(url, resultCode, response);
                ResAllList res = FriendsParse.getInstance().allListParse(response);
                // An empty result changes nothing, so rows from an earlier load stay on screen.
                if (!res.momentsList.isEmpty()) {
                    // First page: the list is rebuilt from scratch and becomes the adapter's data,
                    // so 3 returned moments give exactly 3 rows.
                    if (page == 0) {
                        list.clear();
                        for (int i = 0; i < res.momentsList.size(); i++) {
                            MomentsBean momentsBean = res.momentsList.get(i);
                            momentsBean.gender = sex;
                            momentsBean.age = age;
                            list.add(momentsBean);
                        }
                        friendsAdapter.setNewData(list);
                        friendsAdapter.notifyDataSetChanged();
                    } else {
                        // Later page: new rows are gathered separately and added after the
                        // existing ones.
                        listLoadMore.clear();
                        for (int i = 0; i < res.momentsList.size(); i++) {
                            MomentsBean momentsBean = res.momentsList.get(i);
                            momentsBean.gender = sex;
                            momentsBean.age = age;
                            listLoadMore.add(momentsBean);
                        }
                        friendsAdapter.addData(listLoadMore);
                        friendsAdapter.notifyDataSetChanged();
                    }

                }
            }

            @Override
            public void onError(String resultCode, String errorMsg) {
                super.onError(resultCode, errorMsg);
                // Hidden on both error and end, since onSuccess does not hide it itself.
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
