/*
 * Confirms joining an activity and lets the user pick the number of participants. The details bean
 * is passed serialized through the intent, and initData displays it and limits the count to 1
 * through getMaxStep. The control's change callback and a text watcher on its edit field each
 * recompute totlePrice. The join button sends the id and count to the presenter. onSuccess copies
 * the reply into a PayBean, routes to the pay screen or the evidence screen, and posts a type 2
 * bus event that makes this screen and the details screen finish.
 */
package com.jalnevo.togroup.ui.explore;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.BaseBean;
import com.jalnevo.togroup.bean.ExploreDetailsBean;
import com.jalnevo.togroup.bean.ExploreJoinBean;
import com.jalnevo.togroup.bean.PayBean;
import com.jalnevo.togroup.biz.explore.ExploreJoinPresenter;
import com.jalnevo.togroup.constant.MessageEventBus;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.pay.PaySelectJoinActivity;
import com.jalnevo.togroup.ui.voucher.EvidenceActivity;
import com.jalnevo.togroup.util.StringUtil;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.view.JoinEventView;
import com.jalnevo.togroup.view.ValueControlView;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 活动报名并选择费用
 */
public class ExploreJoinNewActivity extends BaseActivity implements IExploreJoinView, ValueControlView.ChangedListener {


    private ToolbarView toolbarView;
    private ExploreJoinPresenter exploreJoinPresenter;
    private ExploreDetailsBean exploreDetailsBean;
    private JoinEventView joinEventView;
    private Button joinBtnView;
    /**
     * Key under which intentMe stores the details bean and init reads it back.
     */
    private static final String JOIN = "join";
    private TextView textView3, textView2, textView1;
    private TextView tipsView;
    private View lineView;
    private ValueControlView vcView;
    private TextView surplusView, expensesView, expensesLableView;
    /**
     * Count from the latest change() call; the text watcher prints this field, not its own parsed
     * number.
     */
    private int value;
    /**
     * Most recently computed total from either callback; onSuccess copies it into the PayBean as
     * the price.
     */
    private int totlePrice;


    public static void intentMe(Activity activity, ExploreDetailsBean exploreDetailsBean) {
        Intent intent = new Intent(activity, ExploreJoinNewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(JOIN, exploreDetailsBean);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();
        exploreJoinPresenter = new ExploreJoinPresenter();
        presenter = exploreJoinPresenter;
        exploreJoinPresenter.attachView(this);
        // getExtras() is dereferenced directly, so this screen relies on being started through
        // intentMe, which always adds the bundle.
        exploreDetailsBean = (ExploreDetailsBean) getIntent().getExtras().getSerializable(JOIN);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_join_event_expenses_select_new;
    }


    @Override
    public void initViews() {
        super.initViews();
        toolbarView = findViewById(R.id.toolbarView);
        joinEventView = findViewById(R.id.joinEventView);
        joinBtnView = findViewById(R.id.btn_join);
        textView3 = findViewById(R.id.text_view3);
        textView2 = findViewById(R.id.text_view2);
        textView1 = findViewById(R.id.text_view1);
        tipsView = findViewById(R.id.tv_tips);
        lineView = findViewById(R.id.tips_line);
        vcView = findViewById(R.id.vc_view);
        surplusView = findViewById(R.id.tv_surplus);
        expensesView = findViewById(R.id.tv_expenses);
        expensesLableView = findViewById(R.id.tv_expenses_lable);

    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarView.setTitle("报名确认");
        toolbarView.setBackImageView(getActivity());
    }

    @Override
    protected void initData() {
        joinEventView.setData(exploreDetailsBean);
        surplusView.setText("(仅剩" + exploreDetailsBean.getInventory() + "席)");
        vcView.setMinValue(1);
        // Lower bound 1 and upper bound getMaxStep; the seats left from getInventory are only
        // displayed.
        vcView.setMaxValue(exploreDetailsBean.getMaxStep());
        // whoPay selects the tip string here and, in the text watcher, also makes the total 0.
        if (exploreDetailsBean.whoPay == 1)
            tipsView.setText(StringUtil.getStrings(R.string.pay_join_kouchushouxufei));
        else
            tipsView.setText(StringUtil.getStrings(R.string.pay_join_buketuikuan));
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        joinBtnView.setOnClickListener(this);
        vcView.setEnabledAll(false);
        //加减 人数
        vcView.setChangedListener(this);
        vcView.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // If parsing fails, for example on empty text, the exception is swallowed and q
                // remains 0, so the total becomes 0.
                int q = 0;
                try {
                    q = Integer.parseInt(s.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (exploreDetailsBean.whoPay == 1)
                    totlePrice = 0;
                else
                    totlePrice = exploreDetailsBean.getPayablePrice() * q / 100;
                textView2.setText("(" + value + "人)");
                textView3.setText(totlePrice + "");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Called once both listeners are attached, so whatever it reports is seen by them.
        vcView.notifyChanged();//更新控制器
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_join:
                joinAct();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void userEventBus(MessageEventBus messageEventBus) {
        if (messageEventBus.getType() == 2) {
            finish();//关闭报名界面
        }
    }


    private void joinAct() {
        // The count comes from vcView.getNum() at click time rather than from the value field.
        exploreJoinPresenter.joinExploreParse(exploreDetailsBean.actId, vcView.getNum());
    }

    @Override
    public void onSuccess(String url, BaseBean baseBean) {
        super.onSuccess(url, baseBean);
        ExploreJoinBean exploreJoinBean = (ExploreJoinBean) baseBean;
        PayBean payBean = new PayBean();
        payBean.needPay = exploreJoinBean.needPay;
        payBean.orderNo = exploreJoinBean.orderNo;
        payBean.status = exploreJoinBean.status;
        payBean.applyId = exploreJoinBean.applyId;
        payBean.shareId = exploreDetailsBean.shareId;//分享id
        // The last displayed total goes to the pay screen together with the order fields from the
        // reply.
        payBean.price = totlePrice;//费用
        payBean.limitNum = exploreDetailsBean.limitNum;
        payBean.type = 2;
        // Only needPay 1 opens payment; every other value opens the evidence screen for the apply
        // id with a success toast, and the type 2 event is posted in either case.
        if (exploreJoinBean.needPay == 1) {
            PaySelectJoinActivity.intentMe(this, payBean, 1, exploreDetailsBean);
            getIntent().getExtras();
        } else {
            EvidenceActivity.intentMe(getActivity(), exploreJoinBean.applyId, 1);
            ToastUtil.toast("报名成功");
        }
        //通知关闭报名页面与活动详情页面
        EventBus.getDefault().post(new MessageEventBus(2));
    }

    @Override
    public void change(ValueControlView valueControlView, int value) {
        this.value = value;
        // This path skips the whoPay check that the watcher makes, so the shown total depends on
        // which callback fired last.
        totlePrice = exploreDetailsBean.getPayablePrice() * value / 100;
        textView2.setText("(" + value + "人)");
        textView3.setText(totlePrice + "");
    }
}
