/*
 * A screen that lists frequently asked questions. init creates and attaches the presenter, and
 * initData asks it to load the entries. The result arrives through onSuccess, which wraps it in an
 * FAQAdapter and passes it to CommonRecyclerView.create, and the returned view replaces the field.
 */
package com.jalnevo.togroup.ui.me.setting;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.BaseBean;
import com.jalnevo.togroup.bean.FrequentlyAskedQuestionBean;
import com.jalnevo.togroup.biz.me.FrequentlyAskedQuestionPresenter;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.me.adapter.FAQAdapter;
import com.jalnevo.togroup.view.CommonRecyclerView;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;

public class FAQActivity extends BaseActivity implements IUserFAQView {
    private RecyclerView recyclerView;
    private ToolbarView toolbarView;

    private FAQAdapter adapter;
    private FrequentlyAskedQuestionPresenter frequentlyAskedQuestionPresenter;

    public static void intentMe(Context context){
        context.startActivity(new Intent(context, FAQActivity.class));
    }

    @Override
    protected void init() {
        super.init();
        // The same instance goes into the inherited presenter field and the typed field used here.
        presenter=frequentlyAskedQuestionPresenter = new FrequentlyAskedQuestionPresenter();
        frequentlyAskedQuestionPresenter.attachView(this);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarView.setTitle("常见问题");
        toolbarView.setBackImageView(getActivity());
    }

    @Override
    public void initViews() {
        super.initViews();
        toolbarView = (ToolbarView) findViewById(R.id.toolbarView);
        recyclerView = findViewById(R.id.recyclerViewCommon);
    }

    @Override
    protected void initData() {
        super.initData();
        // The data does not come back as a return value; it arrives later through onSuccess.
        frequentlyAskedQuestionPresenter.loadLocalFaq();
    }


    @Override
    public int getLayoutResID() {
        return R.layout.activity_me_faq;
    }

    @Override
    public void onSuccess(String function, BaseBean baseBean) {
        super.onSuccess(function,baseBean);
        // The function argument is not checked, so every result sent to this view must be a
        // FrequentlyAskedQuestionBean or the cast throws ClassCastException.
        FrequentlyAskedQuestionBean frequentlyAskedQuestionBean = (FrequentlyAskedQuestionBean) baseBean;
        adapter = new FAQAdapter(this,frequentlyAskedQuestionBean);
        // create returns a RecyclerView and the field is reassigned to it; each new result builds
        // a fresh adapter.
        recyclerView = CommonRecyclerView.create(this,recyclerView,true,adapter);

    }
}
