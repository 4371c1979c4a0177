/*
 * Search entry screen. The search box in the toolbar takes focus and the soft keyboard at start.
 * The right-hand action hands the typed keyword to ExploreSearchDetailActivity, which loads the
 * results. No request is made here, and an empty keyword shows a toast instead of opening the
 * result screen.
 */
package com.jalnevo.togroup.ui.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.biz.home.reqb.ReqExploreSearch;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.home.controller.ExploreSearchController;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.view.footerview.SwipeRecyclerView;
import com.jalnevo.togroup.view.toolbarview.ToolbarChooseView;

public class ExploreSearchActivity extends BaseActivity {

    private ToolbarChooseView toolbarChooseView;
    private ReqExploreSearch reqExploreSearch;
    private SwipeRecyclerView swipeRecyclerView;
    private ExploreSearchController exploreSearchController;
    private boolean isIntent = false;
    private boolean isSuccess = false;
    private static final int MSG_SEARCH = 0x01;

    public static void intentMe(Context context) {
        Intent intent = new Intent(context, ExploreSearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        super.initViews();
        // findview绑定布局
        toolbarChooseView = (ToolbarChooseView) findViewById(R.id.toolbarChooseView);
        reqExploreSearch = new ReqExploreSearch();
        // The field is made focusable in both touch and non-touch modes and given focus before
        // showSoftKeyboard, because the keyboard is shown for the focused view.
        EditText editText = toolbarChooseView.getSearchEdittextView();
        //设置可获得焦点
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        //请求获得焦点
        editText.requestFocus();
        showSoftKeyboard(editText);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarChooseView.setBackImageView(getActivity());
        toolbarChooseView.setTitleHintText("请输入活动关键词");
        toolbarChooseView.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String keyword = toolbarChooseView.getSearchEdittext();
                // The check is isEmpty, so it rejects only a zero-length string as returned by
                // getSearchEdittext.
                if (keyword.isEmpty()) {
                    ToastUtil.toast("关键词不能为空");
                } else {
                    ExploreSearchDetailActivity.intentMe(getActivity(), keyword);
                }
            }
        });
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_search_type;
    }


}
