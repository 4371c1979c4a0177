/*
 * Filters the friends loaded by a list controller by nickname while the user types. initData
 * creates the controller, which fetches entries from UrlConstant.URL_FRIEND_ALLFRI using
 * parameters built from its curPage and 30. The adapter displays the controller's listShow, which
 * each filter pass rebuilds from the loaded list. Text changes, the keyboard search or Enter key,
 * and the toolbar's right button all run the same filter, and clearing the text empties the shown
 * list.
 */
package com.jalnevo.togroup.ui.friend;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.friend.controller.SearchContactController;
import com.jalnevo.togroup.util.HttpParameterUtil;
import com.jalnevo.togroup.util.StringUtil;
import com.jalnevo.togroup.view.footerview.SwipeRecyclerView;
import com.jalnevo.togroup.view.toolbarview.ToolbarChooseView;

import java.util.HashMap;

public class SearchContactActivity extends BaseActivity {

    private ToolbarChooseView toolbarChooseView;
    private SwipeRecyclerView swipeRecyclerView;
    private RelativeLayout useridExist;
    private TextView tv_useridExist;
    private SearchContactController searchContactController;

    /**
     * Opens this screen from the given activity without extras.
     */
    public static void intentMe(Activity fromActivity) {
        fromActivity.startActivity(new Intent(fromActivity, SearchContactActivity.class));
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_search_list;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        //左侧按钮
        toolbarChooseView.setBackImageView(getActivity());
        // Hint text for the search field, which reads "search friends".
        toolbarChooseView.setTitleHintText("搜索好友");

        //输入内容变化时筛选列表
        toolbarChooseView.setEdittextChangeListener(new ToolbarChooseView.OnChangeText() {
            @Override
            public void OnChangeText(String edittext) {
                // Empty text clears the shown rows without changing whether the not-found panel is
                // visible.
                if (StringUtil.isEmpty(edittext)) {
                    searchContactController.listShow.clear();
                    searchContactController.adapter.notifyDataSetChanged();
                } else {
                    getMyCircle(toolbarChooseView.getSearchEdittext());
                }
            }
        });

        //设置键盘监听 用于点击搜索或回车键搜索
        toolbarChooseView.setSearchOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action is matched by actionId; a hardware Enter arrives
                // with a key event, which can be null for editor actions, hence the null check.
                if ((actionId == EditorInfo.IME_ACTION_SEARCH) ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    getMyCircle(toolbarChooseView.getSearchEdittext());
                    return true;
                }
                return false;
            }
        });
        //设置右边动作的监听
        toolbarChooseView.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMyCircle(toolbarChooseView.getSearchEdittext());
            }
        });
    }

    @Override
    public void initViews() {
        super.initViews();

        toolbarChooseView = (ToolbarChooseView) findViewById(R.id.toolbarChooseView);
        swipeRecyclerView = (SwipeRecyclerView) findViewById(R.id.swipeRecyclerView);
        useridExist = (RelativeLayout) findViewById(R.id.useridExist);
        tv_useridExist = (TextView) findViewById(R.id.tv_useridExist);

        // The keyboard opens right away so the user can type without tapping the field.
        showSoftKeyboard(toolbarChooseView.getSearchEdittextView());

        swipeRecyclerView.setVisibility(View.VISIBLE);
        // The list stays visible; getMyCircle shows or hides the not-found panel whose text is set
        // here.
        tv_useridExist.setText(StringUtil.getStrings(R.string.friend_is_notfound));

    }

    @Override
    protected void initData() {
        super.initData();
        // The controller's request parameters come from its own curPage each time setHashMap is
        // called.
        searchContactController = new SearchContactController(getActivity(), swipeRecyclerView) {
            @Override
            public HashMap<String, String> setHashMap() {
                return new HttpParameterUtil(searchContactController.curPage, 30).refresh();
            }

            @Override
            public String setUrl() {
                return UrlConstant.URL_FRIEND_ALLFRI;
            }
        };
        searchContactController.start();
    }


    /**
     * Rebuilds listShow from scratch, keeping in load order each loaded friend whose nickname is
     * non-empty and matches the text by StringUtil.contains. Only entries already in the
     * controller's list are searched, so friends on pages not yet loaded cannot match.
     */
    private void getMyCircle(String stringTrim) {
        searchContactController.listShow.clear();
        for (int i = 0; i < searchContactController.list.size(); i++) {
            // Logs each nickname and the search text as it checks them.
            LogUtils.e("" + searchContactController.list.get(i).nickname);
            LogUtils.e("" + stringTrim);
            if (!StringUtil.isEmpty(searchContactController.list.get(i).nickname) && !StringUtil.isEmpty(stringTrim)) {
                if (StringUtil.contains(searchContactController.list.get(i).nickname, stringTrim)) {
                    searchContactController.listShow.add(searchContactController.list.get(i));
                }
            }
        }
        // The not-found panel shows whenever a pass matches nothing, including when the text is
        // empty.
        if (searchContactController.listShow.size() == 0) {
            useridExist.setVisibility(View.VISIBLE);
        } else {
            useridExist.setVisibility(View.GONE);
        }
        // A full notify is used because listShow may have changed in any position.
        searchContactController.adapter.notifyDataSetChanged();
    }

}
