/*
 * Binds the participants row of an event's details. setData casts the payload to
 * ExploreDetailsBean, writes the joined-count label and copies at most eight applicants into
 * imageList. It then attaches a new 8-column grid adapter over that list and makes the count label
 * open the full attendee list. The steps must run in this order, because initAdapterOnly hands the
 * adapter the imageList that getEmchat has just filled and trimmed.
 */
package com.jalnevo.togroup.ui.explore.view;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.ExploreDetailsBean;
import com.jalnevo.togroup.bean.JoinerBean;
import com.jalnevo.togroup.bean.adapter.AdapterViewBean;
import com.jalnevo.togroup.listener.OnNoDoubleClickListener;
import com.jalnevo.togroup.ui.base.CommonRecyclerAdapter;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapterView;
import com.jalnevo.togroup.ui.explore.ExploreDetailAttendeeListActivity;
import com.jalnevo.togroup.ui.explore.adapter.ExploreDetailListAdapter;
import com.jalnevo.togroup.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * use：参与者
 */
public class ExploreDetailsJoinView extends BaseAdapterView {

    private Activity activity;
    private LinearLayout detailAttendeesLayout;
    private TextView peopleNumberTextView;

    private ExploreDetailsBean exploreDetailsBean;
    private RecyclerView recyclerView;

    //参与者列表
    private List<JoinerBean> groups;
    //参与者列表adapter
    private CommonRecyclerAdapter<JoinerBean> adapter;
    //列表头像
    private List<JoinerBean> imageList = new ArrayList<>();

    public ExploreDetailsJoinView(View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;

        recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);

        peopleNumberTextView = (TextView) itemView.findViewById(R.id.peopleNumberTextView);
        detailAttendeesLayout = (LinearLayout) itemView.findViewById(R.id.detailAttendeesLayout);
    }

    @Override
    public void setData(AdapterViewBean bean) {
        super.setData(bean);

        exploreDetailsBean = (ExploreDetailsBean) bean.getData();

        setPeopleNumberTextView(exploreDetailsBean.agreeNum, exploreDetailsBean.limitNum);

        getEmchat(exploreDetailsBean.applyList);

        initAdapterOnly();

        initListener();
    }

    private void initListener() {
        peopleNumberTextView.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Passes the whole bean bound at click time to the attendee list screen.
                ExploreDetailAttendeeListActivity.intentMe(activity, exploreDetailsBean);
            }
        });
    }

    public void initAdapterOnly() {
        // Eight columns match PAGE_SIZE in getEmchat, so the trimmed avatars fit in a single grid
        // row.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 8);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is given imageList itself, the same list object getEmchat clears and refills
        // on every bind.
        adapter = new ExploreDetailListAdapter().getAdapter(activity, imageList);
        recyclerView.setAdapter(adapter);
    }

    public void getEmchat(final List<JoinerBean> groups) {
        this.groups = groups;

        final int PAGE_SIZE = 8;
        // imageList is cleared first so a recycled holder drops the previous row's applicants; a
        // null or empty list leaves it empty.
        imageList.clear();

        if (!ListUtil.isEmpty(groups)) {
            imageList.addAll(groups);
        }

        // Removes the element at index 8 until eight remain; for example, 11 applicants lose
        // indexes 8 three times, keeping the first eight in their original order.
        while (PAGE_SIZE < imageList.size()) {
            imageList.remove(PAGE_SIZE);
        }
    }


    /**
     * score receives agreeNum. For example, 3 and 10 give "(3/10)", while a limit of 0 is treated
     * as no limit and gives "(3)".
     */
    private void setPeopleNumberTextView(long score, long limitNum) {

        String peopleNumber;
        if (limitNum != 0) {
            peopleNumber = "已参加" + "(" + score + "/" + limitNum + ")";
        } else {
            peopleNumber = "已参加" + "(" + score + ")";
        }
        peopleNumberTextView.setText(peopleNumber);
    }
}
