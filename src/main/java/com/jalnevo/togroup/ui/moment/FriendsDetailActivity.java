/*
 * Shows one moment's detail screen and adds blocking and reporting actions for it. intentMe packs
 * the moment and its list position into the Intent, and init unpacks them. init then wires
 * FriendsdetailPresenter to this view and asks it for the comment list. initViews builds the
 * adapter from the unpacked moment. The presenter answers through addSuccess, which appends
 * comment rows, and through pullBlackList, which shows its message as a toast.
 */
package com.jalnevo.togroup.ui.moment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.MomentsBean;
import com.jalnevo.togroup.bean.adapter.FriendsDetailAdapterViewBean;
import com.jalnevo.togroup.biz.friend.FriendsdetailPresenter;
import com.jalnevo.togroup.biz.moments.resb.ResCommentList;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.friend.IFriendDetaillView;
import com.jalnevo.togroup.ui.moment.adapter.FriendsDetailAdapter;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.view.CommonRecyclerView;
import com.jalnevo.togroup.view.dialog.dialog.AlertDialog;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;

/**
 * 动态详情
 */

public class FriendsDetailActivity extends BaseActivity implements IFriendDetaillView {
    private ToolbarView toolbarView;
    private RecyclerView recyclerView;

    private FriendsDetailAdapter adapter;
    private int position;
    MomentsBean momentsBean;
    FriendsdetailPresenter friendsdetailPresenter;

    /**
     * The moment must be Serializable because it travels as a Bundle extra under "momentsBean",
     * which init reads back by the same key.
     */
    public static void intentMe(Activity activity, MomentsBean momentsBean, int position) {
        Intent intent = new Intent(activity, FriendsDetailActivity.class);
        intent.putExtra("position", position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("momentsBean", momentsBean);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();
        Intent intent = getIntent();
        // When no "position" extra is present, the position falls back to 0.
        position = intent.getIntExtra("position", 0);
        momentsBean = (MomentsBean) intent.getExtras().getSerializable("momentsBean");
        // The one presenter goes into the inherited field and into the typed field, so the typed
        // field can reach commentListParse and pullBlack.
        presenter = friendsdetailPresenter = new FriendsdetailPresenter();
        friendsdetailPresenter.attachView(this);
        // A momentId of 0 skips the comment request, so the list then holds only what the adapter
        // builds from the moment itself.
        if (momentsBean.momentId !=0){
            friendsdetailPresenter.commentListParse(momentsBean.momentId);
        }

    }

    @Override
    protected void initToolbar() {
        // Uses toolbarView, which is only assigned in initViews, so that method has to have run
        // before this one.
        super.initToolbar();
        toolbarView.setTitle("详情");
        toolbarView.setBackImageView(getActivity());
        toolbarView.setRightImageView(R.mipmap.friend_top_nor_gengduo);
        final FriendsDetailActivity activity = this;
        // The right toolbar icon opens a bottom sheet with three buttons, and each button
        // dismisses the dialog after it acts.
        toolbarView.setRightImgOnClickListener(v -> {
            final AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setContentView(R.layout.dialog_view_report)
                    .formBottom(true)
                    .fullWidth()
                    .show();
            dialog.setOnclickListener(R.id.btn_confirm, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the report screen for this moment's id.
                    ReportActivity.intentMe(activity, false,momentsBean.momentId, true);
                    dialog.dismiss();
                }
            });
            dialog.setOnclickListener(R.id.btn_blacklist, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Asks the presenter to block by the moment's id, and the result comes back
                    // through pullBlackList.
                    friendsdetailPresenter.pullBlack(momentsBean.momentId);
                    dialog.dismiss();
                }
            });

            dialog.setOnclickListener(R.id.btn_cancel, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        });

    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_friends_detail;
    }

    @Override
    public void initViews() {
        super.initViews();
        toolbarView = findViewById(R.id.toolbarView);
        recyclerView = findViewById(R.id.recyclerViewCommon);
        // Depends on init having already filled momentsBean and position.
        adapter = new FriendsDetailAdapter(this, momentsBean, position);
        // Keeps the view returned by CommonRecyclerView.create, which replaces the one found by
        // id.
        recyclerView = CommonRecyclerView.create(this, recyclerView, false, adapter);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void addSuccess(ResCommentList listBeans) {
        // Each comment is appended at the end and announced by its own index; with 3 existing rows
        // and 2 comments, the inserts land at 3 and then 4.
        for (int i = 0; i < listBeans.commentList.size(); i++) {
            adapter.beans.add(FriendsDetailAdapterViewBean.getBeanItemComment().setData(listBeans.commentList.get(i)));
            adapter.notifyItemInserted(adapter.beans.size() - 1);
        }
    }

    @Override
    public void pullBlackList(String s) {
        ToastUtil.showToast(FriendsDetailActivity.this,s, Toast.LENGTH_SHORT);
    }
}
