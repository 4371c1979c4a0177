/*
 * Lists people the user may know and sends a friend request when one is tapped.
 * MaybeRecognizePresenter loads the list in initData. onSuccess then builds the adapter and sets
 * up the recycler from the ResMaybeRecognize result. A tap on an item calls autoAdd with that
 * person's userId, and a successful request shows a toast through addSuccess.
 */
package com.jalnevo.togroup.ui.friend;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.BaseBean;
import com.jalnevo.togroup.bean.MaybeRecognizeBean;
import com.jalnevo.togroup.biz.friend.MaybeRecognizePresenter;
import com.jalnevo.togroup.biz.friend.resb.ResMaybeRecognize;
import com.jalnevo.togroup.listener.OnTClickListener;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.friend.adapter.MaybeRecognizeAdapter;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.view.CommonRecyclerView;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;

/**
 * 可能认识的人的list
 *
 */
public class MaybeRecognizeActivity extends BaseActivity implements IFriendMaybeRecognizeView {

    private ToolbarView toolbarView;
    private RecyclerView recyclerView;
    private MaybeRecognizeAdapter adapter;
    private MaybeRecognizePresenter maybeRecognizePresenter;


    /**
     * A tap sends the request for the tapped person's userId right away, with no confirmation.
     * Long presses do nothing.
     */
    private OnTClickListener<MaybeRecognizeBean> onTClickListener = new OnTClickListener<MaybeRecognizeBean>() {
        @Override
        public void onItemClick(View v, int position, MaybeRecognizeBean item) {
            MaybeRecognizeBean maybeRecognizeBean = item;
            maybeRecognizePresenter.autoAdd(maybeRecognizeBean.userId);
        }

        @Override
        public void onItemLongClick(View v, int position, MaybeRecognizeBean item) {

        }
    };

    @Override
    public int getLayoutResID() {
        return R.layout.activity_friend_maybe_recognize;
    }

    /**
     * Started with plain startActivity, so no result goes back to the caller.
     */
    public static void intentMe(Activity c) {
        Intent intent = new Intent(c, MaybeRecognizeActivity.class);
        c.startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();
        maybeRecognizePresenter = new MaybeRecognizePresenter();
        // Also stored in the inherited presenter field; attachView routes onSuccess and addSuccess
        // to this activity.
        this.presenter = maybeRecognizePresenter;
        maybeRecognizePresenter.attachView(this);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarView.setTitle("可能认识的人");
        toolbarView.setBackImageView(getActivity());
    }

    @Override
    public void initViews() {
        super.initViews();
        toolbarView = (ToolbarView) findViewById(R.id.toolbarView);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerViewCommon);
    }

    @Override
    protected void initData() {
        super.initData();
        maybeRecognizePresenter.maybeRecognizeParse();
    }

    @Override
    protected void initListeners() {
        super.initListeners();

    }

    @Override
    public void onSuccess(String infos, BaseBean data) {
        super.onSuccess(infos, data);
        ResMaybeRecognize resMaybeRecognize = (ResMaybeRecognize) data;
        // Every success builds a new adapter over the received list. The recyclerView field then
        // takes whatever CommonRecyclerView.create returns.
        adapter = new MaybeRecognizeAdapter(this, resMaybeRecognize.maybeRecognizeBeen, onTClickListener);
        recyclerView = CommonRecyclerView.create(this, recyclerView, true, adapter);
    }

    @Override
    public void addSuccess() {
        // The list is not reloaded after a request, so the tapped person stays in it.
        ToastUtil.toast("添加好友已发送");

    }
}
