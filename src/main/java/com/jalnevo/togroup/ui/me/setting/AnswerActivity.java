/*
 * Shows a single FAQ entry. intentMe serializes the bean into the intent extras, and init
 * deserializes it. initData then writes the question and the answer into two text views, each with
 * its own prefix.
 */
package com.jalnevo.togroup.ui.me.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.FrequentlyAskedQuestionBean;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;

public class AnswerActivity extends BaseActivity {
    private FrequentlyAskedQuestionBean frequentlyAskedQuestionBean;

    private ToolbarView  toolbarView;
    private TextView tvMeAQuestion,tvMeAAnswer;

    public static void intentMe(Context context, FrequentlyAskedQuestionBean frequentlyAskedQuestionBean) {
        Intent intent = new Intent(context, AnswerActivity.class);
        Bundle bundle = new Bundle();
        // The key must match the one init reads.
        bundle.putSerializable("frequentlyAskedQuestionBean",frequentlyAskedQuestionBean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();
        // If the activity is started without this bundle, getExtras() returns null and this line
        // throws; the cast also requires the stored object to be a FrequentlyAskedQuestionBean.
        frequentlyAskedQuestionBean = (FrequentlyAskedQuestionBean) getIntent().getExtras().getSerializable("frequentlyAskedQuestionBean");
    }

    @Override
    public void initViews() {
        super.initViews();
        toolbarView = (ToolbarView) findViewById(R.id.toolbarView);
        tvMeAQuestion = (TextView) findViewById(R.id.tvMeAQuestion);
        tvMeAAnswer = (TextView) findViewById(R.id.tvMeAAnswer);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarView.setTitle("常见问题");
        toolbarView.setBackImageView(getActivity());
    }

    @Override
    protected void initData() {
        super.initData();
        // Uses both the bean from init and the views from initViews; a null name or answer is
        // shown as the text "null" after the prefix, because string concatenation turns null into
        // "null".
        tvMeAQuestion.setText("问："+frequentlyAskedQuestionBean.name);
        tvMeAAnswer.setText("答："+frequentlyAskedQuestionBean.answer);
        
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_me_answer;
    }
}
