/*
 * Lists the user's group chats in a SwipeRecyclerView. initData creates a GroupListController
 * bound to that view, gives it the group-list URL, and supplies a new HttpParameterHashMapUtil
 * each time the controller asks for request parameters. The back icon finishes the screen, and the
 * right icon opens GroupDetalMsgNewActivity with type 3. A RESULT_OK for request code 6 makes the
 * controller reload the list.
 */
package com.jalnevo.togroup.ui.group;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.group.controller.GroupListController;
import com.jalnevo.togroup.util.HttpParameterHashMapUtil;
import com.jalnevo.togroup.view.footerview.SwipeRecyclerView;

import java.util.HashMap;

public class GroupListActivity extends BaseActivity {

    private ImageView left_image;
    private ImageView search_contact;
    private ImageView right_image;
    private SwipeRecyclerView recyclerView;
    /**
     * Created in getMyCircle and reused by onActivityResult to refresh the list.
     */
    GroupListController groupListController;

    public static void intentMe(Context context) {
        Intent intent = new Intent(context, GroupListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        super.initViews();
        this.recyclerView = (SwipeRecyclerView) this.findViewById(R.id.swipeRecyclerView);
        left_image = findViewById(R.id.left_image);
        search_contact = findViewById(R.id.search_contact);
        right_image = findViewById(R.id.right_image);
    }


    @Override
    protected void initData() {
        super.initData();
        getMyCircle();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Registers the activity itself, so clicks arrive in the onNoDoubleClick override below.
        left_image.setOnClickListener(this);
        search_contact.setOnClickListener(this);
        right_image.setOnClickListener(this);
    }


    @Override
    protected void onNoDoubleClick(View v) {
        super.onNoDoubleClick(v);
        switch (v.getId()) {
            case R.id.left_image: //返回
                finish();
                break;
            case R.id.right_image:
                // Started without a request code, so returning from that screen does not refresh
                // this list.
                getActivity().startActivity(new Intent(getActivity(), GroupDetalMsgNewActivity.class).putExtra("type", 3));
                break;
        }
    }

    /**
     * 加载群聊列表
     */
    private void getMyCircle() {
        // An anonymous subclass, so the only customisation is the parameter map it returns for
        // each request.
        groupListController = new GroupListController(getActivity(), recyclerView) {
            @Override
            public HashMap<String, String> getHashMap() {
                return new HttpParameterHashMapUtil();
            }
        };
        groupListController.setUrl(UrlConstant.URL_GROUPCHAT_LIST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 6) {
            // Request code 6 with RESULT_OK reloads the list through the controller created in
            // initData.
            groupListController.onRefreshList();
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_group_list;
    }

}
