/*
 * Lets the user pick a coupon from a list handed over by the caller and returns the choice. init
 * reads a ListForActivityBean under "bean" and a PayBean under "create" from the intent extras.
 * initData shows the bean's list, or an empty view when it has no items. Picking an entry whose
 * is_use is 0 sends its id and amount back with RESULT_OK and finishes; any other value only shows
 * a toast.
 */
package com.jalnevo.togroup.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.ListForActivityBean;
import com.jalnevo.togroup.bean.PayBean;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.explore.ExploreJoinNewActivity;
import com.jalnevo.togroup.ui.me.adapter.CoponUnLoseAdapter;
import com.jalnevo.togroup.util.StringUtil;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class CouponsActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private List<ListForActivityBean.ListBean> list;
    /**
     * This field shares the class's simple name, so the cast in init spells out the fully
     * qualified name to have it read as a type.
     */
    private ListForActivityBean ListForActivityBean;
    private static final String BEAN = "bean";
    private PayBean payBean;
    private static final String BUNDCREATE = "create";
    private long price;
    private int type;
    private View emptyView;
    private TextView emptyConent;
    private ToolbarView toolbarView;
    private ImageView emptyIcon;

    @Override
    protected void init() {
        super.init();
        // getExtras() must be non-null and hold a serializable under "bean", since initData calls
        // getList() on it directly.
        Bundle extras = getIntent().getExtras();
        ListForActivityBean = (com.jalnevo.togroup.bean.ListForActivityBean) extras.getSerializable(BEAN);
        payBean = (PayBean) extras.getSerializable(BUNDCREATE);

    }

    @Override
    public void initViews() {
        super.initViews();
        toolbarView = (ToolbarView)findViewById(R.id.toolbarView);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        emptyView = findViewById(R.id.emptyView);
        emptyConent = (TextView)findViewById(R.id.emptyContent);
        emptyIcon = (ImageView)findViewById(R.id.emptyIcon);
    }

    @Override
    protected void initData() {
        super.initData();
        // The layout manager is set before refreshEmptyView, which may attach the adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        list = ListForActivityBean.getList();
        refreshEmptyView();
    }

    private void refreshEmptyView() {
        // With no items the empty view takes the list's place and no adapter is created.
        if (list.size() == 0){
            emptyView.setVisibility(View.VISIBLE);
            emptyConent.setText(StringUtil.getStrings(R.string.there_nothing_here));
            emptyIcon.setImageResource(R.mipmap.img_tongyong);
            recyclerView.setVisibility(View.GONE);
        }else {
            CoponUnLoseAdapter coponUnLoseAdapter = new CoponUnLoseAdapter(R.layout.discount_coupon_unlose_item_view, list);
            recyclerView.setAdapter(coponUnLoseAdapter);
            coponUnLoseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The entry is read from the adapter's own data at the clicked position.
                    List<ListForActivityBean.ListBean> data = adapter.getData();
                    if (data.get(position).getIs_use() == 0) {
                        // The intent is not started; setResult only hands its "id" and "amount"
                        // extras back to the caller's onActivityResult.
                        Intent intent = new Intent(CouponsActivity.this, ExploreJoinNewActivity.class);
                        intent.putExtra("id", data.get(position).getId());
                        intent.putExtra("amount", data.get(position).getAmount());
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else {
                        ToastUtil.toast("已使用或已过期");
                    }
                }
            });
        }
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarView.setTitle("优惠券");
        toolbarView.setBackImageView(getActivity());
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_coupons;
    }
}
