/*
 * Shows search results for one keyword. intentMe stores the keyword in the extras under "keyword",
 * and init reads it back. The toolbar shows the keyword as hint text in a disabled search box, and
 * tapping that box closes this screen. initData fills a ReqExploreSearch with the city code and
 * the keyword, then starts an ExploreController that requests each page from the activity list
 * URL. Tapping a result opens its details screen.
 */
package com.jalnevo.togroup.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.ExploreEventBean;
import com.jalnevo.togroup.bean.UserManager;
import com.jalnevo.togroup.biz.home.reqb.ReqExploreSearch;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.listener.OnNoDoubleClickListener;
import com.jalnevo.togroup.listener.OnTClickListener;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.explore.ExploreDetailsActivity;
import com.jalnevo.togroup.ui.home.controller.ExploreSearchDetailController;
import com.jalnevo.togroup.ui.home.fragment.controller.ExploreController;
import com.jalnevo.togroup.view.footerview.SwipeRecyclerView;
import com.jalnevo.togroup.view.toolbarview.ToolbarChooseView;

import java.util.Map;

public class ExploreSearchDetailActivity extends BaseActivity {

    private ToolbarChooseView toolbarChooseView;
    private SwipeRecyclerView mSwipeRecyclerView;
    private ReqExploreSearch reqExploreSearch;
    public String keyword;
    /**
     * One extra key shared by intentMe and init, so the two must stay in step.
     */
    private static final String keywords = "keyword";
    private ExploreController exploreController;
    private ExploreSearchDetailController exploreSearchDetailController;
    private ImageView emptyIcon;
    private TextView emptyConent;
    private View emptyView;

    public static void intentMe(Context context, String keyword) {
        Intent intent = new Intent(context, ExploreSearchDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(keywords, keyword);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();
        Bundle bundle = getIntent().getExtras();
        keyword = bundle.getString(keywords);
    }

    @Override
    public void initViews() {
        super.initViews();
        // findview绑定布局
        toolbarChooseView = (ToolbarChooseView) findViewById(R.id.toolbarChooseView);
        mSwipeRecyclerView = (SwipeRecyclerView) findViewById(R.id.mRecyclerView);

        reqExploreSearch = new ReqExploreSearch();
        showSoftKeyboard(toolbarChooseView.getSearchEdittextView());

    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarChooseView.setBackImageView(getActivity());
        // The keyword appears only as a hint, in a box that is then disabled, so it cannot be
        // edited on this screen.
        toolbarChooseView.setTitleHintText(keyword + "");
        toolbarChooseView.setSearchEdittextEnabled(false);
        toolbarChooseView.setRightVisibility(View.VISIBLE);
        toolbarChooseView.seteditTextClearnVisibility(View.GONE);
        // A tap on the search area finishes this activity instead of starting a new search.
        toolbarChooseView.setLLSearchOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        reqExploreSearch.cityId = UserManager.getCity().code;
        // An empty keyword leaves the request's keyword at its initial value, so the search then
        // filters by city only.
        if (!keyword.isEmpty()) {
            reqExploreSearch.keyword = keyword;
        }
        exploreController = new ExploreController(getActivity(), mSwipeRecyclerView) {
            @Override
            public Map<String, String> setHashMap() {
                // Before each page is signed, the controller's current page is copied into the
                // request. City and keyword were set once in initData, so curPage is the only
                // field that changes between pages.
                reqExploreSearch.curPage = exploreController.curPage;
                return reqExploreSearch.createSignAndPostMap();

            }

            @Override
            public String setUrl() {
                return UrlConstant.URL_ACTIVITY_LSIT;
            }
        };
        // This is the listener that initListeners stored, so a tap on any row goes to the details
        // screen.
        exploreController.setOnClickListener(onTClickListener);
        exploreController.start();


    }

    private OnTClickListener<ExploreEventBean> onTClickListener;

    @Override
    protected void initListeners() {
        super.initListeners();
        onTClickListener = new OnTClickListener<ExploreEventBean>() {
            @Override
            public void onItemClick(View view, int position, ExploreEventBean bean) {
                // Opens the details screen for the tapped result's actId.
                ExploreDetailsActivity.intentMe(getActivity(), bean.actId);
            }

            @Override
            public void onItemLongClick(View view, int position, ExploreEventBean bean) {

            }
        };
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_search_typesss;
    }


}
