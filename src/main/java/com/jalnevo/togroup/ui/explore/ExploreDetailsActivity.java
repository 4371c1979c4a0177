/*
 * Shows one activity's details screen. It is launched with an activity id and asks the presenter
 * for the details. When they arrive in onSuccess it builds the list adapter, sets the collect and
 * join labels, and then requests the first comment page, whose items commentList appends to that
 * same adapter. Collect, comment and join clicks share one debounced listener that reads the
 * loaded bean, so they rely on onSuccess having run. An error routed here shows a toast and closes
 * the screen, and a type 2 bus event, which the join screens post after a successful join, also
 * closes it.
 */
package com.jalnevo.togroup.ui.explore;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.BaseBean;
import com.jalnevo.togroup.bean.ExploreDetailsBean;
import com.jalnevo.togroup.biz.explore.ExploreDetailsPresenter;
import com.jalnevo.togroup.biz.moments.resb.ResCommentList;
import com.jalnevo.togroup.constant.MessageEventBus;
import com.jalnevo.togroup.listener.OnNoDoubleClickListener;
import com.jalnevo.togroup.ui.application.ToGroupApplication;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.explore.adapter.ExploreDetailsAdapter;
import com.jalnevo.togroup.ui.explore.adapter.ExploreDetailsAdapterViewBean;
import com.jalnevo.togroup.ui.moment.CommentActivity;
import com.jalnevo.togroup.util.ConvertUtil;
import com.jalnevo.togroup.util.RestrictUserUtil;
import com.jalnevo.togroup.util.ShareUtil;
import com.jalnevo.togroup.util.StringUtil;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.view.CommonRecyclerView;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 活动详情
 */
public class ExploreDetailsActivity extends BaseActivity implements IExploreView {
    private ToolbarView toolbarView;
    private ExploreDetailsPresenter exploreDetailsPresenter;
    private RecyclerView recyclerView;
    private ExploreDetailsAdapter adapter;
    private TextView tvCollect, tvComment, tvJoin;
    private ExploreDetailsBean exploreDetailsBean;
    private OnNoDoubleClickListener onNoDoubleClickListener;
    /**
     * Activity id read from the launch intent; it is 0 when the extra is absent, and it is sent
     * as-is to both the details request and the comment request.
     */
    private long actId;


    /**
     * Starts this screen for a result with request code 2, storing the id under the "explore" key
     * that init reads back.
     */
    public static void intentMe(Activity activity, long actId) {
        activity.startActivityForResult(new Intent(activity, ExploreDetailsActivity.class)
                .putExtra("explore", actId), 2);
    }

    @Override
    protected void init() {
        super.init();
        actId = getIntent().getLongExtra("explore", 0);
        exploreDetailsPresenter = new ExploreDetailsPresenter();
        // The same instance is kept both in the typed field used here and in the inherited
        // presenter field.
        presenter = exploreDetailsPresenter;
        exploreDetailsPresenter.attachView(this);
    }


    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarView.setTitle("活动详情");
        toolbarView.setBackImageView(getActivity());
        toolbarView.setRightOnClickListener("分享", new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Sharing does nothing until the details have loaded, since every share argument
                // comes from the bean.
                if (exploreDetailsBean == null)
                    return;
                // content fills two of the dialog's arguments; the link is built from shareId, and
                // the picture is chosen by ShareUtil.getPic from the converted picture list and
                // the avatar.
                ShareUtil.getShareNewDialog(getActivity(),
                        exploreDetailsBean.content,
                        exploreDetailsBean.content,
                        ShareUtil.shareURL(exploreDetailsBean.shareId),
                        ShareUtil.getPic(ConvertUtil.stringToList(exploreDetailsBean.pictures), exploreDetailsBean.avatar));
            }
        });
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_explore_details;
    }

    @Override
    public void initViews() {
        super.initViews();
        toolbarView = findViewById(R.id.toolbarView);
        recyclerView = findViewById(R.id.recyclerViewCommon);
        tvCollect = findViewById(R.id.tvCollect);
        tvComment = findViewById(R.id.tvComment);
        tvJoin = findViewById(R.id.tvJoin);
    }

    @Override
    protected void initData() {
        super.initData();
        // Only the details are requested here; comments are requested from onSuccess once the
        // details exist.
        exploreDetailsPresenter.requestActDetail(actId);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        onNoDoubleClickListener = new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                switch (v.getId()) {
                    //收藏
                    case R.id.tvCollect:

                        //判断当前用户 是否为 游客
                        if (RestrictUserUtil.isVisitorCheck(getActivity(), getTag()))
                            return;

                        // Passes the current collect state along with the id; the visible label
                        // changes only when collect() is called back.
                        exploreDetailsPresenter.collectParse(exploreDetailsBean.actId, exploreDetailsBean.getIsCollect());
                        break;
                    //      评论
                    case R.id.tvComment:

                        //判断当前用户 是否为 游客
                        if (RestrictUserUtil.isVisitorCheck(getActivity(), getTag()))
                            return;

                        CommentActivity.intentMe(getActivity(), 1, exploreDetailsBean.actId);
                        break;
                    //        报名
                    case R.id.tvJoin:
                        // The whole bean goes to the qualification check; joinAct is the view
                        // callback that opens the join screen with this bean. Unlike collect and
                        // comment, this case has no visitor check.
                        exploreDetailsPresenter.inspectionQualification(exploreDetailsBean);
                        break;
                }
            }
        };
        tvCollect.setOnClickListener(onNoDoubleClickListener);
        tvComment.setOnClickListener(onNoDoubleClickListener);
        tvJoin.setOnClickListener(onNoDoubleClickListener);
    }

    @Override
    public void onSuccess(String url, BaseBean baseBean) {
        super.onSuccess(url, baseBean);
        // The cast expects the details bean here; comment pages arrive through commentList
        // instead.
        exploreDetailsBean = (ExploreDetailsBean) baseBean;
        adapter = new ExploreDetailsAdapter(this, exploreDetailsBean);
        // A new adapter and list setup are made on each call, so comments appended to an earlier
        // adapter are not carried over.
        recyclerView = CommonRecyclerView.create(this, recyclerView, true, adapter);
        tvCollect.setText(exploreDetailsBean.getIsCollect() ? "已收藏" : "收藏");

        //报名按钮逻辑
        if (exploreDetailsBean.isApply == 1 && exploreDetailsBean.isJoin == 1) {
            tvJoin.setText("已经参加");
        } else if (exploreDetailsBean.isApply == 1) {
            tvJoin.setText("已申请");
        } else {
            tvJoin.setText(StringUtil.getStrings(R.string.sign_up_immediately));//立即报名
        }

        // For either applied label the button ends up disabled, because canJoin returns false
        // whenever isApply is 1.
        tvJoin.setEnabled(canJoin());

        // Page 0 of the comments is requested only after the adapter exists, so commentList has
        // somewhere to append.
        exploreDetailsPresenter.commentListParse(actId, 0);

    }

    @Override
    public void collect() {
        // Flips the cached flag locally rather than reloading the details, and the label is
        // redrawn from that flag.
        exploreDetailsBean.setIsCollect(!exploreDetailsBean.getIsCollect());
        tvCollect.setText(exploreDetailsBean.getIsCollect() ? "已收藏" : "收藏");
    }

    @Override
    public void commentList(ResCommentList resCommentList) {
        // Each comment becomes a comment-item row appended at the end with its own insert
        // notification, so rows already in the adapter stay above it; an empty list adds nothing.
        for (int i = 0; i < resCommentList.commentList.size(); i++) {
            adapter.beans.add(ExploreDetailsAdapterViewBean.getBeanCommentItem().setData(resCommentList.commentList.get(i)));
            adapter.notifyItemInserted(adapter.beans.size() - 1);
        }
    }


    @Override
    public void joinAct() {
        ExploreJoinNewActivity.intentMe(this, exploreDetailsBean);
    }

    @Override
    public void onError(String url, String msg) {
        super.onError(url, msg);
        ToastUtil.toast(msg);
        // Any error reported to this view closes the screen after the toast.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void userEventBus(MessageEventBus event) {
        // The join screens post type 2 after a successful join, so the details screen closes
        // together with them.
        if (event.getType() == 2) {
            finish();//关闭活动详情
        }
    }

    /**
     * 根据当前用户的身份，设置底部按钮状态。
     * return true,按钮enable，反之,false
     * 是否为团主，如果是，那么 报名Enable为 false
     *
     */
    private boolean canJoin() {
        // The organizer check comes first, so the creator can never join whatever isApply says;
        // otherwise an isApply of 1 blocks a second application.
        if (ToGroupApplication.userProfileBean.userId == exploreDetailsBean.organizer) { //如果该用户是活动创建者，则屏蔽
            return false;
        } else if (exploreDetailsBean.isApply == 1) { //已经申请，则不可再次申请
            return false;
        }
        return true;
    }
}
