/*
 * Hosts a two-tab screen that manages sign-ups for one activity, identified by the actId extra
 * that intentMe puts in the launch Intent. Both tabs are ApplyManagermentFragment instances,
 * created with list modes 0 and 1, and they report item actions through one shared listener. That
 * listener turns the agree and refuse codes into presenter calls with the applicant's applyId.
 * When the presenter reports success, the message is shown as a toast and both tabs reload.
 */
package com.jalnevo.togroup.ui.voucher;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.ApplyList;
import com.jalnevo.togroup.bean.ApplyManagementBean;
import com.jalnevo.togroup.bean.BaseBean;
import com.jalnevo.togroup.biz.voucher.ApplyManagementPresenter;
import com.jalnevo.togroup.listener.OnVoucherItemsClickListener;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.me.adapter.VoucherFragmentAdapter;
import com.jalnevo.togroup.ui.voucher.fragment.ApplyManagermentFragment;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class ApplyManagementActivity extends BaseActivity implements IMyApplyManagementView, OnVoucherItemsClickListener {

    private ToolbarView toolbarView;
    private SlidingTabLayout tab;
    private ViewPager viewpager;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Tab titles in page order: index 0 labels the first fragment added in initFragmentTrue and
     * index 1 the second, so both must keep the same length and order.
     */
    public static final String[] tabTitleEntry = {"参加人员", "审核"};
    private VoucherFragmentAdapter adapter;
    private ApplyManagementPresenter applyManagementPresenter;


    private ApplyManagermentFragment applyEnterFragment;//已报名
    private ApplyManagermentFragment applyAuditFragment;//审核中

    private long actId;


    @Override
    protected void initToolbar() {
        super.initToolbar();
        // Uses toolbarView, so initViews must already have assigned it before this hook runs.
        toolbarView.setBackImageView(getActivity());
        toolbarView.setTitle("报名管理");
    }

    @Override
    public int getLayoutResID() {
        return R.layout.actvitiy_me_voucher;
    }

    public static void intentMe(Activity activity, long actId) {
        Intent intent = new Intent(activity, ApplyManagementActivity.class);
        // The key "actId" must match the one read back in init.
        intent.putExtra("actId", actId);
        activity.startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();
        // The presenter is stored both in the inherited presenter field and in a typed field,
        // because the item listener calls agreeActApply and refuseActApply on the typed one.
        presenter = applyManagementPresenter = new ApplyManagementPresenter();
        applyManagementPresenter.attachView(this);
        // Falls back to 0 when the Intent has no actId extra, and that 0 is then passed to both
        // fragments.
        actId = getIntent().getLongExtra("actId", 0);
    }

    @Override
    public void onSuccess(String message, BaseBean data) {
        super.onSuccess(message, data);
        ToastUtil.toast(message);
        // Reloads both tabs after a successful agree or refuse, which needs initFragmentTrue to
        // have created the fragments first.
        applyEnterFragment.refresh();
        applyAuditFragment.refresh();
    }

    @Override
    public void initViews() {
        super.initViews();
        toolbarView = (ToolbarView) findViewById(R.id.toolbarView);
        tab = (SlidingTabLayout) findViewById(R.id.tablayout);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
    }


    @Override
    protected void initData() {
        super.initData();
        initFragmentTrue();
    }

    @Override
    public void eventDispatch(int type, BaseBean data) {
        // Forwards to the inner listener field, so events that reach the activity directly get the
        // same agree and refuse handling as events from the fragments.
        onVoucherItemsClickListener.eventDispatch(type, data);
    }

    @Override
    public void pass(String message) {

    }

    @Override
    public void refuse(String message) {

    }

    @Override
    public void passList(ApplyList apply) {

    }

    @Override
    public void auditList(ApplyList apply) {

    }

    private void initFragmentTrue() {
        // The second argument picks the fragment's list mode. The listener field is already
        // non-null here because field initializers run when the activity is constructed.
        applyEnterFragment = ApplyManagermentFragment.newInstance(actId, 0, onVoucherItemsClickListener);
        applyAuditFragment = ApplyManagermentFragment.newInstance(actId, 1, onVoucherItemsClickListener);
        fragments.add(applyEnterFragment);
        fragments.add(applyAuditFragment);
        adapter = new VoucherFragmentAdapter(getSupportFragmentManager(), fragments, tabTitleEntry);
        viewpager.setAdapter(adapter);
        tab.setViewPager(viewpager, tabTitleEntry);

    }


    private OnVoucherItemsClickListener onVoucherItemsClickListener = new OnVoucherItemsClickListener() {
        @Override
        public void eventDispatch(int type, BaseBean data) {
            // The cast expects every dispatched item to be an ApplyManagementBean; any other
            // BaseBean subclass throws ClassCastException.
            ApplyManagementBean applyManagementBean = (ApplyManagementBean) data;
            switch (type) {
                case 40011: // agree
                    applyManagementPresenter.agreeActApply(applyManagementBean.applyId);
                    break;
                case 40012: // refuse
                    applyManagementPresenter.refuseActApply(applyManagementBean.applyId);
                    break;
                default:
                    break;
            }
        }
    };


}
