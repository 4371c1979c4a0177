/*
 * Shows the details of one of the user's own activities, chosen by an id from the launching
 * intent. Loading runs through ExploreDetailsPresenter: initData asks for the details, onSuccess
 * builds the list adapter from them and only then requests the first comment page, and commentList
 * appends those comments to that adapter. A load error closes the screen, as does an event-bus
 * message of type 2.
 */
package com.jalnevo.togroup.ui;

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
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.explore.ExploreJoinNewActivity;
import com.jalnevo.togroup.ui.explore.IExploreView;
import com.jalnevo.togroup.ui.explore.adapter.ExploreDetailsAdapter;
import com.jalnevo.togroup.ui.explore.adapter.ExploreDetailsAdapterViewBean;
import com.jalnevo.togroup.util.ConvertUtil;
import com.jalnevo.togroup.util.ShareUtil;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.view.CommonRecyclerView;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>类描述：我的活动详情页</p>
 */
public class MyExploreDetailsActivity extends BaseActivity implements IExploreView {

    private ToolbarView toolbarView;
    private RecyclerView recyclerView;
    private ExploreDetailsAdapter adapter;
    private ExploreDetailsBean exploreDetailsBean;

    private TextView tvCollect;
    private TextView tvComment;
    private TextView tvJoin;

    private OnNoDoubleClickListener onNoDoubleClickListener;

    private long actId;
    private ExploreDetailsPresenter exploreDetailsPresenter;

    /**
     * Starts the screen for a result with request code 2, putting the id under the "explore" extra
     * key that init reads back.
     */
    public static void intentMe(Activity activity,long actId){
        activity.startActivityForResult(new Intent(activity, MyExploreDetailsActivity.class)
                .putExtra("explore", actId),2);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_my_explore_details;
    }

    @Override
    protected void init() {
        super.init();
        // A missing extra yields 0, which is sent unchanged to both the detail and the comment
        // request.
        this.actId = getIntent().getLongExtra("explore", 0);
        // One presenter instance is stored both in the inherited presenter field and in the typed
        // field used for the detail and comment calls.
        presenter=exploreDetailsPresenter = new ExploreDetailsPresenter();
        exploreDetailsPresenter.attachView(this);
    }

    @Override
    protected void initData() {
        super.initData();

        exploreDetailsPresenter.requestActDetail(actId);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarView.setTitle("我的活动详情");
        toolbarView.setBackImageView(getActivity());

        toolbarView.setRightOnClickListener("分享", new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Clicks do nothing until onSuccess has stored the details, since every share
                // argument is read from them.
                if (exploreDetailsBean == null) {
                    return;
                }
                ShareUtil.getShareNewDialog(getActivity(), exploreDetailsBean.content, exploreDetailsBean.content, ShareUtil.shareURL(exploreDetailsBean.shareId), ShareUtil.getPic(ConvertUtil.stringToList(exploreDetailsBean.pictures), exploreDetailsBean.avatar));
            }
        });
    }



    @Override
    public void initViews() {
        super.initViews();
        toolbarView = (ToolbarView) findViewById(R.id.toolbarView);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerViewCommon);
    }

    @Override
    public void onSuccess(String method, BaseBean baseBean) {
        super.onSuccess(method, baseBean);
        this.exploreDetailsBean=(ExploreDetailsBean)baseBean;
        // Each success builds a new adapter from the details and sets it through
        // CommonRecyclerView.create, whose returned view replaces the field.
        recyclerView= CommonRecyclerView.create(this,recyclerView,true,adapter=new ExploreDetailsAdapter(this,exploreDetailsBean));
        // Comments are requested only after the adapter exists, because commentList appends rows
        // to it.
        exploreDetailsPresenter.commentListParse(actId,0);
    }

    @Override
    public void commentList(ResCommentList data) {
        for (int i=0;i<data.commentList.size();i++){
            adapter.beans.add(ExploreDetailsAdapterViewBean.getBeanCommentItem().setData(data.commentList.get(i)));
            // Each row is announced at the new last index: with 3 rows already present, the added
            // comment is reported at index 3.
            adapter.notifyItemInserted(adapter.beans.size()-1);
        }
    }

    @Override
    public void joinAct() {
        ExploreJoinNewActivity.intentMe(this,exploreDetailsBean);
    }

    @Override
    public void collect() {}

    @Override
    public void onError(String method, String msg) {
        super.onError(method, msg);
        ToastUtil.toast(msg);
        finish();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(MessageEventBus bean){
        // Only type 2 closes the screen; other message types are ignored here.
        if (bean.getType()==2){
            finish();
        }
    }

}
