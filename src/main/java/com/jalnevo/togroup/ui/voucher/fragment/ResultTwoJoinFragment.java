/*
 * Shows UnComListBean entries passed in through setList in the fragment_result_two layout, with
 * rows rendered by VoucherOneCommentAdapter. Like the other result fragments, it only binds views
 * during setup. It shows content once a caller pushes the data.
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
import com.jalnevo.togroup.ui.voucher.adapter.VoucherAppraiseResultTwoAdapter;
import com.jalnevo.togroup.ui.voucher.adapter.VoucherOneCommentAdapter;
import com.jalnevo.togroup.util.StringUtil;

import java.util.ArrayList;

public class ResultTwoJoinFragment extends BaseFragment {

    private View emptyView;
    private TextView emptyConent;
    private VoucherAppraiseResultTwoAdapter adapter;
    private RecyclerView recyclerView;
    private ImageView emptyIcon;

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_result_two;
    }

    @Override
    public void initViews(View v) {

        initView(v);
    }

    /**
     * Binds the views setList needs; setList uses them without checking for null, so it must run
     * after this.
     */
    private void initView(View v) {
        recyclerView = v.findViewById(R.id.recyclerView);
        emptyView = v.findViewById(R.id.emptyView);
        emptyConent = v.findViewById(R.id.emptyContent);
        emptyIcon = v.findViewById(R.id.emptyIcon);
    }

    //初始化数据
    public void setList(ResAppraiseList list) {

        // The passed list and its list field must not be null, since size() is read from the
        // latter right away.
        ArrayList<UnComListBean> mList = list.list;

        // Zero entries switch to the empty view with the fixed text and icon and hide the list.
        // Otherwise a fresh layout manager and adapter are set on every call, so repeated calls
        // replace the rows rather than add to them.
        if (mList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            emptyConent.setText(StringUtil.getStrings(R.string.there_nothing_here));
            emptyIcon.setImageResource(R.mipmap.img_tongyong);
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

            CommonRecyclerAdapter<UnComListBean> commonRecyclerAdapter = new VoucherOneCommentAdapter().getAdapter(getActivity(),mList);
            recyclerView.setAdapter(commonRecyclerAdapter);
        }


    }


}
