/*
 * Lets the user score people from an activity and submit those scores. With type 1 it asks the
 * presenter for the people to appraise and shows them once onSuccess delivers the list. With any
 * other type it shows just one person built from the launch extras. The commit button, guarded
 * against double taps, collects the adapter's appraisals and sends each scored one to the
 * presenter; the comment callback then confirms and closes the screen.
 */
package com.jalnevo.togroup.ui.voucher;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.BaseBean;
import com.jalnevo.togroup.bean.UnCommentListBean;
import com.jalnevo.togroup.biz.explore.ExploreDetailsPresenter;
import com.jalnevo.togroup.biz.voucher.AppraisePresenter;
import com.jalnevo.togroup.biz.voucher.reqb.ReqAppraiseComment;
import com.jalnevo.togroup.biz.voucher.resb.ResAppraise;
import com.jalnevo.togroup.biz.voucher.resb.ResAppraiseList;
import com.jalnevo.togroup.listener.OnNoDoubleClickListener;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.voucher.adapter.VoucherAppraiseAdapter;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.view.CommonRecyclerView;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价
 */
public class VoucherAppraiseActivity extends BaseActivity implements IVoucherAppraiseView {
    private AppraisePresenter appraisePresenter;
    private ToolbarView toolbarView;
    private RecyclerView recyclerView;
    private VoucherAppraiseAdapter adapter;
    /**
     * actId is the activity id for type 1, but in the single-person path it is stored as that
     * person's user id.
     */
    private long actId, appliIDs;
    private int type;
    private List<UnCommentListBean> list = new ArrayList<>();
    private List<UnCommentListBean> beanArrayList = new ArrayList<>();
    private String nicknames, avatars;
    private ExploreDetailsPresenter exploreDetailsPresenter;
    private ResAppraise resAppraise;
    private UnCommentListBean listBean;

    /**
     * Each extra key here must match the key read back in init.
     */
    public static void intentMe(Activity activity, long ActID, int Type, String avatar, String nick, long appliID) {
        Intent intent = new Intent(activity, VoucherAppraiseActivity.class);
        intent.putExtra("actId", ActID);
        intent.putExtra("type", Type);
        intent.putExtra("avatar", avatar);
        intent.putExtra("nickname", nick);
        intent.putExtra("appliId", appliID);
        activity.startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();
        presenter = appraisePresenter = new AppraisePresenter();
        appraisePresenter.attachView(this);

        actId = getIntent().getLongExtra("actId", 0);
        type = getIntent().getIntExtra("type", 0);
        appliIDs = getIntent().getLongExtra("appliId", 0);
        nicknames = getIntent().getStringExtra("nickname");
        avatars = getIntent().getStringExtra("avatar");
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarView.setTitle("评价");
        toolbarView.setBackImageView(getActivity());
    }

    @Override
    public void initViews() {
        super.initViews();
        toolbarView = findViewById(R.id.toolbarView);
        recyclerView = findViewById(R.id.recyclerViewCommon);
        Button button = findViewById(R.id.btn_commit);
        button.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                comment();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Type 1 loads the list from the server; every other type, 0 included, builds the single
        // entry locally.
        if (type == 1) {
            appraisePresenter.orderVoucherParse(actId);
        } else {
            initOrganizer();
        }
    }

    /**
     * Fills one entry from the intent extras, with actId stored as its user id, and builds the
     * list around it; no request is made.
     */
    private void initOrganizer() {
        listBean = new UnCommentListBean();
        beanArrayList = new ArrayList<>();
        listBean.setApplyId(appliIDs);
        listBean.setNickname(nicknames);
        listBean.setAvatar(avatars);
        listBean.setUserId(actId);
        beanArrayList.add(listBean);
        // The new adapter is also stored in the field that comment() reads.
        recyclerView = CommonRecyclerView.create(this, recyclerView, true, adapter = new VoucherAppraiseAdapter(this, beanArrayList));
    }

    @Override
    public void type(ResAppraiseList resAppraiseList, int type) {

    }

    @Override
    public void onSuccess(String tag, BaseBean bean) {
        super.onSuccess(tag, bean);
        // Any success is treated as a ResAppraise. Its entries are added to the list, so a second
        // response adds to the first, and a new adapter is built each time.
        resAppraise = (ResAppraise) bean;
        list.addAll(resAppraise.list);
        recyclerView = CommonRecyclerView.create(this, recyclerView, true, adapter = new VoucherAppraiseAdapter(this, list));
    }

    @Override
    public void comment(String s) {
        ToastUtil.toast("评价成功");
        // Closes the screen on the first successful submission.
        finish();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_voucher_appraise;
    }

    public void comment() {
        // Type 0 is refused with a toast and nothing is sent.
        if (type != 0) {
            List<ReqAppraiseComment> appraise = adapter.getAppraise();
            // i counts the unscored entries seen so far, so the toast fires only when the last
            // entry is reached and every entry is unscored. With scores (-1, -1), the first entry
            // sets i to 1 and the second sees size 2 == i + 1 and shows the toast. With scores (4,
            // -1), the first is sent and the second sees 2 != 1, so there is no toast.
            int i = 0;
            for (ReqAppraiseComment comment : appraise) {
                if (comment.score != -1) {
                    // Each scored entry becomes a separate request, sent with the screen's type.
                    appraisePresenter.commentParse(comment,type);
                } else if (appraise.size() == i + 1) {
                    ToastUtil.toast("您需要至少评价一个人");
                } else {
                    i++;
                }
            }
        } else {
            ToastUtil.toast("不能为0");
        }
    }
}
