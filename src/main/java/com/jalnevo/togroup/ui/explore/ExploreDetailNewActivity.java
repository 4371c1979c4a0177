/*
 * Shows an event's detail page by id, with collect, comment, sign-up and share actions. init reads
 * the id and attaches a presenter, and initData asks that presenter for the detail. onSuccess
 * turns the reply into the adapter, the bottom-bar labels and the sign-up button state, then
 * requests the first page of comments. The presenter calls back into collect, commentList and
 * joinAct for the individual actions. The detail bean stays null until onSuccess, and any error
 * closes the screen.
 */
package com.jalnevo.togroup.ui.explore;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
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

public class ExploreDetailNewActivity extends BaseActivity implements IExploreView {

    private ToolbarView toolbarView;
    private RecyclerView recyclerView;
    private ExploreDetailsAdapter adapter;
    private ExploreDetailsPresenter exploreDetailsPresenter;
    private TextView tvCollects, tvJoins;
    private ImageView ivCollect;
    private ExploreDetailsBean exploreDetailsBean;
    private OnNoDoubleClickListener onNoDoubleClickListener;
    private RelativeLayout rlCollect, rlComment, rlJoin;

    /**
     * Event id from the launching intent; 0 when the extra is missing.
     */
    private long actId;

    public static void intentMe(Activity activity, long actId) {
        Intent intent = new Intent(activity, ExploreDetailNewActivity.class);
        // The id travels under the key "explore"; the screen is started for a result with request
        // code 2.
        intent.putExtra("explore", actId);
        activity.startActivityForResult(intent, 2);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_explore_details_new;
    }

    @Override
    protected void init() {
        super.init();
        actId = getIntent().getLongExtra("explore", 0);
        // The same presenter is stored both in the base presenter field and in the typed field.
        presenter = exploreDetailsPresenter = new ExploreDetailsPresenter();
        exploreDetailsPresenter.attachView(this);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarView.setTitle("活动详情");
        toolbarView.setBackImageView(getActivity());
        toolbarView.setRightImageView(R.mipmap.explore_share);
        toolbarView.setRightOnClickListener("", new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {

                // Sharing does nothing until the detail has loaded.
                if (exploreDetailsBean == null)
                    return;
                // The share link is built from shareId, and the image is picked from the event's
                // picture list or the avatar.
                ShareUtil.getShareNewDialog(getActivity(),
                        exploreDetailsBean.title,
                        exploreDetailsBean.content,
                        ShareUtil.shareURL(exploreDetailsBean.shareId),
                        ShareUtil.getPic(ConvertUtil.stringToList(exploreDetailsBean.pictures), exploreDetailsBean.avatar));

            }
        });
    }

    @Override
    public void initViews() {
        super.initViews();
        toolbarView = (ToolbarView) findViewById(R.id.toolbarView);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerViewCommon);
        rlCollect = (RelativeLayout) findViewById(R.id.tvCollect);
        rlComment = (RelativeLayout) findViewById(R.id.tvComment);
        rlJoin = (RelativeLayout) findViewById(R.id.tvJoin);
        ivCollect = (ImageView) findViewById(R.id.iv_collect);
        tvCollects = (TextView) findViewById(R.id.tvCollects);
        tvJoins = (TextView) findViewById(R.id.tvJoins);

    }

    @Override
    protected void initData() {
        super.initData();
        exploreDetailsPresenter.requestActDetail(actId);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        onNoDoubleClickListener = new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // One listener serves all three bottom-bar areas and dispatches on the clicked
                // view's id.
                switch (v.getId()) {
                    case R.id.tvCollect: // 收藏
                        // A true result from the visitor check stops the action. Collecting and
                        // commenting are gated this way, while signing up goes to the presenter's
                        // qualification check instead.
                        if (RestrictUserUtil.isVisitorCheck(getActivity(), getTag()))
                            return;
                        // Passes the current collect state so the presenter can choose between
                        // collecting and uncollecting; the UI changes only when collect() is
                        // called back.
                        exploreDetailsPresenter.collectParse(exploreDetailsBean.actId, exploreDetailsBean.getIsCollect());
                        break;
                    case R.id.tvComment: // 评论
                        if (RestrictUserUtil.isVisitorCheck(getActivity(), getTag()))
                            return;
                        // Opens the comment screen for this event.
                        CommentActivity.intentMe(getActivity(), 1, exploreDetailsBean.actId);
                        break;
                    case R.id.tvJoin: // 立即报名
                        exploreDetailsPresenter.inspectionQualification(exploreDetailsBean);
                        break;
                }
            }
        };
        rlCollect.setOnClickListener(onNoDoubleClickListener);
        rlComment.setOnClickListener(onNoDoubleClickListener);
        rlJoin.setOnClickListener(onNoDoubleClickListener);
    }

    @Override
    public void onSuccess(String tag, BaseBean baseBean) {
        super.onSuccess(tag, baseBean);
        // Every success reply is treated as the detail response; the tag is not checked.
        exploreDetailsBean = (ExploreDetailsBean) baseBean;
        adapter = new ExploreDetailsAdapter(this, exploreDetailsBean);
        // create returns the RecyclerView to use, so the field is replaced with its result.
        recyclerView = CommonRecyclerView.create(this, recyclerView, false, adapter);

        tvCollects.setText(exploreDetailsBean.getIsCollect() ? "已收藏" : "收藏");
        ivCollect.setImageResource(exploreDetailsBean.getIsCollect() ? R.mipmap.explore_isstar : R.mipmap.explore_star);

        // Label priority: the organizer sees the published label; otherwise a user who has applied
        // or joined sees the signed-up label; everyone else sees the sign-up prompt.
        if (ToGroupApplication.userProfileBean.userId == exploreDetailsBean.organizer) {
            tvJoins.setText("已发布");
        } else if (exploreDetailsBean.isApply == 1 || exploreDetailsBean.isJoin == 1) {
            tvJoins.setText("已报名");
        } else {
            tvJoins.setText(StringUtil.getStrings(R.string.sign_up_immediately));
        }
        // Disabling the area also stops the shared click listener from receiving sign-up clicks.
        rlJoin.setEnabled(canJoin());
        // Comments are requested only after the detail, starting from 0, so they are appended
        // after the detail items.
        exploreDetailsPresenter.commentListParse(actId, 0); // 评论
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void collect() {
        // Flips the local state once the presenter reports success, then redraws both the label
        // and the star icon.
        exploreDetailsBean.setIsCollect(!exploreDetailsBean.getIsCollect());
        tvCollects.setText(exploreDetailsBean.getIsCollect() ? "已收藏" : "收藏");
        ivCollect.setImageResource(exploreDetailsBean.getIsCollect() ? R.mipmap.explore_isstar : R.mipmap.explore_star);
    }

    @Override
    public void commentList(ResCommentList resCommentList) {
        // Each comment is added and announced on its own: with 5 items in beans and 2 comments,
        // inserts are reported at positions 5 and 6.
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
    public void onError(String tag, String errorMsg) {
        super.onError(tag, errorMsg);
        // An error from any request shows its message and closes the screen.
        ToastUtil.toast(errorMsg);
        finish();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(MessageEventBus eventBus) {
        // Only event type 2 closes this screen; other types are ignored.
        if (eventBus.getType() == 2) {
            finish();
        }
    }

    /**
     * The organizer can never sign up, and anyone else can unless isApply is 1. Unlike the label,
     * isJoin does not affect this result.
     */
    private boolean canJoin() {
        boolean flag = false;
        if (ToGroupApplication.userProfileBean.userId == exploreDetailsBean.organizer) {
            flag = false;
        } else {
            flag = (exploreDetailsBean.isApply != 1);
        }
        return flag;
    }

}
