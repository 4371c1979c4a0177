/*
 * Shows one user's moments list with a profile header built from the avatar and gender passed in
 * the Intent. initData reads the userId and fills a ReqPersonList for that user, with page 0 and a
 * page size of 20. inceptionData then makes a MyFriendController that points at the person-list
 * URL and starts it. Every time the controller asks for request parameters, the controller's
 * current page is copied into the request before it is signed. Because of this, paging state lives
 * in the controller and not in this activity.
 */
package com.jalnevo.togroup.ui.moment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.biz.moments.reqb.ReqPersonList;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.moment.controller.MyFriendController;
import com.jalnevo.togroup.view.TopMeView;
import com.jalnevo.togroup.view.footerview.SwipeRecyclerView;

import java.util.HashMap;

public class MyFriendActivity extends BaseActivity {

    private MyFriendController myFriendController;
    private SwipeRecyclerView recyclerView;
    private TopMeView meTopMeView;
    private int condition =1;
    private long userId;
    private ImageView friendToolbarBreak;
    private ReqPersonList reqPersonList;

    /**
     * The userId, avatar and gender are sent as separate extras, and initViews and initData read
     * them back by the same keys.
     */
    public static void intentMe(Context context,long userId ,String avatar,int gender){
        Intent intent = new Intent(context,MyFriendActivity.class);
        intent.putExtra("userId",userId);
        intent.putExtra("avatar",avatar);
        intent.putExtra("gender",gender);
        context.startActivity(intent);
    }
    @Override
    public int getLayoutResID() {
        return R.layout.activity_my_friend;
    }

    @Override
    public void initViews() {
        super.initViews();
        recyclerView = findViewById(R.id.swipeRecyclerView);
        meTopMeView =findViewById(R.id.meTopMeView);
        friendToolbarBreak = findViewById(R.id.friendToolbarBreak);
        // A missing gender extra reads as 0.
        meTopMeView.setData(getIntent().getExtras().getString("avatar"),getIntent().getExtras().getInt("gender"));
        meTopMeView.setFriendTopSaoyisao();
        meTopMeView.setFriendTopSetting();
        friendToolbarBreak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    @Override
    protected void initData() {
        super.initData();
        // A missing userId extra reads as 0.
        userId = getIntent().getExtras().getLong("userId");
        reqPersonList = new ReqPersonList();
        reqPersonList.friendId = userId;
        reqPersonList.curPage = 0;
        // These values must be set before inceptionData, because the controller's setHashMap reads
        // reqPersonList.
        reqPersonList.pageSize = 20;
        inceptionData();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    protected void inceptionData(){
        // Needs recyclerView from initViews.
        myFriendController = new MyFriendController(getActivity(),recyclerView) {
            @Override
            public String setUrl() {
                return UrlConstant.URL_MOMENTS_PERSONLIST;
            }

            @Override
            public HashMap<String, String> setHashMap() {
                // This runs only once the controller asks for parameters, by which time
                // myFriendController is assigned, so the page it reports overrides the initial
                // curPage of 0.
                reqPersonList.curPage=myFriendController.curPage;
                return (HashMap<String, String>) reqPersonList.createSignAndPostMap();
            }
        };
        myFriendController.start();
    }
}
