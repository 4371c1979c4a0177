/*
 * A blacklist screen. init creates the presenter, attaches this view and immediately requests the
 * list. The presenter answers through onBlacklist, which builds an adapter and wires its two row
 * actions. "Cancel" asks the presenter to remove the user, and the result comes back through
 * onPushBlacklist. When that result reports success, the list is fetched again, so the screen only
 * changes after a full reload.
 */
package com.jalnevo.togroup.ui.me.setting;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.BlacklistBean;
import com.jalnevo.togroup.biz.me.BlacklistPresenter;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.friend.FriendDetailsNewActivity;
import com.jalnevo.togroup.ui.me.adapter.BlacklistAdapter;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;

public class BlacklistActivity extends BaseActivity implements IBlacklistView {
    private RecyclerView recyclerView;
    private ToolbarView toolbarView;

    private BlacklistAdapter adapter;
    private BlacklistPresenter blacklistPresenter;

    public static void intentMe(Activity context) {
        context.startActivity(new Intent(context, BlacklistActivity.class));
    }

    @Override
    protected void init() {
        super.init();
        // The inherited presenter field and the typed field point at the same instance; calls in
        // this class go through the typed one.
        presenter = blacklistPresenter = new BlacklistPresenter();
        blacklistPresenter.attachView(this);
        blacklistPresenter.getBlacklist();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarView.setTitle("我的黑名单");
        toolbarView.setBackImageView(getActivity());
    }

    @Override
    public void initViews() {
        super.initViews();
        toolbarView = findViewById(R.id.toolbarView);
        recyclerView = findViewById(R.id.id_blacklist);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Draws a vertical divider between rows.
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

    }

    @Override
    protected void initListeners() {
        super.initListeners();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_blacklist;
    }

    @Override
    public void onBlacklist(BlacklistBean blacklistBean) {
        // Each result replaces the whole adapter rather than updating the old one, so any reload
        // resets the list.
        adapter = new BlacklistAdapter(blacklistBean);
        // The row is not removed locally; it disappears only after onPushBlacklist reports success
        // and the list is fetched again.
        adapter.setOnItemCancelBlacklist((view,userId)->{
            blacklistPresenter.removeFromBlacklist(userId);
        });
        adapter.setOnItemUserInfo((view, userId) -> {
            // Tapping the user opens that user's details screen, keyed by the same userId.
            FriendDetailsNewActivity.intentMe(this,userId);
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onPushBlacklist(String message) {
        // Only a message containing the success text 取消拉黑成功 triggers the reload and the toast; any
        // other message is ignored without feedback.
        if(message.contains("取消拉黑成功")){
            blacklistPresenter.getBlacklist();
            ToastUtil.showToast(this,message,Toast.LENGTH_SHORT);
        }
    }
}
